/*
 * Fills the basketball analysis list. getView picks a renderer by item view type and builds header
 * messages, live-odds rows, a per-period score table, handicap rows and ad views. Odds cells show
 * up or down arrows for fields whose bits are set in the record's up and down masks. Each bind
 * sums the bits it displayed, and sendReduceValue posts them to AdapterHandler five seconds later;
 * the handler subtracts them and refreshes the list so the arrows go away. Clicks on odds rows
 * reach the owner through the ObjectCallback given to the constructor.
 */
package com.garvavio.mobile.score.activity.fenxi;

import static com.garvavio.mobile.score.model.OddsRecord.MatchField.rf_js_guestteam;
import static com.garvavio.mobile.score.model.OddsRecord.MatchField.rf_js_hometeam;
import static com.garvavio.mobile.score.model.OddsRecord.MatchField.rf_js_pk;
import static com.garvavio.mobile.score.model.OddsRecord.MatchField.zf_js_guestteam;
import static com.garvavio.mobile.score.model.OddsRecord.MatchField.zf_js_hometeam;
import static com.garvavio.mobile.score.model.OddsRecord.MatchField.zf_js_pk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.MessageItemAdapter;
import com.garvavio.mobile.score.analysislanguage.OddsType;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.ViewEnums;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.ZebraRowRenderer;
import com.garvavio.mobile.score.model.detailitem.MatchLinkItem;

import java.util.List;

class LqFenxiAdapter extends MessageItemAdapter<MatchLinkItem> {

    /**
     * Receives odds-row clicks from RfOddsClickListener and ZfOddsClickListener, tagged "odds_rf"
     * and "odds_zf".
     */
    ObjectCallback callback;

    public LqFenxiAdapter(List<MatchLinkItem> items, Context context, ObjectCallback callback) {
        super(items, context);
        this.callback = callback;
    }

    @Override
    public int getViewTypeCount() {
        // Android requires getItemViewType to return values from 0 to this count minus one, so
        // types 0 to 7 are allowed; getView handles 1 to 7 explicitly and sends anything else,
        // including 0, to ʿ().
        return 8;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        // Header row for the handicap and total-points live odds, drawn in the blue theme.
        if (itemViewType == 1) {
            return createMessageView("让分、总分即时赔率", ViewEnums.LineStyle.细线, ViewEnums.Alignment.中, ViewEnums.LineColor.无, ViewEnums.ThemeColor.蓝);
        } else if (itemViewType == 2) {
            // A fresh OddsItemProvider is made on each call, and the row is rendered through its
            // inherited getView2.
            return new OddsItemProvider().getView2(0, position, convertView);
        } else if (itemViewType == 3) {
            return createScoreView(position);
        } else if (itemViewType == 4) {
            // Team data header; the extra int array carries 6 dp, converted to pixels, in its
            // second slot.
            return createMessageView("球队数据", ViewEnums.LineStyle.细无, ViewEnums.Alignment.中, ViewEnums.LineColor.蓝, ViewEnums.ThemeColor.白, new int[]{0, CommonUtils.dpToPx(ˈ, 6.0F), 0, 0});
        }  else if (itemViewType == 5) {
            return new GkItemProvider().getView2(0, position, convertView);
        }  else if (itemViewType == 6) {
            // Placeholder row saying there is no data, with no alignment, line colour or theme
            // passed.
            return createMessageView("暂无数据", ViewEnums.LineStyle.细无, null, null, null);
        }else if (itemViewType == 7) {
            // Ad row built from the item's matchInfo.
            return CommonUtils.createAdView(ˈ, ʽ(position).matchInfo, null);
        }
        return ʿ();
    }

    //region 赔率

    class OddsItemProvider extends ZebraRowRenderer {

        @Override
        public void bindView(ViewHolder holder, int position, int viewType) {
            // The cast relies on createHolder, which only returns OddsViewHolder instances.
            bindOddsHolder((OddsViewHolder) holder, position, viewType);
        }

        @Override
        public ViewHolder createHolder() {
            return createOddsHolder();
        }

