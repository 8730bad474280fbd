/*
 * Shows the football league library: six continent buttons, a search box, a grid of countries and
 * a grid of favourite leagues, four buttons per row. onCreate wires the views and may call
 * loadData, which asks the repository service to load. The load is forced when the cache is older
 * than two days or the configured db version has changed. The service answers through onMessage,
 * which fills the grids via showLeagues and saves the version. refreshLanguage and onRefresh also
 * reload, and account or session changes rerun requestRepositoryData.
 */
package com.garvavio.mobile.score.activity.main;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.constants.Continent;
import com.garvavio.mobile.score.callback.MessageCallback;
import com.garvavio.mobile.score.model.Country;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.model.json.Json_Config;

import java.util.Date;
import java.util.List;

/**
 * 联赛库Activity
 *
 */
public class Zq_RepositoryActivity extends BaseActivity implements MessageCallback {
    // region 字段声明
    Button btnInternation;
    /**
     * Only the international, Europe and Asia buttons are kept as fields, because refreshLanguage
     * relabels just these three; the other continent buttons are reached through findViewById.
     */
    Button btnEurope;
    Button rbYJ;
    TextView noDataView;
    EditText searchInput;
    Button searchButton;
    TableLayout allTable;
    /**
     * Country buttons in row-major order, sized rows×4 so the last row is padded with invisible
     * placeholders; the array is rebuilt on every showLeagues call.
     */
    Button[] allButtons;
    TableLayout hotTable;
    /**
     * Favourite-league buttons laid out the same way; a slot whose league id is not found in the
     * league store stays null.
     */
    Button[] hotButtons;
    TextView hotTitle;
    TextView titleView;
    Button focusButton;
    /**
     * Football repository service taken from the application; loadData hands it this activity, and
     * its replies are handled in onMessage.
     */
    com.garvavio.mobile.score.fenxi.RepositoryService leagueManager;
    /**
     * The service's data, read for the current continent, the filtered country list and the
     * favourite league ids.
     */
    com.garvavio.mobile.score.fenxi.DataParser repositoryModel;

    /**
     * Two days in milliseconds: 2×24×60×60×1000 = 172,800,000, which still fits in an int before
     * being widened to long.
     */
    long CacheExpireMillis = 2 * 24 * 60 * 60 * 1000;
    /**
     * Read once when the activity object is built; its cacheConfig.db_zq is the version that
     * loadData compares and onMessage saves.
     */
    Json_Config jsonConfig = getAppConfig();
    /**
     * Preference key that stores the db_zq version of the last successful load.
     */
    String dbVersionKey = "key_version_db_zq";

    // endregion

    static void access$3600(Zq_RepositoryActivity activity, List list) {
        // Package-level entry point that redraws both grids from a given country list.
        activity.showLeagues(list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.repository);
        leagueManager = ((ScoreApplication) getApplication()).getFootballRepo();
        // Taken right after the service, so that updateRegionSelection below can read its
        // continent.
        repositoryModel = leagueManager.getRepository();

        // 初始化洲际按钮
        btnInternation = (Button) findViewById(R.id.button_internation);
        btnEurope = (Button) findViewById(R.id.button_europe);
        rbYJ = (Button) findViewById(R.id.button_asia);

        // 绑定六大洲点击事件
        bindRegionButton(R.id.button_internation, Continent.INTERNATION);
        // Each region button gets a listener bound to its Continent, and
        // RepositoryRegionClickListener handles the click.
        bindRegionButton(R.id.button_europe, Continent.EUROPE);
        bindRegionButton(R.id.button_america, Continent.AMERICA);
        bindRegionButton(R.id.button_asia, Continent.ASIA);
        bindRegionButton(R.id.button_africa, Continent.AFRICA);
        bindRegionButton(R.id.button_oceania, Continent.OCEANIA);

        // 设置初始选中状态
        updateRegionSelection();

        searchButton = (Button) findViewById(R.id.btn_search);
        searchInput = (EditText) findViewById(R.id.txt_search_key);
        noDataView = (TextView) findViewById(R.id.tv_nodata);
        titleView = (TextView) findViewById(R.id.tvTitleRepository);
        hotTitle = (TextView) findViewById(R.id.tv_hot);
        // Stays hidden until onMessage reports NO_DATA.
        noDataView.setVisibility(View.GONE);
        focusButton = (Button) findViewById(R.id.btn_focus);
        // Must run after searchButton is looked up, because setupSearch attaches its listener to
        // that button.
        setupSearch();

        //显示联赛
        allTable = (TableLayout) findViewById(R.id.table_all);
        allTable.setStretchAllColumns(true);
        hotTable = (TableLayout) findViewById(R.id.table_hot);
        hotTable.setStretchAllColumns(true);

        // 判断数据库是否过期
        boolean forceReload = new Date().getTime()
                - ScoreApplication.getSharedLong(this, "ShareKey_DBLastLoad_ZQ", 0L) > CacheExpireMillis;

        // loadData runs here only when lastLanguage equals ScoreApplication.errorCount, passing
        // the two-day expiry flag computed just above; otherwise onCreate starts no load.
        if (lastLanguage == ScoreApplication.errorCount) {
            loadData(forceReload);
        }

        // Runs whether or not a load was started above.
        requestRepositoryData();
    }

