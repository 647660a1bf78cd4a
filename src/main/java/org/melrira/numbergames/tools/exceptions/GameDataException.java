/*
 * Checked exception that carries only a message text, for game data errors.
 */
package org.melrira.numbergames.tools.exceptions;

public class GameDataException extends Exception {
    public GameDataException(String message) {
        super(message);
    }
}
