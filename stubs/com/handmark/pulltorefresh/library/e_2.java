// Stands in for the pull-to-refresh fork's list item base (e_2): the row's view type.
package com.handmark.pulltorefresh.library;

public class e_2 {
    public int itemType;
}
