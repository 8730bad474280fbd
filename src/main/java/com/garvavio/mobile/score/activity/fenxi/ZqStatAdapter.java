/*
 * Builds each row of a flat stats list from the ZqStatItem at that position, dispatching on its
 * view type to one of several row kinds: message rows with differing alignment, line colour and
 * theme, a section title, an ad view, or one of five table-row kinds drawn by inner
 * ZebraRowRenderer delegates. Each delegate pairs a holder class that caches its row's TextViews
 * with a bindHolder that copies the item's fields into them. The ZqStatItem constructor used must
 * therefore match the row kind read here. Delegates are called with group position 0 and use only
 * the child position.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.MessageItemAdapter;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.OddsFormatter;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.ViewEnums;
import com.garvavio.mobile.score.callback.RefreshCallback;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.ZebraRowRenderer;

import java.util.List;

class ZqStatAdapter extends MessageItemAdapter<ZqStatItem> implements RefreshCallback {
    public ZqStatAdapter(List<ZqStatItem> itemList, Context context) {
        super(itemList, context);
    }

    @Override
    public void createHolder() {
        // Redraws all rows by notifying the list that its data changed.
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        // Android expects item view types to stay below this count; getView handles types 1 to 12,
        // so 13 covers them.
        return 13;
    }

    // Each item type is rendered with its own row layout.
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemType = getItemViewType(position);
        if (itemType == 1) {
            // Type 1 shows the item's title, the only text the two-argument ZqStatItem constructor
            // sets; types 4, 10, 11 and 12 show content instead and differ only in alignment, line
            // colour and theme arguments.
            return createMessageView(((ZqStatItem) ʽ(position)).title, null, ViewEnums.Alignment.左, null, null);
        }
        if (itemType == 2) {
            // Title rows ignore convertView and inflate a new header on every call.
            return buildTitleView(position);
        }
        if (itemType == 3) {
            // Table rows pass group 0 because this list has no groups; the delegate binds using
            // position as childPosition.
            return new PercentDelegate().getView2(0, position, convertView);
        }
        if (itemType == 4) {
            return createMessageView(((ZqStatItem) ʽ(position)).content, null, ViewEnums.Alignment.左, ViewEnums.LineColor.黄, null);
        }
        if (itemType == 5) {
            return new JtlDelegate().getView2(0, position, convertView);
        }
        if (itemType == 6) {
            return new ZfDelegate().getView2(0, position, convertView);
        }
        if (itemType == 7) {
            return new TrendDelegate().getView2(0, position, convertView);
        }
        if (itemType == 8) {
            // Ad rows pass this adapter as the RefreshCallback.
            return CommonUtils.createAdView(ˈ, ((ZqStatItem) ʽ(position)).model, this);
        }
        if (itemType == 9) {
            return new Percent20Delegate().getView2(0, position, convertView);
        }
        if (itemType == 10) {
            return createMessageView(((ZqStatItem) ʽ(position)).content, null, ViewEnums.Alignment.左, ViewEnums.LineColor.红, ViewEnums.ThemeColor.白);
        }
        if (itemType == 11) {
            return createMessageView(((ZqStatItem) ʽ(position)).content, null, null, null, ViewEnums.ThemeColor.灰);
        }
        if (itemType == 12) {
            return createMessageView(((ZqStatItem) ʽ(position)).content, null, null, null, null);
        }
        // Types outside 1 to 12 fall back to the empty layout.
        return ʾ(R.layout.empty);
    }

    /**
     * Picks the header label from resultType: 1, 2 and 3 each set one of three labels, and any
     * other value leaves the text the layout defines. Only resultType is read, so items from the
     * (itemType, resultType) constructor are enough.
     */
    public View buildTitleView(int position) {
        View view = LayoutInflater.from(ˈ).inflate(R.layout.fenxi_zq_percent_title, null);
        ZqStatItem item = ʽ(position);
        TextView title = (TextView) view.findViewById(R.id.tv_result);
        if (item.resultType == 1) {
            title.setText("盘路");
        } else if (item.resultType == 2) {
            title.setText("胜负");
        } else if (item.resultType == 3) {
            title.setText("大小");
        }
        return view;
    }

    /**
     * Draws type 9 rows, a compact match line with league, teams, score and outcome, filled by the
     * six-argument ZqStatItem constructor.
     */
    class Percent20Delegate extends ZebraRowRenderer {
        @Override
        public void bindView(ViewHolder holder, int groupPosition, int childPosition) {
            bindHolder((Percent20Holder) holder, groupPosition, childPosition);
        }

        @Override
        public ViewHolder createHolder() {
            return createHolder7();
        }

        public Percent20Holder createHolder7() {
            View view = ZqStatAdapter.this.ʾ(R.layout.fenxi_zq_percent_j20);
            Percent20Holder holder = new Percent20Holder(view);
            holder.leagueText = (TextView) view.findViewById(R.id.tv_league);
            holder.homeText = (TextView) view.findViewById(R.id.tv_home);
            holder.scoreText = (TextView) view.findViewById(R.id.tv_score);
            holder.guestText = (TextView) view.findViewById(R.id.tv_guest);
            holder.resultText = (TextView) view.findViewById(R.id.tv_result);
            return holder;
        }

        public void bindHolder(Percent20Holder holder, int groupPosition, int childPosition) {
            ZqStatItem item = ZqStatAdapter.this.ʽ(childPosition);
            holder.leagueText.setText(item.league);
            holder.homeText.setText(item.home);
            // Scores are joined with a dash, e.g. homeScore "2" and guestScore "1" show as 2-1;
            // because this is plain string concatenation, a null score appears as the text null.
            holder.scoreText.setText(item.homeScore + "-" + item.guestScore);
            holder.guestText.setText(item.guest);
            // analysisMarkup first goes through HtmlColors.highlightOutcomes and the result is
            // parsed by Html.fromHtml, so any HTML tags in it become styling rather than literal
            // text.
            holder.resultText.setText(Html.fromHtml(HtmlColors.highlightOutcomes(item.analysisMarkup)));
            // Row styling is applied last, keyed on childPosition, after all texts are set.
            applyRowStyle(holder, childPosition, false);
        }
    }

    class Percent20Holder extends ViewHolder {
        TextView guestText;
        TextView homeText;
        TextView leagueText;
        TextView resultText;
        TextView scoreText;

        public Percent20Holder(View rootView) {
            super(rootView);
        }
    }

    /**
     * Draws type 7 rows; no ZqStatItem constructor sets trendType, trendWin, trendDraw, trendLose
     * or highlighted, so they must be assigned after construction.
     */
    class TrendDelegate extends ZebraRowRenderer {
        @Override
        public void bindView(ViewHolder holder, int groupPosition, int childPosition) {
            bindHolder((TrendHolder) holder, groupPosition, childPosition);
        }

        @Override
        public ViewHolder createHolder() {
            return createHolder6();
        }

        public TrendHolder createHolder6() {
            View view = ZqStatAdapter.this.ʾ(R.layout.item_fenxi_zjtz);
            TrendHolder holder = new TrendHolder(view);
            holder.typeText = (TextView) view.findViewById(R.id.tv_type);
            holder.winText = (TextView) view.findViewById(R.id.tv_win);
            holder.drawText = (TextView) view.findViewById(R.id.tv_draw);
            holder.loseText = (TextView) view.findViewById(R.id.tv_lose);
            return holder;
        }

        public void bindHolder(TrendHolder holder, int groupPosition, int childPosition) {
            ZqStatItem item = ZqStatAdapter.this.ʽ(childPosition);
            // Highlighted rows take the team colour pair and all others the white pair; this
            // delegate sets the background itself and does not stripe by position.
            if (item.highlighted) {
                CommonUtils.setBackgroundByTheme(holder.rootView, R.color.fx_team_color, R.color.fx_team_skin_yj);
            } else {
                CommonUtils.setBackgroundByTheme(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
            }
            holder.typeText.setText(item.trendType);
            holder.winText.setText(item.trendWin);
            holder.drawText.setText(item.trendDraw);
            holder.loseText.setText(item.trendLose);
        }
    }

    class TrendHolder extends ViewHolder {
        TextView drawText;
        TextView loseText;
        TextView typeText;
        TextView winText;

        public TrendHolder(View rootView) {
            super(rootView);
        }
    }

    /**
     * Draws type 6 rows as a type label and data text; zfType and zfData are also assigned after
     * construction.
     */
    class ZfDelegate extends ZebraRowRenderer {
        @Override
        public void bindView(ViewHolder holder, int groupPosition, int childPosition) {
            bindHolder((ZfHolder) holder, groupPosition, childPosition);
        }

        @Override
        public ViewHolder createHolder() {
            return createHolder5();
        }

        public ZfHolder createHolder5() {
            View view = ZqStatAdapter.this.ʾ(R.layout.fenxi_zq_zf_item);
            ZfHolder holder = new ZfHolder(view);
            holder.typeText = (TextView) view.findViewById(R.id.tv_zf_type);
            holder.dataText = (TextView) view.findViewById(R.id.tv_zf_data);
            return holder;
        }

        public void bindHolder(ZfHolder holder, int groupPosition, int childPosition) {
            ZqStatItem item = ZqStatAdapter.this.ʽ(childPosition);
            holder.typeText.setText(item.zfType);
            holder.dataText.setText(item.zfData);
        }
    }

    class ZfHolder extends ViewHolder {
        TextView dataText;
        TextView typeText;

        public ZfHolder(View rootView) {
            super(rootView);
        }
    }

    /**
     * Draws type 5 rows built by the five-String ZqStatItem constructor.
     */
    class JtlDelegate extends ZebraRowRenderer {
        @Override
        public void bindView(ViewHolder holder, int groupPosition, int childPosition) {
            bindHolder((JtlHolder) holder, groupPosition, childPosition);
        }

        @Override
        public ViewHolder createHolder() {
            return createHolder4();
        }

        public JtlHolder createHolder4() {
            View view = ZqStatAdapter.this.ʾ(R.layout.fenxi_zq_jtl_item);
            JtlHolder holder = new JtlHolder(view);
            holder.homeText = (TextView) view.findViewById(R.id.tv_jtl_home);
            holder.typeText = (TextView) view.findViewById(R.id.tv_jtl_type);
            holder.guestText = (TextView) view.findViewById(R.id.tv_jtl_guest);
            return holder;
        }

        public void bindHolder(JtlHolder holder, int groupPosition, int childPosition) {
            ZqStatItem item = ZqStatAdapter.this.ʽ(childPosition);
            // Each side shows wins over total, e.g. homeWin "3" and homeTotal "5" give 3/5; no
            // arithmetic is done on the values.
            holder.homeText.setText(item.homeWin + "/" + item.homeTotal);
            holder.typeText.setText(item.jtlType);
            holder.guestText.setText(item.guestWin + "/" + item.guestTotal);
        }
    }

    class JtlHolder extends ViewHolder {
        TextView guestText;
        TextView homeText;
        TextView typeText;

        public JtlHolder(View rootView) {
            super(rootView);
        }
    }

    /**
     * Draws type 3 rows from the thirteen-argument constructor: a match line plus two sets of
     * three values, with the cp set shown directly and the js set shown against it.
     */
    class PercentDelegate extends ZebraRowRenderer {
        @Override
        public void bindView(ViewHolder holder, int groupPosition, int childPosition) {
            bindHolder((PercentHolder) holder, groupPosition, childPosition);
        }

        @Override
        public ViewHolder createHolder() {
            return createHolder3();
        }

        public PercentHolder createHolder3() {
            View view = ZqStatAdapter.this.ʾ(R.layout.fenxi_zq_percent_item);
            PercentHolder holder = new PercentHolder(view);
            holder.leagueText = (TextView) view.findViewById(R.id.tv_league);
            holder.homeText = (TextView) view.findViewById(R.id.tv_home);
            holder.homeScoreText = (TextView) view.findViewById(R.id.tv_home_score);
            holder.cpWinText = (TextView) view.findViewById(R.id.tv_cp_w);
            holder.cpDrawText = (TextView) view.findViewById(R.id.tv_cp_d);
            holder.cpLoseText = (TextView) view.findViewById(R.id.tv_cp_l);
            holder.guestText = (TextView) view.findViewById(R.id.tv_guest);
            holder.guestScoreText = (TextView) view.findViewById(R.id.tv_guest_score);
            holder.jsWinText = (TextView) view.findViewById(R.id.tv_js_w);
            holder.jsDrawText = (TextView) view.findViewById(R.id.tv_js_d);
            holder.jsLoseText = (TextView) view.findViewById(R.id.tv_js_l);
            holder.resultText = (TextView) view.findViewById(R.id.tv_result);
            return holder;
        }

        public void bindHolder(PercentHolder holder, int groupPosition, int childPosition) {
            ZqStatItem item = ZqStatAdapter.this.ʽ(childPosition);
            holder.leagueText.setText(item.league);
            holder.homeText.setText(item.home);
            holder.homeScoreText.setText(item.homeScore);
            holder.cpWinText.setText(item.cpWin);
            // Result types 1 and 3 show the middle column as a formatted line value.
            if (item.resultType == 1) {
                holder.cpDrawText.setText(OddsFormatter.formatHandicap(item.cpDraw));
            } else if (item.resultType == 3) {
                holder.cpDrawText.setText(OddsFormatter.formatHandicap(item.cpDraw));
            } else {
                holder.cpDrawText.setText(item.cpDraw);
            }
            holder.cpLoseText.setText(item.cpLose);
            holder.guestText.setText(item.guest);
            holder.guestScoreText.setText(item.guestScore);
            // Each js value goes through CommonUtils together with its cp counterpart: win with
            // win, draw with draw, lose with lose.
            CommonUtils.setCompareText(holder.jsWinText, item.jsWin, item.cpWin);
            // The draw pair also gets two flags: the first is true only for resultType 1, the
            // second for resultType 1 or 3, the same types whose cpDraw is formatted above.
            CommonUtils.bindCompareText(holder.jsDrawText, item.jsDraw, item.cpDraw, item.resultType == 1, item.resultType == 1 || item.resultType == 3);
            CommonUtils.setCompareText(holder.jsLoseText, item.jsLose, item.cpLose);
            // Same HTML path as Percent20Delegate, followed by row styling by childPosition.
            holder.resultText.setText(Html.fromHtml(HtmlColors.highlightOutcomes(item.analysisMarkup)));
            applyRowStyle(holder, childPosition, false);
        }
    }

    /**
     * Caches the twelve TextViews a type 3 row sets, so binding makes no view lookups.
     */
    class PercentHolder extends ViewHolder {
        TextView cpDrawText;
        TextView cpLoseText;
        TextView cpWinText;
        TextView guestScoreText;
        TextView guestText;
        TextView homeScoreText;
        TextView homeText;
        TextView jsDrawText;
        TextView jsLoseText;
        TextView jsWinText;
        TextView leagueText;
        TextView resultText;

        public PercentHolder(View rootView) {
            super(rootView);
        }
    }
}
