/*
 * Maps the ranking button that was pressed to a kind code and opens the ranking screen with that
 * code as a string extra.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.repository.Wq_RankActivity;

class RepositoryRankClickListener implements View.OnClickListener {
    final Wq_RepositoryActivity activity;
    RepositoryRankClickListener(Wq_RepositoryActivity act) { activity = act; }
    @Override
    public void onClick(View view) {
        int kind;
        // ATP double gives 3, WTA double 4 and WTA 2, while any other id gives 1, so btn_wta_rank
        // sends "2"; the view must be a Button for the cast to succeed.
        switch (((Button) view).getId()) {
            case R.id.btn_atp_doublerank:
                kind = 3; break;
            case R.id.btn_wta_doublerank:
                kind = 4; break;
            case R.id.btn_wta_rank:
                kind = 2; break;
            default:
                kind = 1;
        }
        Intent intent = new Intent();
        intent.putExtra("kind", "" + kind);
        intent.setClass(activity, Wq_RankActivity.class);
        activity.startActivity(intent);
    }
}
