package org.melrira.numbergames.db;

import android.provider.BaseColumns;

/**
 * Id for Savegame table.
 */
class SavedGame {

    /** Table name of saved game. */
    public static final String NAME = "saved_game";

    /** Table name of original saved game. */
    public static final String NAME_ORIG = "saved_game_orig";

    /** Row id. */
    public static final String C_ID = BaseColumns._ID;

    /** Game name. */
    public static final String C_GAME = "game";

    /** Data as json. */
    public static final String C_DATA = "data";

}
