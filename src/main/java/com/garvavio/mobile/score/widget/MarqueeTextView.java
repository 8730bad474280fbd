/*
 * Always reports itself as focused, so marquee scrolling runs without the view really holding
 * focus.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 始终视为已获得焦点的 TextView，使跑马灯效果在未获得焦点时也能滚动
 */
public class MarqueeTextView extends TextView
{
	public MarqueeTextView(Context context)
	{
		super(context);
	}

	public MarqueeTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public MarqueeTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	public boolean isFocused()
	{
		// Constant true, so any code reading focus from this view sees it as focused.
		return true;
	}
}
