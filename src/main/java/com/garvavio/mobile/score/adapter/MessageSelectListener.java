/*
 * Flips a message row's select icon and stores the new state as the SwitchItem's enabled flag.
 * bindViewHolder reads that flag back when the row is rebound.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.SwitchItem;

class MessageSelectListener implements View.OnClickListener {

		final MessageListAdapter adapter;
		final SwitchItem message;
		final MessageListAdapter.MessageViewHolder holder;
		
		MessageSelectListener(MessageListAdapter adapter, MessageListAdapter.MessageViewHolder holder, SwitchItem message) {
			this.adapter = adapter;
			this.holder = holder;
			this.message = message;
		}

		@Override
		public void onClick(View v) {
			holder.selectView.setSelected(!holder.selectView.isSelected());
			message.setEnabled(holder.selectView.isSelected());
		}
	}
