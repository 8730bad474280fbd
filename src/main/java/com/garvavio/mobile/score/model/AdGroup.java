/*
 * Pairs one AdBanner header with a list of match rows; the constructor stores both references as
 * passed, null included.
 */
package com.garvavio.mobile.score.model;

import java.util.List;

public class AdGroup {
    public AdBanner header;
    public List<MatchItem> items;

    public AdGroup(AdBanner headerIn, List<MatchItem> itemsIn) {
        header = headerIn;
        items = itemsIn;
    }
}
