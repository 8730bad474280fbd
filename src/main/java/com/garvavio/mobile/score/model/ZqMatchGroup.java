/*
 * Pairs a group name with a list of Zq_Match entries. The constructor stores both references as
 * given, and the getters return them.
 */
package com.garvavio.mobile.score.model;

import java.util.List;

public class ZqMatchGroup {
    public String groupName;
    public List<Zq_Match> matches;
    public String getGroupName(){
        return groupName;
    }

    public List<Zq_Match> getMatches(){
        return matches;
    }

    public ZqMatchGroup(String name, List<Zq_Match> items) {
        this.groupName = name;
        this.matches = items;
    }
}
