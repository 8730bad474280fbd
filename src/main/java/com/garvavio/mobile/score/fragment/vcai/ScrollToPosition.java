/*
 * Runnable posted by GuangChang after a reload that selects the given position in the inner
 * ListView, requesting focus from touch first and clearing focus afterward.
 */
package com.garvavio.mobile.score.fragment.vcai;

import android.widget.ListView;

class ScrollToPosition implements Runnable
{
	final GuangChang guangChang;
	final int position;
	ScrollToPosition(GuangChang guangChang,int position)
	{
		this.guangChang=guangChang;
		this.position=position;
	}
	
    @Override
    public void run()
    {
        guangChang.listView.requestFocusFromTouch();
        ListView lv = (ListView) guangChang.listView.getRefreshableView();
        lv.setSelection(position);
        guangChang.listView.clearFocus();
    }
}
