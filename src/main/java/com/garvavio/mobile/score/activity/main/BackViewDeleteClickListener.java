/*
 * Opens an OK/Cancel dialog. OK hands the work to BackViewDeleteConfirmListener, which keeps this
 * listener to reach the activity, and Cancel passes a null listener.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;

// Asks for confirmation before deleting back-view matches
class BackViewDeleteClickListener implements View.OnClickListener {
	/**
	 * Read by the confirm listener through its parent reference.
	 */
	final BackViewActivity activity;
	BackViewDeleteClickListener(BackViewActivity activity) { this.activity = activity; }
	@Override
	public void onClick(View view) {
		new SimpleDialogBuilder(activity)
				.setMessage(activity.getResString(R.string.sure_to_delete_backview))
				.addButton(activity.getResString(R.string.ok), new BackViewDeleteConfirmListener(this))
				.addButton(activity.getResString(R.string.cancl), null)
				.create()
				.show();
	}
}
