/*
 * Turns grouped analysis data into an expandable list. Each group is drawn as a title row, and
 * each child row is drawn by a view chosen from its child type. getGroupView and getChildView
 * create a new renderer object for each call. The renderer inflates a layout into a typed holder,
 * and its bind method copies fields of the FenxiItem2 at that position into the holder's text
 * views. Group titles and child items are looked up by index from the groups list handed to the
 * base adapter in the constructor. Several renderers set every visibility and colour in both
 * branches of their selected or checked test, so a reused row keeps nothing from an earlier item.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.ExpandableGroupTitleAdapter;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.callback.RefreshCallback;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.ViewEnums;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.SelectableRowRenderer;
import com.garvavio.mobile.score.model.ZebraRowRenderer;
import com.garvavio.mobile.score.model.detailitem.FilterFlags;
import com.handmark.pulltorefresh.library.d_2;

import java.util.List;

/**
 * Child types 1 to 14 each pick a view in getChildView; any other type falls back to the base
 * adapter's default child view. Because the adapter implements RefreshCallback, it can pass itself
 * to CommonUtils.createAdView.
 */
class LqAnalysisAdapter extends ExpandableGroupTitleAdapter<FenxiItem2> implements RefreshCallback {
    /**
     * The groups list and context go to the base adapter, with null as its third argument. The
     * callback is kept in the field at the end of the class.
     */
    public LqAnalysisAdapter(List<d_2<FenxiItem2>> groups, Context context, ObjectCallback callback) {
        super(context, groups, null);
        this.callback = callback;
    }

    /**
     * This builds no holder. It only calls notifyDataSetChanged, so the list asks again for every
     * visible group and child view, and each one is rebound from the current groups.
     */
    @Override
    public void createHolder() {
        notifyDataSetChanged();
    }

    @Override
    public int getGroupTypeCount() {
        // Android expects getGroupType to return values from 0 up to this count minus one, so
        // group types must stay in the range 0 to 2.
        return 3;
    }

    @Override
    public int getChildTypeCount() {
        // Child types must lie in 0 to 14 to fit this count. getChildView handles 1 to 14, and 0
        // reaches the default view. A new type 15 would need this count raised first, or the list
        // may index outside its recycled-view pools.
        return 15;
    }

    @Override
    public View getGroupView(int groupIndex, boolean isExpanded, View convertView, ViewGroup parent) {
        // A fresh GroupTitleRenderer is made on every call. isExpanded is forwarded and arrives in
        // bindGroupTitle as isSelected, so an expanded group is drawn with the "on" background
        // pair.
        return new GroupTitleRenderer().getView(groupIndex, isExpanded, convertView);
    }

    /**
     * Renders group headers. createHolder inflates the title layout and caches its views. bindView
     * casts the holder back to GroupTitleHolder, so any holder passed to bindView must have come
     * from this renderer's createHolder.
     */
    class GroupTitleRenderer extends SelectableRowRenderer {
        /**
         * Explicit handle on the enclosing adapter. The click listeners built in bindGroupTitle
         * receive this renderer instance.
         */
        final LqAnalysisAdapter adapter = LqAnalysisAdapter.this;

        /**
         * The third argument is the group's expanded flag as passed in by getGroupView, and it
         * only picks the header background.
         */
        @Override
        public void bindView(ViewHolder holder, int groupIndex, boolean isExpanded) {
            bindGroupTitle((GroupTitleHolder) holder, groupIndex, isExpanded);
        }

        /**
         * Returns the typed header holder as a plain ViewHolder for the base renderer; bindView
         * casts it back.
         */
        @Override
        public ViewHolder createHolder() {
            return createGroupHolder();
        }

        /**
         * Inflates the header layout once and looks up each view by id, so later binds can reuse
         * the cached references. An id missing from the layout would leave its field null, and
         * bindGroupTitle would then fail on it.
         */
        public GroupTitleHolder createGroupHolder() {
            View view = inflateView(R.layout.fenxi_group_title_fenxi_lq);
            GroupTitleHolder holder = new GroupTitleHolder(view);
            holder.lineGroup = (RelativeLayout) view.findViewById(R.id.line_group);
            holder.groupTitle = (TextView) view.findViewById(R.id.tv_group_title);
            holder.checkBox1 = (CheckedTextView) view.findViewById(R.id.cb_Check1);
            holder.checkBox2 = (CheckedTextView) view.findViewById(R.id.cb_Check2);
            holder.expandView = view.findViewById(R.id.view_expand);
            return holder;
        }

