/*
 * Passes the letter bound at creation to the adapter's ShowCallback.onShow when its row is tapped.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

class WordIndexClickListener implements View.OnClickListener
{
	final String word;
	final WordIndexAdapter adapter;
	WordIndexClickListener(WordIndexAdapter adapter,String word)
	{
		this.adapter=adapter;
		this.word=word;
	}
	@Override
	public void onClick(View v) {
		adapter.listener.onShow(word);
	}
}
