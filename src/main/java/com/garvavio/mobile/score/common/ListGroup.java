/*
 * Plain holder pairing a group title with its item list, read by GroupedListAdapter.
 */
package com.garvavio.mobile.score.common;

import java.util.List;

public class ListGroup<T> {
    public String title;
    public List<T> items;

    public ListGroup(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }

}
