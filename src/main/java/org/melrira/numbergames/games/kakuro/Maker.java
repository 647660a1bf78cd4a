package org.melrira.numbergames.games.kakuro;

import java.util.Collection;
import java.util.HashSet;

import org.melrira.numbergames.settings.Globals;
import org.melrira.numbergames.tools.data.GameDataMaker;
import org.melrira.numbergames.tools.exceptions.GameDataException;

/**
 * Makes a new kakuro game
 */
class Maker extends GameDataMaker<GameData> {
    /**
     * Longest vertical run of digits the maker builds. Only rows below MAX_HEIGHT are checked,
     * because in the rows above it a column cannot yet hold that many digits.
     */
    private static final int MAX_HEIGHT=4;
    private final int width;
    private final int height;

    /**
     * Constructor
     * @param width the width of the data matrix
     * @param height the height of the data matrix
     */
    public Maker(int width, int height) {
        this.width=width;
        this.height=height;
    }

    /**
     * Blackens (-1) every digit with no digit above, below, left or right, since such a cell
     * belongs to no run. Works in place, row by row, so a cell blackened earlier already counts as
     * black for the cells after it.
     */
    private static void cleanOneCell(int[][] matrix) {
        for(int y=0; y<matrix.length; y++) {
            for (int x=0; x<matrix[y].length; x++) {
                if (matrix[y][x]==-1) continue; // Already black
                // If a digit above
                if (y>0 && matrix[y-1][x]!=-1) continue;
                // If a digit to the left
                if (x>0 && matrix[y][x-1]!=-1) continue;
                // If a digit below
                if (y+1<matrix.length && matrix[y+1][x]!=-1) continue;
                // If a digit to the right
                if (x+1<matrix[y].length && matrix[y][x+1]!=-1) continue;
                // Isolated digit: make it black
                matrix[y][x]=-1;
            }
        }
    }

    /**
     * Get a random number from the not-occupied values
     */
    public static int getRandom(Collection<Integer> notAllowedList) {
        // Get me a random number
        int randoms=9-notAllowedList.size();
        int left=randoms>1?Globals.getRandom().nextInt(randoms)+1:1;

        // Counts down left on each value not in notAllowedList, trying values in ascending order.
        for (int number=1; number<=9; number++) {
            // If not occupied --> choose
            if (!notAllowedList.contains(number)) {
                if (--left==0) return number;
            }
        }
        return -1;
    }

    /**
     * Sums the column run from (x,y) downwards, stopping at the first black cell or the bottom
     * edge.
     */
    private int getTotalsCol(int[][] matrix, int x, int y) {
        int result=0;

        while(y<height && matrix[y][x]!=-1) result+=matrix[y++][x];
        return result;
    }

    /**
     * Sums the row run from x rightwards, stopping at the first black cell or the right edge.
     */
    private int getTotalsRow(int[] items,int x) {
        int result=0;

        while(x<width && items[x]!=-1) result+=items[x++];
        return result;
    }

    /**
     * Digits directly above (x,y) in its vertical run, so a new digit can avoid repeating one of
     * them.
     */
    public static HashSet<Integer> getVerticalHash(int[][] matrix, int x, int y) {
        HashSet<Integer> result=new HashSet<>();
        // Start at the row above
        y--;
        while(y>=0 && matrix[y][x]!=-1) {
            result.add(matrix[y][x]);
            y--;
        }
        return result;
    }

    /**
     * Counts consecutive digits upwards, starting with (x,y) itself.
     */
    private static int getVerticalHeight(int[][] matrix,int x,int y) {
        int result=0;
        while(y>=0 && matrix[y][x]!=-1) {
            result++;
            y--;
        }
        return result;
    }

    /**
     * A black cell gets the row total only when at least two digits follow it; every other cell
     * gets -1. Example: row [-1,3,5,-1] gives 8 at x=0.
     */
    private int[][] makeTotalHorizontal(int[][] matrix) {
        int[][] result=new int[height][width];

        for (int y=0; y<height; y++) {
            for (int x=0; x<width; x++) {
                result[y][x]=(x+2<width && matrix[y][x]==-1 && matrix[y][x+1]!=-1 &&
                        matrix[y][x+2]!=-1)?getTotalsRow(matrix[y], x+1):-1;
            }
        }
        return result;
    }

    /**
     * Same as makeTotalHorizontal, for the run below a black cell.
     */
    private int[][] makeTotalVertical(int[][] matrix) {
        int[][] result=new int[height][width];

        for (int y=0; y<height; y++) {
            for (int x=0; x<width; x++) {
                result[y][x]=(y+2<height && matrix[y][x]==-1 && matrix[y+1][x]!=-1 &&
                        matrix[y+2][x]!=-1)?getTotalsCol(matrix, x, y+1):-1;
            }
        }
        return result;
    }

    /**
     * Make the data
     * @return the game data
     * @throws GameDataException on errors
     */
    @Override
    public GameData makeData() throws GameDataException {
        int[][] matrix=new int[height][width];

        // First row and first column are blank
        for (int y=0; y<height; y++) matrix[y][0]=-1;
        for(int x=0; x<width; x++) matrix[0][x]=-1;

        // Make holes in each line
        for (int y=1; y<height; y++) {
            int hole=Globals.getRandom().nextInt(3)<=1?Globals.getRandom().nextInt(1)+1:1;

            // Update event for progress panel
            updateEvent((y*100)/height);

            for (int x=hole; x<width; ) {
                // How long the next sequence is going to be?
                int len=Globals.getRandom().nextInt(3)+2; // [2..4]
                // Digits already in this horizontal run, so none repeats within it.
                HashSet<Integer> usedSet=new HashSet<>();
                // Ends the run early once the vertical run above would exceed MAX_HEIGHT. The hole
                // loop below then blackens the cell.
                for (; x<width && len>0 && (y<= MAX_HEIGHT || getVerticalHeight(matrix,x,y-1)<MAX_HEIGHT); x++,len--) {
                    HashSet<Integer> ill=getVerticalHash(matrix,x,y);
                    ill.addAll(usedSet);
                    // Breaking leaves x on this cell, so the hole loop below turns it black.
                    if (ill.size()==9) break; // Can't do anything here
                    int dig=getRandom(ill);
                    usedSet.add(dig);
                    matrix[y][x]=dig;
                }
                // Hole length
                len=Globals.getRandom().nextInt(1)+1;
                for(; x<width && len>0; x++, len--) matrix[y][x]=-1;
            }
        }

        // Runs before the totals are built, so totals match the final board.
        cleanOneCell(matrix);
        char[][] board=new char[height][width];
        // Copy it to characters, -1 meaning black is the \0 char
        for (int y=0; y<height; y++) {
            for (int x=0; x<width; x++) {
                // Digit d becomes the character '0'+d; for example, 5 becomes '5'.
                board[y][x]=(char) (matrix[y][x]==-1?'\0':matrix[y][x]+'0');
            }
        }
        int[][] totHorizontal=makeTotalHorizontal(matrix);
        int[][] totVertical=makeTotalVertical(matrix);
        return new GameData(width, height, board, totHorizontal, totVertical);
    }
}
