/*
 * Places two children side by side, the content view filling the layout and the sliding view laid
 * out one full width to its right, and shifts the sliding view horizontally by a float offset kept
 * between -slidingView width and 0. Dragging changes the offset directly, settle chooses a target
 * of 0 or -width from how far it has moved, and smoothScrollTo animates there with a Scroller by
 * reposting SlidingLayoutUpdater until the final x is reached. opened tracks whether the offset's
 * pixel value is below zero. finishScroll calls the closed callback when an animation ends at 0.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.garvavio.mobile.score.R;

/**
 * 滑动布局
 * <p/>
 * 由两个子View组成，左边的为正常页面的显示内容，右边为菜单栏的显示内容
 */
public class SlidingLayout extends FrameLayout {
    /**
     * 滑过整个菜单宽度的滚动动画时长，毫秒
     */
    private static final int SCROLL_DURATION_MS = 1000;

    /**
     * 滑动菜单关闭后的回调接口
     */
    public interface SlidingClosedCallback{
        public void onSlidingClosed();
    }

    /**
     * The two child ids are read from the SlidingLayout styleable at indexes 0 and 1, and
     * construction fails if either is missing. touchSlop is the platform distance a finger must
     * travel before a move counts as a drag.
     */
    public SlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingLayout);
        contentId = a.getResourceId(0, NO_ID);
        slidingId = a.getResourceId(1, NO_ID);
        a.recycle();
        if (contentId == NO_ID) {
            throw new IllegalStateException("Content view must be a child of SlidingLayout.");
        }

        if (slidingId == NO_ID) {
            throw new IllegalStateException("Sliding view must be a child of SlidingLayout.");
        }
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Exactly two children are required, and both ids must resolve through findViewById,
        // otherwise inflation fails here.
        if (getChildCount() != 2) {
            throw new IllegalStateException("SlidingLayout must have two children view.");
        }
        contentView = findViewById(contentId);
        if(contentView == null) {
            throw new NullPointerException("Content view must be a child of SlidingLayout.");
        }
        slidingView = findViewById(slidingId);
        if(slidingView == null) {
            throw new NullPointerException("Sliding view must be a child of SlidingLayout.");
        }
    }

    /**
     * Measured sizes are ignored: the content fills the layout, and the sliding view is placed at
     * x = width and then shifted by the current offset so that a relayout keeps its position. With
     * width 400 and offset -100 it spans 300 to 700.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        contentView.layout(0, 0, width, height);
        slidingView.layout(width, 0, width * 2, height);
        slidingView.offsetLeftAndRight((int) offset);
    }

    /**
     * Nothing is intercepted while opened is false. Otherwise a down stores lastX, and a
     * horizontal move beyond touchSlop sets dragging, which takes the gesture from the child.
     * After that, every event is intercepted without further checks until smoothScrollTo clears
     * dragging.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        boolean intercepted = opened;
        if (!intercepted) {
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN || !dragging) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    lastX = ev.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    final float x = ev.getX();
                    if (Math.abs(x - lastX) > touchSlop) {
                        lastX = x;
                        dragging = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    settle();
                    break;
            }
            intercepted = dragging;
        }
        return intercepted;
    }

    /**
     * Returns true for every event so the rest of the gesture reaches this view. Once dragging,
     * each move shifts the offset by the x change since the previous event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        final float x = ev.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(x - lastX) > touchSlop) {
                    lastX = x;
                    dragging = true;
                }
                if (dragging) {
                    final float delta = x - lastX;
                    lastX = x;
                    moveBy(delta);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                break;
        }
        return true;
    }

    public void hideSlidingView() {
        smoothScrollTo(-slidingView.getWidth());
    }

    public void showSlidingView() {
        smoothScrollTo(0);
    }
    /**
     * Clamps the new offset to [-slidingView width, 0]. With width 400, offset -390 and delta -30
     * give -400.
     */
    private void moveBy(float delta) {
        setOffset(Math.max(-slidingView.getWidth(), Math.min(offset + delta, 0)));
    }

    /**
     * The view is moved only by whole-pixel changes: slidingView shifts by the difference of the
     * truncated values. When the truncated value is unchanged, or x is positive, the call returns
     * without storing x.
     */
    private void setOffset(float x) {
        int oldPixelOffset = (int) offset;
        int newPixelOffset = (int) x;
        if (newPixelOffset == oldPixelOffset) {
            return;
        }
        if (x > 0) {
            return;
        }
        final int dx = newPixelOffset - oldPixelOffset;
        slidingView.offsetLeftAndRight(dx);
        offset = x;
        invalidate();
        // opened is recomputed only when the offset actually changes.
        opened = newPixelOffset < 0;
    }

    /**
     * Snaps only after a drag. Because of integer division, width 400 gives a threshold of 300: an
     * offset of -320 goes to -400, and -200 goes to 0.
     */
    private void settle() {
        if (dragging) {
            if (Math.abs(offset) >= slidingView.getWidth() / 4 * 3 ) {
                hideSlidingView();
            } else {
                showSlidingView();
            }
        }
    }
    private static final int NO_ID = -1;
    private boolean dragging;
    /**
     * True while the offset's pixel value is negative, and it gates onInterceptTouchEvent.
     */
    private boolean opened;
    /**
     * The x of the previous handled event, in this view's coordinates; drag deltas are measured
     * from it.
     */
    private float lastX;
    /**
     * Horizontal shift of the sliding view in pixels, kept between -slidingView width and 0.
     */
    private float offset;
    /**
     * 紧接着的子View的id，表示显示的正常的页面内容
     */
    private int contentId;
    /**
     * 紧跟着的子View的id，表示显示的侧滑菜单
     */
    private int slidingId;
    private View contentView;
    private View slidingView;
    private SlidingClosedCallback closedCallback;
    private Scroller scroller;
    private int touchSlop;
    /**
     * Clearing dragging ends the drag, so interception is checked afresh on the next gesture. The
     * duration scales with distance, so a full width takes SCROLL_DURATION_MS: with width 400,
     * going from -100 to -400 takes 300*1000/400 = 750 ms. A zero distance skips the scroller, so
     * neither finishScroll nor the closed callback runs.
     */
    private void smoothScrollTo(int x) {
        dragging = false;
        final int startX = (int) offset;
        final int delta = x - startX;
        if (delta == 0) {
            setOffset(x);
        } else {
            final int duration = Math.abs(delta) * SCROLL_DURATION_MS / slidingView.getWidth();
            scroller.startScroll(startX, 0, delta, 0, duration);
            updateScroll();
        }
    }
    /**
     * Runs one animation step. It advances the scroller and applies its current x, then reposts
     * scrollRunnable while that x differs from the final x, or finishes otherwise. smoothScrollTo
     * calls it directly for the first step.
     */
    final void updateScroll(){
        boolean more = false;
        final Scroller scroller = this.scroller;
        if(scroller.computeScrollOffset()){
            final int oldX = (int) offset;
            final int x = scroller.getCurrX();
            if(x != oldX){
                setOffset(x);
            }
            if(x != scroller.getFinalX()){
                more = true;
            }
        }
        if (more) {
            postOnAnimation(scrollRunnable);
        } else {
            finishScroll();
        }
    }
    /**
     * Overridden to a plain post, so each step runs on a later turn of the message queue.
     */
    @Override
    public void postOnAnimation(Runnable action) {
        post(action);
    }


    /**
     * This is the runnable that updateScroll posts for each further step.
     */
    private final Runnable scrollRunnable = new SlidingLayoutUpdater(this);
    /**
     * Aborting moves the scroller to its end so the offset lands exactly on the final x. The
     * closed callback fires only when that x is 0.
     */
    private void finishScroll() {
        scroller.abortAnimation();
        int x = scroller.getFinalX();
        setOffset(x);
        if (x == 0 && closedCallback != null) {
            closedCallback.onSlidingClosed();
        }
    }

    public boolean isOpened() {
        return opened;
    }
    public void setSlidingClosedCallback(SlidingClosedCallback callback) {
        closedCallback = callback;
    }
}
