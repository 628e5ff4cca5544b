/*
 * Stand-in for a piece of the Android support library (not served under these names): growing
 * arrays; a writes an item at an index, doubling the array first when it is full.
 */
package android.support.v7.b.a;

import java.util.Arrays;

final class c {
    static int[] a(int[] array, int index, int item) {
        if (index >= array.length) {
            array = Arrays.copyOf(array, Math.max(4, index * 2));
        }
        array[index] = item;
        return array;
    }

    static <T> T[] a(T[] array, int index, T item) {
        if (index >= array.length) {
            array = Arrays.copyOf(array, Math.max(4, index * 2));
        }
        array[index] = item;
        return array;
    }
}
