/*
 * Opens the football analysis screen Zq_FenXi from a row of the live list and walks its tabs
 * against the fenxi_zq or fenxi_zq_live replies. open drives the launcher, the main screen and the
 * row click that every test starts from. The analysis, handicap, European odds, percentage, events
 * and line-ups tabs are each checked through the requests recorded by host.server and the rows
 * their adapters build. rowTexts, childTexts, groupView and child read rows and groups straight
 * from the adapters, never from laid-out views, so checks hold without a screen layout. Tabs share
 * one list or expandable list, so each wait names something that only the new answer brings.
 */
package com.garvavio.mobile.score.fenxi;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.garvavio.mobile.score.R;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.activity.fenxi.Zq_FenXi;
import com.garvavio.mobile.score.activity.fenxi.Zq_FenXi_CornerDetail;
import com.garvavio.mobile.score.activity.fenxi.Zq_FenXi_SBDetail;
import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.app.ScoreApplication;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A row of the football live list opens the match analysis (data/fenxi_zq; a match in play: data/fenxi_zq_live). */
public class ZqFenXiTest extends ScoreTest {

    @Test
    public void rowOpensAnalysis() throws Exception {
        // Position 1 is the row clicked in the live list.
        Zq_FenXi fenxi = open("fenxi_zq", 1);
        // The header reply fills the weather and the ranks beside the names.
        host.until(() -> Host.texts(fenxi.getWindow().getDecorView()).contains("晴"));
        List<String> header = Host.texts(fenxi.getWindow().getDecorView());
        assertTrue(header.toString(), header.containsAll(List.of("18℃", "晴")));

        // A match not yet begun opens on the analysis tab: the standings of both teams.
        ExpandableListView groups = fenxi.findViewById(R.id.fenxi_zq_expandableListview);
        // Waiting for child rows means the standings reply has been filled in, not just the
        // adapter set.
        host.until(() -> groups.getExpandableListAdapter() != null && !childTexts(groups).isEmpty());
        assertTrue(fenxi.findViewById(R.id.btnAnalysis).isSelected());
        List<String> standings = childTexts(groups);
        Host.onScreen(fenxi, "积分排名", "63.6%", "27.3%");
        assertTrue(standings.toString(), standings.containsAll(List.of("曼城", "阿森纳", "积分", "63.6%", "27.3%")));
        // Head-to-head counts both meetings; the same-sides filter keeps only the one at this home ground, and is saved.
        assertTrue(standings.toString(), standings.contains("近2场，曼城 胜1 平1 负0，胜率50%"));
        // Clicking the same-sides header filter rebuilds the children from the meetings at this
        // home ground only.
        groupView(groups, "主客相同").performClick();
        List<String> filtered = childTexts(groups);
        // One meeting with 1 win gives 100%.
        assertTrue(filtered.toString(), filtered.contains("近1场，曼城 胜1 平0 负0，胜率100%"));
        // The filter state is kept as a shared boolean under this key, so it survives reopening.
        assertTrue(ScoreApplication.getSharedBoolean(fenxi, "2017022601", false));

        // The handicap tab lists each company's opening and current odds.
        fenxi.findViewById(R.id.btnYapei).performClick();
        // The handicap, over/under and European odds tabs all fill this one list.
        ListView list = fenxi.findViewById(R.id.fenxi_zq_listView);
        // More than two rows means the header row plus at least two companies.
        host.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        // One handicap.aspx request: switching to the tab fetches once.
        assertEquals(1, host.server.find("/phone/handicap.aspx").size());
        List<String> rows = rowTexts(list);
        Host.onScreen(fenxi, "澳门", "0.90", "皇冠", "1.00");
        assertTrue(rows.toString(), rows.containsAll(List.of("公司", "澳门", "0.90", "0.97", "皇冠", "0.92", "1.00")));

        // A company row shows that company's odds changes; the back key closes them first.
        list.getAdapter().getView(1, null, list).performClick();
        // Changes go to their own list, shown over the company list.
        ListView changes = fenxi.findViewById(R.id.fenxi_zq_listView_change);
        host.until(() -> changes.getAdapter() != null && changes.getAdapter().getCount() == 2);
        // The detail is asked for the clicked row's company, oddsid "1".
        assertEquals("1", host.server.find("/phone/handicapdetail.aspx").get(0).params.get("oddsid"));
        assertEquals(View.VISIBLE, fenxi.findViewById(R.id.fenxi_zq_line_odds_change).getVisibility());
        List<String> changed = Host.texts(changes.getAdapter().getView(0, null, changes));
        Host.onScreen(fenxi, "赔率变化", "06-01 19:30");
        assertTrue(changed.toString(), changed.containsAll(List.of("0.88", "0.97", "06-01 19:30")));
        // The back key hides the open changes panel instead of closing the screen.
        fenxi.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, fenxi.findViewById(R.id.fenxi_zq_line_odds_change).getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        // The screen stays open after that first back press.
        assertTrue(!fenxi.isFinishing());

        // An empty over/under reply shows the no-data text.
        fenxi.findViewById(R.id.btnOverunder).performClick();
        // The same text view shows both the loading message and the no-data message.
        TextView loading = fenxi.findViewById(R.id.tv_fenxi_loading);
        // The reply is handled once the text no longer starts with the loading message (正在加载).
        host.until(() -> !host.server.find("/phone/overunder.aspx").isEmpty() && !loading.getText().toString().startsWith("正在加载"));
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals("暂无数据", loading.getText().toString());
        // The list is hidden, so no rows from the handicap tab stay on show.
        assertEquals(View.GONE, list.getVisibility());
        Host.onScreen(fenxi, "暂无数据");
    }

