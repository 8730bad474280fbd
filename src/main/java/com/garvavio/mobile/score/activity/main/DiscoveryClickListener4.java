/*
 * Tapping the view opens the stored AdEntry's link through CommonUtils.openLink, using its
 * description, tag, ad type and config, with the activity passed twice.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.model.AdEntry;

class DiscoveryClickListener4 implements View.OnClickListener {
	final DiscoveryActivity activity;
	/**
	 * Fixed per listener, so every view keeps the entry it was built with.
	 */
	final AdEntry item;
	DiscoveryClickListener4(DiscoveryActivity activity, AdEntry item) { this.activity = activity; this.item = item; }
	@Override
	public void onClick(View v) {
		CommonUtils.openLink(activity, item.getDesc(), item.getTag(), true, activity, item.adType, item.config);
	}
}
