/*
 * Pairs a group name with its list of MatchRow entries, both stored as given.
 */
package com.garvavio.mobile.score.model;

import java.util.List;

public class MatchGroup4 {
    public String groupName;
    public List<MatchRow> matches;

    public MatchGroup4(String name, List<MatchRow> items) {
        this.groupName = name;
        this.matches = items;
    }


}
