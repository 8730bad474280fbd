package com.handmark.pulltorefresh.library;
public class PullToRefreshSwipeListView extends PullToRefreshBase<android.widget.ListView> {
  public PullToRefreshSwipeListView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
