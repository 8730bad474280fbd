/*
 * Builds list rows for NewsItem records in two layouts picked by the constructor's type. Type 1
 * uses the ranking layout with an index, and type 2 uses the follow layout with remind and select
 * controls. getView sends view type 1 to getFollowView, which reuses or inflates a
 * FollowViewHolder and fills it in bindViewHolder. The static ScoreApplication.listMode is read on
 * each bind. Each button gets a small listener that reports the item and an action key through the
 * shared ObjectCallback.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.NewsItem;
import com.handmark.pulltorefresh.library.f_2;
import com.handmark.pulltorefresh.library.m;

import java.util.List;

public class FollowListAdapter extends f_2<NewsItem> {

	/**
	 * Type 1 gives the rank layout and index. Type 2 adds remind and select binding. Any other
	 * value gets the follow layout with neither.
	 */
	int type;
	
	/**
	 * Row listeners in this package read this through the adapter and call notifyObject with the
	 * item, an action key and a value.
	 */
	ObjectCallback listener;
	
	public FollowListAdapter(List<NewsItem> list, int type, Context context, m pageListener,
			ObjectCallback listener) {
		super(list, context, pageListener);
		
		this.type = type;
		
		this.listener = listener;
	}

	/**
	 * Two view types keep recycled convertViews of one kind from being handed back for the other
	 * kind.
	 */
	@Override
    public int getViewTypeCount() {
        return 2;
    }
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int viewType = getItemViewType(position);
		
		if (viewType == 1)
			return getFollowView(position, convertView);
		else
			return ʿ();
	}
	
	/**
	 * Binding runs for both new and recycled rows, so a reused row gets fresh text, visibility and
	 * listeners for this position.
	 */
	public View getFollowView(int position, View convertView) {
		View view;
		FollowViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = createViewHolder();
		} else {
			viewHolder = (FollowViewHolder) ViewHolder.fromView(convertView);
		}
		
		bindViewHolder(viewHolder, position);
		view = viewHolder.rootView;
		
		return view;
		
	}

	private FollowViewHolder createViewHolder() {
		int layout;
		if (type==1)
			layout = R.layout.guess_ranks_item;
		else
			layout = R.layout.guess_follows_item;
		
		View rawView = LayoutInflater.from(ˈ).inflate(layout, null);
		FollowViewHolder viewHolder = new FollowViewHolder(rawView);
		
		viewHolder.followView = (ImageView)rawView.findViewById(R.id.img_follow);
		viewHolder.indexView = (TextView)rawView.findViewById(R.id.tv_index);
		viewHolder.userAvatarView = (ImageView)rawView.findViewById(R.id.img_user);
		viewHolder.userView = (TextView)rawView.findViewById(R.id.tv_user);
		viewHolder.joinView = (TextView)rawView.findViewById(R.id.tv_join);
		viewHolder.resultView = (TextView)rawView.findViewById(R.id.tv_result);
		viewHolder.percentView = (TextView)rawView.findViewById(R.id.tv_percent);
		viewHolder.payoffPercentStrView = (TextView)rawView.findViewById(R.id.tv_payoffPercentStr);
		viewHolder.payoffPercentView = (TextView)rawView.findViewById(R.id.tv_payoffPercent);
		viewHolder.rssView = (TextView)rawView.findViewById(R.id.tv_rss);
		viewHolder.notifyView = (TextView)rawView.findViewById(R.id.tv_notify);
		viewHolder.rssGoingView = (TextView)rawView.findViewById(R.id.tv_rss_going);
		
		return viewHolder;
	}
	
	/**
	 * Field mapping: subtitle holds the rank, date fills userView, awayScore holds the percentage,
	 * info the payoff, color the subscription state and tag the reminder state.
	 */
	private void bindViewHolder(FollowViewHolder holder, int position) {
		NewsItem follow = ʽ(position);
		
		// A rank of 0 shows an empty index, and the same rank also picks the payoff colour below.
		int rank = CommonUtils.parseIntSafe(follow.getSubtitle());
		
		if (type==1)
			holder.indexView.setText(rank==0?"":rank+"");
		else if (type==2) {
			// Tag "1" means the reminder is on: white "已提醒" on the done background, and a click
			// reports notify "0". Otherwise black "提醒" is shown, and a click reports notify "1".
			if (follow.getTag().equals("1")) {
				CommonUtils.setBackgroundKeepPadding(holder.notifyView, R.drawable.bg_rss_done, R.drawable.bg_skin_yj);
				holder.notifyView.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.white));
				holder.notifyView.setText("已提醒");
				holder.notifyView.setOnClickListener(new NotifyOffListener(this, follow));
			} else {
				CommonUtils.setBackgroundKeepPadding(holder.notifyView, R.drawable.bg_rss, R.drawable.bg_skin_yj);
				holder.notifyView.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
				holder.notifyView.setText("提醒");
				holder.notifyView.setOnClickListener(new NotifyOnListener(this, follow));
			}
			
			// Selection is restored from the item, not the recycled view, so reused rows show the
			// right state.
			holder.followView.setSelected(follow.isSelected());
			holder.followView.setOnClickListener(new FollowSelectListener(this, holder, follow));
		}

		holder.joinView.setVisibility(follow.getStatus().equals("1")?View.VISIBLE:View.GONE);
		
		holder.userView.setText(follow.getDate());
		
		String mediaRoot = ServerConfig.getConfiguredDataUrl();
		// The league field is the image base when non-null and non-empty, otherwise the configured
		// data root, with the time field appended. For example, league "x/" and time "u.png" load
		// "x/u.png".
		String url = follow.getLeague()!=null && !follow.getLeague().equals("")
				? (follow.getLeague()) : mediaRoot;
		CommonUtils.loadImage(holder.userAvatarView, url+follow.getTime());
		
		String expertRank = (type==1 ? "竞猜:" : "")
				+ follow.getHomeTeam() + "场  ";
		
		// The count prefix is dropped in listMode 1 unless type is 1. The wrapped colour markup is
		// why Html.fromHtml is needed. For example, awayTeam 8 and homeScore 4 show 胜负:8/4.
		holder.resultView.setText(Html.fromHtml(
				(ScoreApplication.listMode==1 && type!=1 ? "" : expertRank)
				+ "胜负:"
				+ HtmlColors.wrapText(HtmlColors.ResultColor.win_g, follow.getAwayTeam())
				+ "/"
				+ HtmlColors.wrapText(HtmlColors.ResultColor.lose_g, follow.getHomeScore())
				));
		
		// Both branches set every visibility they toggle, so a recycled row does not keep the
		// other mode's state.
		if (ScoreApplication.listMode==2) {
			holder.payoffPercentView.setVisibility(View.VISIBLE);
			holder.percentView.setVisibility(View.GONE);
			
			if (type==1) {
				holder.payoffPercentStrView.setVisibility(View.VISIBLE);
				
				holder.rssGoingView.setVisibility(View.VISIBLE);
				holder.rssView.setVisibility(View.GONE);
			}
			
			// "12.5" shows "+12.5", while "-3" stays "-3".
			if (follow.getInfo().startsWith("-"))
				holder.payoffPercentView.setText(follow.getInfo());
			else
				holder.payoffPercentView.setText("+" + follow.getInfo());
			
			// Ranks 1 to 15 take the win colour, and rank 0 or above 15 is black.
			if (rank>0 && rank<=15)
				holder.payoffPercentView.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.win_g));
			else
				holder.payoffPercentView.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
		} else {
			holder.payoffPercentView.setVisibility(View.GONE);
			holder.percentView.setVisibility(View.VISIBLE);
			
			if (type==1) {
				holder.payoffPercentStrView.setVisibility(View.GONE);
				
				holder.rssGoingView.setVisibility(View.GONE);
				holder.rssView.setVisibility(View.VISIBLE);
			}
			// "%" is stripped only for parsing: "65%" is win-coloured and "59.9%" loss-coloured,
			// but the raw text is shown.
			if (CommonUtils.parseDoubleSafe(follow.getAwayScore().replaceAll("%", "")) >= 60d) {
				holder.percentView.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.win_g));
			} else {
				holder.percentView.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.lose_g));
			}
			holder.percentView.setText(follow.getAwayScore());
		}
		
		// Color "1" means subscribed, and a click reports rss_rank "0", otherwise "1". The target
		// is rssGoingView only for type 1 in listMode 2, the same view made visible above.
		if (follow.getColor().equals("1")) {
			CommonUtils.setBackgroundKeepPadding(type==1 && ScoreApplication.listMode==2 ? holder.rssGoingView : holder.rssView, R.drawable.bg_rss_done, R.drawable.bg_skin_yj);
			if (ScoreApplication.listMode==2 && type==1) {
				holder.rssGoingView.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.white));
				holder.rssGoingView.setText("已订阅");
				holder.rssGoingView.setOnClickListener(new RankUnsubscribeListener(this, follow));
			} else {
				holder.rssView.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.white));
				holder.rssView.setText("已订阅");
				holder.rssView.setOnClickListener(new RankUnsubscribeAltListener(this, follow));
			}
		} else {
			CommonUtils.setBackgroundKeepPadding(type==1 && ScoreApplication.listMode==2 ? holder.rssGoingView : holder.rssView, R.drawable.bg_rss, R.drawable.bg_skin_yj);
			if (ScoreApplication.listMode==2 && type==1) {
				holder.rssGoingView.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
				holder.rssGoingView.setText("订阅");
				holder.rssGoingView.setOnClickListener(new RankSubscribeListener(this, follow));
			} else {
				holder.rssView.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
				holder.rssView.setText("订阅");
				holder.rssView.setOnClickListener(new RankSubscribeAltListener(this, follow));
			}
		}
		
		holder.rootView.setOnClickListener(new GuessUserClickListener(this, follow));
	}

	class FollowViewHolder extends ViewHolder {
		
		ImageView followView, userAvatarView;
		TextView indexView;
		TextView userView, resultView, percentView, joinView, payoffPercentStrView, payoffPercentView;
		TextView rssGoingView, rssView, notifyView;
		
		public FollowViewHolder(View rootView) {
			super(rootView);
		}
	}
}
