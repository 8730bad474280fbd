/*
 * Opens ChangeActivity through the guess index activity's openActivity helper when the view is
 * tapped.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.activity.guess.ChangeActivity;

class GuessChangeClickListener implements View.OnClickListener
{
	final GuessIndexActivity activity;

	GuessChangeClickListener(GuessIndexActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.openActivity(ChangeActivity.class);
	}
}
