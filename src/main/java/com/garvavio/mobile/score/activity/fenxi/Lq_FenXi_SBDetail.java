/*
 * Shows the SB detail odds for one basketball match and reloads whenever the type buttons change.
 * onCreate reads the match and dataType from the intent and binds an adapter over
 * dataSource.sbDetails. c_ builds the request from matchId, dataType and isHalf. onUploadData
 * clears the list, parses the protobuf reply into it and rebuilds the adapter. onDataRefreshed
 * swaps in a newer copy of the match and redraws the score.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.SbDetailAdapter2;
import com.garvavio.mobile.score.analysislanguage.LqSbDetail;
import com.garvavio.mobile.score.callback.UploadCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CachedNetworkTask;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.fenxi.MatchAnalysis;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.network.ApiUrls;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 篮球 SB 赔率明细。dataType "1" 让分、"2" 总分；按钮 3、4 与 1、2 同类型，另带 isHalf 标记。
 * 数据为 protobuf（LqSbDetail）。
 */
public class Lq_FenXi_SBDetail extends BaseActivity implements RadioGroup.OnCheckedChangeListener, UploadCallback,
        com.handmark.pulltorefresh.library.k {

    TextView homeView;
    TextView guestView;
    TextView titleView;
    TextView scoreView;
    RadioGroup typeGroup;
    RadioButton rbtn3;
    RadioButton rbtn4;

    PullToRefreshListView listView;
    SbDetailAdapter2 adapter;

    Lq_Match match;
    /**
     * Kept as a string because it is handed to the network task; it is parsed to an int for both
     * the request URL and the adapter.
     */
    String dataType;
    /**
     * Starts false, so the first load after onCreate is never a half request, even when dataType
     * is "2".
     */
    boolean isHalf;

    MatchAnalysis dataSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fenxi_lq_sbdetail);

        titleView = (TextView) findViewById(R.id.tv_title);
        homeView = (TextView) findViewById(R.id.tv_home);
        scoreView = (TextView) findViewById(R.id.tv_score);
        guestView = (TextView) findViewById(R.id.tv_guest);
        typeGroup = (RadioGroup) findViewById(R.id.rbtnl_type);
        listView = (PullToRefreshListView) findViewById(R.id.listview);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn_3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn_4);
        rbtn3.setVisibility(View.VISIBLE);
        rbtn4.setVisibility(View.VISIBLE);

        match = getIntent().getParcelableExtra("match");
        // A missing match ends the screen before any code that needs the match runs.
        if (match == null) {
            finish();
            return;
        }
        dataType = CommonUtils.getStringExtra(getIntent(), "dataType");

        titleView.setText("SB滚球数据");
        homeView.setText(match.homeTeam);
        guestView.setText(match.guestTeam);
        // The button is checked before the change listener is attached below, so this initial
        // check does not reset isHalf or start a second load.
        if (dataType.equals("2"))
            typeGroup.check(R.id.rbtn_2);
        updateScore();

        typeGroup.setOnCheckedChangeListener(this);
        dataSource = new MatchAnalysis();
        adapter = new SbDetailAdapter2(this, dataSource.sbDetails, this, CommonUtils.parseIntSafe(dataType));
        listView.ʻ(adapter, this, ClientSettings.isExtraModeOn());
        listView.ᴵ();
    }

    private void updateScore() {
        // A scored status shows the score in the status colour, so 88 and 92 give "88:92";
        // otherwise "VS" is shown.
        if (Lq_Match.hasScore(match.status)) {
            scoreView.setText(match.homeScore + ":" + match.guestScore);
            scoreView.setTextColor(Lq_Match.statusColor(match.status));
        } else {
            scoreView.setText("VS");
        }
    }

    @Override
    public void onRefresh() {
        listView.ᴵ();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // rbtn_4, for example, gives dataType "2" with isHalf true, and rbtn_1 gives "1" with
        // isHalf false.
        if (checkedId == R.id.rbtn_1 || checkedId == R.id.rbtn_3) {
            dataType = "1";
        } else {
            dataType = "2";
        }
        isHalf = checkedId == R.id.rbtn_3 || checkedId == R.id.rbtn_4;
        listView.ᴵ();
    }

    @Override
    public void c_(String param) {
        String url = ApiUrls.getBasketAnalyOddsDetailUrl(match.matchId, CommonUtils.parseIntSafe(dataType), isHalf);
        // dataType is passed to the task alongside the URL, and the results are cached through
        // dataSource.
        new CachedNetworkTask(this, 0, "", dataType, url).setCache(dataSource, 5L, false).execute();
    }

    @Override
    public void onUploadData(String code, String msg, byte[] data, int count, String tag, String type) {
        onPageClose();
        boolean isSuccess = code.equals("100");
        // The list is cleared before parsing, so a failed request or an unparseable reply leaves
        // it empty instead of showing the previous rows.
        dataSource.sbDetails.clear();
        if (isSuccess) {
            try {
                dataSource.loadSbDetails(LqSbDetail.parseFrom(data), CommonUtils.parseIntSafe(type));
            } catch (Exception e) {
                isSuccess = false;
            }
        }
        // The adapter is rebuilt from the current dataType field, while the rows were loaded with
        // the type value handed back with the result.
        adapter = new SbDetailAdapter2(this, dataSource.sbDetails, this, CommonUtils.parseIntSafe(dataType));
        listView.ʻ(adapter, this, ClientSettings.isExtraModeOn());
        listView.ʽ(isSuccess, dataSource.sbDetails.size() > 0);
    }

    @Override
    public void onDataRefreshed() {
        // If the match is no longer found, the old copy is kept and the score is redrawn from it.
        Lq_Match item = findLqMatch(match.matchId);
        if (item != null) {
            match = item;
        }
        updateScore();
    }
}
