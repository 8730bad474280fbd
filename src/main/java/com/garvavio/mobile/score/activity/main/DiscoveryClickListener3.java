/*
 * On tap, forwards the stored AdEntry's description, tag, ad type and config to
 * CommonUtils.openLink, passing the activity in two argument positions.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.model.AdEntry;

class DiscoveryClickListener3 implements View.OnClickListener {
	final DiscoveryActivity activity;
	/**
	 * Bound at construction, giving each view its own entry.
	 */
	final AdEntry item;
	DiscoveryClickListener3(DiscoveryActivity activity, AdEntry item) { this.activity = activity; this.item = item; }
	@Override
	public void onClick(View v) {
		CommonUtils.openLink(activity, item.getDesc(), item.getTag(), true, activity, item.adType, item.config);
	}
}
