/*
 * Builds the rows of a live match list. getView picks one of three row kinds by view type, and for
 * match rows it reuses or inflates a MatchViewHolder and fills it from the Lq_Match at that
 * position. When a score has just changed, bindMatch highlights the scoring side and posts a
 * delayed message to the RealtimeMatchHandler held in handler. That handler clears the match's
 * scoreChanged flag and redraws the list, so the next bind removes the highlight. Tapping the
 * match code toggles its selected look and reports the match id through the ErrorCallback held in
 * listener.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.ErrorCallback;
import com.garvavio.mobile.score.callback.RefreshCallback;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ResourceUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.widget.DashedLine;
import com.garvavio.mobile.score.widget.TeamView_Lq;
import com.handmark.pulltorefresh.library.f_2;
import com.handmark.pulltorefresh.library.k;

import java.util.Date;
import java.util.List;

public class LqRealtimeMatchAdapter extends f_2<Lq_Match>
		implements
			RefreshCallback {

	/**
	 * Receives the match id when a row's match code is tapped; see MatchSelectClickListener.
	 */
	ErrorCallback listener;

	public LqRealtimeMatchAdapter(List<Lq_Match> list, Context act,
			ErrorCallback errCallback, k onPullListener) {
		super(list, act, onPullListener);
		this.listener = errCallback;
	}

	/**
	 * Android requires every value from getItemViewType to fall between 0 and this count minus
	 * one. getView handles types 1 and 2 and treats any other type as the trailing row.
	 */
	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		// 1: 广告行, 2: 比赛行, 其他: 结尾行
		switch (type) {
			case 1 :
				// The recycled convertView is not passed on, so ad rows are built without it.
				return CommonUtils.createAdView(ˈ,
						((Lq_Match) ʽ(position)).adEntry, this);
			case 2 :
				return getMatchView(position, convertView);
		}
		return ʿ();
	}

	public View getMatchView(int position, View convertView) {
		MatchViewHolder holder;
		// A recycled view is cast straight to a match row's holder. This relies on ListView
		// handing back only views of the same view type.
		if (convertView == null) {
			holder = createViewHolder();
		} else {
			holder = (MatchViewHolder) ViewHolder.fromView(convertView);
		}
		bindMatch(holder, position);
		return holder.rootView;
	};

	/**
	 * Inflates the match row layout without a parent and caches its child views in a new holder,
	 * so later binds skip findViewById.
	 */
	private MatchViewHolder createViewHolder() {
		View convertView = LayoutInflater.from(ˈ).inflate(
				R.layout.realtime_match_item_lq, null);
		MatchViewHolder holder = new MatchViewHolder(convertView);
		holder.wordText = (TextView) convertView.findViewById(R.id.tv_word);
		holder.spanLine = (DashedLine) convertView.findViewById(R.id.img_span);
		holder.videoIcon = (ImageView) convertView.findViewById(R.id.img_video);
		holder.leagueText = (TextView) convertView
				.findViewById(R.id.leagueName2);
		holder.statusText = (TextView) convertView.findViewById(R.id.status2);
		holder.leftTimeText = (TextView) convertView
				.findViewById(R.id.leftTime2);
		holder.matchTimeText = (TextView) convertView
				.findViewById(R.id.matchTime2);
		holder.homeInfo = (TeamView_Lq) convertView
				.findViewById(R.id.homeInfo);
		holder.guestInfo = (TeamView_Lq) convertView
				.findViewById(R.id.guestInfo);
		holder.homeTeamText = (TextView) convertView
				.findViewById(R.id.hometeam);
		holder.guestTeamText = (TextView) convertView
				.findViewById(R.id.guestteam);
		holder.homeScoreText = (TextView) convertView
				.findViewById(R.id.homescore);
		holder.guestScoreText = (TextView) convertView
				.findViewById(R.id.guestscore);
		holder.codeText = (TextView) convertView.findViewById(R.id.match_codeString);
		return holder;
	}

	/**
	 * Fills the holder's widgets from the item at position and does nothing when that item is
	 * null. Besides setting text, it sets up the code-cell listener and the timed score highlight
	 * that works with scheduleClearHighlight.
	 */
	private void bindMatch(MatchViewHolder holder, int position) {
		final Lq_Match infor = (Lq_Match) ʽ(position);
		if (infor != null) {
			// 比分描述
			if (infor.scoreWord == null
					|| infor.scoreWord.equals("")) {
				// The values 8 and 0 are View.GONE and View.VISIBLE. With no description, the text
				// and its dashed separator are hidden together.
				holder.wordText.setVisibility(8);
				holder.spanLine.setVisibility(View.GONE);
			} else {
				holder.wordText.setVisibility(0);
				holder.spanLine.setVisibility(0);
				// The suffix holds the home-minus-guest margin and the total. For example, home 88
				// and guest 80 give a margin of 8 and a total of 168, while home 80 and guest 88
				// give -8 and 168.
				String fenchaText = " 分差："
						+ (CommonUtils.parseIntSafe(infor.homeScore) - CommonUtils
								.parseIntSafe(infor.guestScore))
						+ " "
						+ ResourceUtils.getString(ScoreApplication.getAppContext(),
								R.string.fenxiZF) + "："
						+ (CommonUtils.parseIntSafe(infor.homeScore) + CommonUtils
								.parseIntSafe(infor.guestScore));
				// 状态为50，认为是中场;状态为-1，认为是完场
				if (infor.status == 50) {
					// At half time and full time, the status label plus the computed suffix
					// replace the feed's description. In every other state, scoreWord is shown
					// unchanged.
					holder.wordText
							.setText((ResourceUtils
									.getString(ScoreApplication.getAppContext(),
											R.string.status_zc))
									+ fenchaText);
				} else if (infor.status == -1) {
					holder.wordText
							.setText((ResourceUtils
									.getString(ScoreApplication.getAppContext(),
											R.string.status_wc))
									+ fenchaText);
				} else {
					holder.wordText.setText(infor.scoreWord);
				}
			}

			// 视频ICON
			if (infor.hasVideo && !infor.isFinished()) {
				// The icon needs video and a match that is not finished.
				holder.videoIcon.setVisibility(View.VISIBLE);
			} else {
				holder.videoIcon.setVisibility(View.GONE);
			}

			if (!infor.matchCode.equals("")) {
				// A match code that is not empty gets 5dp of padding at top and bottom. An empty
				// one gets 11dp at the top only.
				holder.codeText.setPadding(0, CommonUtils.dpToPx(ˈ, 5.0F), 0, CommonUtils.dpToPx(ˈ, 5.0F));
			}else{
				holder.codeText.setPadding(0, CommonUtils.dpToPx(ˈ, 11.0F), 0, 0);
			}
			holder.codeText.setText(infor.matchCode);
			
			// A new listener is attached on every bind, so a recycled row always reports the match
			// currently bound to it.
			holder.codeText.setOnClickListener(new MatchSelectClickListener(this, infor, holder));
			
			// Selection is read from infor.selected on each bind. A tap toggles only the view's
			// state.
			holder.codeText
			.setSelected(infor.selected);
			
			holder.leagueText.setText(infor.leagueName);
			// Color.parseColor throws IllegalArgumentException when leagueColor is not a colour
			// string it accepts.
			holder.leagueText.setTextColor(Color.parseColor(infor.leagueColor));
			String status = Lq_Match.getStatusText(infor.statusKind,
					infor.status);
			holder.statusText.setText(status);
			holder.leftTimeText.setText(infor.leftTime);
			holder.leftTimeText.setTextColor(ˈ.getResources().getColor(
					R.color.bf2_realtimematch_filter_readyorgoing));
			String datTime = CommonUtils.reformatDate(infor.matchTime, "HH:mm");
			holder.matchTimeText.setText(datTime);
			holder.homeTeamText.setText(infor.homeTeam);
			holder.guestTeamText.setText(infor.guestTeam);
			holder.homeScoreText.setText(infor.homeScore);
			holder.guestScoreText.setText(infor.guestScore);
			// The scores and the status text share one colour taken from the model.
			holder.homeScoreText.setTextColor(infor.getScoreColor());
			holder.guestScoreText.setTextColor(infor.getScoreColor());
			holder.statusText.setTextColor(infor.getScoreColor());

			// A handicap without a leading minus goes under the home team as it is. One starting
			// with "-" goes under the guest team with the sign removed, so "-5.5" shows "5.5" for
			// the guest and nothing for the home team.
			String openDifference = infor.handicap;
			String home_text = openDifference;
			String guest_text = "";
			// 看盘差
			if (openDifference.startsWith("-")) {
				home_text = "";
				guest_text = openDifference.substring(1);
			}
			holder.homeInfo.setRowText(home_text,
					infor.homeSub1,
					infor.homeSub2,
					infor.homeSub3, infor.homeSub4,
					infor.homeSub5);
			holder.guestInfo.setRowText(guest_text,
					infor.guestSub1,
					infor.guestSub2,
					infor.guestSub3, infor.guestSub4,
					infor.guestSub5);

			// 进球变色
			if (infor.scoreChanged) {
				// Milliseconds since the score change was recorded, measured with the device
				// clock.
				long offset = new Date().getTime() - infor.scoreChangeTime;
				// 比分变化10秒内保持变色，否则恢复无色
				if (offset < 10000) {
					// A finished match (status -1) gets no highlight, but the clearing message is
					// still scheduled below.
					if (infor.status != -1) {
						if (infor.homeScored) {
							CommonUtils.setBackgroundByTheme(holder.homeScoreText,
									R.color.yellow,
									R.color.yellowcard_color_skin_yj);
						} else {
							CommonUtils.setBackgroundByTheme(holder.guestScoreText,
									R.color.yellow,
									R.color.yellowcard_color_skin_yj);
						}
					}
					// 3秒后启动Handler
					scheduleClearHighlight(CommonUtils.parseIntSafe(infor.matchId));
				} else {
					// After 10 seconds, this bind clears the flag and resets the scoring side's
					// background directly, without sending a message. For example, a change 4
					// seconds ago stays highlighted and posts a message, while one 12 seconds ago
					// is reset here.
					infor.scoreChanged = false;
					if (infor.homeScored) {
						CommonUtils.setBackgroundByTheme(holder.homeScoreText, 0,
								0);
					} else {
						CommonUtils.setBackgroundByTheme(holder.guestScoreText, 0,
								0);
					}
				}
			} else {
				// With no recent change, both score cells lose any background. This also clears a
				// highlight left on a recycled row.
				CommonUtils.setBackgroundByTheme(holder.homeScoreText, 0,
						0);
				CommonUtils.setBackgroundByTheme(holder.guestScoreText, 0,
						0);
			}
		}
	}

	/**
	 * Posts a message that RealtimeMatchHandler handles after 3 seconds: it clears scoreChanged
	 * for the match with this id and redraws the list. Each bind inside the 10-second window posts
	 * one more such message.
	 */
	public void scheduleClearHighlight(int matchId) {
		Message msg = new Message();
		// RealtimeMatchHandler matches on this id in msg.what and reads the match id from arg1.
		msg.what = R.id.Lq_RealtimeMatchListAdapter_1;
		msg.arg1 = matchId;
		handler.sendMessageDelayed(msg, 3 * 1000);
	}

	/**
	 * Created with this adapter so handled messages can reach its items and call
	 * notifyDataSetChanged. RealtimeMatchHandler calls the no-argument Handler constructor, so the
	 * handler binds to the looper of the thread that builds the adapter.
	 */
	final Handler handler = new RealtimeMatchHandler(this);

	/**
	 * RefreshCallback hook; it only redraws the whole list.
	 */
	@Override
	public void createHolder() {
		LqRealtimeMatchAdapter.this.notifyDataSetChanged();

	}

	/**
	 * Caches one match row's child views. getMatchView recovers it from a recycled row through
	 * ViewHolder.fromView and returns its rootView.
	 */
	class MatchViewHolder extends ViewHolder {

		public MatchViewHolder(View rootView) {
			super(rootView);
		}

		TextView wordText;
		TextView titleText;
		DashedLine spanLine;
		ImageView videoIcon;
		TeamView_Lq homeInfo;
		TeamView_Lq guestInfo;

		TextView leagueText;
		TextView statusText;
		TextView leftTimeText;

		TextView matchTimeText;
		TextView homeTeamText;
		TextView guestTeamText;
		TextView homeScoreText;
		TextView guestScoreText;

		TextView codeText;
	}

}
