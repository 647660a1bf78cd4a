/*
 * Static helpers that turn JSON arrays into Java arrays and back. Each readA2 reader expects sy
 * rows of sx cells each, returns data[row][column] and throws GameDataException on a size
 * mismatch. Element errors such as a wrong type come through as JSONException. The two writers
 * produce the row-of-rows layout that readA2Character and readA2Integer expect, with JSON null
 * standing for a null cell.
 */
package org.melrira.numbergames.tools.data;

import org.melrira.numbergames.tools.exceptions.GameDataException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON tools to help create and read game data
 */

public class JSONTool {


    /**
     * Reads a flat array whose length must equal size exactly. For example, size 3 with [4,5]
     * throws GameDataException before anything is read.
     */
    public static int[] readA1Int(JSONArray arr, int size) throws GameDataException, JSONException {
        if (arr.length() != size) {
            throw new GameDataException("Invalid length " + size + " expected but" + arr.length() + " found");
        }
        int[] ret = new int[size];
        for (int i = 0; i < arr.length(); i++) {
            ret[i] = arr.getInt(i);
        }
        return ret;
    }

    /**
     * Each cell is a string and only its first character is kept, so "AB" becomes 'A'. An empty
     * string throws StringIndexOutOfBoundsException. This text format differs from the numeric
     * codes used by readA2Character.
     */
    public static char[][] readA2C(JSONArray arr, int sx, int sy) throws GameDataException, JSONException {
        if (arr.length() != sy) {
            throw new GameDataException("Length of values not equal to height ");
        }

        // The outer array is sized by the height sy, and each row by the width sx.
        char[][] ret = new char[sy][sx];
        for (int i = 0; i < sy; i++) {
            JSONArray ar = arr.getJSONArray(i);
            if (ar.length() != sx) {
                throw new GameDataException("length of row " + i + " is same as the width");
            }
            char[] val = ret[i];
            for (int j = 0; j < sx; j++) {
                String txt = ar.getString(j);
                val[j] = txt.charAt(0);
            }
        }
        return ret;
    }

    /**
     * Reads a grid of numeric character codes and returns boxed characters, so cells can be null.
     */
    public static Character[][] readA2Character(JSONArray arr, int sx, int sy) throws GameDataException, JSONException {
        if (arr.length() != sy) {
            throw new GameDataException("Length of values not equal to height ");
        }

        Character[][] ret = new Character[sy][sx];
        for (int i = 0; i < sy; i++) {
            JSONArray ar = arr.getJSONArray(i);
            if (ar.length() != sx) {
                throw new GameDataException("length of row " + i + " is same as the width");
            }
            Character[] val = ret[i];
            for (int j = 0; j < sx; j++) {
                // Cells hold numeric character codes, so 65 becomes 'A'; JSON null becomes a null
                // cell, the counterpart of writeA2Character.
                val[j] = ar.isNull(j) ? null : (char) ar.getInt(j);
            }
        }
        return ret;
    }

    /**
     * Works like readA2Character but keeps the numbers as Integer. JSON null stays null, so a cell
     * can be empty, unlike in readA2int.
     */
    public static Integer[][] readA2Integer(JSONArray arr, int sx, int sy) throws GameDataException, JSONException {
        if (arr.length() != sy) {
            throw new GameDataException("Length of values not equal to height ");
        }

        Integer[][] ret = new Integer[sy][sx];
        for (int i = 0; i < sy; i++) {
            JSONArray ar = arr.getJSONArray(i);
            if (ar.length() != sx) {
                throw new GameDataException("length of row " + i + " is same as the width");
            }
            Integer[] val = ret[i];
            for (int j = 0; j < sx; j++) {
                val[j] = ar.isNull(j) ? null : ar.getInt(j);
            }
        }
        return ret;
    }

    /**
     * Every cell must be a JSON boolean. A null cell makes getBoolean throw JSONException.
     */
    public static boolean[][] readA2boolean(JSONArray arr, int sx, int sy) throws GameDataException, JSONException {
        if (arr.length() != sy) {
            throw new GameDataException("Length of values not equal to height ");
        }

        boolean[][] ret = new boolean[sy][sx];
        for (int i = 0; i < sy; i++) {
            JSONArray ar = arr.getJSONArray(i);
            if (ar.length() != sx) {
                throw new GameDataException("length of row " + i + " is same as the width");
            }
            boolean[] val = ret[i];
            for (int j = 0; j < sx; j++) {
                val[j] = ar.getBoolean(j);
            }
        }
        return ret;
    }

    /**
     * A primitive grid, so every cell needs a number. A JSON null cell makes getInt throw
     * JSONException rather than being read as empty.
     */
    public static int[][] readA2int(JSONArray arr, int sx, int sy) throws GameDataException, JSONException {
        if (arr.length() != sy) {
            throw new GameDataException("Length of values not equal to height ");
        }

        int[][] ret = new int[sy][sx];
        for (int i = 0; i < sy; i++) {
            JSONArray ar = arr.getJSONArray(i);
            if (ar.length() != sx) {
                throw new GameDataException("length of row " + i + " is same as the width");
            }
            int[] val = ret[i];
            for (int j = 0; j < sx; j++) {
                val[j] = ar.getInt(j);
            }
        }
        return ret;
    }

    /**
     * The char argument widens to int, so JSONArray.put(int) stores the numeric code: 'A' is
     * written as 65. This matches how readA2Character reads cells back.
     */
    public static JSONArray writeA2Character(Character[][] data) {
        JSONArray arr = new JSONArray();
        for (Character[] cArr : data) {
            JSONArray ar = new JSONArray();
            // The row is added before it is filled. That still works because the outer array holds
            // the same row object that is filled next.
            arr.put(ar);
            for (Character c : cArr) {
                if (c == null) {
                    ar.put(JSONObject.NULL);
                } else {
                    ar.put(c.charValue());
                }
            }
        }
        return arr;
    }

    /**
     * Writes null cells as JSON null, and all others as plain numbers. The row-of-rows output has
     * the layout readA2Integer expects.
     */
    public static JSONArray writeA2Integer(Integer[][] data) {
        JSONArray arr = new JSONArray();
        for (Integer[] cArr : data) {
            JSONArray ar = new JSONArray();
            for (Integer c : cArr) {
                if (c == null) {
                    ar.put(JSONObject.NULL);
                } else {
                    ar.put(c.intValue());
                }
            }
            arr.put(ar);
        }
        return arr;
    }


}
