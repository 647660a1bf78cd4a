package org.melrira.numbergames.games.calculation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Position data.
 */
abstract class CalculationValue<T> {

    /** Formula part. */
    private final T value;

    /** Formula position. */
    private final int position;

    /** Json: value. */
    public static final String JF_VALUE = "value";

    /** Json: position. */
    private static final String JF_POSITION = "position";

    /**
     * Calculation value element.
     *
     * @param value value
     * @param position position
     */
    public CalculationValue(T value, int position) {
        // Position is the formula slot index for this value.
        this.value = value;
        this.position = position;
    }

    /**
     * Get position.
     *
     * @return position
     */
    public int getPosition() {
        return position;
    }

    /**
     * Get value.
     *
     * @return value of the formula position
     */
    public T getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value.toString();
    }

    /**
     * Write the object safe to a simpel java object (json).
     *
     * @return json object
     * @throws JSONException note this (see reader)
     */
    public JSONObject write() throws JSONException {
        // The subclass writes the value first; the position is added afterwards under its own key.
        // For this reason writeValue must not use the "position" key.
        JSONObject json = new JSONObject();
        writeValue(json);
        json.put(JF_POSITION, position);
        return json;
    }

    /**
     * Read a json object and create an object and fill the properties.
     *
     * @param json value data
     * @throws JSONException note this
     */
    public CalculationValue(JSONObject json) throws JSONException {
        // readValue runs from this constructor before any subclass fields are initialised.
        // Implementations must therefore rely only on the json argument. A missing position throws
        // JSONException.
        value = readValue(json);
        position = json.getInt(JF_POSITION);
    }

    /**
     * Write value into a json object.
     *
     * @param json json object
     * @throws JSONException note
     */
    public abstract void writeValue(JSONObject json) throws JSONException;

    /**
     * Read the value from the json object.
     *
     * @param json json data
     * @return value
     * @throws JSONException note
     */
    public abstract T readValue(JSONObject json) throws JSONException;

}
