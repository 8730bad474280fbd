/*
 * Pairs one Zq_Match with its list of CachedListItem rows, both stored as given.
 */
package com.garvavio.mobile.score.model;

import java.util.List;

public class MatchWithItems {
    public Zq_Match match;
    public List<CachedListItem> items;

    public MatchWithItems(Zq_Match match, List<CachedListItem> items) {
        this.match = match;
        this.items = items;
    }

}
