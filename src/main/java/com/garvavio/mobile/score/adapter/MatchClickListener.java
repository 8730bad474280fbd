/*
 * Forwards a tapped match row to the enclosing TeamInfoAdapter's ObjectCallback, reaching it
 * through the renderer's owner field, with the tag "to_fenxi_zq" and an empty extra string.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.json.Json_TeamInfo.MatchCls;

class MatchClickListener implements View.OnClickListener
{
	final MatchCls match;
	final TeamInfoAdapter.MatchItemAdapter itemAdapter;
	MatchClickListener(TeamInfoAdapter.MatchItemAdapter itemAdapter,MatchCls match)
	{
		this.itemAdapter=itemAdapter;
		this.match=match;
	}
	@Override
	public void onClick(View v) {
		itemAdapter.owner.listener.notifyObject(match, "to_fenxi_zq", "");
	}
}
