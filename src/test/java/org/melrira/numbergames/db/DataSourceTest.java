/*
 * Checks DataSource on a Robolectric SQLite database: a saved game is replaced per key, originals
 * are stored apart so deleting one game or all games leaves them, and a version 1 database with
 * only the saved_game table keeps its rows and gains a place for originals when opened.
 */
package org.melrira.numbergames.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataSourceTest {

    @Test
    public void gamesAreReplacedDeletedAndFound() throws Exception {
        DataSource db = new DataSource(RuntimeEnvironment.getApplication());
        assertFalse(db.hasGame("a"));
        assertNull(db.getGame("a"));

        // Saving twice under "a" keeps only the latest, so getGame reads v = 2, and a key with no
        // original reads null.
        db.saveGame("a", "{\"v\":1}");
        db.saveGame("a", "{\"v\":2}");
        db.saveGameOrig("a", "{\"v\":0}");
        db.saveGame("b", "{\"v\":3}");
        assertTrue(db.hasGame("a"));
        assertEquals(2, db.getGame("a").getInt("v"));
        assertEquals(0, db.getGameOrig("a").getInt("v"));
        assertNull(db.getGameOrig("b"));

        // Deleting clears saved games only; the original of "a" still reads 0 after both deletes.
        db.deleteGame("a");
        assertFalse(db.hasGame("a"));
        assertNull(db.getGame("a"));
        assertEquals(0, db.getGameOrig("a").getInt("v"));
        assertTrue(db.hasGame("b"));

        db.deleteAllGames();
        assertFalse(db.hasGame("b"));
        assertEquals(0, db.getGameOrig("a").getInt("v"));
    }

    @Test
    public void versionOneDatabaseGetsTheOriginalsTable() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Deleting first makes sure the file holds only the hand-built version 1 table below.
        context.deleteDatabase("data");
        SQLiteDatabase old = context.openOrCreateDatabase("data", Context.MODE_PRIVATE, null);
        old.execSQL("create table saved_game(_id integer primary key autoincrement, game text, data text)");
        old.execSQL("create unique index ind_saved_game_1 on saved_game(game)");
        old.execSQL("insert into saved_game(game, data) values (?, ?)", new Object[]{"kept", "{\"v\":1}"});
        old.setVersion(1);
        old.close();

        // Opening a version 1 file must keep the old row and then accept an original for the same
        // key.
        DataSource db = new DataSource(context);
        assertEquals(1, db.getGame("kept").getInt("v"));
        db.saveGameOrig("kept", "{\"v\":0}");
        assertEquals(0, db.getGameOrig("kept").getInt("v"));
    }
}
