package org.melrira.numbergames.tools.data;

import java.util.Random;

/**
 * Tools to handle arrays
 */

public class ArrayTool {

  /**
   * Randomizes any type of array
   * @param array the array to randomize
   * @param <T> the array type
   */
  public static <T> void randomizeArray(T[] array) {
    // Each index swaps with a random index anywhere in the array; an empty array is left
    // unchanged.
    Random rnd = new Random();
    for (int i = 0; i < array.length; i++) {
      int n = rnd.nextInt(array.length);
      T tmp = array[n];
      array[n] = array[i];
      array[i] = tmp;
    }
  }
}
