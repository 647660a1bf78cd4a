/*
 * Callback a menu item calls when clicked, with its id and fragment class.
 */
package org.melrira.numbergames.tools.views;

public interface MainMenuEvents {
    void onLaunch(int code, final Class<?> cls);
}