    @Test
    public void companyPickerFiltersEuropeanOdds() throws Exception {
        Zq_FenXi fenxi = open("fenxi_zq", 1);
        // btnOupei switches to the European odds tab.
        fenxi.findViewById(R.id.btnOupei).performClick();
        ListView list = fenxi.findViewById(R.id.fenxi_zq_listView);
        // 立博 is among the companies before any filter.
        host.until(() -> rowTexts(list).contains("立博"));
        assertTrue(rowTexts(list).containsAll(List.of("威廉希尔", "1.80", "4.20")));
        Host.onScreen(fenxi, "选择公司", "威廉希尔", "立博");

        // The company button opens the picker; its main-companies choice is saved and the list keeps only those.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_company).performClick();
        // The intent is kept so the result can be handed back to the analysis screen below.
        Intent pick = host.nextStarted();
        Activity picker = host.launch(pick).get();
        // Waits for the picker's company list before choosing.
        host.until(() -> Host.findList(picker.getWindow().getDecorView()).getAdapter().getCount() > 0);
        picker.findViewById(R.id.btn_select_main).performClick();
        picker.findViewById(R.id.btn_select_ok).performClick();
        assertTrue(picker.isFinishing());
        // The picker stores the main-companies choice as this shared string.
        assertEquals("3", ScoreApplication.getSharedString(fenxi, "Key_FenXi_OP_Company", ""));
        // Even with RESULT_CANCELED and no data, the list filters, so it is the saved choice that
        // drives the filter.
        shadowOf(fenxi).receiveResult(pick, Activity.RESULT_CANCELED, null);
        List<String> kept = rowTexts(list);
        // 威廉希尔 is kept and 立博 is dropped.
        assertTrue(kept.toString(), kept.contains("威廉希尔") && !kept.contains("立博"));
    }

    @Test
    public void percentTabFollowsItsFilter() throws Exception {
        Zq_FenXi fenxi = open("fenxi_zq", 1);
        ListView list = fenxi.findViewById(R.id.fenxi_zq_listView);
        fenxi.findViewById(R.id.btnPercent).performClick();
        // The joined text is searched because the wanted phrase may be part of a longer row text.
        host.until(() -> String.join("|", rowTexts(list)).contains("相同亚赔"));
        // The first percent.aspx request asks with kind "0" for all matches.
        assertEquals("0", host.server.find("/phone/percent.aspx").get(0).params.get("kind"));
        assertTrue(rowTexts(list).toString(), String.join("|", rowTexts(list)).contains("近10场英超相同欧赔"));
        Host.onScreen(fenxi, "全部", "相同亚赔");

        // The top filter asks again with its kind and shows that answer.
        fenxi.findViewById(R.id.btn_top).performClick();
        // 近20场 appears only in the top filter's answer.
        host.until(() -> String.join("|", rowTexts(list)).contains("近20场"));
        // Each filter sends its own request: the second asks with kind "1".
        assertEquals("1", host.server.find("/phone/percent.aspx").get(1).params.get("kind"));
        assertTrue(((CheckedTextView) fenxi.findViewById(R.id.btn_top)).isChecked());
        // The earlier answer's 近10场 rows are gone, not appended to.
        assertTrue(!String.join("|", rowTexts(list)).contains("近10场"));
        Host.onScreen(fenxi, "顶级", "近20场");

        // The hot filter's reply has eight sections, without the same-handicap statistics.
        fenxi.findViewById(R.id.btn_hot).performClick();
        // 近12场 marks the hot filter's answer.
        host.until(() -> String.join("|", rowTexts(list)).contains("近12场"));
        // The third request asks with kind "2".
        assertEquals("2", host.server.find("/phone/percent.aspx").get(2).params.get("kind"));
        String rows = String.join("|", rowTexts(list));
        // The hot answer still has both odds sections but no same-handicap statistics.
        assertTrue(rows, rows.contains("近12场英超相同欧赔") && rows.contains("近9场英超相同亚赔") && !rows.contains("相同让球盘统计"));
        Host.onScreen(fenxi, "热门", "近12场");
    }

