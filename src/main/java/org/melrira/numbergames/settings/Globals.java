/*
 * Process-wide static state and settings helpers. init opens the "main" shared preferences,
 * creates the DataSource and starts the GameWriteThread. It must run before any preference getter
 * or setter, because those use the preferences field directly and would throw NullPointerException
 * while it is still null. getDb and getGameWriteThread return null until init has run. Dark mode
 * is stored as an int under one key, and the small help flags are stored as booleans under keys
 * prefixed with "small_help".
 */
package org.melrira.numbergames.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

import org.melrira.numbergames.db.DataSource;
import org.melrira.numbergames.tools.threads.GameWriteThread;

/**
 * Application wide constants and functions
 */
public class Globals {
  private final static Random random = new Random();
  public final static int DM_SYSTEM = 0;
  public final static int DM_ALWAYS = 1;
  public final static int DM_NEVER = 2;

  public final static int DM_NEVER_RESTART = 3;


  private static SharedPreferences preferences;
  private static DataSource dataSource;

  /**
   * Kept only in memory and not written to preferences, so it returns to false whenever the
   * process starts again.
   */
  private static boolean disableConsent = false;
  private static final String SET_DARK_MODE = "darkMode";
  private Globals() {

  }

    private static GameWriteThread gameWriteThread;

  /**
   * Each write opens its own editor and uses apply, which commits to memory at once and writes to
   * disk asynchronously.
   */
  private static void putBoolean(String key, boolean value) {
      SharedPreferences.Editor editor = preferences.edit();
      editor.putBoolean(key, value);
      editor.apply();
  }

  private static void putInt(String key, int value) {
      SharedPreferences.Editor editor = preferences.edit();
      editor.putInt(key, value);
      editor.apply();
  }

  public static void clearDisplaySmallHelp(final String key) {
    // Sets the flag to false for this key only. Until this runs, getDisplaySmallHelp reports true
    // for the key.
    putBoolean("small_help" + key, false);
  }

    public static int getDarkMode(){
        // Returns DM_SYSTEM when no mode has been stored yet.
        return preferences.getInt(SET_DARK_MODE, DM_SYSTEM);
    }

  /**
   * Returns the database
   * @return The database
   */
  public static DataSource getDb() {
    return dataSource;
  }

  public static boolean getDisplaySmallHelp(final String key) {
    return preferences.getBoolean("small_help" + key, true);
  }

    public static GameWriteThread getGameWriteThread() {
        return gameWriteThread;
    }

    /**
     * returns the random number generator
     * @return A java random number generator
     */
    public static Random getRandom() {
      return random;
    }

    public static void init(final Context context) {
      // Globals.preferences must be set before any getter runs. The write thread is started here,
      // and GameDataBase.saveGame skips saving while it is still null.
      Globals.preferences = context.getSharedPreferences("main",Context.MODE_PRIVATE);
      dataSource = new DataSource(context);
        gameWriteThread = new GameWriteThread();
        gameWriteThread.start();
    }

    public static boolean isDisableConsent() {
        return disableConsent;
    }

    public static void setDarkMode(int d) {
        putInt(SET_DARK_MODE, d);
    }

    public static void setDisableConsent(boolean disableConsent) {
        Globals.disableConsent = disableConsent;
    }
}
