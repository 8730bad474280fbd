/*
 * Shows a football league's data screen with five views: points table, schedule, handicap,
 * over/under and top scorers. Setup reads the league and its seasons from the launching intent and
 * the league store, then asks the repository service for the selected view. The answer returns
 * through onItem, which parses the data source's text. The text uses "$$" between sections, "!"
 * between rows and "^" between fields, and is turned into list items. Dialog picks for round,
 * season or group and taps on match rows go through the callback methods. Each dialog pick changes
 * the shared request state (season, round, selectedTeamId) and then calls loadData again.
 */
package com.garvavio.mobile.score.activity.repository;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.ItemCallback;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.fenxi.DataParser;
import com.garvavio.mobile.score.fenxi.LeagueManager;
import com.garvavio.mobile.score.fenxi.RepositoryService;
import com.garvavio.mobile.score.model.Attribute;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The activity is its own loader callback (onItem), row callback (notifyObject) and dialog item
 * listener (onItemClick). Its fields hold the current request state and the most recently parsed
 * selectors.
 */
public class Zq_LeagueInfoActivity extends BaseActivity implements ObjectCallback, ItemCallback, SimpleDialogBuilder.DialogItemClickListener {

    // 選項卡 所有，上半場，主場，客場
    CheckedTextView totalTab, halfTab, homeTab, guestTab;
    // 積分榜、賽程、讓球、大小、射手榜按钮
    Button pointsButton, scheduleButton, handicapButton, overUnderButton, shooterButton, seasonButton;
    /**
     * Filter value sent with every load request. It starts at 0 and is changed only outside the
     * methods of this class.
     */
    int filter = 0;
    String leagueId;
    /**
     * Stays empty until bindViews takes the first listed season. It stays empty if the league has
     * no seasons.
     */
    String season = "";
    League league;
    /**
     * Position of the flagged entry in the most recently parsed selector list.
     */
    int selectedIndex;
    /**
     * A private copy of the league's season list. Dialog positions in onItemClick index into it.
     */
    List<String> seasons;
    TextView lastText, nextText, loadingText, seasonText;
    TextView leagueText, roundText;
    /**
     * Parallel arrays filled from the selector section of schedule or points data. A row with too
     * few fields leaves a null at its position.
     */
    String[] leagueCodes, leagueNames, leagueShortNames;
    LeagueManager leagueStore;
    RepositoryService dataLoader;
    DataParser dataSource;
    LinearLayout extendLine;
    ListView listView;

    /**
     * Divider that the schedule, handicap, over/under and scorer views show and that
     * showLoadingText hides.
     */
    View spanLine;
    LinearLayout rqTitleLine, dxTitleLine, ssbTitleLine, jfLine;
    /**
     * View id of the selected data button. It is both the request type sent to the loader and the
     * value a response's updateType must equal before it is drawn.
     */
    int selectedTabId = R.id.btn_league_points;
    String selectedTeamId = "";
    /**
     * round is 1-based and roundIndex is round - 1, which indexes rounds. A round of 0 leaves
     * roundIndex at -1, so no round label is set.
     */
    int round, roundIndex;
    int roundCount = 0;
    /**
     * Round labels rebuilt on each schedule parse, one for each round from 1 to roundCount.
     */
    List<String> rounds;
    int seasonIndex;
    /**
     * Shared listener objects that are built with this activity. One instance serves all four tab
     * views, and another serves all five data buttons.
     */
    View.OnClickListener tabClickListener = new TabClickListener(this);

    View.OnClickListener buttonClickListener = new ButtonClickListener(this);


    /**
     * Reapplies localized labels to four buttons and rebuilds the season label, so a language
     * change shows without reloading data.
     */
    @Override
    public void refreshLanguage() {
        seasonButton.setText(getResString(R.string.tvMatchSeason));
        pointsButton.setText(getResString(R.string.tabJF));
        scheduleButton.setText(getResString(R.string.tabSC));
        handicapButton.setText(getResString(R.string.tabRQ));
        updateSeasonText();
    }

