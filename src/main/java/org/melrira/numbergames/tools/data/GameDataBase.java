package org.melrira.numbergames.tools.data;

import android.util.Log;

import java.util.Random;

import org.melrira.numbergames.settings.Globals;
import org.melrira.numbergames.tools.exceptions.GameDataException;
import org.melrira.numbergames.tools.threads.GameWriteThread;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for the game data class
 */

public abstract class GameDataBase {
    /**
     * JSON key for the hint delay, shared by loadGame and saveGame.
     */
    private final static String JF_HINT_DELAY = "hintDelay";
    private final Random random = new Random();
    /**
     * Not bounded; decreaseHintDelay can take it below zero.
     */
    private int hintDelay  = 0;

    public GameDataBase() {
    }

    public void decreaseHintDelay() {
        hintDelay--;
    }

    public int getHintDelay() {
        return hintDelay;
    }

    public Random getRandom() {
        return random;
    }

    /**
     * Reads the common game attributes. Calls the derived classes attribute reader
     * {@link org.melrira.numbergames.tools.data.GameDataBase#readData}
     * @param jobj JSON object holding the game attributes
     * @return true if reading was successful
     */
    public boolean loadGame(JSONObject jobj) {
        try {
            // Read before readData, so a missing key fails the load without calling the subclass
            // reader.
            setHintDelay(jobj.getInt(JF_HINT_DELAY));

            readData(jobj);
            return true;
        } catch (Exception e) {
            Log.e("Reading game","failed",e);
            return false;
        }
    }

    public abstract void readData(JSONObject jobj) throws GameDataException, JSONException;

    /**
     * Saves the game
     * @param gameId The game id
     * @param saveOriginal true to store the game as the original too, passed on to the game write
     *                     thread
     */
    public void saveGame(final String gameId, boolean saveOriginal) {
        try {
            JSONObject jobj = new JSONObject();
            // write hint delay
            jobj.put(JF_HINT_DELAY,getHintDelay());
            // call write game data from derived class
            writeData(jobj);
            // save data to database
            GameWriteThread gwt = Globals.getGameWriteThread();
            if (gwt != null) {
                gwt.saveGame(gameId, jobj, saveOriginal);
            }
        } catch (Exception e) {
            Log.e("Saving game","failed",e);
        }

    }

    /**
     * Implemented by the derived class to save game related values
     * @param jobj JSON object
     * @throws JSONException if an error occures
     */
    public abstract void writeData(JSONObject jobj) throws JSONException;

    public void setHintDelay(final int hintDelay) {
        this.hintDelay = hintDelay;
    }
}
