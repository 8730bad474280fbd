/*
 * Opens Lq_WordReportDetailActivity for a tapped match in Lq_WordReportActivity. It copies the
 * match's id, status, full and short team names, scores and half-time scores into extras.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garvavio.mobile.score.model.Lq_Match;

class WordReportItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final Lq_WordReportActivity activity;

    WordReportItemClickListener(Lq_WordReportActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The list position is used directly as the adapter index, with no offset.
        Lq_Match match = activity.adapter.getItem(position);
        // A null item stops the tap without opening anything.
        if (match == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(activity, Lq_WordReportDetailActivity.class);

        Bundle data = new Bundle();
        data.putString("id", match.matchId);
        // Status is the only int extra; all the others are strings, and the receiver must read
        // them with matching types.
        data.putInt("status", match.status);
        data.putString("hometeam", match.homeTeam);
        data.putString("guestteam", match.guestTeam);
        data.putString("hometeam_short", match.homeTeamShort);
        data.putString("guestteam_short", match.guestTeamShort);
        data.putString("homescore", match.homeScore);
        data.putString("guestscore", match.guestScore);
        // Half-time scores come from getter methods, while the other values are read from fields.
        data.putString("homehalfscore", match.getHomeHalfScore());
        data.putString("guesthalfscore", match.getGuestHalfScore());

        intent.putExtras(data);
        activity.startActivity(intent);
    }
}
