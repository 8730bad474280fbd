package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.TitleListItem;

/**
 * Attached only while extraData (the subscription flag) is "1"; sends "rss_total" with "0" to the owner's actionHandler.
 */
class RssTotalOffClickListener implements View.OnClickListener
	{
        final PrizeAdapter3 owner;
        final TitleListItem match;

        RssTotalOffClickListener(PrizeAdapter3 owner, TitleListItem match) {
            this.owner=owner;
            this.match=match;
        }

        public void onClick(View aView) {
            owner.actionHandler.notifyObject(match, "rss_total","0");
        }
    }