        /**
         * Lets the click listeners, which hold only this provider, reach the adapter's callback.
         */
        LqFenxiAdapter getAdapter() {
            return LqFenxiAdapter.this;
        }

        public OddsViewHolder createOddsHolder() {
            View view = ʾ(R.layout.airlive_odds_lq);
            OddsViewHolder holder = new OddsViewHolder(view);
            // The three cp_ cells show the record's Cp values as plain text, and the three js_
            // cells show the Js values compared against them.
            holder.handicapHome = (TextView) view.findViewById(R.id.cp_hometeam);
            holder.handicapPk = (TextView) view.findViewById(R.id.cp_pk);
            holder.handicapGuest = (TextView) view.findViewById(R.id.cp_guestteam);
            holder.oddsHome = (TextView) view.findViewById(R.id.js_hometeam);
            holder.oddsPk = (TextView) view.findViewById(R.id.js_pk);
            holder.oddsGuest = (TextView) view.findViewById(R.id.js_guestteam);
            return holder;
        }

        public void bindOddsHolder(final OddsViewHolder holder, int position, int viewType) {
            final MatchLinkItem item = ʽ(viewType);
            // Only HANDICAP and OVER_UNDER records fill the text and set a click listener; other
            // types leave both unchanged. matchStatus is dereferenced without a check, so it must
            // not be null for these rows.
            if (item.matchStatus.oddsType == OddsType.HANDICAP) {
                holder.handicapHome.setText(item.matchStatus.getRfCpHomeTeam());
                holder.handicapPk.setText(item.matchStatus.getRfCpPk());
                holder.handicapGuest.setText(item.matchStatus.getRfCpGuestTeam());
                CommonUtils.setCompareText(holder.oddsHome, item.matchStatus.getRfJsHomeTeam(), item.matchStatus.getRfCpHomeTeam());
                // The middle handicap cell uses bindCompareText with two extra flags, while the
                // other compared cells use setCompareText.
                CommonUtils.bindCompareText(holder.oddsPk, item.matchStatus.getRfJsPk(), item.matchStatus.getRfCpPk(), true, false);
                CommonUtils.setCompareText(holder.oddsGuest, item.matchStatus.getRfJsGuestTeam(), item.matchStatus.getRfCpGuestTeam());
                holder.rootView.setOnClickListener(new RfOddsClickListener(this, item));
            } else if (item.matchStatus.oddsType == OddsType.OVER_UNDER) {
                holder.handicapHome.setText(item.matchStatus.getZfCpHomeTeam());
                holder.handicapPk.setText(item.matchStatus.getZfCpPk());
                holder.handicapGuest.setText(item.matchStatus.getZfCpGuestTeam());
                CommonUtils.setCompareText(holder.oddsHome, item.matchStatus.getZfJsHomeTeam(), item.matchStatus.getZfCpHomeTeam());
                CommonUtils.setCompareText(holder.oddsPk, item.matchStatus.getZfJsPk(), item.matchStatus.getZfCpPk());
                CommonUtils.setCompareText(holder.oddsGuest, item.matchStatus.getZfJsGuestTeam(), item.matchStatus.getZfCpGuestTeam());
                holder.rootView.setOnClickListener(new ZfOddsClickListener(this, item));
            }

            // Both values are bit masks: a field's bit set in upValue draws an up arrow on its
            // cell, and a bit set in downValue draws a down arrow.
            final int upValue = item.matchStatus.getUpValue();
            final int downValue = item.matchStatus.getDownValue();
            // With no bits set in either mask, the three compared cells get the plain background,
            // which is the extra-mode skin colour or white.
            if (upValue == 0 && downValue == 0) {
                int bgColorID = ClientSettings.isExtraModeOn() ? R.color.fx_item_skin_yj : R.color.white;
                holder.oddsHome.setBackgroundResource(bgColorID);
                holder.oddsGuest.setBackgroundResource(bgColorID);
                holder.oddsPk.setBackgroundResource(bgColorID);
            } else {
                // bits whose change marker is shown now and must be cleared later
                int subUpValue = 0, subDownValue = 0;
                // Each field checks its up bit first. When both its up and down bits are set, only
                // the up arrow is drawn and only the up bit is queued, so the down arrow shows on
                // the bind after the reduction. Example: up holds rf_js_hometeam and rf_js_pk, and
                // down holds rf_js_guestteam and rf_js_pk. Then subUpValue is rf_js_hometeam plus
                // rf_js_pk, and subDownValue is rf_js_guestteam.
                if (item.matchStatus.oddsType == OddsType.HANDICAP) {
                    if ((upValue & rf_js_hometeam.getValue()) == rf_js_hometeam.getValue()) {
                        holder.oddsHome.setBackgroundResource(R.drawable.change_up);
                        subUpValue += rf_js_hometeam.getValue();
                    } else if ((downValue & rf_js_hometeam.getValue()) == rf_js_hometeam.getValue()) {
                        holder.oddsHome.setBackgroundResource(R.drawable.change_down);
                        subDownValue += rf_js_hometeam.getValue();
                    }
                    if ((upValue & rf_js_guestteam.getValue()) == rf_js_guestteam.getValue()) {
                        holder.oddsGuest.setBackgroundResource(R.drawable.change_up);
                        subUpValue += rf_js_guestteam.getValue();
                    } else if ((downValue & rf_js_guestteam.getValue()) == rf_js_guestteam.getValue()) {
                        holder.oddsGuest.setBackgroundResource(R.drawable.change_down);
                        subDownValue += rf_js_guestteam.getValue();
                    }
                    if ((upValue & rf_js_pk.getValue()) == rf_js_pk.getValue()) {
                        holder.oddsPk.setBackgroundResource(R.drawable.change_up);
                        subUpValue += rf_js_pk.getValue();
                    } else if ((downValue & rf_js_pk.getValue()) == rf_js_pk.getValue()) {
                        holder.oddsPk.setBackgroundResource(R.drawable.change_down);
                        subDownValue += rf_js_pk.getValue();
                    }
                } else if (item.matchStatus.oddsType == OddsType.OVER_UNDER) {
                    // Same checks as the handicap branch, using the zf_js_ bits of the
                    // total-points fields.
                    if ((upValue & zf_js_hometeam.getValue()) == zf_js_hometeam.getValue()) {
                        holder.oddsHome.setBackgroundResource(R.drawable.change_up);
                        subUpValue += zf_js_hometeam.getValue();
                    } else if ((downValue & zf_js_hometeam.getValue()) == zf_js_hometeam.getValue()) {
                        holder.oddsHome.setBackgroundResource(R.drawable.change_down);
                        subDownValue += zf_js_hometeam.getValue();
                    }
                    if ((upValue & zf_js_guestteam.getValue()) == zf_js_guestteam.getValue()) {
                        holder.oddsGuest.setBackgroundResource(R.drawable.change_up);
                        subUpValue += zf_js_guestteam.getValue();
                    } else if ((downValue & zf_js_guestteam.getValue()) == zf_js_guestteam.getValue()) {
                        holder.oddsGuest.setBackgroundResource(R.drawable.change_down);
                        subDownValue += zf_js_guestteam.getValue();
                    }
                    if ((upValue & zf_js_pk.getValue()) == zf_js_pk.getValue()) {
                        holder.oddsPk.setBackgroundResource(R.drawable.change_up);
                        subUpValue += zf_js_pk.getValue();
                    } else if ((downValue & zf_js_pk.getValue()) == zf_js_pk.getValue()) {
                        holder.oddsPk.setBackgroundResource(R.drawable.change_down);
                        subDownValue += zf_js_pk.getValue();
                    }
                }

                // Nothing is posted when no checked field matched. Each bind that draws arrows
                // posts its own message, so rebinding the row before the delay ends queues the
                // same bits again.
                if (subUpValue != 0 || subDownValue != 0) {
                    Logger.debug("before send message, subUpValue: " + subUpValue + ", subDownValue: " + subDownValue + ", UpValue: " + upValue + ", DownValue: " + downValue);
                    sendReduceValue(item.matchStatus.oddsType, subUpValue, subDownValue);
                }
            }
        }
    }

