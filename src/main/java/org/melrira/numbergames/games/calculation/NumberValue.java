/*
 * Integer piece of the formula; it writes its value as a plain int under JF_VALUE, which readValue
 * reads back with getInt.
 */
package org.melrira.numbergames.games.calculation;

import org.json.JSONException;
import org.json.JSONObject;

class NumberValue extends CalculationValue<Integer> {
    @Override
    public void writeValue(JSONObject jsonObject) throws JSONException {
        // Stored under JF_VALUE, the key readValue reads.
        jsonObject.put(JF_VALUE, getValue().intValue());
    }

    /**
     * The position is used as the slot index when the pool and placements are saved as references.
     */
    public NumberValue(Integer number, int position) {
        super(number, position);
    }

    /// JSON
    public NumberValue(JSONObject object) throws JSONException {
        super(object);
    }

    @Override
    public Integer readValue(JSONObject object) throws JSONException {
        return object.getInt(JF_VALUE);
    }
}