    private void requestRepositoryData() {
        // Only calls showAdLine with fixed arguments; onAccountChanged and onSessionChanged call
        // this again.
        showAdLine(9, 2);
    }

    @Override
    public void onAccountChanged() {
        requestRepositoryData();
    }

    public void onResume() {
        super.onResume();
        // Moves focus onto focusButton each time the screen resumes, so the search field does not
        // keep focus.
        if (focusButton != null) {
            focusButton.setFocusable(true);
            focusButton.setFocusableInTouchMode(true);
            focusButton.requestFocus();
        }
    }


    @Override
    public void refreshLanguage() {

        // Relabels the fixed texts in the current language, then reloads so the grids are rebuilt
        // as well.
        noDataView.setText(getResString(R.string.tvNoData));
        titleView.setText(getResString(R.string.repository));
        // 洲际按钮
        btnInternation.setText(getResString(R.string.tabGJ));
        btnEurope.setText(getResString(R.string.tabOJ));
        rbYJ.setText(getResString(R.string.tabYJ));

        // Same two-day expiry test as onCreate: with no stored timestamp, the default 0 makes the
        // age huge and the reload is forced.
        boolean flag = new java.util.Date().getTime()
                - ScoreApplication.getSharedLong(this, "ShareKey_DBLastLoad_ZQ", 0L) > CacheExpireMillis;
        loadData(flag);
    }

    private void loadData(boolean needReloadDb) {
        // onMessage follows this with onPageClose once the service replies.
        showLoading();
        int currentVersion = ScoreApplication.getSharedInt(this, dbVersionKey, 0);
        // A db_zq of 0 never forces a reload; any other value forces one when it differs from the
        // stored version. Example: config 5 and stored 3 forces a reload, while config 5 and
        // stored 5 leaves the decision to the expiry flag.
        boolean forceReload = needReloadDb || !(jsonConfig.cacheConfig.db_zq == 0
                || jsonConfig.cacheConfig.db_zq == currentVersion);

        // The activity is passed as both arguments, and the outcome comes back through onMessage.
        leagueManager.loadRepository(this, this, forceReload);
    }

    @Override
    public void onMessage(String type) {

        // "100" marks a successful load and "NO_DATA" shows the empty view; any other type only
        // closes the loading page.
        if (type.equals("100")) {
            noDataView.setVisibility(View.GONE);
            allTable.setVisibility(View.VISIBLE);
            hotTable.setVisibility(View.VISIBLE);
            showLeagues(repositoryModel.getFilteredLeagues());
            // Saving the config version stops the next loadData from forcing a reload for the same
            // version; the save happens only after the grids are drawn.
            ScoreApplication.putSharedInt(this, dbVersionKey,
                    jsonConfig.cacheConfig.db_zq);
        } else if (type.equals("NO_DATA")) {
            noDataView.setVisibility(View.VISIBLE);
            allTable.setVisibility(View.GONE);
            hotTable.setVisibility(View.GONE);
        }
        // Runs for every message type, so each reply closes the page.
        onPageClose();
    }

