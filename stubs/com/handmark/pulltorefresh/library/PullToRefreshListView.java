package com.handmark.pulltorefresh.library;
public class PullToRefreshListView extends PullToRefreshBase<android.widget.ListView> {
  public PullToRefreshListView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
