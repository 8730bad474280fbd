/*
 * Displays in-running match odds in four tab modes, gated by the current user's liveState access
 * status. onCreate wires the views, selects tab 1 and calls onRefresh. With status 1, onRefresh
 * loads from the shared MatchOddsManager; otherwise it asks ApiClient for the user's right. Server
 * replies return through onUploadInfo, which either sets the status and shows a login, free or pay
 * prompt, or merges fresh rows and redraws through showDataList and updateList. Adapter clicks
 * arrive in notifyObject, and timed refreshes arrive in onCount. The shared `loading` flag
 * suppresses redraws while a network load is outstanding.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.fenxi.Zq_FenXi_SBDetail;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.activity.select.SelectLeagueActivity;
import com.garvavio.mobile.score.adapter.GoingOddsAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.CountCallback;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.DeviceId;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.constants.ViewEnums;
import com.garvavio.mobile.score.event.SessionManager;
import com.garvavio.mobile.score.fenxi.LeagueManager;
import com.garvavio.mobile.score.fenxi.MatchOddsManager;
import com.garvavio.mobile.score.matchdata.ApiClient;
import com.garvavio.mobile.score.model.CacheEntry;
import com.garvavio.mobile.score.model.MatchRow;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Acts as click listener for its own buttons, as CountCallback for the timed refresh entries, and
 * as ObjectCallback for the list adapter's item actions.
 */
public class Zq_GoingOddsActivity extends BaseActivity implements View.OnClickListener, CountCallback, ObjectCallback {

    LeagueManager leagueManager;
    MatchOddsManager dataManager;
    GoingOddsAdapter adapter;

    LinearLayout headTabLayout, allHalfTitleLayout;
    Button btnFilter, btnAll, btnHalf, btnRq, btnDx, btnLogin, btnGetfree, btnPay;
    TextView tvMsg, tvTitle, tvMsgPay;
    ListView listView;

