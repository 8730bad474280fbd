/*
 * Array adapter for a menu-style list in which each MoreItem carries three resource ids: a row
 * background, an icon and a label string. getView wraps the inflated layout in a RelativeLayout
 * the first time, reuses that wrapper afterwards, then applies the resources of the item at that
 * position.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ResourceUtils;

import java.util.List;

public class MoreItemAdapter extends ArrayAdapter<MoreItemAdapter.MoreItem> {
	private int layoutResID;
	private List<MoreItem> items;

	public MoreItemAdapter(Context context, int layoutResourceID,
			List<MoreItem> items) {
		super(context, layoutResourceID, items);
		this.layoutResID = layoutResourceID;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RelativeLayout itemView;
		if (null == convertView) {
			itemView = new RelativeLayout(getContext());
			// The layout is inflated into a new RelativeLayout with attachToRoot true, so the
			// returned row is that wrapper. This is why a recycled convertView can be cast back to
			// RelativeLayout.
			LayoutInflater li = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			li.inflate(layoutResID, itemView, true);
		} else {
			itemView = (RelativeLayout) convertView;
		}

		// Child views are looked up by id on each call rather than cached.
		TextView tvLabel = (TextView) itemView
				.findViewById(R.id.more_item_textview1);
		ImageView imgIcon = (ImageView) itemView
				.findViewById(R.id.more_itme_imageview);
		
		// The row background and icon are set as background resources, and the label id is
		// resolved through ResourceUtils. All three come from the item at this position in the
		// list given to the constructor.
		itemView.setBackgroundResource(items.get(position).backgroundResId);
		tvLabel.setText(ResourceUtils.getString(getContext(),
				items.get(position).labelResId));
		imgIcon.setBackgroundResource(items.get(position).iconResId);
		return itemView;
	}

	static class MoreItemHolder {
		TextView label;
		ImageView icon;
	}

	/**
	 * Value holder for three resource ids, set once in the constructor.
	 */
	public static class MoreItem {

		public MoreItem(int backgroundResId, int iconResId, int labelResId) {
			super();
			this.backgroundResId = backgroundResId;
			this.iconResId = iconResId;
			this.labelResId = labelResId;
		}
		int backgroundResId;
		int iconResId;
		int labelResId;
		
	}
}
