/*
 * Pairs a solution word, held in a Word with its intended start and direction, with where the
 * player put it (x, y, direction) and whether it is placed. The player position drives cell tests,
 * crossing tests and iteration over covered cells, and both positions round-trip through JSON.
 */
package org.melrira.numbergames.games.placenumbers;

import java.util.Iterator;

import org.melrira.numbergames.tools.data.PathIterator;
import org.melrira.numbergames.tools.data.PositionInterface;
import org.melrira.numbergames.tools.data.Word;
import org.melrira.numbergames.tools.data.WordPosition;
import org.json.JSONException;
import org.json.JSONObject;

class UsedWord
implements Iterable<WordPosition>
{
    /**
     * Shared counter; each instance takes the next value, so ids are unique only within one run
     * and are not saved.
     */
    private static int idCnt;

    private final Word word;
    private boolean     isUsed = false;
    private int         x, y;
    // Word.DIR_HORIZONTAL or Word.DIR_VERTICAL
    private int         direction;
    private final int   id;

    public UsedWord(String text, int x, int y, int dir)
    {
        word = new Word(text, x, y, dir);
        id = idCnt++;
    }

    /**
     * Restores from makeJSON output. The keys ending in r hold the player position, and a fresh id
     * is taken rather than read.
     */
    public UsedWord(JSONObject objData) throws JSONException
    {
        word = new Word(objData.getString("word"), objData.getInt("x"),
                objData.getInt("y"), objData.getInt("direction"));
        isUsed = objData.getBoolean("isUsed");
        x = objData.getInt("xr");
        y = objData.getInt("yr");
        direction = objData.getInt("directionr");
        id = idCnt++;
    }

    public int getDirection()
    {
        return direction;
    }

    public int getId()
    {
        return id;
    }

    public String getText()
    {
        return word.getText();
    }

    public Word getWord()
    {
        return word;
    }

    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }

    /**
     * True when pi lies inside the placed span; e.g. a horizontal word at x 2, y 3 with text
     * length 4 covers x 2 to 5 on row 3.
     */
    public boolean hasGuessedCell(PositionInterface pi)
    {
        if (direction == Word.DIR_HORIZONTAL)
            return y == pi.getY()
                    && pi.getX() >= x && pi.getX() < x + getText().length();
        else
            return x == pi.getX()
                    && pi.getY() >= y && pi.getY() < y + getText().length();
    }

    /**
     * Only perpendicular words can cross. E.g. with this word horizontal at (2,3) length 4 and uw
     * vertical at (4,1) length 3, row 3 lies within 1 to 3 and column 4 within 2 to 5, so the
     * result is true.
     */
    public boolean isOverlapping(UsedWord uw)
    {
        if (direction == uw.direction)
            return false;
        if (direction == Word.DIR_HORIZONTAL)
            return y >= uw.y && y < uw.y + uw.getText().length()
                    && x <= uw.x && x + word.getText().length() > uw.x;
        else
            return x >= uw.x && x < uw.x + uw.getText().length()
                    && y <= uw.y && y + word.getText().length() > uw.y;
    }

    public boolean isUsed()
    {
        return isUsed;
    }

    @Override
    public Iterator<WordPosition> iterator()
    {
        // Steps one cell right for horizontal or one cell down for vertical from the placed start,
        // once per character.
        return new PathIterator(x, y,
                                (direction == Word.DIR_HORIZONTAL) ? 1 : 0,
                                (direction == Word.DIR_VERTICAL) ? 1 : 0,
                               word.getText());
    }

    public JSONObject makeJSON() throws JSONException
    {
        JSONObject objData = new JSONObject();

        objData.put("word", word.getText());
        objData.put("direction", word.getDirection());
        objData.put("x", word.getX());
        objData.put("y", word.getY());
        objData.put("isUsed", isUsed);
        objData.put("xr", x);
        objData.put("yr", y);
        objData.put("directionr", direction);
        return objData;
    }

    public void resetUsed()
    {
        isUsed = false;
    }

    public void setUsed(int x, int y, int direction)
    {
        isUsed = true;
        this.x = x;
        this.y = y;
        this.direction = direction;
    }

    @Override
    public String toString()
    {
        return word.getText();
    }
}
