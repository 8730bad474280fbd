/*
 * Builds the rows of an expandable football analysis list, where every group gets one shared
 * header and every child gets a row chosen by its child type. getChildView reads the type from the
 * base class and sends it to a per-type method, which reuses the holder found on convertView or
 * creates a new one, and then binds the MatchDetailItem at that position. Types 18, 19 and 21 to
 * 23 go instead through small ZebraRowRenderer subclasses that supply createHolder and bindView.
 * Most binders switch between a header look and a data look on item.selected, and because rows are
 * recycled they reset every view the other state may have changed. Group headers show filter
 * checkboxes, compare radios or a database link according to the group's itemType, and each
 * control is wired to a click listener that receives this adapter and the group.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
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
import com.garvavio.mobile.score.constants.ViewEnums;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.ZebraRowRenderer;
import com.garvavio.mobile.score.model.detailitem.FilterFlags;
import com.garvavio.mobile.score.model.detailitem.MatchDetailItem;
import com.garvavio.mobile.score.model.detailitem.SortState;
import com.handmark.pulltorefresh.library.d_2;

import java.util.List;

/**
 * The data itself lives in the groups list held by the base class, and this class only turns items
 * into views. It also passes itself to ad rows as their RefreshCallback.
 */
class FenxiAdapter extends ExpandableGroupTitleAdapter<MatchDetailItem> implements RefreshCallback {

    ScoreListener listener;

    /**
     * groups goes to the base class, which backs getChildItem and the groups list that
     * bindGroupHeader reads. The base constructor's third argument is passed as null.
     */
    public FenxiAdapter(Context context, List<d_2<MatchDetailItem>> groups, ScoreListener listener) {
        super(context, groups, null);
        this.listener=listener;
    }

    @Override
    public int getChildTypeCount() {
        // Child types run from 0 to 23 in getChildView, and Android requires every value from
        // getChildType to lie below this count, so a new row type must raise it.
        return 24;
    }

    /**
     * Each branch returns a finished view. Only the branches that take convertView reuse it; ad,
     * message, type 17 and empty rows are built new on every call.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Android hands back a convertView only from a row of the same child type, which is what
        // makes each holder cast below hold.
        final int type=getChildType(groupPosition,childPosition);
        // Ad rows are built fresh each time, and the adapter passes itself as the RefreshCallback.
        if(type == 1){
            // The child item's matchInfo goes to the ad view, and no holder is kept for this row.
            return CommonUtils.createAdView(context, getChildItem(groupPosition, childPosition).matchInfo, this);
        }else if(type==2||type==3){
            return getSubtitleView(groupPosition,childPosition,convertView,type);
        }else if (type == 4) {
            // The message row is built from headerTitle alone, and the four nulls leave the other
            // options of createMessageView unset.
            String title=getChildItem(groupPosition, childPosition).headerTitle;
            return createMessageView(title,null,null,null,null);
        }else if(type==5) {
            // Types 5 to 16 each pair a holder class with a create method and a bind method
            // further down, and each reuses convertView when Android supplies one.
            return getJfpmView(groupPosition,childPosition,convertView);
        }else if(type==6){
            return getJfpmCupView(groupPosition,childPosition,convertView);
        }else if(type==7){
            return getTswjView(groupPosition,childPosition,convertView);
        }else if(type==8){
            return getJqzjView(groupPosition,childPosition,convertView);
        }else if(type==9){
            return getPlzsView(groupPosition,childPosition,convertView);
        }else if(type==10){
            return getLspkView(groupPosition,childPosition,convertView);
        }else if(type==11){
            return getWlscView(groupPosition,childPosition,convertView);
        }else if(type==12){
            return getMtycView(groupPosition,childPosition,convertView);
        }else if(type==13){
            return getSubtxtView(groupPosition,childPosition,convertView);
        }else if(type==14){
            return getSbOddsView(groupPosition,childPosition,convertView);
        }else if(type==15){
            return getSjdbView(groupPosition,childPosition,convertView);
        }else if(type==16){
            return getBfOddsView(groupPosition,childPosition,convertView);
        }
        else if(type==17){
            // Type 17 is a fixed title layout with no item data, so nothing is bound and
            // convertView is not reused.
            return inflateView(R.layout.fenxi_zq_bfodds_title);
        }  else if(type==18){
            // The renderer classes below supply createHolder and bindView to ZebraRowRenderer,
            // which builds the row through getView2.
            return new ZrTitleViewType().getView2(groupPosition, childPosition, convertView);
        }else if(type==19){
            // A new renderer object is made on every call. Each renderer is a non-static inner
            // class, so it reaches this adapter's inflateView and getChildItem directly.
            return new ZrViewType().getView2(groupPosition,childPosition,convertView);
        }else if(type==20){
            // Same message row as type 4, but left-aligned with a yellow line.
            String title=getChildItem(groupPosition, childPosition).headerTitle;
            return createMessageView(title,null,ViewEnums.Alignment.左, ViewEnums.LineColor.黄,null);
        }else if(type==21){
            // Type 21 rows show four names taken from the item.
            return new ZjtzViewType().getView2(groupPosition,childPosition,convertView);
        }else if(type==22){
            // Type 22 rows are two-column rows built from startTime and endTime.
            return new ZfViewType().getView2(groupPosition,childPosition,convertView);
        }else if(type==23){
            // Type 23 rows are league count rows, drawn as header or data according to selected.
            return new LeagueCountViewType().getView2(groupPosition,childPosition,convertView);
        }
        // Type 0 and any type not listed above fall back to an empty row.
        return inflateView(R.layout.empty);
    }

    /**
     * Row for league totals; a selected item is the column header and every other item is a data
     * row.
     */
    class LeagueCountViewType extends ZebraRowRenderer {
        /**
         * The cast to LeagueCountHolder holds because this renderer's createHolder builds only
         * that holder kind.
         */
        @Override
        public void bindView(ViewHolder holder, int groupPosition, int childPosition) {
            bindLeagueCount((LeagueCountHolder) holder, groupPosition, childPosition);
        }

        @Override
        public ViewHolder createHolder() {
            return createLeagueCountHolder();
        }

        /**
         * Inflates the league count layout and stores its nine text columns, so bindLeagueCount
         * never searches the view tree on a bind.
         */
        public LeagueCountHolder createLeagueCountHolder() {
            final View rootView = inflateView(R.layout.fenxi_zq_leaguecount_item);

            LeagueCountHolder holder = new LeagueCountHolder(rootView);
            holder.round = (TextView) rootView.findViewById(R.id.tv_round);
            holder.rqWin = (TextView) rootView.findViewById(R.id.tv_rq_win);
            holder.rqDraw = (TextView) rootView.findViewById(R.id.tv_rq_draw);
            holder.rqLose = (TextView) rootView.findViewById(R.id.tv_rq_lose);
            holder.dxBig = (TextView) rootView.findViewById(R.id.tv_dx_da);
            holder.dxDraw = (TextView) rootView.findViewById(R.id.tv_dx_draw);
            holder.dxSmall = (TextView) rootView.findViewById(R.id.tv_dx_xiao);
            holder.corner = (TextView) rootView.findViewById(R.id.tv_corner);
            holder.yellow = (TextView) rootView.findViewById(R.id.tv_yellow);

            return holder;
        }

