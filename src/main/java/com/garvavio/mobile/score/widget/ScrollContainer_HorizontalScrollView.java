/*
 * Horizontal scroll view that adds extra scrolling by finger movement and forwards every scroll
 * change to registered listeners. onTouchEvent records the last x position and scrolls by the
 * change on each move. onScrollChanged passes new and old offsets to the dispatcher, which calls
 * each listener in order.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

// 滚动容器,目前实现为水平滚动
// 滚动时通知所有已注册的监听器

@SuppressWarnings("unused")
public class ScrollContainer_HorizontalScrollView extends HorizontalScrollView {

    public ScrollContainer_HorizontalScrollView(Context context) {
        super(context);
    }

    public ScrollContainer_HorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollContainer_HorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    int lastX;
    /**
     * True between a down or move and the next up or cancel; only then is a move turned into extra
     * scrolling.
     */
    boolean tracking;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE && tracking)
            smoothScrollBy(lastX - (int) ev.getX(), 0);
        lastX = (int) ev.getX();
        tracking = ev.getAction() != MotionEvent.ACTION_UP && ev.getAction() != MotionEvent.ACTION_CANCEL;
        return super.onTouchEvent(ev);
    }

    public static class ScrollListenerDispatcher {
        /**
         * Duplicates are allowed, so a listener added twice is called twice per scroll.
         */
        List<ScrollListener> listeners = new ArrayList<>();

        public void addListener(ScrollListener l) {
            listeners.add(l);
        }

        public void removeListener(ScrollListener l) {
            listeners.remove(l);
        }

        public void dispatchScroll(int l, int t, int oldl, int oldt) {
            for (int i = 0; i < listeners.size(); i++)
                if (listeners.get(i) != null)
                    listeners.get(i).onScrolled(l, t, oldl, oldt);
        }
    }

    public interface ScrollListener {
        void onScrolled(int l, int t, int oldl, int oldt);
    }

    ScrollListenerDispatcher scrollListeners = new ScrollListenerDispatcher();

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Listeners are notified before the superclass handles the change.
        if (scrollListeners != null)
            scrollListeners.dispatchScroll(l, t, oldl, oldt);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void addScrollListener(ScrollListener l) {
        scrollListeners.addListener(l);
    }

    public void removeScrollListener(ScrollListener l) {
        scrollListeners.removeListener(l);
    }

}