    @Test
    public void liveMatchShowsEventsAndOpensDetails() throws Exception {
        // The fenxi_zq_live folder serves a match in play, which changes the opening tab.
        Zq_FenXi fenxi = open("fenxi_zq_live", 1);
        // A match in play opens on the events tab: corner odds, the events and the technical statistics.
        ExpandableListView groups = fenxi.findViewById(R.id.fenxi_zq_expandableListview);
        // Player name, statistics, corner odds and handicap odds expected among the events tab's
        // children.
        List<String> live = List.of("哈兰德", "射门", "8", "5", "角球", "0.85", "0.90", "1.5", "0.88", "0.97");
        // Waits until every expected text is there, since the parts arrive from separate replies.
        host.until(() -> groups.getExpandableListAdapter() != null && childTexts(groups).containsAll(live));
        assertTrue(fenxi.findViewById(R.id.btnEvent).isSelected());
        List<String> texts = childTexts(groups);
        Host.onScreen(fenxi, "让球即时赔率", "0.85", "角球让分");
        // The corner view is taken from inside its row, while the odds entry is the whole row that
        // holds tv_cp_home_all.
        View cornerRow = child(groups, R.id.line_rf).findViewById(R.id.line_rf), oddsRow = child(groups, R.id.tv_cp_home_all);
        assertTrue(texts.toString(), texts.containsAll(live));

        // While the match is on, the events tab reloads the events every ten seconds.
        String airlive = "/phone/airlive/cn/1/00/1001.htm";
        // Baseline count of event loads before the timer runs.
        int loads = host.server.find(airlive).size();
        // 11000 ms passes one ten-second reload period.
        host.run(11000);
        // The reload must bring more airlive requests than the baseline.
        host.until(() -> host.server.find(airlive).size() > loads);
        assertTrue(host.server.find(airlive).size() > loads);

        // The corner handicap row opens the corner odds detail, which lists each change.
        cornerRow.performClick();
        // The corner row starts the corner odds detail.
        Activity detail = host.launch(host.nextStarted()).get();
        assertTrue(detail instanceof Zq_FenXi_CornerDetail);
        ListView list = Host.findList(detail.getWindow().getDecorView());
        host.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        // The corner detail is requested with kind "1".
        assertEquals("1", host.server.find("/phone/cornerdetail.aspx").get(0).params.get("kind"));
        List<String> rows = rowTexts(list);
        // 封 shows as a row value among the changes.
        assertTrue(rows.toString(), rows.containsAll(List.of("1-0", "0.88", "0.97", "封", "20:23")));
        Host.onScreen(detail, "角球让分", "1-0", "0.88", "封", "20:23");
        // The detail's header shows its title and both team names.
        assertTrue(Host.texts(detail.getWindow().getDecorView()).containsAll(List.of("角球让分", "曼城", "阿森纳")));

        // A handicap odds row opens the in-play odds detail of the handicap (data type 1).
        oddsRow.performClick();
        // The handicap row starts the in-play odds detail.
        Activity sb = host.launch(host.nextStarted()).get();
        assertTrue(sb instanceof Zq_FenXi_SBDetail);
        ListView sbList = Host.findList(sb.getWindow().getDecorView());
        host.until(() -> rowTexts(sbList).contains("1-0"));
        // The handicap detail is asked for with oddstype "1".
        assertEquals("1", host.server.find("/phone/analyoddsdetail.aspx").get(0).params.get("oddstype"));
        List<String> sbRows = rowTexts(sbList);
        Host.onScreen(sb, "让球", "1-0", "0.88", "0.97");
        assertTrue(sbRows.toString(), sbRows.containsAll(List.of("1-0", "0.88", "0.97")));

        // The line-ups tab shows each side's players; an empty substitutes section hides its row.
        fenxi.findViewById(R.id.btnLineup).performClick();
        // Home players are joined into one text view.
        TextView home = fenxi.findViewById(R.id.tv_fenxi_zr_home);
        // Empty until the line-ups reply is handled.
        host.until(() -> home.getText().length() > 0);
        // Each player is shown as number then name, one per line.
        assertEquals("1 埃德森\n3 迪亚斯", home.getText().toString());
        Host.onScreen(fenxi, "埃德森", "拉亚");
        assertEquals("22 拉亚\n4 怀特", ((TextView) fenxi.findViewById(R.id.tv_fenxi_zr_guest)).getText().toString());
        // The home substitutes are empty, so their row is hidden.
        assertEquals(View.GONE, fenxi.findViewById(R.id.line_fenxi_zr_home_bak).getVisibility());
        // The line-ups section replaces the events section on screen.
        assertEquals(View.VISIBLE, fenxi.findViewById(R.id.fenxi_zq_zr).getVisibility());
        // Away from the events tab, the timed reload asks for no events.
        int later = host.server.find(airlive).size();
        // A full reload period passes while another tab is shown.
        host.run(11000);
        // No new event request went out.
        assertEquals(later, host.server.find(airlive).size());
    }

