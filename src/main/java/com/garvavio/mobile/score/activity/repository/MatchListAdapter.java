/*
 * Renders a flat match list in which each row binds one TextRowItem whose generic fields carry
 * match data. getView chooses by item view type: type 1 builds a match row through MatchRowBinder,
 * type 2 a fixed message view, and any other type returns ʿ(). Each bound row gets a
 * MatchClickListener, so a tap travels from the row through the binder's adapter reference to the
 * ObjectCallback given to the constructor.
 */
package com.garvavio.mobile.score.activity.repository;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.MessageItemAdapter;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.MatchStatusFilter;
import com.garvavio.mobile.score.constants.ViewEnums.LineColor;
import com.garvavio.mobile.score.constants.ViewEnums.LineStyle;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.ZebraRowRenderer;
import com.garvavio.mobile.score.model.listitem.TextRowItem;

import java.util.List;

class MatchListAdapter extends MessageItemAdapter<TextRowItem> {
    /**
     * Receives each row tap as notifyObject(item, "gofenxi", "") through MatchClickListener.
     */
    ObjectCallback listener;

    public MatchListAdapter(List<TextRowItem> items, Context context, ObjectCallback listener2) {
        super(items, context);
        this.listener = listener2;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns, as Android adapters require types below
        // this count.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemType = getItemViewType(position);
        if (itemType == 1) {
            // A new binder is made on each call; group 0 is passed because the items form a single
            // flat list.
            return new MatchRowBinder().getView2(0, position, convertView);
        }
        if (itemType == 2) {
            return createMessageView("暂无数据", LineStyle.细无, null, LineColor.无, null);
        }
        return ʿ();
    }

    class MatchRowBinder extends ZebraRowRenderer {
        // outer adapter, reached by MatchClickListener
        final MatchListAdapter adapter = MatchListAdapter.this;

        public ViewHolder newHolder() {
            return createHolder();
        }

        /**
         * Inflates the match row layout through ʾ and caches all six views in the holder, so
         * bindHolder makes no findViewById calls.
         */
        public MatchRowHolder createHolder() {
            View view = ʾ(R.layout.repository_lq_scsg_item);
            MatchRowHolder holder = new MatchRowHolder(view);
            holder.rowLayout = (LinearLayout) view.findViewById(R.id.line_lq_sc_item);
            holder.timeText = (TextView) view.findViewById(R.id.tv_repository_sc_time);
            holder.homeText = (TextView) view.findViewById(R.id.tv_repository_sc_home);
            holder.scoreText = (TextView) view.findViewById(R.id.tv_repository_sc_score);
            holder.guestText = (TextView) view.findViewById(R.id.tv_repository_sc_guest);
            holder.dateText = (TextView) view.findViewById(R.id.tv_date);
            return holder;
        }

        @Override
        public void bindView(ViewHolder holder, int groupPos, int childPos) {
            bindHolder((MatchRowHolder) holder, groupPos, childPos);
        }

        public void bindHolder(MatchRowHolder holder, int groupPos, int position) {
            // Becomes true only for a finished match and is handed to formatVsText as its last
            // argument.
            boolean z = false;
            TextRowItem item = MatchListAdapter.this.getItem(position);
            // detail, assist and card must be non-null because equals is called on them. A
            // non-empty detail is shown as HTML in the date header with VISIBLE (0); an empty one
            // sets GONE (8), so a reused row drops the header of the item it showed before.
            if (!item.detail.equals("")) {
                holder.dateText.setText(Html.fromHtml(item.detail));
                holder.dateText.setVisibility(0);
            } else {
                holder.dateText.setVisibility(8);
            }
            String timeStr = item.player;
            // player holds a date-time string shown on two lines: if it reformats to 03-15 and
            // 19:30, the text is "03-15<br/>19:30", which Html.fromHtml renders as two lines.
            String timeAndDate = CommonUtils.reformatDate(timeStr, "MM-dd") + "<br/>" + CommonUtils.reformatDate(timeStr, "HH:mm");
            holder.timeText.setText(Html.fromHtml(timeAndDate));
            holder.homeText.setText(item.minute);
            // When either score part is empty, the score cell shows the status text derived from
            // the event code instead of a score.
            if (item.assist.equals("") || item.card.equals("")) {
                holder.scoreText.setText(Lq_Match.getStatusText("", CommonUtils.parseIntSafe(item.event)));
            } else {
                if (Lq_Match.getStatus(CommonUtils.parseIntSafe(item.event)) == MatchStatusFilter.FINISH) {
                    z = true;
                }
                holder.scoreText.setText(Html.fromHtml(CommonUtils.formatVsText(item.assist, item.card, "-", z)));
            }
            holder.guestText.setText(item.score);
            // A new listener is attached on every bind, so a reused row reports the item it was
            // bound to last.
            holder.rowLayout.setOnClickListener(new MatchClickListener(this, item));
            applyRowStyle(holder, position, true);
        }
    }

    class MatchRowHolder extends ViewHolder {
        TextView dateText;
        TextView guestText;
        TextView homeText;
        LinearLayout rowLayout;
        TextView scoreText;
        TextView timeText;

        public MatchRowHolder(View rootView) {
            super(rootView);
        }
    }
}
