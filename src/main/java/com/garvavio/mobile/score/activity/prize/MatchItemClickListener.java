/*
 * Opens the guessing screen for the tapped match row, passing the match's status, teams, score and
 * card counts as intent extras and waiting for a result.
 */
package com.garvavio.mobile.score.activity.prize;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.garvavio.mobile.score.model.Zq_Match;

class MatchItemClickListener implements OnItemClickListener {
    final PrizeMatchMainActivity activity;

    MatchItemClickListener(PrizeMatchMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adapter index is the list position minus one, so the row at position 3 reads item 2.
        Zq_Match match = activity.matchAdapter.getItem(position - 1);

        Intent intent = new Intent(activity, GuessPlayingActivity.class);
        intent.putExtra("status", match.status);
        intent.putExtra("statusStr", match.getDisplayStatus());
        intent.putExtra("homeTeam", match.homeName);
        intent.putExtra("guestTeam", match.awayName);
        intent.putExtra("score_h", match.homeScore);
        intent.putExtra("score_g", match.awayScore);

        intent.putExtra("red_h", match.homeRedCards);
        intent.putExtra("red_g", match.awayRedCards);
        intent.putExtra("yellow_h", match.homeYellowCards);
        intent.putExtra("yellow_g", match.awayYellowCards);
        intent.putExtra("matchId", match.matchId);
        // The result comes back to the main activity under request code 1014.
        activity.startActivityForResult(intent, 1014);
    }
}
