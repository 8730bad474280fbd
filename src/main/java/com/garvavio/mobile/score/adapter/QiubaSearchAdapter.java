/*
 * Renders search results as list rows. getView sends rows whose view type is 1 to buildItemView
 * and all other rows to a base-class call, and each result row is bound from an InfoRecord. A
 * holder is created once per new row and recovered from recycled views. Every bind attaches a
 * fresh click listener that hands the record's name to the stored callback.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.model.InfoRecord;
import com.handmark.pulltorefresh.library.f_2;
import com.handmark.pulltorefresh.library.m;

import java.util.List;

/**
 * 搜索页面
 */
public class QiubaSearchAdapter extends f_2<InfoRecord> {

	/**
	 * Set once in the constructor and read by SearchItemClickListener when a row is tapped.
	 */
	ObjectCallback callback;

	public QiubaSearchAdapter(List<InfoRecord> datas, Context context,
			ObjectCallback callback, m pageListener) {
		super(datas, context, pageListener);
		this.callback = callback;
	}

	@Override
	public int getViewTypeCount() {
		// Two view types, matching the two branches in getView.
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemViewType(position) == 1 ? buildItemView(position,
				convertView) : ʿ();
	}

	public View buildItemView(int position, View convertView) {
		SearchViewHolder holder;
		// ListView recycles views per view type, so a convertView reaching this point came from
		// this branch and already carries a SearchViewHolder.
		if (convertView == null) {
			holder = inflateItemView();
		} else {
			holder = (SearchViewHolder) ViewHolder.fromView(convertView);
		}
		bindItem(holder, position);
		return holder.rootView;
	}

	/**
	 * 每次滚动时调用的函数
	 */
	private void bindItem(SearchViewHolder holder, int position) {

		InfoRecord item = ʽ(position);

		holder.nameView.setText(item.type);
		holder.userCountView.setText(item.url);
		holder.todayTopicView.setText(item.iconUrl);
		holder.descView.setText(item.summary);

		// The image address is the configured base URL with the record's code appended, and the
		// row position is passed to the image loader along with it.
		String imageUrl = ServerConfig.getConfiguredBaUrl() + item.code;

		CommonUtils.loadImageWithPlaceholder(holder.avatarView, imageUrl,
				position);

		// A new listener is attached on every bind, so a recycled row always reports the record it
		// currently shows.
		holder.rootView.setOnClickListener(new SearchItemClickListener(this,
				item));

	}

	/**
	 * inflateView创建新实例（每次调用 + new）。
	 */
	private SearchViewHolder inflateItemView() {

		View rootView = LayoutInflater.from(ˈ).inflate(
				R.layout.item_qiuba_search, null);

		SearchViewHolder holder = new SearchViewHolder(rootView);

		holder.nameView = (TextView) rootView.findViewById(R.id.tv_name);
		holder.userCountView = (TextView) rootView
				.findViewById(R.id.tv_userCount);
		holder.todayTopicView = (TextView) rootView
				.findViewById(R.id.tv_todayTopicCount);
		holder.descView = (TextView) rootView.findViewById(R.id.tv_desc);
		holder.avatarView = (ImageView) rootView.findViewById(R.id.img_user);

		return holder;
	}

	/**
	 * 这里是ViewHolder设计模式中一个用来表示View的holder
	 * 
	 * @see {@link ViewHolder} 用于优化ListView的性能。
	 */
	class SearchViewHolder extends ViewHolder {

		TextView nameView; // 名称

		TextView userCountView;// 用户数

		TextView todayTopicView; // 今日发贴

		TextView descView; // 描述

		ImageView avatarView; // 图片

		public SearchViewHolder(View rootView) {
			super(rootView);
		}

	}

}
