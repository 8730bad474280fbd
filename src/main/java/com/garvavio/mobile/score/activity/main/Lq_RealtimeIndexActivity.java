/*
 * Shows a list of matches with their current odds, one expandable group per match, for a chosen
 * day and set of leagues. The loader, match store, league store and company store all come from
 * the application's loader, so filter state set here is shared with it. Calls to `loadOdds` finish
 * in `onFlag`. On success that callback applies the league selection, filters the store into
 * `matchOddsMap`, and rebuilds `matchGroups` in sorted order for the adapter. The filter screen,
 * the date dialog and two timers (`onCount`) all lead back to `loadOdds` or to local refiltering.
 */
package com.garvavio.mobile.score.activity.main;

import android.app.AlarmManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.CountCallback;
import com.garvavio.mobile.score.callback.FlagCallback;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.callback.SourceCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.DateUtil;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.adapter.RealtimeIndexOddsListAdapter;
import com.garvavio.mobile.score.constants.OddsType;
import com.garvavio.mobile.score.event.SessionManager;
import com.garvavio.mobile.score.fenxi.CompanyManager;
import com.garvavio.mobile.score.fenxi.LeagueManager;
import com.garvavio.mobile.score.fenxi.MatchStore2;
import com.garvavio.mobile.score.fenxi.OddsLoader;
import com.garvavio.mobile.score.model.CacheEntry;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.MatchOdds;
import com.garvavio.mobile.score.model.OddsRecord;
import com.garvavio.mobile.score.network.NetworkErrorCodes;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class Lq_RealtimeIndexActivity extends BaseActivity implements CountCallback, ObjectCallback, FlagCallback, SourceCallback, SimpleDialogBuilder.DialogItemClickListener {
    /**
     * The same pattern builds `dateList` and formats today in `onItemClick`, so the equality check
     * there only works while both use it.
     */
    static String datePattern = "yyyy-MM-dd";
    TextView titleView;
    TextView msgView;
    OddsLoader oddsRequester;
    MatchStore2 matchStore;
    LeagueManager leagueStore;
    CompanyManager companyStore;
    ExpandableListView oddsListView;
    /**
     * The adapter holds this exact list instance, so `rebuildGroups` refills it in place;
     * assigning a new list would leave the adapter showing stale data.
     */
    List<MatchOdds> matchGroups;
    Button filterLeagueButton;
    Button lookbackButton;
    Button companyTypeButton;
    RealtimeIndexOddsListAdapter oddsAdapter;
    /**
     * Filled once by `getDateList` and then read by dialog position in `onItemClick`, so index 0
     * is always today.
     */
    List<String> dateList = new ArrayList<>();
    int selectedDateIndex = 0;
    String selectedDate = "";
    /**
     * Replaced as a whole on each `applyOdds` with the store's filtered result, and only read
     * through `sortedEntries`.
     */
    Map<Lq_Match, OddsRecord> matchOddsMap = new HashMap<>();
    List<League> leagues = new ArrayList<>();
    /**
     * League keys chosen on the filter screen. When non-empty they replace the full league list as
     * the selection after every successful load.
     */
    List<String> selectedLeagueIds = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bb_realindex);
        // The stores are taken from the loader rather than created here, so selections made on
        // them affect what the loader's data filters to.
        oddsRequester = ((ScoreApplication) getApplication()).getMatchRepo();
        matchStore = oddsRequester.getOddsData();
        leagueStore = oddsRequester.getOddsParser();
        companyStore = oddsRequester.getOddsCache();
        filterLeagueButton = (Button) findViewById(R.id.button_filter_league);
        lookbackButton = (Button) findViewById(R.id.button_lookback);
        companyTypeButton = (Button) findViewById(R.id.button_filter_company_type);
        // The saved level is turned into a category before the first request, so that request
        // already uses it. The default 0 applies when nothing is saved.
        int level = ScoreApplication.getSharedInt(this, "ShareKey_ClientSet_Lq_Index_Level", 0);
        matchStore.setCategory(matchStore.parseCategory(level));
        bindLeagueButton();
        bindLookbackButton();
        bindCompanyTypeButton();
        initListView();
        msgView = (TextView) findViewById(R.id.tv_msg);
        titleView = (TextView) findViewById(R.id.tvTitleOddsIndex);
        // `msgView` and `titleView` are looked up above because the load's callbacks and
        // `refreshLanguage` write to them.
        if (lastLanguage == ScoreApplication.errorCount)
            loadOdds(false);
        initAds();
        // Tag 1 fires every 10 × 1000 = 10000 ms for a quiet refresh, and tag 2 every fifteen
        // minutes for a full reload. The tags are told apart in `onCount`.
        addCacheEntry(new CacheEntry(1, "刷新赔率", 10 * 1000, this));
        addCacheEntry(new CacheEntry(2, "刷新列表", AlarmManager.INTERVAL_FIFTEEN_MINUTES,this));
    }

    @Override
    public void onAccountChanged()
    {
        initAds();
    }

    private void initAds() {
        showAdLine(9, 4);
        showSecondAdLine(22, 1);
    }

    @Override
    public void refreshLanguage() {
        titleView.setText(getResString(R.string.tvTitleOddsIndex));
        filterLeagueButton.setText(getResString(R.string.btnLeagueType));
        loadOdds(false);
    }

    private void initListView() {
        oddsListView = (ExpandableListView) findViewById(R.id.oddslist);
        matchGroups = new ArrayList<>();
        // The adapter reads `matchGroups` directly, so a notify after each rebuild is enough to
        // show new data.
        oddsAdapter = new RealtimeIndexOddsListAdapter(this, this, matchGroups, this);
        oddsListView.setAdapter(oddsAdapter);
        oddsListView.setOnGroupClickListener(new DisabledGroupClickListener(this));
        oddsListView.setFastScrollEnabled(true);
        oddsListView.setDividerHeight(0);
    }

    /**
     * Decides from `matchGroups` alone, so it must run after `rebuildGroups` to reflect the latest
     * load.
     */
    private void updateEmptyView() {
        if (matchGroups.size() > 0) {
            oddsListView.setVisibility(View.VISIBLE);
            msgView.setVisibility(View.GONE);
        } else {
            oddsListView.setVisibility(View.GONE);
            msgView.setVisibility(View.VISIBLE);
            msgView.setText(getResString(R.string.tvNoData));
        }
    }

    @Override
    public void onRefresh()
    {
        loadOdds(false);
    }

    private void bindCompanyTypeButton() {
        companyTypeButton.setOnClickListener(new RealtimeIndexCompanyClickListener(this));
    }

    private void bindLeagueButton() {
        filterLeagueButton.setOnClickListener(new RealtimeIndexLeagueClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // 1004 only reloads with the current settings. 1005 carries the league filter result
            // and is applied only when it holds a league list.
            switch (requestCode) {
                case 1004:
                    loadOdds(false);
                    break;
                case 1005:
                    List<String> names = data.getStringArrayListExtra("Key_Selected_League");
                    if (names != null) {
                        selectedLeagueIds.clear();
                        selectedLeagueIds.addAll(names);
                        // The selection goes both to the league store and to the match store,
                        // because filtering reads the match store and the league screen reads the
                        // league store.
                        leagueStore.setNames(selectedLeagueIds);
                        matchStore.setSelectedLeagues((List<String>) (List<?>) names);
                        // The level is saved even when it equals the current one, so the next
                        // `onCreate` restores it.
                        int type = data.getIntExtra("Key_Level_Type", -1);
                        ScoreApplication.putSharedInt(this, "ShareKey_ClientSet_Lq_Index_Level", type);
                        // An unchanged category only needs the loaded matches refiltered; a new
                        // category needs a fresh request with the loading indicator shown.
                        if (type == matchStore.getCurrentCategory().getValue()) {
                            applyOdds();
                        } else {
                            matchStore.setCategory(matchStore.parseCategory(type));
                            showLoading();
                            loadOdds(false);
                        }
                    }
                    break;
            }
        }
    }

    private void bindLookbackButton() {
        lookbackButton.setOnClickListener(new RealtimeIndexDropdownClickListener(this));
    }

    // Today and the six days before it, in GMT+8
    final List<String> getDateList() {
        // Built once per activity, so the list stays as it was on first call even if the day
        // changes while the screen is open.
        if (dateList.size() != 0)
            return dateList;
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+0800"));
        calendar.setTime(new Date());
        // Moving one day ahead and then stepping back before each add makes the first entry today.
        // After seven steps the last entry is six days earlier.
        calendar.add(Calendar.DAY_OF_YEAR, +1);
        for (int i = 0; i < 7; i++) {
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            dateList.add(DateUtil.formatDate(calendar.getTime(), datePattern));
        }
        return dateList;
    }

    /**
     * `auto` is true only for the 10-second timer. It skips the loading indicator and is passed on
     * to the loader unchanged.
     */
    private void loadOdds(boolean auto) {
        if (!auto)
            showLoading();
        // Company "3" is used when none has been saved. The adapter receives the same id so its
        // rows match the request.
        String companyId = ScoreApplication.getSharedString(this, "ShareKey_ClientSet_Lq_Index_Company", "3");
        oddsAdapter.setSearchText(companyId);
        oddsRequester.loadOdds(this, selectedDate, auto, companyId, false);
    }

    /**
     * Used when the user has chosen no leagues: every loaded league's key becomes the selection in
     * both stores.
     */
    private void saveLeagueSelection() {
        List<String> names = new ArrayList<>();
        for (League league : leagues)
            names.add(league.getKey());
        leagueStore.setLeagues(leagues);
        leagueStore.setNames(names);
        matchStore.setSelectedLeagues(names);
    }

    /**
     * Order matters: groups are rebuilt before the empty check and the notify, because both read
     * `matchGroups`.
     */
    private void applyOdds() {
        matchOddsMap = matchStore.filterLqMatches();
        rebuildGroups();
        updateEmptyView();
        oddsAdapter.notifyDataSetChanged();
        onPageClose();
    }

    /**
     * Reads the group count from the adapter, so it must run after `applyOdds` has notified it.
     */
    private void expandAllGroups() {
        int groupCount = oddsAdapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            oddsListView.expandGroup(i);
        }
    }

    private void rebuildGroups() {
        matchGroups.clear();
        Map.Entry<Lq_Match, OddsRecord>[] entries = sortedEntries();
        for (int i = 0; i < entries.length; i++) {
            Lq_Match key = entries[i].getKey();
            OddsRecord value = entries[i].getValue();
            MatchOdds matchOdds = new MatchOdds(key, value);
            matchGroups.add(matchOdds);
        }
    }

    /**
     * `HashMap` iteration order is unspecified, so sorting the entries with `MatchEntryComparator`
     * is what gives the list a fixed display order.
     */
    private Map.Entry[] sortedEntries() {
        Set<Map.Entry<Lq_Match, OddsRecord>> set = matchOddsMap.entrySet();
        Map.Entry[] entries = set.toArray(new Map.Entry[set.size()]);
        Arrays.sort(entries, new MatchEntryComparator(this));
        return entries;
    }

    @Override
    public void onFlag(String flag, boolean auto) {
        // Errors keep the list as it was and only update the message. A toast is shown just for
        // loads the user started.
        if (flag.equals("SERVER_ERROR") || flag.equals("NETWORK_ERROR")) {
            msgView.setText(NetworkErrorCodes.getErrorMessage(flag));
            updateEmptyView();
            onPageClose();
            if (!auto)
                ToastUtils.show(this, NetworkErrorCodes.getErrorMessage(flag));
        } else if (flag.equals("100")) {
            leagues = leagueStore.getLeagues();
            // A new list is passed, so the store never holds the activity's own
            // `selectedLeagueIds` instance, which `onActivityResult` clears and refills.
            if (selectedLeagueIds != null && selectedLeagueIds.size() > 0) {
                List<String> ids = new ArrayList<>();
                ids.addAll(selectedLeagueIds);
                matchStore.setSelectedLeagues(ids);
            } else {
                saveLeagueSelection();
            }
            applyOdds();
            // Groups are expanded only on manual loads, so a timer refresh leaves the user's
            // expanded and collapsed groups alone.
            if (!auto)
                expandAllGroups();
        } else if (flag.equals("NO_DATA")) {
            onPageClose();
            // On a quiet refresh with no odds the current list stays visible instead of being
            // replaced by the message.
            if (!auto) {
                oddsListView.setVisibility(View.GONE);
                msgView.setText(getResString(R.string.tvNoOdds));
                msgView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSource(OddsType oddsType, String companyId, String scheduleId)
    {
        Intent intent = new Intent();
        intent.setClass(this, Lq_RealindexChangeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("oddsType", oddsType.toString());
        bundle.putString("companyId", companyId);
        bundle.putString("scheduleId", scheduleId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onItemClick(TaggedDialog dialog, AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        selectedDateIndex = position;
        // The position indexes `dateList`, which `getDateList` must have filled before the dialog
        // was shown.
        selectedDate = dateList.get(position);
        // An empty date requests today's odds
        if (selectedDate.equals(DateUtil.formatDate(new Date(), datePattern)))
            selectedDate = "";
        loadOdds(false);
    }

    @Override
    public void notifyObject(Object object, String type, String status) {
        // Only the `"title"` type opens the match analysis; other notifications are ignored.
        if (type.equals("title")) {
            openLqAnalysis((Lq_Match) object, "");
        }
    }

    @Override
    public void onSessionChanged(SessionManager.SessionListener.SessionEvent event) {
        super.onSessionChanged(event);
        initAds();
    }

    @Override
    public void onCount(int tag) {
        // Tag 1 refreshes quietly; tag 2 reloads with the loading indicator. Other tags do
        // nothing.
        if (tag==1)
            loadOdds(true);
        else if (tag==2)
            loadOdds(false);
    }
}
