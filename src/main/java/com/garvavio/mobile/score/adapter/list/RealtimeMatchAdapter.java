/*
 * Renders a live football match list with three view types: type 1 is an ad built from the item's
 * adEntry, type 2 is a match row, and any other type comes from ʿ(). Match rows are reused through
 * MatchViewHolder and filled by bindMatch, which reads display settings from ClientSettings and
 * styles league, time, status and score with spans. A match with isFavorite set keeps a
 * highlighted background while its updatedAt is under ten seconds old. During that time bindMatch
 * calls scheduleMatchReset, which posts a delayed message to RealtimeMatchHandler so the handler
 * can clear the flag and refresh the list.
 */
package com.garvavio.mobile.score.adapter.list;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.OddsFormatter;
import com.garvavio.mobile.score.common.ResourceUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.widget.DashedLine;
import com.garvavio.mobile.score.widget.TeamView;
import com.handmark.pulltorefresh.library.f_2;
import com.handmark.pulltorefresh.library.k;

import java.util.Date;
import java.util.List;

public class RealtimeMatchAdapter extends f_2<Zq_Match> {
	/**
	 * Created once per adapter and bound to it. Because Handler's no-argument constructor takes
	 * the current thread's looper, messages run on the thread that built the adapter.
	 */
	final Handler handler = new RealtimeMatchHandler(this);

	public RealtimeMatchAdapter(List<Zq_Match> items, Context context, k listener) {
		super(items, context, listener);
	}