    private void showLeagues(List<Country> leagues) {

        onPageClose();
        // A null or empty list leaves both grids as they were.
        if (leagues != null && leagues.size() != 0) {
            int margin = CommonUtils.dpToPx(this, 2);
            // One shared params object: width 0 with weight 1 splits each row into four equal
            // columns, each with 2 dp margins.
            TableRow.LayoutParams lp = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f);
            lp.setMargins(margin, margin, margin, margin);
            int count = leagues.size();
            // Ceiling division: 10 countries give 10/4 = 2 plus 1 for the remainder, so 3 rows and
            // 12 slots, and slots 10 and 11 become placeholders.
            int row = count / 4;
            if (count % 4 != 0) row++;
            allButtons = new Button[row * 4];
            // Cleared first so that repeated loads replace the grid instead of appending rows.
            allTable.removeAllViewsInLayout();
            for (int i = 0; i < row; i++) {

                TableRow tr = new TableRow(this);

                for (int j = 0; j < 4; j++) {
                    int n = i * 4 + j;
                    // Placeholders are INVISIBLE rather than GONE, so they keep their column space
                    // and the real buttons in the last row stay the same width.
                    if (n >= count) {
                        allButtons[n] = new Button(this);
                        allButtons[n].setLayoutParams(lp);
                        allButtons[n].setVisibility(View.INVISIBLE);
                        tr.addView(allButtons[n]);
                    } else {
                        Country l = leagues.get(n);
                        allButtons[n] = createLeagueButton(l.getCountryName());
                        allButtons[n].setLayoutParams(lp);
                        tr.addView(allButtons[n]);
                        // Each country button opens the league list for that country.
                        bindCountryButton(allButtons[n], l.getCountryId(), l.getCountryName());
                    }
                }
                allTable.addView(tr);
            }

            // The favourites grid uses the same ceiling division over the favourite league ids.
            int count2 = repositoryModel.favorites.size();
            row = count2 / 4;
            if (count2 % 4 != 0) row++;

            hotButtons = new Button[row * 4];
            hotTable.removeAllViewsInLayout();
            for (int i = 0; i < row; i++) {
                TableRow tr = new TableRow(this);
                for (int j = 0; j < 4; j++) {
                    int n = i * 4 + j;
                    if (n >= count2) {
                        hotButtons[n] = new Button(this);
                        hotButtons[n].setLayoutParams(lp);
                        hotButtons[n].setVisibility(View.INVISIBLE);
                        tr.addView(hotButtons[n]);
                    } else {
                        // Favourite ids are resolved through the league store; an id with no
                        // league adds no view, so that row gets fewer cells and its slot stays
                        // null.
                        League l = leagueManager.getLeagueStore().getLeague(repositoryModel.favorites.get(n));
                        if (l != null) {
                            hotButtons[n] = createLeagueButton(l.getName());
                            hotButtons[n].setLayoutParams(lp);
                            tr.addView(hotButtons[n]);
                            bindLeagueButton(hotButtons[n], l);
                        }
                    }
                }
                hotTable.addView(tr);
            }
            // The heading appears once any favourite row exists; nothing in this method hides it
            // again.
            if (hotTable.getChildCount() > 0) {
                hotTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    private Button createLeagueButton(String title) {
        Button mbtn = new Button(this);
        mbtn.setText(title);
        // Single line, 12 sp text and a 38 dp height give grid cells a uniform size, while colours
        // and background follow the current theme.
        mbtn.setSingleLine();
        mbtn.setTextSize(12);
        mbtn.setHeight(CommonUtils.dpToPx(this, 38));
        CommonUtils.setTextColorByTheme(mbtn, R.drawable.selector_color_select_league, R.drawable.selector_color_select_league_skin_yj);
        CommonUtils.setBackgroundByTheme(mbtn, R.drawable.selector_bg_select_league, R.drawable.selector_bg_button_skin_yj);
        return mbtn;
    }

    private void setupSearch() {

        searchButton.setOnClickListener(new RepositorySearchClickListener2(this));
    }

    /**
     * 绑定洲际按钮点击事件 - 封装方法
     */
    private void bindRegionButton(int viewId, final Continent continent) {
        Button btn = (Button) findViewById(viewId);
        btn.setOnClickListener(new RepositoryRegionClickListener(this, continent));
    }

    private void bindLeagueButton(Button btn, final League league) {
        btn.setOnClickListener(new RepositoryLeagueInfoClickListener(this, league));
    }

    private void bindCountryButton(Button btn, final String countryId, final String countryName) {
        btn.setOnClickListener(new RepositoryCountryClickListener2(this, countryId, countryName));
    }

    final void updateRegionSelection() {
        // Highlights the button for the service's current continent and clears the other five; a
        // continent that matches none of the cases falls back to Europe.
        Continent currentContinent = repositoryModel.getContinent();

        // 将Continent枚举映射到按钮ID
        int selectedButtonId;
        switch (currentContinent) {
            case INTERNATION:
                selectedButtonId = R.id.button_internation;
                break;
            case EUROPE:
                selectedButtonId = R.id.button_europe;
                break;
            case AMERICA:
                selectedButtonId = R.id.button_america;
                break;
            case ASIA:
                selectedButtonId = R.id.button_asia;
                break;
            case AFRICA:
                selectedButtonId = R.id.button_africa;
                break;
            case OCEANIA:
                selectedButtonId = R.id.button_oceania;
                break;
            default:
                selectedButtonId = R.id.button_europe;
                break;
        }

        // 更新六个按钮的选中状态
        int[] buttonIds = new int[]{
                R.id.button_internation,
                R.id.button_europe,
                R.id.button_america,
                R.id.button_asia,
                R.id.button_africa,
                R.id.button_oceania
        };

        // Exactly one of the six buttons ends up selected, because selectedButtonId is always one
        // of these ids.
        for (int id : buttonIds) {
            Button btn = (Button) findViewById(id);
            if (id == selectedButtonId) {
                btn.setSelected(true);
            } else {
                btn.setSelected(false);
            }
        }
    }
    @Override
    public void onRefresh() {
        // A user refresh always forces a reload, bypassing both the expiry check and the version
        // check.
        loadData(true);
    }

    @Override
    public void onSessionChanged(com.garvavio.mobile.score.event.SessionManager.SessionListener.SessionEvent event) {
        super.onSessionChanged(event);
        // The base handling runs first, then the ad line request is repeated for the new session.
        requestRepositoryData();

    }
}