    /**
     * requestWindowFeature must run before setContentView. bindViews must finish before loadData,
     * because it sets dataLoader, leagueId and season.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.repository_zq_league);
        bindViews();
        loadData();
    }

    /**
     * Hides every result view and shows the loading text, then requests the same view again with
     * the current state.
     */
    @Override
    public void onRefresh() {
        showLoadingText();
        loadData();
    }

    /**
     * Every request carries the full current state. round goes as text, so the default round 0 is
     * sent as "0".
     */
    final void loadData() {
        dataLoader.loadLeagueInfo(selectedTabId, filter, this, leagueId, season, round + "", selectedTeamId);
    }

    /**
     * Finds all views, resolves the league and its seasons, and then attaches the listeners. The
     * points button starts selected to match the initial selectedTabId.
     */
    private void bindViews() {
        seasonText = findViewById(R.id.txt_league_season);
        seasonButton = findViewById(R.id.btn_league_season);
        loadingText = findViewById(R.id.tv_repository_loading);
        listView = findViewById(R.id.listView_zq_repository);
        rqTitleLine = findViewById(R.id.line_title_rq);
        dxTitleLine = findViewById(R.id.line_title_daxiao);
        ssbTitleLine = findViewById(R.id.line_title_ssb);
        spanLine = findViewById(R.id.line_span);

        extendLine = findViewById(R.id.line_extend);
        roundText = findViewById(R.id.tv_round);
        lastText = findViewById(R.id.tv_last);
        nextText = findViewById(R.id.tv_next);
        leagueText = findViewById(R.id.tv_league);

        jfLine = findViewById(R.id.line_jf);
        totalTab = findViewById(R.id.tv_total);
        halfTab = findViewById(R.id.tv_half);
        homeTab = findViewById(R.id.tv_home);
        guestTab = findViewById(R.id.tv_guest);

        pointsButton = findViewById(R.id.btn_league_points);
        scheduleButton = findViewById(R.id.btn_league_schedule);
        handicapButton = findViewById(R.id.btn_league_rangqiu);
        overUnderButton = findViewById(R.id.btn_league_daxiao);
        shooterButton = findViewById(R.id.btn_league_shooter);

        selectedTabId = R.id.btn_league_points;
        pointsButton.setSelected(true);

        // The loader, its parsed data source and the league store all come from the application's
        // football repository. onItem reads results from the data source, not from its data
        // argument.
        dataLoader = ((ScoreApplication) getApplication()).getFootballRepo();
        dataSource = dataLoader.getRepository();
        leagueStore = dataLoader.getLeagueStore();
        leagueId = getIntent().getExtras().getString("leagueId");
        league = leagueStore.getLeague(leagueId);

        // A non-empty leagueName extra replaces the stored league with one built from the intent.
        // Its seasons come from the comma-separated "seasonlist" extra, so "A,B" gives seasons A
        // and B.
        String leagueName = getIntent().getExtras().getString("leagueName");
        if (leagueName != null && !leagueName.equals("")) {
            String leagueSeasons = getIntent().getExtras().getString("seasonlist");
            League league = new League(leagueId, leagueName, Arrays.asList(leagueSeasons.split(",")));
            this.league = league;
        }
        List<String> seasonsT;
        // Here league means the field, which is either the stored league or the one just built
        // from the intent. A missing league gives an empty season list instead of a null.
        if (league == null)
            seasonsT = new ArrayList<>();
        else
            seasonsT = league.getSeasons();
        seasons = new ArrayList<>();
        for (int i = 0; i < seasonsT.size(); i++) {
            seasons.add(seasonsT.get(i));
        }
        // The first season becomes the default. With seasons [A, B], the first request uses A.
        if (seasons.size() == 0)
            season = "";
        else
            season = seasons.get(0);
        updateSeasonText();
        bindButtonListeners();
        bindRoundListeners();
        bindSeasonListener();
        bindTabListeners();
    }

