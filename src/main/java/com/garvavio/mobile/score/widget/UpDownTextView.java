/*
 * A plain TextView with two public untyped slots, upData and downData, for callers to attach
 * objects; the class itself never reads them.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class UpDownTextView extends TextView {
    public UpDownTextView(Context context) {
        super(context);
    }

    public UpDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UpDownTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public Object upData,downData;
}
