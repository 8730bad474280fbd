/*
 * Builds the rows of an expandable match-analysis list, choosing each row's layout and binding
 * code from its group or child type number. Group type 5 gets a header with two radio buttons and
 * an expand control, and every other group type goes to the superclass. Child rows are sent by
 * type to create-and-bind pairs, which build a holder for a new view and reuse the holder stored
 * on a recycled view. Handicap and corner-odds rows mark values whose change bits are set, total
 * those bits and post a delayed message to the shared handler. The expanded flag is the one piece
 * of shared state kept outside the rows.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.ExpandableGroupTitleAdapter;
import com.garvavio.mobile.score.callback.RefreshCallback;
import com.garvavio.mobile.score.callback.ScoreListener;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.BetOptionType;
import com.garvavio.mobile.score.model.BitFlagCounter;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.MatchRow;
import com.garvavio.mobile.score.model.SelectableRowRenderer;
import com.garvavio.mobile.score.model.ZebraRowRenderer;
import com.garvavio.mobile.score.model.detailitem.IntPair;
import com.garvavio.mobile.score.model.detailitem.MatchEventItem;
import com.garvavio.mobile.score.model.json.Json_Event;
import com.garvavio.mobile.score.widget.MatchProgressWebView;
import com.handmark.pulltorefresh.library.d_2;

import java.util.ArrayList;
import java.util.List;

class FenxiAdapter2 extends ExpandableGroupTitleAdapter<MatchEventItem> implements RefreshCallback {
	/**
	 * Has a public getter; set only by the web view intercept listener.
	 */
	private boolean expanded = false;

	public boolean getExpanded() {
		return expanded;
	}

	void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}


	/**
	 * The superclass gets null as its third argument; the listener is stored only after the super
	 * call returns.
	 */
	public FenxiAdapter2(Context context, List<d_2<MatchEventItem>> groups, ScoreListener listener) {
		super(context, groups, null);

		this.listener = listener;
	}

	ScoreListener listener;
	/**
	 * Each adapter owns one handler, built around this adapter, which receives the delayed odds
	 * messages from both scheduleOddsRefresh and scheduleCornerRefresh.
	 */
	Handler handler = new OddsUpdateHandler(this);

	@Override
	public int getGroupTypeCount() {
		return 10;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		int groupItemType = getGroupType(groupPosition);
		// A new GroupTitleItem renderer is built on every call, so the renderer keeps no state
		// from one header to the next.
		if (groupItemType == 5) {
			return new GroupTitleItem().getView(groupPosition, isExpanded, convertView);
		} else {
			return super.getGroupView(groupPosition, isExpanded, convertView, parent);
		}
	}

	@Override
	public int getChildTypeCount() {
		return 18;
	}


	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
							 ViewGroup parent) {
		// Types 1, 3, 8, 9 and 11 build a new view on every call and ignore convertView. All other
		// handled types reuse or rebind a recycled view. Any type not listed falls through to the
		// empty layout.
		int childItemType = getChildType(groupPosition, childPosition);

		View view = null;
		// The ad view gets this adapter as its RefreshCallback, so createHolder below is the
		// callback it can reach.
		if (childItemType == 1) {
			MatchEventItem item = getChild(groupPosition, childPosition);
			view = CommonUtils.createAdView(context, item.matchInfo, this);
		} else
		if (childItemType == 2 || childItemType == 10) {
			view = getAirplayView(childItemType, groupPosition, childPosition, convertView);
		} else if (childItemType == 3) {
			view = getTitleView(convertView);
		} else if (childItemType == 4) {
			view = getHandicapView(groupPosition, childPosition, convertView);
		} else if (childItemType == 5) {
			view = getTimelineView(groupPosition, childPosition, convertView);
		} else if (childItemType == 6) {
			view = getStatsView(groupPosition, childPosition, convertView);
		} else if (childItemType == 7) {
			view = getHeadToHeadView(groupPosition, childPosition, convertView);
		} else if (childItemType == 8) {
			MatchEventItem item = getChild(groupPosition, childPosition);
			// Only playerLabel is passed; the other four arguments are null.
			view = createMessageView(item.playerLabel, null, null, null, null);
		} else if (childItemType == 9) {
			view = getMessageView(convertView);
		} else if (childItemType == 11) {
			view = getSubtitleView(groupPosition, childPosition);
		} else if (childItemType == 12) {
			view = getLineupView(groupPosition, childPosition, convertView);
		} else if (childItemType == 13) {
			// Each corner, goal-time, total-goals and match-progress row gets a fresh renderer
			// object, and getView2 on it does the create-or-reuse work.
			CornerOddsItem cornerItem = new CornerOddsItem();
			view = cornerItem.getView2(groupPosition, childPosition, convertView);
		} else if (childItemType == 14 || childItemType == 15) {
			GoalTimeItem goaltimeItem = new GoalTimeItem();
			view = goaltimeItem.getView2(groupPosition, childPosition, convertView);
		} else if (childItemType == 16) {
			TotalGoalsItem totalGoalsItem = new TotalGoalsItem();
			view = totalGoalsItem.getView2(groupPosition, childPosition, convertView);

		} else if (childItemType == 17) {
			MatchProgressItem matchProgressItem = new MatchProgressItem();
			view = matchProgressItem.getView2(groupPosition, childPosition, convertView);
		} else {
			view = inflateView(R.layout.empty);
		}

		return view;
	}

	@Override
	public void createHolder() {
		notifyDataSetChanged();
	}

	/**
	 * A recycled view must have come from createAirplayHolder, because ViewHolder.fromView's
	 * result is cast straight to AirplayHolder.
	 */
	private View getAirplayView(int childItemType,int groupPosition, int childPosition, View convertView) {
		AirplayHolder holder = null;
		if (convertView == null) {
			holder = createAirplayHolder();
		} else {
			holder = (AirplayHolder) ViewHolder.fromView(convertView);
		}

		bindAirplay(childItemType, holder, groupPosition, childPosition);
		return holder.rootView;
	}

	private AirplayHolder createAirplayHolder() {
		View convertView = inflateView(R.layout.fenxi_airplay_item);
		AirplayHolder holder = new AirplayHolder(convertView);
		holder.line1 = (LinearLayout) convertView.findViewById(R.id.line_1);
		holder.line2 = (LinearLayout) convertView.findViewById(R.id.line_2);
		holder.line3 = (LinearLayout) convertView.findViewById(R.id.line_3);
		holder.line4 = (LinearLayout) convertView.findViewById(R.id.line_4);
		holder.line5 = (LinearLayout) convertView.findViewById(R.id.line_5);

		holder.air1 = (TextView) convertView.findViewById(R.id.tv_air1);
		holder.air2 = (TextView) convertView.findViewById(R.id.tv_air2);
		holder.air3 = (TextView) convertView.findViewById(R.id.tv_air3);
		holder.air4 = (TextView) convertView.findViewById(R.id.tv_air4);
		holder.air5 = (TextView) convertView.findViewById(R.id.tv_air5);
		return holder;
	}

	private void bindAirplay(int childItemType, AirplayHolder holder, int groupPosition, int childPosition) {
		// All five link views are hidden first, so a recycled row never shows links left over from
		// an earlier item. Then only the first five entries are bound, in order. For example, 3
		// entries show air1 to air3, leave air4 and air5 hidden and hide line5. An empty list
		// leaves everything hidden.
		MatchEventItem item = getChild(groupPosition, childPosition);
		holder.air1.setVisibility(View.GONE);
		holder.air2.setVisibility(View.GONE);
		holder.air3.setVisibility(View.GONE);
		holder.air4.setVisibility(View.GONE);
		holder.air5.setVisibility(View.GONE);
		for (int i = 0; i < item.airplayList.size(); i++) {
			if (i < 5) {
				if (i == 0) {
					bindAirplayLink(holder.air1, item.airplayList.get(i));
				} else if (i == 1) {
					bindAirplayLink(holder.air2, item.airplayList.get(i));
				} else if (i == 2) {
					bindAirplayLink(holder.air3, item.airplayList.get(i));
				} else if (i == 3) {
					bindAirplayLink(holder.air4, item.airplayList.get(i));
				} else if (i == 4) {
					bindAirplayLink(holder.air5, item.airplayList.get(i));
				}
			}
		}

		// line5 is shown only when the list has five or more entries.
		if (item.airplayList.size() < 5) {
			holder.line5.setVisibility(View.GONE);
		} else {
			holder.line5.setVisibility(View.VISIBLE);
		}

		if (childItemType == 10) {
			holder.line2.setVisibility(View.GONE);
			holder.line3.setVisibility(View.GONE);
			holder.line4.setVisibility(View.GONE);
		}
	}

	/**
	 * Makes the link visible, adds the link icon, and attaches a click listener that carries this
	 * entry, so a tap acts on the matching link.
	 */
	private void bindAirplayLink(TextView textView, Json_Event.EventAirplay air) {
		textView.setVisibility(View.VISIBLE);
		textView.setText(air.Name);

		CommonUtils.setCompoundDrawables(context, textView, 0, 0, R.drawable.icon_airplay_link, 0);
		textView.setOnClickListener(new AirplayClickListener(this, air));
	}

	private View getTimelineView(int groupPosition, int childPosition, View convertView) {
		TimelineHolder holder = null;
		if (convertView == null) {
			holder = createTimelineHolder();
		} else {
			holder = (TimelineHolder) ViewHolder.fromView(convertView);
		}

		bindTimeline(holder, groupPosition, childPosition);
		return holder.rootView;
	}

	private TimelineHolder createTimelineHolder() {
		// Inflated with a null parent straight from LayoutInflater instead of through inflateView.
		View convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_sj_item, null);
		TimelineHolder holder = new TimelineHolder(convertView);
		holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
		holder.time2Text = (TextView) convertView.findViewById(R.id.tv_time2);
		holder.leftLine = (LinearLayout) convertView.findViewById(R.id.line_fenxi_sj_left);
		holder.rightLine = (LinearLayout) convertView.findViewById(R.id.line_fenxi_sj_right);

		holder.homeImg = (ImageView) convertView.findViewById(R.id.tv_home_img);
		holder.homeImg2 = (ImageView) convertView.findViewById(R.id.tv_home_img2);
		holder.homeName = (TextView) convertView.findViewById(R.id.tv_home_name);
		holder.homeName2 = (TextView) convertView.findViewById(R.id.tv_home_name2);

		holder.guestImg = (ImageView) convertView.findViewById(R.id.tv_guest_img);
		holder.guestImg2 = (ImageView) convertView.findViewById(R.id.tv_guest_img2);
		holder.guestName = (TextView) convertView.findViewById(R.id.tv_guest_name);
		holder.guestName2 = (TextView) convertView.findViewById(R.id.tv_guest_name2);

		return holder;
	}

	private void bindTimeline(TimelineHolder holder, int groupPosition, int childPosition) {
		// Highlighted items are drawn in the left (home) column and all others in the right
		// (guest) column. The unused side's time text is cleared and hidden, so a recycled row
		// shows one column only.
		MatchEventItem item = getChild(groupPosition, childPosition);
		if (item.highlighted) {
			holder.timeText.setVisibility(View.VISIBLE);

			holder.time2Text.setText("");
			holder.time2Text.setVisibility(View.GONE);
			// The minute mark is added only when footer is not empty: "45" becomes "45'" and ""
			// stays "". footer must not be null, because equals is called on it.
			holder.timeText.setText(item.footer + ((item.footer.equals("") ? "" : "'")));
			holder.leftLine.setVisibility(View.VISIBLE);
			holder.rightLine.setVisibility(View.GONE);
			// Order 11 uses the two-image layout. homeImg still gets its drawable while hidden,
			// and homeImg2 shows the second image. With a subtitle, the title goes in the first
			// name view and the subtitle in the second.
			if (item.order == 11) {
				holder.homeImg.setVisibility(View.GONE);
				holder.homeImg2.setVisibility(View.VISIBLE);
				holder.homeName2.setVisibility(View.VISIBLE);

				holder.homeImg.setImageResource(R.drawable.fenxi_sj_11_up);
				holder.homeImg2.setImageResource(R.drawable.fenxi_sj_hr);

				if (item.subtitle != null && !item.subtitle.equals("")) {
					holder.homeName.setVisibility(View.VISIBLE);
					holder.homeName.setText(item.title.trim());
					holder.homeName2.setText(item.subtitle.trim());
				} else {
					holder.homeName.setVisibility(View.GONE);
					holder.homeName2.setText(item.title);
				}
			} else {
				holder.homeImg.setVisibility(View.VISIBLE);
				holder.homeImg2.setVisibility(View.GONE);
				holder.homeName2.setVisibility(View.GONE);
				holder.homeName.setVisibility(View.VISIBLE);

				holder.homeImg.setImageResource(getTimelineIcon(item.order));
				holder.homeName.setText(item.title);
			}
		} else {
			holder.timeText.setText("");
			holder.timeText.setVisibility(View.GONE);
			holder.time2Text.setVisibility(View.VISIBLE);
			// Unlike the home side, the mark is always added here, so an empty footer shows a lone
			// "'".
			holder.time2Text.setText(item.footer + "'");

			holder.leftLine.setVisibility(View.GONE);
			holder.rightLine.setVisibility(View.VISIBLE);
			if (item.order == 11) {
				holder.guestImg.setVisibility(View.GONE);
				holder.guestImg2.setVisibility(View.VISIBLE);
				holder.guestName2.setVisibility(View.VISIBLE);

				holder.guestImg.setImageResource(R.drawable.fenxi_sj_11_up);
				holder.guestImg2.setImageResource(R.drawable.fenxi_sj_hr);

				// On the guest side the text order is swapped: the subtitle goes in guestName and
				// the title in guestName2.
				if (item.subtitle != null && !item.subtitle.equals("")) {
					holder.guestName.setVisibility(View.VISIBLE);
					holder.guestName.setText(item.subtitle.trim());
					holder.guestName2.setText(item.title.trim());
				} else {
					holder.guestName.setVisibility(View.GONE);
					holder.guestName2.setText(item.title);
				}
			} else {
				holder.guestImg.setVisibility(View.VISIBLE);
				holder.guestImg2.setVisibility(View.GONE);
				holder.guestName2.setVisibility(View.GONE);
				holder.guestName.setVisibility(View.VISIBLE);

				holder.guestImg.setImageResource(getTimelineIcon(item.order));
				holder.guestName.setText(item.title);
			}

		}
	}

	private View getMessageView(View convertView) {
		// A new view is inflated on every call, from one of two layouts depending on
		// ClientSettings.isCantonese().
		int layoutId = (ClientSettings.isCantonese()) ? R.layout.fenxi_zq_sj_msg_item_f : R.layout.fenxi_zq_sj_msg_item;

		convertView = LayoutInflater.from(context).inflate(layoutId, null);
		return convertView;
	}


	/**
	 * Maps order codes 1, 2, 3, 7, 8, 9 and 13 to their drawables. Any other code returns 0, and
	 * setImageResource(0) leaves the image empty.
	 */
	private int getTimelineIcon(int sequence) {
		if (sequence == 1) {
			return R.drawable.fenxi_sj_1;
		} else if (sequence == 2) {
			return R.drawable.fenxi_sj_2;
		} else if (sequence == 3) {
			return R.drawable.fenxi_sj_3;
		} else if (sequence == 7) {
			return R.drawable.fenxi_sj_7;
		} else if (sequence == 8) {
			return R.drawable.fenxi_sj_8;
		} else if (sequence == 9) {
			return R.drawable.fenxi_sj_9;
		} else if (sequence == 13) {
			return R.drawable.fenxi_sj_13;
		}

		return 0;
	}

	private View getHandicapView(int groupPosition, int childPosition, View convertView) {
		HandicapHolder holder = null;
		if (convertView == null) {
			holder = createHandicapHolder();
		} else {
			holder = (HandicapHolder) ViewHolder.fromView(convertView);
		}

		bindHandicap(holder, groupPosition, childPosition);
		return holder.rootView;
	}

	private HandicapHolder createHandicapHolder() {
		View convertView = inflateView(R.layout.goingodds_child_rq_item_fenxi);
		HandicapHolder holder = new HandicapHolder(convertView);
		holder.minuteText = (TextView) convertView.findViewById(R.id.tv_minute);
		holder.scoreText = (TextView) convertView.findViewById(R.id.tv_socre);
		holder.cpHome = (TextView) convertView.findViewById(R.id.tv_cp_home_all);
		holder.cpPankou = (TextView) convertView.findViewById(R.id.tv_cp_pankou_all);
		holder.cpGuest = (TextView) convertView.findViewById(R.id.tv_cp_guest_all);

		holder.jsHome = (TextView) convertView.findViewById(R.id.tv_js_home_all);
		holder.jsPankou = (TextView) convertView.findViewById(R.id.tv_js_pankou_all);
		holder.jsGuest = (TextView) convertView.findViewById(R.id.tv_js_guest_all);

		return holder;
	}

	private void bindHandicap(HandicapHolder holder, int groupPosition, int childPosition) {
		// upValue and downValue collect the bits that actually matched among the three live-odds
		// cells, and decide below whether a refresh message is posted.
		int upValue = 0;
		int downValue = 0;
		MatchEventItem item = getChild(groupPosition, childPosition);

		MatchRow odds = item.odds;
		int groupType = getGroupType(groupPosition);
		holder.minuteText.setText(odds.getInfoC());
		// The minute badge is coloured only when extra mode is off. "早" gets #339967, "未" gets
		// #F15B5A and any other text gets #558DC6. With extra mode on, the background is left as
		// it is.
		if (!ClientSettings.isExtraModeOn()) {
			if (odds.getInfoC().equals("早")) {
				holder.minuteText.setBackgroundColor(Color.parseColor("#339967"));
			} else if (odds.getInfoC().equals("未")) {
				holder.minuteText.setBackgroundColor(Color.parseColor("#F15B5A"));
			} else {
				holder.minuteText.setBackgroundColor(Color.parseColor("#558DC6"));
			}
		}

		holder.scoreText.setText(odds.getInfoD());
		holder.cpHome.setText(CommonUtils.formatTwoDecimalString(odds.getInfoJ()));

		// An empty K value shows as a blank cell instead of being passed to formatDisplayNumber.
		if (!odds.getInfoK().equals(""))
			holder.cpPankou.setText(CommonUtils.formatDisplayNumber(odds.getInfoK()));
		else {
			holder.cpPankou.setText("");
		}

		holder.cpGuest.setText(CommonUtils.formatTwoDecimalString(odds.getInfoL()));

		// With remarks "1", the home and guest cells are blanked and the middle cell shows a green
		// "封". Otherwise the M, N and extra values fill the three cells, with an empty N shown as
		// blank.
		if (odds.remarks.equals("1")) {//封盘
			holder.jsHome.setText("");
			holder.jsPankou.setText(HtmlColors.toSpanned(HtmlColors.ResultColor.green, "封"));
			holder.jsGuest.setText("");
		} else {
			holder.jsHome.setText(CommonUtils.formatTwoDecimalString(odds.getInfoM()));
			if (!odds.getInfoN().equals(""))
				holder.jsPankou.setText(CommonUtils.formatDisplayNumber(odds.getInfoN()));
			else {
				holder.jsPankou.setText("");
			}
			holder.jsGuest.setText(CommonUtils.formatTwoDecimalString(odds.getExtraInfo()));
		}

		// The click listener is rebuilt on each bind and carries the group type of this row's
		// group.
		holder.rootView.setOnClickListener(new SbDetailClickListener(this, groupType));

		int homeFlags = odds.getHomeFlags();
		int guestFlags = odds.getAwayFlags();
		// With no flags, all three backgrounds are cleared, so a recycled row loses earlier
		// highlights.
		if (homeFlags == 0 && guestFlags == 0) {
			holder.jsHome.setBackgroundResource(0);
			holder.jsPankou.setBackgroundResource(0);
			holder.jsGuest.setBackgroundResource(0);
		} else {
			// homeFlags is passed as the up mask and guestFlags as the down mask. Each cell's
			// OddsChangeData holds its option value in at most one of the two fields, and zero
			// otherwise.
			List<OddsChangeData> changList = new ArrayList<>();
			OddsChangeData changData = null;
			changData = this.applyChangeToView(BetOptionType.a_home.getValue(), holder.jsHome, CommonUtils.formatTwoDecimalString(odds.getInfoM()), homeFlags, guestFlags);
			changList.add(changData);
			changData = this.applyChangeToView(BetOptionType.a_pankou.getValue(), holder.jsPankou, CommonUtils.formatDisplayNumber(odds.getInfoN()), homeFlags, guestFlags);
			changList.add(changData);
			changData = this.applyChangeToView(BetOptionType.a_guest.getValue(), holder.jsGuest, CommonUtils.formatTwoDecimalString(odds.getExtraInfo()), homeFlags, guestFlags);
			changList.add(changData);

			for (int i = 0; i < changList.size(); i++) {
				OddsChangeData temp = changList.get(i);
				upValue += temp.getUpValue();
				downValue += temp.getDownValue();
			}

			// Only rows where at least one cell matched post a message. Each such bind posts a new
			// one, so rebinding the same row posts again.
			if (upValue != 0 || downValue != 0) {
				this.scheduleOddsRefresh(item.eventType, CommonUtils.parseIntSafe(odds.getInfoB()), upValue, downValue);
			}

		}
	}

	// Marks the view as risen or fallen when its flag bit is set in the up or down mask.
	private OddsChangeData applyChangeToView(int value, TextView oddsView, String fvalue, int upValue, int downValue) {
		// The whole value must be present in a mask, because (value & mask) == value tests every
		// bit of value. For example, value 4 with up mask 6 gives 4 & 6 = 4, so the cell is marked
		// up and upValue becomes 4. If the up test fails, the down mask is tested next, so up wins
		// when both match. When neither matches, the text and background are left untouched and
		// both fields stay 0.
		OddsChangeData changeDataObject = new OddsChangeData();
		if ((value & upValue) == value) {
			oddsView.setText(fvalue);
			oddsView.setBackgroundResource(R.drawable.change_up);
			changeDataObject.setUpValue(value);
		} else if ((value & downValue) == value) {
			oddsView.setText(fvalue);
			oddsView.setBackgroundResource(R.drawable.change_down);
			changeDataObject.setDownValue(value);
		}

		return changeDataObject;
	}

	public void scheduleOddsRefresh(int groupItemType, int oddsId, int upValue, int downValue) {
		// Packs the item's event type, the odds id parsed from getInfoB, and the matched up and
		// down sums into the bundle. It then posts the message with what set to
		// R.id.Zq_FenXiAdapter_1 after 6000 ms.
		Message msg = new Message();
		int msgType = R.id.Zq_FenXiAdapter_1;
		msg.what = msgType;
		Bundle bundle = new Bundle();
		bundle.putInt("groupItemType", groupItemType);
		bundle.putInt("oddsId_a", oddsId);
		bundle.putInt("upValue", upValue);
		bundle.putInt("downValue", downValue);
		msg.setData(bundle);
		handler.sendMessageDelayed(msg, 6 * 1000);
	}

	private View getTitleView(View convertView) {
		// Ignores convertView and inflates the title layout again on every call.
		View view = inflateView(R.layout.goingodds_child_rq_title_fenxi);
		return view;
	}

	private View getStatsView(int groupPosition, int childPosition, View convertView) {
		StatsHolder holder = null;
		if (convertView == null) {
			holder = createStatsHolder();
		} else {
			holder = (StatsHolder) ViewHolder.fromView(convertView);
		}

		bindStats(holder, groupPosition, childPosition);
		return holder.rootView;
	}

	private StatsHolder createStatsHolder() {
		View convertView = inflateView(R.layout.fenxi_zq_tj_item);
		StatsHolder holder = new StatsHolder(convertView);
		holder.statsHome = (TextView) convertView.findViewById(R.id.tv_tj_home);
		holder.statsType = (TextView) convertView.findViewById(R.id.tv_tj_type);
		holder.statsGuest = (TextView) convertView.findViewById(R.id.tv_tj_guest);
		return holder;
	}

	private void bindStats(StatsHolder holder, int groupPosition, int childPosition) {
		// The left, middle and right cells show timeText, actionText and resultText, in that
		// order.
		MatchEventItem event = getChild(groupPosition, childPosition);
		holder.statsHome.setText(event.timeText);
		holder.statsType.setText(event.actionText);
		holder.statsGuest.setText(event.resultText);
	}

	private View getHeadToHeadView(int groupPosition, int childPosition, View convertView) {

		HeadToHeadHolder holder = null;
		if (convertView == null) {
			holder = createHeadToHeadHolder();
		} else {
			holder = (HeadToHeadHolder) ViewHolder.fromView(convertView);
		}

		bindHeadToHead(holder, groupPosition, childPosition);
		return holder.rootView;
	}

	private HeadToHeadHolder createHeadToHeadHolder() {
		View convertView = inflateView(R.layout.fenxi_zq_tj_bc_item);
		HeadToHeadHolder holder = new HeadToHeadHolder(convertView);

		holder.htHome = (TextView) convertView.findViewById(R.id.tv_hteam_h);
		holder.htGuest = (TextView) convertView.findViewById(R.id.tv_hteam_g);

		holder.htType = (TextView) convertView.findViewById(R.id.tv_type);

		holder.gtHome = (TextView) convertView.findViewById(R.id.tv_gteam_h);
		holder.gtGuest = (TextView) convertView.findViewById(R.id.tv_gteam_g);

		return holder;
	}

	private void bindHeadToHead(HeadToHeadHolder holder, int groupPosition, int childPosition) {
		// The two left cells take assistName and teamName, the middle takes playerName, and the
		// two right cells take cardType and reason.
		MatchEventItem event = getChild(groupPosition, childPosition);
		holder.htHome.setText(event.assistName);
		holder.htGuest.setText(event.teamName);

		holder.htType.setText(event.playerName);

		holder.gtHome.setText(event.cardType);
		holder.gtGuest.setText(event.reason);
	}

	private View getSubtitleView(int groupPosition, int childPosition) {
		// Builds a new subtitle view on every call and shows the item's playerLabel.
		MatchEventItem item = getChild(groupPosition, childPosition);
		View convertView = LayoutInflater.from(context).inflate(R.layout.simple_subtitle, null);
		TextView textView = (TextView) convertView.findViewById(R.id.tv_subtitle);
		textView.setText(item.playerLabel);
		return convertView;
	}

	private View getLineupView(int groupPosition, int childPosition, View convertView) {
		LineupHolder holder = null;
		if (convertView == null) {
			holder = createLineupHolder();
		} else {
			holder = (LineupHolder) ViewHolder.fromView(convertView);
		}

		bindLineup(holder, groupPosition, childPosition);
		return holder.rootView;
	}

	private LineupHolder createLineupHolder() {
		View convertView = inflateView(R.layout.fenxi_zq_lineup);
		LineupHolder holder = new LineupHolder(convertView);

		holder.homeNum = (TextView) convertView.findViewById(R.id.tv_home_num);
		holder.homeName = (TextView) convertView.findViewById(R.id.tv_home_name);
		holder.guestNum = (TextView) convertView.findViewById(R.id.tv_guest_num);
		holder.guestName = (TextView) convertView.findViewById(R.id.tv_guest_name);

		return holder;
	}

	private void bindLineup(LineupHolder holder, int groupPosition, int childPosition) {
		// leftLabel and rightLabel fill the home number and name; middleLabel and bottomLabel fill
		// the guest number and name.
		MatchEventItem item = getChild(groupPosition, childPosition);
		holder.homeNum.setText(item.leftLabel);
		holder.homeName.setText(item.rightLabel);
		holder.guestNum.setText(item.middleLabel);
		holder.guestName.setText(item.bottomLabel);
	}

	/**
	 * Renders the match-progress row: a web view added in code above the inflated layout's own
	 * children.
	 */
	class MatchProgressItem extends ZebraRowRenderer {
		final FenxiAdapter2 owner = FenxiAdapter2.this;

		@Override
		public void bindView(ViewHolder viewHolder, int groupPosition, int childPosition) {
			bindMatchProgress((MatchProgressHolder) viewHolder, groupPosition, childPosition);
		}

		@Override
		public ViewHolder createHolder() {
			MatchProgressHolder holder = createMatchProgressHolder();
			return holder;
		}

		public MatchProgressHolder createMatchProgressHolder() {
			LinearLayout convertView = (LinearLayout) FenxiAdapter2.this.inflateView(R.layout.fenxi_zq_matchprogress_item);
			// The web view is built with the application context, not the adapter's context. Its
			// background is the colour resource that the theme attribute attr_item_bg resolves to.
			MatchProgressWebView wv = new MatchProgressWebView(FenxiAdapter2.this.context.getApplicationContext());
			TypedValue value = new TypedValue();
			FenxiAdapter2.this.context.getTheme().resolveAttribute(R.attr.attr_item_bg, value, true);
			wv.setBackgroundColor(FenxiAdapter2.this.context.getResources().getColor(value.resourceId));

			// Index 0 puts the web view before every child the layout already has.
			convertView.addView(wv, 0);

			MatchProgressHolder holder = new MatchProgressHolder(convertView);
			holder.webView = wv;

			// Height is 0.9 × 0.37 = 0.333 of the screen width, cut to an int. A 1080-pixel-wide
			// screen gives 972 × 0.37 = 359.64, so 359. The width stays the full screen width.
			int screenWidth = FenxiAdapter2.this.context.getResources().getDisplayMetrics().widthPixels;
			int height = (int) (screenWidth * 0.9 * 0.37);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, height);
			holder.webView.setLayoutParams(params);
			// The intercept listener is built with this renderer.
			holder.webView.setExternalIntercept(new WebViewVisibilityListener(this));
			return holder;
		}

		public void bindMatchProgress(MatchProgressHolder holder, int groupPosition, int childPosition) {
			MatchEventItem item = FenxiAdapter2.this.getChild(groupPosition, childPosition);
			// The item's eventTime string is the value handed to loadUrlThrottled.
			holder.webView.loadUrlThrottled(item.eventTime);
		}
	}

	class TotalGoalsItem extends ZebraRowRenderer {

		@Override
		public void bindView(ViewHolder viewHolder, int groupPosition, int childPosition) {
			bindTotalGoals((TotalGoalsHolder) viewHolder, groupPosition, childPosition);
		}

		@Override
		public ViewHolder createHolder() {
			TotalGoalsHolder holder = createTotalGoalsHolder();
			return holder;
		}

		public TotalGoalsHolder createTotalGoalsHolder() {
			View convertView = FenxiAdapter2.this.inflateView(R.layout.fenxi_zq_jtl_item);
			TotalGoalsHolder holder = new TotalGoalsHolder(convertView);
			holder.homeText = (TextView) convertView.findViewById(R.id.tv_jtl_home);
			holder.typeText = (TextView) convertView.findViewById(R.id.tv_jtl_type);
			holder.guestText = (TextView) convertView.findViewById(R.id.tv_jtl_guest);


			return holder;
		}

		public void bindTotalGoals(TotalGoalsHolder holder, int groupPosition, int childPosition) {
			// Each side joins two fields with a slash; for example, extraLabel "3" and extraValue
			// "5" show "3/5".
			MatchEventItem item = FenxiAdapter2.this.getChild(groupPosition, childPosition);
			holder.homeText.setText(item.extraLabel + "/" + item.extraValue);
			holder.typeText.setText(item.extraNote);
			holder.guestText.setText(item.extraTitle + "/" + item.extraFooter);
		}
	}

	class GoalTimeItem extends ZebraRowRenderer {

		@Override
		public void bindView(ViewHolder viewHolder, int groupPosition, int childPosition) {
			bindGoalTime((GoalTimeHolder) viewHolder, groupPosition, childPosition);
		}

		@Override
		public ViewHolder createHolder() {
			GoalTimeHolder holder = createGoalTimeHolder();
			return holder;
		}

		public GoalTimeHolder createGoalTimeHolder() {
			View convertView = FenxiAdapter2.this.inflateView(R.layout.fenxi_zq_jsq_item);
			GoalTimeHolder holder = new GoalTimeHolder(convertView);
			holder.homeGoals = (TextView) convertView.findViewById(R.id.tv_jq_h);
			holder.homeShots = (TextView) convertView.findViewById(R.id.tv_sq_h);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.guestGoals = (TextView) convertView.findViewById(R.id.tv_jq_g);
			holder.guestShots = (TextView) convertView.findViewById(R.id.tv_sq_g);

			return holder;
		}

		public void bindGoalTime(GoalTimeHolder holder, int groupPosition, int childPosition) {

			MatchEventItem item = FenxiAdapter2.this.getChild(groupPosition, childPosition);
			// Type 15 colours four of the cells. The cell text loses its "%" and is parsed, then
			// compared with its paired number: homeLine with homeScore, awayLine with awayScore,
			// awayDetail with homePoints, and summary with awayPoints. A cell is red only when the
			// numbers are equal and not zero. For example, "25%" with 25 is red, and "0%" with 0
			// is black. homeDetail is never coloured.
			if (item.itemType == 15) {
				if (CommonUtils.parseIntSafe(item.homeLine.replace("%", "")) == item.homeScore && item.homeScore != 0) {
					holder.homeGoals.setText(HtmlColors.toSpanned(HtmlColors.ResultColor.red, item.homeLine));
				} else {
					holder.homeGoals.setText(HtmlColors.toSpanned(HtmlColors.ResultColor.black, item.homeLine));
				}

				if (CommonUtils.parseIntSafe(item.awayLine.replace("%", "")) == item.awayScore && item.awayScore != 0) {
					holder.homeShots.setText(HtmlColors.toSpanned(HtmlColors.ResultColor.red, item.awayLine));
				} else {
					holder.homeShots.setText(HtmlColors.toSpanned(HtmlColors.ResultColor.black, item.awayLine));
				}
				holder.time.setText(item.homeDetail);

				if (CommonUtils.parseIntSafe(item.awayDetail.replace("%", "")) == item.homePoints && item.homePoints != 0) {
					holder.guestGoals.setText(HtmlColors.toSpanned(HtmlColors.ResultColor.red, item.awayDetail));
				} else {
					holder.guestGoals.setText(HtmlColors.toSpanned(HtmlColors.ResultColor.black, item.awayDetail));
				}

				if (CommonUtils.parseIntSafe(item.summary.replace("%", "")) == item.awayPoints && item.awayPoints != 0) {
					holder.guestShots.setText(HtmlColors.toSpanned(HtmlColors.ResultColor.red, item.summary));
				} else {
					holder.guestShots.setText(HtmlColors.toSpanned(HtmlColors.ResultColor.black, item.summary));
				}
			} else {
				holder.homeGoals.setText(item.homeLine);
				holder.homeShots.setText(item.awayLine);
				holder.time.setText(item.homeDetail);
				holder.guestGoals.setText(item.awayDetail);
				holder.guestShots.setText(item.summary);
			}
		}
	}

	class CornerOddsItem extends ZebraRowRenderer {
		final FenxiAdapter2 owner = FenxiAdapter2.this;


		@Override
		public void bindView(ViewHolder viewHolder, int groupPosition, int childPosition) {
			bindCornerOdds((CornerOddsHolder) viewHolder, groupPosition, childPosition);
		}

		@Override
		public ViewHolder createHolder() {
			CornerOddsHolder holder = createCornerOddsHolder();
			return holder;
		}

		public CornerOddsHolder createCornerOddsHolder() {
			View convertView = FenxiAdapter2.this.inflateView(R.layout.corner_odds_item);
			CornerOddsHolder holder = new CornerOddsHolder(convertView);
			holder.rfTitle = (TextView) convertView.findViewById(R.id.tv_rf_title);
			holder.rfCp1 = (TextView) convertView.findViewById(R.id.tv_rf_cp_1);
			holder.rfCp2 = (TextView) convertView.findViewById(R.id.tv_rf_cp_2);
			holder.rfCp3 = (TextView) convertView.findViewById(R.id.tv_rf_cp_3);

			holder.rfJs1 = (TextView) convertView.findViewById(R.id.tv_rf_js_1);
			holder.rfJs2 = (TextView) convertView.findViewById(R.id.tv_rf_js_2);
			holder.rfJs3 = (TextView) convertView.findViewById(R.id.tv_rf_js_3);

			holder.dxTitle = (TextView) convertView.findViewById(R.id.tv_dx_title);
			holder.dxCp1 = (TextView) convertView.findViewById(R.id.tv_dx_cp_1);
			holder.dxCp2 = (TextView) convertView.findViewById(R.id.tv_dx_cp_2);
			holder.dxCp3 = (TextView) convertView.findViewById(R.id.tv_dx_cp_3);

			holder.dxJs1 = (TextView) convertView.findViewById(R.id.tv_dx_js_1);
			holder.dxJs2 = (TextView) convertView.findViewById(R.id.tv_dx_js_2);
			holder.dxJs3 = (TextView) convertView.findViewById(R.id.tv_dx_js_3);

			holder.rfLine = (LinearLayout) convertView.findViewById(R.id.line_rf);
			holder.dxLine = (LinearLayout) convertView.findViewById(R.id.line_dx);

			return holder;
		}

		public void bindCornerOdds(CornerOddsHolder holder, int groupPosition, int childPosition) {
			int upValue = 0;
			int downValue = 0;
			// item.cornerOdds must not be null. Either section may be absent, and a missing
			// section hides both its title and its line.
			MatchEventItem item = FenxiAdapter2.this.getChild(groupPosition, childPosition);

			Json_Event.CornerOdds_Rf_Cls rf = item.cornerOdds.Rf_Odds;
			Json_Event.CornerOdds_Dx_Cls dx = item.cornerOdds.Dx_Odds;
			if (rf == null) {
				holder.rfTitle.setVisibility(View.GONE);
				holder.rfLine.setVisibility(View.GONE);
			} else {
				holder.rfTitle.setVisibility(View.VISIBLE);
				holder.rfLine.setVisibility(View.VISIBLE);
				holder.rfCp1.setText(CommonUtils.formatDouble2(rf.Cp_Home));
				// Goal lines go through String.valueOf and trimTrailingZeros, while prices use
				// formatDouble2.
				holder.rfCp2.setText(CommonUtils.trimTrailingZeros(String.valueOf(rf.Cp_Goal)));
				holder.rfCp3.setText(CommonUtils.formatDouble2(rf.Cp_Guest));

				holder.rfJs1.setText(CommonUtils.formatDouble2(rf.Js_Home));
				holder.rfJs2.setText(CommonUtils.trimTrailingZeros(String.valueOf(rf.Js_Goal)));
				holder.rfJs3.setText(CommonUtils.formatDouble2(rf.Js_Guest));
			}

			if (dx == null) {
				holder.dxTitle.setVisibility(View.GONE);
				holder.dxLine.setVisibility(View.GONE);
			} else {
				holder.dxTitle.setVisibility(View.VISIBLE);
				holder.dxLine.setVisibility(View.VISIBLE);
				holder.dxCp1.setText(CommonUtils.formatDouble2(dx.Cp_Up));
				holder.dxCp2.setText(CommonUtils.trimTrailingZeros(String.valueOf(dx.Cp_Goal)));
				holder.dxCp3.setText(CommonUtils.formatDouble2(dx.Cp_Down));

				holder.dxJs1.setText(CommonUtils.formatDouble2(dx.Js_Up));
				holder.dxJs2.setText(CommonUtils.trimTrailingZeros(String.valueOf(dx.Js_Goal)));
				holder.dxJs3.setText(CommonUtils.formatDouble2(dx.Js_Down));
			}

			// Both click listeners are attached on every bind, even to a hidden section, and carry
			// this row's item.
			holder.rfLine.setOnClickListener(new CornerFirstClickListener(this, item));
			holder.dxLine.setOnClickListener(new CornerSecondClickListener(this, item));

			int upValue0 = item.cornerOdds.getUpValue();
			int downValue0 = item.cornerOdds.getDownValue();
			// With no change bits at all, all six live cells lose their highlight, so a recycled
			// row starts plain.
			if (upValue0 == 0 && downValue0 == 0) {
				holder.rfJs1.setBackgroundResource(0);
				holder.rfJs2.setBackgroundResource(0);
				holder.rfJs3.setBackgroundResource(0);

				holder.dxJs1.setBackgroundResource(0);
				holder.dxJs2.setBackgroundResource(0);
				holder.dxJs3.setBackgroundResource(0);
			} else {
				List<OddsChangeData> changList = new ArrayList<>();
				OddsChangeData changData = null;
				// Flag bits v1 to v3 map to the first section's goal, home and guest cells, and v4
				// to v6 to the second section's goal, up and down cells. Only sections that are
				// present are checked, so an absent section adds nothing to the sums.
				if (rf != null) {
					changData = FenxiAdapter2.this.applyChangeToView(BitFlagCounter.FlagBit.v1.getBitValue(), holder.rfJs2, CommonUtils.trimTrailingZeros(String.valueOf(rf.Js_Goal)), upValue0, downValue0);
					changList.add(changData);
					changData = FenxiAdapter2.this.applyChangeToView(BitFlagCounter.FlagBit.v2.getBitValue(), holder.rfJs1, CommonUtils.formatDouble2(rf.Js_Home), upValue0, downValue0);
					changList.add(changData);
					changData = FenxiAdapter2.this.applyChangeToView(BitFlagCounter.FlagBit.v3.getBitValue(), holder.rfJs3, CommonUtils.formatDouble2(rf.Js_Guest), upValue0, downValue0);
					changList.add(changData);
				}

				if (dx != null) {
					changData = FenxiAdapter2.this.applyChangeToView(BitFlagCounter.FlagBit.v4.getBitValue(), holder.dxJs2, CommonUtils.trimTrailingZeros(String.valueOf(dx.Js_Goal)), upValue0, downValue0);
					changList.add(changData);
					changData = FenxiAdapter2.this.applyChangeToView(BitFlagCounter.FlagBit.v5.getBitValue(), holder.dxJs1, CommonUtils.formatDouble2(dx.Js_Up), upValue0, downValue0);
					changList.add(changData);
					changData = FenxiAdapter2.this.applyChangeToView(BitFlagCounter.FlagBit.v6.getBitValue(), holder.dxJs3, CommonUtils.formatDouble2(dx.Js_Down), upValue0, downValue0);
					changList.add(changData);
				}

				for (int i = 0; i < changList.size(); i++) {
					OddsChangeData temp = changList.get(i);
					upValue += temp.getUpValue();
					downValue += temp.getDownValue();
				}

				if (upValue != 0 || downValue != 0) {

					scheduleCornerRefresh(upValue, downValue);
				}
			}
		}

		/**
		 * Unlike the handicap message, this one carries only the two sums, uses what set to
		 * R.id.Zq_FenXiAdapter_2, and waits 8000 ms.
		 */
		public void scheduleCornerRefresh(int upValue, int downValue) {
			Message msg = new Message();
			int msgType = R.id.Zq_FenXiAdapter_2;
			msg.what = msgType;
			Bundle bundle = new Bundle();
			bundle.putInt("upValue", upValue);
			bundle.putInt("downValue", downValue);
			msg.setData(bundle);
			FenxiAdapter2.this.handler.sendMessageDelayed(msg, 8 * 1000);
		}
	}

	class GroupTitleItem extends SelectableRowRenderer {
		final FenxiAdapter2 owner = FenxiAdapter2.this;

		@Override
		public void bindView(ViewHolder viewHolder, int groupPosition, boolean isExpanded) {
			bindGroupTitle((GroupTitleHolder) viewHolder, groupPosition, isExpanded);
		}

		@Override
		public ViewHolder createHolder() {
			GroupTitleHolder holder = createGroupTitleHolder();
			return holder;
		}

		public GroupTitleHolder createGroupTitleHolder() {
			View convertView = LayoutInflater.from(FenxiAdapter2.this.context).inflate(R.layout.fenxi_group_title_event, null);
			GroupTitleHolder holder = new GroupTitleHolder(convertView);

			holder.titleText = (TextView) convertView.findViewById(R.id.tv_group_title);
			holder.radioGroup = (RadioGroup) convertView.findViewById(R.id.rbtnl_count);
			holder.radio1 = (RadioButton) convertView.findViewById(R.id.rbtn_1);
			holder.radio2 = (RadioButton) convertView.findViewById(R.id.rbtn_2);
			holder.expandView = convertView.findViewById(R.id.view_expand);
			holder.lineGroup = (RelativeLayout) convertView.findViewById(R.id.line_group);

			return holder;
		}

		public void bindGroupTitle(GroupTitleHolder holder, int groupPosition, boolean isExpanded) {
			d_2<MatchEventItem> group = FenxiAdapter2.this.getGroup(groupPosition);
			// The group's ʼ field is cast to IntPair, and its second value decides how many radio
			// buttons show. For example, 20 shows only radio1, 45 shows both, and 0 shows neither.
			IntPair pair = (IntPair) group.ʼ;
			holder.radio1.setVisibility((pair.second > 0) ? View.VISIBLE : View.GONE);
			holder.radio2.setVisibility((pair.second > 30) ? View.VISIBLE : View.GONE);
			holder.titleText.setText(group.ʽ);

			// A first value of 1 checks radio2, and any other value checks radio1. Checking
			// happens before this bind's listener is attached, so that listener does not see this
			// initial check.
			if (pair.first == 1) {
				holder.radio2.setChecked(true);
			} else {
				holder.radio1.setChecked(true);
			}

			holder.radioGroup.setOnCheckedChangeListener(new JsqCountCheckListener(this, group));
			// The expand listener gets both the group and its position, so a tap acts on this
			// header's own group.
			holder.expandView.setOnClickListener(new ExpandClickListener2(this, group, groupPosition));

			// The expanded state picks between two background pairs, and setBackgroundByTheme
			// chooses one drawable of each pair.
			if (isExpanded) {
				CommonUtils.setBackgroundByTheme(holder.lineGroup, R.drawable.bg_group_on, R.drawable.bg_group_on_skin_yj);
			} else {
				CommonUtils.setBackgroundByTheme(holder.lineGroup, R.drawable.bg_group, R.drawable.bg_group_skin_yj);
			}
		}
	}

	/**
	 * Rows 1 to 5 and their link texts are paired by number; only line2 to line5 are shown or
	 * hidden in code.
	 */
	class AirplayHolder extends ViewHolder {
		LinearLayout line1;
		LinearLayout line2;
		LinearLayout line3;
		LinearLayout line4;
		LinearLayout line5;
		TextView air1;
		TextView air2;
		TextView air3;
		TextView air4;
		TextView air5;

		public AirplayHolder(View rootView) {
			super(rootView);
		}
	}

	class GroupTitleHolder extends ViewHolder {
		RadioGroup radioGroup;
		RadioButton radio1;
		RadioButton radio2;
		TextView titleText;
		View expandView;

		RelativeLayout lineGroup;

		public GroupTitleHolder(View rootView) {
			super(rootView);
		}
	}

	class TimelineHolder extends ViewHolder {
		TextView timeText;
		TextView time2Text;
		TextView homeName;
		TextView homeName2;
		TextView guestName;
		TextView guestName2;
		ImageView homeImg;
		ImageView homeImg2;
		ImageView guestImg;
		ImageView guestImg2;

		LinearLayout leftLine;
		LinearLayout rightLine;


		public TimelineHolder(View rootView) {
			super(rootView);
		}
	}

	class HandicapHolder extends ViewHolder {
		TextView minuteText;
		TextView scoreText;
		TextView cpHome;
		TextView cpPankou;
		TextView cpGuest;
		TextView jsHome;
		TextView jsPankou;
		TextView jsGuest;

		public HandicapHolder(View rootView) {
			super(rootView);
		}
	}

	class StatsHolder extends ViewHolder {
		TextView statsHome;
		TextView statsType;
		TextView statsGuest;

		public StatsHolder(View rootView) {
			super(rootView);
		}
	}

	class HeadToHeadHolder extends ViewHolder {
		TextView htHome;
		TextView htGuest;
		TextView htType;

		TextView gtHome;
		TextView gtGuest;

		public HeadToHeadHolder(View rootView) {
			super(rootView);
		}
	}

	class LineupHolder extends ViewHolder {
		TextView homeNum;
		TextView homeName;
		TextView guestNum;
		TextView guestName;

		public LineupHolder(View rootView) {
			super(rootView);
		}
	}


	class CornerOddsHolder extends ViewHolder {
		TextView rfTitle;
		TextView rfCp1;
		TextView rfCp2;
		TextView rfCp3;

		TextView rfJs1;
		TextView rfJs2;
		TextView rfJs3;

		TextView dxTitle;
		TextView dxCp1;
		TextView dxCp2;
		TextView dxCp3;

		TextView dxJs1;
		TextView dxJs2;
		TextView dxJs3;

		LinearLayout rfLine;
		LinearLayout dxLine;

		public CornerOddsHolder(View rootView) {
			super(rootView);
		}
	}

	class GoalTimeHolder extends ViewHolder {
		TextView homeGoals;
		TextView homeShots;
		TextView time;
		TextView guestGoals;
		TextView guestShots;


		public GoalTimeHolder(View rootView) {
			super(rootView);
		}
	}

	class TotalGoalsHolder extends ViewHolder {
		TextView homeText;
		TextView typeText;
		TextView guestText;

		public TotalGoalsHolder(View rootView) {
			super(rootView);
		}
	}

	class MatchProgressHolder extends ViewHolder {
		MatchProgressWebView webView;

		public MatchProgressHolder(View rootView) {
			super(rootView);
		}
	}

	/**
	 * Result of one applyChangeToView call. When the cell matched, the option value is in upValue
	 * or downValue, and the other field stays 0. When it did not match, both fields stay 0, so
	 * adding up a list of these sums only the matched values.
	 */
	protected class OddsChangeData {
		int upValue;
		int downValue;

		public int getUpValue() {
			return upValue;
		}

		public void setUpValue(int upValue) {
			this.upValue = upValue;
		}

		public int getDownValue() {
			return downValue;
		}

		public void setDownValue(int downValue) {
			this.downValue = downValue;
		}

		public OddsChangeData() {

		}

		@Override
		public String toString() {
			return "ChangeDataObject [downValue=" + downValue + ", upValue=" + upValue + "]";
		}
	}


}
