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
    // Each index swaps with a random index at or after it, so every order is equally likely; an
    // empty array is left unchanged.
    Random rnd = new Random();
    for (int i = 0; i < array.length; i++) {
      int n = i + rnd.nextInt(array.length - i);
      T tmp = array[n];
      array[n] = array[i];
      array[i] = tmp;
    }
  }
}
