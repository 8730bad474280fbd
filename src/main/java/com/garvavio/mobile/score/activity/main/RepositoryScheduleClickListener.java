/*
 * Maps the schedule button that was pressed to a kind code and opens the repository league
 * selection with that code as a string extra.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.select.Wq_SelectRepositoryLeagueActivity;

class RepositoryScheduleClickListener implements View.OnClickListener {
    final Wq_RepositoryActivity activity;
    RepositoryScheduleClickListener(Wq_RepositoryActivity act) { activity = act; }
    @Override
    public void onClick(View view) {
        int kind;
        // ATP double gives 3, WTA 2 and WTA double 4, while any other id gives 1; the codes match
        // the ranking listener's, so btn_wtadouble_schedule sends "4".
        switch (((Button) view).getId()) {
            case R.id.btn_atpdouble_schedule:
                kind = 3; break;
            case R.id.btn_wta_schedule:
                kind = 2; break;
            case R.id.btn_wtadouble_schedule:
                kind = 4; break;
            default:
                kind = 1;
        }
        Intent intent = new Intent();
        intent.putExtra("kind", "" + kind);
        intent.setClass(activity, Wq_SelectRepositoryLeagueActivity.class);
        activity.startActivity(intent);
    }
}
