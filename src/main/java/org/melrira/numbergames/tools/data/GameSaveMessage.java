package org.melrira.numbergames.tools.data;

import org.json.JSONObject;

/**
 * Plain holder whose fields are set directly; none are checked.
 */
public class GameSaveMessage {

    public String gameCode;  // Game id to save
    public JSONObject json;  // Game data as JSON
    public boolean saveOriginal;
}
