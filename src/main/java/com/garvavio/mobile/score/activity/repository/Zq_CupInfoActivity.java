/*
 * Shows cup data for one league and season in an expandable list, with tagged dialogs for
 * switching season or group. onCreate resolves the league and its seasons from the intent, then
 * asks the RepositoryService to load cup info. The result arrives in onUploadInfo, which reads the
 * cached text from the DataParser and hands it to applyData. That text is split on "$$" into
 * sections: showGroupList renders section 1 and showSeasonList renders section 2, chosen by the
 * mode field. requestData reads the shared season and groupId fields, and season or group changes
 * update them before requesting again.
 */
package com.garvavio.mobile.score.activity.repository;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.fenxi.DataParser;
import com.garvavio.mobile.score.fenxi.LeagueManager;
import com.garvavio.mobile.score.fenxi.RepositoryService;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Zq_CupInfoActivity extends BaseActivity implements ObjectCallback, SimpleDialogBuilder.DialogItemClickListener {

    DataParser cupDataSource;
    RepositoryService scoreService;
    LeagueManager leagueRepository;
    TextView seasonText;

    Button seasonButton;
    TextView loadingText;
    LinearLayout groupLine;
    ExpandableListView expandableListView;
    Button groupButton, xzjfButton, scsgButton;
    String leagueId;

    League league;
    /**
     * Copy of the league's season names; the position chosen in the season dialog indexes into it.
     */
    List<String> seasons = new ArrayList<String>();
    int seasonIndex = 0;
    /**
     * season and groupId are sent with every request from requestData; groupId starts empty, so
     * the first request names no group.
     */
    String season = "";

    String groupId = "";
    /**
     * groupIds and groupNames are parallel lists filled by loadGroups and indexed by the position
     * chosen in the group dialog.
     */
    int[] groupIds;
    List<String> groupNames = new ArrayList<String>();
    int groupIndex = 0;

    /**
     * 0 renders section 1 of the response with showGroupList and 1 renders section 2 with
     * showSeasonList; applyData picks the mode from whether section 1 is empty.
     */
    int mode = 0;
    /**
     * Stays true until the first successful response after start or after a season change;
     * loadGroups then runs once and the data is requested again with the season's selected group.
     */
    boolean firstLoad = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.repository_zq_cup);

        initViews();
        requestData();
    }

    @Override
    public void refreshLanguage() {
        updateSeasonText();
        seasonButton.setText(getResString(R.string.tvMatchSeason));

        xzjfButton.setText(getResString(R.string.btnXZJF));
        scsgButton.setText(getResString(R.string.btnSCSG));
    }

    private void initViews() {
        seasonText = (TextView) findViewById(R.id.txt_cup_season);
        seasonButton = (Button) findViewById(R.id.btn_cup_season);
        loadingText = (TextView) findViewById(R.id.tv_repository_loading);
        groupLine = (LinearLayout) findViewById(R.id.line_group);
        expandableListView = (ExpandableListView) findViewById(R.id.repository_zq_expandableListview);
        groupButton = (Button) findViewById(R.id.btn_repository_group);

        xzjfButton = (Button) findViewById(R.id.btn_repository_cup_xzjf);
        scsgButton = (Button) findViewById(R.id.btn_repository_cup_scsg);

        scoreService = ((ScoreApplication) getApplication()).getFootballRepo();
        cupDataSource = scoreService.getRepository();
        leagueRepository = scoreService.getLeagueStore();

        // The extras must hold "leagueId"; the league comes from the LeagueManager unless a
        // non-empty "leagueName" extra is also present.
        leagueId = getIntent().getExtras().getString("leagueId");
        league = leagueRepository.getLeague(leagueId);

        String leagueName = getIntent().getExtras().getString("leagueName");
        if (leagueName != null && !leagueName.equals("")) {

            // When a name is supplied, the league is built from the intent instead, with its
            // seasons taken from the comma-separated "seasonlist" extra, e.g. "2020,2019" gives
            // ["2020", "2019"].
            String str = getIntent().getExtras().getString("seasonlist");
            List<String> list = Arrays.asList(str.split(","));
            league = new League(leagueId, leagueName, list);
        }

        List<String> seasonList = league.getSeasons();
        seasons = new ArrayList<String>();
        for (int i = 0; i < seasonList.size(); i++) {
            seasons.add(seasonList.get(i));
        }
        // The first season is the initial selection, so the season list must not be empty.
        season = seasons.get(0);

        updateSeasonText();
        bindSeasonButton();
        bindGroupButton();
        bindCupButtons();
    }

    private void bindSeasonButton() {
        seasonButton.setOnClickListener(new SeasonButtonListener(this));
    }

    private void bindGroupButton() {
        groupButton.setOnClickListener(new GroupButtonListener(this));
    }

    private void showLoadingText() {
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setText(getResString(R.string.refresher_loding));
        expandableListView.setVisibility(View.GONE);
    }

    private void showNoData() {
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setText(getResString(R.string.tvNoData));
        expandableListView.setVisibility(View.GONE);
    }

    private void requestData() {
        scoreService.loadCupInfo(this, leagueId, season, groupId);
    }

    private void updateSeasonText() {
        // E.g. name "Cup" and season "2020" give "Cup  2020" followed by the localized season
        // suffix.
        seasonText.setText(league.getName() + "  " + season + getResString(R.string.tvMatchSeason));
    }

    @Override
    public void onRefresh() {
        // Reloads with the current season and groupId, hiding the list until the response arrives.
        showLoadingText();
        requestData();
    }

    @Override
    public void onUploadInfo(String info, String msg, String extra, int count, String range, String keepdate) {
        super.onUploadInfo(info, msg, extra, count, range, keepdate);
        // The response is handled only when consumePendingResult() returns false. "100" means data
        // is ready in the DataParser, "NO_DATA" shows the empty message, and any other value only
        // hides the loading text.
        if (!consumePendingResult()) {
            loadingText.setVisibility(View.GONE);
            if (info.equals("100")) {
                String data = cupDataSource.getDate();
                // The response's keepdate and extra values are stored on the league before
                // anything is rendered.
                league.setRange(keepdate, extra);

                groupLine.setVisibility(View.VISIBLE);
                expandableListView.setVisibility(View.VISIBLE);
                applyData(data);
            } else if (info.equals("NO_DATA")) {
                showNoData();
            }
        }
    }

    private void applyData(String data) {
        // The -1 limit keeps trailing empty sections, so "x$$$$" still yields three parts ["x",
        // "", ""] and an empty section counts as empty rather than missing.
        String[] lineArray = data.split("\\$\\$", -1);
        if (lineArray.length < 3) {
            showNoData();
            return;
        }
        // On the first load the groups for the season are read and a second request goes out with
        // the selected groupId, while the current data is still rendered below.
        if (firstLoad) {
            loadGroups();
            requestData();
        }

        // An empty section 1 hides the first cup button and switches to mode 1. The group button
        // is widened to weight 3 instead of 2 (both dimensions MATCH_PARENT), and the second
        // button is left unselected and not clickable.
        if (lineArray[1].equals("")) {
            xzjfButton.setVisibility(View.GONE);
            groupButton.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 3));
            mode = 1;
            xzjfButton.setSelected(false);
            scsgButton.setSelected(false);
            scsgButton.setClickable(false);
        } else {
            xzjfButton.setVisibility(View.VISIBLE);
            groupButton.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 2));
            mode = 0;
            xzjfButton.setSelected(true);
            scsgButton.setSelected(false);
            scsgButton.setClickable(true);
        }
        if (mode == 0) {
            if (!lineArray[1].equals(""))
                showGroupList(lineArray[1]);
            else
                showNoData();
        } else if (mode == 1) {
            if (!lineArray[2].equals(""))
                showSeasonList(lineArray[2]);
            else
                showNoData();
        }
    }

    private void loadGroups() {
        firstLoad = false;
        // Groups are looked up per season, and the one flagged as selected sets the initial
        // groupIndex, button text and groupId. If no group exists, groupId and the group list are
        // cleared.
        List<League.Group> groups = league.getGroupMap().get(season);
        if (groups == null || groups.size() == 0) {
            groupId = "";
            groupIds = new int[0];
            groupNames = new ArrayList<String>();
            groupIndex = 0;
            return;
        }
        // If several groups are flagged selected, the last one wins; if none is, groupIndex,
        // groupId and the button text keep their previous values.
        groupIds = new int[groups.size()];
        groupNames = new ArrayList<String>();
        for (int i = 0; i < groups.size(); i++) {
            League.Group group = groups.get(i);
            groupNames.add(group.getName());
            groupIds[i] = group.getId();
            if (group.isSelected()) {
                groupIndex = i;
                groupButton.setText(groupNames.get(i));
                groupId = "" + groupIds[i];
            }
        }
    }

    /**
     * One listener instance is shared by both cup buttons, which bindCupButtons attaches.
     */
    View.OnClickListener clickListener = new CupClickListener(this);

    private void bindCupButtons() {
        scsgButton.setOnClickListener(clickListener);
        xzjfButton.setOnClickListener(clickListener);
    }

    /**
     * Re-renders the cached response for the current mode without a new request. It returns
     * silently when nothing is cached or there are fewer than three sections, whereas applyData
     * shows the no-data message in that case.
     */
    final void reloadFromCache() {
        String data = cupDataSource.getDate();
        if (data == null || data.equals("")) {
            return;
        }
        String[] lineArray = data.split("\\$\\$", -1);
        if (lineArray.length < 3) {
            return;
        }
        if (mode == 0) {
            if (!lineArray[1].equals(""))
                showGroupList(lineArray[1]);
            else
                showNoData();
        } else if (mode == 1) {
            if (!lineArray[2].equals(""))
                showSeasonList(lineArray[2]);
            else
                showNoData();
        }
    }

    private void showGroupList(String data) {
        List<ExpandableGroup<CupRowItem>> groups = new ArrayList<ExpandableGroup<CupRowItem>>();

        // Rows are split on "!" and fields on "^". A row with one field starts a new group with
        // that name and a header item, and rows with 2 to 13 fields are skipped. E.g. "A!r1!B",
        // where r1 has 14 fields, gives group A [header, r1] and group B [header].
        String[] lineArray = data.split("\\!", -1);
        CupRowItem item;
        List<CupRowItem> items;
        String curGroupName = "";
        final int COL_COUNT = 14;
        items = new ArrayList<CupRowItem>();
        for (int i = 0, row = lineArray.length; i < row; i++) {
            String[] lineDetail = lineArray[i].split("\\^", -1);
            if (lineDetail.length == 1) {
                // A group is closed only when a later name row arrives. A trailing "!" yields an
                // empty name row, which closes the last group and leaves curGroupName empty, so
                // nothing more is added after the loop.
                if (!curGroupName.equals("") && items.size() > 0) {
                    //本页末尾加上空一行
                    if (items.size() == 1)
                        items.add(new CupRowItem(true));
                    groups.add(new ExpandableGroup(curGroupName, items));
                }
                curGroupName = lineDetail[0];
                items = new ArrayList<CupRowItem>();

                //每个子列表行的第一行为表头
                item = new CupRowItem(true, "", "", "", "", "", "", "", "", "", "", "", "", "", "");
                items.add(item);

            } else if (lineDetail.length < COL_COUNT) {
                continue;
            } else {
                item = new CupRowItem(false, lineDetail[0], lineDetail[1], lineDetail[2], lineDetail[3], lineDetail[4], lineDetail[5], lineDetail[6], lineDetail[7], lineDetail[8], lineDetail[9], lineDetail[10], lineDetail[11], lineDetail[12], lineDetail[13]);
                items.add(item);
            }
        }
        // The last group is added without the blank padding row that groups closed inside the loop
        // receive when they hold only the header.
        if (!curGroupName.equals("") && items.size() > 0)
            groups.add(new ExpandableGroup(curGroupName, items));

        CupGroupAdapter adapter = new CupGroupAdapter(groups, this);
        expandableListView.setAdapter(adapter);
        // Every group is expanded right after the adapter is set.
        for (int i = 0, count = adapter.getGroupCount(); i < count; i++)
            expandableListView.expandGroup(i);
    }

    private void showSeasonList(String data) {
        List<ExpandableGroup<FootballMatchItem>> groups = new ArrayList<ExpandableGroup<FootballMatchItem>>();
        // Rows need at least 15 "^"-separated fields, and field 0 is the group key. Only
        // consecutive rows with the same key are merged, so keys R1, R1, R2, R1 yield three
        // groups.
        String[] lineArray = data.split("\\!", -1);
        String matchStatus;
        String curGroupName = "";
        String[] lineDetail;
        List<FootballMatchItem> items = new ArrayList<FootballMatchItem>();

        for (int i = 0, row = lineArray.length; i < row; i++) {
            lineDetail = lineArray[i].split("\\^", -1);
            if (lineDetail.length < 15)
                continue;
            if (!curGroupName.equals("")) {
                if (!curGroupName.equals(lineDetail[0])) {
                    groups.add(new ExpandableGroup(curGroupName, items));
                    items = new ArrayList<FootballMatchItem>();
                }
            }
            curGroupName = lineDetail[0];
            // The status text is built from fields 12 and 2 to 5 by CommonUtils.buildEventSummary.
            matchStatus = CommonUtils.buildEventSummary(lineDetail[12], lineDetail[2], lineDetail[3], lineDetail[4], lineDetail[5]);
            items.add(new FootballMatchItem(false, lineDetail[11], lineDetail[0], lineDetail[1], lineDetail[2], lineDetail[3], lineDetail[4], lineDetail[5], lineDetail[6], lineDetail[7], lineDetail[8], lineDetail[9], lineDetail[10], matchStatus, lineDetail[13], lineDetail[14]));
        }
        // The final group is added unconditionally, so input with no valid row still gives one
        // group with an empty name and no items.
        groups.add(new ExpandableGroup(curGroupName, items));

        FootballFenxiAdapter adapter = new FootballFenxiAdapter(groups, this, this);
        expandableListView.setAdapter(adapter);
        for (int i = 0, count = adapter.getGroupCount(); i < count; i++)
            expandableListView.expandGroup(i);
    }

    @Override
    public void onItemClick(TaggedDialog dialog, AdapterView<?> parent, View v, int position, long id) {
        // Dialogs without a tag are ignored and stay open; a tagged dialog is dismissed before its
        // tag picks the action.
        String tag = dialog.getTag();
        if (tag != null && !tag.equals("")) {
            dialog.dismiss();
        } else {
            return;
        }
        // Changing group keeps the season and requests with the group id at the tapped position.
        if (tag.equals("btn_repository_group")) {
            showLoadingText();
            groupIndex = position;
            groupId = "" + groupIds[position];
            groupButton.setText(groupNames.get(position));
            requestData();
        } else if (tag.equals("btn_cup_season")) {
            // Changing season sets firstLoad, so the next successful response reloads the new
            // season's groups and requests again. This first request still carries the previous
            // groupId.
            firstLoad = true;
            showLoadingText();
            seasonIndex = position;
            season = seasons.get(position);
            updateSeasonText();
            requestData();
        }
    }

    @Override
    public void notifyObject(Object object, String key, String msg) {
        // Only the "to_fenxi_zq" key is handled, and the object must then be a FootballMatchItem.
        if (key.equals("to_fenxi_zq")) {
            FootballMatchItem item = (FootballMatchItem) object;
            // The two names passed to Zq_Match come from getLeague and getRound when
            // ClientSettings.isCantonese() is true, and from getHomeName and getGuestName
            // otherwise.
            String league = ClientSettings.isCantonese() ? item.getLeague() : item.getHomeName(), home = ClientSettings.isCantonese() ? item.getRound() : item.getGuestName();
            // The item's status string is converted with CommonUtils.parseIntSafe, and the
            // analysis screen is opened with an empty second argument.
            final Zq_Match match = new Zq_Match(item.getLabel(), "", CommonUtils.parseIntSafe(item.getStatus()), item.getDate(), "", league, home, item.getHomeScore(), item.getAwayScore());
            openZqAnalysis(match, "");

        }

    }
}
