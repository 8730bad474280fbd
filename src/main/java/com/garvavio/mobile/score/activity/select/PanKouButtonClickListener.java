/*
 * Toggles one pankou option button. It reads the OddsItem from the button's tag and adds or
 * removes its odds in selectedPanKouSet. selectedCount moves the opposite way by the item's count,
 * then the button flips and the new count is shown.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.View;
import android.widget.Button;

import com.garvavio.mobile.score.model.OddsItem;

/**
 * 盘口按钮点击监听器。
 *
 * 它是 `SelectPanKouActivity` 使用的事件类，负责响应盘口选择页面的操作。
 */
class PanKouButtonClickListener implements View.OnClickListener {

    final SelectPanKouActivity activity;

    PanKouButtonClickListener(SelectPanKouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Button button = (Button) v;
        OddsItem oddsItem = (OddsItem) button.getTag();
        // Buttons without an OddsItem tag are ignored.
        if (oddsItem != null) {

            int count = oddsItem.getCount();
            // The state is read before the flip: deselecting an item with count 5 while
            // selectedCount is 20 gives 25.
            if (button.isSelected()) {
                activity.selectedPanKouSet.remove(oddsItem.getOdds());
                activity.selectedCount += count;
            } else {
                activity.selectedPanKouSet.add(oddsItem.getOdds());
                activity.selectedCount -= count;
            }

            button.setSelected(!button.isSelected());
            activity.setSelectedCount(activity.selectedCount);
        }
    }
}
