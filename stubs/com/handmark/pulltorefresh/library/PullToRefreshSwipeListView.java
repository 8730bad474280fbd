// Stands in for the pull-to-refresh library's swipe list: the same list, with rows that swipe open (swipelist.a_2).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

public class PullToRefreshSwipeListView extends PullToRefreshListView {
    public PullToRefreshSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
