/*
 * Each test opens a picker for a result from a football screen and changes the choice inside it.
 * It then hands the picker's result code and intent back with receiveResult, because Robolectric
 * does not deliver the result by itself. After that the calling screen is checked for narrowed
 * content: the live list for the league and btn_rq pickers, the odds tab for the company picker,
 * and the Zq_FenXi odds list for SelectOPCompanyActivity. Some pickers write their choice to
 * shared preferences before they finish, and the tests read those keys directly.
 */
package com.garvavio.mobile.score.football;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.garvavio.mobile.score.Host;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.activity.fenxi.Zq_FenXi;
import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.activity.select.SelectCompanyActivity;
import com.garvavio.mobile.score.activity.select.SelectLeagueActivity;
import com.garvavio.mobile.score.activity.select.SelectOPCompanyActivity;
import com.garvavio.mobile.score.activity.select.SelectPanKouActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.model.OddsItem;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pickers return their choice to the screen that opened them. */
public class PickersTest extends ScoreTest {

    @Test
    public void leaguePickerHidesALeagueFromTheLiveList() throws Exception {
        serve("football");
        Activity live = RealtimeMatchTest.liveTab(host);
        live.findViewById(R.id.btn_dp_select).performClick();
        // The filter menu is a popup window, reached through the application's shadow rather than
        // through the activity.
        PopupWindow popup = shadowOf(host.app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_league).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(live).getNextStartedActivityForResult();
        Activity picker = host.launch(asked.intent).get();
        assertTrue(picker instanceof SelectLeagueActivity);

        Host.onScreen(picker, "西甲");
        Host.withText(picker.getWindow().getDecorView(), "西甲").performClick();
        // One tap hides a league, and tv_hidden_count counts hidden entries, so it shows 1.
        assertEquals("1", ((TextView) picker.findViewById(R.id.tv_hidden_count)).getText().toString());
        picker.findViewById(R.id.btn_select_ok).performClick();
        // OK must finish the picker, or there would be no result to hand back.
        assertTrue(picker.isFinishing());
        ShadowActivity result = shadowOf(picker);
        shadowOf(live).receiveResult(asked.intent, result.getResultCode(), result.getResultIntent());
        // run(500) gives the live list time to filter again.
        host.run(500);

        List<String> texts = RealtimeMatchTest.rows(Host.findList(live.getWindow().getDecorView()));
        assertTrue(texts.toString(), texts.contains("曼城") && !texts.contains("皇家马德里"));
    }

    @Test
    public void handicapPickerKeepsTheChosenLine() throws Exception {
        serve("football");
        Activity live = RealtimeMatchTest.liveTab(host);
        live.findViewById(R.id.btn_dp_select).performClick();
        shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_rq).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(live).getNextStartedActivityForResult();
        Activity picker = host.launch(asked.intent).get();
        assertTrue(picker instanceof SelectPanKouActivity);

        Host.onScreen(picker, "半球");
        // btn_select_null hides every line, and the count of 2 shows that the data offers two
        // lines. The tap after it brings one line back.
        picker.findViewById(R.id.btn_select_null).performClick();
        assertEquals("2", ((TextView) picker.findViewById(R.id.tv_hidden_count)).getText().toString());
        // The line cells are found by their OddsItem tag and its odds value, through withTag,
        // rather than by their text.
        withTag(picker.findViewById(R.id.tableLayout), "0.5").performClick();
        picker.findViewById(R.id.btn_select_ok).performClick();
        ShadowActivity result = shadowOf(picker);
        shadowOf(live).receiveResult(asked.intent, result.getResultCode(), result.getResultIntent());
        host.run(500);