        /**
         * A selected item shows fixed column labels on the header background, while other items
         * show the numbers of leagueItem through String.valueOf.
         */
        public void bindLeagueCount(LeagueCountHolder holder, int groupPosition, int childPosition) {
            // The item alone decides the state of the whole row, so a recycled row moves cleanly
            // between the header and data looks.
            final MatchDetailItem item = getChildItem(groupPosition, childPosition);
            // The header captions are fixed literals and never touch leagueItem, so a header item
            // does not need to carry one.
            if (item.selected) {
                CommonUtils.setBackgroundByTheme(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
                holder.round.setText("轮次");
                holder.rqWin.setText("上");
                holder.rqDraw.setText("走");
                holder.rqLose.setText("下");
                holder.dxBig.setText("大");
                holder.dxDraw.setText("走");
                holder.dxSmall.setText("小");
                holder.corner.setText("角球");
                holder.yellow.setText("黄牌");
            } else {
                // Data rows read nine fields of leagueItem, so every unselected item of this type
                // must carry a non-null leagueItem. A null one would throw on the first field.
                CommonUtils.setBackgroundByTheme(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
                holder.round.setText(String.valueOf(item.leagueItem.Round));
                holder.rqWin.setText(String.valueOf(item.leagueItem.W_League));
                holder.rqDraw.setText(String.valueOf(item.leagueItem.D_League));
                holder.rqLose.setText(String.valueOf(item.leagueItem.L_League));
                holder.dxBig.setText(String.valueOf(item.leagueItem.Big));
                holder.dxDraw.setText(String.valueOf(item.leagueItem.Draw));
                holder.dxSmall.setText(String.valueOf(item.leagueItem.Small));
                holder.corner.setText(String.valueOf(item.leagueItem.Corner));
                holder.yellow.setText(String.valueOf(item.leagueItem.Yellow));
            }
        }
    }
    /**
     * Holds the nine league count columns. They are filled once in createLeagueCountHolder and
     * then reused across binds of the same row.
     */
    class LeagueCountHolder extends ViewHolder{
        public LeagueCountHolder(View v) {
            super(v);
        }
        TextView round;
        TextView rqWin;
        TextView rqDraw;
        TextView rqLose;
        TextView dxBig;
        TextView dxDraw;
        TextView dxSmall;
        TextView corner;
        TextView yellow;
    }

    /**
     * Two-column row: startTime in the left column, endTime in the right.
     */
    class ZfViewType extends ZebraRowRenderer {
        /**
         * The cast holds because createHolder in this renderer only ever makes a ZfHolder.
         */
        @Override
        public void bindView(ViewHolder holder, int groupPosition, int childPosition) {
            bindZf((ZfHolder) holder, groupPosition, childPosition);
        }

        @Override
        public ViewHolder createHolder() {
            return createZfHolder();
        }

        /**
         * Keeps only the two text views of the zf layout, tv_zf_type and tv_zf_data.
         */
        public ZfHolder createZfHolder() {
            final View rootView = inflateView(R.layout.fenxi_zq_zf_item);

            ZfHolder holder = new ZfHolder(rootView);
            holder.type = (TextView) rootView.findViewById(R.id.tv_zf_type);
            holder.data = (TextView) rootView.findViewById(R.id.tv_zf_data);

            return holder;
        }

        /**
         * There is no selected check here and no background call, so header and data items look
         * the same and only the text changes between binds.
         */
        public void bindZf(ZfHolder holder, int groupPosition, int childPosition) {
            final MatchDetailItem item = getChildItem(groupPosition, childPosition);
            holder.type.setText(item.startTime);
            holder.data.setText(item.endTime);
        }
    }
    class ZfHolder extends ViewHolder{
        public ZfHolder(View v) {
            super(v);
        }
        TextView type;
        TextView data;
    }

    /**
     * Four-column row; selected items get the team background, and all four texts are bound in
     * both states.
     */
    class ZjtzViewType extends ZebraRowRenderer {
        /**
         * Casts to ZjtzHolder, which is the only holder this renderer's createHolder produces.
         */
        @Override
        public void bindView(ViewHolder holder, int groupPosition, int childPosition) {
            bindZjtz((ZjtzHolder) holder, groupPosition, childPosition);
        }

        @Override
        public ViewHolder createHolder() {
            return createZjtzHolder();
        }

        /**
         * Inflates item_fenxi_zjtz and keeps its four text columns.
         */
        public ZjtzHolder createZjtzHolder() {
            final View rootView = inflateView(R.layout.item_fenxi_zjtz);

            ZjtzHolder holder = new ZjtzHolder(rootView);
            holder.type = (TextView) rootView.findViewById(R.id.tv_type);
            holder.win = (TextView) rootView.findViewById(R.id.tv_win);
            holder.draw = (TextView) rootView.findViewById(R.id.tv_draw);
            holder.lose = (TextView) rootView.findViewById(R.id.tv_lose);

            return holder;
        }

        public void bindZjtz(ZjtzHolder holder, int groupPosition, int childPosition) {
            final MatchDetailItem item = getChildItem(groupPosition, childPosition);
            if (item.selected) {
                CommonUtils.setBackgroundByTheme(holder.rootView, R.color.fx_team_color, R.color.fx_team_skin_yj);
            } else {
                CommonUtils.setBackgroundByTheme(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
            }
            // The columns take hostName, guestName, refereeName and venueName in that order,
            // whatever the view names suggest.
            holder.type.setText(item.hostName);
            holder.win.setText(item.guestName);
            holder.draw.setText(item.refereeName);
            holder.lose.setText(item.venueName);
        }
    }
    class ZjtzHolder extends ViewHolder{
        public ZjtzHolder(View v) {
            super(v);
        }
        TextView type, win, draw, lose;
    }

    /**
     * Each column joins two names with one space, e.g. "A" and "B" give "A B".
     */
    class ZrViewType extends ZebraRowRenderer {
        @Override
        public void bindView(ViewHolder holder, int groupPosition, int childPosition) {
            bindZr((ZrHolder) holder, groupPosition, childPosition);
        }

        @Override
        public ViewHolder createHolder() {
            return createZrHolder();
        }

        /**
         * Inflates the zr layout and keeps the home and guest text views.
         */
        public ZrHolder createZrHolder() {
            final View rootView = inflateView(R.layout.fenxi_zq_zr_item);

            ZrHolder holder = new ZrHolder(rootView);
            holder.home = (TextView) rootView.findViewById(R.id.tv_home);
            holder.guest = (TextView) rootView.findViewById(R.id.tv_guest);

            return holder;
        }

        public void bindZr(ZrHolder holder, int groupPosition, int childPosition) {
            final MatchDetailItem item = getChildItem(groupPosition, childPosition);

            // Java string joining turns a null name into the word null, so a missing name shows as
            // that text rather than as a blank.
            holder.home.setText(item.firstName + " " + item.secondName);
            holder.guest.setText(item.thirdName + " " + item.fourthName);
        }
    }
    class ZrHolder extends ViewHolder {
        public ZrHolder(View v) {
            super(v);
        }
        TextView home;
        TextView guest;
    }

    /**
     * Single title line filled from headerTitle.
     */
    class ZrTitleViewType extends ZebraRowRenderer {
        @Override
        public void bindView(ViewHolder holder, int groupPosition, int childPosition) {
            bindZrTitle((ZrTitleHolder) holder, groupPosition, childPosition);
        }

        @Override
        public ViewHolder createHolder() {
            return createZrTitleHolder();
        }

        /**
         * The title layout has a single text view, tv_title.
         */
        public ZrTitleHolder createZrTitleHolder() {
            final View rootView = inflateView(R.layout.fenxi_zq_zr_title);

            ZrTitleHolder holder = new ZrTitleHolder(rootView);
            holder.title = (TextView) rootView.findViewById(R.id.tv_title);
            return holder;
        }

        /**
         * Reads only headerTitle and nothing else from the item.
         */
        public void bindZrTitle(ZrTitleHolder holder, int groupPosition, int childPosition) {
            final MatchDetailItem item = getChildItem(groupPosition, childPosition);
            holder.title.setText(item.headerTitle);
        }
    }
    class ZrTitleHolder extends ViewHolder {
        public ZrTitleHolder(View v) {
            super(v);
        }
        TextView title;
    }

    /**
     * Redraws every visible row, both groups and children.
     */
    @Override
    public void createHolder() {
        // The call takes no position, so every visible group and child view is built again rather
        // than a single row.
        notifyDataSetChanged();
    }

    /**
     * Shared by types 2 and 3, so the type goes along to choose the background.
     */
    private View getSubtitleView(int groupPosition, int childPosition, View convertView, int type) {
        // A null convertView means there is no row to recycle, so a new layout and holder are
        // made; otherwise the existing holder is rebound in place.
        SubtitleHolder holder = (convertView == null) ? createSubtitleHolder() : (SubtitleHolder) ViewHolder.fromView(convertView);
        bindSubtitle(holder, groupPosition, childPosition, type);
        return holder.rootView;
    }

    private SubtitleHolder createSubtitleHolder() {
        // Inflates the subtitle layout once for each new row and keeps only tv_subtitle.
        final View rootView = inflateView(R.layout.fenxi_zq_analysis_subtitle);

        SubtitleHolder holder = new SubtitleHolder(rootView);
        holder.subtitleText = (TextView) rootView.findViewById(R.id.tv_subtitle);
        return holder;
    }

    class SubtitleHolder extends ViewHolder{
        public SubtitleHolder(View v) {
            super(v);
        }

        TextView subtitleText;
    }

    /**
     * Type 2 gets the team colour; type 3 gets the plain item colour.
     */
    private void bindSubtitle(SubtitleHolder holder, int groupPosition, int childPosition, int type) {
        final MatchDetailItem item = getChildItem(groupPosition, childPosition);

        // Both types show item.group as their text.
        holder.subtitleText.setText(item.group);

        // Only type 2 takes the team colour. Type 3, the only other type that reaches here, falls
        // into the else branch and takes the item colour.
        if(type==2)
            CommonUtils.setBackgroundByTheme(holder.rootView, R.color.fx_team_color,R.color.fx_team_skin_yj);
        else CommonUtils.setBackgroundByTheme(holder.rootView, R.color.white,R.color.fx_item_skin_yj);

    }

    /**
     * Standings row; a selected item is drawn as the header line.
     */
    private View getJfpmView(int groupPosition, int childPosition, View convertView){
        // convertView is non-null only for a recycled type 5 row, so the cast finds a JfpmHolder.
        JfpmHolder holder = convertView == null ? createJfpmHolder(): (JfpmHolder) ViewHolder.fromView(convertView);
        bindJfpm(holder, groupPosition, childPosition);
        return holder.rootView;
    }

    private JfpmHolder createJfpmHolder(){
        // Finds the ten standings columns once, so binds only set text and background.
        final View rootView = inflateView(R.layout.fenxi_zq_jfpm_item);

        JfpmHolder holder = new JfpmHolder(rootView);
        holder.type = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_jfpm_type);
        holder.count = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_jfpm_count);

        holder.wincount = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_jfpm_wincount);
        holder.pingcount = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_jfpm_pingcount);
        holder.losecount = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_jfpm_losecount);

        holder.getscore = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_jfpm_getscore);
        holder.losescore = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_jfpm_losescore);
        holder.score = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_jfpm_score);
        holder.rank = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_jfpm_rank);

        holder.percent = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_jfpm_percent);

        return holder;
    }

    /**
     * Holds one field per standings column, in the order bindJfpm fills them from lineOne to
     * lineTen.
     */
    class JfpmHolder extends ViewHolder{
        public JfpmHolder(View v) {
            super(v);
        }

        TextView type;
        TextView count;

        TextView wincount;
        TextView pingcount;
        TextView losecount;
        TextView getscore;
        TextView losescore;
        TextView score;
        TextView rank;

        TextView percent;
    }

    /**
     * All ten columns are filled in both states, so only the background depends on selected.
     */
    private void bindJfpm(JfpmHolder holder, int groupPosition, int childPosition){
        final MatchDetailItem item = getChildItem(groupPosition, childPosition);

        if(item.selected){
            CommonUtils.setBackgroundByTheme(holder.rootView, R.color.fx_head_color,R.color.fx_head_color_skin_yj);
        }else{
            CommonUtils.setBackgroundByTheme(holder.rootView, R.color.white,R.color.fx_item_skin_yj);
        }

        // The columns run from lineOne to lineTen in layout order, with type first and percent
        // last.
        holder.type.setText(item.lineOne);
        holder.count.setText(item.lineTwo);
        holder.wincount.setText(item.lineThree);
        holder.pingcount.setText(item.lineFour);
        holder.losecount.setText(item.lineFive);
        holder.getscore.setText(item.lineSix);
        holder.losescore.setText(item.lineSeven);
        holder.score.setText(item.lineEight);
        holder.rank.setText(item.lineNine);
        holder.percent.setText(item.lineTen);
    }

    /**
     * Cup-format standings row; the selected item is the header line.
     */
    private View getJfpmCupView(int groupPosition, int childPosition, View convertView){
        // Type 6 rows only ever come back as type 6 convertViews, so the cast finds a
        // JfpmCupHolder.
        JfpmCupHolder holder = convertView == null ? createJfpmCupHolder(): (JfpmCupHolder) ViewHolder.fromView(convertView);
        bindJfpmCup(holder, groupPosition, childPosition);
        return holder.rootView;
    }

    /**
     * The cup layout puts rank and team first, then the total, the three result counts, goals for
     * and against, jing and jifen.
     */
    private JfpmCupHolder createJfpmCupHolder(){
        final View rootView = inflateView(R.layout.fenxi_zq_jfpm_cup_item);

        JfpmCupHolder holder = new JfpmCupHolder(rootView);

        holder.rank = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_jfpm_rank);
        holder.team = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_jfpm_team);
        holder.total = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_jfpm_total);

        holder.wincount = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_jfpm_wincount);
        holder.pingcount = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_jfpm_pingcount);
        holder.losecount = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_jfpm_losecount);

        holder.getscore = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_jfpm_getscore);
        holder.losescore = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_jfpm_losescore);
        holder.jing = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_jfpm_jing);
        holder.jifen = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_jfpm_jifen);

        return holder;
    }

    class JfpmCupHolder extends ViewHolder{
        public JfpmCupHolder(View v) {
            super(v);
        }

        TextView rank;
        TextView team;
        TextView total;

        TextView wincount;
        TextView pingcount;
        TextView losecount;
        TextView getscore;
        TextView losescore;
        TextView jing;
        TextView jifen;
    }

    /**
     * Uses lineEleven to lineTwenty, which are separate fields from those of the standings row.
     */
    private void bindJfpmCup(JfpmCupHolder holder, int groupPosition, int childPosition){
        final MatchDetailItem item = getChildItem(groupPosition, childPosition);

        if(item.selected){
            CommonUtils.setBackgroundByTheme(holder.rootView, R.color.fx_head_color,R.color.fx_head_color_skin_yj);
        }else{
            CommonUtils.setBackgroundByTheme(holder.rootView, R.color.white,R.color.fx_item_skin_yj);
        }


        // Rank, team and total come from lineEleven to lineThirteen, and the remaining seven
        // columns follow in holder order up to lineTwenty.
        holder.rank.setText(item.lineEleven);
        holder.team.setText(item.lineTwelve);
        holder.total.setText(item.lineThirteen);
        holder.wincount.setText(item.lineFourteen);
        holder.pingcount.setText(item.lineFifteen);
        holder.losecount.setText(item.lineSixteen);
        holder.getscore.setText(item.lineSeventeen);
        holder.losescore.setText(item.lineEighteen);
        holder.jing.setText(item.lineNineteen);
        holder.jifen.setText(item.lineTwenty);
    }

    /**
     * Past-match row; a selected item is a single-line header and any other item is a two-line
     * match row.
     */
    private View getTswjView(int groupPosition, int childPosition, View convertView){
        // A recycled type 7 row keeps its TswjHolder, so bindTswj works on views that may still
        // show the other state.
        TswjHolder holder = convertView == null? createTswjHolder(): (TswjHolder) ViewHolder.fromView(convertView);
        bindTswj(holder, groupPosition, childPosition);
        return holder.rootView;
    }

    private TswjHolder createTswjHolder(){
        // Finds eleven text views plus line_data, whose height bindTswj switches between the
        // single and double dimension.
        final View rootView = inflateView(R.layout.fenxi_zq_tswj_item);

        TswjHolder holder = new TswjHolder(rootView);
        holder.time1 = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_tswj_time1);
        holder.time2 = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_tswj_time2);
        holder.league = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_tswj_league);
        holder.home = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_tswj_home);
        holder.score = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_tswj_socre);
        holder.guest = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_tswj_guest);
        holder.halfScore = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_tswj_halfScore);
        holder.panlu = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_tswj_panlu);
        holder.panluValue = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_tswj_panlu_value);
        holder.daxiao = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_tswj_daxiao);
        holder.daxiaoValue = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_tswj_daxiao_value);
        // line_data is the view whose layout params bindTswj replaces to change the row height.
        holder.lineLayout=(LinearLayout)rootView.findViewById(R.id.line_data);

        return holder;
    }

    /**
     * lineLayout is the only field whose layout params change between binds; the text fields
     * change only in text, colour, bold or visibility.
     */
    class TswjHolder extends ViewHolder{
        public TswjHolder(View v) {
            super(v);
        }

        LinearLayout lineLayout;
        TextView time1;
        TextView time2;
        TextView league;
        TextView home;
        TextView score;
        TextView guest;
        TextView halfScore;
        TextView panlu;
        TextView panluValue;
        TextView daxiao;
        TextView daxiaoValue;
    }

    /**
     * Rows are recycled between header and match states, so each branch resets every visibility,
     * colour, bold flag and height that the other branch changes.
     */
    private void bindTswj(TswjHolder holder, int groupPosition, int childPosition){
        final MatchDetailItem item = getChildItem(groupPosition, childPosition);

        // Header state: half-time, date second line and the two value columns are hidden, and the
        // row uses the single-line height.
        if(item.selected){
            CommonUtils.setBackgroundByTheme(holder.rootView, R.color.fx_head_color,R.color.fx_head_color_skin_yj);
            // Header text is black, replacing any result colour a recycled row may still carry.
            holder.home.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
            holder.guest.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
            holder.panlu.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
            holder.daxiao.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));

            holder.time2.setVisibility(View.GONE);
            holder.halfScore.setVisibility(View.GONE);

            // In this state topText, tag and extraTwo hold header captions rather than
            // results.
            holder.time1.setText(item.leftText);
            // Bold is set in the data branch, so it must be cleared here for a recycled row.
            holder.score.setText(item.topText);
            // Bold is cleared here because match rows turn it on.
            holder.score.getPaint().setFakeBoldText(false);
            holder.panlu.setText(item.tag);
            holder.panluValue.setVisibility(View.GONE);
            holder.daxiao.setText(item.extraTwo);
            holder.daxiaoValue.setVisibility(View.GONE);

            // Height comes from a dimension resource, so layout params are rebuilt rather than
            // adjusted.
            int lineHeight= CommonUtils.getDimenOffset(R.dimen.fenxi_fenxi_single_height);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, lineHeight);
            // New LayoutParams are assigned on every bind instead of editing the current ones, so
            // the height no longer depends on which state the row held before.
            holder.lineLayout.setLayoutParams(params);

        }else{
            // Match state: the hidden views come back and the row uses the double height.
            CommonUtils.setBackgroundByTheme(holder.rootView, R.color.white,R.color.fx_item_skin_yj);

            holder.time2.setVisibility(View.VISIBLE);
            holder.halfScore.setVisibility(View.VISIBLE);
            holder.panluValue.setVisibility(View.VISIBLE);
            holder.daxiaoValue.setVisibility(View.VISIBLE);

            // Full-time score built from two fields, e.g. topText "2" and middleCount "1" give
            // "2-1"; half-time is built the same way below.
            holder.score.setText(item.topText+"-" + item.middleCount);
            holder.score.getPaint().setFakeBoldText(true);
            holder.halfScore.setText(item.bottomText+"-" + item.bottomCount);

            int lineHeight= CommonUtils.getDimenOffset(R.dimen.fenxi_fenxi_double_height);
            LinearLayout.LayoutParams paramsd=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, lineHeight);
            holder.lineLayout.setLayoutParams(paramsd);

            // One date feeds both lines: the year on the first and month-day on the second.
            holder.time1.setText(CommonUtils.reformatDate(item.leftText, "yyyy"));
            // Both date lines come from one reformatDate call per pattern, so leftText must be in
            // the form reformatDate expects.
            holder.time2.setText(CommonUtils.reformatDate(item.leftText,"MM-dd"));

            // Modes 1 to 3 colour the home name as win, draw or lose; modes 4 to 6 do the same for
            // the guest. The other team, and any other mode, stays black.
            if(item.mode==1){
                holder.home.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.win));
                holder.guest.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
            }
            else if(item.mode==2){
                holder.home.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.draw));
                holder.guest.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
            }
            else if(item.mode==3){
                holder.home.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.lose));
                holder.guest.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
            }
            else if(item.mode==4){
                holder.home.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
                holder.guest.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.win));
            }
            else if(item.mode==5){
                holder.home.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
                holder.guest.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.draw));
            }
            else if(item.mode==6){
                holder.home.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
                holder.guest.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.lose));
            }else{
                holder.home.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
                holder.guest.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
            }

            // The value text is set first, so the empty case below can clear it again.
            holder.panluValue.setText(item.tag);

            // extraOne is a one-letter code: W, L or D. W and L become the simplified or
            // traditional word according to ClientSettings.
            if(item.extraOne.equals("W")){
                // The choice between the two written forms is made on every bind, so a change in
                // ClientSettings shows up on the next redraw.
                holder.panlu.setText(ClientSettings.isCantonese()?"贏":"赢");
                holder.panlu.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.win));
                holder.panluValue.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.win));
            }else if(item.extraOne.equals("L")){
                holder.panlu.setText(ClientSettings.isCantonese()?"輸":"输");
                holder.panlu.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.lose));
                holder.panluValue.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.lose));
            }else if(item.extraOne.equals("D")){
                holder.panlu.setText("走");
                holder.panlu.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.draw));
                holder.panluValue.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.draw));
            }else{
                // Any code other than W, L or D blanks both the word and the value text that was
                // set just above.
                holder.panlu.setText("");
                holder.panluValue.setText("");
            }

            // extraThree uses the same W/L/D codes; W shows 大 and L shows 小.
            holder.daxiaoValue.setText(item.extraTwo);

            if(item.extraThree.equals("W")) {
                holder.daxiao.setText("大");
                holder.daxiao.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.win));
                holder.daxiaoValue.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.win));
            }else if(item.extraThree.equals("L")){
                holder.daxiao.setText("小");
                holder.daxiao.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.lose));
                holder.daxiaoValue.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.lose));
            }else if(item.extraThree.equals("D")){
                holder.daxiao.setText("走");
                holder.daxiao.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.draw));
                holder.daxiaoValue.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.draw));
            }else{
                // As with extraOne, a code other than W, L or D leaves daxiao and daxiaoValue
                // empty.
                holder.daxiao.setText("");
                holder.daxiaoValue.setText("");
            }
        }

        // League and team names are bound the same way in both states.
        holder.league.setText(item.rightText);
        // Names are set after the branch, so the colours picked above apply to whatever text lands
        // here.
        holder.home.setText(item.leftCount);
        holder.guest.setText(item.rightCount);
    }

    /**
     * Second past-match row kind, with the same layout logic as the type 7 rows but fed by label1
     * to label12.
     */
    private View getJqzjView(int groupPosition, int childPosition, View convertView){
        // A recycled type 8 row arrives with its JqzjHolder, so bindJqzj rebinds views that may
        // still carry the other state.
        JqzjHolder holder=convertView==null?createJqzjHolder():(JqzjHolder) ViewHolder.fromView(convertView);
        bindJqzj(holder, groupPosition, childPosition);
        return holder.rootView;
    }

    private JqzjHolder createJqzjHolder(){
        // Uses the same view set as the type 7 row, but with the jqzj layout ids.
        final View rootView = inflateView(R.layout.fenxi_zq_jqzj_item);

        JqzjHolder holder = new JqzjHolder(rootView);
        holder.time1 = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_jqzj_time1);
        holder.time2 = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_jqzj_time2);
        holder.league = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_jqzj_league);
        holder.home = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_jqzj_home);
        holder.score = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_jqzj_socre);
        holder.halfScore = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_jqzj_halfSocre);
        holder.guest = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_jqzj_guest);
        holder.panlu = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_jqzj_panlu);
        holder.panluValue = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_jqzj_panlu_value);
        holder.daxiao = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_jqzj_daxiao);
        holder.daxiaoValue = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_jqzj_daxiao_value);
        holder.lineLayout=(LinearLayout)rootView.findViewById(R.id.line_data);

        return holder;
    }

    /**
     * Fields mirror TswjHolder exactly, so both binders can follow the same steps on different
     * layouts.
     */
    class JqzjHolder extends ViewHolder{
        public JqzjHolder(View v) {
            super(v);
        }

        LinearLayout lineLayout;
        TextView time1;
        TextView time2;
        TextView league;
        TextView home;
        TextView score;
        TextView halfScore;
        TextView guest;
        TextView panlu;
        TextView panluValue;
        TextView daxiao;
        TextView daxiaoValue;
    }

    /**
     * As in bindTswj, each branch resets what the other changes, because rows are recycled between
     * the two states.
     */
    private void bindJqzj(JqzjHolder holder,int groupPosition,int childPosition){
        final MatchDetailItem item=getChildItem(groupPosition,childPosition);

        if(item.selected){
            CommonUtils.setBackgroundByTheme(holder.rootView, R.color.fx_head_color,R.color.fx_head_color_skin_yj);
            holder.home.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
            holder.guest.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
            holder.panlu.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
            holder.daxiao.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));

            holder.time2.setVisibility(View.GONE);
            holder.halfScore.setVisibility(View.GONE);
            holder.panluValue.setVisibility(View.GONE);
            holder.daxiaoValue.setVisibility(View.GONE);
            // Header state: label5 and label1 are captions, and the row uses the single-line
            // height.
            holder.score.setText(item.label5);
            holder.score.getPaint().setFakeBoldText(false);
            holder.time1.setText(item.label1);
            // In the header, the daxiao column shows label11 as its caption.
            holder.daxiao.setText(item.label11);

            int lineHeight= CommonUtils.getDimenOffset(R.dimen.fenxi_fenxi_single_height);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, lineHeight);
            // The header uses the single height, and the data branch sets the double height again
            // on every data bind.
            holder.lineLayout.setLayoutParams(params);

        }else{
            CommonUtils.setBackgroundByTheme(holder.rootView, R.color.white,R.color.fx_item_skin_yj);

            holder.time2.setVisibility(View.VISIBLE);
            holder.halfScore.setVisibility(View.VISIBLE);
            holder.panluValue.setVisibility(View.VISIBLE);
            holder.daxiaoValue.setVisibility(View.VISIBLE);

            // Full-time and half-time scores each join two labels with "-", e.g. label5 "0" and
            // label6 "3" give "0-3".
            holder.score.setText(item.label5 + "-" + item.label6);
            // Bold marks the score in data rows, and the header branch turns it off.
            holder.score.getPaint().setFakeBoldText(true);
            holder.halfScore.setText(item.label7 + "-" + item.label8);

            int lineHeight= CommonUtils.getDimenOffset(R.dimen.fenxi_fenxi_double_height);
            LinearLayout.LayoutParams paramsd=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, lineHeight);
            holder.lineLayout.setLayoutParams(paramsd);

            // label1 provides both date lines: year above, month-day below.
            holder.time1.setText(CommonUtils.reformatDate(item.label1, "yyyy"));
            holder.time2.setText(CommonUtils.reformatDate(item.label1,"MM-dd"));

            // Same mode mapping as bindTswj: 1 to 3 colour the home name, 4 to 6 the guest,
            // anything else leaves both black.
            if(item.mode==1){
                holder.home.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.win));
                holder.guest.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
            }
            else if(item.mode==2){
                holder.home.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.draw));
                holder.guest.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
            }
            else if(item.mode==3){
                holder.home.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.lose));
                holder.guest.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
            }
            else if(item.mode==4){
                holder.home.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
                holder.guest.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.win));
            }
            else if(item.mode==5){
                holder.home.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
                holder.guest.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.draw));
            }
            else if(item.mode==6){
                holder.home.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
                holder.guest.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.lose));
            }else{
                holder.home.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
                holder.guest.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
            }

            // label9 arrives as a word rather than a code. The null check keeps a missing value on
            // the draw colour.
            if(item.label9!=null&&item.label9.equals("赢")){
                // Only the Cantonese case rewrites the word here, and after the branch panlu is
                // set again from label9 for every row.
                if(ClientSettings.isCantonese())holder.panlu.setText("贏");
                holder.panlu.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.win));
                holder.panluValue.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.win));
            }else if(item.label9!=null&&item.label9.equals("输")){
                if(ClientSettings.isCantonese())holder.panlu.setText("輸");
                holder.panlu.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.lose));
                holder.panluValue.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.lose));
            }else{
                holder.panlu.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.draw));
                holder.panluValue.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.draw));
            }

            // daxiaoValue gets label12 before the check below, so the fallback branch can blank it
            // again.
            holder.daxiaoValue.setText(item.label12);

            // Both the simplified and traditional forms are accepted, so either language from the
            // data maps to 大 or 小.
            if(item.label11.equals("赢")||item.label11.equals("贏")) {
                holder.daxiao.setText("大");
                holder.daxiao.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.win));
                holder.daxiaoValue.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.win));
            }else if(item.label11.equals("输")||item.label11.equals("輸")){
                holder.daxiao.setText("小");
                holder.daxiao.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.lose));
                holder.daxiaoValue.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.lose));
            }else if(item.label11.equals("走")){
                holder.daxiao.setText("走");
                holder.daxiao.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.draw));
                holder.daxiaoValue.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.draw));
            }else{
                holder.daxiao.setText("");
                holder.daxiaoValue.setText("");
            }
        }

        // League and team names are filled the same way for header and data rows.
        holder.league.setText(item.label2);
        holder.home.setText(item.label3);
        holder.guest.setText(item.label4);
        // panlu and panluValue take label9 and label10 after the branch, for header and data rows
        // alike.
        holder.panlu.setText(item.label9);
        holder.panluValue.setText(item.label10);
    }

    /**
     * Type 9 rows reuse the PlzsHolder found on a recycled convertView.
     */
    private View getPlzsView(int groupPosition, int childPosition, View convertView){
        PlzsHolder holder=convertView==null?createPlzsHolder():(PlzsHolder)ViewHolder.fromView(convertView);
        bindPlzs(holder,groupPosition,childPosition);
        return holder.rootView;
    }

    private PlzsHolder createPlzsHolder(){
        // Finds nine columns, and bindPlzs hides or shows the last six as one block.
        final View rootView=inflateView(R.layout.fenxi_zq_plzs_item);

        PlzsHolder holder=new PlzsHolder(rootView);
        holder.type=(TextView)rootView.findViewById(R.id.tv_fenxi_zq_plzs_type);
        holder.win=(TextView)rootView.findViewById(R.id.tv_fenxi_zq_plzs_win);
        holder.zs=(TextView)rootView.findViewById(R.id.tv_fenxi_zq_plzs_zs);
        holder.lose=(TextView)rootView.findViewById(R.id.tv_fenxi_zq_plzs_lose);
        holder.winp=(TextView)rootView.findViewById(R.id.tv_fenxi_zq_plzs_winp);
        holder.dq=(TextView)rootView.findViewById(R.id.tv_fenxi_zq_plzs_dq);
        holder.dql=(TextView)rootView.findViewById(R.id.tv_fenxi_zq_plzs_dql);
        holder.xq=(TextView)rootView.findViewById(R.id.tv_fenxi_zq_plzs_xq);
        holder.xql=(TextView)rootView.findViewById(R.id.tv_fenxi_zq_plzs_xql);
        return holder;
    }

    /**
     * Holds one field per column, from type to xql, in layout order.
     */
    class PlzsHolder extends ViewHolder{
        public PlzsHolder(View v) {
            super(v);
        }

        TextView type;
        TextView win;
        TextView zs;
        TextView lose;
        TextView winp;
        TextView dq;
        TextView dql;
        TextView xq;
        TextView xql;
    }

    /**
     * enabled switches the row to a three-column form whose second and third columns take HTML
     * markup.
     */
    private void bindPlzs(PlzsHolder holder,int groupPosition,int childPosition){
        final MatchDetailItem item=getChildItem(groupPosition,childPosition);

        if(item.selected){
            CommonUtils.setBackgroundByTheme(holder.rootView, R.color.fx_head_color,R.color.fx_head_color_skin_yj);
        }else{
            CommonUtils.setBackgroundByTheme(holder.rootView, R.color.white,R.color.fx_item_skin_yj);
        }

        // Compact form: the six trailing columns are hidden and valueTen and valueEleven are
        // parsed as HTML.
        if(item.enabled){
            holder.lose.setVisibility(View.GONE);
            holder.winp.setVisibility(View.GONE);
            holder.dq.setVisibility(View.GONE);
            holder.dql.setVisibility(View.GONE);
            holder.xq.setVisibility(View.GONE);
            holder.xql.setVisibility(View.GONE);

            holder.type.setText(item.valueOne);
            // Html.fromHtml turns the markup into styled text, so tags in valueTen and valueEleven
            // show as formatting rather than as literal characters.
            holder.win.setText(Html.fromHtml(item.valueTen));
            holder.zs.setText(Html.fromHtml(item.valueEleven));

        }else{
            // The full form first makes the six columns visible again, because an earlier compact
            // bind on this recycled row may have hidden them.
            holder.lose.setVisibility(View.VISIBLE);
            holder.winp.setVisibility(View.VISIBLE);
            holder.dq.setVisibility(View.VISIBLE);
            holder.dql.setVisibility(View.VISIBLE);
            holder.xq.setVisibility(View.VISIBLE);
            holder.xql.setVisibility(View.VISIBLE);

            // valueOne fills the first column in both forms, and valueTwo to valueNine fill the
            // other eight in layout order.
            holder.type.setText(item.valueOne);
            holder.win.setText(item.valueTwo);
            holder.zs.setText(item.valueThree);
            holder.lose.setText(item.valueFour);
            holder.winp.setText(item.valueFive);
            holder.dq.setText(item.valueSix);
            holder.dql.setText(item.valueSeven);
            holder.xq.setText(item.valueEight);
            holder.xql.setText(item.valueNine);
        }
    }

    /**
     * Type 10 rows reuse the LspkHolder found on a recycled convertView.
     */
    private View getLspkView(int groupPosition,int childPosition,View convertView){
        LspkHolder holder=convertView==null?createLspkHolder():(LspkHolder)ViewHolder.fromView(convertView);
        bindLspk(holder,groupPosition,childPosition);
        return holder.rootView;
    }

    private LspkHolder createLspkHolder(){
        // Finds the seven columns once, from ss to pl.
        final View rootView=inflateView(R.layout.fenxi_zq_lspk_item);

        LspkHolder holder=new LspkHolder(rootView);

        holder.ss=(TextView)rootView.findViewById(R.id.tv_fenxi_zq_lspk_ss);
        holder.time=(TextView)rootView.findViewById(R.id.tv_fenxi_zq_lspk_time);
        holder.sp=(TextView)rootView.findViewById(R.id.tv_fenxi_zq_lspk_sp);
        holder.cp=(TextView)rootView.findViewById(R.id.tv_fenxi_zq_lspk_cp);
        holder.xp=(TextView)rootView.findViewById(R.id.tv_fenxi_zq_lspk_xp);
        holder.bf=(TextView)rootView.findViewById(R.id.tv_fenxi_zq_lspk_bf);
        holder.pl=(TextView)rootView.findViewById(R.id.tv_fenxi_zq_lspk_pl);

        return holder;
    }

    class LspkHolder extends ViewHolder{
        public LspkHolder(View v) {
            super(v);
        }

        TextView ss;
        TextView time;
        TextView sp;
        TextView cp;
        TextView xp;
        TextView bf;
        TextView pl;
    }

    /**
     * Selected items are the header: raw detailEight and detailTwo with no joining and no date
     * reformatting.
     */
    private void bindLspk(LspkHolder holder,int groupPosition,int childPosition){
        final MatchDetailItem item=getChildItem(groupPosition,childPosition);

        if(item.selected){
            // The header shows the raw detailEight and detailTwo, while a data row joins and
            // reformats the same fields.
            holder.bf.setText(item.detailEight);
            holder.time.setText(item.detailTwo);
            CommonUtils.setBackgroundByTheme(holder.rootView, R.color.fx_head_color,R.color.fx_head_color_skin_yj);

        }else{
            // A data row joins two scores, e.g. "1" and "0" give "1-0", and shortens the date to
            // two-digit year and month.
            holder.bf.setText(item.detailEight + "-" + item.detailNine);
            holder.time.setText(CommonUtils.reformatDate(item.detailTwo, "yy-MM"));
            CommonUtils.setBackgroundByTheme(holder.rootView, R.color.white,R.color.fx_item_skin_yj);
        }

        // These four columns are bound the same way in header and data rows.
        holder.ss.setText(item.detailOne);
        holder.sp.setText(item.detailThree);
        holder.cp.setText(item.detailFive);
        holder.xp.setText(item.detailSix);
        // detailTen is parsed as HTML in both states.
        holder.pl.setText(Html.fromHtml(item.detailTen));

        // detailCount uses the same mapping as mode elsewhere: 1 to 3 colour the sp column as win,
        // draw or lose; 4 to 6 colour xp; anything else leaves both black.
        if(item.detailCount==1){
            // Colours are set for every detailCount value, the else branch included, so a recycled
            // row never keeps the previous item's colours.
            holder.sp.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.win));
            holder.xp.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
        }
        else if(item.detailCount==2){
            holder.sp.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.draw));
            holder.xp.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
        }
        else if(item.detailCount==3){
            holder.sp.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.lose));
            holder.xp.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
        }
        else if(item.detailCount==4){
            holder.sp.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
            holder.xp.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.win));
        }
        else if(item.detailCount==5){
            holder.sp.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
            holder.xp.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.draw));
        }
        else if(item.detailCount==6){
            holder.sp.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
            holder.xp.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.lose));
        }else{
            holder.sp.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
            holder.xp.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
        }
    }

    /**
     * Type 11 rows reuse the WlscHolder found on a recycled convertView.
     */
    private View getWlscView(int groupPosition,int childPosition,View convertView){
        WlscHolder holder=convertView==null?createWlscHolder():(WlscHolder)ViewHolder.fromView(convertView);
        bindWlsc(holder, groupPosition, childPosition);
        return holder.rootView;
    }

    private WlscHolder createWlscHolder(){
        // Finds the five columns: time, league, home, guest and days.
        final View rootView=inflateView(R.layout.fenxi_zq_wlsc_item);

        WlscHolder holder=new WlscHolder(rootView);

        holder.time = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_wlsc_time);
        holder.league = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_wlsc_league);
        holder.home = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_wlsc_home);
        holder.guest = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_wlsc_guest);
        holder.days = (TextView) rootView.findViewById(R.id.tv_fenxi_zq_wlsc_days);

        return holder;
    }

    class WlscHolder extends ViewHolder{
        public WlscHolder(View v) {
            super(v);
        }

        TextView time;
        TextView league;
        TextView home;
        TextView guest;
        TextView days;
    }

    /**
     * Upcoming-fixture row; the selected item is the header with black names and the raw caption
     * as time.
     */
    private void bindWlsc(WlscHolder holder, int groupPosition, int childPosition){
        final MatchDetailItem item = getChildItem(groupPosition, childPosition);

        if(item.selected){
            CommonUtils.setBackgroundByTheme(holder.rootView, R.color.fx_head_color,R.color.fx_head_color_skin_yj);
            // The header shows caption as it is, with no date reformatting.
            holder.time.setText(item.caption);
            // Header names are set to black so that a red mark left on a recycled data row does
            // not carry over.
            holder.home.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
            holder.guest.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
        }else{
            CommonUtils.setBackgroundByTheme(holder.rootView, R.color.white,R.color.fx_item_skin_yj);
            // Data rows reformat caption to "yy/MM/dd".
            holder.time.setText(CommonUtils.reformatDate(item.caption,"yy/MM/dd"));

            // Mode 1 marks the home name in red and mode 2 the guest name.
            if (item.mode == 1) {
                holder.home.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.red));
                holder.guest.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));

            } else if (item.mode == 2) {
                holder.home.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
                holder.guest.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.red));
            }
        }

        // Shared text fields are set after the branch, so header and data rows fill them the same
        // way.
        holder.league.setText(item.subCaption);
        // note, noteTwo and noteThree fill home, guest and days in that order, after the colours
        // were chosen above.
        holder.home.setText(item.note);
        holder.guest.setText(item.noteTwo);
        holder.days.setText(item.noteThree);
    }

    /**
     * Type 12 rows reuse the MtycHolder found on a recycled convertView.
     */
    private View getMtycView(int groupPosition,int childPosition,View convertView){
        MtycHolder holder=convertView==null?createMtycHolder():(MtycHolder)ViewHolder.fromView(convertView);
        bindMtyc(holder,groupPosition,childPosition);
        return holder.rootView;
    }

    private MtycHolder createMtycHolder(){
        // Keeps the three plain columns, col1 to col3.
        final View rootView=inflateView(R.layout.fenxi_zq_mtyc_item);

        MtycHolder holder=new MtycHolder(rootView);
        holder.col1=(TextView)rootView.findViewById(R.id.tv_col1);
        holder.col2=(TextView)rootView.findViewById(R.id.tv_col2);
        holder.col3=(TextView)rootView.findViewById(R.id.tv_col3);

        return holder;
    }

    class MtycHolder extends ViewHolder{
        public MtycHolder(View v) {
            super(v);
        }

        TextView col1,col2,col3;
    }

    /**
     * Three-column row; only the background depends on selected.
     */
    private void bindMtyc(MtycHolder holder,int groupPosition,int childPosition){
        final MatchDetailItem item=getChildItem(groupPosition,childPosition);

        // The header and the data look differ only in background, because the same three fields
        // are bound either way.
        if(item.selected){
            CommonUtils.setBackgroundByTheme(holder.rootView, R.color.fx_head_color,R.color.fx_head_color_skin_yj);
        }else{
            CommonUtils.setBackgroundByTheme(holder.rootView, R.color.white,R.color.fx_item_skin_yj);
        }

        holder.col1.setText(item.matchTime);
        holder.col2.setText(item.homeName);
        holder.col3.setText(item.awayName);
    }

    /**
     * Type 13 rows reuse the SubtxtHolder found on a recycled convertView.
     */
    private View getSubtxtView(int groupPosition, int childPosition, View convertView) {
        SubtxtHolder holder = convertView == null ? createSubtxtHolder(): (SubtxtHolder) ViewHolder.fromView(convertView);
        bindSubtxt(holder, groupPosition, childPosition);
        return holder.rootView;
    }

    private SubtxtHolder createSubtxtHolder() {
        // Uses the subtxt layout but the same tv_subtitle id as the subtitle row, so the two
        // holders look alike while their layouts differ.
        final View rootView = inflateView(R.layout.fenxi_zq_analysis_subtxt);

        SubtxtHolder holder = new SubtxtHolder(rootView);
        holder.subtitleText = (TextView) rootView.findViewById(R.id.tv_subtitle);
        return holder;
    }

    class SubtxtHolder extends ViewHolder{
        public SubtxtHolder(View v) {
            super(v);
        }

        TextView subtitleText;
    }

    /**
     * Text-only row fed from headerTitle; it has no background switching.
     */
    private void bindSubtxt(SubtxtHolder holder, int groupPosition, int childPosition) {
        final MatchDetailItem item = getChildItem(groupPosition, childPosition);
        // headerTitle is the only field read here.
        holder.subtitleText.setText(item.headerTitle);
    }

    /**
     * Type 14 rows reuse the SbOddsHolder found on a recycled convertView.
     */
    private View getSbOddsView(int groupPosition,int childPosition,View convertView){
        SbOddsHolder holder=convertView==null?createSbOddsHolder():(SbOddsHolder)ViewHolder.fromView(convertView);
        bindSbOdds(holder,groupPosition,childPosition);
        return holder.rootView;
    }

    private SbOddsHolder createSbOddsHolder(){
        // The ids tv_1 to tv_7 become col1 to col7 in the same order.
        final View rootView=inflateView(R.layout.fenxi_zq_sbodds_item);

        SbOddsHolder holder=new SbOddsHolder(rootView);
        holder.col1=(TextView)rootView.findViewById(R.id.tv_1);
        holder.col2=(TextView)rootView.findViewById(R.id.tv_2);
        holder.col3=(TextView)rootView.findViewById(R.id.tv_3);
        holder.col4=(TextView)rootView.findViewById(R.id.tv_4);
        holder.col5=(TextView)rootView.findViewById(R.id.tv_5);
        holder.col6=(TextView)rootView.findViewById(R.id.tv_6);
        holder.col7=(TextView)rootView.findViewById(R.id.tv_7);

        return holder;
    }

    class SbOddsHolder extends ViewHolder{
        public SbOddsHolder(View v) {
            super(v);
        }

        TextView col1,col2,col3,col4,col5,col6,col7;
    }

    /**
     * Seven odds columns bound in order: home, draw and away, then their live values, then
     * oddsExtra.
     */
    private void bindSbOdds(SbOddsHolder holder,int groupPosition, int childPosition){
        final MatchDetailItem item=getChildItem(groupPosition,childPosition);

        // There is no selected branch and no background call, so every item of this type renders
        // the same way and only the text changes.
        holder.col1.setText(item.oddsHome);
        holder.col2.setText(item.oddsDraw);
        holder.col3.setText(item.oddsAway);
        holder.col4.setText(item.oddsHomeLive);
        holder.col5.setText(item.oddsDrawLive);
        holder.col6.setText(item.oddsAwayLive);
        holder.col7.setText(item.oddsExtra);

    }

    /**
     * Type 15 rows reuse the SjdbHolder found on a recycled convertView.
     */
    private View getSjdbView(int groupPosition,int childPosition,View convertView){
        SjdbHolder holder=convertView==null?createSjdbHolder():(SjdbHolder)ViewHolder.fromView(convertView);
        bindSjdb(holder,groupPosition,childPosition);
        return holder.rootView;
    }

    private SjdbHolder createSjdbHolder(){
        // Finds the nine columns from team to fl.
        final View rootView=inflateView(R.layout.fenxi_zq_sjdb_item);

        SjdbHolder holder=new SjdbHolder(rootView);
        holder.team=(TextView)rootView.findViewById(R.id.tv_team);
        holder.total=(TextView)rootView.findViewById(R.id.tv_total);
        holder.zj=(TextView)rootView.findViewById(R.id.tv_zj);
        holder.zs=(TextView)rootView.findViewById(R.id.tv_zs);
        holder.js=(TextView)rootView.findViewById(R.id.tv_js);
        holder.jj=(TextView)rootView.findViewById(R.id.tv_jj);
        holder.sl=(TextView)rootView.findViewById(R.id.tv_sl);
        holder.pl=(TextView)rootView.findViewById(R.id.tv_pl);
        holder.fl=(TextView)rootView.findViewById(R.id.tv_fl);

        return holder;
    }

    class SjdbHolder extends ViewHolder{
        public SjdbHolder(View v) {
            super(v);
        }
        TextView team,total,zj,zs,js,jj,sl,pl,fl;
    }

    private void bindSjdb(SjdbHolder holder,int groupPostion,int childPosition){
        final MatchDetailItem item=getChildItem(groupPostion,childPosition);

        // Header items get the header colour and all other items get the item colour, and the same
        // nine fields are bound either way.
        if(item.selected){
            CommonUtils.setBackgroundByTheme(holder.rootView, R.color.fx_head_color,R.color.fx_head_color_skin_yj);
        }else{
            CommonUtils.setBackgroundByTheme(holder.rootView, R.color.white,R.color.fx_item_skin_yj);
        }

        holder.team.setText(item.subjectOne);
        holder.total.setText(item.subjectTwo);
        holder.zj.setText(item.subjectThree);
        holder.zs.setText(item.subjectFour);
        holder.js.setText(item.subjectSix);
        holder.jj.setText(item.subjectSeven);
        holder.sl.setText(item.subjectEight);
        holder.pl.setText(item.subjectNine);
        holder.fl.setText(item.subjectTen);
    }

    /**
     * Type 16 rows reuse the BfOddsHolder found on a recycled convertView.
     */
    private View getBfOddsView(int groupPosition, int childPosition, View convertView) {
        BfOddsHolder holder = convertView == null ? createBfOddsHolder(): (BfOddsHolder) ViewHolder.fromView(convertView);
        bindBfOdds(holder, groupPosition, childPosition);
        return holder.rootView;
    }

    private BfOddsHolder createBfOddsHolder() {
        // There are fifteen cells in five rows, and each id tv_r_c maps to row r and column c. For
        // example, tv_3_2 is the draw cell of the bl row.
        final View rootView = inflateView(R.layout.fenxi_zq_bfodds_item);

        BfOddsHolder holder = new BfOddsHolder(rootView);
        holder.jwHome = (TextView) rootView.findViewById(R.id.tv_1_1);
        holder.jwDraw = (TextView) rootView.findViewById(R.id.tv_1_2);
        holder.jwGuest = (TextView) rootView.findViewById(R.id.tv_1_3);

        holder.cjlHome = (TextView) rootView.findViewById(R.id.tv_2_1);
        holder.cjlDraw = (TextView) rootView.findViewById(R.id.tv_2_2);
        holder.cjlGuest = (TextView) rootView.findViewById(R.id.tv_2_3);

        holder.blHome = (TextView) rootView.findViewById(R.id.tv_3_1);
        holder.blDraw = (TextView) rootView.findViewById(R.id.tv_3_2);
        holder.blGuest = (TextView) rootView.findViewById(R.id.tv_3_3);

        holder.ykHome = (TextView) rootView.findViewById(R.id.tv_4_1);
        holder.ykDraw = (TextView) rootView.findViewById(R.id.tv_4_2);
        holder.ykGuest = (TextView) rootView.findViewById(R.id.tv_4_3);

        holder.lrHome = (TextView) rootView.findViewById(R.id.tv_5_1);
        holder.lrDraw = (TextView) rootView.findViewById(R.id.tv_5_2);
        holder.lrGuest = (TextView) rootView.findViewById(R.id.tv_5_3);

        return holder;
    }

    class BfOddsHolder extends ViewHolder {
        public BfOddsHolder(View v) {
            super(v);
        }

        TextView jwHome, jwDraw, jwGuest;
        TextView cjlHome, cjlDraw, cjlGuest;
        TextView blHome, blDraw, blGuest;
        TextView ykHome, ykDraw, ykGuest;
        TextView lrHome, lrDraw, lrGuest;
    }

    /**
     * Five rows of three columns each, in home, draw and guest order.
     */
    private void bindBfOdds(BfOddsHolder holder, int groupPosition, int childPosition) {
        // Every item of this type must carry a non-null bfOdds. Each cell shows String.valueOf of
        // one field, whatever that field's type is.
        final MatchDetailItem item = getChildItem(groupPosition, childPosition);

        holder.jwHome.setText(String.valueOf(item.bfOdds.jw_home));
        holder.jwDraw.setText(String.valueOf(item.bfOdds.jw_draw));
        holder.jwGuest.setText(String.valueOf(item.bfOdds.jw_guest));

        holder.cjlHome.setText(String.valueOf(item.bfOdds.cjl_home));
        holder.cjlDraw.setText(String.valueOf(item.bfOdds.cjl_draw));
        holder.cjlGuest.setText(String.valueOf(item.bfOdds.cjl_guest));

        // Only the bl row gets a percent suffix, e.g. 45 becomes "45%"; the other rows show the
        // bare value.
        holder.blHome.setText(String.valueOf(item.bfOdds.bl_home) + "%");
        holder.blDraw.setText(String.valueOf(item.bfOdds.bl_draw) + "%");
        holder.blGuest.setText(String.valueOf(item.bfOdds.bl_guest) + "%");

        holder.ykHome.setText(String.valueOf(item.bfOdds.yk_home));
        holder.ykDraw.setText(String.valueOf(item.bfOdds.yk_draw));
        holder.ykGuest.setText(String.valueOf(item.bfOdds.yk_guest));

        holder.lrHome.setText(String.valueOf(item.bfOdds.lr_home));
        holder.lrDraw.setText(String.valueOf(item.bfOdds.lr_draw));
        holder.lrGuest.setText(String.valueOf(item.bfOdds.lr_guest));
    }


    /**
     * Android requires every value returned by getGroupType to lie below this count, so a new
     * group kind must raise it.
     */
    @Override
    public int getGroupTypeCount() {
        return 6;
    }

    /**
     * Every group kind goes through the same header method, whatever its type.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return getGroupHeaderView(groupPosition, isExpanded, convertView);
    }

    /**
     * All group kinds share one header layout, and bindGroupHeader switches its parts on or off.
     */
    public View getGroupHeaderView(int groupPosition, boolean isExpanded, View convertView) {
        // convertView is rebound in place, so bindGroupHeader has to set every part that a
        // previous group may have changed.
        GroupHeaderHolder holder = (convertView == null) ? createGroupHeaderHolder() : (GroupHeaderHolder) ViewHolder.fromView(convertView);
        bindGroupHeader(holder, groupPosition, isExpanded);
        return holder.rootView;
    }

    private GroupHeaderHolder createGroupHeaderHolder() {
        // Inflated straight from context with no parent, rather than through inflateView.
        final View rootView = LayoutInflater.from(context).inflate(R.layout.fenxi_group_title_fenxi, null);

        GroupHeaderHolder holder = new GroupHeaderHolder(rootView);
        holder.titleText = (TextView) rootView.findViewById(R.id.tv_group_title);
        holder.databaseText = (TextView) rootView.findViewById(R.id.tv_database);

        holder.check1 = (CheckedTextView) rootView.findViewById(R.id.cb_Check1);
        holder.check2 = (CheckedTextView) rootView.findViewById(R.id.cb_Check2);
        holder.check3 = (CheckedTextView) rootView.findViewById(R.id.cb_Check3);
        holder.check4 = (CheckedTextView) rootView.findViewById(R.id.cb_Check4);

        // The expand view gets its click listener in bindGroupHeader rather than here, so each
        // bind can point it at its own group.
        holder.expandView = rootView.findViewById(R.id.view_expand);

        // The radio group and its three buttons are used only by itemType 4.
        holder.compareGroup = (RadioGroup) rootView.findViewById(R.id.rbtnl_compare);
        holder.radio1 = (RadioButton) rootView.findViewById(R.id.rbtn_1);
        holder.radio2 = (RadioButton) rootView.findViewById(R.id.rbtn_2);
        holder.radio3 = (RadioButton) rootView.findViewById(R.id.rbtn_3);

        // line_group carries the expanded or collapsed background and is hidden entirely when the
        // title is empty.
        holder.lineLayout = (RelativeLayout) rootView.findViewById(R.id.line_group);
        return holder;
    }

    /**
     * One holder serves every group kind, and bindGroupHeader hides the parts a kind does not use.
     */
    class GroupHeaderHolder extends ViewHolder {
        public GroupHeaderHolder(View v) {
            super(v);
        }

        RelativeLayout lineLayout;
        TextView titleText;
        TextView databaseText;

        CheckedTextView check1;
        CheckedTextView check2;
        CheckedTextView check3;
        CheckedTextView check4;

        View expandView;

        RadioGroup compareGroup;
        RadioButton radio1;
        RadioButton radio2;
        RadioButton radio3;
    }

    // An empty title hides the header; otherwise itemType picks the extras:
    // filter checkboxes (2, 3), compare radios (4) or the database link (5).
    private void bindGroupHeader(GroupHeaderHolder holder, final int groupPosition, boolean isExpanded) {
        // groups is the list that was passed to the constructor.
        final d_2 group = groups.get(groupPosition);
        String title = group.ʽ;

        // equals is called on title, so the group must always carry a non-null title.
        if (title.equals("")) {
            holder.lineLayout.setVisibility(View.GONE);
            holder.titleText.setVisibility(View.GONE);
            holder.check1.setVisibility(View.GONE);
            holder.compareGroup.setVisibility(View.GONE);
            holder.expandView.setVisibility(View.GONE);
            holder.databaseText.setVisibility(View.GONE);
        } else {
            holder.lineLayout.setVisibility(View.VISIBLE);
            holder.titleText.setVisibility(View.VISIBLE);
            holder.expandView.setVisibility(View.VISIBLE);
            // A new listener is set on every bind so that a recycled header acts on its current
            // group and position.
            holder.expandView.setOnClickListener(new ExpandClickListener(this,group, groupPosition));
            // The title is set only on this branch, because a header with an empty title is
            // hidden.
            holder.titleText.setText(title);

            // The background follows the expanded state, with a separate drawable for each theme.
            if(isExpanded){
                CommonUtils.setBackgroundByTheme(holder.lineLayout, R.drawable.bg_group_on,R.drawable.bg_group_on_skin_yj);
            }else{
                CommonUtils.setBackgroundByTheme(holder.lineLayout, R.drawable.bg_group,R.drawable.bg_group_skin_yj);
            }

            // itemType 2 shows only the first and fourth checkboxes, and the compare radios are
            // hidden.
            if (group.itemType == 2) {
                holder.check1.setVisibility(View.VISIBLE);
                holder.check4.setVisibility(View.VISIBLE);
                holder.check2.setVisibility(View.GONE);
                holder.check3.setVisibility(View.GONE);
                holder.compareGroup.setVisibility(View.GONE);

                // group.ʼ is cast to the state type this itemType expects: FilterFlags for 2, 3
                // and 5, SortState for 4.
                FilterFlags flag1 = (FilterFlags) group.ʼ;
                // check1 mirrors flag1.enabled and check4 mirrors flag1.visible, and each box gets
                // its own listener built from this adapter and the group.
                holder.check1.setChecked(flag1.enabled);
                holder.check1.setText("主客相同");
                holder.check1.setOnClickListener(new DzOneClickListener(this,group));

                holder.check4.setChecked(flag1.visible);
                holder.check4.setOnClickListener(new DzTwoClickListener(this,group));
            } else if (group.itemType == 3) {
                // For itemType 3 the whole checkbox row depends on flag2.expanded, and when it is
                // false all four boxes are hidden.
                FilterFlags flag2 = (FilterFlags) group.ʼ;
                holder.compareGroup.setVisibility(View.GONE);
                if (flag2.expanded){
                    holder.check1.setVisibility(View.VISIBLE);
                    holder.check2.setVisibility(View.VISIBLE);
                    holder.check3.setVisibility(View.VISIBLE);
                    holder.check4.setVisibility(View.VISIBLE);

                    // The boxes mirror enabled, selected, checked and visible, in that order.
                    holder.check1.setChecked(flag2.enabled);
                    holder.check2.setChecked(flag2.selected);
                    holder.check3.setChecked(flag2.checked);
                    holder.check4.setChecked(flag2.visible);

                    holder.check1.setText("同主客");
                    // Each box gets its own listener class, built from this adapter and the group.
                    holder.check1.setOnClickListener(new JqOneClickListener(this,group));
                    holder.check2.setOnClickListener(new JqTwoClickListener(this,group));
                    holder.check3.setOnClickListener(new JqThreeClickListener(this,group));
                    holder.check4.setOnClickListener(new JqFourClickListener(this,group));
                } else {
                    holder.check1.setVisibility(View.GONE);
                    holder.check2.setVisibility(View.GONE);
                    holder.check3.setVisibility(View.GONE);
                    holder.check4.setVisibility(View.GONE);
                }
            } else if (group.itemType == 4) {
                // itemType 4 shows check1 bound to state.ascending together with the compare
                // radios, and hides the other three boxes.
                SortState state = (SortState) group.ʼ;
                holder.check1.setVisibility(View.VISIBLE);
                holder.check1.setText("同主客");
                holder.check1.setChecked(state.ascending);
                holder.check2.setVisibility(View.GONE);
                holder.check3.setVisibility(View.GONE);
                holder.check4.setVisibility(View.GONE);
                holder.compareGroup.setVisibility(View.VISIBLE);
                // Only an index of 5, 10 or 15 checks a radio; any other value leaves all three
                // unchecked.
                holder.radio1.setChecked(state.index == 5);
                holder.radio2.setChecked(state.index == 10);
                holder.radio3.setChecked(state.index == 15);
                // check1 and the radio group each get a listener built from this adapter and the
                // group.
                holder.check1.setOnClickListener(new CompareClickListener(this,group));
                holder.compareGroup.setOnCheckedChangeListener(new CompareRadioListener(this,group));
            } else if (group.itemType == 5) {
                FilterFlags flag5 = (FilterFlags) group.ʼ;
                // The database link shows only when flag5.count is non-zero. For example, a count
                // of 3 shows it and a count of 0 hides it.
                if (flag5.count != 0) {
                    holder.databaseText.setVisibility(View.VISIBLE);
                    // ToDatabaseClickListener receives only the adapter, not the group.
                    holder.databaseText.setOnClickListener(new ToDatabaseClickListener(this));
                } else {
                    holder.databaseText.setVisibility(View.GONE);
                }
            }
        }
    }

}
