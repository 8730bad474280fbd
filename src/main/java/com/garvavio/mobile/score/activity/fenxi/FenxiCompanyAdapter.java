/*
 * Lists company names from a MatchAnalysis source as clickable rows and highlights the row whose
 * key equals the source's match id. The second constructor takes its items from
 * dataSource.getAttributes() and stores the listener and source that getView and each
 * CompanyClickListener read.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.ScoreListener;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.fenxi.MatchAnalysis;
import com.garvavio.mobile.score.model.StringPair2;

import java.util.List;

class FenxiCompanyAdapter extends ListBaseAdapter<StringPair2> {
    ScoreListener listener;
    MatchAnalysis dataSource;

    public FenxiCompanyAdapter(List<StringPair2> list, Context context) {
        super(list, context);
    }

    public FenxiCompanyAdapter(Context context, ScoreListener listener, MatchAnalysis dataSource) {
        super(dataSource.getAttributes(), context);
        this.listener = listener;
        this.dataSource = dataSource;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A recycled row's holder comes back from its tag, and a fresh row is inflated and tagged
        // once, so later binds skip the findViewById lookup.
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_yapei_company_item, null);
            holder.nameView = (TextView) view.findViewById(R.id.tv_fenxi_zq_yapei_company);
            view.setTag(holder);
        }
        final StringPair2 item = items.get(i);

        // A new listener is attached on every bind because a recycled view may now show a
        // different item.
        holder.nameView.setOnClickListener(new CompanyClickListener(this, item));

        holder.nameView.setText(item.getValue());

        // The null check keeps equals from comparing with a missing match id; a matching row gets
        // the solid highlight color and any other row the selectable drawable, each with a skin
        // variant.
        if (dataSource.getMatchId() != null && item.getKey().equals(dataSource.getMatchId())) {
            CommonUtils.setBackgroundByTheme((View) holder.nameView, R.color.fx_item_on, R.color.fx_item_on_skin_yj);
        } else {
            CommonUtils.setBackgroundByTheme((View) holder.nameView, R.drawable.selector_bg_fx_item, R.drawable.selector_bg_fx_item_skin_yj);
        }

        return view;
    }

    class ViewHolder {
        TextView nameView;
    }
}