    /**
     * All four tabs share one listener instance.
     */
    private void bindTabListeners() {
        totalTab.setOnClickListener(tabClickListener);
        halfTab.setOnClickListener(tabClickListener);
        homeTab.setOnClickListener(tabClickListener);
        guestTab.setOnClickListener(tabClickListener);
    }

    /**
     * The season button is not in this group. bindSeasonListener gives it a separate listener.
     */
    private void bindButtonListeners() {
        overUnderButton.setOnClickListener(buttonClickListener);
        pointsButton.setOnClickListener(buttonClickListener);
        handicapButton.setOnClickListener(buttonClickListener);
        scheduleButton.setOnClickListener(buttonClickListener);
        shooterButton.setOnClickListener(buttonClickListener);
    }

    /**
     * Clears the selected state of the five data buttons. The season button and the tabs are left
     * unchanged.
     */
    final void clearButtonSelection() {
        overUnderButton.setSelected(false);
        pointsButton.setSelected(false);
        handicapButton.setSelected(false);
        scheduleButton.setSelected(false);
        shooterButton.setSelected(false);
    }

    /**
     * Label is the league name, two spaces, the season and the localized season suffix. With no
     * league, the name part is empty.
     */
    private void updateSeasonText() {
        seasonText.setText((league == null ? "" : league.getName())
                + "  " + season + getResString(R.string.tvMatchSeason));
    }

    /**
     * Hides every header, selector and list view and shows the loading message. Each onItem branch
     * then shows only the views its data needs, so nothing from the previous view stays on screen.
     */
    final void showLoadingText() {
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setText(getResString(R.string.refresher_loding));
        extendLine.setVisibility(View.GONE);
        roundText.setVisibility(View.GONE);
        lastText.setVisibility(View.GONE);
        nextText.setVisibility(View.GONE);
        leagueText.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        rqTitleLine.setVisibility(View.GONE);
        dxTitleLine.setVisibility(View.GONE);
        ssbTitleLine.setVisibility(View.GONE);
        spanLine.setVisibility(View.GONE);
        jfLine.setVisibility(View.GONE);
    }

    /**
     * The round label, previous and next controls each get their own listener instance.
     */
    private void bindRoundListeners() {
        roundText.setOnClickListener(new RoundClickListener(this));
        lastText.setOnClickListener(new LastRoundClickListener(this));
        nextText.setOnClickListener(new NextRoundClickListener(this));
    }

    private void bindSeasonListener() {
        seasonButton.setOnClickListener(new SeasonClickListener(this));
    }

