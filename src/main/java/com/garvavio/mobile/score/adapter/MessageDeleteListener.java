/*
 * Click handler for a message row's delete view. It reports the SwitchItem to the adapter's
 * callback as "delete", with text1 as the value.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.SwitchItem;

class MessageDeleteListener implements View.OnClickListener {

		final MessageListAdapter adapter;
		final SwitchItem message;
		
		MessageDeleteListener(MessageListAdapter adapter, SwitchItem message) {
			this.adapter = adapter;
			this.message = message;
		}
		
		@Override
		public void onClick(View v) {
			adapter.listener.notifyObject(message, "delete", message.getText1());
		}
	}
