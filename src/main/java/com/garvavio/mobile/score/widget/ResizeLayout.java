/*
 * Container that hands each size change to a single registered listener, after the superclass has
 * handled it.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 尺寸改变时通知监听器的容器
 */
public class ResizeLayout extends LinearLayout
{

	public ResizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public interface ResizeListener {
		void onResize(int w, int h, int ow, int oh);
	}

	@SuppressWarnings("FieldCanBeLocal")
	private ResizeListener resizeListener;

	public void setOnResizeListener(ResizeListener listener) {
		this.resizeListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int ow, int oh) {
		super.onSizeChanged(w, h, ow, oh);
		// Passes new then old width and height; with no listener set the change is only handled by
		// the superclass.
		if (resizeListener != null)
			resizeListener.onResize(w, h, ow, oh);
	}

}
