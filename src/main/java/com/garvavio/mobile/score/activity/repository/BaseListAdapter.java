/*
 * Backs a plain list view with a list supplied by the caller. Count and item lookups read that
 * list directly, and subclasses such as ScorerRankAdapter override getView to supply row views.
 */
package com.garvavio.mobile.score.activity.repository;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

class BaseListAdapter<T> extends BaseAdapter {
    protected List<T> items = new ArrayList<T>();
    protected Context context;
    public BaseListAdapter(List<T> items, Context context){
        // The caller's list replaces the initial empty one by reference, so later changes to it
        // show through getCount and getItem.
        this.items = items;
        this.context = context;
    }
    @Override
    public int getCount(){
        return items.size();
    }
    @Override
    public Object getItem(int pos){
        return items.get(pos);
    }

    @Override
    public long getItemId(int pos){ return 0; }

    @Override
    public View getView(int pos, View view, ViewGroup parent){
        return null;
    }
}
