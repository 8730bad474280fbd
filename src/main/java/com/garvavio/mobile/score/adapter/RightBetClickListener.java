/*
 * Right-button counterpart of LeftBetClickListener: each type maps to the even code one above the
 * left button's. For example, a type-3 row sends "2" here and "1" from the left button.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.ListItem;

class RightBetClickListener implements View.OnClickListener {

	final GuessListAdapter adapter;
	final ListItem item;
	final int itemType;

	RightBetClickListener(GuessListAdapter adapter, int itemType, ListItem item) {
		this.adapter = adapter;
		this.itemType = itemType;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// Map the item type to the option code of the right button
		String sType = "";
		if(itemType == 1 || itemType == 3){
			sType = "2";
		}else if(itemType == 2 || itemType == 4){
			sType = "4";
		}else if(itemType == 5){
			sType = "6";
		}else if(itemType == 6){
			sType = "8";
		}
		// Title, time and both odds are sent exactly as on the left; only the option code differs.
		adapter.listener.notifyPayment(item.itemType, item.getTitle(), item.getTime(), sType, adapter.displayMode, item.getSubtitle(), item.getStatus(), "");
	}

}
