/*
 * Lays out one row as six centred columns: a team name in a 35dp column followed by five values in
 * columnWidthDp columns. Each column is the value flanked by two spaces, and FixedWidthSpans give
 * those spaces the left and right padding, so the value plus its padding matches the column width.
 * Column widths are computed in setRowText order, and the builder is set as the text only after
 * all six are appended.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;

/**
 * 按固定列宽居中显示球队名和各列数值的TextView
 */
public class TeamView_Lq extends TextView {

    public TeamView_Lq(Context context) {
        super(context);
        init();
    }

    public TeamView_Lq(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TeamView_Lq(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 数值列的宽度 dp，屏幕宽度不小于720像素时加宽
     */
    int columnWidthDp;

    /**
     * The value columns are 19dp, widened to 24dp when the screen is at least 720 px wide. In edit
     * mode the width stays 0.
     */
    protected void init() {
        if(!isInEditMode()) {
            columnWidthDp=19;

            int screenWidth = this.getContext().getResources()
                    .getDisplayMetrics().widthPixels;

            if(screenWidth>=720){
                columnWidthDp=24;
            }
            paint = new TextPaint(getPaint());
            textSize = CommonUtils.dpToPx(getContext(), 14);
            paint.setTextSize(textSize);

        }
    }
    int textSize;
    TextPaint paint;

    public void setRowText(String team, String v0, String v1, String v2, String v3, String v4) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        appendColumn(ssb,35, team,true);
        appendColumn(ssb,columnWidthDp,v0,false);
        appendColumn(ssb,columnWidthDp,v1,false);
        appendColumn(ssb,columnWidthDp,v2,false);
        appendColumn(ssb,columnWidthDp,v3,false);
        appendColumn(ssb,columnWidthDp,v4,false);

        setText(ssb);
    }

    /**
     * The value is measured with the view's own paint, and the leftover space is split with the
     * odd pixel going right. A 57 px column holding a 20 px value gets 18 px on the left and 19 px
     * on the right. A value wider than the column makes both paddings negative.
     */
    private void appendColumn(SpannableStringBuilder ssb, int width, String v0,boolean isTeamName) {
        int widthPx = CommonUtils.dpToPx(getContext(), width);

        int vLen =(int) getPaint().measureText(v0);
        int leftLen = (widthPx - vLen)/2;
        int rightLen = widthPx  -vLen - leftLen;

        int offset = ssb.length();
        ssb.append(" ");
        int start = ssb.length();
        ssb.append(v0);
        int end = ssb.length();
        ssb.append(" ");
        int next = ssb.length();

        // The leading space [offset, start) gets the left padding and the trailing space [end,
        // next) the right padding; the value itself between them stays unspanned apart from the
        // team-name colour.
        FixedWidthSpan span = new FixedWidthSpan(leftLen);
        ssb.setSpan(span,offset,start,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (isTeamName) {
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(ClientSettings.isExtraModeOn() ? R.color.dark_blue : R.color.blue)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        span = new FixedWidthSpan(rightLen);
        ssb.setSpan(span,end,next,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
