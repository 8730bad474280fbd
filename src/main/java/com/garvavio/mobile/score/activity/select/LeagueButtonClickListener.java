package com.garvavio.mobile.score.activity.select;

import android.view.View;
import android.widget.Button;

import com.garvavio.mobile.score.model.League;

/**
 * 联赛按钮点击监听器。
 *
 * 它是 `SelectLeagueActivity` 使用的事件类，负责响应联赛选择控件。
 */
class LeagueButtonClickListener implements View.OnClickListener {

    final SelectLeagueActivity activity;

    LeagueButtonClickListener(SelectLeagueActivity activity) {
        this.activity = activity;
    }

    /**
     * Tags without a League are ignored. The state is read before the flip, so hiddenCount moves
     * opposite to selectedIds: removing a key adds the league's count, and adding a key subtracts
     * it.
     */
    @Override
    public void onClick(View v) {
        Button button = (Button) v;
        League league = (League) button.getTag();
        if (league != null) {
            int count = league.getCount();
            if (button.isSelected()) {
                activity.selectedIds.remove(league.id);
                activity.hiddenCount += count;
            } else {
                activity.selectedIds.add(league.id);
                activity.hiddenCount -= count;
            }

            button.setSelected(!button.isSelected());
            activity.setHiddenCount(activity.hiddenCount);
        }
    }
}
