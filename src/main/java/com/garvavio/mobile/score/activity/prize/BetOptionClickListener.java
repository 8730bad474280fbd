/*
 * Handles taps on a bet option in the guessing screen, running a fixed chain of checks before
 * opening the order dialog for the tapped option.
 */
package com.garvavio.mobile.score.activity.prize;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.constants.MatchStatusFilter;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.network.NetworkInfoHelper;
import com.garvavio.mobile.score.event.SessionManager;

class BetOptionClickListener implements OnClickListener {
    final GuessPlayingActivity activity;

    BetOptionClickListener(GuessPlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Guards run in this order and each one ends the tap: no network shows a toast, no user
        // opens login, a user who has not joined is sent to the rules screen for a result under
        // ruleRequestCode, and a finished match shows its status text.
        if (!NetworkInfoHelper.isNetworkConnected(activity)) {
            ToastUtils.show(activity, "网络异常,请检查网络!");
            return;
        }
        if (SessionManager.getCurrentUser() == null) {
            activity.openActivity(LoginActivity.class);
            return;
        }

        if (!SessionManager.getCurrentUser().joined) {
            Intent intent = new Intent(activity, RuleActivity.class);
            activity.startActivityForResult(intent, activity.ruleRequestCode);
            return;
        }

        if (MatchStatusFilter.FINISH.equals(Zq_Match.getMatchStatus(activity.status))) {
            ToastUtils.show(activity, "赛事" + Zq_Match.statusTextFor(activity.status));
            return;
        }

        if (v.getTag() instanceof GuessPlayingActivity.GuessOption) {
            GuessPlayingActivity.GuessOption option = (GuessPlayingActivity.GuessOption) v.getTag();

            // Only one option stays selected: the previous selection is cleared first, and the
            // dismiss listener clears it again when the dialog closes.
            activity.clearSelection();
            v.setSelected(true);
            if (option != null) {
                activity.showOrderDialog(option);
            }
        }
    }
}
