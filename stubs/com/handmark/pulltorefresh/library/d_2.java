// Stands in for the pull-to-refresh fork's expandable group (d_2): type, payload, title and child rows.
package com.handmark.pulltorefresh.library;

import java.util.List;

public class d_2<T> extends e_2 {
    /** The title background follows the expanded state. */
    public boolean ʻ = true;
    public Object ʼ;
    public String ʽ;
    public List<T> ʾ;

    public d_2(String title, List<T> items) {
        this(0, null, title, items);
    }

    public d_2(int type, Object data, String title, List<T> items) {
        itemType = type;
        ʼ = data;
        ʽ = title;
        ʾ = items;
    }

    public d_2<T> ʻ(boolean followExpand) {
        ʻ = followExpand;
        return this;
    }
}
