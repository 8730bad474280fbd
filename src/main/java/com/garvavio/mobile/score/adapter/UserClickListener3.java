/*
 * Opens a user screen when a prize row is tapped. If the signed-in user's sequence id equals the
 * item's subheading parsed by parseIntSafe, ManagerActivity opens; otherwise UserViewActivity
 * opens with the subheading as the userid extra. Both set REORDER_TO_FRONT, so a running instance
 * is brought forward instead of a new one being stacked.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.activity.guess.ManagerActivity;
import com.garvavio.mobile.score.activity.guess.UserViewActivity;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.event.SessionManager;
import com.garvavio.mobile.score.model.TitleListItem;

class UserClickListener3 implements View.OnClickListener
	{
        final PrizeAdapter3 owner;
        final TitleListItem match;

        UserClickListener3(PrizeAdapter3 owner, TitleListItem match) {
            this.owner=owner;
            this.match=match;
        }

        public void onClick(View aView) {
			Intent intent = new Intent();	
	
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		

			// With no current user the comparison is skipped and the viewer branch runs.
			if (SessionManager.getCurrentUser()!=null && SessionManager.getCurrentUser().getSequenceId()==CommonUtils.parseIntSafe(match.getSubheading()))
			{				
				intent.setClass(owner.ˈ, ManagerActivity.class);
				
			}
			else
			{
				intent.setClass(owner.ˈ, UserViewActivity.class);	
				Bundle bundle = new Bundle();
				bundle.putString("userid",match.getSubheading());
				intent.putExtras(bundle);
				
			}
			owner.ˈ.startActivity(intent);
        }
    }
