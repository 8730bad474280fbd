/*
 * Shows one team's details and recent matches. onCreate reads matchId and teamId and binds an
 * adapter over dataSource.teamMatches, so every change dataSource makes to that list appears after
 * notifyDataSetChanged. c_ requests the data, and onUploadInfo loads it with the current filter
 * and fills the header. The home and away buttons refilter the list locally, and the half check
 * toggles the adapter's half-time mode. Tapping a match reaches notifyObject, which opens the
 * football analysis for it.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.TeamInfoAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.fenxi.MatchAnalysis;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.model.json.Json_TeamInfo;
import com.garvavio.mobile.score.network.ApiUrls;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 球队资料：球队信息与近期赛事（全部 / 主场 / 客场，全场或半场盘路）。点击赛事进入该场分析。
 * 从 Zq_FenXi 的主客队头部进入，extras 为 matchId、teamId。
 */
public class TeamInfoActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ObjectCallback,
        View.OnClickListener, com.handmark.pulltorefresh.library.k {

    TextView titleView;
    TextView infoView;
    ImageView teamImage;
    RadioGroup typeGroup;
    CheckedTextView halfCheck;
    PullToRefreshListView listView;
    TeamInfoAdapter adapter;

    String matchId;
    String teamId;
    /** 0 全部，1 主场，2 客场 */
    int filterType = 0;
    MatchAnalysis dataSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.team_info);

        titleView = (TextView) findViewById(R.id.tv_title);
        infoView = (TextView) findViewById(R.id.tv_team_info);
        teamImage = (ImageView) findViewById(R.id.img_team);
        typeGroup = (RadioGroup) findViewById(R.id.rbtnl_type);
        halfCheck = (CheckedTextView) findViewById(R.id.cb_half);
        listView = (PullToRefreshListView) findViewById(R.id.listview);

        matchId = CommonUtils.getStringExtra(getIntent(), "matchId");
        teamId = CommonUtils.getStringExtra(getIntent(), "teamId");

        typeGroup.setOnCheckedChangeListener(this);
        halfCheck.setOnClickListener(this);
        dataSource = new MatchAnalysis();
        adapter = new TeamInfoAdapter(this, dataSource.teamMatches, this, this);
        listView.ʻ(adapter, this, ClientSettings.isExtraModeOn());
        listView.ᴵ();
    }

    @Override
    public void c_(String param) {
        String url = ApiUrls.getAllInterfaceUrl(matchId, teamId, ScoreApplication.errorCount);
        // The task is tagged LoadTeamInfo and caches its result through dataSource.
        new CachedTextNetworkTask(this, 0, "LoadTeamInfo", "", url).setCache(dataSource, 30L, false).execute();
    }

    @Override
    public void onRefresh() {
        listView.ᴵ();
    }

    @Override
    public void onUploadInfo(String code, String msg, String data, int count, String tag, String param) {
        super.onUploadInfo(code, msg, data, count, tag, param);
        // When consumePendingResult returns true, the result is dropped before any data or list
        // state changes.
        if (consumePendingResult()) {
            return;
        }
        boolean isSuccess = code.equals("100");
        if (isSuccess) {
            // The current filterType is applied while loading, so a refresh keeps the home or away
            // filter the user picked.
            dataSource.loadTeamInfo(data, teamId, filterType);
            showTeamInfo(dataSource.teamInfo);
        }
        // The list is redrawn and the status reported even on failure, and a failed load keeps the
        // rows already held.
        adapter.notifyDataSetChanged();
        listView.ʽ(isSuccess, dataSource.teamMatches.size() > 0);
    }

    private void showTeamInfo(Json_TeamInfo info) {
        // A null info leaves the header unchanged; the image loads only for a non-blank URL, so
        // otherwise the previous image stays.
        if (info == null) {
            return;
        }
        titleView.setText(info.TeamName);
        // League and season go on the first line and city, gym and establishment on the second,
        // each separated by one space.
        infoView.setText(info.SclassName + " " + info.Season + "\n" + info.City + " " + info.Gym + " " + info.Establish);
        if (!CommonUtils.isBlank(info.TeamImageUrl)) {
            CommonUtils.loadImage(teamImage, info.TeamImageUrl);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // rbtn_2 maps to 1 (home), rbtn_3 to 2 (away) and any other button to 0 (all);
        // filterTeamMatches then refilters the held data without a new request.
        filterType = checkedId == R.id.rbtn_2 ? 1 : checkedId == R.id.rbtn_3 ? 2 : 0;
        dataSource.filterTeamMatches(teamId, filterType);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // 全场 / 半场盘路切换
        halfCheck.setChecked(!halfCheck.isChecked());
        adapter.halfTime = halfCheck.isChecked();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyObject(Object object, String action, String param) {
        // Only to_fenxi_zq is handled. MatchState is parsed with parseIntSafe, and empty strings
        // fill the Zq_Match field after MatchTime and the second argument of openZqAnalysis.
        if (action.equals("to_fenxi_zq")) {
            Json_TeamInfo.MatchCls m = (Json_TeamInfo.MatchCls) object;
            openZqAnalysis(new Zq_Match(m.ScheduleID, m.SclassName, CommonUtils.parseIntSafe(m.MatchState), m.MatchTime, "",
                    m.HomeTeam, m.AwayTeam, m.HomeScore, m.AwayScore), "");
        }
    }
}
