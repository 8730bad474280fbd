/*
 * Backs a BaseAdapter with a list: getCount and getItem read the list directly, getItemId reports
 * 0 for every row, and getView returns null in this class.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

class ListBaseAdapter<T> extends BaseAdapter {
    protected List<T> items = new ArrayList<>();
    protected Context context;

    public ListBaseAdapter(List<T> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Replaces only the list reference and does not call notifyDataSetChanged, so callers must
     * notify for the view to redraw; a null list makes getCount throw.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