    /** Launcher -> main -> football live tab; clicks the live list's row at position. */
    private Zq_FenXi open(String folder, int position) throws Exception {
        // Served before the screens open, so every request is answered from this folder.
        serve(folder);
        Score_MainActivity main = host.mainScreen();
        // The main screen's current tab is the football live list.
        Activity live = host.launch(Host.currentTab((TabHost) main.findViewById(android.R.id.tabhost))).get();
        ListView list = Host.findList(live.getWindow().getDecorView());
        // A count above position guarantees the row to click exists.
        host.until(() -> list.getAdapter().getCount() > position);
        // The row view is built by getView because the list is not laid out.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        // The row click starts Zq_FenXi, launched here and returned for the test.
        return (Zq_FenXi) host.launch(host.nextStarted()).get();
    }

    /** The texts of every row of a list. */
    private static List<String> rowTexts(ListView list) {
        List<String> texts = new ArrayList<>();
        // An empty result while the adapter is null lets host.until predicates poll before the
        // list is filled.
        if (list.getAdapter() == null) return texts;
        for (int i = 0; i < list.getAdapter().getCount(); i++) texts.addAll(Host.texts(list.getAdapter().getView(i, null, list)));
        return texts;
    }

    /** The texts of every child row of every group. */
    private static List<String> childTexts(ExpandableListView groups) {
        // Callers wait until the adapter is set before using this.
        ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        List<String> texts = new ArrayList<>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            // Children are built straight from the adapter, so groups need not be expanded to be
            // read.
            for (int c = 0; c < adapter.getChildrenCount(g); c++) texts.addAll(Host.texts(adapter.getChildView(g, c, false, null, groups)));
        }
        return texts;
    }

    /** The view showing a text in a group header. */
    private static View groupView(ExpandableListView groups, String text) {
        ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            // Host.withText finds the view showing the text inside the header just built.
            View found = Host.withText(adapter.getGroupView(g, true, null, groups), text);
            if (found != null) return found;
        }
        // Null when no group header shows the text.
        return null;
    }

    /** The first child row holding a view of the id that answers clicks (on itself or on that view). */
    private static View child(ExpandableListView groups, int id) {
        ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                View child = adapter.getChildView(g, c, false, null, groups);
                View view = child.findViewById(id);
                // A row qualifies if either the row itself or the view of that id answers clicks.
                if (view != null && (child.hasOnClickListeners() || view.hasOnClickListeners())) return child;
            }
        }
        // Null when no row holds such a view.
        return null;
    }
}
