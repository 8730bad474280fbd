// Stands in for the pull-to-refresh fork's list adapter base (f_2): a BaseAdapter over a list of rows.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public abstract class f_2<T extends e_2> extends BaseAdapter {
    public Context ˈ;
    public List<T> ˆ;
    public m ˉ;
    public k ˊ;

    public f_2() {
    }

    public f_2(List<T> items, Context context) {
        ˆ = items;
        ˈ = context;
    }

    public f_2(List<T> items, Context context, m pager) {
        this(items, context);
        ˉ = pager;
    }

    public f_2(List<T> items, Context context, k loader) {
        this(items, context);
        ˊ = loader;
    }

    @Override
    public int getCount() {
        return ˆ == null ? 0 : ˆ.size();
    }

    @Override
    public T getItem(int position) {
        return ʽ(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return ʽ(position).itemType;
    }

    /** The row at a position, or null outside the list. */
    public T ʽ(int position) {
        return position >= 0 && position < ˆ.size() ? ˆ.get(position) : null;
    }

    public View ʾ(int layoutId) {
        return LayoutInflater.from(ˈ).inflate(layoutId, null);
    }

    /** An empty row for the types the adapter does not draw. */
    public View ʿ() {
        return new View(ˈ);
    }

    public void ʻ(TextView view, String html) {
        view.setText(Html.fromHtml(html));
    }
}
