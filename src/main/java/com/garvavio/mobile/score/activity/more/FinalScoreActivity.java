/*
 * Shows finished match results for one of the seven days before today, using one of three list
 * layouts chosen by ScoreApplication.clientType (1, 2 or 3). onCreate finds the views, builds the
 * date list and adapters, and then calls loadData. For type 1, loadData fetches a protobuf
 * schedule itself and decodes it in onUploadData; for the other types it hands the request to
 * ScoreLoader. Loaded data goes into the MatchStore and LeagueManager shared with that loader, and
 * onMessage("100") calls refreshList to rebuild the adapter contents. Picking a day, stepping to
 * the previous or next day, or changing league and level filters in onActivityResult all lead back
 * into the same load-then-refresh cycle.
 */
package com.garvavio.mobile.score.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.ExpandableScheduleAdapter;
import com.garvavio.mobile.score.adapter.LqMatchAdapter;
import com.garvavio.mobile.score.adapter.ZqMatchAdapter;
import com.garvavio.mobile.score.analysislanguage.MatchDateData;
import com.garvavio.mobile.score.analysislanguage.ScheduleResponse;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.MessageCallback;
import com.garvavio.mobile.score.callback.UploadCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CachedNetworkTask;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.constants.LevelType;
import com.garvavio.mobile.score.fenxi.LeagueManager;
import com.garvavio.mobile.score.fenxi.MatchStore;
import com.garvavio.mobile.score.fenxi.ScoreLoader;
import com.garvavio.mobile.score.model.AdEntry;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.MatchGroup3;
import com.garvavio.mobile.score.model.MatchInfo2;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.event.SessionManager;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;
import com.google.protobuf.InvalidProtocolBufferException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own message and upload callback, and as the click listener of the date picker
 * dialog, whose choice arrives in onItemClick.
 */
