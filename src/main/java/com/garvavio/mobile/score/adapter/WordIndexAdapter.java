/*
 * Shows a column of index letters, each row fixed at itemHeight, that reports its letter to a
 * ShowCallback through WordIndexClickListener when tapped. Recycled views are reused only if their
 * id matches the select_wordindex_item layout id stamped on them at inflation.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.ShowCallback;
import com.garvavio.mobile.score.common.SimpleListAdapter;

import java.util.List;

public class WordIndexAdapter extends
		SimpleListAdapter<String> {
	ShowCallback listener;
	int itemHeight;

	public WordIndexAdapter(List<String> letterList,Context context,ShowCallback listener,int itemHeight) {
		super(letterList,context);
		
		this.itemHeight=itemHeight;
		
		this.listener=listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final String word = getItem(position);
		WordIndexHolder holder = null;
		if (convertView == null || convertView.getId() != R.layout.select_wordindex_item) {
			holder = new WordIndexHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.select_wordindex_item, null);
			holder.indexView = (TextView) convertView.findViewById(R.id.tv_wordindex);

			convertView.setTag(holder);
			convertView.setId(R.layout.select_wordindex_item);
		}
		else
		{
			holder = (WordIndexHolder) convertView.getTag();
		}

		holder.indexView.setText(word);
		// setHeight works in pixels, so itemHeight is a pixel value; it is reapplied on every
		// bind.
		holder.indexView.setHeight(itemHeight);
		holder.indexView.setOnClickListener(new WordIndexClickListener(this,word));
		
		return convertView;
	}

	class WordIndexHolder {
		TextView indexView;
	}
}
