/*
 * Feeds a list of OddsItem entries into one list by view type. Type 1 gives a no-data message
 * view, type 2 a summary block built by bindSummary, type 3 a per-company row drawn through an
 * OddsRowAdapter, and any other type falls through to ʿ(). Per-company rows compare current win
 * and lose values with the opening ones and attach an OddsRowClickListener, which reports the
 * row's match time together with mode to the ScoreListener given at construction.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.MessageItemAdapter;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ResourceUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.callback.ScoreListener;
import com.garvavio.mobile.score.model.ZebraRowRenderer;
import com.garvavio.mobile.score.constants.ViewEnums.LineStyle;

import java.util.List;

class OddsSummaryAdapter extends MessageItemAdapter<OddsItem> {

    /**
     * Not used for drawing; it is only forwarded to callback.notifyCount when a per-company row is
     * clicked.
     */
    int mode;
    ScoreListener callback;


    public OddsSummaryAdapter(List<OddsItem> items, Context context, ScoreListener listener, int mode) {
        super(items, context);
        this.mode = mode;
        callback = listener;
    }

    @Override
    public int getViewTypeCount() {
        // Four types cover the values getView handles; Android requires getItemViewType to return
        // a value from 0 to one less than this count.
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        int manageCode = getItemViewType(position);
        if (manageCode == 1) {
            // A new message view is built on each call and convertView is ignored, as with the
            // summary view below.
            return createMessageView("暂无数据", LineStyle.细无, null, null, null);
        }
        if (manageCode == 2) {
            OddsItem item = ʽ(position);
            return bindSummary(item);
        }
        if (manageCode == 3) {

            // A fresh renderer is created for every row, so no renderer state carries over between
            // calls.
            OddsRowAdapter row = new OddsRowAdapter();

            // childPosition must be the adapter position, because bindView reads the item and picks
            // the zebra background by it.
            return row.getView2(0, position, convertView);

        }
        // Reached for type 0 or any value not handled above.
        return ʿ();
    }

    /**
     * cp fields show opening values as plain text, and js fields show current values coloured
     * against them.
     */
    class OddsRowHolder extends ViewHolder {
        TextView company;
        TextView cpWin;
        TextView cpLose;
        TextView jsWin;
        TextView jsLose;

        public OddsRowHolder(View itemView) {
            super(itemView);
        }
    }

    class OddsRowAdapter extends ZebraRowRenderer<OddsRowHolder> {

        // Lets the row click listener reach this adapter
        final OddsSummaryAdapter outer = OddsSummaryAdapter.this;

        @Override
        public OddsRowHolder createHolder() {
            View convertView = OddsSummaryAdapter.this.ʾ(R.layout.fenxi_lq_oupei_item);
            OddsRowHolder tag = new OddsRowHolder(convertView);

            tag.company = (TextView) convertView.findViewById(R.id.tv_company);
            tag.cpWin = (TextView) convertView.findViewById(R.id.tv_cp_win);
            tag.cpLose = (TextView) convertView.findViewById(R.id.tv_cp_lose);
            tag.jsWin = (TextView) convertView.findViewById(R.id.tv_js_win);
            tag.jsLose = (TextView) convertView.findViewById(R.id.tv_js_lose);

            return tag;
        }

        @Override
        public void bindView(OddsRowHolder tag, int groupPosition, int childPosition) {


            OddsItem item = OddsSummaryAdapter.this.ʽ(childPosition);
            // The listener is replaced on each bind, so a recycled row view reports the item it
            // currently shows.
            tag.rootView.setOnClickListener(new OddsRowClickListener(this, item));

            tag.company.setText(item.getCompany());
            tag.cpWin.setText(item.getWinOpen());
            tag.cpLose.setText(item.getLoseOpen());
            // The current value is compared with the opening value of the same item, not with a
            // neighbouring row.
            CommonUtils.setCompareText(tag.jsWin, item.getWinNow(), item.getWinOpen());
            CommonUtils.setCompareText(tag.jsLose, item.getLoseNow(), item.getLoseOpen());
            applyRowStyle(tag, childPosition, true);
        }
    }

    /**
     * Inflates a new summary view each time and fills three pairs of columns: 2 and 3, 4 and 5, 6
     * and 7. Each even-numbered column shows plain values and the odd-numbered one after it is
     * compared against them. So winNow is set against winOpen, winMid against drawOpen and winLast
     * against winFinal, with the lose side matching.
     */
    private View bindSummary(OddsItem item) {
        View view = ʾ(R.layout.fenxi_lq_oupei_tj_item);

        ((TextView) view.findViewById(R.id.tvMax_cp)).setText(ResourceUtils.getString(R.string.fenxi_cp));
        ((TextView) view.findViewById(R.id.tvMin_cp)).setText(ResourceUtils.getString(R.string.fenxi_cp));
        ((TextView) view.findViewById(R.id.tvAvg_cp)).setText(ResourceUtils.getString(R.string.fenxi_cp));
        ((TextView) view.findViewById(R.id.tvMax_js)).setText(ResourceUtils.getString(R.string.fenxi_js));
        ((TextView) view.findViewById(R.id.tvMin_js)).setText(ResourceUtils.getString(R.string.fenxi_js));
        ((TextView) view.findViewById(R.id.tvAvg_js)).setText(ResourceUtils.getString(R.string.fenxi_js));

        ((TextView) view.findViewById(R.id.tv_oupei_win2)).setText(item.getWinOpen());
        ((TextView) view.findViewById(R.id.tv_oupei_lose2)).setText(item.getLoseOpen());
        CommonUtils.setCompareText((TextView) view.findViewById(R.id.tv_oupei_win3), item.getWinNow(), item.getWinOpen());
        CommonUtils.setCompareText((TextView) view.findViewById(R.id.tv_oupei_lose3), item.getLoseNow(), item.getLoseOpen());

        ((TextView) view.findViewById(R.id.tv_oupei_win4)).setText(item.getDrawOpen());
        ((TextView) view.findViewById(R.id.tv_oupei_lose4)).setText(item.getDrawNow());
        CommonUtils.setCompareText((TextView) view.findViewById(R.id.tv_oupei_win5), item.getWinMid(), item.getDrawOpen());
        CommonUtils.setCompareText((TextView) view.findViewById(R.id.tv_oupei_lose5), item.getLoseMid(), item.getDrawNow());

        ((TextView) view.findViewById(R.id.tv_oupei_win6)).setText(item.getWinFinal());
        ((TextView) view.findViewById(R.id.tv_oupei_lose6)).setText(item.getLoseFinal());
        CommonUtils.setCompareText((TextView) view.findViewById(R.id.tv_oupei_win7), item.getWinLast(), item.getWinFinal());
        CommonUtils.setCompareText((TextView) view.findViewById(R.id.tv_oupei_lose7), item.getLoseLast(), item.getLoseFinal());

        return view;
    }
}
