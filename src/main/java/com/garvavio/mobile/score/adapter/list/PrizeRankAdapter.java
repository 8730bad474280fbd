/*
 * Renders a prize ranking list in which each view type 1 row shows a rank number, avatar, user
 * name, profit and reward; all other view types come from ʿ(). getView hands type 1 rows to
 * getRankView. That method reuses the holder of a recycled view or inflates a fresh one, and
 * bindRank then fills it from the OddsRank returned by ʽ(position).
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
import com.handmark.pulltorefresh.library.k;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PrizeRankAdapter extends f_2<OddsRank> {
	public PrizeRankAdapter(List<OddsRank> items, Context context, k onPullListener) {
		super(items, context, onPullListener);
	}

	/**
	 * Two view types: 1 for a rank row, and any other built by ʿ().
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if(1 == this.getItemViewType(position))
			view = this.getRankView(position, convertView);
		else
			view = this.ʿ();
		return view;
	}

	/**
	 * A null convertView leads to inflating a new holder; otherwise the holder attached to the
	 * recycled view is reused and rebound.
	 */
	private View getRankView(int position, View convertView){
		RankViewHolder holder;
		if(convertView == null)
			holder = this.createRankHolder();
		else
			holder = (RankViewHolder)ViewHolder.fromView(convertView);
		bindRank(holder, position);
		return holder.rootView;
	}

	private void bindRank(RankViewHolder holder, int position){
		OddsRank oddsRank = this.ʽ(position);
		// Nothing is bound when ʽ gives null for the position.
		if(oddsRank == null)
			return;
		holder.sortView.setText(oddsRank.getRank());
		// The rank string is parsed as an integer, and ranks up to 3 get the top-three background:
		// "3" is highlighted, "4" gets the plain one. Both branches set a background, so a
		// recycled row never keeps the other one.
		if(Integer.valueOf(oddsRank.getRank()) <= 3)
			holder.sortView.setBackgroundResource(R.drawable.rank_sort_top3_bg);
		else
			holder.sortView.setBackgroundResource(R.drawable.rank_sort_tv_bg);
		CommonUtils.loadImage(holder.iconView, oddsRank.getLogoUrl());
		holder.userNameView.setText(oddsRank.getUserName());
		holder.profitView.setText(oddsRank.getProfit());
		// The reward is shown with a fixed unit text appended.
		holder.rewardView.setText(oddsRank.getReward() + "\u7403\u5e01");
	}

	/**
	 * Inflates the rank row without a parent and stores its five child views in a new holder.
	 */
	private RankViewHolder createRankHolder(){
		View v = LayoutInflater.from(ˈ).inflate(R.layout.prize_match_rank_item_layout, null);
		RankViewHolder holder = new RankViewHolder(v);
		holder.sortView = (TextView) v.findViewById(R.id.sort_view);
		holder.iconView = (CircleImageView) v.findViewById(R.id.img_icon);
		holder.userNameView = (TextView) v.findViewById(R.id.user_name_view);
		holder.profitView = (TextView) v.findViewById(R.id.profit_view);
		holder.rewardView = (TextView) v.findViewById(R.id.reward_view);
		return holder;
	}

	class RankViewHolder extends ViewHolder{
		TextView sortView;
		CircleImageView iconView;
		TextView userNameView;
		TextView profitView;
		TextView rewardView;

		public RankViewHolder(View rootView) {
			super(rootView);
		}
	}
}
