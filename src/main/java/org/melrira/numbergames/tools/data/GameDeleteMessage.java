package org.melrira.numbergames.tools.data;

/**
 * Game delete message
 */

public class GameDeleteMessage {
    /**
     * Id of game to delete
     */
    public String gameCode;
}
