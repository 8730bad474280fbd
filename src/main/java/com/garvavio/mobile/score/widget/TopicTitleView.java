/*
 * Shows a title shortened with "..." to fit maxWidth, which is the screen width less 14dp, minus
 * one badgeWidth of 18dp for each of the ranking and attention flags. The flags only reduce the
 * space available; no badge is added to the text here.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garvavio.mobile.score.common.CommonUtils;

/**
 * 标题TextView
 * 处理文字过长、需要...的情况
 */
public class TopicTitleView extends TextView {

    public TopicTitleView(Context context) {
        super(context);
        init();
    }

    public TopicTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopicTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 标题可用的显示宽度
     */
    int maxWidth;
    /**
     * 球标图片 像素
     */
    int badgeWidth;

    protected void init() {
        if(!isInEditMode()) {
            int screenWidth = this.getContext().getResources()
                    .getDisplayMetrics().widthPixels;
            maxWidth = screenWidth - CommonUtils.dpToPx(getContext(),14);
            badgeWidth = CommonUtils.dpToPx(getContext(),18);
        }
    }

    /**
     * With maxWidth 1038 and both flags set at a badgeWidth of 54, nameLen is 930. The title is
     * then trimmed as in TeamView: trailing characters are dropped until the prefix fits nameLen
     * less the width of "...".
     */
    public void setTitleText(String name, boolean ranking, boolean attention) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        int addLength=0;
        if(attention){
            addLength+=badgeWidth;
        }

        if(ranking){
            addLength+=badgeWidth;
        }

        int nameLen = maxWidth -addLength;

        if(getPaint().measureText(name)>nameLen){
            int maxLen = (int) (nameLen - getPaint().measureText("..."));
            int endIndex = name.length() - 1;
            while (getPaint().measureText(name,0,endIndex)>maxLen && endIndex>0){
                endIndex--;
            }
            name = name.substring(0,endIndex)+"...";
        }
        ssb.insert(0, name);
        setText(ssb);
    }
}
