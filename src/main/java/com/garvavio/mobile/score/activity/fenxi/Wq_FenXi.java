/*
 * Shows an analysis screen for one match, with four tabs of data requested through MatchAnalysis
 * and returned to onItem as an ItemCallback. loadIntent reads the match from the launching Intent,
 * fills the header, looks up every view, picks the starting tab and wires the buttons; only then
 * does requestData ask the loader for the selected tab. When the loader reports success for the
 * tab still selected, onItem reads that tab's text from the loader's string cache and hands it to
 * one of four parsers. Each parser splits the text on "$$" sections, "!" rows and "^" columns,
 * builds row objects and sets an adapter. A row with too few columns is skipped, and any tab with
 * nothing usable shows the no-data text.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.repository.ExpandableGroup;
import com.garvavio.mobile.score.callback.ItemCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.constants.MatchStatusFilter;
import com.garvavio.mobile.score.fenxi.MatchAnalysis;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.MatchInfo2;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives load results through onItem and is refreshed through onRefresh. selectedTabId is the
 * state that links the request, the cache lookup and the displayed view.
 */
public class Wq_FenXi extends BaseActivity implements ItemCallback {
    ListView listView;
    ExpandableListView expandableListView;
    TextView loadingText;
    TextView titleText;

    LinearLayout gkLayout;
    TextView homeName;
    TextView scoreText;
    TextView dateText;
    TextView statusText;
    TextView awayName;
    Button gkButton;
    Button fxButton;
    Button ypButton;
    Button opButton;
    Button refreshButton;
    ImageView vsImage;

    /**
     * Match data copied from the Intent extras in loadIntent; every parser below reads the team
     * names, and the second names are only appended when non-empty.
     */
    String matchId, homeTeam, homeTeam2, guestTeam, guestTeam2, matchTime;
    int status;
    String homeScore,guestScore;

    /**
     * Created at the start of loadIntent, so it exists before requestData runs; it both starts
     * loads and holds the cached text that onItem reads.
     */
    MatchAnalysis dataLoader;
    /**
     * Id of the current tab button, used as the request argument, the cache key and the filter for
     * callbacks; it starts on the first tab unless the match has not started.
     */
    int selectedTabId = R.id.btn_fenxi_gk;


    TextView score1, score2, score3, score4, score5;//比分
    TextView homeInTable,homeScore1,homeScore2,homeScore3,homeScore4,homeScore5,homeScore6;//主队名称/比分
    TextView guestInTable,guestScore1,guestScore2,guestScore3,guestScore4,guestScore5,guestScore6;//客队名称/比分
    TextView gkTeamText;
    TextView gkTeamData;

    TextView oddsCompanyTab;//赔率公司
    TextView oddsChangeTab;//赔率变化


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // loadIntent must run before requestData, because it creates dataLoader and settles
        // selectedTabId, which the request uses.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wq_fenxi);

