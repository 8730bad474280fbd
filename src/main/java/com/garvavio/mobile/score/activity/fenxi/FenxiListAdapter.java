/*
 * Builds the row views for a list of FenxiRow items and sends row clicks to a ScoreListener.
 * getView picks the layout for each row by checking, in order, the row's flag, view type 2, view
 * type 1 and the highlighted bit. Every other row is drawn as an ordinary company row. Only
 * ordinary rows reuse convertView through a ViewHolder; every other kind of row builds a new view
 * on each call. Clicks go through RowClickListener and CompanyClickListener2, which both read the
 * listener field, and createHolder, the RefreshCallback method, redraws the whole list.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.RefreshCallback;
import com.garvavio.mobile.score.callback.ScoreListener;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ResourceUtils;

import java.util.List;

class FenxiListAdapter extends ListBaseAdapter<FenxiRow> implements RefreshCallback {
    /**
     * Receives row clicks. RowClickListener and CompanyClickListener2 read this field directly, so
     * it must be set before any click can happen.
     */
    ScoreListener listener;

    /**
     * Passes the list and context to ListBaseAdapter; getView reads them back as the inherited
     * items and context fields.
     */
    public FenxiListAdapter(List<FenxiRow> contentList, Context context,
                            ScoreListener listener) {
        super(contentList, context);
        this.listener = listener;

    }

    /**
     * RefreshCallback hook: rebinding every visible row through notifyDataSetChanged is the whole
     * refresh. getView hands this adapter to createAdView as the callback.
     */
    @Override
    public void createHolder() {
        notifyDataSetChanged();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        FenxiRow item = items.get(position);

        // A flag row is checked before any other field. The Cantonese setting only changes which
        // simple layout is inflated, and no row data is bound to that layout.
        if (item.flag) {
            if (ClientSettings.isCantonese()) {

                convertView = LayoutInflater.from(context)
                        .inflate(R.layout.fenxi_zq_simplerow_item2, null);
            } else {
                convertView = LayoutInflater.from(context)
                        .inflate(R.layout.fenxi_zq_simplerow_item, null);
            }

        } else {
            // The AdEntry constructor sets type 2. The ad view comes from CommonUtils and skips
            // the click and holder logic below.
            if (item.getViewType() == 2) {
                return CommonUtils.createAdView(context, item.getAnalysis(), this);
            }
            // Header row: a new view is inflated on each call, and its button reports the row
            // through CompanyClickListener2.
            if (item.getViewType() == 1) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.fenxi_zq_oupei_header, null);

                ((Button) convertView.findViewById(R.id.btn_company))
                        .setOnClickListener(new CompanyClickListener2(this, item));
            } else if (item.isHighlighted()) {
                // Highlighted rows show six win/draw/lose groups. The first, third and fifth
                // groups are set as plain text. Each value in the second, fourth and sixth groups
                // goes through setCompareText, with the matching value of the group before it as
                // the last argument. A row built by the 12-argument constructor has no third to
                // sixth values, so those cells get null.
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.fenxi_zq_oupei_tj_item, null);

                ((TextView) convertView.findViewById(R.id.tvMax_cp))
                        .setText(ResourceUtils.getString(R.string.fenxi_cp));
                ((TextView) convertView.findViewById(R.id.tvMin_cp))
                        .setText(ResourceUtils.getString(R.string.fenxi_cp));
                ((TextView) convertView.findViewById(R.id.tvAvg_cp))
                        .setText(ResourceUtils.getString(R.string.fenxi_cp));
                ((TextView) convertView.findViewById(R.id.tvMax_js))
                        .setText(ResourceUtils.getString(R.string.fenxi_js));
                ((TextView) convertView.findViewById(R.id.tvMin_js))
                        .setText(ResourceUtils.getString(R.string.fenxi_js));
                ((TextView) convertView.findViewById(R.id.tvAvg_js))
                        .setText(ResourceUtils.getString(R.string.fenxi_js));

                ((TextView) convertView.findViewById(R.id.tv_oupei_win2))
                        .setText(item.getFirstWin());
                ((TextView) convertView.findViewById(R.id.tv_oupei_draw2))
                        .setText(item.getFirstDraw());
                ((TextView) convertView.findViewById(R.id.tv_oupei_lose2))
                        .setText(item.getFirstLose());

                CommonUtils.setCompareText((TextView) convertView
                                .findViewById(R.id.tv_oupei_win3),
                        item.getSecondWin(), item.getFirstWin());
                CommonUtils.setCompareText((TextView) convertView
                                .findViewById(R.id.tv_oupei_draw3),
                        item.getSecondDraw(), item.getFirstDraw());
                CommonUtils.setCompareText((TextView) convertView
                                .findViewById(R.id.tv_oupei_lose3),
                        item.getSecondLose(), item.getFirstLose());

                ((TextView) convertView.findViewById(R.id.tv_oupei_win4))
                        .setText(item.getThirdWin());
                ((TextView) convertView.findViewById(R.id.tv_oupei_draw4))
                        .setText(item.getThirdDraw());
                ((TextView) convertView.findViewById(R.id.tv_oupei_lose4))
                        .setText(item.getThirdLose());
                CommonUtils.setCompareText((TextView) convertView
                                .findViewById(R.id.tv_oupei_win5),
                        item.getFourthWin(), item.getThirdWin());
                CommonUtils.setCompareText((TextView) convertView
                                .findViewById(R.id.tv_oupei_draw5),
                        item.getFourthDraw(), item.getThirdDraw());
                CommonUtils.setCompareText((TextView) convertView
                                .findViewById(R.id.tv_oupei_lose5),
                        item.getFourthLose(), item.getThirdLose());

                ((TextView) convertView.findViewById(R.id.tv_oupei_win6))
                        .setText(item.getFifthWin());
                ((TextView) convertView.findViewById(R.id.tv_oupei_draw6))
                        .setText(item.getFifthDraw());
                ((TextView) convertView.findViewById(R.id.tv_oupei_lose6))
                        .setText(item.getFifthLose());
                CommonUtils.setCompareText((TextView) convertView
                                .findViewById(R.id.tv_oupei_win7),
                        item.getSixthWin(), item.getFifthWin());
                CommonUtils.setCompareText((TextView) convertView
                                .findViewById(R.id.tv_oupei_draw7),
                        item.getSixthDraw(), item.getFifthDraw());
                CommonUtils.setCompareText((TextView) convertView
                                .findViewById(R.id.tv_oupei_lose7),
                        item.getSixthLose(), item.getFifthLose());

            } else {

                // Reuse path: a recycled view is used again only if it carries a ViewHolder of
                // type 1. Header, highlighted and flag views are built with no tag, so getTag
                // returns null for them and a new ordinary view is inflated instead.
                ViewHolder holder = null;
                if (convertView != null)
                    holder = (ViewHolder) convertView.getTag();
                // Only one holder type exists here, but the check below still rejects a holder
                // marked with any other type.
                int viewType = 1;
                if (convertView == null || holder == null
                        || holder.type != viewType) {
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.fenxi_zq_oupei_item, null);
                    holder = new ViewHolder();
                    holder.type = 1;


                    // These lookups run once per inflated view; later binds reach the child views
                    // through the holder.
                    holder.companyView = (TextView) convertView.findViewById(R.id.tv_company);
                    holder.cpView = (TextView) convertView.findViewById(R.id.tv_cp);
                    holder.jsView = (TextView) convertView.findViewById(R.id.tv_js);
                    holder.cpWinView = (TextView) convertView.findViewById(R.id.tv_cp_win);
                    holder.cpDrawView = (TextView) convertView.findViewById(R.id.tv_cp_draw);
                    holder.cpLoseView = (TextView) convertView.findViewById(R.id.tv_cp_lose);
                    holder.jsWinView = (TextView) convertView.findViewById(R.id.tv_js_win);
                    holder.jsDrawView = (TextView) convertView.findViewById(R.id.tv_js_draw);
                    holder.jsLoseView = (TextView) convertView.findViewById(R.id.tv_js_lose);

                    holder.companyIcon = (ImageView) convertView.findViewById(R.id.img_companytype);
                    // The tag is how the next getView call finds this holder on a recycled view.
                    convertView.setTag(holder);
                }


                // Even and odd positions get different background pairs for setBackgroundByTheme;
                // for example, position 4 gets the first pair and position 5 the second. The
                // background is set on every bind because a recycled view may have come from a row
                // of the other parity.
                if (position % 2 == 0) {
                    CommonUtils.setBackgroundByTheme(convertView, R.drawable.selector_bg_fx_item, R.drawable.selector_bg_fx_item_skin_yj);
                } else {
                    CommonUtils.setBackgroundByTheme(convertView, R.drawable.selector_bg_fx_item2, R.drawable.selector_bg_fx_item_skin_yj2);
                }


                // Every field is set again, since a recycled holder may still show an earlier
                // row's text.
                holder.companyView.setText(item.getCompanyName());
                holder.cpView.setText(ResourceUtils.getString(R.string.fenxi_cp));
                holder.jsView.setText(ResourceUtils.getString(R.string.fenxi_js));
                // cp值
                holder.cpWinView.setText(item.getFirstWin());
                holder.cpDrawView.setText(item.getFirstDraw());
                holder.cpLoseView.setText(item.getFirstLose());
                // js值
                CommonUtils.setCompareText(holder.jsWinView,
                        item.getSecondWin(), item.getFirstWin());
                CommonUtils.setCompareText(holder.jsDrawView,
                        item.getSecondDraw(), item.getFirstDraw());
                CommonUtils.setCompareText(holder.jsLoseView,
                        item.getSecondLose(), item.getFirstLose());


                // If both flags are set, the main-company icon wins. Resource 0 clears the icon,
                // which a recycled view would otherwise keep from an earlier row.
                if (item.isMainCompany()) {
                    holder.companyIcon
                            .setBackgroundResource(R.drawable.icon_company_main);
                } else if (item.isExchangeCompany()) {
                    holder.companyIcon
                            .setBackgroundResource(R.drawable.icon_company_jys);
                } else {
                    holder.companyIcon.setBackgroundResource(0);
                }

                // A new listener is attached on every bind, so a recycled view reports the row now
                // at this position, not the row it was built for.
                convertView.setOnClickListener(new RowClickListener(this, item));
            }
        }
        // For flag, header and highlighted rows this is the newly inflated view, and the incoming
        // convertView is not used.
        return convertView;

    }

    /**
     * Cached child views of an ordinary row, stored as the row view's tag; type records which
     * layout the cached views belong to.
     */
    class ViewHolder {
        TextView companyView, cpView, jsView, cpWinView, cpDrawView,
                cpLoseView, jsWinView, jsDrawView, jsLoseView;
        ImageView companyIcon;

        int type;
    }

}
