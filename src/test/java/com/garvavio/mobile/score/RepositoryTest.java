/*
 * Robolectric tests that walk the football, basketball and tennis repository screens against the
 * LocalServer serving the "repository" data folder. Each test opens the main screen through Host
 * and reaches a repository activity from a live tab or the tennis tabs. It then clicks through
 * countries, leagues and cups by launching the intents the app records. Finally it checks the
 * texts shown, the parameters the server received and that the texts are visible. rows and
 * expandedTexts read list contents by asking adapters for new views, independent of what the lists
 * have laid out.
 */
package com.garvavio.mobile.score;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TabHost;

import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.activity.main.Lq_RepositoryActivity;
import com.garvavio.mobile.score.activity.main.Wq_RepositoryActivity;
import com.garvavio.mobile.score.activity.main.Zq_RepositoryActivity;
import com.garvavio.mobile.score.activity.select.Zq_SelectRepositoryLeagueActivity;
import com.garvavio.mobile.score.activity.repository.Lq_CupInfoActivity;
import com.garvavio.mobile.score.activity.repository.Lq_LeagueInfoActivity;
import com.garvavio.mobile.score.activity.repository.Zq_CupInfoActivity;
import com.garvavio.mobile.score.activity.repository.Zq_LeagueInfoActivity;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import standin.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The football repository, opened from the live screen's database button (data/repository). */
public class RepositoryTest extends ScoreTest {

    /** Launcher, main screen, its football live tab; with a sport button, the main screen's tabs of that sport. */
    private TabHost openMain(String folder, int sportButton) throws Exception {
        // The data folder is chosen first, before any screen asks the server for data.
        serve(folder);
        Score_MainActivity main = host.mainScreen();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        // Tab activities are not started on their own here, so the current tab's intent is
        // launched by hand.
        Activity live = host.launch(Host.currentTab(tabs)).get();
        host.run(1000);
        // 0 keeps football; a button id such as R.id.btn_lq switches the main screen to that
        // sport's tabs.
        if (sportButton != 0) {
            live.findViewById(sportButton).performClick();
            host.run(500);
            // The click replaces the tab setup, so the tab host is looked up again.
            tabs = main.findViewById(android.R.id.tabhost);
        }
        // Drains every intent recorded so far, so the next nextStarted call returns only what the
        // following click starts.
        while (host.nextStarted() != null) { }
        return tabs;
    }

    /** Then the live tab's database button; returns once the repository shows the text it loads. */
    private Activity openFromLive(String folder, int sportButton, String loaded) throws Exception {
        TabHost tabs = openMain(folder, sportButton);
        // The current tab of the returned host is launched afresh; the activity openMain launched
        // is not reused.
        Activity live = host.launch(Host.currentTab(tabs)).get();
        host.run(1000);
        // Draining again drops the intents this live screen recorded while loading.
        while (host.nextStarted() != null) { }
        live.findViewById(R.id.tab_database).performClick();
        Activity repository = host.launch(host.nextStarted()).get();
        // The repository loads its content in the background, so the test waits for the given
        // text; until fails the test after 30 s if it never appears.
        host.until(() -> Host.withText(repository.getWindow().getDecorView(), loaded) != null);
        return repository;
    }

