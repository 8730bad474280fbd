/*
 * Shows a team name with yellow and red card badges and an optional grey extra string, shortening
 * the name with "..." so that everything fits availableWidth pixels. setNameWithCards builds a
 * SpannableStringBuilder in which each badge is a "*" covered by a CardImageSpan showing the
 * count, and the extra text gets a grey 12dp style. The widths of these parts are subtracted from
 * availableWidth before the name is trimmed. With alignRight each part is inserted at the front,
 * giving name, extra, red, yellow; otherwise they are appended, giving yellow, red, extra, name.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;

/**
 * 球队TextView
 * 显示红牌、黄牌信息
 * 处理文字过长、需要...的情况
 */
public class TeamView extends TextView {

    public TeamView(Context context) {
        super(context);
        init();
    }

    public TeamView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TeamView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 名称和卡片可用的显示宽度 像素
     */
    int availableWidth;

    /**
     * 卡片宽度 像素
     */
    int cardWidth;

    /**
     * 卡片高度
     */
    int cardHeight;

    /**
     * 设置名称和卡片可用的显示宽度
     */
    public void  setDisplayWidth(int value)
    {
        availableWidth  = value;
    }
    /**
     * By default each name gets half the screen width less 104dp: a 1080 px screen where
     * dpToPx(104) is 312 gives 384. In edit mode nothing is set, so the widths stay 0 and
     * smallPaint stays null.
     */
    protected void init() {
        if(!isInEditMode()) {
            int screenWidth = this.getContext().getResources()
                    .getDisplayMetrics().widthPixels;
            availableWidth = (screenWidth - CommonUtils.dpToPx(getContext(),104)) / 2;
            cardWidth = CommonUtils.dpToPx(getContext(),15);
            cardHeight = CommonUtils.dpToPx(getContext(),18);
            smallPaint = new TextPaint(getPaint());
            smallTextSize = CommonUtils.dpToPx(getContext(), 12);
            smallPaint.setTextSize(smallTextSize);
        }
    }
    int smallTextSize;
    TextPaint smallPaint;

    public void setNameWithCards(String name, int redCount, int yellowCount, String extra, boolean alignRight) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        int addLength=0;
        // A count of zero or less adds no badge and reserves no width.
        if(yellowCount>0){
            int start = 0;
            int end = 0;
            if(alignRight){
                int current = ssb.length();
                ssb.insert(0, "*");
                // The new character sits at index 0, so end is the inserted length 1 and the span
                // covers [0, 1). Spans set earlier shift right with their text.
                end = ssb.length() - current;
                start = 0;
            }else{
                start = ssb.length();
                ssb.append("*");
                end = ssb.length();
            }
            Drawable img=getResources().getDrawable(ClientSettings.isExtraModeOn()?R.drawable.shape_yellowcard_skin_yj : R.drawable.shape_yellowcard);
            // The bounds start at 0 so that CardImageSpan's width, rect.right, equals cardWidth.
            img.setBounds(0, 0, cardWidth,cardHeight);
            ssb.setSpan(new CardImageSpan(getContext(), yellowCount + "", img, false, ClientSettings.isExtraModeOn()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            addLength+=cardWidth;
        }

        if(redCount>0){
            int start = 0;
            int end = 0;
            if(alignRight){
                int current = ssb.length();
                ssb.insert(0, "*");
                end = ssb.length() - current;
                start = 0;
            }else{
                start = ssb.length();
                ssb.append("*");
                end = ssb.length();
            }
            Drawable img=getResources().getDrawable(ClientSettings.isExtraModeOn() ? R.drawable.shape_redcard_skin_yj : R.drawable.shape_redcard);
            img.setBounds(0, 0, cardWidth,cardHeight);
            ssb.setSpan(new CardImageSpan(getContext(), redCount + "", img, true, ClientSettings.isExtraModeOn()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            addLength+=cardWidth;
        }

        if(extra!=null && extra.trim().length()>0) {
            int start = 0;
            int end = 0;

            if (alignRight) {
                int current = ssb.length();
                ssb.insert(0, extra);
                end = ssb.length() - current;
                start = 0;
            } else {
                start = ssb.length();
                ssb.append(extra);
                end = ssb.length();
            }
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new AbsoluteSizeSpan(smallTextSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Measured with smallPaint at 12dp, matching the AbsoluteSizeSpan that will draw it.
            addLength+=smallPaint.measureText(extra);
        }

        int nameLen = availableWidth -addLength;

        // Starting from all characters but the last, the name loses characters until the remaining
        // prefix fits nameLen less the width of "...". For nameLen 100 and "..." at 12 px, the
        // prefix must be at most 88 px. If no prefix fits, endIndex stops at 0 and the result is
        // just "...".
        if(getPaint().measureText(name)>nameLen){
            int maxLen = (int) (nameLen - getPaint().measureText("..."));
            int endIndex = name.length() - 1;
            while (getPaint().measureText(name,0,endIndex)>maxLen && endIndex>0){
                endIndex--;
            }

            name = name.substring(0,endIndex)+"...";
        }

        if(alignRight) {
            // With alignRight the name goes in front of every part inserted earlier; otherwise it
            // goes after them.
            ssb.insert(0, name);
        }
        else
            ssb.append(name);
        setText(ssb);
    }
}
