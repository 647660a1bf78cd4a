package org.melrira.numbergames.games.placenumbers;

import org.melrira.numbergames.tools.data.Position;

/**
 * Holds a word connected to a used word
 */
class ExtraWord {
    private final String text;
    /**
     * Start cell of this extra word, set once in the constructor.
     */
    private final Position position;
    /**
     * The used word this extra word sits beside, so the pairing can be followed back.
     */
    private final UsedWord word;

    /**
     * Constructor
     * @param startX starting x-column
     * @param startY starting y-row
     * @param text the associated word
     * @param word the word this extra word is placed besides
     */
    public ExtraWord(int startX, int startY, String text, UsedWord word) {
        this.text=text;
        position=new Position(startX,startY);
        this.word=word;
    }

    /**
     * Get the position of this word
     * @return the position
     */
    public Position getPosition() {
        return position;
    }

    /**
     * Get the word we hold
     * @return the word
     */
    public String getText() {
        return text;
    }

    /**
     * Get the original used word that this extra is connected
     * @return the original word
     */
    public UsedWord getWord() {
        return word;
    }
}