        /**
         * Reads the group at groupIndex from the shared list and decides from its title whether
         * the header is shown at all. When it is shown, the method sets the background, the expand
         * listener and at most one check box.
         */
        public void bindGroupTitle(GroupTitleHolder holder, int groupIndex, boolean isSelected) {
            d_2 group = (d_2) groups.get(groupIndex);
            // The title must not be null, because the next test calls equals on it.
            String groupTitle = group.ʽ;

            // An empty title sets both the root view and the line group to GONE, so the header
            // takes no space in the list.
            if (groupTitle.equals("")) {
                holder.rootView.setVisibility(View.GONE);
                holder.lineGroup.setVisibility(View.GONE);
            } else {
                // Both views are made visible again here, because a holder that earlier showed an
                // empty-title group would still have them set to GONE.
                holder.rootView.setVisibility(View.VISIBLE);
                holder.lineGroup.setVisibility(View.VISIBLE);
                //---分组标题展开收缩按钮
                holder.expandView.setOnClickListener(new GroupExpandClickListener(this, group, groupIndex));

                holder.groupTitle.setText(groupTitle);

                // The background depends on isSelected, which here is the expanded flag. Each pair
                // gives CommonUtils.setBackgroundByTheme a plain drawable and its _skin_yj
                // counterpart.
                if (isSelected) {
                    CommonUtils.setBackgroundByTheme(holder.lineGroup, R.drawable.bg_group_on, R.drawable.bg_group_on_skin_yj);
                } else {
                    CommonUtils.setBackgroundByTheme(holder.lineGroup, R.drawable.bg_group, R.drawable.bg_group_skin_yj);
                }

                // itemType picks which check box appears: 1 shows the first, 2 shows the second,
                // and any other value hides both. Each branch sets both boxes explicitly, so a
                // reused header never shows two boxes at once.
                if (group.itemType == 1) {
                    holder.checkBox1.setVisibility(View.VISIBLE);
                    holder.checkBox2.setVisibility(View.GONE);

                    // For itemType 1 or 2 this field must hold a FilterFlags object, or the cast
                    // throws ClassCastException.
                    FilterFlags flags = (FilterFlags) group.ʼ;
                    // The checked state is copied from flags.enabled on every bind, so a change to
                    // the flags shows up the next time the header is drawn.
                    holder.checkBox1.setChecked(flags.enabled);

                    // A new listener is set on each bind. It replaces whatever listener the box
                    // had for an earlier group, and it receives this renderer and the current
                    // group.
                    holder.checkBox1.setOnClickListener(new DzEmptyClickListener(this, group));

                } else if (group.itemType == 2) {
                    holder.checkBox1.setVisibility(View.GONE);
                    holder.checkBox2.setVisibility(View.VISIBLE);

                    // Same FilterFlags requirement as for itemType 1, but the state is read for
                    // the second box.
                    FilterFlags flags = (FilterFlags) group.ʼ;
                    holder.checkBox2.setChecked(flags.enabled);

                    // The second box gets its own listener type built from the same renderer and
                    // group, so the two boxes act on separate handlers.
                    holder.checkBox2.setOnClickListener(new JqEmptyClickListener(this, group));
                } else {
                    // Groups whose itemType is neither 1 nor 2, such as 0, show a plain title with
                    // no check box.
                    holder.checkBox1.setVisibility(View.GONE);
                    holder.checkBox2.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Holds the header's cached views. rootView comes from the ViewHolder base and is hidden
     * together with lineGroup when the title is empty.
     */
    class GroupTitleHolder extends ViewHolder {
        RelativeLayout lineGroup;
        TextView groupTitle;
        View expandView;
        CheckedTextView checkBox1;
        CheckedTextView checkBox2;

        public GroupTitleHolder(View rootView) {
            super(rootView);
        }
    }

    /**
     * Fetches the item and its child type, then dispatches on the type. Types 1, 2, 6 and 14 build
     * a new view on every call and ignore convertView; the remaining types go through a renderer's
     * getView2, which is given convertView.
     */
    @Override
    public View getChildView(int groupIndex, int childIndex, boolean b, View convertView, ViewGroup parent) {
        FenxiItem2 item = (FenxiItem2) getChildItem(groupIndex, childIndex);
        int childType = getChildType(groupIndex, childIndex);
        if (childType == 1) {
            // Type 1 builds its view through CommonUtils.createAdView from item.model, passing
            // this adapter as the RefreshCallback.
            return CommonUtils.createAdView(context, item.model, this);
        } else if (childType == 2) {
            // Type 2 shows a fixed text line and reads nothing from the item.
            return createMessageView("暂无数据", ViewEnums.LineStyle.细无, null, null,null);
        } else if (childType == 3) {
            return new TeamRenderer().getView2(groupIndex, childIndex, convertView);
        } else if (childType == 4) {
            return new JfpmRenderer().getView2(groupIndex, childIndex, convertView);
        } else if (childType == 5 || childType == 7) {
            // Types 5 and 7 share TswjRenderer, so both produce TswjHolder rows and bind exactly
            // the same item fields.
            return new TswjRenderer().getView2(groupIndex, childIndex, convertView);
        } else if (childType == 6) {
            // Types 6 and 14 both produce a left-aligned message line; type 6 takes its text from
            // item.header, and type 14 takes it from item.title.
            return createMessageView(item.header, ViewEnums.LineStyle.细无, ViewEnums.Alignment.左, null, null);
        } else if (childType == 8) {
            return new PlzsRenderer().getView2(groupIndex, childIndex, convertView);
        } else if (childType == 9) {
            return new LspkRenderer().getView2(groupIndex, childIndex, convertView);
        } else if (childType == 10) {
            return new WlscRenderer().getView2(groupIndex, childIndex, convertView);
        } else if (childType == 11) {
            return new YjzrRenderer().getView2(groupIndex, childIndex, convertView);
        } else if (childType == 12) {
            return new StqkRenderer().getView2(groupIndex, childIndex, convertView);
        } else if (childType == 13) {
            return new XstjRenderer().getView2(groupIndex, childIndex, convertView);
        } else if (childType == 14) {
            return createMessageView(item.title, ViewEnums.LineStyle.细无, ViewEnums.Alignment.左, null, null);
        }
        // Any type outside 1 to 14, including 0, falls back to the base adapter's default child
        // view.
        return getDefaultChildView();
    }

    /**
     * Holder for a single-line row that shows one text.
     */
    class TeamHolder extends ViewHolder {
        TextView teamText;

        public TeamHolder(View rootView) {
            super(rootView);
        }
    }

    /**
     * Shows only item.title. Unlike the other row renderers, it never sets a background, so the
     * row keeps whatever background its layout or base renderer provides.
     */
    class TeamRenderer extends ZebraRowRenderer {

        @Override
        public void bindView(ViewHolder holder, int groupIndex, int childIndex) {
            bindTeam((TeamHolder) holder, groupIndex, childIndex);
        }

        @Override
        public ViewHolder createHolder() {
            return createTeamHolder();
        }

        /**
         * Inflates the single-text layout and caches its one TextView.
         */
        public TeamHolder createTeamHolder() {
            View view = inflateView(R.layout.fenxi_lq_team_item);
            TeamHolder holder = new TeamHolder(view);
            holder.teamText = (TextView) view.findViewById(R.id.tv_team);
            return holder;
        }

        /**
         * Copies the item's title into the row with no selected-state handling.
         */
        public void bindTeam(TeamHolder holder, int groupIndex, int childIndex) {
            FenxiItem2 item = (FenxiItem2) getChildItem(groupIndex, childIndex);
            holder.teamText.setText(item.title);
        }
    }

    /**
     * Nine text columns, filled in layout order from titleA through titleI of the item.
     */
    class JfpmHolder extends ViewHolder {
        TextView typeText;
        TextView countText;
        TextView winCountText;
        TextView loseCountText;
        TextView getScoreText;
        TextView loseScoreText;
        TextView scoreText;
        TextView rankText;
        TextView percentText;

        public JfpmHolder(View rootView) {
            super(rootView);
        }
    }

    /**
     * Draws a nine-column row; the only styling is the background chosen from the item's selected
     * flag.
     */
    class JfpmRenderer extends ZebraRowRenderer {

        @Override
        public void bindView(ViewHolder holder, int groupIndex, int childIndex) {
            bindJfpm((JfpmHolder) holder, groupIndex, childIndex);
        }

        @Override
        public ViewHolder createHolder() {
            return createJfpmHolder();
        }

        /**
         * Looks up all nine column views by id once, so each bind only sets text.
         */
        public JfpmHolder createJfpmHolder() {
            View view = inflateView(R.layout.fenxi_lq_jfpm_item);
            JfpmHolder holder = new JfpmHolder(view);

            holder.typeText = (TextView) view.findViewById(R.id.tv_fenxi_lq_jfpm_type);
            holder.countText = (TextView) view.findViewById(R.id.tv_fenxi_lq_jfpm_count);
            holder.winCountText = (TextView) view.findViewById(R.id.tv_fenxi_lq_jfpm_wincount);
            holder.loseCountText = (TextView) view.findViewById(R.id.tv_fenxi_lq_jfpm_losecount);
            holder.getScoreText = (TextView) view.findViewById(R.id.tv_fenxi_lq_jfpm_getscore);
            holder.loseScoreText = (TextView) view.findViewById(R.id.tv_fenxi_lq_jfpm_losescore);
            holder.scoreText = (TextView) view.findViewById(R.id.tv_fenxi_lq_jfpm_score);
            holder.rankText = (TextView) view.findViewById(R.id.tv_fenxi_lq_jfpm_rank);
            holder.percentText = (TextView) view.findViewById(R.id.tv_fenxi_lq_jfpm_percent);
            return holder;
        }

        /**
         * Selected items get the fx_head_color pair, and all others get the white and
         * fx_item_skin_yj pair. Both branches set a background, so a reused row never keeps the
         * colour of its previous item. titleA through titleI then map one-to-one onto the nine
         * columns.
         */
        public void bindJfpm(JfpmHolder holder, int groupIndex, int childIndex) {
            FenxiItem2 item = (FenxiItem2) getChildItem(groupIndex, childIndex);

            if (item.selected) {
                CommonUtils.setBackgroundByTheme(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
            } else {
                CommonUtils.setBackgroundByTheme(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
            }

            holder.typeText.setText(item.titleA);
            holder.countText.setText(item.titleB);
            holder.winCountText.setText(item.titleC);
            holder.loseCountText.setText(item.titleD);
            holder.getScoreText.setText(item.titleE);
            holder.loseScoreText.setText(item.titleF);
            holder.scoreText.setText(item.titleG);
            holder.rankText.setText(item.titleH);
            holder.percentText.setText(item.titleI);
        }
    }

    /**
     * Six columns: time, league, home, score, guest and the rf text. bindTswj colours home, guest
     * and rf separately.
     */
    class TswjHolder extends ViewHolder {
        TextView timeText;
        TextView leagueText;
        TextView homeText;
        TextView scoreText;
        TextView guestText;
        TextView rfText;

        public TswjHolder(View rootView) {
            super(rootView);
        }
    }

    /**
     * Renderer shared by child types 5 and 7.
     */
    class TswjRenderer extends ZebraRowRenderer {

        @Override
        public void bindView(ViewHolder holder, int groupIndex, int childIndex) {
            bindTswj((TswjHolder) holder, groupIndex, childIndex);
        }

        @Override
        public ViewHolder createHolder() {
            return createTswjHolder();
        }

        /**
         * Caches the six column views. The score view's id is spelled socre in the layout, and
         * that spelling must match here.
         */
        public TswjHolder createTswjHolder() {

            View view = inflateView(R.layout.fenxi_lq_tswj_item);
            TswjHolder holder = new TswjHolder(view);

            holder.timeText = (TextView) view.findViewById(R.id.tv_fenxi_lq_tswj_time);
            holder.leagueText = (TextView) view.findViewById(R.id.tv_fenxi_lq_tswj_league);
            holder.homeText = (TextView) view.findViewById(R.id.tv_fenxi_lq_tswj_home);
            holder.scoreText = (TextView) view.findViewById(R.id.tv_fenxi_lq_tswj_socre);
            holder.guestText = (TextView) view.findViewById(R.id.tv_fenxi_lq_tswj_guest);
            holder.rfText = (TextView) view.findViewById(R.id.tv_fenxi_lq_tswj_rf);

            return holder;
        }

        /**
         * Selected rows show the raw note and paint home, guest and rf black. Other rows show the
         * note reformatted with the pattern yy/MM/dd, colour home or guest from item.rank, and
         * colour rf from item.index. League, home, guest and rf texts are set after either branch.
         */
        public void bindTswj(TswjHolder holder, int groupIndex, int childIndex) {
            FenxiItem2 item = (FenxiItem2) getChildItem(groupIndex, childIndex);

            // Both branches set every text colour they touch, so a recycled row carries no colour
            // from the item it showed before.
            if (item.selected) {
                CommonUtils.setBackgroundByTheme(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
                holder.timeText.setText(item.note);
                holder.scoreText.setText(item.detail2);

                holder.homeText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
                holder.guestText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
                holder.rfText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
            } else {
                CommonUtils.setBackgroundByTheme(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
                // Only non-selected rows reformat the date. A selected row's note is shown
                // unchanged, so it need not be a parseable date.
                holder.timeText.setText(CommonUtils.reformatDate(item.note, "yy/MM/dd"));
                holder.scoreText.setText(item.detail2);

                // Rank picks one highlighted side. 1 colours home with the win colour, 2 colours
                // home with the lose colour, 3 colours guest with win and 4 colours guest with
                // lose; the other side stays black. For example, rank 3 gives black home text and
                // win-coloured guest text, and rank 0 leaves both black.
                if (item.rank == 1) {
                    holder.homeText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.win));
                    holder.guestText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
                } else if (item.rank == 2) {
                    holder.homeText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.lose));
                    holder.guestText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
                } else if (item.rank == 3) {
                    holder.homeText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
                    holder.guestText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.win));
                } else if (item.rank == 4) {
                    holder.homeText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
                    holder.guestText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.lose));
                } else {
                    holder.homeText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
                    holder.guestText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
                }

                // index sets the rf colour: 1 is win, 2 is lose, and any other value, such as 0,
                // uses the draw colour rather than black.
                if (item.index == 1) {
                    holder.rfText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.win));
                } else if (item.index == 2) {
                    holder.rfText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.lose));
                } else {
                    holder.rfText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.draw));
                }
            }

            // These four texts are written whatever the selected state, so only the time and score
            // texts differ between the branches.
            holder.leagueText.setText(item.value);
            holder.homeText.setText(item.detail1);
            holder.guestText.setText(item.detail3);
            holder.rfText.setText(item.detail4);
        }
    }

    /**
     * Nine columns, of which the last six are hidden when the item is checked.
     */
    class PlzsHolder extends ViewHolder {
        TextView typeText;
        TextView winText;
        TextView totalText;
        TextView loseText;
        TextView winRateText;
        TextView dqText;
        TextView total2Text;
        TextView detailText;
        TextView winRate2Text;

        public PlzsHolder(View rootView) {
            super(rootView);
        }
    }

    class PlzsRenderer extends ZebraRowRenderer {

        @Override
        public void bindView(ViewHolder holder, int groupIndex, int childIndex) {
            bindPlzs((PlzsHolder) holder, groupIndex, childIndex);
        }

        @Override
        public ViewHolder createHolder() {
            return createPlzsHolder();
        }

        /**
         * Caches all nine column views. Visibility is decided in bindPlzs, not here.
         */
        public PlzsHolder createPlzsHolder() {
            View view = inflateView(R.layout.fenxi_lq_plzs_item);
            PlzsHolder holder = new PlzsHolder(view);

            holder.typeText = (TextView) view.findViewById(R.id.tv_fenxi_lq_plzs_type);
            holder.winText = (TextView) view.findViewById(R.id.tv_fenxi_lq_plzs_win);
            holder.totalText = (TextView) view.findViewById(R.id.tv_fenxi_lq_plzs_zs);
            holder.loseText = (TextView) view.findViewById(R.id.tv_fenxi_lq_plzs_lose);
            holder.winRateText = (TextView) view.findViewById(R.id.tv_fenxi_lq_plzs_winp);
            holder.dqText = (TextView) view.findViewById(R.id.tv_fenxi_lq_plzs_dq);
            holder.total2Text = (TextView) view.findViewById(R.id.tv_fenxi_lq_plzs_zs2);
            holder.detailText = (TextView) view.findViewById(R.id.tv_fenxi_lq_plzs_xq);
            holder.winRate2Text = (TextView) view.findViewById(R.id.tv_fenxi_lq_plzs_winp2);
            return holder;
        }

        /**
         * The background follows item.selected as in the other renderers. item.checked then
         * chooses between a three-column form and a nine-column form.
         */
        public void bindPlzs(PlzsHolder holder, int groupIndex, int childIndex) {
            FenxiItem2 item = (FenxiItem2) getChildItem(groupIndex, childIndex);

            if (item.selected) {
                CommonUtils.setBackgroundByTheme(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
            } else {
                CommonUtils.setBackgroundByTheme(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
            }

            // A checked item hides the last six columns and fills only the first three. Both
            // branches set all six visibilities, so switching a reused row between forms is
            // complete.
            if (item.checked) {
                holder.loseText.setVisibility(View.GONE);
                holder.winRateText.setVisibility(View.GONE);
                holder.dqText.setVisibility(View.GONE);
                holder.total2Text.setVisibility(View.GONE);
                holder.detailText.setVisibility(View.GONE);
                holder.winRate2Text.setVisibility(View.GONE);

                holder.typeText.setText(item.firstLabel);
                // In the three-column form, secondLabel and firstValue go through Html.fromHtml,
                // so any markup in them is rendered. In the nine-column form the same fields are
                // set as plain text.
                holder.winText.setText(Html.fromHtml(item.secondLabel));
                holder.totalText.setText(Html.fromHtml(item.firstValue));
            } else {
                holder.loseText.setVisibility(View.VISIBLE);
                holder.winRateText.setVisibility(View.VISIBLE);
                holder.dqText.setVisibility(View.VISIBLE);
                holder.total2Text.setVisibility(View.VISIBLE);
                holder.detailText.setVisibility(View.VISIBLE);
                holder.winRate2Text.setVisibility(View.VISIBLE);

                // The unchecked form fills all nine columns from firstLabel through seventhValue,
                // in layout order.
                holder.typeText.setText(item.firstLabel);
                holder.winText.setText(item.secondLabel);
                holder.totalText.setText(item.firstValue);
                holder.loseText.setText(item.secondValue);
                holder.winRateText.setText(item.thirdValue);
                holder.dqText.setText(item.fourthValue);
                holder.total2Text.setText(item.fifthValue);
                holder.detailText.setText(item.sixthValue);
                holder.winRate2Text.setText(item.seventhValue);
            }
        }
    }

    /**
     * Seven text columns; bindLspk colours home and guest from the item's rank.
     */
    class LspkHolder extends ViewHolder {
        TextView ssText;
        TextView timeText;
        TextView homeText;
        TextView scoreText;
        TextView guestText;
        TextView fcText;
        TextView pkText;

        public LspkHolder(View rootView) {
            super(rootView);
        }
    }

    class LspkRenderer extends ZebraRowRenderer {

        @Override
        public void bindView(ViewHolder holder, int groupIndex, int childIndex) {
            bindLspk((LspkHolder) holder, groupIndex, childIndex);
        }

        @Override
        public ViewHolder createHolder() {
            return createLspkHolder();
        }

        public LspkHolder createLspkHolder() {
            View view = inflateView(R.layout.fenxi_lq_lspk_item);
            LspkHolder holder = new LspkHolder(view);

            holder.ssText = (TextView) view.findViewById(R.id.tv_fenxi_lq_lspk_ss);
            holder.timeText = (TextView) view.findViewById(R.id.tv_fenxi_lq_lspk_time);
            holder.homeText = (TextView) view.findViewById(R.id.tv_fenxi_lq_lspk_home);
            holder.scoreText = (TextView) view.findViewById(R.id.tv_fenxi_lq_lspk_score);
            holder.guestText = (TextView) view.findViewById(R.id.tv_fenxi_lq_lspk_guest);
            holder.fcText = (TextView) view.findViewById(R.id.tv_fenxi_lq_lspk_fc);
            holder.pkText = (TextView) view.findViewById(R.id.tv_fenxi_lq_lspk_pk);
            return holder;
        }

        /**
         * Sets the background from item.selected, fills seven texts, then colours home and guest
         * from rank. Unlike bindTswj, selected rows are also coloured by rank.
         */
        public void bindLspk(LspkHolder holder, int groupIndex, int childIndex) {
            FenxiItem2 item = (FenxiItem2) getChildItem(groupIndex, childIndex);

            if (item.selected) {
                CommonUtils.setBackgroundByTheme(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
            } else {
                CommonUtils.setBackgroundByTheme(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
            }

            holder.ssText.setText(item.caption);
            holder.timeText.setText(item.subCaption);
            holder.homeText.setText(item.note);
            holder.scoreText.setText(item.remark);
            holder.guestText.setText(item.tip);
            holder.fcText.setText(item.hint);
            // extra is always passed through Html.fromHtml, so markup in it is rendered; the other
            // six texts are plain.
            holder.pkText.setText(Html.fromHtml(item.extra));

            // Same rank mapping as in bindTswj. For example, rank 2 gives lose-coloured home text
            // and black guest text, and values outside 1 to 4 leave both black.
            if (item.rank == 1) {
                holder.homeText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.win));
                holder.guestText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
            } else if (item.rank == 2) {
                holder.homeText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.lose));
                holder.guestText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
            } else if (item.rank == 3) {
                holder.homeText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
                holder.guestText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.win));
            } else if (item.rank == 4) {
                holder.homeText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
                holder.guestText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.lose));
            } else {
                holder.homeText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
                holder.guestText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
            }
        }
    }

    /**
     * Five columns: time, league, home, guest and days.
     */
    class WlscHolder extends ViewHolder {
        TextView timeText;
        TextView leagueText;
        TextView homeText;
        TextView guestText;
        TextView daysText;

        public WlscHolder(View rootView) {
            super(rootView);
        }
    }

    class WlscRenderer extends ZebraRowRenderer {

        @Override
        public void bindView(ViewHolder holder, int groupIndex, int childIndex) {
            bindWlsc((WlscHolder) holder, groupIndex, childIndex);
        }

        @Override
        public ViewHolder createHolder() {
            return createWlscHolder();
        }

        public WlscHolder createWlscHolder() {
            // The layout and its ids use the zq prefix, and the five lookups below must match that
            // layout's ids.
            View view = inflateView(R.layout.fenxi_zq_wlsc_item);
            WlscHolder holder = new WlscHolder(view);

            holder.timeText = (TextView) view.findViewById(R.id.tv_fenxi_zq_wlsc_time);
            holder.leagueText = (TextView) view.findViewById(R.id.tv_fenxi_zq_wlsc_league);
            holder.homeText = (TextView) view.findViewById(R.id.tv_fenxi_zq_wlsc_home);
            holder.guestText = (TextView) view.findViewById(R.id.tv_fenxi_zq_wlsc_guest);
            holder.daysText = (TextView) view.findViewById(R.id.tv_fenxi_zq_wlsc_days);
            return holder;
        }

        /**
         * Selected rows show labelA unchanged, with black home and guest text. Other rows reformat
         * labelA to yy/MM/dd and use rank to colour home or guest red. labelB to labelE are set in
         * both cases.
         */
        public void bindWlsc(WlscHolder holder, int groupIndex, int childIndex) {
            FenxiItem2 item = (FenxiItem2) getChildItem(groupIndex, childIndex);
            if (item.selected) {
                CommonUtils.setBackgroundByTheme(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
                holder.timeText.setText(item.labelA);
                holder.homeText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
                holder.guestText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
            } else {
                CommonUtils.setBackgroundByTheme(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
                holder.timeText.setText(CommonUtils.reformatDate(item.labelA, "yy/MM/dd"));

                // Here rank 1 colours the home text red and rank 2 colours the guest text red,
                // each leaving the other side black.
                if (item.rank == 1) {
                    holder.homeText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.red));
                    holder.guestText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
                } else if (item.rank == 2) {
                    holder.homeText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
                    holder.guestText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.red));
                }
            }

            // League, home, guest and days come from labelB, labelC, labelD and labelE, whatever
            // the selected state.
            holder.leagueText.setText(item.labelB);
            holder.homeText.setText(item.labelC);
            holder.guestText.setText(item.labelD);
            holder.daysText.setText(item.labelE);
        }
    }

    /**
     * Six text views; bindYjzr hides four of them for selected rows.
     */
    class YjzrHolder extends ViewHolder {
        TextView hostText;
        TextView guestText;
        TextView scoreText;
        TextView halfText;
        TextView timeText;
        TextView statusText;

        public YjzrHolder(View rootView) {
            super(rootView);
        }
    }

    class YjzrRenderer extends ZebraRowRenderer {
        @Override
        public void bindView(ViewHolder holder, int groupIndex, int childIndex) {
            bindYjzr((YjzrHolder) holder, groupIndex, childIndex);
        }

        @Override
        public ViewHolder createHolder() {
            return createYjzrHolder();
        }

        public YjzrHolder createYjzrHolder() {
            // Caches the six views by id. hostText, guestText and scoreText take the zx ids, and
            // the other three take the hb ids.
            View view = inflateView(R.layout.fenxi_lq_yjzr_item);
            YjzrHolder holder = new YjzrHolder(view);

            holder.hostText = (TextView) view.findViewById(R.id.tv_fenxi_lq_yjzr_zx1);
            holder.guestText = (TextView) view.findViewById(R.id.tv_fenxi_lq_yjzr_zx2);
            holder.scoreText = (TextView) view.findViewById(R.id.tv_fenxi_lq_yjzr_zx3);
            holder.halfText = (TextView) view.findViewById(R.id.tv_fenxi_lq_yjzr_hb1);
            holder.timeText = (TextView) view.findViewById(R.id.tv_fenxi_lq_yjzr_hb2);
            holder.statusText = (TextView) view.findViewById(R.id.tv_fenxi_lq_yjzr_hb3);

            return holder;
        }

        /**
         * Selected rows hide four views and centre the remaining two. Other rows show all six and
         * align score and status to the left. Score and status texts are set in both cases.
         */
        public void bindYjzr(YjzrHolder holder, int groupIndex, int childIndex) {
            FenxiItem2 item = (FenxiItem2) getChildItem(groupIndex, childIndex);

            // In the selected branch, host, guest, half and time texts are not updated. They are
            // hidden, so stale text in them never shows.
            if (item.selected) {
                CommonUtils.setBackgroundByTheme(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
                holder.hostText.setVisibility(View.GONE);
                holder.guestText.setVisibility(View.GONE);
                holder.halfText.setVisibility(View.GONE);
                holder.timeText.setVisibility(View.GONE);

                // Centring the two remaining views keeps them balanced in a row whose other cells
                // are gone.
                holder.scoreText.setGravity(Gravity.CENTER);
                holder.statusText.setGravity(Gravity.CENTER);
            } else {
                CommonUtils.setBackgroundByTheme(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
                holder.hostText.setVisibility(View.VISIBLE);
                holder.guestText.setVisibility(View.VISIBLE);
                holder.halfText.setVisibility(View.VISIBLE);
                holder.timeText.setVisibility(View.VISIBLE);

                holder.hostText.setText(item.hostName);
                holder.guestText.setText(item.guestName);
                holder.halfText.setText(item.halfScore);
                holder.timeText.setText(item.matchTime);

                // The alignment is set back explicitly, because a reused row may still be centred
                // from an earlier selected item.
                holder.scoreText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                holder.statusText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }

            // Score and status are the only texts a selected row shows, so they are written after
            // either branch.
            holder.scoreText.setText(item.finalScore);
            holder.statusText.setText(item.matchStatus);
        }
    }

    /**
     * Five text columns, filled by bindStqk from company and odds fields of the item.
     */
    class StqkHolder extends ViewHolder {
        TextView teamText;
        TextView playerText;
        TextView positionText;
        TextView reasonText;
        TextView noteText;

        public StqkHolder(View rootView) {
            super(rootView);
        }
    }

    class StqkRenderer extends ZebraRowRenderer {

        @Override
        public void bindView(ViewHolder holder, int groupIndex, int childIndex) {
            bindStqk((StqkHolder) holder, groupIndex, childIndex);
        }

        @Override
        public ViewHolder createHolder() {
            return createStqkHolder();
        }

        public StqkHolder createStqkHolder() {
            View view = inflateView(R.layout.fenxi_lq_stqk_item);
            StqkHolder holder = new StqkHolder(view);

            holder.teamText = (TextView) view.findViewById(R.id.tv_fenxi_lq_stqk_qd);
            holder.playerText = (TextView) view.findViewById(R.id.tv_fenxi_lq_stqk_qy);
            holder.positionText = (TextView) view.findViewById(R.id.tv_fenxi_lq_stqk_wz);
            holder.reasonText = (TextView) view.findViewById(R.id.tv_fenxi_lq_stqk_yy);
            holder.noteText = (TextView) view.findViewById(R.id.tv_fenxi_lq_stqk_bz);
            return holder;
        }

        /**
         * The background follows item.selected. The five columns are then filled from companyName,
         * companyAlias, initialOdds, liveOdds and returnRate, in that order, with no other
         * styling.
         */
        public void bindStqk(StqkHolder holder, int groupIndex, int childIndex) {
            FenxiItem2 item = (FenxiItem2) getChildItem(groupIndex, childIndex);
            if (item.selected) {
                CommonUtils.setBackgroundByTheme(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
            } else {
                CommonUtils.setBackgroundByTheme(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
            }

            holder.teamText.setText(item.companyName);
            holder.playerText.setText(item.companyAlias);
            holder.positionText.setText(item.initialOdds);
            holder.reasonText.setText(item.liveOdds);
            holder.noteText.setText(item.returnRate);
        }
    }

    /**
     * Four text columns filled from the item's odds fields.
     */
    class XstjHolder extends ViewHolder {
        TextView teamText;
        TextView totalText;
        TextView rateText;
        TextView halfRateText;

        public XstjHolder(View rootView) {
            super(rootView);
        }
    }

    class XstjRenderer extends ZebraRowRenderer {

        @Override
        public void bindView(ViewHolder holder, int groupIndex, int childIndex) {
            bindXstj((XstjHolder) holder, groupIndex, childIndex);
        }

        @Override
        public ViewHolder createHolder() {
            return createXstjHolder();
        }

        public XstjHolder createXstjHolder() {
            View view = inflateView(R.layout.fenxi_lq_xstj_item);
            XstjHolder holder = new XstjHolder(view);

            holder.teamText = (TextView) view.findViewById(R.id.tv_fenxi_lq_xstj_team);
            holder.totalText = (TextView) view.findViewById(R.id.tv_fenxi_lq_xstj_zs);
            holder.rateText = (TextView) view.findViewById(R.id.tv_fenxi_lq_xstj_pl);
            holder.halfRateText = (TextView) view.findViewById(R.id.tv_fenxi_lq_xstj_sxppl);
            return holder;
        }

        /**
         * The background follows item.selected as in the other renderers. oddsLabel, oddsValue,
         * oddsUp and oddsDown go into the four columns in layout order.
         */
        public void bindXstj(XstjHolder holder, int groupIndex, int childIndex) {
            FenxiItem2 item = (FenxiItem2) getChildItem(groupIndex, childIndex);

            if (item.selected) {
                CommonUtils.setBackgroundByTheme(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
            } else {
                CommonUtils.setBackgroundByTheme(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
            }

            holder.teamText.setText(item.oddsLabel);
            holder.totalText.setText(item.oddsValue);
            holder.rateText.setText(item.oddsUp);
            holder.halfRateText.setText(item.oddsDown);
        }
    }

    /**
     * Set once by the constructor from its callback argument.
     */
    ObjectCallback callback;
}
