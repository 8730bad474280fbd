// Stands in for the swipe list's row layout (swipelist.a_2): a row whose menu view is revealed by swiping left.
package com.handmark.pulltorefresh.library.swipelist;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class a_2 extends LinearLayout {
    final View menu;
    float downX;

    public a_2(View content, View menu, ViewGroup.LayoutParams contentParams, ViewGroup.LayoutParams menuParams) {
        super(content.getContext());
        this.menu = menu;
        addView(content, contentParams != null ? contentParams : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(menu, menuParams != null ? menuParams : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        View content = getChildAt(0);
        // the row fills the width; the menu lies past the right edge
        content.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(content.getMeasuredHeight(), MeasureSpec.EXACTLY));
        menu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(content.getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getChildAt(0);
        content.layout(0, 0, r - l, content.getMeasuredHeight());
        menu.layout(r - l, 0, r - l + menu.getMeasuredWidth(), content.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downX = e.getX() + getScrollX();
        return e.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(downX - getScrollX() - e.getX()) > 20;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int x = (int) Math.max(0, Math.min(menu.getWidth(), downX - e.getX()));
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                scrollTo(x, 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollTo(x > menu.getWidth() / 2 ? menu.getWidth() : 0, 0);
                return true;
        }
        return super.onTouchEvent(e);
    }
}
