/*
 * Hides the follow tip, records when a logged-in user opened the follow screen, then opens
 * GuessFollow.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.event.SessionManager;
import com.garvavio.mobile.score.activity.guess.GuessFollow;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.CommonUtils;

// 竞猜跟随
class GuessFollowClickListener implements View.OnClickListener
{
	final GuessIndexActivity activity;

	GuessFollowClickListener(GuessIndexActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.followTipText.setVisibility(View.GONE);

		// With no current user nothing is stored, but the screen still opens.
		if (SessionManager.getCurrentUser() != null)
		{
			// The key joins a fixed prefix, the list mode and the user's sequence id, so each user
			// and mode keeps its own timestamp.
			String key2 = "20160816_" + ScoreApplication.listMode + "_" + SessionManager.getCurrentUser().getSequenceId();
			ScoreApplication.putSharedString(activity, key2, CommonUtils.currentTimestamp());
		}

		activity.openActivity(GuessFollow.class);
	}
}
