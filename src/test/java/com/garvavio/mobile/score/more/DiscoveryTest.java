/*
 * Checks the discovery tab built from the served config. It covers the app rows and H5 entries
 * with their texts, ads packed a configured number per row, and the web page a row opens.
 * discoveryTab serves a data folder, selects tab 0, launches it and waits until the list holds
 * more than its headers. A page's calls into the app are simulated by handing a JSON message to
 * the web chrome client's onJsPrompt. The effect is then read from a dialog, the web view's last
 * loaded URL or the next started intent.
 */
package com.garvavio.mobile.score.more;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.activity.main.DiscoveryActivity;
import com.garvavio.mobile.score.activity.main.WebViewActivity;
import com.garvavio.mobile.score.model.DiscoveryItemType;

import org.junit.Test;

import java.util.List;

import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The discovery tab: the app rows of the served config, a row opening its page in the web view. */
public class DiscoveryTest extends ScoreTest {

    @Test
    public void discoveryTabShowsAppRowsAndOpensTheirPage() throws Exception {
        Activity discovery = discoveryTab("discovery");

        List<String> texts = Host.texts(discovery.findViewById(R.id.line_app));
        assertTrue(texts.toString(), texts.containsAll(List.of("比分助手", "比分助手说明", "资料库", "资料库说明")));
        Host.onScreen(discovery, "比分助手", "比分助手说明", "资料库", "资料库说明");

        // The left half of the app line is the first app entry; clicking it starts the web view
        // screen with that app's page.
        discovery.findViewById(R.id.line_app).findViewById(R.id.sub_left).performClick();
        Intent page = host.nextStarted();
        assertEquals("https://m.example/app.html", page.getStringExtra("url"));
        WebViewActivity web = (WebViewActivity) host.launch(page).get();
        // The page type extra carries the advert code, which tells this page apart from an H5
        // entry's page below.
        assertEquals(DiscoveryItemType.广告.getCode(), page.getIntExtra("pageType", -1));
        WebView view = web.findViewById(R.id.webview);
        assertTrue(view.isShown());

        // The page asks through the bridge (HostApp.confirm, sent by prompt); the user's OK calls the page back.
        String call = "{\"bridge\":\"HostApp\",\"method\":\"confirm\",\"args\":[\"确认参加活动？\",\"joined()\"]}";
        // The result callback does nothing. The test needs only the true return, which shows the
        // bridge message was taken.
        assertTrue(shadowOf(view).getWebChromeClient().onJsPrompt(view, page.getStringExtra("url"), call, "", new JsPromptResult(r -> { })));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(dialog.getWindow().getDecorView()).contains("确认参加活动？"));
        MoreTest.button(dialog.getWindow().getDecorView(), "确定").performClick();
        // The second argument of confirm is the callback the page gave, run in the page as a
        // javascript: URL once OK is pressed.
        assertEquals("javascript:joined()", shadowOf(view).getLastLoadedUrl());

        // HostApp.toPage(className, param): the page opens a screen of the app.
        call = "{\"bridge\":\"HostApp\",\"method\":\"toPage\",\"args\":[\"" + LoginActivity.class.getName() + "\",\"from=web\"]}";
        // The first argument names the screen's class. The second, a key=value pair, becomes a
        // string extra of the started intent.
        shadowOf(view).getWebChromeClient().onJsPrompt(view, page.getStringExtra("url"), call, "", new JsPromptResult(r -> { }));
        Intent login = host.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("web", login.getStringExtra("from"));
    }

    @Test
    public void adsFillRowsOfTheConfiguredCount() throws Exception {
        Activity discovery = discoveryTab("discovery_ads");

        // Three ads, two a row (disConfig.adNum): the header, then [1, 2] and [3, empty].
        ListView list = Host.findList(discovery.findViewById(R.id.listView));
        int h = list.getHeaderViewsCount(); // the pull-to-refresh header
        // The count is the headers plus three items, and the two ad rows sit at h+1 and h+2.
        assertEquals(h + 3, list.getAdapter().getCount());
        View first = list.getAdapter().getView(h + 1, null, list);
        View last = list.getAdapter().getView(h + 2, null, list);
        assertEquals(List.of("广告1", "广告2"), Host.texts(first));
        assertEquals(List.of("广告3"), Host.texts(last));
        Host.onScreen(discovery, "免责声明", "广告1", "广告2", "广告3");
        ViewGroup lastItems = (ViewGroup) ((ViewGroup) last).getChildAt(0);
        // In the last row's item layout, child 2 is the second slot, and it has no children
        // because only one ad is left for that row.
        assertEquals(0, ((ViewGroup) lastItems.getChildAt(2)).getChildCount());

        // Clicking the filled first slot of the last row starts the third ad's page.
        lastItems.getChildAt(0).performClick();
        assertEquals("https://m.example/ad3.html", host.nextStarted().getStringExtra("url"));
    }

    @Test
    public void h5EntriesOfTheDataConfigShowAndOpenTheirPage() throws Exception {
        Activity discovery = discoveryTab("discovery");

        // The data config's H5 entries (item 31): a title and a line each, above the app rows.
        Host.onScreen(discovery, "专家推荐", "专家推荐说明", "赛事日历", "赛事日历说明");
        ((ViewGroup) discovery.findViewById(R.id.line_h5)).getChildAt(1).performClick();
        Intent page = host.nextStarted();
        assertEquals("https://m.example/cal.html", page.getStringExtra("url"));
        assertEquals(DiscoveryItemType.发现_H5推荐.getCode(), page.getIntExtra("pageType", -1));
        // An H5 page offers its rules and help.
        WebViewActivity web = (WebViewActivity) host.launch(page).get();
        // An H5 page type shows rules and help buttons beside close.
        Host.onScreen(web, "关闭", "规则", "帮助");
    }

    /** The main screen's first tab of the served folder, which is discovery, with its data loaded. */
    private Activity discoveryTab(String folder) throws Exception {
        serve(folder);
        TabHost tabs = host.mainScreen().findViewById(android.R.id.tabhost);
        // Tab 0 is selected explicitly, so the intent read next is discovery's whatever tab the
        // main screen opened on.
        tabs.setCurrentTab(0);
        Intent tab = Host.currentTab(tabs);
        assertEquals(DiscoveryActivity.class.getName(), tab.getComponent().getClassName());
        Activity discovery = host.launch(tab).get();
        // the server config answered: the list holds its rows (the first, a header, added with the app and H5 entries)
        ListView list = Host.findList(discovery.findViewById(R.id.listView));
        // The headers are there before any data, so only a count above them shows that the config
        // reply has been applied.
        host.until(() -> list.getAdapter().getCount() > list.getHeaderViewsCount());
        return discovery;
    }
}
