/*
 * Pairs a feed view type with the ads that row draws.
 */
package com.garvavio.mobile.score.model;

import com.handmark.pulltorefresh.library.e_2;

/**
 * One row of the discovery feed: its view type and the ads drawn in it.
 */
public class ItemArray extends e_2 {
    public AdEntry[] items;

    /**
     * Leaves items null, for row types that draw no ads.
     */
    public ItemArray(int itemType) {
        this.itemType = itemType;
    }

    public ItemArray(int itemType, AdEntry[] items) {
        this.itemType = itemType;
        this.items = items;
    }
}
