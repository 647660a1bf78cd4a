/*
 * Opens the SQLite database named "data" at version 2. A new install gets both save tables, built
 * the same way. An existing version 1 database gets only the second table added.
 */
package org.melrira.numbergames.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database basic definitions.
 */
class OpenHelper extends SQLiteOpenHelper {

    /** Database version. */
    private static final int VERSION = 2;

    /** Database name. */
    private static final String DB_NAME = "data";

    /**
     * Init basic information.
     *
     * @param context (activity)
     */
    public OpenHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    /**
     * Create save table.
     *
     * @param db database connection
     * @param name table name
     */
    private static void createSaveTable(SQLiteDatabase db, String name) {
        db.execSQL("create table " + name + "("
                + SavedGame.C_ID + " integer primary key autoincrement, "
                + SavedGame.C_GAME + " text,"
                + SavedGame.C_DATA + " text)"
        );
        // The unique index allows one row per game name in each table, which is why saves in
        // DataSource delete the old row before inserting the new one.
        db.execSQL("create unique index ind_" + name + "_1 on "
                + name + "(" + SavedGame.C_GAME + ")");
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createSaveTable(db, SavedGame.NAME);
        createSaveTable(db, SavedGame.NAME_ORIG);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version 1 database already has the saved_game table, so only the second table is
        // created. Any other old version changes nothing here.
        if ((oldVersion == 1)&&(newVersion >= 2)) {
            createSaveTable(db, SavedGame.NAME_ORIG);
        }
    }
}
