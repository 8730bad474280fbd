/*
 * Builds rows for SwitchItem messages, passing the inflated message layout and a separately
 * inflated delete view to a_2, whose instance becomes the row root. getView sends view type 1 to
 * getMessageView, which reuses or creates a MessageViewHolder and rebinds it. Binding shows read
 * state, title and time, keeps a per-item select flag, and wires delete clicks to the
 * ObjectCallback given to the constructor.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.model.SwitchItem;
import com.handmark.pulltorefresh.library.f_2;
import com.handmark.pulltorefresh.library.m;
import com.handmark.pulltorefresh.library.swipelist.a_2;

import java.util.List;

public class MessageListAdapter extends f_2<SwitchItem> {

	/**
	 * MessageDeleteListener reads this through the adapter to report deletions.
	 */
	ObjectCallback listener;
	
	public MessageListAdapter(List<SwitchItem> list, Context context, ObjectCallback listener, m pageListener) {
		super(list, context, pageListener);
		
		this.listener = listener;
	}

	@Override
    public int getViewTypeCount() {
        return 2;
    }
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int viewType = getItemViewType(position);
		
		if (viewType == 1)
			return getMessageView(position, convertView);
		else
			return ʿ();
	}
	
	/**
	 * Rebinding on every call replaces all listeners, so a recycled row acts on the message now at
	 * this position.
	 */
	public View getMessageView(int position, View convertView) {
		View view;
		MessageViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = createViewHolder();
		} else {
			viewHolder = (MessageViewHolder) ViewHolder.fromView(convertView);
		}
		
		bindViewHolder(viewHolder, position);
		view = viewHolder.rootView;
		
		return view;
		
	}

	private MessageViewHolder createViewHolder() {
		View rawView = LayoutInflater.from(ˈ).inflate(R.layout.guess_msg_item, null);
		// The delete view is kept in the holder so each bind can attach a listener for the current
		// message.
		View deleteView = LayoutInflater.from(ˈ).inflate(R.layout.swipe_del_item, null);
		
		a_2 swipeLayout = 
				new a_2(rawView, deleteView, null, null);
		MessageViewHolder viewHolder = new MessageViewHolder(swipeLayout);
		
		viewHolder.deleteView = deleteView;
		
		viewHolder.statusView = (TextView)swipeLayout.findViewById(R.id.tv_status);
		viewHolder.titleView = (TextView)swipeLayout.findViewById(R.id.tv_title);
		viewHolder.timeView = (TextView)swipeLayout.findViewById(R.id.tv_addtime);
		viewHolder.selectView = (ImageView)swipeLayout.findViewById(R.id.img_select);
		
		return viewHolder;
	}
	
	private void bindViewHolder(MessageViewHolder holder, int position) {
		SwitchItem message = ʽ(position);
		// The select icon is restored from the item's enabled flag, which MessageSelectListener
		// updates on click.
		holder.selectView.setSelected(message.isEnabled());
		holder.selectView.setOnClickListener(new MessageSelectListener(this, holder, message));
	
		// text5 "1" means read: gray "已读" with the read icon. Otherwise the row shows red "未读"
		// with the unread icon. Skin icon variants are used when ClientSettings.isExtraModeOn() is
		// true.
		if (message.getText5().equals("1")) {
			holder.statusView.setText("已读");
			CommonUtils.setTextColorByTheme(holder.statusView, R.color.gray_feedback, R.color.white_skin_yj);
		
			int res = ClientSettings.isExtraModeOn()
					? R.drawable.icon_read_skin_yj
					: R.drawable.icon_read;
			CommonUtils.setCompoundDrawables(ˈ, holder.statusView, 0, res, 0, 0);
		} else {
			holder.statusView.setText("未读");
			CommonUtils.setTextColorByTheme(holder.statusView, R.color.red_guess, R.color.red_skin_yj);
		
			int res = ClientSettings.isExtraModeOn()
					? R.drawable.icon_unread_skin_yj
					: R.drawable.icon_unread;
			CommonUtils.setCompoundDrawables(ˈ, holder.statusView, 0, res, 0, 0);
		}
		
		holder.titleView.setText(message.getText3());
		holder.timeView.setText(CommonUtils.reformatDate(message.getText2(), "yyyy-MM-dd HH:mm:ss"));
		
		// This is rebuilt on each bind, so a recycled row deletes the message it now shows, not
		// the earlier one.
		holder.deleteView.setOnClickListener(new MessageDeleteListener(this, message));
	}

	/**
	 * rootView is the a_2 built in createViewHolder.
	 */
	class MessageViewHolder extends ViewHolder {
		
		TextView statusView, titleView, timeView;
		ImageView selectView;
		
		View deleteView;
		
		public MessageViewHolder(View rootView) {
			super(rootView);
		}
	}
}
