/*
 * Draws a card drawable with a count string centred over it, as TeamView uses it for its card
 * badges. getSize reports the drawable's right bound as the span width and rewrites the line's
 * font metrics around the drawable's midpoint. draw lets ImageSpan paint the drawable, then paints
 * the count on the baseline with a 12dp copy of the line paint whose colour comes from isRed and
 * isSkinMode.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.style.ImageSpan;

import com.garvavio.mobile.score.common.CommonUtils;

public class CardImageSpan extends ImageSpan {
    Context context;
    String text;
    boolean isRed;
    boolean isSkinMode;

    public CardImageSpan(Context c, String cardName, Drawable d, boolean isRed, boolean isSkinMode) {
        super(d);
        this.context = c;
        this.text = cardName;
        this.isRed=isRed;
        this.isSkinMode=isSkinMode;

    }

    /**
     * The reported metrics span half the font height around the drawable's vertical centre: ascent
     * and top become -(drHeight/2 + fontHeight/4), and descent and bottom become drHeight/2 -
     * fontHeight/4. For an 18 px drawable and a 20 px font this gives ascent -14 and descent 4.
     * The returned width is rect.right, which equals the drawable width only when its bounds start
     * at 0, as TeamView sets them.
     */
    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fontMetricsInt) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom- fmPaint.top;
            int drHeight= rect.bottom-rect.top;
            int centerY= drHeight / 2;
            int topY=centerY-fontHeight/4;
            int bottomY=centerY+fontHeight/4;
            fontMetricsInt.ascent=-bottomY;
            fontMetricsInt.top=-bottomY;
            fontMetricsInt.bottom=topY;
            fontMetricsInt.descent=topY;
        }

        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        TextPaint tp = new TextPaint(paint);
        // The count is drawn at 12dp whatever the line's text size, and the four colours cover
        // every pairing of isRed and isSkinMode.
        tp.setTextSize(CommonUtils.dpToPx(this.context,12));
        if(isRed)
        {
            if(isSkinMode)
                tp.setColor(0xff999999);
            else
                tp.setColor(Color.WHITE);
        }else{
            if(isSkinMode)
                tp.setColor(0xff343105);
            else
                tp.setColor(0xff795200);
        }
        float textWidth= paint.measureText(this.text); // text内容是要显示的文字
        Rect rect= getDrawable().getBounds();  // 获取图片的边界
        // The string is centred across the drawable and shifted by the span's start x. A 15 px
        // card with text measured at 7 px by the line paint gives textX = x + 4.
        float textX = (rect.width() - textWidth)/2 + x; // x是图片的左边界
        canvas.drawText(this.text, textX, y, tp);
    }
}
