package org.melrira.numbergames;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.melrira.numbergames.tools.data.GameDataBase;

/**
 * Saves game data as the app does and reads it back.
 */
public final class RoundTrip {
    private RoundTrip() {
    }

    /** Reads what data writes into loaded, checks that loaded writes the same, returns loaded. */
    public static <G extends GameDataBase> G readBack(G data, G loaded) throws Exception {
        JSONObject json = new JSONObject();
        data.writeData(json);
        loaded.readData(new JSONObject(json.toString()));
        JSONObject again = new JSONObject();
        loaded.writeData(again);
        assertEquals(json.toString(), again.toString());
        return loaded;
    }
}
