/*
 * A list adapter that renders ScoreListItem rows as section titles, match odds rows, a bottom row,
 * top-user rows and plain message rows. getView dispatches on the item view type. Types 1, 2 and 4
 * go through ZebraRowRenderer subclasses, each pairing an inflateHolder that looks up child views
 * with a bind method that fills them. The matchType field is shared by every row and chooses
 * between Lq_Match and Zq_Match data and between alternative wording and visibility. Top-user rows
 * build their rank summary through buildRankText and formatRankValue, and highlighted rows post a
 * delayed message to handler through scheduleRefresh.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.ScoreListener;
import com.garvavio.mobile.score.callback.StateCallback;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.OddsFormatter;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.constants.ViewEnums;
import com.garvavio.mobile.score.event.SessionManager;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.ScoreListItem;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.model.ZebraRowRenderer;
import com.garvavio.mobile.score.widget.TeamView;

import java.util.List;

public class GuessTopUserAdapter extends com.garvavio.mobile.score.adapter.MessageItemAdapter<ScoreListItem> {
	/**
	 * Steers every bind path: 3 reads Lq_Match data and named play types, 2 switches to profit
	 * wording, team cards, the time and score cells and unconditional odds click listeners, and
	 * any other value takes the plain Zq_Match path.
	 */
	int matchType;// 3：篮球，其余：足球

	StateCallback listener;
	ScoreListener actionListener;

	/**
	 * Receives the delayed messages that scheduleRefresh posts; it is built with a reference to
	 * this adapter.
	 */
	final Handler handler = new GoingMessageHandler(this);

	public GuessTopUserAdapter(int type, List<ScoreListItem> data, Context context,
	                           StateCallback listener, ScoreListener actionListener) {
		super(data, context);
		matchType = type;
		this.listener = listener;
		this.actionListener = actionListener;
	}

	/**
	 * A ListView needs getItemViewType to stay below this count. getView handles 1 to 5 explicitly
	 * and sends every other value to the fallback branch.
	 */
	@Override
	public int getViewTypeCount() {
		return 6;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Types 1, 2 and 4 each create a fresh renderer that is handed convertView. Types 3, 5 and
		// the fallback never receive convertView.
		final int type = getItemViewType(position);
		View view = null;
		if (type == 1) {
			view = new GuessTitleItem().getView2(0, position, convertView);
		} else if (type == 2) {
			view = new GuessMatchItem().getView2(0, position, convertView);
		} else if (type == 3) {
			view = ʾ(R.layout.item_fenxi_guess_bottom);
		} else if (type == 4) {
			view = new GoingUserItem().getView2(0, position, convertView);
		} else if (type == 5) {
			// Type 5 rows show only the item's title, with no extra line style, colour or
			// additional text.
			ScoreListItem item = ʽ(position);
			view = createMessageView(item.title,
					ViewEnums.LineStyle.大无,
					null,
					ViewEnums.LineColor.无,
					null);
		} else {
			view = ʿ();
		}
		return view;
	}

	/**
	 * Returns an HTML fragment with at most two rank entries followed by one percentage entry. A
	 * rank is shown when it is non-zero and, for at least two of the other three ranks, is
	 * strictly smaller or the other rank is zero. Zero therefore counts as unranked, and equal
	 * ranks never beat each other.
	 */
	private String buildRankText(int matchType, ScoreListItem item) {
		String result = "";
		String week = formatRankValue(item.getReferee());
		String month = formatRankValue(item.getWeather());
		String quarter = formatRankValue(item.getMatchId());
		String year = formatRankValue(item.getDate());

		int weekValue = CommonUtils.parseIntSafe(item.getReferee());
		int monthValue = CommonUtils.parseIntSafe(item.getWeather());
		int quarterValue = CommonUtils.parseIntSafe(item.getMatchId());
		int yearValue = CommonUtils.parseIntSafe(item.getDate());

		// Week and month are never capped, so this counter limits only quarter and year. Year does
		// not increment it because no check follows.
		int displayedCount = 0;

		// 挑选排名靠前的榜单，最多显示两个
		if (weekValue != 0
				&& ((monthValue == 0 || weekValue < monthValue) && (quarterValue == 0 || weekValue < quarterValue)
				|| (monthValue == 0 || weekValue < monthValue) && (yearValue == 0 || weekValue < yearValue)
				|| (quarterValue == 0 || weekValue < quarterValue) && (yearValue == 0 || weekValue < yearValue))) {
			// Example: week=5, month=10, quarter=0, year=20. Week passes because 5<10 and quarter
			// is zero. Month passes through the third pair, since quarter is zero and 10<20. Year
			// fails every pair, so the text so far is "周榜5 月榜10 ".
			result += "周榜" + HtmlColors.wrapText(HtmlColors.ResultColor.red, week) + " ";
			displayedCount++;
		}
		if (monthValue != 0
				&& ((weekValue == 0 || monthValue < weekValue) && (quarterValue == 0 || monthValue < quarterValue)
				|| (weekValue == 0 || monthValue < weekValue) && (yearValue == 0 || monthValue < yearValue)
				|| (quarterValue == 0 || monthValue < quarterValue) && (yearValue == 0 || monthValue < yearValue))) {
			result += "月榜" + HtmlColors.wrapText(HtmlColors.ResultColor.red, month) + " ";
			displayedCount++;
		}
		if (quarterValue != 0
				&& ((weekValue == 0 || quarterValue < weekValue) && (monthValue == 0 || quarterValue < monthValue)
				|| (weekValue == 0 || quarterValue < weekValue) && (yearValue == 0 || quarterValue < yearValue)
				|| (monthValue == 0 || quarterValue < monthValue) && (yearValue == 0 || quarterValue < yearValue))) {
			// Quarter is counted even when it is not appended, which keeps year out once two
			// entries are already in.
			if (displayedCount < 2) {
				result += "季榜" + HtmlColors.wrapText(HtmlColors.ResultColor.red, quarter) + " ";
			}
			displayedCount++;
		}
		if (yearValue != 0
				&& ((weekValue == 0 || yearValue < weekValue) && (monthValue == 0 || yearValue < monthValue)
				|| (weekValue == 0 || yearValue < weekValue) && (quarterValue == 0 || yearValue < quarterValue)
				|| (monthValue == 0 || yearValue < monthValue) && (quarterValue == 0 || yearValue < quarterValue))) {
			if (displayedCount < 2) {
				result += "奖榜" + HtmlColors.wrapText(HtmlColors.ResultColor.red, year) + " ";
			}
		}

		// The percentage label switches to the profit wording only when matchType is 2.
		String unit = "胜率";
		if (matchType == 2) {
			unit = "盈利";
		}

		// A "%" is stripped only for parsing. The appended text uses the original getter value, so
		// the sign still shows.
		float weekPercent = CommonUtils.parseFloatSafe(item.getThumbUrl().replace("%", ""));
		float monthPercent = CommonUtils.parseFloatSafe(item.getHomeLogo().replace("%", ""));
		float quarterPercent = CommonUtils.parseFloatSafe(item.getAwayLogo().replace("%", ""));

		// 取最高的一项胜率（或盈利）
		if (weekPercent != 0
				&& (monthPercent == 0 || weekPercent >= monthPercent)
				&& (quarterPercent == 0 || weekPercent >= quarterPercent)) {
			result += "周" + unit + " " + HtmlColors.wrapText(HtmlColors.ResultColor.red, item.getThumbUrl());
		} else if (monthPercent != 0
				&& (weekPercent == 0 || monthPercent >= weekPercent)
				&& (quarterPercent == 0 || monthPercent >= quarterPercent)) {
			result += "月" + unit + " " + HtmlColors.wrapText(HtmlColors.ResultColor.red, item.getHomeLogo());
		} else if (quarterPercent != 0
				&& (weekPercent == 0 || quarterPercent >= weekPercent)
				&& (monthPercent == 0 || quarterPercent >= monthPercent)) {
			result += "季" + unit + " " + HtmlColors.wrapText(HtmlColors.ResultColor.red, item.getAwayLogo());
		}
		// Removing 榜 shortens labels such as 周榜5 to 周5. The replace covers the whole string,
		// including the wrapped values.
		return result.replace("榜", "");
	}

	/**
	 * "0" becomes "-", anything parsing above 300 becomes "300+", 101 to 300 becomes "100+", and
	 * everything else is returned unchanged. For example, "150" gives "100+" and "88" stays "88".
	 * The value must not be null, and only the exact text "0" maps to "-".
	 */
	private String formatRankValue(String value) {
		if (value.equals("0")) {
			value = "-";
		} else if (CommonUtils.parseIntSafe(value) > 300) {
			value = "300+";
		} else if (CommonUtils.parseIntSafe(value) > 100) {
			value = "100+";
		}
		return value;
	}

	/**
	 * 延时发送进行中刷新消息
	 */
	public void scheduleRefresh(int id) {
		// Each call posts its own message carrying the id in arg1 after 59 seconds. Nothing here
		// removes earlier messages, so every bind of a highlighted row queues another one.
		Message msg = new Message();
		msg.what = R.id.GuessViewTopUserAdapter_Going_1;
		msg.arg1 = id;
		handler.sendMessageDelayed(msg, 59000L);
	}

	/**
	 * Renderer for type-4 rows. bindView casts the holder to GoingUserHolder, so it must stay
	 * paired with the holder that createHolder returns.
	 */
	class GoingUserItem extends ZebraRowRenderer {
		final GuessTopUserAdapter adapter = GuessTopUserAdapter.this;
		@Override
		public void bindView(ViewHolder vh, int len, int pos) {
			bindGoingUser((GoingUserHolder) vh, len, pos);
		}

		@Override
		public ViewHolder createHolder() {
			return inflateHolder();
		}

		public GoingUserHolder inflateHolder() {
			// Every child is looked up once here, so the bind step only sets values on the stored
			// references.
			View root = ʾ(R.layout.item_fenxi_guess_user_going);
			GoingUserHolder vh = new GoingUserHolder(root);
			vh.avatar = (ImageView) root.findViewById(R.id.img_user);
			vh.userName = (TextView) root.findViewById(R.id.tv_user);
			vh.rank = (TextView) root.findViewById(R.id.tv_rank);
			vh.total = (TextView) root.findViewById(R.id.tv_total);
			vh.zdIcon = (ImageView) root.findViewById(R.id.img_zd);
			vh.result = (TextView) root.findViewById(R.id.tv_result);
			vh.time = (TextView) root.findViewById(R.id.tv_time);
			vh.score = (TextView) root.findViewById(R.id.tv_score);
			vh.upOdds = (TextView) root.findViewById(R.id.tv_up);
			vh.pankou = (TextView) root.findViewById(R.id.tv_pankou);
			vh.downOdds = (TextView) root.findViewById(R.id.tv_down);
			vh.betInfo = (TextView) root.findViewById(R.id.tv_betinfo);
			vh.viewButton = (Button) root.findViewById(R.id.btn_view);
			vh.hotIcon = (ImageView) root.findViewById(R.id.img_hot);
			vh.winPrize = (TextView) root.findViewById(R.id.tv_zj);
			vh.rootLayout = (LinearLayout) root.findViewById(R.id.line_root);
			return vh;
		}

		public void bindGoingUser(GoingUserHolder holder, int len, int pos) {
			ScoreListItem item = ʽ(pos);

			// The avatar URL is a base followed by the venue value. A non-null, non-empty note
			// replaces the configured data URL as that base.
			String base_url = ServerConfig.getConfiguredDataUrl();
			String headStr = item.getNote();
			if (headStr != null && !headStr.equals("")) {
				base_url = headStr;
			}

			CommonUtils.loadImage(holder.avatar, base_url + item.getVenue());
			holder.userName.setText(item.getCity());

			// flagI rows show the prize view and a fixed view-count text instead of the computed
			// rank summary.
			if (item.flagI) {
				holder.winPrize.setVisibility(View.VISIBLE);
				holder.rank.setText(Html.fromHtml("被查看数 " + HtmlColors.wrapText(HtmlColors.ResultColor.red, "6000+")));
			} else {
				holder.winPrize.setVisibility(View.GONE);
				String rank = buildRankText(matchType, item);
				holder.rank.setText(Html.fromHtml(rank));
			}

			// Each W, L and D in lineupText is wrapped in its result colour before HTML parsing.
			// For example, "WWL" shows two win-coloured W's and one lose-coloured L.
			String total = item.lineupText.replaceAll("W", HtmlColors.wrapText(HtmlColors.ResultColor.win_g, "W"))
					.replaceAll("L", HtmlColors.wrapText(HtmlColors.ResultColor.lose_g, "L"))
					.replaceAll("D", HtmlColors.wrapText(HtmlColors.ResultColor.draw_g, "D"));

			holder.total.setText(Html.fromHtml(total));
			holder.zdIcon.setVisibility(item.isFavorite() ? View.VISIBLE : View.GONE);

			// An empty badge hides the result view. "走" shows a blue badge, a badge equal to
			// getDetail shows 赢 in red, and anything else shows 输 in green. The bet info text
			// colour follows the badge.
			if (!item.getBadgeUrl().equals("")) {
				holder.result.setVisibility(View.VISIBLE);

				if (item.getBadgeUrl().equals("走")) {
					holder.result.setText("走");
					CommonUtils.setBackgroundByTheme(holder.result, R.drawable.shape_round_blue,
							R.drawable.shape_round_blue_skin_yj);
					CommonUtils.setTextColorByTheme(holder.betInfo, R.color.blue, R.color.blue_bg_skin_yj);
				} else if (item.getBadgeUrl().equals(item.getDetail())) {// 输赢一样
					holder.result.setText("赢");
					CommonUtils.setBackgroundByTheme(holder.result, R.drawable.shape_round_red,
							R.drawable.shape_round_red_skin_yj);
					CommonUtils.setTextColorByTheme(holder.betInfo, R.color.red, R.color.red_skin_yj);
				} else {
					holder.result.setText("输");
					CommonUtils.setBackgroundByTheme(holder.result, R.drawable.shape_round_green,
							R.drawable.shape_round_green_skin_yj);
					CommonUtils.setTextColorByTheme(holder.betInfo, R.color.green, R.color.green_bg_skin_yj);
				}
			} else {
				holder.result.setVisibility(View.GONE);
			}

			// Only matchType 2 shows the time and score cells. Other types hide them so that
			// recycled rows do not keep stale text.
			if (matchType == 2) {
				holder.time.setVisibility(View.VISIBLE);
				holder.score.setVisibility(View.VISIBLE);
				holder.time.setText(item.getLeagueName());
				holder.score.setText(HtmlColors.toSpanned(HtmlColors.ResultColor.red, item.getScore()));
			} else {
				holder.time.setVisibility(View.GONE);
				holder.score.setVisibility(View.GONE);
			}

			holder.upOdds.setText(item.getTime());

			// With matchType 3, oddsText codes 1 to 4 pick a play name that is prefixed to the raw
			// status; an unknown code leaves a leading space before the status. Other types format
			// the status as a handicap only for code "1" and as a total for every other code.
			if (matchType == 3) {
				String status = item.getStatus();

				String name = "";

				if (item.oddsText.equals("1")) {
					name = "全场让分";
				} else if (item.oddsText.equals("2")) {
					name = "全场大小";
				} else if (item.oddsText.equals("3")) {
					name = "半场让分";
				} else if (item.oddsText.equals("4")) {
					name = "半场大小";
				}

				holder.pankou.setText(name + " " + status);
			} else {
				boolean rangFen = item.oddsText.equals("1");

				String status = rangFen ? OddsFormatter.formatHandicap(item.getStatus())
						: OddsFormatter.formatTotal(item.getStatus());

				holder.pankou.setText(status);
			}

			holder.downOdds.setText(item.getRound());

			// A non-empty detail shows the bet info and hides the view button. Otherwise the
			// button returns, and the hot icon follows isMarked.
			if (!item.getDetail().equals("")) {
				holder.betInfo.setVisibility(View.VISIBLE);
				holder.viewButton.setVisibility(View.GONE);
				holder.betInfo.setText(item.getDetail());
			} else {
				holder.betInfo.setVisibility(View.GONE);
				holder.viewButton.setVisibility(View.VISIBLE);
				holder.hotIcon.setVisibility(item.isMarked() ? View.VISIBLE : View.GONE);
			}

			// The count is added to the button label unless detailText is empty or "0". For
			// example, "12" gives "查看(12)".
			if (!item.detailText.equals("") && !item.detailText.equals("0")) {
				holder.viewButton.setText("查看(" + item.detailText + ")");
			} else {
				holder.viewButton.setText("查看");
			}
			// Both listeners are recreated on every bind, so a recycled row acts on the item it
			// currently shows.
			holder.viewButton.setOnClickListener(new OpenDetailClickListener(this, item));

			holder.rootLayout.setOnClickListener(new OpenItemClickListener(this, item));

			// Highlighted rows get the yellow background and schedule a refresh keyed by the
			// parsed subtitle. Other rows get the selector background back, which clears the
			// highlight from a recycled view.
			if (item.highlighted) {
				CommonUtils.setBackgroundByTheme(holder.rootLayout, R.color.yellow_newguess,
						R.color.yellow_newguess_skin_yj);
				scheduleRefresh(CommonUtils.parseIntSafe(item.getSubtitle()));
			} else {
				CommonUtils.setBackgroundByTheme(holder.rootLayout, R.drawable.selector_bg_fx_item,
						R.drawable.selector_bg_fx_item_skin_yj);
			}
		}
	}

	/**
	 * Child views of a type-4 row, filled once by GoingUserItem.inflateHolder.
	 */
	class GoingUserHolder extends ViewHolder {
		ImageView avatar, zdIcon, hotIcon;
		TextView userName, rank, total, result, time, score, upOdds, pankou, downOdds, betInfo, winPrize;
		Button viewButton;
		LinearLayout rootLayout;

		public GoingUserHolder(View view) {
			super(view);
		}
	}

	/**
	 * Renderer for type-2 rows, pairing GuessMatchHolder with bindGuessMatch.
	 */
	class GuessMatchItem extends ZebraRowRenderer {
		final GuessTopUserAdapter adapter = GuessTopUserAdapter.this;
		@Override
		public void bindView(ViewHolder vh, int len, int pos) {
			bindGuessMatch((GuessMatchHolder) vh, len, pos);
		}

		@Override
		public ViewHolder createHolder() {
			return inflateHolder();
		}

		public GuessMatchHolder inflateHolder() {
			View root = ʾ(R.layout.item_fenxi_guess);
			GuessMatchHolder vh = new GuessMatchHolder(root);
			vh.homeTeam = (TeamView) root.findViewById(R.id.tv_home);
			vh.homeHandicapRq = (TextView) root.findViewById(R.id.tv_home_pankou_rq);
			vh.homeOddsRq = (Button) root.findViewById(R.id.btn_home_odds_rq);
			vh.homeHandicapDx = (TextView) root.findViewById(R.id.tv_home_pankou_dx);
			vh.homeOddsDx = (Button) root.findViewById(R.id.btn_home_odds_dx);
			vh.guestTeam = (TeamView) root.findViewById(R.id.tv_guest);
			vh.guestHandicapRq = (TextView) root.findViewById(R.id.tv_guest_pankou_rq);
			vh.guestOddsRq = (Button) root.findViewById(R.id.btn_guest_odds_rq);
			vh.guestHandicapDx = (TextView) root.findViewById(R.id.tv_guest_pankou_dx);
			vh.guestOddsDx = (Button) root.findViewById(R.id.btn_guest_odds_dx);
			return vh;
		}

		public void bindGuessMatch(GuessMatchHolder holder, int len, int pos) {
			ScoreListItem item = ʽ(pos);
			// Creates an empty match object when none exists, so the team-name reads below do not
			// dereference null. The new object is stored on the item and reused by later binds.
			if (matchType == 3) {
				if (item.matchInfo == null) {
					item.matchInfo = new Lq_Match();
				}
			} else {
				if (item.liveMatchInfo == null) {
					item.liveMatchInfo = new Zq_Match();
				}
			}
			// flagD closes the handicap pair, so both sides show a green 封 instead of their
			// values. flagH does the same for the totals pair just below.
			if (item.flagD) {
				holder.homeHandicapRq.setText(HtmlColors.toSpanned(HtmlColors.ResultColor.green, "封"));
				holder.guestHandicapRq.setText(HtmlColors.toSpanned(HtmlColors.ResultColor.green, "封"));
			} else {
				holder.homeHandicapRq.setText(item.leagueLabel);
				holder.guestHandicapRq.setText(item.awayScore);
			}
			if (item.flagH) {
				holder.homeHandicapDx.setText(HtmlColors.toSpanned(HtmlColors.ResultColor.green, "封"));
				holder.guestHandicapDx.setText(HtmlColors.toSpanned(HtmlColors.ResultColor.green, "封"));

			} else {
				holder.homeHandicapDx.setText(item.awayHalf);
				holder.guestHandicapDx.setText(item.awayRank);
			}

			// Uses integer arithmetic: three sevenths of widthPixels minus CommonUtils.dpToPx of
			// 20. For example, 1080 gives 3240/7 = 462, and if dpToPx returns 60 the width is 402.
			// It is applied only for matchType 2.
			int teamNameWidth = ˈ.getResources().getDisplayMetrics().widthPixels * 3 / 7 - CommonUtils.dpToPx(ˈ, 20.0F);
			if (matchType == 3) {
				holder.homeTeam.setText(item.matchInfo.homeTeam);
			} else if (matchType == 2) {
				holder.homeTeam.setDisplayWidth(teamNameWidth);
				holder.homeTeam.setNameWithCards(item.liveMatchInfo.homeName, CommonUtils.parseIntSafe(item.liveMatchInfo.homeRedCards), CommonUtils.parseIntSafe(item.liveMatchInfo.homeYellowCards), "", true);
			} else {
				holder.homeTeam.setText(item.liveMatchInfo.homeName);
			}
			// Each odds button shows the formatted value and is hidden when the raw string is
			// empty. The sources are homeScore, homeRank, homeHalf and homeOdds, in the order home
			// handicap, home total, guest handicap, guest total.
			holder.homeOddsRq.setText(CommonUtils.formatTwoDecimalString(item.homeScore));
			if (item.homeScore.equals("")) {
				holder.homeOddsRq.setVisibility(View.GONE);
			} else {
				holder.homeOddsRq.setVisibility(View.VISIBLE);
			}
			holder.homeOddsDx.setText(CommonUtils.formatTwoDecimalString(item.homeRank));
			if (item.homeRank.equals("")) {
				holder.homeOddsDx.setVisibility(View.GONE);
			} else {
				holder.homeOddsDx.setVisibility(View.VISIBLE);
			}
			if (matchType == 3) {
				holder.guestTeam.setText(item.matchInfo.guestTeam);
			} else if (matchType == 2) {
				holder.guestTeam.setDisplayWidth(teamNameWidth);
				holder.guestTeam.setNameWithCards(item.liveMatchInfo.awayName, CommonUtils.parseIntSafe(item.liveMatchInfo.awayRedCards), CommonUtils.parseIntSafe(item.liveMatchInfo.awayYellowCards), "", true);

			} else {
				holder.guestTeam.setText(item.liveMatchInfo.awayName);
			}
			holder.guestOddsRq.setText(CommonUtils.formatTwoDecimalString(item.homeHalf));
			if (item.homeHalf.equals("")) {
				holder.guestOddsRq.setVisibility(View.GONE);
			} else {
				holder.guestOddsRq.setVisibility(View.VISIBLE);
			}
			holder.guestOddsDx.setText(CommonUtils.formatTwoDecimalString(item.homeOdds));
			if (item.homeOdds.equals("")) {
				holder.guestOddsDx.setVisibility(View.GONE);
			} else {
				holder.guestOddsDx.setVisibility(View.VISIBLE);
			}
			// Background and text colours come from resource ids stored on the item for each
			// button. An id that is not a colour state list makes getColorStateList throw.
			holder.homeOddsRq.setBackgroundResource(item.homeColorR);
			holder.homeOddsRq.setTextColor(ˈ.getResources().getColorStateList(item.homeColorG));
			holder.guestOddsRq.setBackgroundResource(item.awayColorR);
			holder.guestOddsRq.setTextColor(ˈ.getResources().getColorStateList(item.awayColorG));
			holder.homeOddsDx.setBackgroundResource(item.statusColorR);
			holder.homeOddsDx.setTextColor(ˈ.getResources().getColorStateList(item.statusColorG));
			holder.guestOddsDx.setBackgroundResource(item.extraColorR);
			holder.guestOddsDx.setTextColor(ˈ.getResources().getColorStateList(item.extraColorG));

			// A listener is attached when no user is signed in, when the item's flag for that
			// button is set, or when matchType is 2. Otherwise it is set to null, so a recycled
			// button drops a listener from an earlier item.
			boolean isLogin = SessionManager.getCurrentUser() != null;
			// 可投注的按钮加上点击事件
			if (!isLogin || item.flagB || matchType == 2) {
				holder.homeOddsRq.setOnClickListener(new GuessChoiceClickListener1(this, item));
			} else {
				holder.homeOddsRq.setOnClickListener(null);
			}

			if (!isLogin || item.flagC || matchType == 2) {
				holder.guestOddsRq.setOnClickListener(new GuessChoiceClickListener2(this, item));
			} else {
				holder.guestOddsRq.setOnClickListener(null);
			}

			if (!isLogin || item.flagF || matchType == 2) {
				holder.homeOddsDx.setOnClickListener(new GuessChoiceClickListener3(this, item));
			} else {
				holder.homeOddsDx.setOnClickListener(null);
			}

			if (!isLogin || item.flagG || matchType == 2) {
				holder.guestOddsDx.setOnClickListener(new GuessChoiceClickListener4(this, item));
			} else {
				holder.guestOddsDx.setOnClickListener(null);
			}
		}
	}

	/**
	 * Child views of a type-2 row, filled once by GuessMatchItem.inflateHolder.
	 */
	class GuessMatchHolder extends ViewHolder {
		TeamView homeTeam,guestTeam;
		TextView homeHandicapRq, homeHandicapDx, guestHandicapRq, guestHandicapDx;
		Button homeOddsRq, homeOddsDx, guestOddsRq, guestOddsDx;

		public GuessMatchHolder(View view) {
			super(view);
		}
	}

	/**
	 * Renderer for type-1 rows, pairing GuessTitleHolder with bindGuessTitle.
	 */
	class GuessTitleItem extends ZebraRowRenderer {
		@Override
		public void bindView(ViewHolder vh, int len, int pos) {
			bindGuessTitle((GuessTitleHolder) vh, len, pos);
		}

		@Override
		public ViewHolder createHolder() {
			return inflateHolder();
		}

		public GuessTitleHolder inflateHolder() {
			View root = ʾ(R.layout.item_fenxi_guess_title);
			GuessTitleHolder vh = new GuessTitleHolder(root);
			vh.scoreText = (TextView) root.findViewById(R.id.tv_score);
			vh.statusText = (TextView) root.findViewById(R.id.tv_status);
			vh.rqLabel = (TextView) root.findViewById(R.id.tv_rq);
			vh.dxLabel = (TextView) root.findViewById(R.id.tv_dx);
			return vh;
		}

		public void bindGuessTitle(GuessTitleHolder holder, int len, int pos) {
			ScoreListItem item = ʽ(pos);
			// Unlike bindGuessMatch, this method never creates matchInfo or liveMatchInfo, so the
			// item must already carry one. With matchType 3, index 1 gets full-game labels, status
			// plus remaining time, and the score once finished. Any other index gets half-time
			// labels with blank status and score.
			if (matchType == 3) {
				Lq_Match info = item.matchInfo;
				if (item.index == 1) {
					holder.rqLabel.setText("全场让球");
					holder.dxLabel.setText("全场大小");
					holder.statusText.setText(Lq_Match.getStatusText(info.statusKind, info.status) + " " + info.leftTime);
					if (info.isFinished()) {
						holder.scoreText.setText(info.homeScore + "-" + info.guestScore);
					} else {
						holder.scoreText.setText("");
					}
				} else {
					holder.rqLabel.setText("半场让球");
					holder.dxLabel.setText("半场大小");
					holder.statusText.setText("");
					holder.scoreText.setText("");
				}

			} else {
				Zq_Match info = item.liveMatchInfo;
				// An active match shows its display status and score. Otherwise only the status
				// text is shown, coloured yellow when the match is abandoned, and the score view
				// is hidden.
				if (Zq_Match.isActive(info.status)) {
					holder.statusText.setText(info.getDisplayStatus());
					holder.scoreText.setVisibility(View.VISIBLE);
					holder.scoreText.setText(info.homeScore + "-" + info.awayScore);
				} else {
					if (Zq_Match.isAbandoned(info.status)) {
						holder.statusText.setText(HtmlColors.toSpanned(HtmlColors.ResultColor.yellow, info.getStatusText()));
					} else {
						holder.statusText.setText(info.getStatusText());
					}
					holder.scoreText.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Child views of a type-1 row, filled once by GuessTitleItem.inflateHolder.
	 */
	class GuessTitleHolder extends ViewHolder {
		TextView scoreText, statusText, rqLabel, dxLabel;

		public GuessTitleHolder(View view) {
			super(view);
		}
	}
}
