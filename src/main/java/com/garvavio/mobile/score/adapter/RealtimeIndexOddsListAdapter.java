/*
 * Backs an expandable list of matches and their odds. Each group row shows a match's league,
 * teams, date and time, and either the final score or "VS". Its child row shows three tables, each
 * with pre and live cells for home, line and guest. The child view hides any table whose values
 * are all empty, compares each live value with its pre value through CommonUtils, and marks
 * changed live cells up or down from the record's bit flags. When any flag bit matches,
 * notifyOddsChange posts the summed masks to RealtimeIndexOddsHandler 5 seconds later. Clicks on
 * the three tables and on the group row go to YapeiClickListener, DaxiaoClickListener,
 * OupeiClickListener and MatchTitleClickListener, each given this adapter.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.callback.SourceCallback;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.MatchOdds;
import com.garvavio.mobile.score.model.OddsRecord;

import java.util.List;

/**
 * One group per MatchOdds, and each group has one child, that group's OddsRecord, or none when it is null.
 */
public class RealtimeIndexOddsListAdapter extends BaseExpandableListAdapter {

    /**
     * Cached on the group row through setTag, so recycled rows skip the findViewById lookups.
     */
    class OddsGroupViewHolder {
        LinearLayout titleLayout, oddsTitleRow;
        TextView leagueName,
                homeTeam,
                guestTeam,
                finishScore,
                matchTime;
    }

    /**
     * Cached on the child row through setTag. It holds the pre and live cells of the three tables,
     * plus the three LinearLayouts that wrap the tables and are shown or hidden as a whole.
     */
    class OddsChildViewHolder {
        TextView handicapPreHome,
                handicapPrePk,
                handicapPreGuest,
                handicapLiveHome,
                handicapLivePk,
                handicapLiveGuest,
                totalPreHome,
                totalPrePk,
                totalPreGuest,
                totalLiveHome,
                totalLivePk,
                totalLiveGuest,
                oddsPreHome,
                oddsLiveHome,
                oddsPreGuest,
                oddsLiveHomeAlt,
                oddsPreHomeAlt,
                oddsLiveGuest;

        LinearLayout handicapLayout, totalLayout, oddsLayout;
    }

    /**
     * Held by reference, not copied. getGroups returns this same list, and changes made through
     * either side show after the next refresh.
     */
    List<MatchOdds> groups;
    private Context context;
    String logTag = "RealtimeIndexOddsListAdapter";
    SourceCallback itemListener;
    ObjectCallback matchListener;
    String searchText = "";

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    /**
     * Receives the delayed messages that notifyOddsChange posts and works on this adapter.
     */
    final Handler uiHandler = new RealtimeIndexOddsHandler(this);

    public RealtimeIndexOddsListAdapter(Context context,
                                        SourceCallback itemListener, List<MatchOdds> groups, ObjectCallback matchListener) {
        this.context = context;
        this.groups = groups;
        this.itemListener = itemListener;
        this.matchListener = matchListener;
    }

    /**
     * Replaces only the reference; the list redraws once notifyDataSetChanged is called.
     */
    public void setGroups(List<MatchOdds> groups) {
        this.groups = groups;
    }

