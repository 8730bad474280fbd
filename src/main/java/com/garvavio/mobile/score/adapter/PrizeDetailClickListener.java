/*
 * Click handler for a prize row's total view: passes its item to the owning adapter's
 * actionHandler with the action "prizedetail" and an empty argument.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.TitleListItem;

class PrizeDetailClickListener implements View.OnClickListener
	{
        final PrizeAdapter3 owner;
        final TitleListItem match;

        PrizeDetailClickListener(PrizeAdapter3 owner,TitleListItem match) {
            this.owner=owner;
            this.match=match;
        }

        public void onClick(View aView) {
            owner.actionHandler.notifyObject(match, "prizedetail","");
        }
    }
