/*
 * Shows LabelPair entries as title and detail rows in an f_2-based list. View type 1 is bound from
 * the item, and any other type returns the inherited ʿ() view.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.LabelPair;
import com.handmark.pulltorefresh.library.f_2;
import com.handmark.pulltorefresh.library.k;

import java.util.List;

public class GuessHelpAdapter extends f_2<LabelPair> {

    public GuessHelpAdapter(List<LabelPair> list, Context context, k onPullListener) {
        super(list, context, onPullListener);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return this.getItemViewType(position) == 1 ? this.renderItem(position, convertView) : this.ʿ();
    }

    public View renderItem(int position, View convertView) {
        GuessHelpViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = this.inflateViewHolder();
        } else {
            // A recycled view already holds its GuessHelpViewHolder, so the lookups in
            // inflateViewHolder run once per row.
            viewHolder = (GuessHelpViewHolder) ViewHolder.fromView(convertView);
        }
        this.bindViewHolder(viewHolder, position);
        return viewHolder.rootView;
    }

    private GuessHelpViewHolder inflateViewHolder() {
        View view = LayoutInflater.from(ˈ).inflate(R.layout.guess_simple_help_item, null);
        GuessHelpViewHolder holder = new GuessHelpViewHolder(view);

        holder.title = (TextView) view.findViewById(R.id.tv_title);
        holder.detail = (TextView) view.findViewById(R.id.tv_detail);

        return holder;
    }

    private void bindViewHolder(GuessHelpViewHolder holder, int position) {
        LabelPair item = this.ʽ(position);

        // The label must be non-null. An empty label hides the title, and visibility is reset both
        // ways for recycled rows.
        if (item.getLabel().equals("")) holder.title.setVisibility(View.GONE);
        else holder.title.setVisibility(View.VISIBLE);
        holder.title.setText(item.getLabel());

        // Html.fromHtml treats plain line breaks as spaces, so they become <br>. CRLF is replaced
        // first, because replacing LF first would leave a stray CR before each <br>.
        holder.detail.setText(Html.fromHtml(item.getValue().replaceAll("\\r\\n", "<br>").replaceAll("\\n","<br>")));
    }

    class GuessHelpViewHolder extends ViewHolder {
        TextView title;
        TextView detail;

        public GuessHelpViewHolder(View rootView) {
            super(rootView);
        }
    }


}