    public List<MatchOdds> getGroups() {
        return this.groups;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored because each group has at most one child.
        return this.groups.get(groupPosition).odds;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Parses the record's matchId as a long, so "12345" gives 12345. A null odds record throws
        // NullPointerException, and an id that is not a decimal number throws
        // NumberFormatException.
        return Long.parseLong(groups.get(groupPosition).odds.getMatchId());
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        OddsChildViewHolder holder = null;

        // A recycled child row carries its holder as the tag set below. Only a new row inflates
        // the layout and looks up its views, with a null parent, so root layout params from the
        // XML are not applied.
        if (convertView != null) {
            holder = (OddsChildViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.bb_realindex_odds_child_item, null);

            holder = new OddsChildViewHolder();

            // 让球盘口
            holder.handicapPreHome = ((TextView) convertView
                    .findViewById(R.id.rf_cp_hometeam));
            holder.handicapPrePk = ((TextView) convertView
                    .findViewById(R.id.rf_cp_pk));
            holder.handicapPreGuest = ((TextView) convertView
                    .findViewById(R.id.rf_cp_guestteam));
            holder.handicapLiveHome = ((TextView) convertView
                    .findViewById(R.id.rf_js_hometeam));
            holder.handicapLivePk = ((TextView) convertView
                    .findViewById(R.id.rf_js_pk));
            holder.handicapLiveGuest = ((TextView) convertView
                    .findViewById(R.id.rf_js_guestteam));

            // 总分盘口
            holder.totalPreHome = ((TextView) convertView
                    .findViewById(R.id.zf_cp_hometeam));
            holder.totalPrePk = ((TextView) convertView
                    .findViewById(R.id.zf_cp_pk));
            holder.totalPreGuest = ((TextView) convertView
                    .findViewById(R.id.zf_cp_guestteam));
            holder.totalLiveHome = ((TextView) convertView
                    .findViewById(R.id.zf_js_hometeam));
            holder.totalLivePk = ((TextView) convertView
                    .findViewById(R.id.zf_js_pk));
            holder.totalLiveGuest = ((TextView) convertView
                    .findViewById(R.id.zf_js_guestteam));

            // 欧赔
            holder.oddsPreHome = ((TextView) convertView
                    .findViewById(R.id.op_cp_hometeam));
            holder.oddsPreGuest = ((TextView) convertView
                    .findViewById(R.id.op_cp_guestteam));
            holder.oddsLiveHomeAlt = ((TextView) convertView
                    .findViewById(R.id.op_js_hometeam));

            holder.oddsLiveGuest = ((TextView) convertView
                    .findViewById(R.id.op_js_guestteam));

            holder.handicapLayout = (LinearLayout) convertView
                    .findViewById(R.id.line_rf);
            holder.totalLayout = (LinearLayout) convertView
                    .findViewById(R.id.line_zf);
            holder.oddsLayout = (LinearLayout) convertView
                    .findViewById(R.id.line_op);

            // This tag is what lets the convertView branch above recover the holder on the next
            // reuse.
            convertView.setTag(holder);
        }

        final OddsRecord match = groups.get(groupPosition).odds;

        // getChildrenCount reports 0 children when odds is null, and this check returns null when
        // asked for that child anyway.
        if (match == null)
            return null;// 移除

        // The handicap table is hidden only when all six of its pre and live strings are empty;
        // any one non-empty value shows it. Each getter must return non-null, because equals is
        // called on its result.
        if (match.getRfCpHomeTeam().equals("")
                && match.getRfCpGuestTeam().equals("")
                && match.getRfCpPk().equals(
                "")
                && match.getRfJsHomeTeam().equals("") && match.getRfJsGuestTeam().equals("") && match.getRfJsPk().equals("")) {
            holder.handicapLayout.setVisibility(View.GONE);
        } else
            holder.handicapLayout.setVisibility(View.VISIBLE);

        // The totals table uses the same six-value test.
        if (match.getZfCpHomeTeam().equals("")
                && match.getZfCpGuestTeam().equals("")
                && match.getZfCpPk().equals("")
                && match.getZfJsHomeTeam().equals("") && match.getZfJsGuestTeam().equals("") && match.getZfJsPk().equals("")) {
            holder.totalLayout.setVisibility(View.GONE);
        } else
            holder.totalLayout.setVisibility(View.VISIBLE);

        // The odds table is tested on four values only, with no line value among them.
        if (match.getOpCpHomeTeam().equals("")
                && match.getOpCpGuestTeam().equals("")
                && match.getOpJsHomeTeam().equals("")
                && match.getOpJsGuestTeam().equals("")) {
            holder.oddsLayout.setVisibility(View.GONE);
        } else
            holder.oddsLayout.setVisibility(View.VISIBLE);

        // 让球
        holder.handicapPreHome.setText(match.getRfCpHomeTeam());
        holder.handicapPrePk.setText(match.getRfCpPk());
        holder.handicapPreGuest.setText(match.getRfCpGuestTeam());
        // Each live cell is set through setCompareText with its pre value as the comparison. The
        // handicap line alone uses bindCompareText, with the two extra flags true and false.
        CommonUtils.setCompareText(holder.handicapLiveHome, match.getRfJsHomeTeam(), match.getRfCpHomeTeam());
        CommonUtils.bindCompareText(holder.handicapLivePk, match.getRfJsPk(), match.getRfCpPk(), true, false);
        CommonUtils.setCompareText(holder.handicapLiveGuest, match.getRfJsGuestTeam(), match.getRfCpGuestTeam());

        // 大小分
        holder.totalPreHome.setText(match.getZfCpHomeTeam());
        holder.totalPrePk.setText(match.getZfCpPk());
        holder.totalPreGuest.setText(match.getZfCpGuestTeam());
        CommonUtils.setCompareText(holder.totalLiveHome, match.getZfJsHomeTeam(), match.getZfCpHomeTeam());
        // The totals line uses plain setCompareText, unlike the handicap line above.
        CommonUtils.setCompareText(holder.totalLivePk, match.getZfJsPk(), match.getZfCpPk());
        CommonUtils.setCompareText(holder.totalLiveGuest, match.getZfJsGuestTeam(), match.getZfCpGuestTeam());

        // 欧赔
        holder.oddsPreHome.setText(match.getOpCpHomeTeam());
        holder.oddsPreGuest.setText(match.getOpCpGuestTeam());

        CommonUtils.setCompareText(holder.oddsLiveHomeAlt, match.getOpJsHomeTeam(), match.getOpCpHomeTeam());
        CommonUtils.setCompareText(holder.oddsLiveGuest, match.getOpJsGuestTeam(), match.getOpCpGuestTeam());

        // upValue and downValue are bit sets. Each MatchField value is a mask for one live cell,
        // and a cell counts as marked when all of its mask's bits are set in a flag.
        int upFlag = match.getUpValue();
        int downFlag = match.getDownValue();
        // With both flags zero, all eight live cells get the default selector, which also clears
        // any arrow a recycled row was showing. The selector drawable depends on extra mode.
        if (upFlag == 0 && downFlag == 0) {
            int ruleBg = ClientSettings.isExtraModeOn() ? R.drawable.selector_bg_fx_item_skin_yj : R.drawable.selector_bg_fx_item;
            holder.handicapLiveHome.setBackgroundResource(ruleBg);
            holder.handicapLiveGuest.setBackgroundResource(ruleBg);
            holder.handicapLivePk.setBackgroundResource(ruleBg);
            holder.totalLiveHome.setBackgroundResource(ruleBg);
            holder.totalLiveGuest.setBackgroundResource(ruleBg);
            holder.totalLivePk.setBackgroundResource(ruleBg);
            holder.oddsLiveHomeAlt.setBackgroundResource(ruleBg);
            holder.oddsLiveGuest.setBackgroundResource(ruleBg);
        } else {
            // upNum and downNum add up the masks that matched. For example, if upFlag holds the
            // rf_js_hometeam and zf_js_pk bits and downFlag holds op_js_guestteam, upNum becomes
            // the sum of the first two masks and downNum equals the third.
            int upNum = 0, downNum = 0;
            // 让球
            if ((upFlag & OddsRecord.MatchField.rf_js_hometeam.getValue()) == OddsRecord.MatchField.rf_js_hometeam.getValue()) {
                upNum += OddsRecord.MatchField.rf_js_hometeam.getValue();
                holder.handicapLiveHome.setBackgroundResource(R.drawable.change_up);
            } else if ((downFlag & OddsRecord.MatchField.rf_js_hometeam.getValue()) == OddsRecord.MatchField.rf_js_hometeam.getValue()) {
                downNum += OddsRecord.MatchField.rf_js_hometeam.getValue();
                holder.handicapLiveHome.setBackgroundResource(R.drawable.change_down);
            }
            if ((upFlag & OddsRecord.MatchField.rf_js_guestteam.getValue()) == OddsRecord.MatchField.rf_js_guestteam.getValue()) {
                upNum += OddsRecord.MatchField.rf_js_guestteam.getValue();
                holder.handicapLiveGuest.setBackgroundResource(R.drawable.change_up);
            } else if ((downFlag & OddsRecord.MatchField.rf_js_guestteam.getValue()) == OddsRecord.MatchField.rf_js_guestteam.getValue()) {
                downNum += OddsRecord.MatchField.rf_js_guestteam.getValue();
                holder.handicapLiveGuest.setBackgroundResource(R.drawable.change_down);
            }
            if ((upFlag & OddsRecord.MatchField.rf_js_pk.getValue()) == OddsRecord.MatchField.rf_js_pk.getValue()) {
                upNum += OddsRecord.MatchField.rf_js_pk.getValue();
                holder.handicapLivePk.setBackgroundResource(R.drawable.change_up);
            } else if ((downFlag & OddsRecord.MatchField.rf_js_pk.getValue()) == OddsRecord.MatchField.rf_js_pk.getValue()) {
                downNum += OddsRecord.MatchField.rf_js_pk.getValue();
                holder.handicapLivePk.setBackgroundResource(R.drawable.change_down);
            }
            // 大小
            if ((upFlag & OddsRecord.MatchField.zf_js_hometeam.getValue()) == OddsRecord.MatchField.zf_js_hometeam.getValue()) {
                upNum += OddsRecord.MatchField.zf_js_hometeam.getValue();
                holder.totalLiveHome.setBackgroundResource(R.drawable.change_up);
            } else if ((downFlag & OddsRecord.MatchField.zf_js_hometeam.getValue()) == OddsRecord.MatchField.zf_js_hometeam.getValue()) {
                downNum += OddsRecord.MatchField.zf_js_hometeam.getValue();
                holder.totalLiveHome.setBackgroundResource(R.drawable.change_down);
            }
            if ((upFlag & OddsRecord.MatchField.zf_js_guestteam.getValue()) == OddsRecord.MatchField.zf_js_guestteam.getValue()) {
                upNum += OddsRecord.MatchField.zf_js_guestteam.getValue();
                holder.totalLiveGuest.setBackgroundResource(R.drawable.change_up);
            } else if ((downFlag & OddsRecord.MatchField.zf_js_guestteam.getValue()) == OddsRecord.MatchField.zf_js_guestteam.getValue()) {
                downNum += OddsRecord.MatchField.zf_js_guestteam.getValue();
                holder.totalLiveGuest.setBackgroundResource(R.drawable.change_down);
            }
            if ((upFlag & OddsRecord.MatchField.zf_js_pk.getValue()) == OddsRecord.MatchField.zf_js_pk.getValue()) {
                upNum += OddsRecord.MatchField.zf_js_pk.getValue();
                holder.totalLivePk.setBackgroundResource(R.drawable.change_up);
            } else if ((downFlag & OddsRecord.MatchField.zf_js_pk.getValue()) == OddsRecord.MatchField.zf_js_pk.getValue()) {
                downNum += OddsRecord.MatchField.zf_js_pk.getValue();
                holder.totalLivePk.setBackgroundResource(R.drawable.change_down);
            }
            // 欧赔
            if ((upFlag & OddsRecord.MatchField.op_js_hometeam.getValue()) == OddsRecord.MatchField.op_js_hometeam.getValue()) {
                upNum += OddsRecord.MatchField.op_js_hometeam.getValue();
                holder.oddsLiveHomeAlt.setBackgroundResource(R.drawable.change_up);
            } else if ((downFlag & OddsRecord.MatchField.op_js_hometeam.getValue()) == OddsRecord.MatchField.op_js_hometeam.getValue()) {
                downNum += OddsRecord.MatchField.op_js_hometeam.getValue();
                holder.oddsLiveHomeAlt.setBackgroundResource(R.drawable.change_down);
            }
            if ((upFlag & OddsRecord.MatchField.op_js_guestteam.getValue()) == OddsRecord.MatchField.op_js_guestteam.getValue()) {
                upNum += OddsRecord.MatchField.op_js_guestteam.getValue();
                holder.oddsLiveGuest.setBackgroundResource(R.drawable.change_up);
            } else if ((downFlag & OddsRecord.MatchField.op_js_guestteam.getValue()) == OddsRecord.MatchField.op_js_guestteam.getValue()) {
                downNum += OddsRecord.MatchField.op_js_guestteam.getValue();
                holder.oddsLiveGuest.setBackgroundResource(R.drawable.change_down);
            }
            // A message is posted only when at least one live-cell mask matched, so flags holding
            // none of these eight masks post nothing. Each bind of a flagged row posts a new
            // message.
            if (upNum != 0 || downNum != 0) {
                notifyOddsChange(CommonUtils.parseIntSafe(match.getMatchId()), upNum, downNum);
            }
        }

        // The listeners are rebuilt on each bind, so a recycled row's tables carry this record's
        // matchId rather than an earlier one.
        String matchId = match.getMatchId();
        holder.handicapLayout.setOnClickListener(new YapeiClickListener(
                this, matchId));

        holder.totalLayout.setOnClickListener(new DaxiaoClickListener(this,
                matchId));

        holder.oddsLayout.setOnClickListener(new OupeiClickListener(this,
                matchId));

        return convertView;
    }

