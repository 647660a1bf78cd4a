/*
 * Unit tests of the place-numbers game data on a hand-made 4 x 4 board and on a generated 12 x 12
 * one. They check when a number may fill a run, which crossing run a placement would complete,
 * what removing a number leaves behind, and how the Maker lists runs. They also check that a saved
 * game reads back. JUnit creates a new instance for each test, so these word fields, which
 * placements mark as used, start fresh every time.
 */
package org.melrira.numbergames.games.placenumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;
import org.melrira.numbergames.RoundTrip;
import org.melrira.numbergames.tools.data.Position;
import org.melrira.numbergames.tools.data.Word;

public class PlaceNumbersRulesTest {
    private final UsedWord w56 = new UsedWord("56", 2, 1, 1);
    private final UsedWord w123 = new UsedWord("123", 0, 0, 1);
    private final UsedWord w147 = new UsedWord("147", 0, 0, 2);
    private final UsedWord w359 = new UsedWord("359", 2, 0, 2);
    private final UsedWord w789 = new UsedWord("789", 0, 2, 1);

    /** 123 and 147 from the top left corner, 56 and 789 across, 359 down. */
    private GameData board() {
        // Rows are indexed [y][x]; each UsedWord gives text, start x, start y and direction, with
        // 1 across and 2 down.
        char[][] solution = {{'1', '2', '3', 0}, {'4', 0, '5', '6'}, {'7', '8', '9', 0}, {0, 0, 0, 0}};
        LinkedList<UsedWord> words = new LinkedList<>(List.of(w56, w123, w147, w359, w789));
        return new GameData(4, 4, solution, words);
    }

    @Test
    public void aNumberFillsAWholeRunWhoseDigitsAgree() {
        GameData data = board();
        assertTrue(data.canFillHorizontal(0, 0, "123"));
        // The digits need not match the solution, but the length must equal the run: "12" is too
        // short for the three cells from (0,0).
        assertTrue(data.canFillHorizontal(0, 0, "999"));
        assertFalse(data.canFillHorizontal(0, 0, "12"));
        assertFalse(data.canFillHorizontal(1, 0, "1234"));
        // The across run through (0,1) is a single cell, since (1,1) is empty.
        assertFalse(data.canFillHorizontal(0, 1, "45"));
        assertTrue(data.canFillVertical(0, 0, "147"));
        assertFalse(data.canFillVertical(3, 1, "66"));

        data.setText(new Position(2, 0), w359, 2);
        // 359 down has put 5 at (2,1), so only a number starting with 5 fits the run there.
        assertFalse(data.canFillHorizontal(2, 1, "65"));
        assertTrue(data.canFillHorizontal(2, 1, "56"));
        // A run that already holds a number in that direction is refused even when the digits
        // agree.
        assertFalse(data.canFillVertical(2, 0, "359"));
        data.setText(new Position(0, 0), w123, 1);
        assertFalse(data.canFillHorizontal(0, 0, "123"));
        assertTrue(data.canFillVertical(0, 0, "147"));
        // 1 is already at (0,0), so a down number must start with 1.
        assertFalse(data.canFillVertical(0, 0, "247"));
    }

    @Test
    public void crossingNumbersMustMatchAnUnusedNumber() {
        GameData data = board();
        data.setText(new Position(0, 0), w123, 1);
        data.setText(new Position(2, 1), w56, 1);

        // With 3 at (2,0) and 5 at (2,1), placing 789 on row 2 puts 9 at (2,2) and completes
        // column 2 as 359. The result names that text, the unused word w359, and the run's start
        // (2,0).
        List<ExtraWord> extra = data.getExtra(0, 2, 1, w789);
        assertEquals(1, extra.size());
        assertEquals("359", extra.get(0).getText());
        assertSame(w359, extra.get(0).getWord());
        assertTrue(extra.get(0).getPosition().isPosition(2, 0));

        extra = data.getExtra(0, 2, 1, new UsedWord("788", 0, 2, 1));
        // 788 would make column 2 read 358, which no listed number matches, so the entry has no
        // word.
        assertEquals("358", extra.get(0).getText());
        assertNull(extra.get(0).getWord());

        data.setText(new Position(2, 0), w359, 2);
        assertNull(data.getExtra(2, 0, 2, new UsedWord("359", 2, 0, 2)));
        // Once column 2 is filled, neither placement completes another run, and the result is null
        // rather than an empty list.
        assertNull(data.getExtra(0, 2, 1, w789));
    }

