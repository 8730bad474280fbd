package com.garvavio.mobile.score.image.cache.util;

import java.lang.reflect.Array;

class ArrayUtils {

    // Copies [start, end) into a new array of the same component type; slots past the original's end stay null.
    static <T> T[] copyOfRange(T[] original, int start, int end) {
        int originalLength = original.length;
        if (start > end) {
            throw new IllegalArgumentException();
        }
        // An end beyond the original length is allowed; copyLength clamps the copy. Example:
        // length 3, start 1, end 5 gives a length-4 result with 2 copied and 2 null.
        if (start < 0 || start > originalLength) {
            throw new ArrayIndexOutOfBoundsException();
        }
        int resultLength = end - start;
        int copyLength = Math.min(resultLength, originalLength - start);
        // Array.newInstance keeps the runtime component type, so the unchecked cast holds.
        T[] result = (T[]) Array.newInstance(original.getClass().getComponentType(), resultLength);
        System.arraycopy(original, start, result, 0, copyLength);
        return result;
    }

}
