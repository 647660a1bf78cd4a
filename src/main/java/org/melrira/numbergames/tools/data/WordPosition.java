/*
 * A Position that also carries one character of a word. PathIterator updates a single instance of
 * it in place as it steps through a word.
 */
package org.melrira.numbergames.tools.data;

public class WordPosition extends Position {
    private char textChar;
   public WordPosition(final int x, final int y, final char textChar)  {
        super(x, y);
        this.textChar = textChar;
    }

    public char getTextChar() {
        return this.textChar;
    }

    public void setTextChar(char textChar) {
        this.textChar = textChar;
    }
}
