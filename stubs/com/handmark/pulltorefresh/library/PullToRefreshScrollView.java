package com.handmark.pulltorefresh.library;
public class PullToRefreshScrollView extends PullToRefreshBase<android.widget.ScrollView> {
  public PullToRefreshScrollView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