        List<String> texts = RealtimeMatchTest.rows(Host.findList(live.getWindow().getDecorView()));
        assertTrue(texts.toString(), texts.contains("曼城") && !texts.contains("皇家马德里"));
    }

    @Test
    public void companyPickerNarrowsTheOddsToOneCompany() throws Exception {
        serve("football");
        Activity index = RealtimeIndexTest.oddsTab(host);

        index.findViewById(R.id.button_filter_company_type).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(index).getNextStartedActivityForResult();
        Activity picker = host.launch(asked.intent).get();
        assertTrue(picker instanceof SelectCompanyActivity);
        Host.onScreen(picker, "澳门");
        Host.withText(picker.getWindow().getDecorView(), "澳门").performClick();
        picker.findViewById(R.id.button_ok).performClick();
        // The picked company is stored by id, "3", under the shared key for the index's company
        // choice.
        assertEquals("3", ScoreApplication.getSharedString(picker, "ShareKey_ClientSet_Zq_Index_YP_Company", ""));
        ShadowActivity result = shadowOf(picker);
        shadowOf(index).receiveResult(asked.intent, result.getResultCode(), result.getResultIntent());
        ExpandableListView list = (ExpandableListView) ((PullToRefreshExpandableListView) index.findViewById(R.id.oddslist)).getRefreshableView();
        // The odds are fetched again (from the cache) for the one company.
        host.until(() -> list.getExpandableListAdapter().getGroupCount() > 0 && list.getExpandableListAdapter().getChildrenCount(0) == 2);

        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
        List<String> texts = Host.texts(list.getExpandableListAdapter().getChildView(0, 1, true, null, list));
        assertTrue(texts.toString(), texts.contains("皇冠"));
    }

    @Test
    public void europeanCompanyPickerKeepsTheOnePicked() throws Exception {
        serve("fenxi_zq");
        Activity live = RealtimeMatchTest.liveTab(host);
        ListView rows = Host.findList(live.getWindow().getDecorView());
        // Clicking through the list itself fires its item-click listener for row 1, which starts
        // Zq_FenXi.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, rows.getItemIdAtPosition(1));
        Activity fenxi = host.launch(host.nextStarted()).get();
        assertTrue(fenxi instanceof Zq_FenXi);
        fenxi.findViewById(R.id.btnOupei).performClick();
        ListView odds = fenxi.findViewById(R.id.fenxi_zq_listView);
        // The odds list fills only after btnOupei is chosen, so the test waits until a company
        // appears.
        host.until(() -> odds.getAdapter() != null && RealtimeMatchTest.rows(odds).contains("立博"));

        odds.getAdapter().getView(0, null, odds).findViewById(R.id.btn_company).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(fenxi).getNextStartedActivityForResult();
        Activity picker = host.launch(asked.intent).get();
        assertTrue(picker instanceof SelectOPCompanyActivity);
        ListView companies = picker.findViewById(R.id.list_company);
        host.until(() -> companies.getAdapter() != null && companies.getAdapter().getCount() >= 2);

        // Each category's first company carries its heading.
        Host.onScreen(picker, "威廉希尔", "立博");
        List<String> listed = RealtimeMatchTest.rows(companies);
        // The exact list is two category headings, each followed by its first company, in this
        // order.
        assertEquals(List.of("主流公司", "威廉希尔", "其它", "立博"), listed);

        // None picked: refused, the picker stays.
        picker.findViewById(R.id.btn_select_null).performClick();
        // With nothing picked, OK is refused with a toast and the picker does not finish.
        picker.findViewById(R.id.btn_select_ok).performClick();
        assertTrue(ShadowToast.showedToast("至少选择一间公司"));
        assertFalse(picker.isFinishing());

        // Every row is built and searched, because the company's cell may sit in any row. Rows
        // without it give null and are skipped.
        for (int i = 0; i < companies.getAdapter().getCount(); i++) {
            View ladbrokes = Host.withText(companies.getAdapter().getView(i, null, companies), "立博");
            if (ladbrokes != null) ladbrokes.performClick();
        }
        // With two companies listed and all hidden, one tap shows one again, which leaves a count
        // of 1.
        assertEquals("1", ((TextView) picker.findViewById(R.id.tv_hidden_count)).getText().toString());
        picker.findViewById(R.id.btn_select_ok).performClick();
        // The one kept company is stored by its id, "8", under Key_FenXi_OP_Company.
        assertEquals("8", ScoreApplication.getSharedString(picker, "Key_FenXi_OP_Company", ""));
        ShadowActivity result = shadowOf(picker);
        shadowOf(fenxi).receiveResult(asked.intent, result.getResultCode(), result.getResultIntent());
        List<String> kept = RealtimeMatchTest.rows(odds);
        assertTrue(kept.toString(), kept.contains("立博") && !kept.contains("威廉希尔"));
    }

    /**
     * Finds the first view under view whose tag is an OddsItem with exactly the given odds string,
     * such as "0.5". A text match could not tell the line cells apart.
     */
    static View withTag(View view, String odds) {
        return Host.find(view, v -> v.getTag() instanceof OddsItem && ((OddsItem) v.getTag()).getOdds().equals(odds));
    }
}
