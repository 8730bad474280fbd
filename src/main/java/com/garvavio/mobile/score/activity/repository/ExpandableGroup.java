/*
 * Pairs a group heading shown by the expandable adapters with its list of rows.
 */
package com.garvavio.mobile.score.activity.repository;

import java.util.List;

public class ExpandableGroup<T>{
    public ExpandableGroup(String title, List<T> children){
        this.title = title;
        this.children = children;
    }
    public String title;
    public List<T> children;
}
