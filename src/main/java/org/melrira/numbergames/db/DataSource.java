package org.melrira.numbergames.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Application database.
 */
public class DataSource {

    /** Database object. */
    private final SQLiteDatabase db;

    /**
     * Init the database.
     *
     * @param context context
     */
    public DataSource(Context context) {
        // Opens or creates the database through OpenHelper, which runs onCreate or onUpgrade when
        // needed. Write-ahead logging lets reads run while a write is in progress.
        db = new OpenHelper(context).getWritableDatabase();
        db.enableWriteAheadLogging();
    }

    /**
     * Replaces the row for gameName. The unique index on the game column allows one row per name,
     * so the old row must be deleted before the insert. Both steps share one transaction, so a
     * reader never sees the game missing.
     */
    private void saveGameFromTable(String tableName, String gameName, String jsonData) {
        db.beginTransaction();
        db.delete(tableName, SavedGame.C_GAME + "=?", new String[]{gameName});
        ContentValues values = new ContentValues();
        values.put(SavedGame.C_GAME, gameName);
        values.put(SavedGame.C_DATA, jsonData);
        db.insert(tableName, null, values);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Close the database.
     */
    public void close() {
        db.close();
    }

    /**
     * Delete all games.
     */
    public void deleteAllGames() {
        // Clears saved_game only. Rows in saved_game_orig are kept.
        db.execSQL("delete from " + SavedGame.NAME);
    }

    /**
     * Delete a game.
     *
     * @param gameName gameName
     */
    public void deleteGame(String gameName) {
        db.execSQL("delete from " + SavedGame.NAME + " where " + SavedGame.C_GAME + "=? ",
                new String[]{String.valueOf(gameName)});
    }

    /**
     * Load a game.
     *
     * @param gameName gameName
     * @return json data if found or null
     */
    public JSONObject getGame(String gameName) {
        return getGameFromTable(gameName, SavedGame.NAME);
    }

    /**
     * Load a game from table.
     *
     * @param gameName gameName
     * @param tableName table name
     *
     * @return json data if found or null
     */
    public JSONObject getGameFromTable(String gameName, String tableName) {
        // The table name is concatenated into the SQL, so callers must pass one of the SavedGame
        // table names. Only gameName is bound as a parameter. The cursor is closed by
        // try-with-resources.
        try (Cursor cursor = db.rawQuery("select " +
                SavedGame.C_ID + "," + SavedGame.C_DATA +
                " from " + tableName +
                " where " + SavedGame.C_GAME + "=? ",
                new String[]{gameName})) {
            // On an empty result moveToFirst leaves the cursor after the last row. The unique
            // index means there is at most one row. Stored data that fails to parse is logged and
            // treated like a missing game (null).
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                try {
                    return new JSONObject(cursor.getString(1));
                } catch (JSONException e) {
                    Log.e("SaveGame.error", "Failed to parse json after loading game", e);
                }
            }
        }
        return null;
    }

    /**
     * Load an original game.
     *
     * @param gameName gameName (string or text)
     * @return json data if found or null
     */
    public JSONObject getGameOrig(String gameName) {
        return getGameFromTable(gameName, SavedGame.NAME_ORIG);
    }

    /**
     * Check if a game with a game.
     *
     * @param gameName gameName
     * @return result of check
     */
    public boolean hasGame(String gameName) {
        // Only checks whether a row exists. String.valueOf turns a null name into the text "null".
        try (Cursor cursor = db.rawQuery("select 1 as dummy from " +
                        SavedGame.NAME + " where " + SavedGame.C_GAME + "=?",
                new String[]{String.valueOf(gameName)})) {
            cursor.moveToFirst();
            return !cursor.isAfterLast();
        }
    }

    /**
     * Save a game.
     *
     * @param gameName gameName
     * @param jsonData json data
     */
    public void saveGame(String gameName, String jsonData) {
        saveGameFromTable(SavedGame.NAME, gameName, jsonData);
    }

    /**
     * Save an original game.
     *
     * @param gameName gameName
     * @param jsonData json data
     */
    public void saveGameOrig(String gameName, String jsonData) {
        saveGameFromTable(SavedGame.NAME_ORIG, gameName, jsonData);
    }

}