    @Test
    public void removingANumberKeepsTheDigitsOfItsCrossings() {
        GameData data = board();
        data.setText(new Position(0, 0), w123, 1);
        data.setText(new Position(0, 0), w147, 2);
        data.setText(new Position(0, 2), w789, 1);
        assertTrue(w123.isOverlapping(w147));
        assertFalse(w123.isOverlapping(w789));
        // The words through a cell come back in placement order; a cell no word covers gives null.
        assertEquals(List.of(w123, w147), data.getGuessedWordsByPos(new Position(0, 0)));
        assertNull(data.getGuessedWordsByPos(new Position(3, 1)));

        // Resetting the down number at (0,0) keeps the 1 because 123 crosses there, and it returns
        // false; it returns true only when the cell is emptied, as at (0,1).
        assertFalse(data.resetGuessed(new Position(0, 0), 2));
        assertEquals('1', data.getGuessed(0, 0).getLetter());
        assertTrue(data.resetGuessed(new Position(0, 1), 2));
        assertNull(data.getGuessed(0, 1));
        assertFalse(data.resetGuessed(new Position(0, 2), 2));

        // a number crossed on every digit is removed together with its last crossing
        UsedWord w12 = new UsedWord("12", 0, 0, 1);
        w12.setUsed(0, 0, 1);
        assertNull(data.isFullOverlapping(w12));
        UsedWord w24 = new UsedWord("24", 1, 0, 2);
        w24.setUsed(1, 0, 2);
        data.getWords().add(w24);
        // 12 covers (0,0) and (1,0); 147 already crosses (0,0), and adding 24 down from (1,0)
        // crosses the last digit, so 24 is returned.
        assertSame(w24, data.isFullOverlapping(w12));
    }

    @Test
    public void makerListsEveryRunOnceSortedByLength() {
        GameData data = new Maker(12, 12).makeData();
        List<String> runs = new ArrayList<>();
        for (int y = 0; y < 12; y++) {
            for (int x = 0; x < 12; x++) {
                for (int direction = 1; direction <= 2; direction++) {
                    // Direction 1 steps x (dx 1, dy 0) and direction 2 steps y (dx 0, dy 1).
                    int dx = direction == 1 ? 1 : 0, dy = 1 - dx;
                    // A run starts where the cell before it is off the grid or empty and this cell
                    // holds a digit.
                    boolean starts = (x - dx < 0 || y - dy < 0 || data.getSolutionAt(x - dx, y - dy) == 0)
                            && data.getSolutionAt(x, y) != 0;
                    StringBuilder run = new StringBuilder();
                    for (int i = 0; starts && x + i * dx < 12 && y + i * dy < 12
                            && data.getSolutionAt(x + i * dx, y + i * dy) != 0; i++) {
                        run.append(data.getSolutionAt(x + i * dx, y + i * dy));
                    }
                    // Single cells are not runs; each key reads text@x,y,direction, e.g.
                    // "56@2,1,1".
                    if (run.length() > 1) {
                        runs.add(run + "@" + x + "," + y + "," + direction);
                    }
                }
            }
        }
        List<String> listed = new ArrayList<>();
        UsedWord previous = null;
        for (UsedWord word : data.getWords()) {
            Word w = word.getWord();
            listed.add(w.getText() + "@" + w.getX() + "," + w.getY() + "," + w.getDirection());
            // Each listed word must be longer than the one before it or not sort alphabetically
            // before it.
            assertTrue(previous == null || previous.getText().length() < w.getText().length()
                    || previous.getText().compareTo(w.getText()) <= 0);
            previous = word;
        }
        runs.sort(null);
        listed.sort(null);
        assertEquals(runs, listed);
    }

    @Test
    public void savedGameReadsBackUnchanged() throws Exception {
        GameData data = board();
        data.setText(new Position(0, 0), w123, 1);
        data.setText(new Position(0, 0), w147, 2);
        GameData loaded = RoundTrip.readBack(data, new GameData());
        // A cell used by both an across and a down word must keep both flags and both words after
        // reading back.
        assertTrue(loaded.getGuessed(0, 0).isHorizontal() && loaded.getGuessed(0, 0).isVertical());
        assertEquals(2, loaded.getGuessedWordsByPos(new Position(0, 0)).size());
    }
}
