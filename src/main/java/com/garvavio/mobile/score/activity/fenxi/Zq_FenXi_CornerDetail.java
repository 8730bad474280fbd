/*
 * Shows one match's detail rows from getCornerDetailUrl in a pull-to-refresh list, with two tabs
 * that set dataType to "1" or "2". c_ requests the text with the current matchId and dataType.
 * onUploadInfo takes the reply: on code "100" it splits the header part from the rows, fills the
 * title and score, and parses the rows into dataSource.sbDetails. The adapter reads that same
 * sbDetails list, and a fresh SbDetailAdapter is bound after each reply so it carries the current
 * dataType.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.SbDetailAdapter;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.fenxi.MatchAnalysis;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.network.ApiUrls;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class Zq_FenXi_CornerDetail extends BaseActivity implements RadioGroup.OnCheckedChangeListener, com.handmark.pulltorefresh.library.k {

    TextView homeView;
    TextView guestView;
    TextView titleView;
    TextView scoreView;
    RadioGroup typeGroup;
    RadioButton rbtn1;
    RadioButton rbtn2;

    PullToRefreshListView listView;
    SbDetailAdapter adapter;

    String matchId;
    /**
     * Holds "1" or "2"; it goes into the request URL as text and into the adapter as a number.
     */
    String dataType;
    String homeTeam;
    String guestTeam;
    String status;
    String homeId;
    String guestId;

    MatchAnalysis dataSource;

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

        rbtn1 = (RadioButton) findViewById(R.id.rbtn_1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn_2);

        Intent intent = getIntent();
        status = CommonUtils.getStringExtra(intent, "status");
        matchId = CommonUtils.getStringExtra(intent, "matchId");
        dataType = CommonUtils.getStringExtra(intent, "dataType");
        homeTeam = CommonUtils.getStringExtra(intent, "homeTeam");
        guestTeam = CommonUtils.getStringExtra(intent, "guestTeam");
        homeId = CommonUtils.getStringExtra(intent, "homeid");
        guestId = CommonUtils.getStringExtra(intent, "guestid");

        rbtn1.setText("角球让分");
        rbtn2.setText("角球大小");
        homeView.setText(homeTeam);
        guestView.setText(guestTeam);

        // Done before the listener is attached below, so this initial check does not run
        // onCheckedChanged.
        if(dataType.equals("2"))
            typeGroup.check(R.id.rbtn_2);

        typeGroup.setOnCheckedChangeListener(this);
        dataSource = new MatchAnalysis();
        adapter = new SbDetailAdapter(Zq_FenXi_CornerDetail.this, dataSource.sbDetails, this, CommonUtils.parseIntSafe(dataType));
        listView.ʻ(adapter, this, ClientSettings.isExtraModeOn());

        listView.ᴵ();
    }

    @Override
    public void onRefresh() {
        listView.ᴵ();
    }

    @Override
    public void onCheckedChanged(RadioGroup arg0, int arg1) {
        switch (arg0.getId()) {
            case R.id.rbtnl_type:
                // A checked id other than these two leaves dataType unchanged.
                if (arg1 == R.id.rbtn_1)
                    dataType = "1";
                if (arg1 == R.id.rbtn_2)
                    dataType = "2";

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
        if (isSuccess) {
            // With a limit of -1 trailing empty fields are kept. For "T^1^0$$rows", data is
            // ["T^1^0", "rows"], the title becomes "T" and, for an active match, the score reads
            // "1-0".
            String[] data = arg2.split("\\$\\$", -1);
            // A reply with no "$$" leaves sbDetails as it was, so the previous rows stay.
            if (data.length >= 2) {
                String[] firstLine = data[0].split("\\^", -1);
                titleView.setText(firstLine[0]);
                if (Zq_Match.isActive(CommonUtils.parseIntSafe(status))) {
                    String message = firstLine[1] + "-" + firstLine[2];
                    scoreView.setText(message);
                    scoreView.setTextColor(Zq_Match.statusColor(CommonUtils.parseIntSafe(status)));
                } else {
                    scoreView.setText("VS");
                }

                // Cleared first so parsing replaces the rows instead of appending to them.
                dataSource.sbDetails.clear();
                dataSource.parseDetailsText(data[1], CommonUtils.parseIntSafe(arg5));
            }
        }

        // Rebuilt even when the reply failed, so once past the pending check the adapter uses the
        // dataType of the latest selection.
        adapter = new SbDetailAdapter(Zq_FenXi_CornerDetail.this, dataSource.sbDetails, this, CommonUtils.parseIntSafe(dataType));
        listView.ʻ(adapter, this, ClientSettings.isExtraModeOn());
        // Passes the success flag and whether any row is now in the list.
        listView.ʽ(isSuccess, dataSource.sbDetails.size() > 0);
    }

    @Override
    public void c_(String refreshInfo) {
        // Reads dataType at request time, so a tab change before this call is picked up.
        String url = ApiUrls.getCornerDetailUrl(matchId, dataType);
        CachedTextNetworkTask task = new CachedTextNetworkTask(this, 0, "", String.valueOf(dataType), url);
        task.setCache(dataSource, 10L, false).execute();
    }

}
