/*
 * Tapping the view calls the guess index activity's openPrizeMatch; this listener holds no other
 * logic.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

class GuessIndexRefreshClickListener implements View.OnClickListener
{
	final GuessIndexActivity activity;

	GuessIndexRefreshClickListener(GuessIndexActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.openPrizeMatch();
	}
}