    @Test
    public void footballRepositoryCountryLeadsToLeague() throws Exception {
        // The football live tab's database button opens Zq_RepositoryActivity, and 英格兰 appears
        // once the country list has loaded.
        Activity repository = openFromLive("repository", 0, "英格兰");
        assertTrue(repository instanceof Zq_RepositoryActivity);
        List<String> texts = Host.texts(repository.findViewById(R.id.table_all));
        assertTrue(texts.toString(), texts.containsAll(List.of("英格兰", "西班牙")));
        // The default region leaves out 日本, which appears only after the Asia button below.
        assertTrue(texts.toString(), !texts.contains("日本"));
        assertTrue(Host.texts(repository.findViewById(R.id.table_hot)).containsAll(List.of("英超", "欧冠")));
        Host.onScreen(repository, "英超", "英格兰");
        repository.findViewById(R.id.button_asia).performClick();
        // After the Asia click, table_all holds exactly one country and the button shows as
        // selected.
        assertEquals(List.of("日本"), Host.texts(repository.findViewById(R.id.table_all)));
        assertTrue(repository.findViewById(R.id.button_asia).isSelected());
        // Europe is selected again so that 英格兰 is back in table_all for the click further down.
        repository.findViewById(R.id.button_europe).performClick();

        // An empty key only asks for one.
        repository.findViewById(R.id.btn_search).performClick();
        // ShadowToast records toasts, so the message can be checked without a window; no intent
        // may follow an empty key.
        assertTrue(ShadowToast.showedToast("请输入关键字"));
        assertEquals(null, host.nextStarted());
        // A key searches every league's name.
        ((EditText) repository.findViewById(R.id.txt_search_key)).setText(" 冠 ");
        repository.findViewById(R.id.btn_search).performClick();
        // The search opens another activity that lists the matching leagues in
        // selectLeague_tableLayout, in the order checked here.
        Activity found = host.launch(host.nextStarted()).get();
        assertEquals(List.of("英冠", "欧冠"), Host.texts(found.findViewById(R.id.selectLeague_tableLayout)));

        // Clicking a country opens Zq_SelectRepositoryLeagueActivity for that country.
        Host.withText(repository.findViewById(R.id.table_all), "英格兰").performClick();
        Activity select = host.launch(host.nextStarted()).get();
        assertTrue(select instanceof Zq_SelectRepositoryLeagueActivity);
        List<String> leagues = Host.texts(select.findViewById(R.id.selectLeague_tableLayout));
        // The exact list and order: 英超, then 英冠, and no other league.
        assertEquals(List.of("英超", "英冠"), leagues);
        Host.onScreen(select, "英超", "英冠");
        Host.withText(select.findViewById(R.id.selectLeague_tableLayout), "英超").performClick();
        Intent info = host.nextStarted();
        assertEquals(Zq_LeagueInfoActivity.class.getName(), info.getComponent().getClassName());
        // The chosen league reaches Zq_LeagueInfoActivity only through the leagueId string extra,
        // checked here without launching the activity.
        assertEquals("36", info.getStringExtra("leagueId"));
    }

    @Test
    public void footballLeagueShowsStandingsThenSchedule() throws Exception {
        Activity repository = openFromLive("repository", 0, "英格兰");
        // A hot-table league opens the info screen directly, without the league picker.
        Host.withText(repository.findViewById(R.id.table_hot), "英超").performClick();
        Activity info = host.launch(host.nextStarted()).get();
        ListView list = info.findViewById(R.id.listView_zq_repository);
        // The adapter is set only after the first answer, hence the null check before rows reads
        // it.
        host.until(() -> list.getAdapter() != null && rows(list).contains("曼城"));
        assertTrue(info instanceof Zq_LeagueInfoActivity);
        // The season title joins the league name, two spaces, the season and the tvMatchSeason
        // string.
        assertEquals("英超  2025-2026" + info.getString(R.string.tvMatchSeason), ((TextView) info.findViewById(R.id.txt_league_season)).getText().toString());
        List<String> rows = rows(list);
        // rows flattens every text of every row, so 17 and 11 are matched as whole texts from any
        // row.
        assertTrue(rows.toString(), rows.containsAll(List.of("曼城", "阿森纳", "17", "11")));
        Host.onScreen(info, "曼城", "阿森纳");

        info.findViewById(R.id.btn_league_schedule).performClick();
        // Schedule rows put the team rank in brackets, so [1]曼城 shows only once the schedule has
        // replaced the standings.
        host.until(() -> rows(list).contains("[1]曼城"));
        // The round label is 第10 plus the fontL string.
        assertEquals("第10" + info.getString(R.string.fontL), ((TextView) info.findViewById(R.id.tv_round)).getText().toString());
        rows = rows(list);
        assertTrue(rows.toString(), rows.containsAll(List.of("[1]曼城", "2:1(1:0)", "阿森纳[2]")));
        Host.onScreen(info, "第10" + info.getString(R.string.fontL), "10-04", "[1]曼城", "2:1(1:0)");

        // The season picker asks for the schedule of the season picked.
        info.findViewById(R.id.btn_league_season).performClick();
        // The season picker is a dialog; its list is found under the dialog's own window, not the
        // activity's.
        ListView seasons = Host.findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // performItemClick needs a view, so the adapter builds one for position 1, the second
        // season listed.
        seasons.performItemClick(seasons.getAdapter().getView(1, null, seasons), 1, 1);
        // The pick shows the loading text until the season's schedule is answered.
        host.until(() -> info.findViewById(R.id.tv_repository_loading).getVisibility() == View.GONE);
        assertEquals("英超  2024-2025" + info.getString(R.string.tvMatchSeason), ((TextView) info.findViewById(R.id.txt_league_season)).getText().toString());
        // The last recorded schedule request is the one the pick sent, so its season parameter
        // shows that the new season was requested.
        List<LocalServer.Request> schedules = host.server.find("/phone/saicheng2.aspx");
        assertEquals("2024-2025", schedules.get(schedules.size() - 1).params.get("season"));
    }

