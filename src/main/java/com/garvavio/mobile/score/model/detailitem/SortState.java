/*
 * Pairs a position index with an ascending flag, both given to the constructor.
 */
package com.garvavio.mobile.score.model.detailitem;

public class SortState {
    public int index;
    public boolean ascending;

    public SortState(int pos, boolean asc) {
        this.index = pos;
        this.ascending = asc;
    }
}
