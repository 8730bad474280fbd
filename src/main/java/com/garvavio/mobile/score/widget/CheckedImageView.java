/*
 * ImageView that implements Checkable by adding state_checked to its drawable state, so selector
 * drawables can show checked and unchecked images. The initial state can come from the Checkable
 * styleable in XML. Every change goes through setChecked, which refreshes the drawable state.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Checkable;
import android.widget.ImageView;

import com.garvavio.mobile.score.R;

public class CheckedImageView extends ImageView implements Checkable {

    private boolean checked;

    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    public CheckedImageView(Context context) {
        super(context);
    }

    public CheckedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public CheckedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // Index 0 is the first attribute of the Checkable styleable and defaults to false; the
        // TypedArray is recycled because it comes from a shared pool.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Checkable);
        setChecked(a.getBoolean(0, false));
        a.recycle();
    }

    @Override
    public void setChecked(boolean checked) {
        // Redrawing only on a real change avoids needless drawable-state refreshes when the same
        // value is set again.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so state_checked can be merged into the array without
        // overflowing it.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        // pass the view's state on to the image drawable
        if(getDrawable() != null) {
            int[] myDrawableState = getDrawableState();
            getDrawable().setState(myDrawableState);
        }
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        boolean populated = super.dispatchPopulateAccessibilityEvent(event);
        if (!populated) {
            // The checked flag is added only when super left the event unpopulated.
            event.setChecked(checked);
        }
        return populated;
    }

}