    /**
     * Loader callback. It first closes the page state and hides the loading text, then draws only
     * a "100" result for the view still selected. A response for a view the user has since left is
     * dropped, so it cannot overwrite the current list.
     */
    @Override
    public void onItem(String id, int updateType, String data) {
        onPageClose();
        loadingText.setVisibility(View.GONE);

        // Every branch reads the same shared data string from the data source. It then shows that
        // view's header line before filling the list.
        if (id.equals("100") && updateType == selectedTabId) {
            String leagueDate = dataSource.getDate();
            if (selectedTabId == R.id.btn_league_points) {
                listView.setVisibility(View.VISIBLE);
                spanLine.setVisibility(View.GONE);
                jfLine.setVisibility(View.VISIBLE);
                bindPointsTable(leagueDate);
            } else if (selectedTabId == R.id.btn_league_schedule) {
                listView.setVisibility(View.VISIBLE);
                bindScheduleTable(leagueDate);
            } else if (selectedTabId == R.id.btn_league_rangqiu) {
                spanLine.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
                rqTitleLine.setVisibility(View.VISIBLE);
                bindHandicapTable(leagueDate);
            } else if (selectedTabId == R.id.btn_league_daxiao) {
                spanLine.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
                dxTitleLine.setVisibility(View.VISIBLE);
                bindOverUnderTable(leagueDate);
            } else if (selectedTabId == R.id.btn_league_shooter) {
                spanLine.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
                ssbTitleLine.setVisibility(View.VISIBLE);
                bindShooterTable(leagueDate);
            }
        } else if (id.equals("NO_DATA")) {
            loadingText.setText(getResString(R.string.tvNoData));
            loadingText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rows are split on "!" and fields on "^". A row with at least 9 fields becomes one scorer
     * item from its first 9 fields, and any extra fields are ignored.
     */
    private void bindShooterTable(String strData) {
        LinearLayout titleLineHead = ssbTitleLine.findViewById(R.id.line_zq_ssb_item);
        TextView rank = ssbTitleLine.findViewById(R.id.tv_repository_ssb_rank);
        TextView player = ssbTitleLine.findViewById(R.id.tv_repository_ssb_player);
        TextView team = ssbTitleLine.findViewById(R.id.tv_repository_ssb_team);
        TextView jing = ssbTitleLine.findViewById(R.id.tv_repository_ssb_jing);
        TextView homeJing = ssbTitleLine.findViewById(R.id.tv_repository_ssb_homejing);
        TextView guestJing = ssbTitleLine.findViewById(R.id.tv_repository_ssb_guestjing);

        rank.setText("排名");
        player.setText(getResString(R.string.zq_repo_qy));
        team.setText(getResString(R.string.zq_repo_qd));
        jing.setText(getResString(R.string.zq_repo_jingqiu));
        homeJing.setText(getResString(R.string.zq_repo_zhujing));
        guestJing.setText(getResString(R.string.zq_repo_kejing));

        CommonUtils.setBackgroundByTheme(titleLineHead, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
        List<ScorerRankItem> items = new ArrayList<>();
        // The -1 limit keeps empty trailing segments. A data string ending in "!" gives an empty
        // last row, which has only one field and is skipped.
        String[] objs = strData.split("\\!", -1);
        for (int i = 0; i < objs.length; i++) {
            String[] objs2 = objs[i].split("\\^", -1);
            if (objs2.length >= 9) {
                ScorerRankItem item = new ScorerRankItem(false, objs2[0], objs2[1],
                        objs2[2], objs2[3], objs2[4], objs2[5], objs2[6], objs2[7], objs2[8]);
                items.add(item);
            }
        }
        // Empty data or data with no complete row shows one placeholder item in place of an empty
        // list.
        if (items.size() == 0)
            items.add(new ScorerRankItem(true));
        ScorerRankAdapter adapter2 = new ScorerRankAdapter(items, this);
        listView.setAdapter(adapter2);
    }

    /**
     * Fills the over/under header labels, then builds one item for each row that has at least 11
     * "^" fields. If no row has enough fields, a placeholder item is shown.
     */
    private void bindOverUnderTable(String strData) {
        LinearLayout titleLineHead = dxTitleLine.findViewById(R.id.line_zq_dx_item);
        TextView teamT = dxTitleLine.findViewById(R.id.tv_repository_dx_team);
        TextView totalCount = dxTitleLine.findViewById(R.id.tv_repository_dx_totalcount);
        TextView daCount = dxTitleLine.findViewById(R.id.tv_repository_dx_dacount);
        TextView goCount = dxTitleLine.findViewById(R.id.tv_repository_dx_gocount);
        TextView xiaoCount = dxTitleLine.findViewById(R.id.tv_repository_dx_xiaocount);
        TextView da = dxTitleLine.findViewById(R.id.tv_repository_dx_da);
        TextView go = dxTitleLine.findViewById(R.id.tv_repository_dx_go);
        TextView xiao = dxTitleLine.findViewById(R.id.tv_repository_dx_xiao);
        teamT.setText(getResString(R.string.zq_repo_qd));
        totalCount.setText(getResString(R.string.zq_repo_sai));
        daCount.setText("大");
        goCount.setText("走");
        xiaoCount.setText("小");
        da.setText("大%");
        go.setText("走%");
        xiao.setText("小%");

        CommonUtils.setBackgroundByTheme(titleLineHead, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
        List<OverUnderItem> items = new ArrayList<>();
        String[] objs = strData.split("\\!", -1);
        for (int i = 0; i < objs.length; i++) {
            String[] objs2 = objs[i].split("\\^", -1);
            if (objs2.length >= 11) {
                OverUnderItem item = new OverUnderItem(false, objs2[0], objs2[1],
                        objs2[2], objs2[3], objs2[4], objs2[5], objs2[6], objs2[7], objs2[8], objs2[9], objs2[10]);
                items.add(item);
            }
        }
        if (items.size() == 0)
            items.add(new OverUnderItem(true));
        OverUnderAdapter adapter2 = new OverUnderAdapter(items, this);
        listView.setAdapter(adapter2);
    }

    /**
     * Fills the handicap header labels, then builds one record for each row that has at least 12
     * "^" fields. If no row has enough fields, a placeholder record is shown.
     */
    private void bindHandicapTable(String strData) {

        LinearLayout titleLineHead = rqTitleLine.findViewById(R.id.line_zq_rq_item);
        TextView teamT = rqTitleLine.findViewById(R.id.tv_repository_rq_team);

        TextView total = rqTitleLine.findViewById(R.id.tv_total);
        TextView win = rqTitleLine.findViewById(R.id.tv_win);
        TextView draw = rqTitleLine.findViewById(R.id.tv_draw);
        TextView lose = rqTitleLine.findViewById(R.id.tv_lose);
        TextView winRate = rqTitleLine.findViewById(R.id.tv_win_rate);
        TextView drawRate = rqTitleLine.findViewById(R.id.tv_draw_rate);
        TextView loseRate = rqTitleLine.findViewById(R.id.tv_lose_rate);
        teamT.setText(getResString(R.string.zq_repo_qd));
        total.setText(getResString(R.string.zq_repo_sai));
        win.setText("赢");
        draw.setText("走");
        lose.setText(getResString(R.string.zq_repo_lose_su));
        winRate.setText("赢%");
        drawRate.setText("走%");
        loseRate.setText(getResString(R.string.zq_repo_lose_su) + "%");

        CommonUtils.setBackgroundByTheme(titleLineHead, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
        List<MatchRecord> items = new ArrayList<>();
        String[] objs = strData.split("\\!", -1);
        for (int i = 0; i < objs.length; i++) {
            String[] objs2 = objs[i].split("\\^", -1);
            if (objs2.length >= 12) {
                MatchRecord item = new MatchRecord(false, objs2[0], objs2[1],
                        objs2[2], objs2[3], objs2[4], objs2[5], objs2[6], objs2[7], objs2[8], objs2[9], objs2[10], objs2[11]);
                items.add(item);
            }
        }
        if (items.size() == 0)
            items.add(new MatchRecord(true));
        HandicapAdapter adapter2 = new HandicapAdapter(items, this);
        listView.setAdapter(adapter2);
    }

    /**
     * Needs at least two "$$" sections: a round or selector section, then the match rows. With
     * fewer, nothing is changed and the list keeps its previous adapter.
     */
    private void bindScheduleTable(String strData) {
        String[] objs = strData.split("\\$\\$", -1);
        if (objs.length >= 2) {
            // A first section under 10 characters is read as "roundCount^round". For example,
            // "38^5" gives 38 rounds, round 5 and roundIndex 4, and a missing second field gives
            // round 0.
            if (objs[0].length() < 10) {
                leagueText.setVisibility(View.GONE);
                String[] objs2 = objs[0].split("\\^", -1);
                roundCount = CommonUtils.parseIntSafe(objs2[0]);
                round = objs2.length > 1 ? CommonUtils.parseIntSafe(objs2[1]) : 0;
                roundIndex = round - 1;
            } else {
                // A longer first section is a list of selector entries. Each entry that has at
                // least 7 fields supplies code, name and short name. An entry whose field 6 is 1
                // also supplies the round count (field 4) and the current round (field 5).
                String[] objs2 = objs[0].split("\\!", -1);
                extendLine.setVisibility(View.VISIBLE);
                spanLine.setVisibility(View.VISIBLE);
                leagueText.setVisibility(View.VISIBLE);
                leagueCodes = new String[objs2.length];
                leagueNames = new String[objs2.length];
                leagueShortNames = new String[objs2.length];
                for (int i = 0; i < objs2.length; i++) {
                    String[] isSelectS = objs2[i].split("\\^", -1);
                    if (isSelectS.length >= 7) {
                        boolean isB = CommonUtils.parseIntSafe(isSelectS[6]) == 1;
                        if (isB) {
                            roundCount = CommonUtils.parseIntSafe(isSelectS[4]);
                            round = CommonUtils.parseIntSafe(isSelectS[5]);
                            roundIndex = round - 1;

                            selectedIndex = i;
                            // Cantonese mode shows the short-name field and every other mode shows
                            // the name field. The same rule applies in bindPointsTable.
                            leagueText.setText(ClientSettings.isCantonese() ? isSelectS[2] : isSelectS[1]);
                        }
                        leagueCodes[i] = isSelectS[0];
                        leagueNames[i] = isSelectS[1];
                        leagueShortNames[i] = isSelectS[2];
                    }
                }
                // After a schedule parse the selector label opens a league choice. After a points
                // parse it opens a team choice instead.
                leagueText.setOnClickListener(new LeagueClickListener(this));
            }
            // With roundCount 38 this builds labels for rounds 1 to 38. The label is set only when
            // roundIndex falls inside that list.
            rounds = new ArrayList<String>();
            for (int i = 1; i <= roundCount; i++) {
                rounds.add("第" + i + getResString(R.string.fontL));
            }
            if (roundIndex >= 0 && rounds.size() > roundIndex)
                roundText.setText(rounds.get(roundIndex));

            // The round controls appear only when there is at least one round. Otherwise they stay
            // hidden as showLoadingText left them.
            if (roundCount > 0) {
                roundText.setVisibility(View.VISIBLE);
                lastText.setVisibility(View.VISIBLE);
                nextText.setVisibility(View.VISIBLE);
                extendLine.setVisibility(View.VISIBLE);
                spanLine.setVisibility(View.VISIBLE);
            }

            // A header row always comes first. Match rows need at least 14 fields.
            List<MatchRow> items = new ArrayList<>();
            MatchRow item = new MatchRow(true, "", "", "", "",
                    "", "", "", "", "", "", "", "", "", "");
            items.add(item);

            String[] objs2 = objs[1].split("\\!", -1);
            for (int i = 0; i < objs2.length; i++) {
                String[] objs3 = objs2[i].split("\\^", -1);
                if (objs3.length >= 14) {
                    // The last constructor argument is computed from field 13 together with fields
                    // 2 through 5.
                    String bgColor = CommonUtils.buildEventSummary(objs3[13], objs3[2], objs3[3], objs3[4], objs3[5]);

                    item = new MatchRow(false, objs3[0], objs3[1],
                            objs3[2], objs3[3], objs3[4], objs3[5],
                            objs3[6], objs3[7], objs3[8],
                            objs3[9], objs3[10], objs3[11], objs3[12], bgColor);
                    items.add(item);
                }
            }
            // A size of 1 means only the header was added, so a placeholder row follows it.
            if (items.size() == 1)
                items.add(new MatchRow(true));
            // This activity is passed twice to the adapter. Taps on match rows come back through
            // notifyObject.
            MatchAdapter adapter2 = new MatchAdapter(items, this, this);

            listView.setAdapter(adapter2);
        }
    }

    /**
     * Needs three "$$" sections: a team or group selector, a color legend and the table rows. With
     * fewer, it shows the no-data message on an otherwise emptied screen.
     */
    private void bindPointsTable(String strData) {
        String[] objs = strData.split("\\$\\$", -1);

        if (objs.length < 3) {
            showLoadingText();
            loadingText.setText(getResString(R.string.tvNoData));
            loadingText.setVisibility(View.VISIBLE);
            return;
        } else {
            // A blank selector section hides the selector label. Otherwise each entry with at
            // least 4 fields supplies code, name and short name. The entry whose field 3 is 1
            // becomes selectedTeamId for later requests and sets the label.
            if (objs[0].trim().equals("")) {
                leagueText.setVisibility(View.GONE);
            } else {
                String[] objs2 = objs[0].split("\\!", -1);
                extendLine.setVisibility(View.VISIBLE);
                spanLine.setVisibility(View.VISIBLE);
                leagueText.setVisibility(View.VISIBLE);
                leagueCodes = new String[objs2.length];
                leagueNames = new String[objs2.length];
                leagueShortNames = new String[objs2.length];

                for (int i = 0; i < objs2.length; i++) {
                    String[] isSelectS = objs2[i].split("\\^", -1);
                    if (isSelectS.length >= 4) {
                        leagueCodes[i] = isSelectS[0];
                        leagueNames[i] = isSelectS[1];
                        leagueShortNames[i] = isSelectS[2];
                        boolean isB = CommonUtils.parseIntSafe(isSelectS[3]) == 1;
                        if (isB) {
                            selectedTeamId = isSelectS[0];
                            selectedIndex = i;
                            leagueText.setText(ClientSettings.isCantonese() ? isSelectS[2] : isSelectS[1]);
                        }
                    }
                }
                leagueText.setOnClickListener(new TeamClickListener(this));
            }

            // Each legend entry with at least 4 fields becomes an attribute. Table rows refer to a
            // legend entry by its position in this list.
            List<Attribute> colorList2 = new ArrayList<>();
            if (!objs[1].trim().equals("")) {
                String[] objs2 = objs[1].split("\\!", -1);
                for (int i = 0; i < objs2.length; i++) {
                    String[] objs3 = objs2[i].split("\\^", -1);
                    if (objs3.length >= 4) {
                        Attribute attr = new Attribute(objs3[0], objs3[1], objs3[2], objs3[3]);
                        colorList2.add(attr);
                    }
                }
            }

            // Sort keys are built so that grouped rows follow their own group header. East rows
            // get keys of 1000 plus the rank field, and west rows get 2000 plus the rank field.
            boolean eastAdded = false, westAdded = false;
            int eastNum = 0, westNum = 0;
            List<RankItem> items = new ArrayList<>();
            String[] objs2 = objs[2].split("\\!", -1);
            for (int i = 0; i < objs2.length; i++) {
                String temp = "";
                String[] objs3 = objs2[i].split("\\^", -1);
                if (objs3.length >= 16) {
                    // Field 12 is an index into the legend. An index outside the legend, or a
                    // blank field, leaves the row with no legend value.
                    if (!objs3[12].trim().equals("")) {
                        int idx = CommonUtils.parseIntSafe(objs3[12]);
                        if (idx >= 0 && idx < colorList2.size()) {
                            Attribute colorObj = colorList2.get(idx);
                            temp = colorObj.getValue();
                        }
                    }

                    // East and west rows are ranked within their own group
                    int rank = CommonUtils.parseIntSafe(objs3[0]);
                    // For example, east rows with rank fields 3 and 7 get keys 1003 and 1007. They
                    // are shown as ranks 1 and 2 in the order they arrive. A row in neither group
                    // keeps its own rank and gets the shared key 1500.
                    int jig;
                    if (objs3[15].equals("1")) {
                        eastNum++;
                        jig = 1000 + CommonUtils.parseIntSafe(objs3[0]);
                        rank = eastNum;
                        eastAdded = true;
                    } else if (objs3[15].equals("2")) {
                        westNum++;
                        jig = 2000 + CommonUtils.parseIntSafe(objs3[0]);
                        rank = westNum;
                        westAdded = true;
                    } else {
                        jig = 1500;
                    }
                    RankItem item = new RankItem(jig, rank, objs3[1],
                            objs3[2], objs3[3], objs3[4], objs3[5], objs3[6], objs3[7], objs3[8], objs3[9], objs3[10], objs3[11],
                            temp, objs3[13], objs3[14], objs3[15]);
                    items.add(item);
                }
            }
            // Header keys 998 and 999 sit just below the east row keys, and 1998 and 1999 sit just
            // below the west row keys. A table with no groups gets only a spacer at 1499, just
            // before its rows at 1500.
            if (eastAdded) {
                RankItem item = new RankItem(1, "东部排名", 998);
                items.add(item);
                item = new RankItem(3, "", 999);
                items.add(item);
            }
            if (westAdded) {
                RankItem item = new RankItem(1, "西部排名", 1998);
                items.add(item);
                item = new RankItem(3, "", 1999);
                items.add(item);
            }
            if (!eastAdded && !westAdded) {
                RankItem item = new RankItem(3, "", 1499);
                items.add(item);
            }
            if (items.size() == 0) {
                RankItem item = new RankItem(1, "暂无数据", 0);
                items.add(item);
            } else if (colorList2.size() > 0) {
                String temp = "注：";
                for (int i = 0; i < colorList2.size(); i++) {
                    temp += HtmlColors.wrapWithHex(colorList2.get(i).getValue(), "█") + " " + colorList2.get(i).getPath();
                    if (i != colorList2.size() - 1)
                        temp += "，";
                }
                RankItem item = new RankItem(1, temp, 2999);
                items.add(item);
            }
            // Sorting uses RankItem's own ordering on the keys set above. The headers, rows and
            // note are added unsorted before this line.
            Collections.sort(items);
            RankingAdapter adapter2 = new RankingAdapter(items, this);
            listView.setAdapter(adapter2);
        }
    }

    /**
     * A dialog with an empty or null tag is left open and nothing happens. Otherwise the dialog
     * closes and its tag decides which part of the request state the chosen position replaces.
     */
    @Override
    public void onItemClick(TaggedDialog dialog, AdapterView<?> parent, View view, int position, long id) {
        String tag = dialog.getTag();
        if (tag == null || tag.equals(""))
            return;
        dialog.dismiss();
        // A round pick updates the label and makes round 1-based from the position (position 4
        // gives round 5). It reloads without the loading screen.
        if (tag.equals("tv_round")) {
            roundIndex = position;
            roundText.setText(rounds.get(roundIndex));
            round = roundIndex + 1;
            loadData();
        } else if (tag.equals("btn_league_season")) {
            showLoadingText();
            seasonIndex = position;
            season = seasons.get(seasonIndex);
            round = 0;
            selectedTeamId = "";
            updateSeasonText();
            loadData();
        } else if (tag.equals("tv_league")) {
            showLoadingText();
            selectedTeamId = leagueCodes[position];
            round = 0;
            loadData();
        }
    }

    /**
     * Match rows send the "to_fenxi_zq" type. The row becomes a match object with a parsed state
     * and team names in the current language, and that object is passed to the analysis screen.
     * Other types are ignored.
     */
    @Override
    public void notifyObject(Object obj, String type, String data) {
        if (type.equals("to_fenxi_zq")) {
            MatchRow item = (MatchRow) obj;
            Zq_Match m = new Zq_Match(item.getMatchId(), "", CommonUtils.parseIntSafe(item.getState()), item.getMatchTime(), "", ClientSettings.isCantonese() ? item.getHomeTeamTraditional() : item.getHomeTeam(),
                    ClientSettings.isCantonese() ? item.getGuestTeamTraditional() : item.getGuestTeam(), item.getScore(), item.getHalfScore());
            // to fenxi
            openZqAnalysis(m, "");
        }

    }


}
