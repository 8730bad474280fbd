/*
 * Provides a BaseAdapter over a caller-supplied list: count and item lookup read the list
 * directly, every id is 0, and getView returns null, leaving row creation to subclasses.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

class ListAdapterBase<T> extends BaseAdapter {

	/**
	 * The constructor replaces this empty list with its argument, assigning the reference
	 * directly.
	 */
	protected List<T> items = new ArrayList<T>();
	protected Context context;
	
	public ListAdapterBase(List<T> items, Context context){
		this.items = items;
		this.context = context;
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
	public View getView(int position, View view, ViewGroup viewGroup) { 
		return null;
	}
	
}
