/*
 * Tests the Kakuro game data against a hand-made 3 x 3 board and a generated 12 x 12 one. The
 * checks cover digits repeated within a run, run totals, when the game counts as finished, how
 * Maker draws a free digit, and reading a saved game back. Each test builds its own GameData, so
 * no state carries over between tests.
 */
package org.melrira.numbergames.games.kakuro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.melrira.numbergames.RoundTrip;
import org.melrira.numbergames.tools.data.JSONTool;
import org.melrira.numbergames.tools.data.Position;

public class KakuroRulesTest {

    /**
     * 3 x 3 board: the runs 1 2 and 3 4 across, 1 3 and 2 4 down, with their totals in the first
     * row and column.
     */
    private static GameData board() throws Exception {
        // Arrays are indexed [y][x] with totals in row 0 and column 0: across[1][0] = 3 is 1 + 2
        // and down[0][2] = 6 is 2 + 4, and 0 or -1 marks a cell with no digit or no total.
        char[][] solution = {{0, 0, 0}, {0, '1', '2'}, {0, '3', '4'}};
        int[][] across = {{-1, -1, -1}, {3, -1, -1}, {7, -1, -1}};
        int[][] down = {{-1, 4, 6}, {-1, -1, -1}, {-1, -1, -1}};
        return new GameData(3, 3, solution, across, down);
    }

    @Test
    public void aDigitMayStandOnceInEachRun() throws Exception {
        GameData data = board();
        data.setGuessed(new Position(1, 1), 1);
        // The check returns true when another cell of the run already holds the digit: (2,1)
        // shares row 1 with the 1 at (1,1), and (1,2) shares column 1 with it.
        assertTrue(data.checkUniqueHorizontal(new Position(2, 1), 1));
        assertTrue(data.checkUniqueVertical(new Position(1, 2), 1));
        assertFalse(data.checkUniqueHorizontal(new Position(2, 2), 1));
        assertFalse(data.checkUniqueVertical(new Position(2, 2), 1));
        // The cell holding the digit is not counted against itself.
        assertFalse(data.checkUniqueHorizontal(new Position(1, 1), 1));
    }

    @Test
    public void totalsAreCheckedOnceTheirRunIsFull() throws Exception {
        GameData data = board();
        // The total cell (0,1) needs no check while its run is empty and needs one as soon as a
        // digit is in it.
        assertFalse(data.mustCheckHorizontalValues(0, 1));
        data.setGuessed(new Position(1, 1), 1);
        assertTrue(data.mustCheckHorizontalValues(0, 1));
        // Only 1 is placed, so the run sums to 1, not 3.
        assertFalse(data.checkTotalHorizontal(1, 1));
        data.setGuessed(new Position(2, 1), 2);
        assertTrue(data.checkTotalHorizontal(1, 1));
        data.setGuessed(new Position(1, 2), 4);
        data.setGuessed(new Position(2, 2), 3);
        // Order within a run does not matter for its total: 4 + 3 still gives 7.
        assertTrue(data.checkTotalHorizontal(1, 2));
        // Column 1 now reads 1 and 4, which sums to 5 instead of 4, so the game is not finished
        // even though both rows add up.
        assertFalse(data.checkTotalVertical(1, 1));
        assertFalse(data.isGameFinished());
        data.setGuessed(new Position(1, 2), 3);
        data.setGuessed(new Position(2, 2), 4);
        assertTrue(data.checkTotalVertical(1, 1));
        assertTrue(data.isGameFinished());
    }

    @Test
    public void makerBuildsRunsOfDifferentDigitsWithTheirTotals() throws Exception {
        GameData data = new Maker(12, 12).makeData();
        for (int y = 0; y < 12; y++) {
            for (int x = 0; x < 12; x++) {
                // During this pass only earlier cells are filled, so each check compares a digit
                // with the digits before it in its row.
                if (data.getSolutionAt(x, y) != '\0') {
                    assertFalse(data.checkUniqueHorizontal(new Position(x, y), data.getSolutionAt(x, y) - '0'));
                    data.setGuessed(new Position(x, y), data.getSolutionAt(x, y) - '0');
                }
            }
        }
        // All cells are filled by now, so each column check sees the whole column.
        for (int y = 0; y < 12; y++) {
            for (int x = 0; x < 12; x++) {
                if (data.getSolutionAt(x, y) != '\0') {
                    assertFalse(data.checkUniqueVertical(new Position(x, y), data.getSolutionAt(x, y) - '0'));
                }
            }
        }
        assertTrue(data.isGameFinished());
    }

    @Test
    public void aNewDigitIsAnyOfTheFreeOnes() {
        List<Integer> eight = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8);
        // With 1 to 8 taken, 9 is the only digit left.
        assertEquals(9, Maker.getRandom(eight));
        HashSet<Integer> drawn = new HashSet<>();
        // The test expects 500 draws to reach each of the seven digits not in the list, and never
        // 2 or 5.
        for (int i = 0; i < 500; i++) {
            drawn.add(Maker.getRandom(Arrays.asList(2, 5)));
        }
        assertEquals(new HashSet<>(Arrays.asList(1, 3, 4, 6, 7, 8, 9)), drawn);
    }

    @Test
    public void savedGameReadsBackUnchanged() throws Exception {
        GameData data = board();
        data.setGuessed(new Position(1, 1), 1);
        data.setGuessed(new Position(2, 1), 2);
        // The copy read back must still see the full first row and the 1 in column 1.
        GameData loaded = RoundTrip.readBack(data, new GameData());
        assertTrue(loaded.checkTotalHorizontal(1, 1));
        assertTrue(loaded.checkUniqueVertical(new Position(1, 2), 1));

        Character[][] cells = {{'1', null}};
        // A null cell must come back as null, not as a character.
        assertArrayEquals(cells, JSONTool.readA2Character(JSONTool.writeA2Character(cells), 2, 1));
    }
}
