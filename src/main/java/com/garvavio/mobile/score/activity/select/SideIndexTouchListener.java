/*
 * Maps a touch on the side index to one entry of items by dividing the y position by itemHeight.
 * The index is clamped to the list, and on down or move the entry is passed to the activity's
 * onShow.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * 公司选择页右侧索引触摸监听器。
 *
 * 它是 `SelectOPCompanyActivity` 使用的事件类，负责响应右侧字母索引操作。
 */
class SideIndexTouchListener implements View.OnTouchListener {

    final SelectOPCompanyActivity activity;
    final int itemHeight;
    final int itemCount;
    final List items;

    SideIndexTouchListener(SelectOPCompanyActivity activity, int itemHeight, int itemCount, List items) {
        this.activity = activity;
        this.itemHeight = itemHeight;
        this.itemCount = itemCount;
        this.items = items;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // The cast applies to getY() before integer division: y 95.7 becomes 95, and 95 / 30 gives
        // index 3. itemHeight must not be zero, or the division throws.
        int itemIndex = (int) event.getY() / itemHeight;

        // Touches below the last row give the last index; rows far above the top give 0.
        if (itemIndex >= itemCount) {
            itemIndex = itemCount - 1;
        } else if (itemIndex < 0) {
            itemIndex = 0;
        }
        // Only down and move show a letter; up and cancel are consumed without effect.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            String letter = (String) items.get(itemIndex);
            activity.onShow(letter);
        }
        // Returning true consumes ACTION_DOWN, which keeps the following move events coming to
        // this listener.
        return true;
    }
}
