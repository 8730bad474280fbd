/*
 * Deselects every pankou button, empties selectedPanKouSet and resets the count to totalCount.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.View;
import android.widget.Button;

/**
 * 盘口清空事件监听器。
 *
 * 它是 `SelectPanKouActivity` 使用的事件类，负责响应盘口选择页面的操作。
 */
class PanKouClearListener implements View.OnClickListener {

    final SelectPanKouActivity activity;

    PanKouClearListener(SelectPanKouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The loop runs to panKouItems.size() but indexes panKouButtons, so there must be at least
        // as many buttons as items.
        for (int i = 0; i < activity.panKouItems.size(); i++) {
            Button button = activity.panKouButtons[i];
            button.setSelected(false);
        }
        activity.selectedPanKouSet.clear();
        activity.setSelectedCount(activity.totalCount);
    }
}
