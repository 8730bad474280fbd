/*
 * View that draws a horizontal dashed line along its top edge, colored by whether the client's
 * extra mode is on.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.garvavio.mobile.score.common.ClientSettings;

public class DashedLine extends View {

    public DashedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            // We're in layout editor
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The Paint and Path are rebuilt on every draw, so a change in extra mode shows on the
        // next redraw.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        int lineColor = ClientSettings.isExtraModeOn() ? 0xFF404040 : 0xFFA3BFCF;
        paint.setColor(lineColor);
        paint.setStrokeWidth(2.5f);
        Path path = new Path();
        path.moveTo(0, 0);
        // A fixed 2000-pixel length is used instead of the view width, leaving the canvas to clip
        // what lies beyond the right edge.
        path.lineTo(2000, 0);
        // Dashes are 14 pixels drawn and 6 skipped, starting at phase 1.
        PathEffect effect = new DashPathEffect(new float[]{14, 6}, 1);
        paint.setPathEffect(effect);
        canvas.drawPath(path, paint);
    }
}
