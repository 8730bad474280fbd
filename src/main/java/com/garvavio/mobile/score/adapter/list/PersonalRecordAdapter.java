/*
 * Renders a list of bet records. Each row shows a match, its handicap and odds, the live minute
 * and score when flagged, and the points outcome, with an optional date header above any row that
 * carries a date. getView sends view type 1 rows through getRecordView, which reuses or inflates a
 * RecordViewHolder and then fills it in bindRecord; every other type comes from ʿ(). bindRecord
 * relies on the two time formatters and on buildWinText, which turns a points string plus settled
 * and won flags into colored HTML.
 */
package com.garvavio.mobile.score.adapter.list;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.DateStrUtils;
import com.garvavio.mobile.score.common.OddsFormatter;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.BetRecord;
import com.garvavio.mobile.score.model.HtmlColors;
import com.handmark.pulltorefresh.library.f_2;
import com.handmark.pulltorefresh.library.m;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PersonalRecordAdapter extends f_2<BetRecord>{
	/**
	 * Value of getFlag() that marks a record as carrying live match data; only then does
	 * bindRecord show the minute and score views.
	 */
	private static final String FLAG_YES = "1";
	public PersonalRecordAdapter(List<BetRecord> list, Context context, m listener) {
		super(list, context, listener);
	}

	/**
	 * Two view types: type 1 is a record row, and any other type is built by ʿ().
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// Only type 1 passes convertView on for reuse; the other branch ignores it.
		if (this.getItemViewType(position) == 1) 
			view = this.getRecordView(position, convertView);
		else 
			view = this.ʿ();
		return view;
	}

	/**
	 * A null convertView means there is no row to recycle, so a new holder with a freshly inflated
	 * layout is made; otherwise the holder attached to the view is fetched back through
	 * ViewHolder.fromView and refilled.
	 */
	private View getRecordView(int position, View convertView) {
		RecordViewHolder holder;
		if (convertView == null)
			holder = this.createRecordHolder();
		else
			holder = (RecordViewHolder) ViewHolder.fromView(convertView);
		bindRecord(holder, position);
		return holder.rootView;
	}

	private void bindRecord(RecordViewHolder holder, int position) {
		// The method returns early, leaving the row as it was, when ʽ gives null for the position.
		BetRecord betRecord = this.ʽ(position);
		if (betRecord == null)
			return;
		// A non-empty date opens a day group: the header shows the date and the day's profit,
		// colored by buildWinText with isSettled true when the profit parses above zero and isWin
		// false. For example "30" gives red "+30", "0" gives black "0" and "-10" gives green
		// "-10".
		if(!DateStrUtils.isEmpty(betRecord.getDate())){
			// Only rows after the first get a 15dp top margin on the header, separating one day
			// group from the previous one.
			if(position != 0){
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, CommonUtils.dpToPx(ˈ, 15.0F), 0, 0);
				holder.dateLayout.setLayoutParams(params);
			}
			holder.dateLayout.setVisibility(View.VISIBLE);
			holder.dateTextView.setText(betRecord.getDate());
			holder.profitView.setText(buildWinText(betRecord.getProfit(), (Integer.valueOf(betRecord.getProfit())) > 0, false));
		}else
			holder.dateLayout.setVisibility(View.GONE);
		// Both the day and the time come from the same bet time string, parsed with the pattern
		// yyyyMMddHHmmss and shown as MM-dd and HH:mm.
		holder.guessDateView.setText(formatMonthDay(betRecord.getBetTime()));
		holder.matchStartTime.setText(formatTime(betRecord.getBetTime()));
		holder.homeTeamView.setText(betRecord.getHomeTeamName());
		holder.guestTeamView.setText(betRecord.getAwayTeamName());
		holder.guessTypeView.setText(betRecord.getGuessType());
		holder.pankouView.setText(OddsFormatter.formatHandicap(betRecord.getOdds()));
		// The handicap text is followed by the getShuiwei() value in parentheses, inside a font
		// tag colored with the guess_playing_pankou_color resource value.
		holder.shuiweiView.setText(Html.fromHtml(betRecord.getPankou() + "<font color=\""+ ˈ.getResources().getColor(R.color.guess_playing_pankou_color) +"\"> (" + betRecord.getShuiwei() + ") </font>"));
		// Minute and score start hidden so a recycled row does not keep them from an earlier
		// record; they are shown again only when the flag equals FLAG_YES.
		holder.matchTimeView.setVisibility(View.GONE);
		holder.scoreView.setVisibility(View.GONE);
		if(FLAG_YES.equals(betRecord.getFlag())){
			holder.matchTimeView.setVisibility(View.VISIBLE);
			holder.scoreView.setVisibility(View.VISIBLE);
			// An apostrophe is appended to the minute unless it equals one fixed status text,
			// which is shown unchanged.
			holder.matchTimeView.setText("\u4e2d\u573a".equals(betRecord.getMinute()) ? betRecord.getMinute(): betRecord.getMinute() + "'");
			holder.scoreView.setText(betRecord.getScore());
		}
		// When isCancelled() is true, the home and away scores are shown as "home-away"; otherwise
		// the placeholder VS is shown.
		if(betRecord.isCancelled())
			holder.matchScoreView.setText(betRecord.getHomeScore() + "-" + betRecord.getAwayScore());
		else
			holder.matchScoreView.setText("VS");
		// The view is cleared first. A record whose status name matches one fixed text and whose
		// isCancelled() is true shows colored points from buildWinText. A record matching another
		// fixed text shows its status name in grey #999999. Any other record stays empty.
		holder.winJifenView.setText("");
		if ("\u6709\u6548".equals(betRecord.getStatusName()) && betRecord.isCancelled())
			holder.winJifenView.setText(buildWinText(betRecord.getWinJifen(), betRecord.isSettled(), betRecord.isWon()));
		else if("\u65e0\u6548".equals(betRecord.getStatusName()))
			holder.winJifenView.setText(Html.fromHtml(HtmlColors.wrapWithHex("#999999", betRecord.getStatusName())));
		else
			holder.winJifenView.setText("");
	}

	/**
	 * Reformats a bet time in the yyyyMMddHHmmss pattern as month and day; both SimpleDateFormat
	 * objects are created anew on each call.
	 */
	private String formatMonthDay(String dateStr) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
		Date date = null;
		try {
			date = new SimpleDateFormat("yyyyMMddHHmmss").parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return sdf.format(date);
	}

	/**
	 * Parses like formatMonthDay, but the output is hour and minute in 24-hour form.
	 */
	private String formatTime(String dateStr) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		Date date = null;
		try {
			date = new SimpleDateFormat("yyyyMMddHHmmss").parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return sdf.format(date);
	}

	/**
	 * Chooses one colored HTML form in a fixed order. isWin overrides everything else and gives a
	 * fixed character in blue. Next, a value of exactly "0" is shown in black. Then a settled
	 * value is shown in red with a "+" prefix, and otherwise the value is shown as given in green.
	 * Because the last two branches cover both values of isSettled, the result is never null; for
	 * example ("5", true, false) gives red "+5".
	 */
	private Spanned buildWinText(String winJifen, boolean isSettled, boolean isWin){
		Spanned html = null;
		if(isWin){
			String drawHtml =  HtmlColors.wrapWithHex("#366CB6", "\u8d70");
			html = Html.fromHtml(drawHtml);
		}else if("0".equals(winJifen)){
			String zeroHtml = HtmlColors.wrapWithHex("#000000", winJifen);
			html = Html.fromHtml(zeroHtml);
		}else if(isSettled){
			String winMsg = HtmlColors.wrapWithHex("#FF0000", "+" + winJifen);
			html = Html.fromHtml(winMsg);
		}else if(!isSettled){
			String loseMsg = HtmlColors.wrapWithHex("#339900", winJifen);
			html = Html.fromHtml(loseMsg);
		}
		return html;
	}

	/**
	 * Inflates the record row layout without a parent and stores every child view in a new holder,
	 * so rebinding a row needs no further lookups.
	 */
	private RecordViewHolder createRecordHolder() {
		View view = LayoutInflater.from(ˈ).inflate(R.layout.personal_record_adapter_item_layout, null);
		RecordViewHolder holder = new RecordViewHolder(view);
		holder.dateLayout = (LinearLayout) view.findViewById(R.id.date_layout);
		holder.dateTextView = (TextView) view.findViewById(R.id.date_textview);
		holder.profitView = (TextView) view.findViewById(R.id.profit_view);
		holder.guessDateView = (TextView) view.findViewById(R.id.guess_date_view);
		holder.matchStartTime = (TextView) view.findViewById(R.id.match_start_time);
		holder.homeTeamView = (TextView) view.findViewById(R.id.home_team_view);
		holder.guestTeamView = (TextView) view.findViewById(R.id.guest_team_view);
		holder.matchTimeView = (TextView) view.findViewById(R.id.match_time_view);
		holder.scoreView = (TextView) view.findViewById(R.id.score_view);
		holder.pankouView = (TextView) view.findViewById(R.id.pankou_view);
		holder.shuiweiView = (TextView) view.findViewById(R.id.shuiwei_view);
		holder.winJifenView = (TextView) view.findViewById(R.id.win_jifen_view);
		holder.matchScoreView = (TextView) view.findViewById(R.id.match_score_view);
		holder.guessTypeView = (TextView) view.findViewById(R.id.guesstype_view);
		return holder;
	}

	/**
	 * Keeps the row's root view through ViewHolder, plus direct references to each child view that
	 * bindRecord fills.
	 */
	private class RecordViewHolder extends ViewHolder {
		LinearLayout dateLayout;
		TextView  dateTextView, guessDateView ,matchStartTime, homeTeamView, guestTeamView,matchTimeView,
		scoreView, pankouView, shuiweiView, winJifenView,  matchScoreView,guessTypeView,profitView;
		public RecordViewHolder(View rootView) {
			super(rootView);
		}

	}

}
