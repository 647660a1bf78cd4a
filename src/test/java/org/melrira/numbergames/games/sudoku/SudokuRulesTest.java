/*
 * Tests the Sudoku game data and its maker through their public calls. A guess is checked only
 * against the other guesses in its row, column and 3 x 3 square, and a refused guess leaves its
 * cell empty. Hints walk every empty cell until the grid holds the solution. Each made solution
 * has every digit once per row, column and square. A saved game reads back with its fixed cells
 * and its guesses.
 */
package org.melrira.numbergames.games.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.melrira.numbergames.RoundTrip;
import org.melrira.numbergames.tools.data.Position;
import org.melrira.numbergames.tools.data.PositionInterface;

public class SudokuRulesTest {

    /** A valid grid: row y is the digits shifted by 3 * (y % 3) + y / 3. */
    private static int[][] grid() {
        int[][] grid = new int[9][9];
        for (int y = 0; y < 9; y++) {
            for (int x = 0; x < 9; x++) {
                // For y = 4 and x = 0: 3 * 1 + 1 + 0 = 4, then 4 % 9 + 1 = 5.
                grid[y][x] = (3 * (y % 3) + y / 3 + x) % 9 + 1;
            }
        }
        return grid;
    }

    @Test
    public void guessIsCheckedAgainstRowColumnAndSquare() {
        GameData data = new GameData(grid(), 3);
        // The solution at (0, 0) is 1, yet 5 is accepted there. The solution's own 5 in row 0 is
        // not held against it either, so only other guesses count.
        assertEquals(GameData.PC_OK, data.setGuessed(new Position(0, 0), 5));
        // Position takes x first: (8, 0) shares row 0 with the guess at (0, 0), (0, 8) shares
        // column 0 with it, and (2, 2) shares its top-left square.
        assertEquals(GameData.PC_ROW, data.setGuessed(new Position(8, 0), 5));
        assertEquals(GameData.PC_COL, data.setGuessed(new Position(0, 8), 5));
        assertEquals(GameData.PC_SQUARE, data.setGuessed(new Position(2, 2), 5));
        // A refused guess is not stored.
        assertNull(data.getGuessed(new Position(8, 0)));

        // Setting null clears the cell and returns PC_OK, which frees the 5 again for the row and
        // the square.
        assertEquals(GameData.PC_OK, data.setGuessed(new Position(0, 0), null));
        assertEquals(GameData.PC_OK, data.setGuessed(new Position(8, 0), 5));
        assertEquals(GameData.PC_OK, data.setGuessed(new Position(8, 0), null));
        assertEquals(GameData.PC_OK, data.setGuessed(new Position(2, 2), 5));
    }

    @Test
    public void hintsFillTheGridWithTheSolutionUntilNoneIsLeft() {
        GameData data = new GameData(grid(), 3);
        // There are 81 cells and no guesses yet, so there are exactly 81 hints. Each one must
        // point at a still empty cell, and filling it with the solution must never clash.
        for (int i = 0; i < 81; i++) {
            assertFalse(data.isComplete());
            PositionInterface hint = data.getHint();
            assertNull(data.getGuessed(hint));
            assertEquals(GameData.PC_OK, data.setGuessed(hint, data.getSolutionAt(hint)));
        }
        assertTrue(data.isComplete());
        assertNull(data.getHint());
    }

    @Test
    public void makerBuildsValidGrids() throws Exception {
        for (int run = 0; run < 20; run++) {
            GameData data = new Maker(3).makeData();
            for (int a = 0; a < 9; a++) {
                int row = 0, col = 0, square = 0;
                for (int b = 0; b < 9; b++) {
                    // Digit d sets bit d, so the digits 1 to 9 give bits 1 to 9, which is 0x3FE.
                    // Nine cells can only reach all nine bits if no digit repeats.
                    row |= 1 << data.getSolutionAt(new Position(b, a));
                    col |= 1 << data.getSolutionAt(new Position(a, b));
                    // Square a starts at x = a % 3 * 3 and y = a / 3 * 3, and b walks its cells.
                    // For a = 5 and b = 7 this gives x = 6 + 1 = 7 and y = 3 + 2 = 5.
                    square |= 1 << data.getSolutionAt(new Position(a % 3 * 3 + b % 3, a / 3 * 3 + b / 3));
                }
                assertEquals(0x3FE, row);
                assertEquals(0x3FE, col);
                assertEquals(0x3FE, square);
            }
        }
    }

    @Test
    public void savedGameReadsBackUnchanged() throws Exception {
        GameData data = new GameData(grid(), 3);
        data.setGuessed(new Position(0, 0), 1);
        data.setIsFixedAt(new Position(0, 0), true);
        data.setGuessed(new Position(4, 4), 7);
        GameData loaded = RoundTrip.readBack(data, new GameData());
        assertTrue(loaded.getIsFixedAt(new Position(0, 0)));
        // (8, 4) shares row 4 with the guess of 7 at (4, 4), so this refusal shows that the guess
        // came back with the loaded game.
        assertEquals(GameData.PC_ROW, loaded.setGuessed(new Position(8, 4), 7));
    }
}
