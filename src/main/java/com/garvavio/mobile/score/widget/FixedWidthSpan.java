/*
 * Reserves a fixed number of pixels in a line and draws nothing, which turns the characters it
 * covers into blank padding of exact width.
 */
package com.garvavio.mobile.score.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class FixedWidthSpan extends ReplacementSpan {
    public FixedWidthSpan(int width) {
        this.width = width;
    }
    private final int width;

    @Override public int getSize(Paint paint, CharSequence text,
            int start, int end,
            Paint.FontMetricsInt fm) {
        return width;
    }

    /**
     * The empty body means the covered characters are never painted and only their reserved width
     * shows.
     */
    @Override public void draw(Canvas canvas, CharSequence text,
            int start, int end, float x, int top, int y, int bottom,
            Paint paint) {
    }
}