	/**
	 * Three view types: 1 for an ad, 2 for a match, and any other built by ʿ().
	 */
	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		int itemType = getItemViewType(position);
		if(itemType == 1){
			// Ad rows are built fresh on each call; convertView is not reused for them.
			v = CommonUtils.createAdView(ˈ, ʽ(position).adEntry, null);
		}else if(itemType == 2){
			v = getMatchView(position, convertView);
		}else{
			v = ʿ();
		}
		return v;
	}

	/**
	 * A null convertView leads to inflating a new holder; otherwise the recycled view's holder is
	 * reused before bindMatch refills it.
	 */
	public View getMatchView(int position, View convertView){
		MatchViewHolder holder;
		if(convertView == null){
			holder = createMatchHolder();
		}else{
			holder = (MatchViewHolder)ViewHolder.fromView(convertView);
		}
		bindMatch(holder, position);
		return holder.rootView;
	}

	/**
	 * Inflates the match row without a parent and stores each child view in a new holder for later
	 * binds.
	 */
	private MatchViewHolder createMatchHolder(){
		View v = LayoutInflater.from(ˈ).inflate(R.layout.realtime_match_item_zq, null);
		MatchViewHolder holder= new MatchViewHolder(v);

		holder.homeTeamView = (TeamView)v.findViewById(R.id.hometeam_name);
		holder.awayTeamView = (TeamView)v.findViewById(R.id.awayteam_name);
		holder.cornerView  = (TextView)v.findViewById(R.id.tv_corner);
		holder.leagueView = (TextView)v.findViewById(R.id.match_league_name);
		holder.halfScoreView = (TextView)v.findViewById(R.id.match_half_score);
		holder.pankouView = (TextView)v.findViewById(R.id.tv_pankou);
		holder.scoreView = (TextView)v.findViewById(R.id.match_score);
		holder.minuteView = (TextView)v.findViewById(R.id.tv_minute);
		holder.codeView  = (TextView)v.findViewById(R.id.match_codeString);
		holder.spanView  = (DashedLine) v.findViewById(R.id.img_span);
		holder.addTimeMsgView = (TextView)v.findViewById(R.id.tvAddTimeMsg);
		holder.videoView = (ImageView)v.findViewById(R.id.img_video);
		holder.linkView = (ImageView)v.findViewById(R.id.img_link);
		holder.reviewView = (ImageView)v.findViewById(R.id.img_review);
		return holder;
	}

	private void bindMatch(MatchViewHolder holder, int position){
		Zq_Match match = this.ʽ(position);
		if(match == null)
			return;
		// A non-empty oddsSource is shown in the message view together with the dashed line; an
		// empty one hides both. oddsSource must not be null, since equals is called on it.
		String s = match.oddsSource;
		if(!s.equals("")){
			holder.spanView.setVisibility(View.VISIBLE);
			holder.addTimeMsgView.setVisibility(View.VISIBLE);
			holder.addTimeMsgView.setText(s);
		}else{
			holder.spanView.setVisibility(View.GONE);
			holder.addTimeMsgView.setVisibility(View.GONE);
		}
		// The corner view shows homeRank-awayRank only for an active match whose homeCorners
		// equals "1". Otherwise it is made INVISIBLE, so it still takes its space in the layout.
		boolean cornerFlag = false;
			if(Zq_Match.isActive(match.status) && "1".equals(match.homeCorners)){
				String score = String.format("%s-%s", match.homeRank, match.awayRank);
				holder.cornerView.setText(score);
				holder.cornerView.setVisibility(View.VISIBLE);
				cornerFlag = true;
			}
		if(!cornerFlag){
			holder.cornerView.setVisibility(View.INVISIBLE);
		}
		// These icons are reset on every bind: video, review and code are hidden, and link is
		// shown.
		holder.videoView.setVisibility(View.GONE);
		holder.reviewView.setVisibility(View.GONE);
		holder.linkView.setVisibility(View.VISIBLE);
		holder.codeView.setVisibility(View.GONE);
		// Settings are read on each bind. Yellow cards count as 0 when they are hidden. The
		// bracketed tag beside each name comes from referee for home and weather for away, and
		// only when rank display is on and the value is non-empty; referee "A" gives "[A]".
		boolean isShowRank = ClientSettings.isShowRank(ˈ);
		boolean isShowYellow = ClientSettings.isShowYellow(ˈ);
		String nameLeft = match.homeName;
		int leftRedCard = CommonUtils.parseIntSafe(match.homeRedCards);
		int leftYellowCard = isShowYellow ? CommonUtils.parseIntSafe(match.homeYellowCards) : 0;
		s = isShowRank && !match.referee.equals("") ? "[" + match.referee + "]" : "";
		holder.homeTeamView.setNameWithCards(nameLeft, leftRedCard, leftYellowCard, s, false);

		String nameRight = match.awayName;
		int rightRedCard = CommonUtils.parseIntSafe(match.awayRedCards);
		int rightYellowCard = isShowYellow ? CommonUtils.parseIntSafe(match.awayYellowCards) : 0;
		s = isShowRank && !match.weather.equals("") ? "[" + match.weather + "]" : "";
		holder.awayTeamView.setNameWithCards(nameRight, rightRedCard, rightYellowCard, s, true);

		// The league name, padded with three spaces, and the short time form one string. The
		// league part takes the match's own color and the time part takes the matchtime color;
		// start is 0 and middle marks where the time begins.
		SpannableStringBuilder sp = new SpannableStringBuilder();
		int start = sp.length();
		sp.append(match.leagueName + "   ");
		int middle = sp.length();
		sp.append(match.getShortTime());
		int end = sp.length();
		sp.setSpan(new ForegroundColorSpan(match.getColor()), start, middle, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new ForegroundColorSpan(CommonUtils.getColorByName("matchtime")), middle, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.leagueView.setText(sp);

		// The handicap text is built from homeTeamId through OddsFormatter.
		s = OddsFormatter.formatHandicap(match.homeTeamId);
		holder.pankouView.setText(s);
		// The half-time score appears as (h:a) only while isInProgress(); otherwise the view is
		// set empty, so a recycled row loses its old text.
		s = "";
		if(match.isInProgress()){
			s = "("+ match.homeHalfScore +":"+ match.awayHalfScore +")";
		}
		holder.halfScoreView.setText(s);
		// An active match shows its status text colored by textColorForStatus, and a bold 14dp
		// score colored by statusColor; each span covers the whole string.
		if(Zq_Match.isActive(match.status)){
			holder.minuteView.setVisibility(View.VISIBLE);
			s = match.getDisplayStatus();
			sp = new SpannableStringBuilder();
			start = sp.length();
			sp.append(s);
			end = sp.length();
			sp.setSpan(new ForegroundColorSpan(Zq_Match.textColorForStatus(match.status)), start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.minuteView.setText(sp);

			s = match.homeScore +":"+ match.awayScore;
			sp = new SpannableStringBuilder();
			start = sp.length();
			sp.append(s);
			end = sp.length();
			sp.setSpan(new ForegroundColorSpan(Zq_Match.statusColor(match.status)), start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			sp.setSpan(new AbsoluteSizeSpan(CommonUtils.dpToPx(ˈ, 14.0F)), start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			sp.setSpan(new StyleSpan(Typeface.BOLD), start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.scoreView.setText(sp);
		}else{
			holder.minuteView.setVisibility(View.GONE);
			// Status 0 with a lineup shows the Lineup string in blue. Any other inactive match
			// shows getStatusText, replaced by VS when status is 0, colored by textColorForStatus.
			if(match.status == 0 && match.hasLineup){
				holder.scoreView.setText(ResourceUtils.getString(R.string.Lineup));
				holder.scoreView.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.blue));
			}else{
				holder.scoreView.setText(match.getStatusText());
				if(match.status == 0)
					holder.scoreView.setText("VS");
				holder.scoreView.setTextColor(Zq_Match.textColorForStatus(match.status));
			}
		}
		// a flagged match keeps the highlighted background for ten seconds after its update
		if(match.isFavorite){
			Date now = new Date();
			// updatedAt is compared with the current time in milliseconds. Under 10000 ms the
			// highlight stays and a reset is scheduled, so an update 4000 ms old keeps it; every
			// bind inside that window posts another message. Once the update is older, the plain
			// background returns and the flag is cleared here.
			if(now.getTime() - match.updatedAt < 10000L){
				CommonUtils.setBackgroundByTheme(holder.rootView, R.drawable.kive_li2, R.drawable.kive_li2_skin_yj);
				scheduleMatchReset(CommonUtils.parseIntSafe(match.matchId));
			}else{
				CommonUtils.setBackgroundByTheme(holder.rootView, R.drawable.selector_bg_realtime_null, R.drawable.selector_bg_realtime_skin_yj);
				match.isFavorite = false;
			}
		}else{
			// Non-favorite rows get the plain background, which removes any highlight left on a
			// recycled view.
			CommonUtils.setBackgroundByTheme(holder.rootView, R.drawable.selector_bg_realtime_null, R.drawable.selector_bg_realtime_skin_yj);
		}
	}

	// asks the handler to clear the match's highlight flag after nine seconds
	public void scheduleMatchReset(int matchId){
		// The what code is the one RealtimeMatchHandler checks, and arg1 carries the parsed id it
		// compares against each item's matchId.
		Message message = new Message();
		message.what = R.id.Zq_RealtimeMatchListAdapter_1;
		message.arg1 = matchId;
		handler.sendMessageDelayed(message, 9000L);
	}

	/**
	 * Keeps the match row's root view through ViewHolder and the child views that bindMatch fills.
	 */
	class MatchViewHolder extends ViewHolder{
		TeamView homeTeamView;
		TeamView awayTeamView;
		TextView cornerView;
		TextView leagueView;
		TextView halfScoreView;
		TextView pankouView;
		TextView scoreView;
		TextView minuteView;
		TextView codeView;
		DashedLine spanView;
		TextView addTimeMsgView;
		ImageView videoView;
		ImageView linkView;
		ImageView reviewView;

		public MatchViewHolder(View rootView) {
			super(rootView);
		}
	}
}
