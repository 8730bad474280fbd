package com.garvavio.mobile.score.network;

import org.apache.http.NameValuePair;

import java.util.Comparator;

/**
 * Orders by compareTo on each item's getName(); a non-NameValuePair argument throws ClassCastException.
 */
final class ItemNameComparator implements Comparator {
    @Override
    public int compare(Object a, Object b) {
        return compareItems((NameValuePair) a, (NameValuePair) b);
    }

    public int compareItems(NameValuePair a, NameValuePair b) {
        return a.getName().compareTo(b.getName());
    }
}
