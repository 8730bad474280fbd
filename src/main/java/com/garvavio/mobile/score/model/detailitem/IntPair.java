/*
 * Pairs two ints, kept as first and second in argument order.
 */
package com.garvavio.mobile.score.model.detailitem;

public class IntPair {
    public int first;
    public int second;

    public IntPair(int currentcount, int total) {
        this.first = currentcount;
        this.second = total;
    }
}
