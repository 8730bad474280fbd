/*
 * Selects every pankou option: each button is marked, each item's odds are added to
 * selectedPanKouSet and the count drops to 0.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.View;
import android.widget.Button;

import com.garvavio.mobile.score.model.OddsItem;

/**
 * 盘口全选事件监听器。
 *
 * 它是 `SelectPanKouActivity` 使用的事件类，负责响应盘口选择页面的操作。
 */
class PanKouSelectAllListener implements View.OnClickListener {

    final SelectPanKouActivity activity;

    PanKouSelectAllListener(SelectPanKouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 先清空，避免已选中的盘口被重复加入
        activity.selectedPanKouSet.clear();
        // One index serves both arrays, so button i must belong to panKouItems.get(i).
        for (int i = 0; i < activity.panKouItems.size(); i++) {
            Button button = activity.panKouButtons[i];
            button.setSelected(true);
            OddsItem oddsItem = activity.panKouItems.get(i);
            activity.selectedPanKouSet.add(oddsItem.getOdds());
        }
        // 0 is the opposite end from the clear action's totalCount.
        activity.setSelectedCount(0);
    }
}
