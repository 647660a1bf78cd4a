/*
 * Builds a random complete Sudoku solution row by row. For each row, column and sub-square it
 * keeps a bit mask of the digits still free, where digit v is bit v - 1. Each row is first filled
 * with random free digits, and cells left without a candidate get -1. Those cells are repaired by
 * taking a digit that the column and sub-square allow, clearing any earlier copy of it in the row
 * and refilling the freed cell. A row gets ten repair rounds, and makeData tries up to 60 grids
 * before returning null.
 */
package org.melrira.numbergames.games.sudoku;

import java.util.Random;

import org.melrira.numbergames.tools.data.GameDataMaker;
import org.melrira.numbergames.tools.exceptions.GameDataException;

class Maker extends GameDataMaker<GameData> {
    private final Random random = new Random();
    private final int subCellSize;
    private int[][] subPickers;
    private int[] colPicker;
    private int[] rowPickers;
    private final int size;
    private final int numSubCells;

    public Maker(int aSubCellSize) {
        subCellSize = aSubCellSize;
        numSubCells = aSubCellSize;
        // size is the side of the whole grid, e.g. 9 for sub-squares of 3, and numSubCells is the
        // number of sub-squares per side.
        size = aSubCellSize * aSubCellSize;
    }

    // Replace the occurence of an number
    private void clearNumber(int[][] aSolution, int aY, int aNr) {
        // Only the first cell holding aNr is reset to 0, and aNr goes back into that cell's column
        // and sub-square masks; the row mask keeps it removed.
        for (int x = 0; x < size; x++) if (aSolution[aY][x] == aNr) {
            aSolution[aY][x] = 0;
            int bit = 1 << (aNr - 1);
            subPickers[aY / subCellSize][x / subCellSize] |= bit;
            colPicker[x] |= bit;
            return;
        }
    }

    // Fill the remaining positions with ramdom numbers
    private void fillRowRandom(int[][] aSolution, int aY) throws GameDataException {
        for (int x = 0; x < size; x++) {
            if (aSolution[aY][x] == 0) {
                aSolution[aY][x] = pickRandom(x, aY, true);
            }
        }
    }

    // Handle unsolved numbers
    // -1 -> unhandled
    // true -> to be repeated
    private boolean handleUnsolved(int[][] aSolution, int aY) throws GameDataException {
        int x;
        boolean repeat = false;
        for (x = 0; x < size; x++) {
            if (aSolution[aY][x] == -1) {
                // false ignores the row mask, so v may already sit elsewhere in the row, and
                // clearNumber moves it here. If no digit fits, the cell stays -1 and the round
                // still counts as repeated.
                int v = pickRandom(x, aY, false);
                if (v != -1) {
                    // Found a value .. clear and insert
                    clearNumber(aSolution, aY, v);
                    aSolution[aY][x] = v;
                }
                repeat = true;
            }
        }
        return repeat;
    }

    private int[][] makeMatrix() throws GameDataException {
        int[][] matrix = new int[size][size];    // solution data
        int fs = getFullSet(size);
        rowPickers = new int[size];
        colPicker = new int[size];
        subPickers = new int[numSubCells][numSubCells];
        for (int y = 0; y < size; y++) {
            rowPickers[y] = fs;
            colPicker[y] = fs;
        }
        for (int x = 0; x < subCellSize; x++) {
            for (int y = 0; y < subCellSize; y++) {
                subPickers[y][x] = fs;
            }
        }
        for (int y = 0; y < size; y++) {
            // Fill randomized
            fillRowRandom(matrix, y);
            for (int c = 0; true; c++) {
                // Ten rounds without a clean row abandon the whole grid.
                if (c == 10) return null;
                boolean rep = handleUnsolved(matrix, y);
                if (rep) fillRowRandom(matrix, y);
                else break;
            }
        }
        return matrix;
    }

    private int pickRandom(int aX, int aY, boolean aWithRowPickers) throws GameDataException {
        int sX = aX / subCellSize;
        int sY = aY / subCellSize;
        int candidates = subPickers[sY][sX] & colPicker[aX];
        if (aWithRowPickers) candidates = candidates & rowPickers[aY];
        // How many positions are available?
        int numBits = 0;
        // Counts the set bits; e.g. 0b10110 has 3, so pos is 0, 1 or 2.
        for (int v = candidates; v > 0; v = v >> 1)
            numBits += (v & 0x01);
        // No matching found
        if (numBits == 0) return -1;
        int pos = random.nextInt(numBits);
        // Search for the position
        for (int i = 1; candidates > 0; i++) {
            if ((candidates & 0x01) == 1) {
                if (pos == 0) {
                    int bitPos = (1 << (i - 1));
                    int rv = ~bitPos;
                    if (i > 9) throw new GameDataException("In valid result" + i);
                    subPickers[sY][sX] = subPickers[sY][sX] & rv;
                    rowPickers[aY] = rowPickers[aY] & rv;
                    colPicker[aX] = colPicker[aX] & rv;
                    return i;
                } else pos--;
            }
            candidates = candidates >> 1;
        }
        return -1;

    }

    @Override
    public GameData makeData() throws GameDataException {
        for (int i = 0; i < 60; i++) {
            int[][] matrix = makeMatrix();
            if (matrix != null) return new GameData(matrix, subCellSize);
        }
        return null;
    }

    // Bit set with the lowest aSize bits set
    private static int getFullSet(int aSize) {
        int fs = 0;
        for (int i = 0; i < aSize; i++) {
            // getFullSet(9) yields 0x1FF, meaning digits 1 to 9 are all free.
            fs = (fs << 1) + 1;
        }
        return fs;
    }

}
