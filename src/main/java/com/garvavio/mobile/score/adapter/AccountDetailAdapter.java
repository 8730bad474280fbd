/*
 * Renders a list of account-history ScoreInfo rows on top of the f_2 base class, which receives
 * the list, the context and the listener. getView asks getItemViewType for each position. Type 1
 * is built by getDetailView, and every other type comes from ʿ(). getDetailView reuses or creates
 * an AccountDetailViewHolder, then bindDetail fills its five text views from the row's five values
 * and sets a striped background.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.ScoreInfo;
import com.handmark.pulltorefresh.library.f_2;
import com.handmark.pulltorefresh.library.m;

import java.util.List;

/**
 * Account detail list adapter over ScoreInfo rows.
 */
public class AccountDetailAdapter extends f_2<ScoreInfo> {


    public AccountDetailAdapter(List<ScoreInfo> msgItems, Context context, m listener) {
        super(msgItems, context, listener);
    }

    /**
     * Two types are declared so the list recycles detail rows and the other kind separately.
     * getView handles type 1 and treats any other value the same way.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            convertView = getDetailView(position, convertView);
        } else {
            convertView = ʿ();
        }
        return convertView;
    }

    /**
     * A null convertView means nothing can be recycled, so a new holder and layout are built.
     * Otherwise the holder is recovered with ViewHolder.fromView. Either way the row is rebound,
     * and the holder's rootView is returned.
     */
    public View getDetailView(int position, View convertView) {
        AccountDetailViewHolder holder;
        if (convertView == null) {
            holder = createDetailHolder();
        } else {
            holder = (AccountDetailViewHolder) ViewHolder.fromView(convertView);
        }
        bindDetail(holder, position);
        return holder.rootView;
    }

    private AccountDetailViewHolder createDetailHolder() {
        // With a null parent the layout is inflated detached, so the root element's layout
        // parameters are not applied.
        View rootView = LayoutInflater.from(ˈ).inflate(R.layout.guess_account_detail, null);
        AccountDetailViewHolder holder = new AccountDetailViewHolder(rootView);
        holder.time = (TextView) rootView.findViewById(R.id.tv_time);
        holder.type = (TextView) rootView.findViewById(R.id.tv_type);
        holder.payQb = (TextView) rootView.findViewById(R.id.tv_payqb);
        holder.leftQb = (TextView) rootView.findViewById(R.id.tv_leftqb);
        holder.desc = (TextView) rootView.findViewById(R.id.tv_desc);
        return holder;
    }

    class AccountDetailViewHolder extends ViewHolder {
        TextView time;
        TextView type;
        TextView payQb;
        TextView leftQb;
        TextView desc;

        public AccountDetailViewHolder(View rootView) {
            super(rootView);
        }
    }

    private void bindDetail(AccountDetailViewHolder holder, int position) {
        ScoreInfo msgItem = ʽ(position);

        // Even and odd positions get different drawable pairs, giving a striped list: position 0
        // uses the first pair and position 1 the second. CommonUtils picks one drawable within
        // each pair.
        if (position % 2 == 0)
            CommonUtils.setBackgroundByTheme(holder.rootView, R.drawable.selector_bg_fx_item, R.drawable.selector_bg_fx_item_skin_yj);
        else
            CommonUtils.setBackgroundByTheme(holder.rootView, R.drawable.selector_bg_fx_item2, R.drawable.selector_bg_fx_item_skin_yj2);

        // The pattern has a line break between date and time, so the time cell shows two lines.
        holder.time.setText(CommonUtils.reformatDate(msgItem.getFirst(), "yy-MM-dd\nHH:mm"));
        holder.type.setText(msgItem.getSecond());
        holder.payQb.setText(msgItem.getThird());
        holder.leftQb.setText(msgItem.getFourth());
        holder.desc.setText(msgItem.getFifth());
    }
}
