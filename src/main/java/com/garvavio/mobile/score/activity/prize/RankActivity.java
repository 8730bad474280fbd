/*
 * Shows two prize rankings on tabbed pull-to-refresh lists: a daily profit list for one of the six
 * previous days, and a paged total award list. Tab and date taps rebuild the visible list and its
 * adapter over the shared ListDataParser, requests go out as CachedTextNetworkTask calls carrying
 * a name, and onUploadInfo routes each response back by that name to parse it and update the
 * matching list. initViews builds the date buttons before the daily tab is selected, so
 * selectedDateView is set before any daily request reads it.
 */
package com.garvavio.mobile.score.activity.prize;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.list.PrizeRankAdapter;
import com.garvavio.mobile.score.adapter.list.PrizeTotalAdapter;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.fenxi.ListDataParser;
import com.garvavio.mobile.score.network.ApiUrls;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.k;
import com.handmark.pulltorefresh.library.m;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RankActivity extends BaseActivity implements OnClickListener, k, m {

    /**
     * Request names sent with each task and compared against the content argument in onUploadInfo
     * to route responses.
     */
    private static final String TOTAL_AWARD_TAG = "loadTotalAward";
    private final static String DAILY_PROFIT_TAG = "loadDailyProfit";
    /**
     * Maps each date button's MM-dd label to the yyyyMMdd form sent to the server; filled by
     * initDateButtons.
     */
    private Map<String, String> dateMap = new HashMap<>();


    /**
     * Date button the daily request reads its label from; set by initDateButtons and by
     * DateClickListener.
     */
    View selectedDateView;
    private PullToRefreshListView totalAwardList;
    PullToRefreshListView dailyProfitList;

    PrizeRankAdapter dailyProfitAdapter;
    private PrizeTotalAdapter totalAwardAdapter;
    private CheckedTextView totalAwardTab;
    private CheckedTextView dailyProfitTab;
    private ImageView backView;
    private LinearLayout dateLayout;
    /**
     * Parser whose rankings and history lists back the two adapters; responses are parsed into it.
     */
    private ListDataParser dataStore;
    private View clickedView;
    private LinearLayout dailyProfitBar;
    private LinearLayout totalAwardBar;
    private View dateLine;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rank_main_layout);
        dataStore = new ListDataParser();
        initViews();

    }

    private void initViews() {
        backView = (ImageView) findViewById(R.id.img_backview);
        backView.setOnClickListener(this);

        dailyProfitList = (PullToRefreshListView) findViewById(R.id.listview);
        dailyProfitList.getLoadingLayoutProxy().setRefreshingLabel(getResString(R.string.refresher_loding));
        dailyProfitList.getLoadingLayoutProxy().setReleaseLabel(getResString(R.string.refresher_release_to_refresh));
        dailyProfitList.getLoadingLayoutProxy().setPullLabel(getResString(R.string.refresher_pull_to_refresh));

        totalAwardList = (PullToRefreshListView) findViewById(R.id.TotalProfit_Listview);
        totalAwardList.getLoadingLayoutProxy().setRefreshingLabel(getResString(R.string.refresher_loding));
        totalAwardList.getLoadingLayoutProxy().setReleaseLabel(getResString(R.string.refresher_release_to_refresh));
        totalAwardList.getLoadingLayoutProxy().setPullLabel(getResString(R.string.refresher_pull_to_refresh));

        totalAwardTab = (CheckedTextView) findViewById(R.id.total_award_list_view);
        dailyProfitTab = (CheckedTextView) findViewById(R.id.daily_profit_view);
        dateLayout = (LinearLayout) findViewById(R.id.date_linearlayout);

        totalAwardTab.setOnClickListener(this);
        dailyProfitTab.setOnClickListener(this);
        dailyProfitBar = (LinearLayout) findViewById(R.id.dialy_profit_bar_layout);
        totalAwardBar = (LinearLayout) findViewById(R.id.total_award_list_bar_layout);
        dateLine = findViewById(R.id.date_line);

        initDateButtons();
        // performClick routes through onClick, so it is skipped if the layout starts with the
        // daily tab already selected.
        dailyProfitTab.performClick();
    }

    @Override
    public void onClick(View v) {
        clickedView = v;
        // Tapping the tab that is already selected does nothing, which avoids rebuilding its
        // adapter and list.
        if (clickedView.isSelected()) {
            return;
        }
        switch (v.getId()) {
            case R.id.img_backview:
                finish();
                break;
            case R.id.daily_profit_view:
            case R.id.total_award_list_view:
                switchTab(v.getId());
                break;
        }
    }

    /**
     * Sends the daily ranking request for the selected date: the button's tag is its MM-dd label,
     * which dateMap turns into the yyyyMMdd value for the URL.
     */
    public void requestDailyProfit() {
        String date = (String) selectedDateView.getTag();
        new CachedTextNetworkTask(RankActivity.this, 0, DAILY_PROFIT_TAG, "",
                ApiUrls.getAwardInfoTimeUrl(dateMap.get(date))).execute();
    }

    /**
     * Shows the date row and daily list, hides the total panel, and binds a new adapter over the
     * parsed rankings each time the tab is chosen.
     */
    private void showDailyProfit() {
        dateLayout.setVisibility(View.VISIBLE);
        dailyProfitBar.setVisibility(View.VISIBLE);
        dateLine.setVisibility(View.VISIBLE);
        totalAwardBar.setVisibility(View.GONE);
        dailyProfitList.setVisibility(View.VISIBLE);
        totalAwardList.setVisibility(View.GONE);
        dailyProfitAdapter = new PrizeRankAdapter(dataStore.rankings, this, RankActivity.this);
        dailyProfitList.ʻ(dailyProfitAdapter, this, com.garvavio.mobile.score.common.ClientSettings.isExtraModeOn(), DAILY_PROFIT_TAG);
        dailyProfitList.ᴵ();
    }

    /**
     * Builds six buttons for the previous six days, with i from 1 to 6 going one day further back
     * each pass, and selects the first one, yesterday.
     */
    private void initDateButtons() {
        // Removing old buttons first keeps the row at six buttons if this runs again.
        dateLayout.removeAllViews();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");
        SimpleDateFormat idFormat = new SimpleDateFormat("yyyyMMdd");
        LayoutParams params;
        for (int i = 1; i < 7; i++) {
            // A fresh Calendar per pass makes each offset relative to now rather than to the
            // previous day.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, -i);
            Date date = calendar.getTime();
            dateMap.put(dateFormat.format(date), idFormat.format(date));
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.weight = 1;
            dateLayout.addView(createDateButton(dateFormat.format(date)), params);
        }
        selectedDateView = dateLayout.getChildAt(0);
        selectedDateView.setSelected(true);
    }

    private View createDateButton(String text) {
        Button button = (Button) LayoutInflater.from(this).inflate(R.layout.prize_match_rank_date_item_layout, null);
        button.setText(text);
        // The tag repeats the label so requestDailyProfit can look the date up in dateMap.
        button.setTag(text);
        button.setOnClickListener(dateClickListener);
        return button;
    }

    /**
     * One shared listener serves every date button; as a field initialiser it is set before
     * onCreate runs, so createDateButton can use it.
     */
    OnClickListener dateClickListener = new DateClickListener(this);

    final void clearDateSelection() {
        if (dateLayout.getChildCount() > 0) {
            for (int i = 0; i < dateLayout.getChildCount(); i++) {
                dateLayout.getChildAt(i).setSelected(false);
            }
        }
    }

    /**
     * Mirror of showDailyProfit for the paged total award list over the parsed history; the date
     * row is hidden because this list is not per day.
     */
    private void showTotalAward() {
        dateLayout.setVisibility(View.GONE);
        dailyProfitBar.setVisibility(View.GONE);
        dateLine.setVisibility(View.GONE);
        totalAwardBar.setVisibility(View.VISIBLE);
        dailyProfitList.setVisibility(View.GONE);
        totalAwardList.setVisibility(View.VISIBLE);
        totalAwardAdapter = new PrizeTotalAdapter(dataStore.history, this, this);
        totalAwardList.ʻ(totalAwardAdapter, true, this, true, com.garvavio.mobile.score.common.ClientSettings.isExtraModeOn());
        totalAwardList.ᴵ();
    }

    /**
     * Keeps one tab selected; any id other than the total tab's selects the daily tab.
     */
    private void switchTab(int viewId) {
        if (R.id.total_award_list_view == viewId) {
            dailyProfitTab.setSelected(false);
            totalAwardTab.setSelected(true);
            showTotalAward();
        } else {
            dailyProfitTab.setSelected(true);
            totalAwardTab.setSelected(false);
            showDailyProfit();
        }
    }

    @Override
    public void onUploadInfo(String retcode, String retmsg, String category, int code, String content, String tag) {
        super.onUploadInfo(retcode, retmsg, category, code, content, tag);
        // A pending result consumed by the base class ends handling here.
        if (consumePendingResult()) {
            return;
        }
        // Code "100" means success; the list is told the outcome before handleError runs.
        boolean isSuccess = retcode.equals("100");
        boolean hasContent = CommonUtils.isValidResponse(category);

        if (DAILY_PROFIT_TAG.equals(content)) {
            dataStore.parseRankings(category);
            dailyProfitList.ʻ(isSuccess, hasContent, true, "");
        } else if (TOTAL_AWARD_TAG.equals(content)) {
            // Limit -1 keeps trailing empty parts. For "list$$25^3" the list part is "list", with
            // 25 items and 3 pages; with no "$$" both counts stay 0 and history is not parsed.
            String[] strs = category.split("\\$\\$", -1);
            int allPage = 0;
            int prizeCount = 0;
            if (strs.length >= 2) {
                // The second part holds the item count and the page count, separated by '^'
                allPage = CommonUtils.parseIntSafe(strs[1].split("\\^")[1]);
                prizeCount = CommonUtils.parseIntSafe(strs[1].split("\\^")[0]);
                dataStore.parseHistory(strs[0], allPage);
            }

            // The tag is "load1" for a first-page request and "load0" otherwise, as set in
            // requestTotalAward.
            boolean isFirstPage = tag.replace("load", "").equals("1");
            totalAwardList.ʻ(allPage, prizeCount, isFirstPage);
        }
        if (!isSuccess) {
            handleError(retcode, retmsg);
            return;
        }

    }

    /**
     * Requests daily data again only for the daily list's name; other names are ignored here.
     */
    @Override
    public void c_(String tag) {
        if (DAILY_PROFIT_TAG.equals(tag)) {
            requestDailyProfit();
        }
    }

    @Override
    public void ʻ(boolean isFirstPage, int nextPage, int pageAmount) {
        // Stop paging past the last page, unless the page count is the sentinel -15031901
        if (pageAmount != -15031901 && nextPage > pageAmount) {
            ToastUtils.show(this, "没有更多数据");
            totalAwardList.ᐧ();
        } else {
            requestTotalAward(isFirstPage, nextPage);
        }
    }

    private void requestTotalAward(boolean isFirstPage, int newPageNum) {
        // The fourth argument carries the first-page flag back to onUploadInfo as its tag.
        new CachedTextNetworkTask(RankActivity.this, 0, TOTAL_AWARD_TAG, "load" + (isFirstPage ? "1" : "0"),
                ApiUrls.getAwardInfoPageUrl(newPageNum)).execute();
    }
}
