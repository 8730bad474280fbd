package com.handmark.pulltorefresh.library.swipelist;
public abstract class a_2 extends android.widget.BaseAdapter { }
