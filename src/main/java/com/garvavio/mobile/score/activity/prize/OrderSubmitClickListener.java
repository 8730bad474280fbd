/*
 * Validates the points typed in the order dialog and, when they fall within the activity's range,
 * submits a bet for the chosen option through a network task.
 */
package com.garvavio.mobile.score.activity.prize;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.DateStrUtils;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.constants.MatchStatusFilter;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.network.ApiUrls;

class OrderSubmitClickListener implements OnClickListener {
    final GuessPlayingActivity activity;
    final EditText pointsEdit;
    final GuessPlayingActivity.GuessOption option;

    OrderSubmitClickListener(GuessPlayingActivity activity, EditText pointsEdit, GuessPlayingActivity.GuessOption option) {
        this.activity = activity;
        this.pointsEdit = pointsEdit;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        String money = pointsEdit.getText().toString();
        if (DateStrUtils.isEmpty(money)) {
            ToastUtils.show(activity, "请输入积分");
        } else if (Integer.valueOf(money) < activity.minPoints || Integer.valueOf(money) > activity.maxPoints) {
            ToastUtils.show(activity, "输入积分范围在" + activity.minPoints + "-" + activity.maxPoints);
        } else {
            // Live matches are sent with match type 1, all others with 0.
            int matchType = MatchStatusFilter.ONGOING.equals(Zq_Match.getMatchStatus(activity.status)) ? 1 : 0;
            int betCode = activity.getBetCode(option.betType, option.sideLabel);
            // Handicap text loses its parentheses before parsing, so "(0.5)" becomes 0.5.
            String pankou = option.pankouText.toString().replace("(", "").replace(")", "");
            float betValue = Float.valueOf(pankou);
            String matchStatusTxt = activity.getStatusDisplay();
            // The score strings are parsed as integers here, so the activity's scoreHome and
            // scoreGuest must hold plain numbers.
            new CachedTextNetworkTask(activity, 0, "submitOrder", "", ApiUrls.getAwardSubmitUrl(matchType,
                    activity.matchId, betCode, Integer.valueOf(money), betValue, option.getHomeOdds(), option.getGuestOdds(), matchStatusTxt,
                    Integer.valueOf(activity.scoreHome), Integer.valueOf(activity.scoreGuest))).execute();
        }
    }
}
