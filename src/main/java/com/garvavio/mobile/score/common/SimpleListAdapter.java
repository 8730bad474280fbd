/*
 * Base list adapter holding a typed item list, with position-based ids and helpers for building
 * row views. The helpers give an empty row, a placeholder row of set size, and a layout chosen by
 * ClientSettings.isExtraModeOn. getView returns no view here.
 */
package com.garvavio.mobile.score.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.garvavio.mobile.score.R;

import java.util.ArrayList;
import java.util.List;

public class SimpleListAdapter<T> extends BaseAdapter {
    protected Context context;
    /**
     * The constructor replaces this empty list with its argument, so passing null leaves items
     * null and getCount would throw.
     */
    public List<T> items = new ArrayList<>();

    public SimpleListAdapter(List<T> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * Replaces the reference only; notifyDataSetChanged is not called here.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Any non-null convertView is returned as is, without checking that it came from the empty
     * layout.
     */
    public View ensureEmptyView(View convertView) {
        if (convertView == null) {
            return LayoutInflater.from(context).inflate(R.layout.empty, null);
        }
        return convertView;
    }

    public View ensurePlaceholder(View convertView, int baseHeight) {
        if (convertView == null) {
            LinearLayout line = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.empty, null);
            // Width is 88 raw pixels, while height goes through CommonUtils.dpToPx with
            // baseHeight. A recycled view keeps whatever size it already had.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(88, CommonUtils.dpToPx(context, baseHeight));
            line.setLayoutParams(params);
            return line;
        }
        return convertView;
    }

    /**
     * The mode is read at each inflation, so rows inflated before a mode change keep the old
     * layout until they are inflated again.
     */
    public View inflateLayout(int normalLayoutId, int extraLayoutId) {
        int layoutId = normalLayoutId;
        if (ClientSettings.isExtraModeOn()) {
            layoutId = extraLayoutId;
        }
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

}
