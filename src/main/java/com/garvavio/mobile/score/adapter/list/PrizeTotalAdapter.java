/*
 * Renders a total-prize ranking list in which each view type 1 row shows a rank number, avatar,
 * user name and reward count; other view types come from ʿ(). getView routes type 1 rows to
 * getTotalView. That method reuses a recycled row's holder or inflates a new one, and bindTotal
 * then fills it from the OddsRank given by ʽ(position).
 */
package com.garvavio.mobile.score.adapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.OddsRank;
import com.handmark.pulltorefresh.library.f_2;
import com.handmark.pulltorefresh.library.m;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PrizeTotalAdapter extends f_2<OddsRank>{
	public PrizeTotalAdapter(List<OddsRank> items, Context context, m pageListener) {
		super(items, context, pageListener);
	}

	/**
	 * Two view types: 1 for a total row, and any other built by ʿ().
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if(1 == this.getItemViewType(position))
			view = this.getTotalView(position, convertView);
		else
			view = this.ʿ();
		return view;
	}

	/**
	 * A null convertView leads to inflating a new holder; otherwise the recycled view's holder is
	 * fetched back and rebound.
	 */
	private View getTotalView(int position, View convertView){
		TotalViewHolder holder;
		if(convertView == null)
			holder = this.createTotalHolder();
		else
			holder = (TotalViewHolder)ViewHolder.fromView(convertView);
		bindTotal(holder, position);
		return holder.rootView;
	}

	private void bindTotal(TotalViewHolder holder, int position){
		OddsRank oddsRank = this.ʽ(position);
		// Nothing is bound when ʽ gives null for the position.
		if(oddsRank == null)
			return;
		holder.sortView.setText(oddsRank.getRank());
		// The rank string is parsed as an integer; ranks up to 3 get the top-three background and
		// higher ranks the plain one, so "2" is highlighted and "10" is not.
		if(Integer.valueOf(oddsRank.getRank()) <= 3)
			holder.sortView.setBackgroundResource(R.drawable.rank_sort_top3_bg);
		else
			holder.sortView.setBackgroundResource(R.drawable.rank_sort_tv_bg);
		CommonUtils.loadImage(holder.iconView, oddsRank.getLogoUrl());
		holder.userNameView.setText(oddsRank.getUserName());
		// The reward count string is shown as given, with no unit added.
		holder.rewardCountView.setText(oddsRank.getRewardCount());
	}

	/**
	 * Inflates the total row without a parent and stores its four child views in a new holder.
	 */
	private TotalViewHolder createTotalHolder(){
		View v = LayoutInflater.from(ˈ).inflate(R.layout.prize_match_rank_item_total_layout, null);
		TotalViewHolder holder = new TotalViewHolder(v);
		holder.sortView = (TextView) v.findViewById(R.id.sort_view);
		holder.iconView = (CircleImageView) v.findViewById(R.id.img_icon);
		holder.userNameView = (TextView) v.findViewById(R.id.user_name_view);
		holder.rewardCountView = (TextView) v.findViewById(R.id.reward_count_view);
		return holder;
	}

	class TotalViewHolder extends ViewHolder{
		TextView sortView;
		CircleImageView iconView;
		TextView userNameView;
		TextView rewardCountView;

		public TotalViewHolder(View rootView) {
			super(rootView);
		}
	}
}
