/*
 * Renders an expandable list of betting odds per company, with a column header row and odds rows
 * whose three live values are compared against their opening values. getChildView picks a renderer
 * by child type, and its bindHolder reads the odds type from CompanyManager to choose one of three
 * layouts. When a row's model carries up or down flags, bindChangeIndicator paints each flagged
 * cell. sendUpdateDelayed then queues a message so that ChangeHandler passes the painted values to
 * removeFlag five seconds later and the list rebinds. Taps reach SourceCallback through
 * ItemClickListener.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.SourceCallback;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.OddsFormatter;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.OddsType;
import com.garvavio.mobile.score.fenxi.CompanyManager;
import com.garvavio.mobile.score.model.CachedListItem;
import com.garvavio.mobile.score.model.OupeiOdds;
import com.garvavio.mobile.score.model.OverUnderOdds;
import com.garvavio.mobile.score.model.YapeiOdds;
import com.garvavio.mobile.score.model.ZebraRowRenderer;
import com.handmark.pulltorefresh.library.d_2;
import com.handmark.pulltorefresh.library.k;

import java.util.ArrayList;
import java.util.List;

public class OddsChangeAdapter extends ExpandableGroupTitleAdapter<CachedListItem> {
    /**
     * Supplies the odds type and the company names. The type is read again on every bind, so a
     * changed type shows up in layout and headers on the next rebind.
     */
    CompanyManager oddsProvider;
    /**
     * Receives row taps through ItemClickListener as an odds type plus the company and match ids.
     */
    SourceCallback settings;
    /** 延时清除变化标记延时处理 */
    final Handler handler = new ChangeHandler(this);

    /**
     * groups and listener go straight to the base class; nothing here copies or checks them.
     */
    public OddsChangeAdapter(Context context, SourceCallback settings, k listener, List<d_2<CachedListItem>> groups, CompanyManager oddsProvider) {
        super(context, groups, listener);
        this.settings = settings;
        this.oddsProvider = oddsProvider;
    }

    @Override
    public int getGroupTypeCount() {
        return 2;
    }

    /**
     * Matches the branches of getChildView: type 1 is the column header, type 2 an odds row, and
     * any other value from getChildType falls back to the empty layout. Android's list recycling
     * requires the types to lie in 0 to count minus 1.
     */
    @Override
    public int getChildTypeCount() {
        return 3;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // A new renderer is created on each call and keeps no state apart from the outer adapter.
        // getView2 receives convertView so that an existing view can be passed back in.
        int type = getChildType(groupPosition, childPosition);
        if (type == 1)
            return new OddsTitleAdapter().getView2(groupPosition, childPosition, convertView);
        else if (type == 2) {
            return new OddsChildAdapter().getView2(groupPosition, childPosition, convertView);
        } else
            return inflateView(R.layout.empty);
    }

    /**
     * Highlights one cell if every bit of dataType is set in the up mask, else in the down mask,
     * with up taking precedence. Example: dataType 2, upValue 3, downValue 4 gives 2 & 3 = 2, so
     * the text is reformatted to two decimals, change_up is applied and the result has up = 2,
     * down = 0. If neither mask contains it, the TextView is left untouched and both fields stay
     * 0. A dataType of 0 always passes the first test.
     */
    private ChangeData bindChangeIndicator(int dataType, TextView child, String content, int upValue, int downValue) {
        ChangeData changeDataObject = new ChangeData();
        if ((dataType & upValue) == dataType) {
            child.setText(CommonUtils.formatTwoDecimalString(content));
            child.setBackgroundResource(R.drawable.change_up);
            changeDataObject.setUp(dataType);
        } else if ((dataType & downValue) == dataType) {
            child.setText(CommonUtils.formatTwoDecimalString(content));
            child.setBackgroundResource(R.drawable.change_down);
            changeDataObject.setDown(dataType);
        }
        return changeDataObject;
    }

    /**
     * Packs the match id and summed values under the bundle keys and what code that ChangeHandler
     * reads. Changing either side alone stops the rows from being found.
     */
    private void sendUpdateDelayed(int matchId, int upValue, int downValue) {
        Message msg = new Message();
        msg.what = R.id.Zq_RealtimeIndexOddsListAdapter_1;
        Bundle bundle = new Bundle();
        bundle.putInt("matchId", matchId);
        bundle.putInt("upValue", upValue);
        bundle.putInt("downValue", downValue);
        msg.setData(bundle);

        // Earlier messages for the same match are not removed first, so several can be pending and
        // each one calls removeFlag and redraws again.
        handler.sendMessageDelayed(msg, 5000);
    }

    /**
     * Renderer for odds rows; its two overrides narrow ZebraRowRenderer's holder to
     * OddsViewHolder.
     */
    class OddsChildAdapter extends ZebraRowRenderer {
        // 供点击监听器访问外部适配器
        final OddsChangeAdapter adapter = OddsChangeAdapter.this;

        @Override
        public void bindView(ViewHolder view, final int groupPosition,
                                final int childPosition) {
            // The cast assumes the holder was made by createHolder below, which returns an
            // OddsViewHolder.
            bindHolder((OddsViewHolder) view, groupPosition, childPosition);
        }

        @Override
        public ViewHolder createHolder() {
            return createOddsHolder();
        }

        /**
         * Looks up all seven cells of realindex_odds_child_item once, so that bindHolder can set
         * text without searching the view on every bind.
         */
        public OddsViewHolder createOddsHolder() {
            View view = inflateView(R.layout.realindex_odds_child_item);

            OddsViewHolder holder = new OddsViewHolder(view);
            holder.homeChupan = (TextView) view.findViewById(R.id.homeTeamChupan);
            holder.awayChupan = (TextView) view.findViewById(R.id.awayTeamChupan);
            holder.chupan = (TextView) view.findViewById(R.id.chupan);
            holder.homeOdds = (TextView) view.findViewById(R.id.homeTeamOdds);
            holder.awayOdds = (TextView) view.findViewById(R.id.awayTeamOdds);
            holder.instantOdds = (TextView) view.findViewById(R.id.instantOdds);
            holder.companyName = (TextView) view.findViewById(R.id.companyName);
            return holder;
        }

        /**
         * Fills one odds row for the current odds type. If the child is not the model class that
         * type expects, only the company name and the click listener are set, and the other cells
         * keep whatever they already held.
         */
        public void bindHolder(OddsViewHolder holder, int groupPosition, int childPosition) {
            CachedListItem child = getChild(groupPosition, childPosition);

            OddsType type = oddsProvider.getOddsType();
            final String companyId1 = child.getSubtitle();// 取公司id
            final String companyId2 = child.getTitle();// 取比赛id

            holder.companyName.setText(oddsProvider.getCompanyName(child.getSubtitle()));
            // Each case takes the same steps: opening values go into homeChupan, awayChupan and
            // chupan, and live values are compared against them. The live cells then either get
            // plain backgrounds or are highlighted, with clearing scheduled.
            switch (oddsProvider.getOddsType()) {
                case YAPEI:
                    if (child instanceof YapeiOdds) {
                        YapeiOdds yapeiOdds = (YapeiOdds) child;

                        holder.homeChupan
                                .setText(yapeiOdds.getHomeChupan());
                        holder.awayChupan.setText(yapeiOdds.getAwayChupan());
                        // Only the middle value goes through formatHandicap; the home and away
                        // opening values are shown as given.
                        holder.chupan.setText(OddsFormatter.formatHandicap(yapeiOdds.getChupan()));

                        CommonUtils.setCompareText(holder.homeOdds, yapeiOdds.getHomeOdds(),
                                yapeiOdds.getHomeChupan());
                        CommonUtils.setCompareText(holder.awayOdds, yapeiOdds.getAwayOdds(),
                                yapeiOdds.getAwayChupan());
                        // The middle cell uses bindCompareText with both flags true, whereas the
                        // DAXIAO case passes false for the first.
                        CommonUtils.bindCompareText(holder.instantOdds, yapeiOdds.getInstantOdds(),
                                yapeiOdds.getChupan(), true, true);
                        final int upValue = yapeiOdds.getOnFlags();
                        final int downValue = yapeiOdds.getOffFlags();
                        // With no flags, all three live cells get the plain selector, or the
                        // skinned one when ClientSettings.isExtraModeOn(). A row lands here again
                        // on the rebind after ChangeHandler's removeFlag calls, if those leave
                        // both flags at 0, and that is what takes the highlight off.
                        if (upValue == 0 && downValue == 0) {
                            int resId;
                            if (ClientSettings.isExtraModeOn())
                                resId = R.drawable.selector_bg_fx_item_skin_yj;
                            else
                                resId = R.drawable.selector_bg_fx_item;
                            holder.homeOdds.setBackgroundResource(resId);
                            holder.awayOdds.setBackgroundResource(resId);
                            holder.instantOdds.setBackgroundResource(resId);
                        } else {
                            // Cells are checked in home, middle, away order, each with its own
                            // OddsSide value. bindChangeIndicator rewrites only flagged cells, so
                            // unflagged ones keep the compare text set above.
                            List<ChangeData> changeDataObjects = new ArrayList<ChangeData>();
                            // home
                            changeDataObjects
                                    .add(bindChangeIndicator(
                                            YapeiOdds.OddsSide.js_home
                                                    .getValue(),
                                            holder.homeOdds, yapeiOdds.getHomeOdds(), upValue,
                                            downValue));
                            changeDataObjects
                                    .add(bindChangeIndicator(
                                            YapeiOdds.OddsSide.js_pk
                                                    .getValue(),
                                            holder.instantOdds, yapeiOdds.getInstantOdds(),upValue,
                                            downValue));
                            changeDataObjects
                                    .add(bindChangeIndicator(
                                            YapeiOdds.OddsSide.js_guest
                                                    .getValue(),
                                            holder.awayOdds, yapeiOdds.getAwayOdds(),upValue,
                                            downValue));

                            // 变化通知
                            int up = 0;
                            int down = 0;
                            // The sums hold the values of the cells actually highlighted. For
                            // example, if home was painted up with value 1 and away up with value
                            // 4, then up = 5 and down = 0. ChangeHandler later hands these sums,
                            // not the raw masks, to removeFlag.
                            for (int i = 0; i < changeDataObjects.size(); i++) {
                                up += changeDataObjects.get(i).getUp();
                                down += changeDataObjects.get(i).getDown();
                            }

                            // Flags are set but match none of the three cells: nothing was
                            // painted, so no message is queued.
                            if (up == 0 && down == 0) {

                            } else {
                                // The title parsed with parseIntSafe is the same key ChangeHandler
                                // uses to find the row.
                                sendUpdateDelayed(CommonUtils.parseIntSafe(child.getTitle()),
                                        up, down);
                            }
                        }
                    }
                    break;
                case OUPEI:
                    // The middle column carries the draw value here, and all three live cells use
                    // setCompareText with no handicap formatting.
                    if (child instanceof OupeiOdds) {
                        OupeiOdds oupeiOdds = (OupeiOdds) child;

                        holder.homeChupan.setText(oupeiOdds.getHomeWinChupei());
                        holder.awayChupan.setText(oupeiOdds.getAwayWinChupei());
                        holder.chupan.setText(oupeiOdds.getDrawWinChupei());
                        CommonUtils.setCompareText(holder.homeOdds, oupeiOdds.getHomeWinInstantOdds(),
                                oupeiOdds.getHomeWinChupei());
                        CommonUtils.setCompareText(holder.awayOdds, oupeiOdds.getAwayWinInstantOdds(),
                                oupeiOdds.getAwayWinChupei());
                        CommonUtils.setCompareText(holder.instantOdds, oupeiOdds.getDrawInstantOdds(),
                                oupeiOdds.getDrawWinChupei());

                        final int upValue = oupeiOdds.getOnFlags();
                        final int downValue = oupeiOdds.getOffFlags();
                        if (upValue == 0 && downValue == 0) {
                            int resId;
                            if (ClientSettings.isExtraModeOn())
                                resId = R.drawable.selector_bg_fx_item_skin_yj;
                            else
                                resId = R.drawable.selector_bg_fx_item;
                            holder.homeOdds.setBackgroundResource(resId);
                            holder.awayOdds.setBackgroundResource(resId);
                            holder.instantOdds.setBackgroundResource(resId);
                        } else {
                            List<ChangeData> changeDataObjects = new ArrayList<ChangeData>();
                            // home
                            changeDataObjects
                                    .add(bindChangeIndicator(
                                            OupeiOdds.OddsTarget.js_home.getValue(),
                                            holder.homeOdds, oupeiOdds.getHomeWinInstantOdds(), upValue,
                                            downValue));
                            changeDataObjects
                                    .add(bindChangeIndicator(
                                            OupeiOdds.OddsTarget.js_pk.getValue(),
                                            holder.instantOdds, oupeiOdds.getDrawInstantOdds(), upValue,
                                            downValue));
                            changeDataObjects
                                    .add(bindChangeIndicator(
                                            OupeiOdds.OddsTarget.js_guest.getValue(),
                                            holder.awayOdds, oupeiOdds.getAwayWinInstantOdds(), upValue,
                                            downValue));

                            // 变化通知
                            int up = 0;
                            int down = 0;
                            for (int i = 0; i < changeDataObjects.size(); i++) {
                                up += changeDataObjects.get(i).getUp();
                                down += changeDataObjects.get(i).getDown();
                            }
                            // The same rule as YAPEI applies: a message goes out only when at
                            // least one cell was painted.
                            if (up == 0 && down == 0) {

                            } else {
                                sendUpdateDelayed(CommonUtils.parseIntSafe(child.getTitle()),
                                        up, down);
                            }
                        }
                    }
                    break;
                case DAXIAO:
                    // Big values fill the home column and small values the away column, with the
                    // result in the middle formatted by formatHandicap.
                    if (child instanceof OverUnderOdds) {
                        OverUnderOdds overUnderOdds = (OverUnderOdds) child;
                        holder.homeChupan
                                .setText(overUnderOdds.getBigResult());
                        holder.awayChupan.setText(overUnderOdds.getSmallResult());
                        holder.chupan.setText(OddsFormatter.formatHandicap(overUnderOdds.getResult()));
                        CommonUtils.setCompareText(holder.homeOdds, overUnderOdds.getBigOdd(),
                                overUnderOdds.getBigResult());
                        CommonUtils.setCompareText(holder.awayOdds, overUnderOdds.getSmallOdd(),
                                overUnderOdds.getSmallResult());
                        CommonUtils.bindCompareText(holder.instantOdds, overUnderOdds.getInstantOdds(),
                                overUnderOdds.getResult(), false, true);
                        final int upValue = overUnderOdds.getOnFlags();
                        final int downValue = overUnderOdds.getOffFlags();
                        if (upValue == 0 && downValue == 0) {
                            int resId;
                            if (ClientSettings.isExtraModeOn())
                                resId = R.drawable.selector_bg_fx_item_skin_yj;
                            else
                                resId = R.drawable.selector_bg_fx_item;
                            holder.homeOdds.setBackgroundResource(resId);
                            holder.awayOdds.setBackgroundResource(resId);
                            holder.instantOdds.setBackgroundResource(resId);
                        } else {
                            List<ChangeData> changeDataObjects = new ArrayList<ChangeData>();
                            // home
                            changeDataObjects
                                    .add(bindChangeIndicator(
                                            OverUnderOdds.OddsType.js_home
                                                    .getValue(),
                                            holder.homeOdds, overUnderOdds.getBigOdd(), upValue,
                                            downValue));
                            changeDataObjects
                                    .add(bindChangeIndicator(
                                            OverUnderOdds.OddsType.js_pk
                                                    .getValue(),
                                            holder.instantOdds, overUnderOdds.getInstantOdds(),upValue,
                                            downValue));
                            // The away cell holds the small odds, so a change in it is tested with
                            // OverUnderOdds.OddsType.js_guest.
                            changeDataObjects
                                    .add(bindChangeIndicator(
                                            OverUnderOdds.OddsType.js_guest
                                                    .getValue(),
                                            holder.awayOdds, overUnderOdds.getSmallOdd(),upValue,
                                            downValue));
                            // 变化通知
                            int up = 0;
                            int down = 0;
                            for (int i = 0; i < changeDataObjects.size(); i++) {
                                up += changeDataObjects.get(i).getUp();
                                down += changeDataObjects.get(i).getDown();
                            }

                            if (up == 0 && down == 0) {

                            } else {
                                sendUpdateDelayed(CommonUtils.parseIntSafe(child.getTitle()),
                                        up, down);
                            }
                        }
                    }
                    break;
            }

            // This runs for every row, even when the model class didn't match. It uses the type
            // read at the top and the ids taken before the switch.
            holder.rootView.setOnClickListener(new ItemClickListener(this, type, companyId1, companyId2));
        }
    }

    /**
     * Renderer for the column header row. Its labels follow the same odds type, so they sit over
     * the columns OddsChildAdapter fills: home, line and away for YAPEI; home win, draw and away
     * win for OUPEI; over, line and under for DAXIAO.
     */
    class OddsTitleAdapter extends ZebraRowRenderer {
        @Override
        public void bindView(ViewHolder holder, int groupPosition, int childPosition) {
            bindHolder((TitleViewHolder) holder, groupPosition, childPosition);
        }

        @Override
        public ViewHolder createHolder() {
            return createTitleHolder();
        }

        public TitleViewHolder createTitleHolder() {
            View view = inflateView(R.layout.realindex_odds_child_item_title);
            TitleViewHolder holder = new TitleViewHolder(view);
            holder.homeColumn = (TextView) view.findViewById(R.id.homeColumn);
            holder.middleColumn = (TextView) view.findViewById(R.id.middleColumn);
            holder.awayColumn = (TextView) view.findViewById(R.id.awayColumn);
            return holder;
        }

        /**
         * The positions are not used, so every header gets the same labels for the current type. A
         * type outside the three cases leaves the previous text.
         */
        public void bindHolder(TitleViewHolder holder, int groupPosition, int childPosition) {
            OddsType type = oddsProvider.getOddsType();
            switch (type) {
                case YAPEI:
                    holder.homeColumn.setText("主队");
                    holder.middleColumn.setText("盘口");
                    holder.awayColumn.setText("客队");
                    break;
                case OUPEI:
                    holder.homeColumn.setText("主胜");
                    holder.middleColumn.setText("和");
                    holder.awayColumn.setText("客胜");
                    break;
                case DAXIAO:
                    holder.homeColumn.setText("大球");
                    holder.middleColumn.setText("盘口");
                    holder.awayColumn.setText("小球");
                    break;
            }
        }
    }

    /**
     * Result of one bindChangeIndicator call: at most one of up or down holds the cell's value and
     * the other stays 0. Both at 0 means the cell was not highlighted.
     */
    protected class ChangeData {
        int up, down;

        public int getUp() {
            return up;
        }

        public void setUp(int up) {
            this.up = up;
        }

        public int getDown() {
            return down;
        }

        public void setDown(int down) {
            this.down = down;
        }

        public ChangeData() {}

        @Override
        public String toString() {
            return "ChangeDataObject [downValue=" + down + ", upValue=" + up + "]";
        }
    }

    /**
     * Holds the seven cells of an odds row. homeOdds, instantOdds and awayOdds are the only ones
     * that can be highlighted; homeChupan, awayChupan, chupan and companyName only ever receive
     * plain text.
     */
    class OddsViewHolder extends ViewHolder {
        TextView homeChupan;
        TextView awayChupan;
        TextView chupan;
        TextView homeOdds;
        TextView awayOdds;
        TextView instantOdds;
        TextView companyName;

        public OddsViewHolder(View rootView) {
            super(rootView);
        }

    }

    /**
     * The three label cells found in realindex_odds_child_item_title.
     */
    private class TitleViewHolder extends ViewHolder {
        TextView homeColumn;
        TextView middleColumn;
        TextView awayColumn;

        public TitleViewHolder(View rootView) {
            super(rootView);
        }

    }
}
