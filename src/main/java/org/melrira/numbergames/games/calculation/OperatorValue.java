/*
 * Operator piece of the formula; the character is written as its int code under JF_VALUE and cast
 * back to char on reading, so any char survives being stored as a JSON number.
 */
package org.melrira.numbergames.games.calculation;

import org.json.JSONException;
import org.json.JSONObject;

class OperatorValue extends CalculationValue<Character> {
    @Override
    public void writeValue(JSONObject jsonObject) throws JSONException {
        jsonObject.put(JF_VALUE, (int) getValue());
    }

    public OperatorValue(Character operator, int position) {
        super(operator, position);
    }

    /// JSON
    public OperatorValue(JSONObject object) throws JSONException {
        super(object);
    }

    @Override
    public Character readValue(JSONObject object) throws JSONException {
        return (char) object.getInt(JF_VALUE);
    }
}
