/*
 * Opens the link of one AdEntry when its view is tapped. It passes the entry's description, tag,
 * ad type and config to CommonUtils.openLink, with the activity passed twice.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.model.AdEntry;

class DiscoveryClickListener1 implements View.OnClickListener {
	final DiscoveryActivity activity;
	/**
	 * Captured at construction, so each view keeps its own entry.
	 */
	final AdEntry item;
	DiscoveryClickListener1(DiscoveryActivity activity, AdEntry item) { this.activity = activity; this.item = item; }
	@Override
	public void onClick(View v) {
		CommonUtils.openLink(activity, item.getDesc(), item.getTag(), true, activity, item.adType, item.config);
	}
}