        loadIntent();
        requestData();
    }

    @Override
    public void refreshLanguage() {
        titleText.setText(getResString(R.string.tvTitleFenXi));
        gkButton.setText(getResString(R.string.btnFenxiGK));
        ypButton.setText(getResString(R.string.btnYP));
        opButton.setText(getResString(R.string.btnOP));
        gkTeamText.setText(getResString(R.string.btnFenxiGKTeam));
        gkTeamData.setText(getResString(R.string.btnFenxiGKPlayerData));
        oddsCompanyTab.setText(getResString(R.string.fenxi_oddscompany));
        oddsChangeTab.setText(getResString(R.string.fenxi_oddschange));

    }

    /**
     * Besides reading the Intent, this finds every view and binds the listeners, so all later
     * methods depend on it running once first.
     */
    private void loadIntent() {
        dataLoader = new MatchAnalysis();

        Intent intent = getIntent();
        matchId = CommonUtils.getStringExtra(intent,"matchId");
        homeTeam = CommonUtils.getStringExtra(intent,"hometeam");
        homeTeam2 = CommonUtils.getStringExtra(intent,"hometeam2");
        guestTeam = CommonUtils.getStringExtra(intent,"guestteam");
        guestTeam2 = CommonUtils.getStringExtra(intent,"guestteam2");
        status = CommonUtils.getIntExtra(intent,"status");
        matchTime = CommonUtils.getStringExtra(intent,"matchtime");
        homeScore= CommonUtils.getStringExtra(intent,"homescore");
        guestScore= CommonUtils.getStringExtra(intent,"guestscore");

        if (MatchInfo2.statusOf(status) == MatchStatusFilter.NOT_STARTED) {
            //比赛未开始时默认显示分析页
            selectedTabId =R.id.btn_fenxi_fx;
        }

        //FindViews
        refreshButton=(Button)findViewById(R.id.btn_fenxi_refresh);
        refreshButton.setOnClickListener(new RefreshClickListener(this));

        homeName = (TextView) findViewById(R.id.tv_homeName);
        vsImage=(ImageView)findViewById(R.id.vsImage);
        scoreText=(TextView) findViewById(R.id.tv_score);
        dateText=(TextView) findViewById(R.id.tv_date);
        statusText=(TextView)findViewById(R.id.tv_status);
        awayName = (TextView) findViewById(R.id.tv_awayName);

        String fenxi_homeTeamName, fenxi_guestTeamName;
        // A non-empty second name goes on its own line below the first, e.g. "A" and "B" become
        // "A\nB".
        if (!homeTeam2.equals("")) {
            fenxi_homeTeamName = homeTeam + "\n" + homeTeam2;
        } else {
            fenxi_homeTeamName = homeTeam;
        }

        if (!guestTeam2.equals("")) {
            fenxi_guestTeamName = guestTeam + "\n" + guestTeam2;
        } else {
            fenxi_guestTeamName = guestTeam;
        }

        homeName.setText(fenxi_homeTeamName);
        awayName.setText(fenxi_guestTeamName);
        statusText.setText(MatchInfo2.statusText(status));
        dateText.setText(CommonUtils.reformatDate(matchTime,"MM-dd HH:mm"));
        // The score text replaces the vs image only when both scores are non-null and non-empty;
        // "2" and "1" are shown as "2:1" in the status color.
        if(homeScore!=null && !homeScore.equals("") && guestScore!=null && !guestScore.equals("")){
            scoreText.setVisibility(View.VISIBLE);
            vsImage.setVisibility(View.GONE);
            scoreText.setText(homeScore+":"+guestScore);
            scoreText.setTextColor(MatchInfo2.statusColor(status));

        }else{
            scoreText.setVisibility(View.GONE);
            vsImage.setVisibility(View.VISIBLE);
        }




        gkLayout=(LinearLayout)findViewById(R.id.line_gk) ;
        gkTeamText=(TextView)findViewById(R.id.tvGKTeam);

        //比分
        score1=(TextView)findViewById(R.id.tv_score1);
        score2=(TextView)findViewById(R.id.tv_score2);
        score3=(TextView)findViewById(R.id.tv_score3);
        score4=(TextView)findViewById(R.id.tv_score4);
        score5=(TextView)findViewById(R.id.tv_score5);
        //主队赛事
        homeInTable=(TextView)findViewById(R.id.tv_home_intable);//主队赛事
        homeScore1=(TextView)findViewById(R.id.tv_home_score1);
        homeScore2=(TextView)findViewById(R.id.tv_home_score2);
        homeScore3=(TextView)findViewById(R.id.tv_home_score3);
        homeScore4=(TextView)findViewById(R.id.tv_home_score4);
        homeScore5=(TextView)findViewById(R.id.tv_home_score5);
        homeScore6=(TextView)findViewById(R.id.tv_home_score6);

        //客队赛事
        guestInTable=(TextView)findViewById(R.id.tv_guest_intable);//客队赛事
        guestScore1=(TextView)findViewById(R.id.tv_guest_score1);
        guestScore2=(TextView)findViewById(R.id.tv_guest_score2);
        guestScore3=(TextView)findViewById(R.id.tv_guest_score3);
        guestScore4=(TextView)findViewById(R.id.tv_guest_score4);
        guestScore5=(TextView)findViewById(R.id.tv_guest_score5);
        guestScore6=(TextView)findViewById(R.id.tv_guest_score6);

        //ListView
        listView = (ListView) findViewById(R.id.fenxi_wq_listView);
        expandableListView = (ExpandableListView) findViewById(R.id.fenxi_wq_expandableListview);
        loadingText = (TextView) findViewById(R.id.tv_fenxi_loading);
        titleText = (TextView) findViewById(R.id.tvTitleFenxi);

        //分组按钮
        gkButton = (Button) findViewById(R.id.btn_fenxi_gk);
        fxButton = (Button) findViewById(R.id.btn_fenxi_fx);
        ypButton = (Button) findViewById(R.id.btn_fenxi_yp);
        opButton = (Button) findViewById(R.id.btn_fenxi_op);
        gkTeamData=(TextView)findViewById(R.id.tvGKTeamData);
        // Runs after the default tab is chosen above, so the highlighted button matches the tab
        // that requestData will load.
        updateTabSelection();
        bindAllTabClicks();


    }

    //为各分组按钮绑定点击事件
    private void bindAllTabClicks() {
        bindTabClick(R.id.btn_fenxi_gk);
        bindTabClick(R.id.btn_fenxi_fx);
        bindTabClick(R.id.btn_fenxi_yp);
        bindTabClick(R.id.btn_fenxi_op);

    }


    //绑定单个分组按钮的点击事件
    private void bindTabClick(int tabId) {
        // Each button's listener is given its own id, which is the same value that requestData
        // passes and onItem compares against.
        Button btn = (Button) findViewById(tabId);
        btn.setOnClickListener(new TabClickListener(this, tabId));
    }

    final void requestData() {
        // The selected tab id tells the loader which data to fetch; results arrive later through
        // onItem with that id.
        dataLoader.loadWqFenXi(selectedTabId,this,matchId);

    }

    @Override
    public void onItem(String cmd, int id, String data) {
        loadingText.setVisibility(View.GONE);
        if (cmd.equals("100") && id == selectedTabId)
        {
            // The cache is keyed by the tab id as text, e.g. the id value rendered with
            // String.valueOf, matching how the result is looked up for the selected tab.
            String cacheKey = String.valueOf(selectedTabId);
            String content = (String) dataLoader.getStringCache().get(cacheKey);

            // A success with a null or empty cached string is treated the same as NO_DATA.
            if (content != null && !content.equals(""))
            {
                if (selectedTabId == R.id.btn_fenxi_gk)
                    showGoalkeeper(content);
                else if (selectedTabId == R.id.btn_fenxi_fx)
                    showFenxi(content);
                else if (selectedTabId == R.id.btn_fenxi_yp)
                    showYp(content);
                else if (selectedTabId == R.id.btn_fenxi_op)
                    showOp(content);
            }
            else
            {
                showNoData();
            }
        }else if (cmd.equals("NO_DATA") && id == selectedTabId)
        {
            showNoData();
        }
    }

    /**
     * Fills the summary block and list: section 0 of the text is one "^" header of at least 26
     * fields, and section 1 holds "!" rows for the list.
     */
    private void showGoalkeeper(String content)
    {
        // The -1 limit keeps trailing empty parts, so a text ending in "$$" still yields two
        // sections.
        String[] snapPart = content.split("\\$\\$", -1);
        if (snapPart.length < 2) {
            showNoData();
            return;
        }
        GkRow gkRow;
        String[] gkHead = snapPart[0].split("\\^", -1);
        // Fields up to index 25 are read below, so a shorter header would overflow the array.
        if (gkHead.length < 26) {
            showNoData();
            return;
        }

        listView.setVisibility(View.VISIBLE);
        gkLayout.setVisibility(View.VISIBLE);

        // In the table the two names are joined with "/" instead of the newline used in the page
        // header.
        String my_fenxi_homeTeam = homeTeam;
        String my_fenxi_guestTeam = guestTeam;
        if (!homeTeam2.equals("")) {
            my_fenxi_homeTeam += "/" + homeTeam2;
        }
        if (!guestTeam2.equals("")) {
            my_fenxi_guestTeam += "/" + guestTeam2;
        }
        homeInTable.setText(my_fenxi_homeTeam);
        guestInTable.setText(my_fenxi_guestTeam);

        // Fields 3-7 are the home values with superscripts from 8-12, and 13 is the home total;
        // fields 15-19 with 20-24 and 25 are the guest side; fields 0-2 and 14 are not read.
        setScoreText(homeScore1,gkHead[3],gkHead[8]);
        setScoreText(homeScore2,gkHead[4],gkHead[9]);
        setScoreText(homeScore3,gkHead[5],gkHead[10]);
        setScoreText(homeScore4,gkHead[6],gkHead[11]);
        setScoreText(homeScore5,gkHead[7],gkHead[12]);
        homeScore6.setText(gkHead[13]+" ");
        setScoreText(guestScore1,gkHead[15],gkHead[20]);
        setScoreText(guestScore2,gkHead[16],gkHead[21]);
        setScoreText(guestScore3,gkHead[17],gkHead[22]);
        setScoreText(guestScore4,gkHead[18],gkHead[23]);
        setScoreText(guestScore5,gkHead[19],gkHead[24]);
        guestScore6.setText(gkHead[25]+" ");

        String[] gkBody = snapPart[1].split("\\!", -1);
        List<GkRow> gkSource = new ArrayList<GkRow>();
        // The first list row is a heading holding the two main team names.
        gkRow = new GkRow(true, homeTeam, "", guestTeam);
        gkSource.add(gkRow);

        for (int i = 0; i < gkBody.length; i++) {
            String[] s = gkBody[i].split("\\^", -1);
            if (s.length < 3) continue;

            // Only the first three fields of a body row are used; extra fields are ignored.
            gkRow = new GkRow(false, s[0], s[1], s[2]);
            gkSource.add(gkRow);
        }

        // If no body row had three fields, a placeholder row follows the heading so the list is
        // not left with the heading alone.
        if (gkSource.size() == 1) {
            gkRow = new GkRow(true);
            gkSource.add(gkRow);
        }

        GkAdapter gkAdapter = new GkAdapter(gkSource, this);
        listView.setAdapter(gkAdapter);
    }

    /**
     * A non-empty sup is drawn as a blue superscript after the text through HTML, e.g. "6" and "4"
     * give 6 with a small blue 4; otherwise the text is shown plain with a trailing space.
     */
    private void setScoreText(TextView textView,String text,String sup){
        if(!sup.equals("")) {
            textView.setText(Html.fromHtml(text+ HtmlColors.wrapText(HtmlColors.ResultColor.blue, "<sup>"+sup+"</sup>")));
        }else{
            textView.setText(text + " ");
        }
    }

    /**
     * Builds up to three expandable groups from four sections: section 0 gives standings, section
     * 1 gives the second table, and sections 2 and 3 give recent home and guest results. A group
     * is added only when it has data rows, and every added group is expanded.
     */
    private void showFenxi(String content)
    {
        String[] dataParts = content.split("\\$\\$", -1);
        if (dataParts.length < 4) {
            showNoData();
            return;
        }

        // Chooses traditional or simplified column headings for the recent-results tables.
        boolean isFan = ClientSettings.isCantonese();

        expandableListView.setVisibility(View.VISIBLE);

        List<ExpandableGroup<FenxiItem>> groups = new ArrayList<ExpandableGroup<FenxiItem>>();
        List<FenxiItem> items;
        int rowType;
        String[] rowParts;

        //总联赛位置
        items = new ArrayList<FenxiItem>();
        // Heading row for the first group; it is always added, so the group check below needs more
        // than one item.
        items.add(new FenxiItem(1, true, homeTeam, homeTeam2, "", guestTeam, guestTeam2));
        rowParts = dataParts[0].split("\\!", -1);
        for (int i = 0; i < rowParts.length; i++) {
            String[] cols = rowParts[i].split("\\^", -1);
            if (cols.length < 5) continue;

            rowType = 1;
            items.add(new FenxiItem(rowType, false, cols[0], cols[1], cols[2], cols[3], cols[4]));
        }
        // Size 1 means only the heading, so the group is omitted.
        if (items.size() > 1)
            groups.add(new ExpandableGroup(getResString(R.string.fenxi_jfpm), items));

        //状态：主队在左侧时 胜1 否则2；主队在右侧时 胜4 否则3；都不是为0
        int score1, score2;
        rowType = 2;
        items = new ArrayList<FenxiItem>();
        rowParts = dataParts[1].split("\\!", -1);
        int lastRow = 0;
        for (int i = 0; i < rowParts.length; i++) {
            String[] cols = rowParts[i].split("\\^", -1);
            // Columns up to index 30 are read, so shorter rows are skipped.
            if (cols.length < 31) continue;

            // These local ints hide the TextView fields score1 and score2 inside this method, and
            // the local status below hides the status field.
            score1 = CommonUtils.parseIntSafe(cols[19].trim());
            score2 = CommonUtils.parseIntSafe(cols[30].trim());
            int status = 0;
            // A team matches when the names are equal after trimming or either contains the other.
            // A win requires a strictly higher left score, so a draw is marked 2, or 3 when the
            // team is on the right: 3-3 with the team on the left gives 2.
            if (cols[4].trim().equals(homeTeam.trim()) || homeTeam.contains(cols[4].trim()) || cols[4].contains(homeTeam)) {
                if (score1 > score2)
                    status = 1;
                else
                    status = 2;
            }
            else if (cols[6].trim().equals(homeTeam.trim()) || homeTeam.contains(cols[6].trim()) || cols[6].contains(homeTeam)) {
                if (score1 > score2)
                    status = 4;
                else
                    status = 3;
            }
            // The constant 999 is passed between columns 19 and 20; the adapter receives the 31
            // columns in order around it.
            items.add(new FenxiItem(rowType, status,
                    cols[0].trim(), cols[1].trim(), cols[2].trim(),
                    cols[3].trim(), cols[4].trim(), cols[5].trim(),
                    cols[6].trim(), cols[7].trim(), cols[8].trim(),
                    cols[9].trim(), cols[10].trim(), cols[11].trim(),
                    cols[12].trim(), cols[13].trim(), cols[14].trim(),
                    cols[15].trim(), cols[16].trim(), cols[17].trim(),
                    cols[18].trim(), cols[19].trim(), 999,
                    cols[20].trim(), cols[21].trim(), cols[22].trim(),
                    cols[23].trim(), cols[24].trim(), cols[25].trim(),
                    cols[26].trim(), cols[27].trim(), cols[28].trim(),
                    cols[29].trim(), cols[30].trim()));
            lastRow++;
        }
        if (items.size() > 0)
            groups.add(new ExpandableGroup(getResString(R.string.fenxi_dswj), items));

        int homeRows, guestRows, count;
        List<FenxiItem> recentItems = new ArrayList<FenxiItem>();
        String homeTeamStr = homeTeam;
        if (!homeTeam2.equals("")) {
            homeTeamStr += "/" + homeTeam2;
        }
        // Each side of the recent-results group starts with two headings: the joined team name and
        // the column titles.
        FenxiItem headerRow = new FenxiItem(3, homeTeamStr);
        recentItems.add(headerRow);

        if (isFan){
            headerRow = new FenxiItem(3, true, 0, "日期","賽事","輪次", "球員", "比分", "球員");
            recentItems.add(headerRow);
        }else{
            headerRow = new FenxiItem(3, true, 0, "日期","赛事","轮次", "球员", "比分", "球员");
            recentItems.add(headerRow);
        }


        rowType = 3;
        rowParts = dataParts[2].split("\\!", -1);
        homeRows = 0;
        for (int i = 0; i < rowParts.length; i++) {
            String[] cols = rowParts[i].split("\\^", -1);
            if (cols.length < 9) continue;

            score1 = CommonUtils.parseIntSafe(cols[5].trim());
            score2 = CommonUtils.parseIntSafe(cols[6].trim());
            int status = 0;
            if (cols[3].trim().equals(homeTeam.trim()) || homeTeam.contains(cols[3].trim()) || cols[3].contains(homeTeam)) {
                if (score1 > score2)
                    status = 1;
                else
                    status = 2;
            }
            else if (cols[7].trim().equals(homeTeam.trim()) || homeTeam.contains(cols[7].trim()) || cols[7].contains(homeTeam)) {
                if (score1 > score2)
                    status = 4;
                else
                    status = 3;
            }
            String home_TeamName,away_TeamName;
            if(!cols[4].equals("")){
                // As in the page header, a non-empty second name is put on a new line under the
                // first.
                home_TeamName=cols[3]+"\n"+cols[4];
            }else{
                home_TeamName=cols[3];
            }

            if(!cols[8].equals("")){
                away_TeamName=cols[7]+"\n"+cols[8];
            }else{
                away_TeamName=cols[7];
            }
            recentItems.add(new FenxiItem(rowType, false, status,
                    cols[0].trim(), cols[1].trim(), cols[2].trim(),
                    home_TeamName, cols[5] + "-" + cols[6], away_TeamName));
            homeRows++;
        }
        // Size 2 means only the two headings, so they are replaced by a single placeholder and the
        // home count is reset.
        if (recentItems.size() == 2) {
            recentItems.clear();
            recentItems.add(new FenxiItem(true));
            homeRows = 0;
        }


        // Remembers where the guest part starts so the check after the guest loop can tell whether
        // any guest row was added.
        count = recentItems.size();
        String guestTeamStr = guestTeam;
        if (!guestTeam2.equals("")) {
            guestTeamStr += "/" + guestTeam2;
        }
        headerRow = new FenxiItem(3, guestTeamStr);
        recentItems.add(headerRow);

        if (isFan){
            headerRow = new FenxiItem(3, true, 0,"日期", "賽事","輪次","球員", "比分", "球員");
            recentItems.add(headerRow);
        }else{
            headerRow = new FenxiItem(3, true, 0,"日期", "赛事","轮次","球员", "比分", "球员");
            recentItems.add(headerRow);
        }

        rowParts = dataParts[3].split("\\!", -1);
        //客队赛事
        guestRows = 0;
        for (int i = 0; i < rowParts.length; i++) {
            String[] cols = rowParts[i].split("\\^", -1);
            if (cols.length < 9) continue;

            score1 = CommonUtils.parseIntSafe(cols[5].trim());
            score2 = CommonUtils.parseIntSafe(cols[6].trim());
            int status = 0;
            // Guest rows are matched against the guest team, so status 1 or 4 means that team won.
            if (cols[3].trim().equals(guestTeam.trim()) || guestTeam.contains(cols[3].trim()) || cols[3].contains(guestTeam)) {
                if (score1 > score2)
                    status = 1;
                else
                    status = 2;
            }
            else if (cols[7].trim().equals(guestTeam.trim()) || guestTeam.contains(cols[7].trim()) || cols[7].contains(guestTeam)) {
                if (score1 > score2)
                    status = 4;
                else
                    status = 3;
            }
            String home_TeamName,away_TeamName;
            if(!cols[4].equals("")){
                home_TeamName=cols[3]+"\n"+cols[4];
            }else{
                home_TeamName=cols[3];
            }

            if(!cols[8].equals("")){
                away_TeamName=cols[7]+"\n"+cols[8];
            }else{
                away_TeamName=cols[7];
            }
            recentItems.add(new FenxiItem(rowType, false, status,
                    cols[0].trim(), cols[1].trim(), cols[2].trim(),
                    home_TeamName, cols[5] + "-" + cols[6], away_TeamName));
            guestRows++;
        }

        // 客队无数据：若主队也只有占位行则整体清空，再补一个占位行
        if (recentItems.size() == count + 2) {
            // count is 1 only when the home part collapsed to its placeholder. Then the list is 1
            // + 2 = 3 items here and is cleared, leaving a single placeholder; with home rows the
            // guest headings stay and the placeholder follows them.
            if (recentItems.size() == 3) {
                recentItems.clear();
            }
            recentItems.add(new FenxiItem(true));
            guestRows = 0;
        }


        // With no rows on either side the group is dropped, even though the list holds a
        // placeholder.
        if (homeRows != 0 || guestRows != 0) {
            groups.add(new ExpandableGroup(getResString(R.string.fenxi_jqzj), recentItems));
        }

        FenxiExpandAdapter statisticsAdapter = new FenxiExpandAdapter(groups, this);
        expandableListView.setAdapter(statisticsAdapter);

        //默认展开
        int groupCount = statisticsAdapter.getGroupCount();
        for (int i=0; i<groupCount; i++){
            expandableListView.expandGroup(i);
        }


    }

    /**
     * Each "!" row with at least 12 fields becomes one list row carrying both team names and
     * fields 0-11; if no row qualifies the no-data text is shown.
     */
    private void showYp(String content)
    {
        ArrayList<YpRow> ypSource = new ArrayList<YpRow>();
        YpRow ypRow;
        String[] dataRow = content.split("\\!", -1);
        for (int i = 0; i < dataRow.length; i++) {
            String[] s = dataRow[i].split("\\^", -1);
            if (s.length < 12)
                continue;
            ypRow = new YpRow(homeTeam, homeTeam2, guestTeam,guestTeam2,s[0], s[1], s[2], s[3], s[4], s[5],s[6],s[7], s[8], s[9], s[10], s[11]);
            ypSource.add(ypRow);
        }

        if (ypSource.size() == 0) {
            showNoData();
        } else {
            listView.setVisibility(View.VISIBLE);

            YpAdapter ypAdapter = new YpAdapter(ypSource, this);
            listView.setAdapter(ypAdapter);
        }
    }

    /**
     * Each usable row adds three list rows: a title row with field 5 and the win and lose labels,
     * then a row with fields 0 and 1, then a row with fields 2 and 3; field 4 is not read.
     */
    private void showOp(String content)
    {
        List<OpRow> opSource = new ArrayList<OpRow>();
        OpRow opRow;
        String[] dataRow = content.split("\\!", -1);
        for (int i = 0; i < dataRow.length; i++) {
            String[] cols = dataRow[i].split("\\^", -1);
            if (cols.length < 6)
                continue;
            // A row whose field 5 is blank adds nothing, because that field fills the title row.
            if (cols[5].trim().equals("")) continue;

            opRow = new OpRow(true,cols[5],getResString(R.string.fenxiWin),getResString(R.string.fenxiLose));
            opSource.add(opRow);

            opRow = new OpRow(false,getResString(R.string.fenxi_cp),cols[0],cols[1]);
            opSource.add(opRow);

            opRow = new OpRow(false,getResString(R.string.fenxi_js),cols[2],cols[3]);
            opSource.add(opRow);

        }

        if (opSource.size() == 0) {
            showNoData();
        } else {
            listView.setVisibility(View.VISIBLE);

            OpAdapter opAdapter = new OpAdapter(opSource, this);
            listView.setAdapter(opAdapter);
        }
    }





    @Override
    public void onRefresh() {
        hideContents();
        showLoadingText();
        requestData();
    }

    /**
     * Marks only the button whose id equals selectedTabId as selected and clears the other three;
     * it must be called again whenever selectedTabId changes.
     */
    final void updateTabSelection() {
        int[] tabIds = new int[]{
                R.id.btn_fenxi_gk,
                R.id.btn_fenxi_fx,
                R.id.btn_fenxi_yp,
                R.id.btn_fenxi_op};

        for (int i = 0; i < tabIds.length; i++) {
            Button btn = (Button) findViewById(tabIds[i]);
            if (tabIds[i] == selectedTabId) {
                btn.setSelected(true);
            } else {
                btn.setSelected(false);
            }
        }
    }

    /**
     * 隐藏内容（概况布局及列表控件）
     */
    final void hideContents() {
        gkLayout.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        expandableListView.setVisibility(View.GONE);
    }

    /**
     * 显示<正在加载>文本
     */
    final void showLoadingText() {
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setText(getResString(R.string.tvLoading));
    }

    /**
     * 显示<暂无数据>文本
     */
    private void showNoData() {
        // This only shows the message and leaves the lists as they are; callers that need a clean
        // screen call hideContents first.
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setText(getResString(R.string.tvNoData));
    }
}