    /**
     * Tab mode shared with the adapter and dataManager: 1 for btnAll, 2 for btnHalf, 3 for btnRq,
     * 4 for btnDx; it stays 0 only until setupData runs.
     */
    int currentTab = 0;
    /**
     * Set just before a non-forced network load starts and cleared in onUploadInfo when a data
     * reply is not a success; while it is true, showDataList draws nothing.
     */
    boolean loading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.realindex_goingodds);
        // findViews must run before setupData, which attaches the adapter to listView, and
        // setupData must run before onRefresh, which needs dataManager.
        findViews();
        setupData();

        setListeners();
        onRefresh();
        initUserInfo();

        // Registers two timed entries of 10000 ms and 300000 ms with this activity as callback;
        // their ids 1 and 2 are the same values onCount distinguishes.
        showAdLine(9, 0);
        addCacheEntry(new CacheEntry(1, "滚球赔率变化", 10000L, this));
        addCacheEntry(new CacheEntry(2, "滚球列表", 300000L, this));
    }

    private void setupData() {
        dataManager = ((ScoreApplication)getApplication()).getEventRepo();
        leagueManager = dataManager.getLeagueSet();
        adapter = new GoingOddsAdapter(new ArrayList<MatchRow>(), this, this);
        listView.setAdapter(adapter);

        // Runs after the adapter exists because setCurrentTab pushes the mode into both the
        // adapter and dataManager.
        setCurrentTab(1);
    }

    private void findViews() {
        btnFilter = (Button) findViewById(R.id.btn_filter);
        tvMsg = (TextView) findViewById(R.id.tv_msg);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvMsgPay = (TextView) findViewById(R.id.tv_msg_pay);
        headTabLayout = (LinearLayout) findViewById(R.id.line_going_head_tab);
        allHalfTitleLayout = (LinearLayout) findViewById(R.id.line_all_half_title);
        btnAll = (Button) findViewById(R.id.btn_all);
        btnHalf = (Button) findViewById(R.id.btn_half);
        btnRq = (Button) findViewById(R.id.btn_rq);
        btnDx = (Button) findViewById(R.id.btn_dx);
        btnLogin = (Button) findViewById(R.id.btn_login);
        btnGetfree = (Button) findViewById(R.id.btn_getfree);
        btnPay = (Button) findViewById(R.id.btn_pay);
        listView = (ListView) findViewById(R.id.listView);
    }

    private void setListeners() {
        btnAll.setSelected(true);
        btnAll.setOnClickListener(this);
        btnHalf.setOnClickListener(this);
        btnRq.setOnClickListener(this);
        btnDx.setOnClickListener(this);

        btnFilter.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        btnPay.setOnClickListener(this);
        btnGetfree.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each tab button returns early when it is already selected, so repeated taps do nothing.
        // With status 1, it redraws from cached data if the list for that tab is non-empty and
        // loads otherwise. Tabs 1 and 2 check getAllMatches, tab 3 checks getMainOdds and tab 4
        // checks getSecondaryOdds.
        switch (view.getId()) {
            case R.id.btn_all: {
                allHalfTitleLayout.setVisibility(View.VISIBLE);
                if (btnAll.isSelected())
                    return;
                clearTabSelection();
                btnAll.setSelected(true);
                setCurrentTab(1);
                if (getLoadStatus() == 1) {
                    if (dataManager.getAllMatches().size() > 0)
                        updateList(true);
                    else {
                        showLoading();
                        loadData();
                    }
                }
                break;
            }
            case R.id.btn_half: {
                allHalfTitleLayout.setVisibility(View.VISIBLE);
                if (btnHalf.isSelected())
                    return;
                clearTabSelection();
                btnHalf.setSelected(true);
                setCurrentTab(2);
                if (getLoadStatus() == 1) {
                    if (dataManager.getAllMatches().size() > 0)
                        updateList(true);
                    else {
                        showLoading();
                        loadData();
                    }
                }
                break;
            }
            case R.id.btn_rq: {
                allHalfTitleLayout.setVisibility(View.GONE);
                allHalfTitleLayout.setVisibility(View.GONE);
                if (btnRq.isSelected())
                    return;
                clearTabSelection();
                btnRq.setSelected(true);
                setCurrentTab(3);
                if (getLoadStatus() == 1) {
                    if (dataManager.getMainOdds().size() > 0)
                        updateList(true);
                    else {
                        showLoading();
                        loadData();
                    }
                }
                break;
            }
            case R.id.btn_dx: {
                allHalfTitleLayout.setVisibility(View.GONE);
                if (btnDx.isSelected())
                    return;
                clearTabSelection();
                btnDx.setSelected(true);
                setCurrentTab(4);
                if (getLoadStatus() == 1) {
                    if (dataManager.getSecondaryOdds().size() > 0)
                        updateList(true);
                    else {
                        showLoading();
                        loadData();
                    }
                }
                break;
            }
            case R.id.btn_login: {
                // Request code 9001 makes onActivityResult re-fetch the user's right after login.
                LoginActivity.start(this, null, 9001);
                break;
            }
            case R.id.btn_getfree: {
                showLoading();
                // The true flag is passed on to fetchUserInfo; the reply comes back through
                // onUploadInfo.
                requestUserInfo(true);
                break;
            }
            case R.id.btn_pay: {
                // The amount shown is ScoreApplication.pageSize, which onUploadInfo fills from the
                // third field of a type 21 reply.
                new SimpleDialogBuilder(this)
                        .setMessage("确定支付" + ScoreApplication.pageSize + "球币？")
                        .addButton("确认", new GoingOddsDialogClickListener(this))
                        .addButton("返回", null)
                        .create().show();
                break;
            }
            case R.id.btn_filter: {
                // Passes the current selected leagues, all leagues and the match status filter,
                // with level type -1. The picker's answer returns as request 1005 in
                // onActivityResult.
                Intent it = new Intent();
                it.setClass(this, SelectLeagueActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("Key_League_From", ViewEnums.PageType.滚球);
                ArrayList<String> selectedLeagues = new ArrayList<>();
                selectedLeagues.addAll(dataManager.getSelectedLeagueSet());
                b.putStringArrayList("Key_Selected_League", selectedLeagues);
                b.putParcelableArrayList("Key_All_League", (ArrayList) leagueManager.getLeagues());
                b.putInt("Key_Match_Status", dataManager.getType());
                b.putInt("Key_Level_Type", -1);
                it.putExtras(b);
                startActivityForResult(it, 1005);
                break;
            }
            default: {
            }
        }
    }

    private void clearTabSelection() {
        btnAll.setSelected(false);
        btnHalf.setSelected(false);
        btnRq.setSelected(false);
        btnDx.setSelected(false);
    }

    /**
     * Keeps the activity, the adapter and dataManager on the same mode number.
     */
    private void setCurrentTab(int status) {
        currentTab = status;
        adapter.setMode(currentTab);
        dataManager.setMode(status);
    }

    /**
     * Loads only with status 1. It stamps lastReceiveTime and marks loading, and the false
     * argument makes this the non-forced load, unlike reloadData.
     */
    private void loadData() {
        Logger.log("LoadData");
        if (getLoadStatus() == 1) {
            ScoreApplication.lastReceiveTime = new Date().getTime();
            loading = true;
            dataManager.loadFromNetwork(this, false, currentTab);
        }
    }

    private void reloadData() {
        dataManager.loadFromNetwork(this, true, currentTab);
    }

    /**
     * The device UUID is registered only when a user is logged in.
     */
    private void initUserInfo() {
        if (getCurrentUser() != null) {
            DeviceId deviceId = new DeviceId(this);
            UUID uid = deviceId.getDeviceUuid();
            ApiClient apiClient = new ApiClient();
            apiClient.registerDevice(this, uid.toString());
        }
    }

    private void loadUserRight() {
        ApiClient apiClient = new ApiClient();
        apiClient.fetchUserRight(this);
    }


    @Override
    public void refreshLanguage() {
        // Refreshing the language also reloads, since onRefresh ends this method.
        tvTitle.setText("SB" + getResString(R.string.zq_goingodds));
        btnAll.setText(getResString(R.string.title_index_all));
        btnHalf.setText(getResString(R.string.title_index_half));
        onRefresh();
    }

    /**
     * Shows the spinner first. Without access status 1 it fetches the user's right instead of
     * data, and the type 21 reply to that request decides whether loading follows.
     */
    @Override
    public void onRefresh() {
        showLoading();
        if (getLoadStatus() == 1) {
            Logger.log("onMenuRefresh LoadData");
            loadData();
        } else {
            Logger.log("onMenuRefresh LoadUserRight");
            loadUserRight();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1005: {
                // Both the intent and its league list must be present. A missing status extra
                // defaults to 0, which updateList treats as no status filter.
                if (data != null) {
                    ArrayList<String> targetCategoryCodes = data.getStringArrayListExtra("Key_Selected_League");
                    if (targetCategoryCodes != null) {
                        int type = data.getIntExtra("Key_Match_Status", 0);
                        dataManager.setType(type);
                        leagueManager.setNames(targetCategoryCodes);
                        dataManager.setSelectedLeagueIds(targetCategoryCodes);
                        Logger.log("onActivityResult ShowDataList");
                        showDataList(true);
                    }
                }
                break;
            }
            case 9001: {
                showLoading();
                loadUserRight();
                break;
            }
            default: {
            }
        }
    }

    /**
     * Does nothing unless status is 1 and no load is pending. An empty result hides every view and
     * shows the no-odds text.
     */
    private void showDataList(boolean isNeedSort) {
        if ((getLoadStatus() == 1) && !loading) {
            Logger.log("ShowDataList isNeedSort: " + isNeedSort + ", currentTab: " + currentTab);
            updateList(isNeedSort);
            if (adapter.getCount() > 0) {
                listView.setVisibility(View.VISIBLE);
            } else {
                hideAllViews();
                showTextMessage(getResString(R.string.tvNoOdds));
            }
        }
    }

    /**
     * With needResort false, only the existing adapter rows are redrawn. With true, it rebuilds
     * from getFilteredMatches and keeps a row when getType() is 1, when the filter type is 0, or
     * when the status mapped from its league code equals the filter type. For example, with filter
     * 2, a type-0 row whose code maps to status 1 is dropped.
     */
    public void updateList(boolean needResort) {
        if (!needResort) {
            onPageClose();
            adapter.notifyDataSetChanged();
        } else {
            List<MatchRow> tmp = new ArrayList<>();
            List<MatchRow> source = dataManager.getFilteredMatches();
            int type = dataManager.getType();
            for (int i = 0; i < source.size(); i++) {
                if ((source.get(i).getType() == 1) || (type == 0) || (Zq_Match.getMatchStatus(CommonUtils.parseIntSafe(source.get(i).getLeagueCode())).getCode() == type)) {
                    tmp.add(source.get(i));
                }
            }
            Collections.sort(tmp);
            // On tabs 1 and 2, the flag alternates across non-type-1 rows only. For rows A (type
            // 0), B (type 1) and C (type 0), A gets false, B is skipped and C gets true.
            if (currentTab == 1 || currentTab == 2) {
                boolean isGray = false;
                for (int i = 0; i < tmp.size(); i++) {
                    if (tmp.get(i).getType() != 1) {
                        tmp.get(i).setFlagged(isGray);
                        isGray = !isGray;
                    }
                }
            }
            adapter.setItems(tmp);
            onPageClose();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDataUpdated() {
        Logger.log("UpdateGoingOdds ShowDataList");
        showDataList(false);
    }

    /**
     * "sbdetail" opens the detail screen for the row's related match. "1" builds a Zq_Match from
     * the row and opens analysis. "2" toggles the pin: flag "1" means the row is currently pinned,
     * so it is unpinned and the saved entry cleared; otherwise the row is pinned and saved.
     */
    @Override
    public void notifyObject(Object obj, String callFlag, String flag) {
        if (callFlag.equals("sbdetail")) {
            MatchRow match = (MatchRow)obj;
            if (match != null && match.related != null) {
                Intent intent = new Intent();
                intent.setClass(this, Zq_FenXi_SBDetail.class);
                intent.putExtra("status", match.related.getLeagueCode());
                intent.putExtra("matchId", match.related.getMatchId());
                intent.putExtra("dataType", String.valueOf(match.related.getSortIndex()));
                intent.putExtra("homeTeam", match.related.getAwayTeamDefault());
                intent.putExtra("guestTeam", match.related.getLeagueNameDefault());
                intent.putExtra("homeScore", match.related.getAwayTeam());
                intent.putExtra("guestScore", match.related.getScore());
                intent.putExtra("matchTime", match.related.getTime());
                startActivity(intent);
            }
        } else if (callFlag.equals("1")) {
            MatchRow match = (MatchRow)obj;
            if (match != null) {
                Zq_Match data = new Zq_Match(match.getMatchId(), "", CommonUtils.parseIntSafe(match.getLeagueCode()),
                        match.getTime(), "", match.getAwayTeamDefault(), match.getLeagueNameDefault(),
                        match.getAwayTeam(), match.getScore());
                openZqAnalysis(data, "");
            }
        } else if (callFlag.equals("2")) {
            MatchRow match = (MatchRow)obj;
            if (match != null) {
                // Both the filtered and the full match stores get the same new pin value before
                // the list is re-sorted.
                dataManager.setMatchFlag(match.getMatchId(), !flag.equals("1"));
                dataManager.setMatchFlagAll(match.getMatchId(), !flag.equals("1") ? true : false);
                Logger.log(((flag.equals("1") ? "取消" : "") + "置顶: " + match.getMatchId()));
                if (flag.equals("1"))
                    dataManager.clearSetTop(this, match.getMatchId());
                else
                    dataManager.saveSetTop(this, match.getMatchId());
                Logger.log("ItemClick ShowDataList");
                showDataList(true);
            }
        }
    }

    private void hideAllViews() {
        tvMsg.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        tvMsgPay.setVisibility(View.GONE);
        btnLogin.setVisibility(View.GONE);
        btnGetfree.setVisibility(View.GONE);
        btnPay.setVisibility(View.GONE);
    }

    private void showTextMessage(String msg) {
        tvMsg.setText(msg);
        tvMsg.setVisibility(View.VISIBLE);
    }

    private void showPayMessage(String msg) {
        tvMsgPay.setText(msg);
        tvMsgPay.setVisibility(View.VISIBLE);
    }

    void requestUserInfo(boolean isPay) {
        ApiClient apiClient = new ApiClient();
        apiClient.fetchUserInfo(this, isPay);
    }

    /**
     * Without a logged-in user this does nothing, and getLoadStatus then reports -1, so no data
     * load can start.
     */
    private void setLoadState(int state) {
        if (getCurrentUser() != null)
            getCurrentUser().liveState = state;
    }

    private int getLoadStatus() {
        return getCurrentUser() == null ? -1 : getCurrentUser().liveState;
    }

    public void onError(String errMsg) {
        hideAllViews();
        showPayMessage(errMsg);
    }

    @Override
    public void onUploadInfo(String code, String msg, String value, int type, String requestData, String v) {
        super.onUploadInfo(code, msg, value, type, requestData, v);
        if (!consumePendingResult()) {
            onPageClose();
            if (!msg.equals("")) {
                if (type == 22) {
                    showAlert(msg);
                } else if (type != 20) {
                    showToast(msg);
                }
            }
            boolean isClear = false;
            // A type 21 reply carries "state^message^price", split with limit -1 so empty fields
            // survive, and it is ignored unless there are exactly 3 fields. State 0 logs out and
            // offers login, 1 offers the free option, 2 shows a renew dialog but still loads, 3
            // offers payment and 4 just loads. For example, "3^text^20" sets pageSize to 20 and
            // shows the pay prompt with the text.
            if (type == 21) {
                String[] messages = value.split("\\^", -1);
                if (messages.length == 3) {
                    ScoreApplication.pageSize = CommonUtils.parseIntSafe(messages[2]);
                    if (messages[0].equals("0")) {
                        SessionManager.logout();
                        hideAllViews();
                        showPayMessage(messages[1]);
                        btnLogin.setVisibility(View.VISIBLE);
                    } else if (messages[0].equals("1")) {
                        setLoadState(0);
                        hideAllViews();
                        showPayMessage(messages[1]);
                        btnGetfree.setVisibility(View.VISIBLE);
                    } else if (messages[0].equals("2")) {
                        new SimpleDialogBuilder(this)
                                .setMessage(messages[1])
                                .addButton("续费", new GoingOddsCancelClickListener(this))
                                .addButton("返回", null)
                                .create().show();
                        setLoadState(1);
                        showLoading();
                        loadData();
                    } else if (messages[0].equals("3")) {
                        setLoadState(0);
                        hideAllViews();
                        showPayMessage(messages[1]);
                        btnPay.setVisibility(View.VISIBLE);
                    } else if (messages[0].equals("4")) {
                        setLoadState(1);
                        loadData();
                    }
                }
            } else if (type == 22) {
                // With code 100, a type 22 reply carries "rating^sourceId" for the current user,
                // then grants status 1 and loads.
                if (code.equals("100")) {
                    String[] messages = value.split("\\^", -1);
                    if (getCurrentUser() != null) {
                        getCurrentUser().setRating(CommonUtils.parseDoubleSafe(messages[0]));
                        getCurrentUser().setSourceId(CommonUtils.parseIntSafe(messages[1]));
                    }
                    setLoadState(1);
                    showLoading();
                    loadData();
                }
            } else if (code.equals("100")) {
                boolean success = value != null && value.equals("1");
                if (!success) {
                    loading = false;
                }
                isClear = !success;
                // A tab 3 or tab 4 reply for the visible tab carries "a,b,c" in v. On failure with
                // c equal to "1", it falls back to a non-forced tab-1 load. On success, the tab's
                // own field (a for tab 3, b for tab 4) equal to "1" forces a re-sort.
                if (((type == 3) && (currentTab == 3)) || ((type == 4) && (currentTab == 4))) {
                    String[] temp = v.split("\\,", -1);
                    if (temp.length == 3) {
                        if (!success) {
                            isClear = true;
                            if (temp[2].equals("1")) {
                                loading = true;
                                dataManager.loadFromNetwork(this, false, 1);
                            }
                        } else {
                            if (((currentTab == 3) && temp[0].equals("1")) || ((currentTab == 4) && temp[1].equals("1")))
                                isClear = true;
                        }
                    }
                }
                List<MatchRow> mainMatches = dataManager.getMainMatches();
                List<MatchRow> altMatches = dataManager.getAltMatches();
                // For type 1 or 2 replies with fresh rows, each fresh row is merged into the
                // existing match that has the same id, using the saved pinned-id string. Rows with
                // no existing match are skipped, and the fresh batches are cleared afterwards.
                if ((type == 1 || type == 2) && (mainMatches.size() + altMatches.size() > 0)) {
                    String s = ScoreApplication.getSharedString(null, "Key_Going_SetTop", "");
                    for (int i = 0; i < mainMatches.size(); i++) {
                        MatchRow source = mainMatches.get(i);
                        MatchRow target = dataManager.findMatch(source.getMatchId());
                        if (target != null) {
                            dataManager.mergeMatch(true, true, source, target, s);
                        }
                    }
                    for (int i = 0; i < altMatches.size(); i++) {
                        MatchRow source = altMatches.get(i);
                        MatchRow target = dataManager.findMatch(source.getMatchId());
                        if (target != null) {
                            dataManager.mergeMatch(true, false, source, target, s);
                        }
                    }
                    dataManager.clearMatches();
                }
                showDataList(isClear);
            }
        }
    }

    @Override
    public void onSessionChanged(SessionManager.SessionListener.SessionEvent event) {
        super.onSessionChanged(event);
        // The ad line is redrawn after any session change so it follows the new login state.
        showAdLine(9, 0);
    }

    @Override
    public void onCount(int action) {
        // Action 1 forces a reload through reloadData; action 2 goes through loadData, which only
        // runs with status 1. Other actions are ignored.
        if (action == 1) {
            reloadData();
        } else if (action == 2) {
            loadData();
        }
    }

}