    /**
     * Holds the six cells of an odds row; createOddsHolder fills them in.
     */
    class OddsViewHolder extends ViewHolder {
        TextView handicapHome;
        TextView handicapPk;
        TextView handicapGuest;
        TextView oddsHome;
        TextView oddsPk;
        TextView oddsGuest;

        public OddsViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Created together with the adapter, so the Handler is bound to the looper of the constructing
     * thread, and handleMessage runs on that thread.
     */
    final Handler handler = new AdapterHandler(this);

    public void sendReduceValue(OddsType oddsType, int upValue, int downValue) {
        Message message = new Message();
        // This what value is the only one AdapterHandler acts on.
        message.what = R.id.Lq_FenXiAdapter_1;

        // 在Bundle中封装需要传递的数据
        Bundle bundle = new Bundle();
        // The keys kind, upValue and downValue must match the ones AdapterHandler reads.
        bundle.putSerializable("kind", oddsType);
        bundle.putInt("upValue", upValue);
        bundle.putInt("downValue", downValue);

        message.setData(bundle);
        // The five-second delay is how long an arrow stays visible before its bits are subtracted
        // and the list is redrawn.
        handler.sendMessageDelayed(message, 5 * 1000);
    }

    //endregion

    //region 比分
    private View createScoreView(int position) {
        View view;

        Lq_Match info = ʽ(position).basketballMatch;
        // Items without a basketballMatch get the empty layout instead of a score table.
        if (info == null) {
            view = ʾ(R.layout.empty);
        } else {

            view = ʾ(R.layout.airlive_score_lq);

            TextView q1Text = (TextView) view.findViewById(R.id.tv_score1);
            TextView q2Text = (TextView) view.findViewById(R.id.tv_score2);
            TextView q3Text = (TextView) view.findViewById(R.id.tv_score3);
            TextView q4Text = (TextView) view.findViewById(R.id.tv_score4);
            TextView q5Text = (TextView) view.findViewById(R.id.tv_score5);

            TextView homeTeamView = (TextView) view.findViewById(R.id.tv_home_intable);
            TextView homeQ1Text = (TextView) view.findViewById(R.id.tv_home_score1);
            TextView homeQ2Text = (TextView) view.findViewById(R.id.tv_home_score2);
            TextView homeQ3Text = (TextView) view.findViewById(R.id.tv_home_score3);
            TextView homeQ4Text = (TextView) view.findViewById(R.id.tv_home_score4);
            TextView homeOTText = (TextView) view.findViewById(R.id.tv_home_score5);

            TextView guestTeamView = (TextView) view.findViewById(R.id.tv_guest_intable);
            TextView guestQ1Text = (TextView) view.findViewById(R.id.tv_guest_score1);
            TextView guestQ2Text = (TextView) view.findViewById(R.id.tv_guest_score2);
            TextView guestQ3Text = (TextView) view.findViewById(R.id.tv_guest_score3);
            TextView guestQ4Text = (TextView) view.findViewById(R.id.tv_guest_score4);
            TextView guestOTText = (TextView) view.findViewById(R.id.tv_guest_score5);

            // When statusKind is "2", the table uses two columns. Their headers take status strings,
            // and the third and fourth columns are hidden for both teams.
            boolean isSbc = ("2".equals(info.statusKind));

            // For statusKind "2" the headers come from status strings. Other kinds show "1" and
            // "2" and set columns 3 and 4 visible again, so both layouts always set every cell's
            // visibility explicitly.
            if (isSbc) {
                q1Text.setText(getTextById(R.string.status_sbc));
                q2Text.setText(getTextById(R.string.status_xbc));
                q3Text.setVisibility(View.GONE);
                q4Text.setVisibility(View.GONE);
                homeQ3Text.setVisibility(View.GONE);
                homeQ4Text.setVisibility(View.GONE);
                guestQ3Text.setVisibility(View.GONE);
                guestQ4Text.setVisibility(View.GONE);
            } else {
                q1Text.setText("1");
                q2Text.setText("2");
                q3Text.setVisibility(View.VISIBLE);
                q4Text.setVisibility(View.VISIBLE);
                homeQ3Text.setVisibility(View.VISIBLE);
                homeQ4Text.setVisibility(View.VISIBLE);
                guestQ3Text.setVisibility(View.VISIBLE);
                guestQ4Text.setVisibility(View.VISIBLE);
            }

            // The overtime column appears when either team's sub5 value parses to non-zero. For
            // example, homeSub5 "0" with guestSub5 "7" shows it, and both "0" hide it.
            boolean haveOT = (CommonUtils.parseIntSafe(info.homeSub5) != 0 || CommonUtils.parseIntSafe(info.guestSub5) != 0);
            if (haveOT) {
                q5Text.setVisibility(View.VISIBLE);
                homeOTText.setVisibility(View.VISIBLE);
                guestOTText.setVisibility(View.VISIBLE);
            } else {
                q5Text.setVisibility(View.GONE);
                homeOTText.setVisibility(View.GONE);
                guestOTText.setVisibility(View.GONE);
            }

            homeTeamView.setText(info.homeTeam);
            guestTeamView.setText(info.guestTeam);

            // Each cell is formatted by Lq_Match.formatScore with its period number and the match
            // status.
            homeQ1Text.setText(Lq_Match.formatScore(1, info.homeSub1, info.status));
            homeQ3Text.setText(Lq_Match.formatScore(3, info.homeSub3, info.status));
            homeQ4Text.setText(Lq_Match.formatScore(4, info.homeSub4, info.status));
            homeOTText.setText(Lq_Match.formatScore(5, info.homeSub5, info.status));
            guestQ1Text.setText(Lq_Match.formatScore(1, info.guestSub1, info.status));
            guestQ3Text.setText(Lq_Match.formatScore(3, info.guestSub3, info.status));
            guestQ4Text.setText(Lq_Match.formatScore(4, info.guestSub4, info.status));
            guestOTText.setText(Lq_Match.formatScore(5, info.guestSub5, info.status));

            // In two-column mode the second column shows the period 3 scores, so homeSub2 and
            // guestSub2 are not displayed when statusKind is "2".
            if (isSbc) {
                homeQ2Text.setText(Lq_Match.formatScore(3, info.homeSub3, info.status));
                guestQ2Text.setText(Lq_Match.formatScore(3, info.guestSub3, info.status));
            } else {
                homeQ2Text.setText(Lq_Match.formatScore(2, info.homeSub2, info.status));
                guestQ2Text.setText(Lq_Match.formatScore(2, info.guestSub2, info.status));
            }


        }

        return view;
    }
    //endregion

