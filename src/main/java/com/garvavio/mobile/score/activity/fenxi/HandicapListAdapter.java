/*
 * Builds the company rows of the handicap or over/under list. Each getView inflates a fresh view
 * and picks a placeholder, ad, header or company row by flag and kind, in that order. Company rows
 * show opening and live values and colour the live side values against the opening ones. On click
 * they report the company id with the list type to the ScoreListener. The ad row receives this
 * adapter as its RefreshCallback, whose createHolder only redraws the list.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.RefreshCallback;
import com.garvavio.mobile.score.callback.ScoreListener;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.OddsFormatter;
import com.garvavio.mobile.score.common.ResourceUtils;

import java.util.List;

/**
 * 亚盘 (type 1) / 大小 (type 2) 公司列表。kind 1 为表头，kind 2 为广告，flag 行为无数据提示；
 * 其余行 label1 公司名、label2 公司 id、label3~5 初盘、label6~8 即时。点击公司行查看该公司的变化。
 */
class HandicapListAdapter extends ListBaseAdapter<FenxiData> implements RefreshCallback {
    /**
     * Receives the company id and the list type when a company row is tapped.
     */
    ScoreListener listener;
    /**
     * The value 2 selects the over/under column names and formatting, and any other value is
     * treated as handicap.
     */
    int type;
    /**
     * Only football lines are converted by formatLine; basketball values pass through unchanged.
     */
    boolean isZq;

    public HandicapListAdapter(List<FenxiData> items, Context context, ScoreListener listener, int type, boolean isZq) {
        super(items, context);
        this.listener = listener;
        this.type = type;
        this.isZq = isZq;
    }

    @Override
    public void createHolder() {
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FenxiData item = items.get(position);
        if (item.flag) {
            return LayoutInflater.from(context).inflate(ClientSettings.isCantonese()
                    ? R.layout.fenxi_zq_simplerow_item2 : R.layout.fenxi_zq_simplerow_item, null);
        }
        if (item.getKind() == 2) {
            return CommonUtils.createAdView(context, item.getMatchInfo(), this);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_yapei_item, null);
        TextView company = (TextView) view.findViewById(R.id.tv_company);
        TextView cp = (TextView) view.findViewById(R.id.tv_cp);
        TextView js = (TextView) view.findViewById(R.id.tv_js);
        TextView cpHome = (TextView) view.findViewById(R.id.tv_cp_home);
        TextView cpPankou = (TextView) view.findViewById(R.id.tv_cp_pankou);
        TextView cpGuest = (TextView) view.findViewById(R.id.tv_cp_guest);
        TextView jsHome = (TextView) view.findViewById(R.id.tv_js_home);
        TextView jsPankou = (TextView) view.findViewById(R.id.tv_js_pankou);
        TextView jsGuest = (TextView) view.findViewById(R.id.tv_js_guest);
        // The header returns before the stripe and click listener are set, so it cannot be tapped
        // and keeps the layout's own background; with type 2 its columns read 大 | 盘口 | 小.
        if (item.getKind() == 1) {
            // 表头：列名随盘口类型
            company.setText("公司");
            cpHome.setText(type == 2 ? "大" : "主");
            cpPankou.setText("盘口");
            cpGuest.setText(type == 2 ? "小" : "客");
            view.findViewById(R.id.img_fenxi_zq_yapei_changeview).setVisibility(View.INVISIBLE);
            return view;
        }
        // The position counts header and ad rows too, so stripes follow the absolute index: a
        // company row at index 1 gets selector_bg_fx_item2.
        if (position % 2 == 0) {
            CommonUtils.setBackgroundByTheme(view, R.drawable.selector_bg_fx_item, R.drawable.selector_bg_fx_item_skin_yj);
        } else {
            CommonUtils.setBackgroundByTheme(view, R.drawable.selector_bg_fx_item2, R.drawable.selector_bg_fx_item_skin_yj2);
        }
        company.setText(item.getLabel1());
        cp.setText(ResourceUtils.getString(R.string.fenxi_cp));
        js.setText(ResourceUtils.getString(R.string.fenxi_js));
        cpHome.setText(item.getLabel3());
        cpPankou.setText(formatLine(item.getLabel4()));
        cpGuest.setText(item.getLabel5());
        // 即时值与初盘比较着色
        CommonUtils.setCompareText(jsHome, item.getLabel6(), item.getLabel3());
        jsPankou.setText(formatLine(item.getLabel7()));
        CommonUtils.setCompareText(jsGuest, item.getLabel8(), item.getLabel5());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // label2 carries the company id, and type tells the listener which list the tap
                // came from.
                listener.notifyCount(item.getLabel2(), type);
            }
        });
        return view;
    }

    // 足球盘口转中文名称，篮球原样显示
    private String formatLine(String value) {
        // For football, type 2 goes through formatTotal and every other type through
        // formatHandicap; with type 1, for example, the opening line label4 is shown through
        // formatHandicap.
        if (!isZq) {
            return value;
        }
        return type == 2 ? OddsFormatter.formatTotal(value) : OddsFormatter.formatHandicap(value);
    }
}
