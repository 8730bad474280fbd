/*
 * Linear layout that takes every touch event from its children by always intercepting, so touches
 * reach only its own onTouchEvent.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

// 行内滚动容器: 拦截触摸事件, 行内的水平滚动只跟随表头滚动

public class ScrollContainer_LinearLayout extends LinearLayout {

    public ScrollContainer_LinearLayout(Context context) {
        super(context);
    }

    public ScrollContainer_LinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true for every event means child views never receive touches, including taps.
        return true;
    }
}
