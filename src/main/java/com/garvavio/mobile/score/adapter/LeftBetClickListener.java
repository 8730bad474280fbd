/*
 * Handles a tap on the left bet button of a two-button guess row by mapping the row's item type to
 * an odd option code and sending it, with the item's title, time and both odds, to the adapter's
 * ScoreListener.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.ListItem;

class LeftBetClickListener implements View.OnClickListener {

	final GuessListAdapter adapter;
	final ListItem item;
	final int itemType;

	LeftBetClickListener(GuessListAdapter adapter, int itemType, ListItem item) {
		this.adapter = adapter;
		this.itemType = itemType;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// Map the item type to the option code of the left button
		String sType = "";
		if(itemType == 1 || itemType == 3){
			sType = "1";
		}else if(itemType == 2 || itemType == 4){
			sType = "3";
		}else if(itemType == 5){
			sType = "5";
		}else if(itemType == 6){
			sType = "7";
		}
		// displayMode is read from the adapter at click time; any type outside 1 to 6 sends an
		// empty code.
		adapter.listener.notifyPayment(item.itemType, item.getTitle(), item.getTime(), sType, adapter.displayMode, item.getSubtitle(), item.getStatus(), "");
	}

}
