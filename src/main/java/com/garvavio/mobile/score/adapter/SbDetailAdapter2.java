/*
 * Lists odds detail rows built from Json_SBDetail records. getView routes view types 1 and 2 to
 * getView2 on a new SbDetailBinding, whose createHolder and bindView supply the row; other types
 * are built from R.layout.empty. bindView compares each record with the one after it to style the
 * odds, hides the odds columns when the record is closed, and formats the time according to the
 * client type. When clientType is 2 the time goes through formatUnixTime, otherwise through
 * reformatDate. A score containing "-" shows only HH:mm.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.ZebraRowRenderer;
import com.garvavio.mobile.score.model.json.Json_SBDetail;
import com.handmark.pulltorefresh.library.f_2;
import com.handmark.pulltorefresh.library.k;

import java.util.List;

/**
 * 赔率明细列表
 */
public class SbDetailAdapter2 extends f_2<Json_SBDetail> {

	/**
	 * Selects the handicap styling: modes 1 and 2 make bindView pass isTeamEuro as true to
	 * bindCompareText, and any other value passes false.
	 */
	int mode;//显示的模式

	public SbDetailAdapter2( Context context, List<Json_SBDetail> list, k listener,int mode) {
		super(list, context, listener);
		this.mode=mode;
	}

	@Override
	public int getViewTypeCount() {
		// Three view types: 1 and 2 share the detail row, and the rest use the empty layout.
		return 3;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int viewType = getItemViewType(position);
		// SbDetailBinding holds no fields, so creating one per call shares nothing between rows.
		if( viewType == 1 || viewType == 2 )
			return new SbDetailBinding().getView2( 0, position, convertView );
		else
			return ʾ( R.layout.empty );
	}

	class SbDetailBinding extends ZebraRowRenderer {

		@Override
		public void bindView(ViewHolder vh, int rowIndex, int bindIndex) {
			SbDetailViewHolder holder = (SbDetailViewHolder) vh;
			Json_SBDetail item = SbDetailAdapter2.this.ʽ(bindIndex);

			// This stays empty for half-time entries and is filled only in the else branch.
			String lastShowTime="";//最后一个显示的时间文本

			Json_SBDetail nextItem;
			// The next record is the comparison baseline; the final row (bindIndex == size - 1)
			// uses itself, so its odds compare as equal.
			if (bindIndex < SbDetailAdapter2.this.ˆ.size() - 1)
				nextItem = SbDetailAdapter2.this.ʽ(bindIndex + 1);
			else
				nextItem = item;

			String minuteText=item.HappenTime;
			holder.minuteView.setText(minuteText);
			
			// A minute text containing 中 gets the half-time colours and is shown unchanged.
			if(minuteText.contains("中"))
				//半场时的颜色
				CommonUtils.setTextColorByTheme(holder.minuteView,R.color.half_score,R.color.dark_blue);
			else
			{
				// One leading zero is stripped, so "05" becomes "5"; when clientType is 1 and the
				// result is non-empty, an apostrophe is appended, giving "5'".
				lastShowTime=minuteText.replaceAll("^0", "");

				if (ScoreApplication.clientType==1&&!lastShowTime.equals(""))
					holder.minuteView.setText(lastShowTime+"'");
				CommonUtils.setTextColorByTheme(holder.minuteView,R.color.red, R.color.red_skin_yj);
			}
			
			
			holder.scoreView.setText(item.Score);
			// A record counts as closed when IsClosed is either 封 or "true"; the three odds views
			// are then hidden and the 封 label is shown instead.
			if (("封".equals(item.IsClosed))||("true".equals(item.IsClosed))) {
				holder.homeOddsView.setVisibility(View.GONE);
				holder.panKouView.setVisibility(View.GONE);
				holder.awayOddsView.setVisibility(View.GONE);
				holder.fengView.setVisibility(View.VISIBLE);
				holder.fengView.setText("封");

			} else {// 这里是封以外的

				// Every visibility is set in both branches because a recycled row may have shown a
				// closed record before.
				holder.homeOddsView.setVisibility(View.VISIBLE);
				holder.panKouView.setVisibility(View.VISIBLE);
				holder.awayOddsView.setVisibility(View.VISIBLE);

				holder.fengView.setVisibility(View.GONE);

				// Modes 1 and 2 turn on the isTeamEuro flag for the handicap text; for example,
				// mode 3 gives false.
				boolean isTeamEuro=mode==1||mode==2?true:false;

				// 主队赔率
				CommonUtils.setCompareText(holder.homeOddsView,
						item.HomeOdds, nextItem.HomeOdds);
				// 盘口
				CommonUtils.bindCompareText(holder.panKouView,
						item.PanKou, nextItem.PanKou, false,isTeamEuro);
				// 客队
				CommonUtils.setCompareText(holder.awayOddsView,
						item.AwayOdds, nextItem.AwayOdds);

			}
			// 设置时间的显示，如果比分的格式带了“-”只显示时间
			if (ScoreApplication.clientType==2)
				holder.timeView.setText(CommonUtils.formatUnixTime(
						item.ModifyTime,
						item.Score.contains("-") ? "HH:mm" : "MM-dd HH:mm"));
			else
				holder.timeView.setText(CommonUtils.reformatDate(
						item.ModifyTime,
						item.Score.contains("-") ? "HH:mm" : "MM-dd HH:mm"));

			// Row styling for bindIndex runs last, after every view has been filled.
			applyRowStyle( holder, bindIndex, false );
		}

		@Override
		public ViewHolder createHolder() {
			// createHolder delegates to inflateHolder, which returns the concrete
			// SbDetailViewHolder type that bindView casts back to.
			return inflateHolder();
		}

		public SbDetailViewHolder inflateHolder() {
			// Each call inflates a new row and looks up all seven views once.
			View rootView = SbDetailAdapter2.this.ʾ( R.layout.fenxi_zq_sbdetail_item );
			SbDetailViewHolder holder = new SbDetailViewHolder( rootView );

			holder.minuteView = (TextView) rootView.findViewById(R.id.tv_minute);

			holder.scoreView = (TextView) rootView.findViewById(R.id.tv_score);
			holder.homeOddsView = (TextView) rootView.findViewById(R.id.tv_odds_home);
			holder.panKouView = (TextView) rootView.findViewById(R.id.tv_odds_pankou);
			holder.awayOddsView = (TextView) rootView.findViewById(R.id.tv_odds_away);
			holder.fengView = (TextView) rootView.findViewById(R.id.tv_feng);
			holder.timeView = (TextView) rootView.findViewById(R.id.tv_time);

			return holder;
		}
	}

	/**
	 * Caches the seven text views of one odds row, so bindView avoids repeated findViewById calls.
	 */
	private class SbDetailViewHolder extends ViewHolder {
		public TextView minuteView;
		public TextView scoreView;
		public TextView homeOddsView;
		public TextView panKouView;
		public TextView awayOddsView;
		public TextView fengView;
		public TextView timeView;

		public SbDetailViewHolder( View rootView ) {
			super( rootView );
		}
	}
}