    @Test
    public void footballLeagueWithoutRoundsShowsSchedule() throws Exception {
        Activity repository = openFromLive("repository", 0, "英格兰");
        // This path goes country, then league picker, then 英冠's info screen.
        Host.withText(repository.findViewById(R.id.table_all), "英格兰").performClick();
        Activity select = host.launch(host.nextStarted()).get();
        Host.withText(select.findViewById(R.id.selectLeague_tableLayout), "英冠").performClick();
        Activity info = host.launch(host.nextStarted()).get();
        ListView list = info.findViewById(R.id.listView_zq_repository);
        // As in the other tests, the standings must load before the schedule button is pressed.
        host.until(() -> list.getAdapter() != null && rows(list).contains("曼城"));

        // 英冠's schedule answer has no round section: the matches show without a round picker.
        info.findViewById(R.id.btn_league_schedule).performClick();
        host.until(() -> rows(list).contains("[1]曼城"));
        // Only one schedule has been requested so far, so the first request's sclassid identifies
        // the league the picker passed on.
        assertEquals("37", host.server.find("/phone/saicheng2.aspx").get(0).params.get("sclassid"));
        Host.onScreen(info, "[1]曼城", "2:1(1:0)");
        // GONE rather than INVISIBLE: the round label takes no space when the answer has no
        // rounds.
        assertEquals(View.GONE, info.findViewById(R.id.tv_round).getVisibility());
    }

    @Test
    public void footballLeagueHandicapAndOverUnderTables() throws Exception {
        Activity repository = openFromLive("repository", 0, "英格兰");
        Host.withText(repository.findViewById(R.id.table_hot), "英超").performClick();
        Activity info = host.launch(host.nextStarted()).get();
        ListView list = info.findViewById(R.id.listView_zq_repository);
        host.until(() -> list.getAdapter() != null && rows(list).contains("曼城"));
        // The handicap button replaces the list content, and 62.5% appears once its answer
        // arrives.
        info.findViewById(R.id.btn_league_rangqiu).performClick();
        host.until(() -> rows(list).contains("62.5%"));
        // The handicap column header must be shown along with the rows.
        assertTrue(info.findViewById(R.id.line_title_rq).isShown());
        // The whole table is one row: the team, 8 matches split into 5, 1 and 2, then the shares
        // 5/8 = 62.5%, 1/8 = 12.5% and 2/8 = 25%.
        assertEquals(List.of("曼城", "8", "5", "1", "2", "62.5%", "12.5%", "25%"), rows(list));
        Host.onScreen(info, "曼城", "62.5%");
        info.findViewById(R.id.btn_league_daxiao).performClick();
        // The over/under table is also a single row, for 阿森纳, with the same counts and shares.
        host.until(() -> rows(list).contains("阿森纳"));
        assertEquals(List.of("阿森纳", "8", "5", "1", "2", "62.5%", "12.5%", "25%"), rows(list));
        Host.onScreen(info, "阿森纳", "62.5%");
        // The over/under request uses the season shown in the title, 2025-2026.
        assertEquals("2025-2026", host.server.find("/phone/daxiao.aspx").get(0).params.get("season"));
    }