    /**
     * Packs the match id and the two summed masks into a Bundle under "matchId", "upValue" and
     * "downValue", and delivers it to uiHandler 5000 ms later. The handler has to read those same
     * keys, and an id that failed to parse is sent as whatever parseIntSafe returned.
     */
    public void notifyOddsChange(int matchId, int upNum, int downNum) {
        Message msg = new Message();
        msg.what = R.id.Lq_RealtimeIndexOddsListAdapter_1;
        Bundle data = new Bundle();
        data.putInt("matchId", matchId);
        data.putInt("upValue", upNum);
        data.putInt("downValue", downNum);
        msg.setData(data);
        uiHandler.sendMessageDelayed(msg, 5000L);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are plain positions, which fits hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        OddsGroupViewHolder holder = null;

        // Same holder-in-tag reuse as the child rows; new group rows inflate their layout with a
        // null parent.
        if (convertView != null) {
            holder = (OddsGroupViewHolder) convertView.getTag();
        } else {
            holder = new OddsGroupViewHolder();

            convertView = LayoutInflater.from(context).inflate(
                    R.layout.bb_realindex_odds_group_item, null);

            holder.titleLayout = (LinearLayout) convertView
                    .findViewById(R.id.line_title);

            holder.leagueName = (TextView) convertView
                    .findViewById(R.id.rog_leagueName);
            holder.homeTeam = (TextView) convertView
                    .findViewById(R.id.rog_homeTeam);
            holder.guestTeam = (TextView) convertView
                    .findViewById(R.id.rog_guestTeam);
            holder.matchTime = (TextView) convertView
                    .findViewById(R.id.rog_matchTime);
            holder.finishScore = (TextView) convertView
                    .findViewById(R.id.rog_finishScore);
            holder.oddsTitleRow = (LinearLayout) convertView
                    .findViewById(R.id.rog_odds_title_row);
            convertView.setTag(holder);
        }

        // When match is null the text views keep the values of the recycled row, and
        // MatchTitleClickListener still receives the null match.
        Lq_Match match = groups.get(groupPosition).match;
        if (match != null) {
            holder.homeTeam.setText(match.homeTeam);
            holder.guestTeam.setText(match.guestTeam);
            // Group rows show month and day before the time.
            holder.matchTime.setText(CommonUtils.reformatDate(match.matchTime, "MM-dd HH:mm"));
            holder.leagueName.setText(match.leagueName);
            // Status -1 shows the final score in red, so homeScore "98" and guestScore "95" give
            // "98:95"; any other status shows "VS".
            if (match.status == -1) {
                String score = match.homeScore + ":" + match.guestScore;
                holder.finishScore.setText(HtmlColors.toSpanned(HtmlColors.ResultColor.red, score));
            } else {
                holder.finishScore.setText("VS");
            }
        }
        convertView.setOnClickListener(new MatchTitleClickListener(this,
                match));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are not stable, because group ids are positions and child ids come from the current
        // record.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows can't be selected as a whole; taps are handled by the listeners set on each
        // table in getChildView.
        return false;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when the group has no odds record and 1 otherwise. getChild and getChildView
        // read groups.get(groupPosition).odds on the basis of this count.
        return groups.get(groupPosition).odds == null ? 0 : 1;
    }

}
