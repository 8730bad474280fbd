package com.garvavio.mobile.score.network;

import d.a.a.ac;

import java.util.Comparator;

/**
 * Orders by compareTo on each item's ʻ(); a non-ac argument throws ClassCastException.
 */
final class ItemTitleComparator implements Comparator {

    @Override
    public int compare(Object a, Object b) {
        return compareItems((ac) a, (ac) b);
    }

    public int compareItems(ac a, ac b) {
        return a.ʻ().compareTo(b.ʻ());
    }
}
