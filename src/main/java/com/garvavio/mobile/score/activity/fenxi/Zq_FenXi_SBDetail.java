/*
 * Shows the detail rows from getAnalyOddsDetailUrl in a pull-to-refresh list, with four tabs that
 * pick dataType "1" or "2" and whether live data is wanted. c_ builds the request from matchId,
 * matchTime, dataType and isLiveMode. onUploadInfo clears dataSource.sbDetails, parses the whole
 * reply into it on code "100", and binds a fresh SbDetailAdapter2. The score header starts from
 * intent extras, and updateScore redraws it from the status and scores that onDataRefreshed copies
 * when it finds the match by matchId.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.SbDetailAdapter2;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.fenxi.MatchAnalysis;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.network.ApiUrls;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class Zq_FenXi_SBDetail extends BaseActivity implements RadioGroup.OnCheckedChangeListener, com.handmark.pulltorefresh.library.k {

    TextView homeView;
    TextView guestView;
    TextView titleView;
    TextView scoreView;
    RadioGroup typeGroup;
    RadioButton rbtn3;
    RadioButton rbtn4;

    PullToRefreshListView listView;
    SbDetailAdapter2 adapter;

    String matchId;
    String dataType;
    String homeTeam;
    String guestTeam;
    String status;
    /**
     * Start as intent extras and are replaced by onDataRefreshed when the match is found.
     */
    String homeScore;
    String guestScore;
    String matchTime;

    MatchAnalysis dataSource;
    /**
     * Starts false and stays false until tab 3 or 4 is chosen.
     */
    boolean isLiveMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fenxi_zq_sbdetail);

        titleView = (TextView) findViewById(R.id.tv_title);
        homeView = (TextView) findViewById(R.id.tv_home);
        scoreView = (TextView) findViewById(R.id.tv_score);
        guestView = (TextView) findViewById(R.id.tv_guest);

        typeGroup = (RadioGroup) findViewById(R.id.rbtnl_type);
        listView = (PullToRefreshListView) findViewById(R.id.listview);

        rbtn3 = (RadioButton) findViewById(R.id.rbtn_3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn_4);
        // The layout is shared with Zq_FenXi_CornerDetail, which leaves these two buttons as the
        // layout defines them; here they are shown to offer the live choices.
        rbtn3.setVisibility(View.VISIBLE);
        rbtn4.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        status = CommonUtils.getStringExtra(intent, "status");
        matchId = CommonUtils.getStringExtra(intent, "matchId");
        dataType = CommonUtils.getStringExtra(intent, "dataType");
        homeTeam = CommonUtils.getStringExtra(intent, "homeTeam");
        guestTeam = CommonUtils.getStringExtra(intent, "guestTeam");
        homeScore = CommonUtils.getStringExtra(intent, "homeScore");
        guestScore = CommonUtils.getStringExtra(intent, "guestScore");
        matchTime = CommonUtils.getStringExtra(intent, "matchTime");

        titleView.setText("SB滚球数据");
        homeView.setText(homeTeam);
        guestView.setText(guestTeam);

        // Checked before the listener is attached, so dataType stays as passed and isLiveMode
        // stays false.
        if (dataType.equals("2"))
            typeGroup.check(R.id.rbtn_2);

        if (Zq_Match.isActive(CommonUtils.parseIntSafe(status))) {
            // Same header logic as updateScore: with homeScore "2" and guestScore "1", an active
            // match shows "2:1".
            String message = homeScore + ":" + guestScore;
            scoreView.setText(message);
            scoreView.setTextColor(Zq_Match.statusColor(CommonUtils.parseIntSafe(status)));
        } else {
            scoreView.setText("VS");
        }

        typeGroup.setOnCheckedChangeListener(this);
        dataSource = new MatchAnalysis();
        adapter = new SbDetailAdapter2(Zq_FenXi_SBDetail.this, dataSource.sbDetails, this, CommonUtils.parseIntSafe(dataType));
        listView.ʻ(adapter, this, ClientSettings.isExtraModeOn());

        listView.ᴵ();


    }

    private void updateScore() {
        if (Zq_Match.isActive(CommonUtils.parseIntSafe(status))) {
            String message = homeScore + ":" + guestScore;
            scoreView.setText(message);
            scoreView.setTextColor(Zq_Match.statusColor(CommonUtils.parseIntSafe(status)));
        } else {
            scoreView.setText("VS");
        }
    }

    @Override
    public void onRefresh() {
        listView.ᴵ();
    }

    @Override
    public void onCheckedChanged(RadioGroup arg0, int arg1) {
        switch (arg0.getId()) {
            case R.id.rbtnl_type:
                // Tabs map as rbtn_1 to "1" not live, rbtn_2 to "2" not live, rbtn_3 to "1" live
                // and rbtn_4 to "2" live; other ids leave both fields unchanged.
                if (arg1 == R.id.rbtn_1) {
                    dataType = "1";
                    isLiveMode = false;
                }
                if (arg1 == R.id.rbtn_2) {
                    dataType = "2";
                    isLiveMode = false;
                }

                if (arg1 == R.id.rbtn_3) {
                    dataType = "1";
                    isLiveMode = true;
                }
                if (arg1 == R.id.rbtn_4) {
                    dataType = "2";
                    isLiveMode = true;
                }

                listView.ᴵ();
                break;

        }
    }

    @Override
    public void onUploadInfo(String arg0, String arg1, String arg2, int arg3, String arg4, String arg5) {
        super.onUploadInfo(arg0, arg1, arg2, arg3, arg4, arg5);
        if (consumePendingResult()) {
            return;
        }

        boolean isSuccess = arg0.equals("100");
        CommonUtils.isValidResponse(arg2);

        // Cleared before the success check, so a failed reply leaves an empty list rather than the
        // previous rows.
        dataSource.sbDetails.clear();
        if (isSuccess)
            dataSource.parseSbDetails(arg2, CommonUtils.parseIntSafe(arg5));
        adapter = new SbDetailAdapter2(Zq_FenXi_SBDetail.this, dataSource.sbDetails, this, CommonUtils.parseIntSafe(dataType));

        listView.ʻ(adapter, this, ClientSettings.isExtraModeOn());
        // Reports the success flag and whether any row was parsed.
        listView.ʽ(isSuccess, dataSource.sbDetails.size() > 0);
    }

    @Override
    public void c_(String refreshInfo) {
        // All four inputs are read at request time, so the latest tab choice is sent.
        String url = ApiUrls.getAnalyOddsDetailUrl(matchId, matchTime, CommonUtils.parseIntSafe(dataType), isLiveMode);
        CachedTextNetworkTask task = new CachedTextNetworkTask(this, 0, "", String.valueOf(dataType), url);
        task.setCache(dataSource, 5L, false).execute();
    }

    @Override
    public void onDataRefreshed() {
        // If the match is not found the fields keep their old values, yet updateScore still
        // redraws the header with them.
        Zq_Match item = findZqMatch(matchId);
        if (item != null) {
            status = String.valueOf(item.status);
            homeScore = item.homeScore;
            guestScore = item.awayScore;
        }
        updateScore();
    }

}
