/*
 * Lists the leagues of one season, grouped under month headings, with a keyword filter and a
 * season picker. onCreate picks the current year and asks the repository service to load the
 * schedule. The load reports back through onMessage, where "100" means success, and then
 * filterLeagues filters the league store and builds the table. Changing the season in the dialog
 * reloads from the cache, while onRefresh forces a server load. Clicking a league row opens its
 * schedule through RepositoryScheduleLaunchListener.
 */
package com.garvavio.mobile.score.activity.select;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.MessageCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ViewUtils;
import com.garvavio.mobile.score.fenxi.DataParser;
import com.garvavio.mobile.score.fenxi.LeagueManager;
import com.garvavio.mobile.score.fenxi.RepositoryService;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;

import java.util.Date;
import java.util.List;

public class Wq_SelectRepositoryLeagueActivity extends BaseActivity implements MessageCallback,
        SimpleDialogBuilder.DialogItemClickListener {
    RelativeLayout[] leagueRows;
    TableLayout leagueTable;
    TextView noDataText;
    Button seasonButton;
    Button searchButton;
    TextView searchKeyText;
    RepositoryService repositoryProvider;
    DataParser leagueSearcher;
    LeagueManager leagueRepository;
    int selectedSeasonIndex = 0;
    /**
     * 172,800,000 ms is 48 hours: 2 × 24 × 60 × 60 × 1000.
     */
    long cacheMaxAge = 172800000; //2天
    String season;
    String kind;

    @Override // com.garvavio.mobile.score.common.BaseActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature id 1 is Window.FEATURE_NO_TITLE. It has to be requested before setContentView.
        requestWindowFeature(1);
        setContentView(R.layout.wq_repository_select_league);
        Bundle extras = getIntent().getExtras();
        this.kind = extras.getString("kind");
        this.repositoryProvider = ((ScoreApplication) getApplication()).getFootballRepo();
        this.leagueSearcher = this.repositoryProvider.getRepository();
        this.leagueRepository = this.repositoryProvider.getLeagueStore();
        this.leagueTable = (TableLayout) findViewById(R.id.selectLeague_tableLayout);
        this.leagueTable.setStretchAllColumns(true);
        this.noDataText = (TextView) findViewById(R.id.tv_nodata);
        this.searchKeyText = (TextView) findViewById(R.id.txt_search_key);
        this.seasonButton = (Button) findViewById(R.id.btn_season);
        this.seasonButton.setOnClickListener(new SeasonDropdownListener(this));
        this.searchButton = (Button) findViewById(R.id.btn_search);
        this.searchButton.setOnClickListener(new RepositoryActionListener(this));
        // Date.getYear counts from 1900, so adding 1900 gives the calendar year as a string, such
        // as "2024".
        this.season = "" + (new Date().getYear() + 1900);
        this.seasonButton.setText(this.season);
        // Loads from the server only when more than two days have passed since the time stored
        // under "ShareKey_DBLastLoad_WQ". The default of 0 makes the very first run always go to
        // the server.
        loadLeagues(new Date().getTime() - ScoreApplication.getSharedLong(this, "ShareKey_DBLastLoad_WQ", 0L) > this.cacheMaxAge);
    }

    /**
     * Shows the loading text first. The result arrives later through onMessage, because this
     * activity passes itself as the callback.
     */
    private void loadLeagues(boolean fromServer) {
        showLoadingView();
        this.repositoryProvider.loadSchedule(this, this, fromServer, this.kind, this.season);
    }

    /**
     * Each league needs a heading row when its month differs from the previous league's, so the
     * table can have more rows than there are leagues.
     */
    private void showLeagues(List<League> leagues) {
        this.leagueTable.removeAllViewsInLayout();
        if (leagues != null) {
            int num = leagues.size();
            this.leagueRows = new RelativeLayout[num];
            // 上一个已显示的月份
            String liden = "";
            for (int i = 0; i < num; i++) {
                TableRow tableRow = new TableRow(this);
                TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(-2, -2, 1.0f);
                layoutParams.width = 1;
                layoutParams.setMargins(5, 5, 5, 5);
                this.leagueTable.setLayoutParams(layoutParams);
                this.leagueRows[i] = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.wq_repository_league_item, null);
                RelativeLayout[] relativeLayoutArr = this.leagueRows;
                if (i >= num) {
                    relativeLayoutArr[i].setLayoutParams(layoutParams);
                    tableRow.addView(this.leagueRows[i]);
                    this.leagueRows[i].setVisibility(View.INVISIBLE);
                }
                else {
                    League league = leagues.get(i);
                    // A league whose month equals the last heading gets a normal row with its name
                    // and its start and end dates, plus a click listener.
                    if (liden.equals(league.getMonth())) {
                        relativeLayoutArr[i].setLayoutParams(layoutParams);
                        TextView leagueName = (TextView) this.leagueRows[i].findViewById(R.id.tv_league);
                        TextView leagueTime = (TextView) this.leagueRows[i].findViewById(R.id.tv_time);
                        leagueName.setText(league.getName());
                        leagueTime.setText(CommonUtils.reformatDate(league.getStartDate(), "MM月dd日") +"-"+
                                CommonUtils.reformatDate(league.getEndDate(), "MM月dd日"));
                        tableRow.addView(this.leagueRows[i]);
                        bindLeagueClick(this.leagueRows[i], league);
                    }
                    else {
                        // 月份标题行，之后重新处理同一条目
                        TextView monthTextView = new TextView(this);
                        monthTextView.setText(league.getMonth() + "月");
                        monthTextView.setLayoutParams(layoutParams);
                        monthTextView.setTextSize(14.0f);
                        monthTextView.setHeight(ViewUtils.dpToPx(this, 20.0f));
                        monthTextView.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
                        tableRow.addView(monthTextView);
                        liden = league.getMonth();
                        // Stepping i back makes the next pass handle the same league again. By
                        // then liden matches its month, so that pass builds the league row under
                        // the new heading. Leagues in months 3, 3, 4 give the rows: 3月, A, B, 4月,
                        // C.
                        i--;
                    }
                    // Each pass adds exactly one row, either a heading or a league.
                    this.leagueTable.addView(tableRow);
                }
            }
        }
    }

    private void bindLeagueClick(RelativeLayout view, League league) {
        view.setOnClickListener(new RepositoryScheduleLaunchListener(this, league));
    }

    /**
     * Any message other than "100" hides the table and shows the no-data text.
     */
    @Override
    public void onMessage(String msg) {
        this.noDataText.setVisibility(View.GONE);
        if (msg.equals("100")) {
            this.leagueTable.setVisibility(View.VISIBLE);
            filterLeagues();
            return;
        }
        this.leagueTable.setVisibility(View.GONE);
        showNoData();
    }

    /**
     * Filters with the trimmed keyword in searchKeyText. A null or empty result shows no data;
     * otherwise the table is rebuilt. It then finds the position of the current season in the
     * season list so the dialog can mark it.
     */
    final void filterLeagues() {
        String keyword = this.searchKeyText.getText().toString().trim();
        List<League> leagues = this.leagueRepository.getLeagues();
        List<League> filtered = this.leagueSearcher.filterLeagues(leagues, keyword);
        if (filtered == null || filtered.size() <= 0) {
            this.leagueTable.setVisibility(View.GONE);
            showNoData();
        }
        else {
            showLeagues(filtered);
            this.leagueTable.setVisibility(View.VISIBLE);
            this.noDataText.setVisibility(View.GONE);
        }


        // If the current season is not in the list, selectedSeasonIndex keeps its old value. The
        // return only ends the search, since nothing follows it.
        List<String> seasons = this.leagueSearcher.getSelectedTeams();
        for (int i = 0; i < seasons.size(); i++) {
            if (seasons.get(i).equals(this.season)) {
                this.selectedSeasonIndex = i;
                return;
            }
        }
    }

    private void showLoadingView() {
        this.noDataText.setVisibility(View.VISIBLE);
        this.noDataText.setText(getResString(R.string.tvLoading));
    }

    private void showNoData() {
        this.noDataText.setVisibility(View.VISIBLE);
        this.noDataText.setText(getResString(R.string.tvNoData));
    }

    /**
     * Always forces a server reload, unlike the time-based choice in onCreate.
     */
    @Override
    public void onRefresh() {
        loadLeagues(true);
    }

    /**
     * Picking the season that is already selected only closes the dialog. Any other choice updates
     * the season and button text, then reloads from the cache rather than the server.
     */
    @Override // com.garvavio.mobile.score.widget.SimpleDialogBuilder.DialogItemClickListener
    public void onItemClick(TaggedDialog dialog, AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        if (position != this.selectedSeasonIndex) {
            this.selectedSeasonIndex = position;
            this.season = (String) this.leagueSearcher.getSelectedTeams().get(position);
            this.seasonButton.setText(this.season);
            loadLeagues(false);
        }
    }


}
