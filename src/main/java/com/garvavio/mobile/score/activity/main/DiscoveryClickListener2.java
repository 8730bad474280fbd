/*
 * Opens one AdEntry's link on tap by handing its description, tag, ad type and config to
 * CommonUtils.openLink, with the activity given twice.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.model.AdEntry;

class DiscoveryClickListener2 implements View.OnClickListener {
	final DiscoveryActivity activity;
	/**
	 * Set once per listener, so each view opens its own entry.
	 */
	final AdEntry item;
	DiscoveryClickListener2(DiscoveryActivity activity, AdEntry item) { this.activity = activity; this.item = item; }
	@Override
	public void onClick(View v) {
		CommonUtils.openLink(activity, item.getDesc(), item.getTag(), true, activity, item.adType, item.config);
	}
}
