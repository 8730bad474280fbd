/*
 * Shows one basketball match's text commentary: a header with teams, scores and status, and a list
 * of stage items from the shared match store. onCreate copies the match id, status and scores from
 * the intent extras into the store's current match, binds the header, and starts a non-forced
 * detail load. The loader replies through onMessage, which redraws the list, and through
 * onDataUpdated, which rebinds the header from the same match object. onCount reloads with force
 * only while the match is ongoing, and onRefresh always forces a load.
 */
package com.garvavio.mobile.score.activity.main;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.WordReportDetailAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.CountCallback;
import com.garvavio.mobile.score.callback.MessageCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.constants.MatchStatusFilter;
import com.garvavio.mobile.score.fenxi.MatchDetailLoader;
import com.garvavio.mobile.score.fenxi.MatchStore;
import com.garvavio.mobile.score.model.CacheEntry;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.RankItem;

import java.util.List;

public class Lq_WordReportDetailActivity extends BaseActivity implements MessageCallback, CountCallback {
    protected static final String TAG = "WordReportDetailActivity";
    ListView listView;
    MatchDetailLoader service;
    MatchStore dataStore;
    WordReportDetailAdapter adapter;
    /**
     * The store's list object; refreshList reuses this reference instead of fetching the list
     * again.
     */
    List<RankItem> items;
	TextView noDataView;
	Lq_Match match;
	Button refreshButton;

    String matchId;
    String homeTeam, guestTeam;
    String homeTeamShort, guestTeamShort;
    
    TextView homeTeamView;
	TextView guestTeamView;
	TextView homeScoreView;
	TextView guestScoreView;
	TextView statusView;
	TextView halfScoreView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(R.layout.word_report_detail);
        service = ((ScoreApplication) getApplication()).getNewsRepo();
        dataStore = service.getStore();
        // The store's current match object is overwritten with this screen's values below, so the
        // header and onDataUpdated read the same instance.
        match = dataStore.getCurrentLqMatch();

        Bundle b = getIntent().getExtras();
        matchId = b.getString("id");
        homeTeam = b.getString("hometeam");
        guestTeam = b.getString("guestteam");
        homeTeamShort = b.getString("hometeam_short");
        guestTeamShort = b.getString("guestteam_short");

        // Defaults to empty so that loadMatchDetail never receives null short names.
        if (homeTeamShort == null)
            homeTeamShort = "";
        if (guestTeamShort == null)
            guestTeamShort = "";

        // Must come before bindScores, which reads these fields.
        match.matchId = matchId;
        match.status = b.getInt("status");
        match.homeScore = b.getString("homescore");
        match.guestScore = b.getString("guestscore");

        // info view
        homeTeamView = (TextView) findViewById(R.id.wrd_hometeam);
        guestTeamView = (TextView) findViewById(R.id.wrd_guestteam);
        homeScoreView = (TextView) findViewById(R.id.wrd_homescore);
        guestScoreView = (TextView) findViewById(R.id.wrd_guestscore);
        statusView = (TextView) findViewById(R.id.wrd_status);
        halfScoreView = (TextView) findViewById(R.id.wrd_halfscore);

        homeTeamView.setText(homeTeam);
        guestTeamView.setText(guestTeam);
        
        bindScores();

        initList();

        noDataView = ((TextView) findViewById(R.id.no_word_report_view));
        noDataView.setText(getResString(R.string.tvNoData));
        
        refreshButton = (Button) findViewById(R.id.word_report_detail_btnRefresh);
        refreshButton.setOnClickListener(new WordReportDetailRefreshListener(this));
        showLoading();
        // The third argument is 10 × 1000 = 10,000 ms. The activity passes itself, and it
        // implements CountCallback.
        addCacheEntry(new CacheEntry(1, "篮球文字直播明细", 10 * 1000, this));
    }

    private void initList() {
        // This non-forced load starts before the adapter exists; onMessage handles its reply.
        loadDetail(false);
        listView = (ListView) findViewById(R.id.word_report_detail_list_view);
        items = dataStore.getStageItems();
        adapter = new WordReportDetailAdapter(items, this);
        listView.setAdapter(adapter);
        listView.setFastScrollEnabled(true);
    }

    private void updateListVisibility() {
        // An empty list hides the ListView and shows the no-data text.
        if (items.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }
    private void refreshList() {
		adapter.setItems(items);
		updateListVisibility();
		adapter.notifyDataSetChanged();
	}

    void loadDetail(boolean forceRefresh) {
        service.loadMatchDetail(this, matchId, homeTeamShort, guestTeamShort, forceRefresh);
    }
    
    private void bindScores() {
        
        homeScoreView.setText(match.homeScore);
        guestScoreView.setText(match.guestScore);

        // Scores turn red only for a finished match. No branch resets the color, so red stays once
        // it is set.
        if (match.getStatusFilter() == MatchStatusFilter.FINISH) {
            homeScoreView.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.red));
            guestScoreView.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.red));
        }
        statusView.setText(Lq_Match.getStatusText(match.matchTime, match.status));
        // The half-time score view is always hidden on this screen.
        halfScoreView.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        showLoading();
        loadDetail(true);
    }

    @Override
    public void onDataUpdated() {
    	// Repeats bindScores without the half-score line, reading the shared match fields again.
    	statusView.setText(Lq_Match.getStatusText(match.matchTime, match.status));
        homeScoreView.setText(match.homeScore);
        guestScoreView.setText(match.guestScore);
        if (match.getStatusFilter() == MatchStatusFilter.FINISH) {
            homeScoreView.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.red));
            guestScoreView.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.red));
        }
    }
    
	@Override
	public void onMessage(String message) {
		if (message.equals("100")) {
			refreshList();
		} else if (message.equals("NO_DATA")) {
			listView.setVisibility(View.GONE);
			noDataView.setVisibility(View.VISIBLE);
		}
		     
		// Runs for every message, including ones that match neither branch.
		onPageClose();
	} 

    
    @Override
    public void onCount(int remain) {
        // A forced reload needs both a count of 1 and an ONGOING status filter; a match with any
        // other status is not reloaded here.
        if (remain == 1 && match.getStatusFilter() == MatchStatusFilter.ONGOING)
            loadDetail(true);
    }
}