    @Test
    public void footballCupShowsGroupTables() throws Exception {
        Activity repository = openFromLive("repository", 0, "英格兰");
        Host.withText(repository.findViewById(R.id.table_hot), "欧冠").performClick();
        Activity cup = host.launch(host.nextStarted()).get();
        // Cup tables are groups with children; expandedTexts reads both through the adapter.
        ExpandableListView list = cup.findViewById(R.id.repository_zq_expandableListview);
        // The season's answer shows its group list and asks for the selected group's, which shows the same list:
        // the second request sent, no task still fetching and its answer handled.
        host.until(() -> host.server.find("/phone/cupsaicheng.aspx").size() == 2
                && ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0 && ShadowLooper.shadowMainLooper().isIdle());
        assertTrue(cup instanceof Zq_CupInfoActivity);
        assertEquals("小组赛", ((TextView) cup.findViewById(R.id.btn_repository_group)).getText().toString());
        // Only the selected group's table is listed, as one group.
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        List<String> texts = expandedTexts(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("A组", "积分", "拜仁", "16", "国际米兰", "10")));
        Host.onScreen(cup, "A组", "拜仁", "国际米兰");
        // The request at index 1 is the one sent for the selected group.
        assertEquals("1", host.server.find("/phone/cupsaicheng.aspx").get(1).params.get("groupid"));
        // The knockout rounds from the same answer.
        cup.findViewById(R.id.btn_repository_cup_scsg).performClick();
        texts = expandedTexts(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("决赛", "拜仁", "2:1(1:0)", "国际米兰")));
        Host.onScreen(cup, "决赛", "拜仁", "2:1(1:0)");
    }

    @Test
    public void basketballRepositoryCountryLeadsToLeagues() throws Exception {
        // R.id.btn_lq switches to basketball before the database button opens
        // Lq_RepositoryActivity.
        Activity repository = openFromLive("repository", R.id.btn_lq, "美国");
        assertTrue(repository instanceof Lq_RepositoryActivity);
        List<String> texts = Host.texts(repository.findViewById(R.id.selectCountry_tableLayout));
        assertTrue(texts.toString(), texts.containsAll(List.of("美国", "中国")));
        // The country list comes from exactly one request.
        assertEquals(1, host.server.find("/phone/lqinfoindex.aspx").size());
        Host.onScreen(repository, "美国", "中国");

        Host.withText(repository.findViewById(R.id.selectCountry_tableLayout), "美国").performClick();
        Activity select = host.launch(host.nextStarted()).get();
        // Exactly one league under 美国.
        assertEquals(List.of("NBA"), Host.texts(select.findViewById(R.id.selectLeague_tableLayout)));
        Host.onScreen(select, "NBA");
        Host.withText(select.findViewById(R.id.selectLeague_tableLayout), "NBA").performClick();
        Intent info = host.nextStarted();
        // The leagueId extra is checked before the intent is launched below.
        assertEquals("1", info.getStringExtra("leagueId"));

        // The league's standings, a protobuf answer.
        Activity league = host.launch(info).get();
        // The list sits inside a pull-to-refresh wrapper; getRefreshableView returns the
        // ExpandableListView itself.
        ExpandableListView list = ((PullToRefreshExpandableListView) league.findViewById(R.id.expandListView)).getRefreshableView();
        host.until(() -> list.getExpandableListAdapter() != null && expandedTexts(list).contains("湖人"));
        assertTrue(league instanceof Lq_LeagueInfoActivity);
        // The title is built as in football: name, two spaces, season and tvMatchSeason.
        assertEquals("NBA  2025-2026" + league.getString(R.string.tvMatchSeason), ((TextView) league.findViewById(R.id.txt_season)).getText().toString());
        assertTrue(expandedTexts(list).toString(), expandedTexts(list).containsAll(List.of("湖人", "凯尔特人")));
        Host.onScreen(league, "湖人", "凯尔特人");
    }

    @Test
    public void basketballCupShowsGroupTable() throws Exception {
        Activity repository = openFromLive("repository", R.id.btn_lq, "美国");
        // 中国's league picker holds the cup entry 杯赛.
        Host.withText(repository.findViewById(R.id.selectCountry_tableLayout), "中国").performClick();
        Activity select = host.launch(host.nextStarted()).get();
        Host.withText(select.findViewById(R.id.selectLeague_tableLayout), "杯赛").performClick();
        Activity cup = host.launch(host.nextStarted()).get();
        ExpandableListView list = ((PullToRefreshExpandableListView) cup.findViewById(R.id.expandListView)).getRefreshableView();
        host.until(() -> list.getExpandableListAdapter() != null && expandedTexts(list).contains("勇士"));
        assertTrue(cup instanceof Lq_CupInfoActivity);
        // The id of the first cup schedule request identifies the cup that was picked.
        assertEquals("7", host.server.find("/phone/lqcupsaicheng.aspx").get(0).params.get("id"));
        // This cup's season is a single year, 2025, where the leagues show a two-year span.
        assertEquals("杯赛  2025" + cup.getString(R.string.tvMatchSeason), ((TextView) cup.findViewById(R.id.txt_season)).getText().toString());
        assertEquals("小组赛", ((TextView) cup.findViewById(R.id.btn_repository_group)).getText().toString());
        List<String> texts = expandedTexts(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("A组", "勇士", "太阳")));
        Host.onScreen(cup, "A组", "勇士", "太阳");
    }

    @Test
    public void tennisRepositorySchedulesAndRanks() throws Exception {
        // Tennis's repository is opened as tab index 2 of the tennis tab host, not through a live
        // tab's button.
        TabHost tabs = openMain("repository", R.id.btn_wq);
        tabs.setCurrentTab(2);
        Activity repository = host.launch(Host.currentTab(tabs)).get();
        assertTrue(repository instanceof Wq_RepositoryActivity);
        // The button captions are string resources, so they are read through getString rather than
        // written as literals.
        Host.onScreen(repository, repository.getString(R.string.btn_atp_schedule), repository.getString(R.string.btn_wta_double_rank));

        repository.findViewById(R.id.btn_atp_schedule).performClick();
        Activity select = host.launch(host.nextStarted()).get();
        host.until(() -> Host.texts(select.findViewById(R.id.selectLeague_tableLayout)).contains("澳网"));
        // The ATP schedule is requested with kind 1; the WTA rank request below is checked for
        // kind 2.
        assertEquals("1", host.server.find("/phone/tennis/wqinfoschedulelist.aspx").get(0).params.get("kind"));
        List<String> texts = Host.texts(select.findViewById(R.id.selectLeague_tableLayout));
        // Each month header comes before its tournaments, and each tournament is followed by its
        // date range.
        assertEquals(List.of("1月", "澳网", "01月18日-02月01日", "5月", "法网", "05月24日-06月07日"), texts);
        Host.onScreen(select, "1月", "澳网", "01月18日-02月01日");

        ((View) Host.withText(select.findViewById(R.id.selectLeague_tableLayout), "澳网").getParent().getParent()).performClick();
        Activity schedule = host.launch(host.nextStarted()).get();
        ListView matches = schedule.findViewById(R.id.listView);
        host.until(() -> rows(matches).contains("辛纳"));
        // The tourid of the first detail request is the tournament that was clicked.
        assertEquals("101", host.server.find("/phone/tennis/wqinfoscheduledetail.aspx").get(0).params.get("tourid"));
        texts = rows(matches);
        assertTrue(texts.toString(), texts.containsAll(List.of("辛纳", "德约科维奇", "阿尔卡拉斯", "兹维列夫")));
        Host.onScreen(schedule, "辛纳", "德约科维奇");
        // Another season from the picker; the picker then still lists each season once.
        schedule.findViewById(R.id.btn_season).performClick();
        ListView seasons = Host.findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Position 1 picks the second season in the picker, built as a view by its adapter.
        seasons.performItemClick(seasons.getAdapter().getView(1, null, seasons), 1, 1);
        // The pick shows the loading text until the season's schedule is answered.
        host.until(() -> schedule.findViewById(R.id.tv_repository_loading).getVisibility() == View.GONE);
        List<LocalServer.Request> details = host.server.find("/phone/tennis/wqinfoscheduledetail.aspx");
        // The newest detail request carries the season that was picked.
        assertEquals("2025", details.get(details.size() - 1).params.get("season"));
        // The title shows the season, then the tournament name.
        assertEquals("2025 澳网", ((TextView) schedule.findViewById(R.id.txt_season)).getText().toString());
        schedule.findViewById(R.id.btn_season).performClick();
        // Counted on the dialog opened by the second click, the latest one ShadowDialog holds.
        assertEquals(2, Host.findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()).getAdapter().getCount());

        // repository is the tennis repository launched earlier; its rank button still opens a
        // screen after the schedule visits.
        repository.findViewById(R.id.btn_wta_rank).performClick();
        Activity rank = host.launch(host.nextStarted()).get();
        // As for basketball, the pull-to-refresh wrapper gives the real ListView through
        // getRefreshableView.
        ListView ranks = ((PullToRefreshListView) rank.findViewById(R.id.refreshListview)).getRefreshableView();
        host.until(() -> ranks.getAdapter() != null && rows(ranks).contains("萨巴伦卡"));
        assertEquals("2", host.server.find("/phone/tennis/wqinforanklist.aspx").get(0).params.get("kind"));
        texts = rows(ranks);
        assertTrue(texts.toString(), texts.containsAll(List.of("萨巴伦卡", "白俄罗斯", "斯瓦泰克")));
        Host.onScreen(rank, "萨巴伦卡", "白俄罗斯");
    }

    /**
     * Builds new group and child views from the adapter for every group, expanded or not, in
     * group-then-child order; the list's own rows are never used.
     */
    static List<String> expandedTexts(ExpandableListView list) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> texts = new ArrayList<>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            // Groups are built as expanded and children as not last, with no view to reuse.
            texts.addAll(Host.texts(adapter.getGroupView(g, true, null, list)));
            for (int i = 0; i < adapter.getChildrenCount(g); i++) texts.addAll(Host.texts(adapter.getChildView(g, i, false, null, list)));
        }
        return texts;
    }

    /**
     * Covers every adapter item, including those out of view, since getView with no view to reuse
     * builds a new one each time.
     */
    static List<String> rows(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) texts.addAll(Host.texts(list.getAdapter().getView(i, null, list)));
        return texts;
    }
}
