/*
 * Opens the stored AdEntry's link on tap. Its description, tag, ad type and config go to
 * CommonUtils.openLink along with the activity, which is passed twice.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.model.AdEntry;

class DiscoveryClickListener5 implements View.OnClickListener {
	final DiscoveryActivity activity;
	/**
	 * Captured when built, so each view opens its own entry.
	 */
	final AdEntry item;
	DiscoveryClickListener5(DiscoveryActivity activity, AdEntry item) { this.activity = activity; this.item = item; }
	@Override
	public void onClick(View v) {
		CommonUtils.openLink(activity, item.getDesc(), item.getTag(), true, activity, item.adType, item.config);
	}
}
