/*
 * Shows past matches for one month-like date option from the app's odds repository, as football or
 * basketball depending on the app's client type, and lets the user narrow them by date, by league
 * and, for football only, by pankou. onCreate wires each button to a listener class, creates the
 * single adapter the sport needs, initialises the repository and loads the first date option.
 * loadMatches, onActivityResult and the date dialog's onItemClick each update the filter state
 * held in the shared matchManager. They then read its selected list, hand it to the active adapter
 * and switch between the list and the no-data message.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.select.SelectPanKouActivity;
import com.garvavio.mobile.score.adapter.LqRealtimeMatchAdapter;
import com.garvavio.mobile.score.adapter.ZqRealtimeMatchAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.ErrorCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.fenxi.MatchListStore;
import com.garvavio.mobile.score.fenxi.MatchStore;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;

import java.util.ArrayList;
import java.util.List;

public class BackViewActivity extends BaseActivity implements ErrorCallback, SimpleDialogBuilder.DialogItemClickListener
{
    ListView listView;
    RelativeLayout dateLine;
    TextView titleView;
    TextView loadingView;
    Button selectLeagueButton;
    Button selectPanKouButton;
    Button dateButton;
    Button selectAllButton;
    Button selectNullButton;
    Button deleteButton;
    ZqRealtimeMatchAdapter zqAdapter;
    LqRealtimeMatchAdapter lqAdapter;
    MatchListStore matchManager;
    /**
     * Only set when a date is picked in the dialog; the first load in onCreate passes dates.get(0)
     * directly and leaves this empty.
     */
    String selectedDate="";
    /**
     * Holds the position of the date last picked in the date dialog.
     */
    int selectedIndex = 0;
    /**
     * Request code that onActivityResult matches to read the returned league names.
     */
    int requestLeague = 1002;
    /**
     * Request code that onActivityResult matches to read the returned pankou names.
     */
    int requestPanKou = 1003;
    /**
     * Fixed in onCreate and decides which one of zqAdapter and lqAdapter is created; the other
     * stays null.
     */
    boolean isBasketball = false;
    /**
     * The live repository's selection, passed to the exclude step each time loadMatches runs.
     */
    MatchStore matchQuery;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.follow_backview);
        ScoreApplication app = (ScoreApplication)getApplication();
        this.matchManager = app.getOddsRepo();
        this.matchQuery = app.getLiveRepo().getSelection();
        // client type 2 is basketball, 1 is football
        this.isBasketball = ScoreApplication.clientType == 2;

        titleView = (TextView)findViewById(R.id.tv_title);
        dateLine = (RelativeLayout)findViewById(R.id.line_date);
        dateButton = (Button)findViewById(R.id.btn_date);
        selectAllButton = (Button)findViewById(R.id.btn_select_all);
        selectNullButton = (Button)findViewById(R.id.btn_select_null);
        deleteButton = (Button)findViewById(R.id.btn_delete);

        selectLeagueButton = (Button)findViewById(R.id.btn_select_league);
        selectLeagueButton.setOnClickListener(new BackViewLeagueClickListener(this));

        selectPanKouButton = (Button)findViewById(R.id.btn_select_pankou);
        // Pankou filtering applies only to football, so the button is shown only for client type
        // 1.
        selectPanKouButton.setVisibility(ScoreApplication.clientType == 1
                ? View.VISIBLE : View.GONE);
        selectPanKouButton.setOnClickListener(new BackViewPanKouClickListener(this));

        selectAllButton.setOnClickListener(new BackViewSelectAllClickListener(this));
        selectNullButton.setOnClickListener(new BackViewSelectNoneClickListener(this));
        deleteButton.setOnClickListener(new BackViewDeleteClickListener(this));

        loadingView = (TextView)findViewById(R.id.tv_loading);

        listView = (ListView)findViewById(R.id.listView1);
        listView.setOnItemClickListener(new BackViewItemClickListener(this));

        // Only the adapter for the current sport is created, so later code reaches each adapter
        // only on its own sport's branch.
        if (isBasketball)
        {
            this.lqAdapter = new LqRealtimeMatchAdapter(new ArrayList<Lq_Match>(), this, this, null);
            listView.setAdapter(this.lqAdapter);
        }
        else
        {
            this.zqAdapter = new ZqRealtimeMatchAdapter(new ArrayList<Zq_Match>(), this, this, true, null);
            listView.setAdapter(this.zqAdapter);
        }

        // The repositories are initialised before the date options are read, since the first date
        // drives the initial load.
        this.matchManager.initRepos();
        List<String> dates = this.matchManager.getDateOptions();

        // The date picker is bound only when options exist; with none, showNoData(false) also
        // hides the date row because there is nothing to choose.
        if (dates.size() > 0)
        {
            bindDateClick();
            dateButton.setText(dates.get(0));
            loadMatches(dates.get(0));
        }
        else
        {
            showNoData(false);
        }
    }
    
    /**
     * Switches from the loading or no-data message to the date row and the match list.
     */
    final void showList()
    {
        this.loadingView.setVisibility(View.GONE);
        this.dateLine.setVisibility(View.VISIBLE);
        this.listView.setVisibility(View.VISIBLE);
    }
    
    /**
     * With hasDates true the date row stays visible so another date can still be picked; with
     * false only the message is shown.
     */
    void showNoData(boolean hasDates)
    {
        loadingView.setText(getResString(R.string.tvNoData));
        this.loadingView.setVisibility(View.VISIBLE);
        if (hasDates)
        {
            this.dateLine.setVisibility(View.VISIBLE);
        }
        else
        {
            this.dateLine.setVisibility(View.GONE);
        }
        this.listView.setVisibility(View.GONE);
    }

    private void bindDateClick()
    {
        dateButton.setOnClickListener(new BackViewDateClickListener(this));
    }

    /**
     * The parameter shadows the selectedDate field, which this method does not update.
     */
    private void loadMatches(String selectedDate)
    {
        if (this.isBasketball)
        {
            // Basketball order: load the date's matches, exclude matchQuery, feed the filtered
            // list into the selection, collect leagues, then read the selected list.
            this.matchManager.loadBasketballByMonth(selectedDate);
            this.matchManager.excludeBasketball(this.matchQuery);
            this.matchManager.getSelection().loadLqMatches(this.matchManager.getBasketballFiltered());
            this.matchManager.collectBasketballLeagues();

            List<Lq_Match> curLqMatches = this.matchManager.getBasketballSelected();

            // The adapter list is replaced only when matches exist; on an empty result the adapter
            // keeps its previous list while the list view is hidden.
            if (curLqMatches.size() > 0)
            {
                this.lqAdapter.ˆ = curLqMatches;
                this.lqAdapter.notifyDataSetChanged();
                showList();
            }
            else showNoData(true);
        }
        else
        {
            // Football adds group building and round collection before the filtered matches go
            // into the selection, so round names exist for the pankou filter.
            this.matchManager.loadFootballByMonth(selectedDate);
            this.matchManager.excludeFootball(matchQuery);
            this.matchManager.buildGroups();
            this.matchManager.collectFootballRounds();
            this.matchManager.getSelection().loadZqMatches(this.matchManager.getFootballFiltered());
            this.matchManager.collectFootballLeagues();

            List<Zq_Match> curZqMatches = this.matchManager.getFootballSelected();
            if (curZqMatches.size() > 0)
            {
                this.zqAdapter.ˆ = curZqMatches;
                this.zqAdapter.notifyDataSetChanged();
                showList();
            }
            else showNoData(true);
        }
    }

    @Override
    public void refreshLanguage()
    {
        titleView.setText(getResString(R.string.title_backview));
        selectLeagueButton.setText(getResString(R.string.btnLeagueType));
        selectAllButton.setText(getResString(R.string.btnSelectAll));
        selectNullButton.setText(getResString(R.string.btnSelectNothing));
        deleteButton.setText(getResString(R.string.delete_selected));
    }

    // Toggles the flag of every match with the given id
    @Override
    public void onError(String matchId)
    {
        // Branches on clientType rather than isBasketball; any other client type changes nothing.
        // Each match whose id equals matchId is flipped, so duplicates are all toggled, and the
        // adapter is not notified here.
        if (ScoreApplication.clientType == 1)
        {
            List<Zq_Match> curZqMatches = this.matchManager.getFootballSelected();
            Zq_Match match;
            for (int i = 0; i < curZqMatches.size(); i++)
            {
                match = curZqMatches.get(i);
                if (match.matchId.equals(matchId)) match.isFollowed = !match.isFollowed;
            }
        }
        else if (ScoreApplication.clientType == 2)
        {
            List<Lq_Match> curLqMatches = this.matchManager.getBasketballSelected();
            Lq_Match match;
            for (int i = 0; i < curLqMatches.size(); i++)
            {
                match = curLqMatches.get(i);
                if (match.matchId.equals(matchId)) match.isChecked = !match.isChecked;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestLeague)
        {
            // A null result intent leaves the current list untouched.
            if (data == null) return;
            ArrayList<String> inputs = data.getStringArrayListExtra("Key_Selected_League");
            if (inputs != null)
            {
                List<String> desList = inputs;
                List<Zq_Match> curZqMatches;
                List<Lq_Match> curLqMatches;
                if (isBasketball)
                {
                    // Unlike loadMatches, this branch assigns the adapter list even when it is
                    // empty, so an empty league choice clears the shown rows.
                    this.matchManager.setLeagueNames(desList);
                    this.matchManager.refreshBasketballSelection();
                    curLqMatches = this.matchManager.getBasketballSelected();
                    this.lqAdapter.ˆ = curLqMatches;
                    this.lqAdapter.notifyDataSetChanged();
                    if (curLqMatches.size() > 0) showList();
                    else showNoData(true);
                }
                else
                {
                    // Rounds are collected again before the league names are applied and the
                    // football selection is refreshed.
                    this.matchManager.collectFootballRounds();
                    this.matchManager.setLeagueNames(desList);
                    this.matchManager.refreshFootballSelection();
                    curZqMatches = this.matchManager.getFootballSelected();
                    this.zqAdapter.ˆ = curZqMatches;
                    this.zqAdapter.notifyDataSetChanged();
                    if (curZqMatches.size() > 0) showList();
                    else showNoData(true);
                }
            }
        }
        else if (requestCode == requestPanKou)
        {
            if (data == null) return;
            ArrayList<String> inputs = data.getStringArrayListExtra(SelectPanKouActivity.SELECTED_PANKOU_KEY);
            if (inputs != null)
            {
                // Only the football adapter is used here, matching the pankou button being shown
                // only for client type 1.
                this.matchManager.setRoundNames(inputs);
                this.matchManager.refreshFootballSelection();
                List<Zq_Match> curZqMatches = this.matchManager.getFootballSelected();
                this.zqAdapter.ˆ = curZqMatches;
                this.zqAdapter.notifyDataSetChanged();
                if (curZqMatches.size() > 0) showList();
                else showNoData(true);
            }
        }
    }

    @Override
    public void onItemClick(TaggedDialog dialog, AdapterView<?> parent, View view, int position, long id)
    {
        // Example: picking position 2 reloads with the third entry of getDateOptions(), which is
        // re-read here rather than cached.
        dialog.dismiss();
        selectedIndex = position;
        List<String> dates = this.matchManager.getDateOptions();
        selectedDate = dates.get(position);
        dateButton.setText(dates.get(position));
        loadMatches(selectedDate);
    }
}