    //region 让球盘口类

    class GkItemProvider extends ZebraRowRenderer {

        @Override
        public void bindView(ViewHolder holder, int position, int viewType) {
            // The cast relies on createHolder, which only returns GkViewHolder instances.
            bindGkHolder((GkViewHolder) holder, position, viewType);
        }

        @Override
        public ViewHolder createHolder() {
            return createGkHolder();
        }

        public GkViewHolder createGkHolder() {
            View view = ʾ(R.layout.fenxi_lq_gk_item);
            GkViewHolder holder = new GkViewHolder(view);
            holder.homeText = (TextView) view.findViewById(R.id.tv_fenxi_lq_gk_home);
            holder.typeText = (TextView) view.findViewById(R.id.tv_fenxi_lq_gk_type);
            holder.guestText = (TextView) view.findViewById(R.id.tv_fenxi_lq_gk_guest);
            return holder;
        }

        /**
         * The three cells show the item's title, subtitle and note, in home, type, guest order.
         */
        public void bindGkHolder(GkViewHolder holder, int position, int viewType) {
            MatchLinkItem item = ʽ(viewType);
            holder.homeText.setText(item.title);
            holder.typeText.setText(item.subtitle);
            holder.guestText.setText(item.note);
        }


    }

    /**
     * Holds the home, type and guest cells of a handicap row; createGkHolder fills them in.
     */
    class GkViewHolder extends ViewHolder {
        TextView homeText;
        TextView typeText;
        TextView guestText;

        public GkViewHolder(View view) {
            super(view);
        }
    }

    //endregion

}
