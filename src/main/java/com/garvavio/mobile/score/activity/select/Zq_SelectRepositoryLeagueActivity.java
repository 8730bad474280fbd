/*
 * Shows football leagues as a one-column list of themed buttons, in one of two modes chosen by the
 * intent. With no "key" extra it lists the leagues grouped under countryId, titled with the
 * country name. With a key it shows the leagues that match that keyword. In either mode, when
 * nothing is found it shows the no-result text and hides the table. Each button opens league
 * information through RepositoryLeagueInfoListener.
 */
package com.garvavio.mobile.score.activity.select;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ViewUtils;
import com.garvavio.mobile.score.fenxi.DataParser;
import com.garvavio.mobile.score.fenxi.LeagueManager;
import com.garvavio.mobile.score.fenxi.RepositoryService;
import com.garvavio.mobile.score.model.League;

import java.util.List;

public class Zq_SelectRepositoryLeagueActivity extends BaseActivity {
    Bundle arguments;
    String countryId;
    String countryName;
    String key;
    TextView titleText;
    LeagueManager leagueRepository;
    TextView noResultText;
    DataParser leagueSearcher;
    private Button[] leagueButtons;
    private TableLayout leagueTable;
    /**
     * One column: showLeagueButtons puts each league in its own row.
     */
    private static int columnCount = 1;

    @Override // com.garvavio.mobile.score.common.BaseActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature id 1 is Window.FEATURE_NO_TITLE, and it is requested before setContentView as
        // Android requires.
        requestWindowFeature(1);
        setContentView(R.layout.repository_select_league);
        this.leagueTable = (TableLayout) findViewById(R.id.selectLeague_tableLayout);
        this.leagueTable.setStretchAllColumns(true);
        this.titleText = (TextView) findViewById(R.id.repository_select_league_title);
        this.noResultText = (TextView) findViewById(R.id.repository_search_no_result);
        // The extras must be present. countryId and countryName matter only when key is null.
        this.arguments = getIntent().getExtras();
       this.countryId = this.arguments.getString("countryId");
        this.countryName = this.arguments.getString("countryName");
        this.key = this.arguments.getString("key");
        this.leagueRepository = getLeagueRepository();
        this.leagueSearcher = getSearchRepository();
        loadLeagues();
    }

    @Override
    public void refreshLanguage() {
        this.noResultText.setText(getResString(R.string.tvNoSearchData));
    }

    /**
     * Reapplies the theme text colour each time the activity returns, so the buttons follow the
     * current theme. Null slots are skipped.
     */
    @Override // android.app.Activity
    public void onResume() {
        super.onResume();
        if (this.leagueButtons != null && this.leagueButtons.length > 0) {
            for (int i = 0; i < this.leagueButtons.length; i++) {
                if (this.leagueButtons[i] != null) {
                    CommonUtils.setTextColorByTheme((TextView) this.leagueButtons[i], R.drawable.selector_color_select_league, R.drawable.selector_color_select_league_skin_yj);
                }
            }
        }
    }


    /**
     * Both branches return once they have drawn buttons. Only the empty or null cases reach the
     * no-result lines at the end.
     */
    private void loadLeagues() {
        if (this.key == null) {
            this.titleText.setText(this.countryName + getResString(R.string.tvTitleSSZLK));
            List<League> leagueList = this.leagueRepository.getLeaguesByGroup(this.countryId);
            if (leagueList != null && leagueList.size() > 0) {
                showLeagueButtons(leagueList, columnCount);
                this.noResultText.setVisibility(View.GONE);
                return;
            }
        }
        else {
            this.titleText.setText(getResString(R.string.tvTitleSearchResult));
            List<League> leagueList = this.leagueRepository.getLeagues();
            List<League> filtered = this.leagueSearcher.filterLeagues(leagueList, this.key);
            if (filtered != null && filtered.size() > 0) {
                showLeagueButtons(filtered, columnCount);
                this.noResultText.setVisibility(View.GONE);
                return;
            }
        }
        // This is reached when the country group has no leagues or the search matched none.
        this.noResultText.setVisibility(View.VISIBLE);
        this.leagueTable.setVisibility(View.GONE);
    }

    /**
     * Adds one row per league. The perRowCount value is not read, so the layout stays at one
     * button per row.
     */
    private void showLeagueButtons(List<League> leagues, int perRowCount) {
        if (leagues != null) {
            int size = leagues.size();
            this.leagueButtons = new Button[size];
            for (int i = 0; i < size; i++) {
                TableRow tableRow = new TableRow(this);
                TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(-2, -2, 1.0f);
                layoutParams.width = 1;
                layoutParams.setMargins(5, 5, 5, 5);
                this.leagueTable.setLayoutParams(layoutParams);
                this.leagueButtons[i] = new Button(this);
                if (i >= size) {
                    this.leagueButtons[i].setLayoutParams(layoutParams);
                    tableRow.addView(this.leagueButtons[i]);
                    this.leagueButtons[i].setVisibility(View.INVISIBLE);
                }
                else {
                    League league = leagues.get(i);
                    // Gravity 16 is Gravity.CENTER_VERTICAL.
                    this.leagueButtons[i].setGravity(16);
                    this.leagueButtons[i].setText(league.getName());
                    this.leagueButtons[i].setLayoutParams(layoutParams);
                    this.leagueButtons[i].setSingleLine();
                    this.leagueButtons[i].setTextSize(14.0f);
                    CommonUtils.setTextColorByTheme((TextView) this.leagueButtons[i], R.drawable.selector_color_select_league, R.drawable.selector_color_select_league_skin_yj);
                    CommonUtils.setBackgroundByTheme((View) this.leagueButtons[i], R.drawable.repository_league_select_button, R.drawable.repository_league_select_button_skin_yj);
                    this.leagueButtons[i].setHeight(33);
                    tableRow.addView(this.leagueButtons[i]);
                    leagueTable.addView(tableRow);
                    bindLeagueClick(this.leagueButtons[i], league);
                }
            }
        }
    }

    /**
     * Each listener keeps its own League, so a click opens the league that belongs to that button.
     */
    private void bindLeagueClick(Button button, League league) {
        button.setOnClickListener(new RepositoryLeagueInfoListener(this, league));
    }



    /**
     * The football repository service comes from the application object. The two getters below
     * take the league store and the searcher from it.
     */
    private RepositoryService getAppRepository() {
        return ((ScoreApplication) getApplication()).getFootballRepo();
    }

    private LeagueManager getLeagueRepository() {
        return getAppRepository().getLeagueStore();
    }

    private DataParser getSearchRepository() {
        return getAppRepository().getRepository();
    }


    /**
     * Left empty: the list is built once in onCreate from the in-memory league store.
     */
    @Override
    public void onRefresh() {

    }


}