public class FinalScoreActivity extends BaseActivity implements MessageCallback, UploadCallback,
        SimpleDialogBuilder.DialogItemClickListener {

    // --- UI Components ---
    Button filterButton;
    Button selectDateButton;
    Button prevDayButton;
    Button nextDayButton;
    ListView listView;
    ExpandableListView expandableListView;

    // --- Date State ---
    List<String> dateList = new ArrayList<>();
    /**
     * The selected day as yyyy-MM-dd. It is sent in requests and compared as a string in
     * checkDateRange.
     */
    String currentDate;
    /**
     * Position in dateList, where 0 is yesterday and 6 is seven days ago, so stepping one day
     * earlier increments it.
     */
    int selectedDateIndex;
    Date selectedDate;
    /**
     * Indexed by Date.getDay(), which returns 0 for Sunday through 6 for Saturday.
     */
    final String[] weekdayNames = new String[]{"日", "一", "二", "三", "四", "五", "六"};

    // --- Text Views ---
    TextView dateView;
    TextView noDataView;
    TextView titleView;
    LinearLayout leagueTitleLayout;

    // --- Adapters ---
    ZqMatchAdapter zqAdapter;
    LqMatchAdapter lqAdapter;
    ExpandableScheduleAdapter scheduleAdapter;
    /**
     * Reused by groupByLeague on every call, so the list handed to scheduleAdapter is this same
     * object.
     */
    List<MatchGroup3> groups = new ArrayList<>();

    // --- Data Layer ---
    ScoreLoader scoreLoader;
    MatchStore matchStore;
    LeagueManager leagueManager;

    // --- Activity Result ---
    static final int LEAGUE_REQUEST_CODE = 1009;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.log("FinalScoreActivity onCreate");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.more_finalscore);

        dateView = (TextView) findViewById(R.id.textVive_date);
        noDataView = (TextView) findViewById(R.id.tv_nodata);
        noDataView.setVisibility(View.GONE);
        titleView = (TextView) findViewById(R.id.finsihscore_textview);

        leagueTitleLayout = (LinearLayout) findViewById(R.id.line_title_lq);
        // The league title row is shown only for client type 2.
        leagueTitleLayout.setVisibility(ScoreApplication.clientType == 2 ? View.VISIBLE : View.GONE);

        // The store and the league manager come from the loader, so data the loader fills in is
        // what refreshList later reads.
        scoreLoader = new ScoreLoader();
        matchStore = scoreLoader.getResultsHolder();
        leagueManager = scoreLoader.getDataModel();

        // Only type 1 has a level filter. The saved level must be restored before the first
        // loadData, because loadZqData builds its URL from it.
        if (ScoreApplication.clientType == 1) {
            int savedLevel = ScoreApplication.getSharedInt(this, "Key_Final_Level", LevelType.ALL_Top.getValue());
            matchStore.setTypeFilter(matchStore.toTypeFilter(savedLevel));
        }

        // Order matters: bindButtons needs dateView already found, loadData needs currentDate from
        // initDates, and setupLists must create the adapter before any refreshList runs.
        bindButtons();
        initDates();
        setupLists();
        loadData();
        updateHeader();
    }

    // ========== Headers ==========

    private void updateHeader() {
        // The layout argument is 6 for type 1 and 7 otherwise. The method is rerun on account and
        // session changes so the ad line follows the current state.
        int layout = ScoreApplication.clientType == 1 ? 6 : 7;
        showAdLine(9, layout);
    }

    @Override
    public void onAccountChanged() {
        super.onAccountChanged();
        updateHeader();
    }

    @Override
    public void refreshLanguage() {
        noDataView.setText(getResString(R.string.tvNoData));
        titleView.setText(getResString(R.string.btnMoreFinish));
        filterButton.setText(getResString(R.string.button_filter));
    }

    // ========== Activity Results ==========

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with another request code or no Intent are ignored, and a missing league list
        // leaves the filters unchanged.
        if (requestCode == LEAGUE_REQUEST_CODE && data != null) {
            ArrayList<String> selectedLeagues = data.getStringArrayListExtra("Key_Selected_League");
            if (selectedLeagues == null) {
                return;
            }

            matchStore.setSelectedLeagueIds(selectedLeagues);

            // The chosen level is stored before branching so that the next onCreate restores it.
            if (ScoreApplication.clientType == 1) {
                int selectedLevel = data.getIntExtra("Key_Level_Type", LevelType.ALL_Top.getValue());
                ScoreApplication.putSharedInt(this, "Key_Final_Level", selectedLevel);

                // An unchanged level only needs local re-filtering. A new level changes the server
                // request in loadZqData, so the data must be reloaded.
                if (selectedLevel == matchStore.getTypeFilter().getValue()) {
                    refreshList();
                } else {
                    matchStore.setTypeFilter(matchStore.toTypeFilter(selectedLevel));
                    loadData();
                }
            } else {
                refreshList();
            }
        }
    }

    // ========== UI Setup ==========

    private void bindButtons() {
        filterButton = (Button) findViewById(R.id.finishscore_filter);
        selectDateButton = (Button) findViewById(R.id.finishscore_selectDate);
        prevDayButton = (Button) findViewById(R.id.date_before);
        nextDayButton = (Button) findViewById(R.id.date_after);

        filterButton.setOnClickListener(new LeagueSelectClickListener(this));
        dateView.setOnClickListener(new FilterClickListener(this));
        prevDayButton.setOnClickListener(new PrevDayClickListener(this));
        nextDayButton.setOnClickListener(new NextDayClickListener(this));
    }

    private void setupLists() {
        listView = (ListView) findViewById(R.id.finishScore_listView);
        expandableListView = (ExpandableListView) findViewById(R.id.finishScore_expandableListView);

        listView.setFastScrollEnabled(true);
        expandableListView.setFastScrollEnabled(true);

        // Only the adapter for the active type is built, so the other adapter fields stay null,
        // which refreshList checks. Types 1 and 2 share the flat ListView; type 3 uses the
        // expandable one.
        if (ScoreApplication.clientType == 1) {
            listView.setVisibility(View.VISIBLE);
            expandableListView.setVisibility(View.GONE);

            List<Zq_Match> matches = matchStore.getZqMatches();
            zqAdapter = new ZqMatchAdapter(matches, this);
            listView.setAdapter(zqAdapter);
        } else if (ScoreApplication.clientType == 2) {
            listView.setVisibility(View.VISIBLE);
            expandableListView.setVisibility(View.GONE);

            List<Lq_Match> matches = matchStore.getLqMatches();
            lqAdapter = new LqMatchAdapter(matches, this, true);
            listView.setAdapter(lqAdapter);
        } else if (ScoreApplication.clientType == 3) {
            listView.setVisibility(View.GONE);
            expandableListView.setVisibility(View.VISIBLE);

            List<MatchInfo2> schedule = matchStore.getWqMatches();
            List<MatchGroup3> groups = groupByLeague(schedule);
            scheduleAdapter = new ExpandableScheduleAdapter(groups, this, true);
            expandableListView.setAdapter(scheduleAdapter);
        }

        // Both listeners are attached whatever the type, even to the hidden view.
        listView.setOnItemClickListener(new MatchItemClickListener(this));
        expandableListView.setOnChildClickListener(new ChildClickListener(this));
    }

    // ========== List Refresh ==========

    private void refreshList() {
        // Rebuilds the adapter contents for the active type from the store's filtered data. It
        // returns early if setupLists never created that adapter.
        if (ScoreApplication.clientType == 1) {
            if (zqAdapter == null) {
                return;
            }

            List<Zq_Match> refreshedMatches = matchStore.getFilteredZqMatches(true);
            List<Zq_Match> listMatches = new ArrayList<>();
            // Each startTime is treated as a 14-character string whose first 8 characters identify
            // the day. A header row is added whenever that prefix changes, and never before the
            // first match because previousTime starts empty.
            String previousTime = "";
            for (int i = 0; i < refreshedMatches.size(); i++) {
                Zq_Match match = refreshedMatches.get(i);
                if (!previousTime.equals("")
                        && previousTime.length() == 14
                        && match.startTime.length() == 14
                        && !previousTime.substring(0, 8).equals(match.startTime.substring(0, 8))) {
                    // Insert date divider row before next date group
                    previousTime = match.startTime;
                    Zq_Match headerMatch = new Zq_Match(true, match.startTime);
                    listMatches.add(headerMatch);
                    // Stepping back makes the loop revisit the same match. On the retry
                    // previousTime equals its startTime, so the match itself is added after its
                    // header. For example, A and B on one day and C on the next give A, B, header,
                    // C. Times of any other length never produce headers.
                    i--;
                    continue;
                }

                previousTime = match.startTime;
                listMatches.add(match);
            }

            // Ads are inserted after the headers, so their positions count header rows too.
            addAds(listMatches);

            zqAdapter.ˆ = listMatches;
            zqAdapter.notifyDataSetChanged();
        } else if (ScoreApplication.clientType == 2) {
            if (lqAdapter == null) {
                return;
            }

            List<Lq_Match> matches = matchStore.getFilteredLqMatches();
            lqAdapter.setItems(matches);
            lqAdapter.notifyDataSetChanged();
        } else if (ScoreApplication.clientType == 3) {
            if (scheduleAdapter == null) {
                return;
            }

            List<MatchInfo2> filteredSchedule = matchStore.getFilteredWqMatches();
            List<MatchGroup3> groups = groupByLeague(filteredSchedule);
            scheduleAdapter.setGroups(groups);
            scheduleAdapter.notifyDataSetChanged();
            // Every group is expanded after the data change, so each league shows its matches
            // open. The count is read after notifyDataSetChanged so it reflects the new groups.
            int groupCount = scheduleAdapter.getGroupCount();
            if (groups != null && groupCount > 0) {
                for (int i = 0; i < groupCount; i++) {
                    expandableListView.expandGroup(i);
                }
            }
        }
    }

    /**
     * Buckets matches by getFlag, then emits one group per league whose getKey equals a bucket
     * key, named "name-shortName".
     */
    private List<MatchGroup3> groupByLeague(List<MatchInfo2> schedule) {
        List<MatchInfo2> matches;
        Map<String, List<MatchInfo2>> map = new HashMap<>();
        for (MatchInfo2 match : schedule) {
            String leagueKey = match.getFlag();
            matches = map.get(leagueKey);
            // A new bucket is started here. The else branch appends to the list already stored in
            // the map, so the put below just stores the same list again.
            if (matches == null || matches.size() == 0) {
                matches = new ArrayList<>();
                matches.add(match);
            } else {
                matches.add(match);
            }
            map.put(leagueKey, matches);
        }

        // The shared field is cleared and refilled, so anyone already holding this list sees the
        // new contents.
        groups.clear();
        MatchGroup3 group;
        String groupName;
        // Group order follows LeagueManager's league order, not the order of the matches. Matches
        // whose flag matches no league key are dropped, and a null or empty league list gives no
        // groups.
        List<League> leagueList = leagueManager.getLeagues();
        if (leagueList != null && leagueList.size() > 0) {
            for (League league : leagueList) {
                for (Map.Entry<String, List<MatchInfo2>> entry : map.entrySet()) {
                    if (entry.getKey().equals(league.getKey())) {
                        matches = entry.getValue();
                        groupName = league.getName() + "-" + league.getShortName();
                        group = new MatchGroup3(groupName, matches);
                        groups.add(group);
                        // Map keys are unique, so each league can match at most one bucket.
                        break;
                    }
                }
            }
        }

        return groups;
    }

    // ========== Data Loading ==========

    private void loadData() {
        // The loading state set here is ended by the onPageClose calls in onMessage and
        // onUploadData.
        showLoading();
        if (ScoreApplication.clientType == 1) {
            loadZqData();
            return;
        }

        // Non-type-1 loads go through ScoreLoader, with this activity passed as both of its first
        // two arguments.
        scoreLoader.loadScores(this, this, currentDate);
    }

    private void loadZqData() {
        int levelCode = matchStore.getTypeFilter().getValue();
        // ALL_Top is requested from the server as ALL. The narrowing to top leagues happens on the
        // response in onUploadData.
        if (levelCode == LevelType.ALL_Top.getValue()) {
            levelCode = LevelType.ALL.getValue();
        }

        // The request code "LoadData_Zq" is what onUploadData matches on to decode the response.
        String url = ApiUrls.getScheduleByDateUrl(currentDate, levelCode);
        new CachedNetworkTask(this, 0, "LoadData_Zq",
                "", url)
                .setCache(scoreLoader, 300L, false)
                .execute();
    }

    // ========== Date Helpers ==========

    private void initDates() {
        // Each pass moves back one day first, so i=0 stores yesterday and i=6 stores seven days
        // ago. The format uses the default locale and time zone.
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            // Go from yesterday back
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            dateList.add(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));
        }

        currentDate = dateList.get(0);
        selectedDateIndex = 0;
        selectedDate = parseDate(currentDate);
        updateDateLabel();
    }

    /**
     * Returns the day after dateStr, or null if the string does not parse as yyyy-MM-dd.
     */
    private Date nextDate(String dateStr) {
        Date date;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = sdf.parse(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            date = calendar.getTime();
        } catch (ParseException e) {
            date = null;
            Logger.log(e.toString());
        }

        return date;
    }

    /**
     * Returns the day before dateStr, or null if the string does not parse as yyyy-MM-dd.
     */
    private Date previousDate(String dateStr) {
        Date date;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = sdf.parse(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            date = calendar.getTime();
        } catch (ParseException e) {
            date = null;
            Logger.log(e.toString());
        }

        return date;
    }

    /**
     * Returns null on a parse failure; onItemClick checks for this.
     */
    private Date parseDate(String dateStr) {
        Date date = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            date = format.parse(dateStr);
        } catch (ParseException e) {
            Logger.log(e.toString());
        }

        return date;
    }

    private String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void updateDateLabel() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);
        String dayName = weekdayNames[selectedDate.getDay()];
        String dayLabel = currentDate.concat(" ").concat("星期").concat(dayName);
        dateView.setText(dayLabel);
    }

    /**
     * String comparison works because zero-padded yyyy-MM-dd sorts in date order. Yesterday or
     * later gives 1, seven days ago or earlier gives -1, and a day three days back gives 0.
     */
    private int checkDateRange() {
        // 1 = at or after yesterday; -1 = at or before seven days ago; 0 = in between
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.add(Calendar.DATE, -7);
        Date latestDate = calendar.getTime();
        Date earliestDate = calendar2.getTime();
        String latestDateStr = formatDate(latestDate);
        String earliestDateStr = formatDate(earliestDate);
        if (currentDate.compareTo(earliestDateStr) > 0) {
            if (currentDate.compareTo(latestDateStr) >= 0) {
                return 1;
            }
        } else {
            return -1;
        }

        return 0;
    }

    /**
     * The dialog preselects the current index and reports the choice to onItemClick.
     */
    final void showDatePicker() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.index_dropdown_item, dateList);
        new SimpleDialogBuilder(this)
                .setSingleChoiceItems(adapter, selectedDateIndex, this)
                .setTitle((CharSequence) getResString(R.string.dpSelectDate))
                .create()
                .show();
    }

    /**
     * Blocked at seven days ago, the oldest entry in dateList. Incrementing the index keeps it
     * aligned with that list.
     */
    final void moveToPrevDay() {
        int dateCheck = checkDateRange();
        if (dateCheck < 0) {
            ToastUtils.showLong(this, getResString(R.string.tipToNext));
            return;
        }

        selectedDateIndex++;
        selectedDate = previousDate(currentDate);
        currentDate = formatDate(selectedDate);
        updateDateLabel();
        loadData();
    }

    /**
     * Blocked at yesterday, the newest entry. Decrementing the index keeps it aligned with
     * dateList.
     */
    final void moveToNextDay() {
        int dateCheck = checkDateRange();
        if (dateCheck > 0) {
            ToastUtils.showLong(this, getResString(R.string.tipToLast));
            return;
        }

        selectedDateIndex--;
        selectedDate = nextDate(currentDate);
        currentDate = formatDate(selectedDate);
        updateDateLabel();
        loadData();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    // ========== Event Handlers ==========

    @Override
    public void onMessage(String message) {
        // "100" shows the active list and refills it, while "NO_DATA" swaps it for the
        // placeholder. Any other message changes no visibility, and every message reaches
        // onPageClose.
        if (message.equals("100")) {
            (ScoreApplication.clientType == 3 ? expandableListView : listView).setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
            refreshList();
        } else if (message.equals("NO_DATA")) {
            (ScoreApplication.clientType == 3 ? expandableListView : listView).setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }

        onPageClose();
    }

    @Override
    public void onItemClick(TaggedDialog dialog, AdapterView<?> parent, View view, int which, long id) {
        dialog.dismiss();
        currentDate = dateList.get(which);
        selectedDateIndex = which;
        Date date = parseDate(currentDate);
        // If parsing fails, the previous selectedDate is kept so updateDateLabel always has a date
        // to show.
        if (date != null) {
            selectedDate = date;
        }

        updateDateLabel();
        loadData();
    }

    @Override
    public void onSessionChanged(SessionManager.SessionListener.SessionEvent event) {
        super.onSessionChanged(event);
        // Only the type 1 list is redrawn on a session change.
        if (ScoreApplication.clientType == 1 && zqAdapter != null) {
            zqAdapter.notifyDataSetChanged();
        }

        updateHeader();
    }

    /**
     * Adds at most one ad row, wrapped as a Zq_Match so it can sit in the same adapter list.
     * Entries whose image and link are both empty are skipped, and the next entry is tried with an
     * anchor 8 rows further on.
     */
    private void addAds(List<Zq_Match> adapterDataList) {
        // Check if ads are needed
        if (AdEntry.shouldShowAd()) {
            List<AdEntry> ads2 = AdEntry.loadAds(25);
            int adCount = 0; // Track how many ads have been inserted; only insert up to 1
            for (int i = 0; i < ads2.size() && adCount < 1; i++) {
                // Each ad anchors to a position in the list
                int anchorPosition = i * 8 + 8; // Insert ads every 8 positions
                int insertAt; // Actual insertion index

                // adCount is still 0 inside the loop, so the insert index is the anchor when the
                // list is long enough and otherwise the end of the list. For example, the first
                // entry with 20 rows goes at index 8, and with 5 rows it is appended at index 5.
                if (adapterDataList.size() >= anchorPosition + adCount) {
                    insertAt = anchorPosition + adCount;
                } else {
                    insertAt = adapterDataList.size();
                }

                // Skip entries that have neither value set
                if (!ads2.get(i).getImageUrl().equals("") || !ads2.get(i).getLinkUrl().equals("")) {
                    adapterDataList.add(insertAt, new Zq_Match(ads2.get(i)));
                    adCount++;
                }

            }

            Logger.log("AddListAD Done");
        }
    }

    @Override
    public void onUploadData(String code, String message, byte[] result_byte, int bytesLen,
            String requestCode, String param) {
        onPageClose();
        // Any code other than "100" goes to handleError. Responses with another request code do
        // nothing beyond closing the page.
        if (code.equals("100")) {
            if (requestCode.equals("LoadData_Zq")) {
                // A parse failure is only printed: info stays null and the list is not refreshed.
                ScheduleResponse info = null;
                try {
                    info = ScheduleResponse.parseFrom(result_byte);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }

                if (info != null) {
                    // Status 0 means success. Leagues are loaded before the matches because the
                    // league selection that follows reads the league list.
                    if (info.getStatus() == 0) {
                        MatchDateData league = info.getData();
                        leagueManager.loadLeaguesFromData(league);
                        matchStore.loadZqFromResponse(league);
                        // This is where ALL_Top differs from ALL, since both send the same
                        // request: ALL_Top keeps only checked leagues, and any other level selects
                        // every league.
                        if (matchStore.getTypeFilter().getValue() == LevelType.ALL_Top.getValue()) {
                            List<League> leaguesAll = leagueManager.getLeagues();
                            matchStore.selectCheckedLeagues(leaguesAll);
                        } else {
                            List<League> leaguesAll = leagueManager.getLeagues();
                            matchStore.selectAllLeagues(leaguesAll);
                        }

                        // Reuses the success path of onMessage to show the list and refresh it.
                        onMessage("100");
                    } else {
                        showToast(info.getErrMessage());
                    }
                }
            }
        } else {
            handleError(code, message);
        }
    }
}
