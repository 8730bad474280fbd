/*
 * Touch handler for a TextView that finds the character under the finger. If a
 * TopicReplyAdapter.ClickableImageSpan covers that character, it consumes the touch and fires the
 * span's onClick when the finger is released.
 */
package com.garvavio.mobile.score.adapter;

import android.text.Layout;
import android.text.Spannable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 处理链接点击事件的监听
 */
class LinkTouchListener implements View.OnTouchListener{
    final TopicReplyAdapter outer;

    LinkTouchListener( TopicReplyAdapter topicReplyAdapter ) {
        outer = topicReplyAdapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        TextView widget = (TextView) v;
        CharSequence text = widget.getText();
        // The text is copied into a new Spannable so that getSpans works even when the view's own
        // text is not spannable.
        Spannable sText = Spannable.Factory.getInstance()
                .newSpannable(text);

        TextView tView = (TextView) v;
        // 获取事件类型
        int action = event.getAction();

        // 弹起，或者按下
        if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_DOWN) {
            // 获取坐标

            int x = (int) event.getX();
            int y = (int) event.getY();

            // 减去文字收尾的偏移距离
            x -= tView.getTotalPaddingLeft();
            y -= tView.getTotalPaddingTop();

            // 算上横纵的移动值
            x += tView.getScrollX();
            y += tView.getScrollY();

            // 获取布局
            Layout layout = tView.getLayout();
            // Removing padding and adding scroll puts x and y in layout coordinates. For example,
            // a touch at y=40 with top padding 10 and scroll 25 gives 55, which selects the line
            // and then the character offset.
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // 利用布局对象进行文本的处理
            TopicReplyAdapter.ClickableImageSpan[] link = sText.getSpans(off, off,
                    TopicReplyAdapter.ClickableImageSpan.class);

            // A DOWN over a span is also consumed so the view keeps receiving the matching UP;
            // only UP triggers the click.
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // 文本点击处理事件
                    link[0].onClick(tView);
                }
                return true;
            }
        }
        // Touches that miss every span, and moves or cancels, return false so the view's normal
        // handling continues.
        return false;

    }
}
