/*
 * Lists European-odds companies fetched from the network and lets the user choose which to show,
 * with a side index for jumping between categories. onCreate reads the saved comma-separated
 * company codes, binds the adapter to the companies list and starts a cached network request.
 * onUploadInfo parses the reply, sorts the companies, counts and labels the categories, applies
 * the saved selection and builds the index column. Later toggles come back through onModel, which
 * keeps selectedIds and the hidden count in step. The bottom buttons delegate to listener classes
 * built with this activity.
 */
package com.garvavio.mobile.score.activity.select;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.CompanySelectAdapter;
import com.garvavio.mobile.score.adapter.WordIndexAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.ModelCallback;
import com.garvavio.mobile.score.callback.ShowCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CachedTextNetworkTask2;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.fenxi.MatchAnalysis;
import com.garvavio.mobile.score.model.GroupedItem;
import com.garvavio.mobile.score.network.ApiUrls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectOPCompanyActivity extends BaseActivity implements
        ShowCallback, ModelCallback {

    ListView companyListView, wordListView;

    Button clearButton, jysButton, mainButton, okButton, allButton;

    TextView hiddenCountText, noDataText;

    MatchAnalysis requestHelper;
    CompanySelectAdapter companyAdapter;

    List<GroupedItem> companies = new ArrayList<GroupedItem>();

    /**
     * Company codes currently chosen; codes are added and removed as plain strings.
     */
    ArrayList<String> selectedIds = new ArrayList<String>();
    /**
     * One-character category labels in order of first appearance, shared by the index adapter and
     * touch listener.
     */
    List<String> initials;

    /**
     * hiddenCount is the number of companies not selected, shown in hiddenCountText.
     */
    int totalCount = 0, hiddenCount = 0;
    int mainCount = 0, exchangeCount = 0;

    View.OnClickListener okListener = new OpCompanyConfirmListener(this);

    View.OnClickListener allListener = new OpCompanySelectAllListener(this);

    View.OnClickListener nullListener = new OpCompanyClearAllListener(this);

    View.OnClickListener mainListener = new OpCompanyInvertListener(this);

    View.OnClickListener jysListener = new OpCompanyFilterListener(this);

    // Static accessor for the private hidden-count setter.
    static void applyHiddenCount(SelectOPCompanyActivity activity, int count) {
        activity.setHiddenCount(count);
    }

    /**
     * The adapter is built over the same companies list that onUploadInfo later refills, so later
     * changes reach the list view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.select_op_company);

        requestHelper = new MatchAnalysis();

        companyListView = (ListView) findViewById(R.id.list_company);

        wordListView = (ListView) findViewById(R.id.list_word);

        clearButton = (Button) findViewById(R.id.btn_select_null);
        jysButton = (Button) findViewById(R.id.btn_select_jys);
        mainButton = (Button) findViewById(R.id.btn_select_main);
        okButton = (Button) findViewById(R.id.btn_select_ok);
        allButton = (Button) findViewById(R.id.btn_select_all);

        hiddenCountText = (TextView) findViewById(R.id.tv_hidden_count);
        noDataText = (TextView) findViewById(R.id.tv_nodata);

        String tempId = ScoreApplication.getSharedString(this,
                "Key_FenXi_OP_Company", "");

        // The -1 limit keeps empty pieces, which the loop drops. For example "3,,8," becomes "3",
        // "", "8", "" and yields ids 3 and 8. An empty preference yields no ids, which later
        // selects every company.
        String[] tempIds = tempId.split("\\,", -1);
        for (int i = 0; i < tempIds.length; i++) {
            if (!tempIds[i].equals("")) {
                selectedIds.add(tempIds[i]);
            }
        }
        companyAdapter = new CompanySelectAdapter(companies, this, this);
        companyListView.setAdapter(companyAdapter);

        mainButton.setOnClickListener(mainListener);
        clearButton.setOnClickListener(nullListener);
        jysButton.setOnClickListener(jysListener);
        allButton.setOnClickListener(allListener);

        okButton.setOnClickListener(okListener);

        String url = ApiUrls.getEuroCompaniesUrl();

        // The request uses requestHelper as its cache with a lifetime argument of 10 * 60; its
        // reply arrives in onUploadInfo.
        new CachedTextNetworkTask2(this, 0, "", "", url)
                .setCache(requestHelper, 10 * 60L, false)
                .execute(new String[0]);

    }

    /**
     * Parses the reply only when consumePendingResult returns false and the serial is "100";
     * otherwise the current list is left as it is.
     */
    @Override
    public void onUploadInfo(String serial, String timeRemark,
                             String resultContent, int responseCode, String errorMsg,
                             String taskTitle) {

        super.onUploadInfo(serial, timeRemark, resultContent, responseCode,
                errorMsg, taskTitle);

        if (consumePendingResult()) {
            return;
        }

        if (!serial.equals("100")) {
            return;
        }

        companies.clear();

        // Rows are split on '!' and fields on '^'. A row needs at least five fields, and the third
        // field is not used. Empty rows from the -1 split fail the length check and are skipped.
        String[] rows = resultContent.split("\\!", -1);

        // 加载返回数据到公司队列
        for (int i = 0; i < rows.length; i++) {

            String row = rows[i];

            String[] fields = row.split("\\^", -1);
            if (fields.length < 5) {
                continue;
            }
            // 构造组合项
            GroupedItem c = new GroupedItem(fields[0], fields[1], fields[3], fields[4]);

            companies.add(c);
        }

        if (companies.size() == 0) {

            setHiddenCount(0);

            showNoData();

        } else {

            // The order matters: sorting comes before labelling, because assignCategories gives
            // the header key to the first item of each category in sorted order. setupWordList
            // then needs the initials that labelling fills.
            showList();

            Collections.sort(companies);

            totalCount = companies.size();

            countCategories();

            assignCategories();

            updateSelection();

            setupWordList();

        }

    }

    /**
     * Stores the count and writes it as decimal text into the counter label.
     */
    private void setHiddenCount(int length) {

        hiddenCount = length;

        hiddenCountText.setText("" + length);

    }

    private void showNoData() {

        companyListView.setVisibility(View.GONE);

        wordListView.setVisibility(View.GONE);

        noDataText.setVisibility(View.VISIBLE);

    }

    private void showList() {

        companyListView.setVisibility(View.VISIBLE);

        wordListView.setVisibility(View.VISIBLE);

        noDataText.setVisibility(View.GONE);
    }

    /**
     * Pinned and favorite are counted separately, so an item with both flags adds to both counts.
     */
    private void countCategories() {

        mainCount = 0;
        exchangeCount = 0;

        for (int i = 0; i < companies.size(); i++) {
            GroupedItem c = companies.get(i);
            if (c.isPinned()) {
                mainCount++;
            }
            if (c.isFavorite()) {
                exchangeCount++;
            }
        }
    }

    /**
     * Each item's key is cleared, and a header key is set only on the first item of its category.
     * Pinned is checked first, so an item that is both pinned and favorite is grouped as 主. Later
     * items of a category already seen keep an empty key.
     */
    private void assignCategories() {

        initials = new ArrayList<String>();

        for (int i = 0; i < companies.size(); i++) {

            GroupedItem group = companies.get(i);

            group.setGroupKey("");

            if (group.isPinned()) {
                if (!initials.contains("主")) {
                    group.setGroupKey("主流公司");
                    initials.add("主");
                }
                continue;
            }
            if (group.isFavorite()) {
                if (!initials.contains("交")) {
                    group.setGroupKey("交易所");
                    initials.add("交");
                }
                continue;
            }
            if (!initials.contains("其")) {
                group.setGroupKey("其它");
                initials.add("其");
            }
        }
    }

    private void updateSelection() {

        hiddenCount = 0;

        // With no saved ids, every company is selected and its code recorded, so the hidden count
        // stays 0. Otherwise unmatched companies are hidden: with 10 companies and 7 saved codes
        // matching, the count is 3.
        boolean isFirstLoad = selectedIds.size() == 0;

        for (int i = 0; i < companies.size(); i++) {

            GroupedItem c = companies.get(i);

            if (isFirstLoad) {
                selectedIds.add(c.getCode());
                c.setSelected(true);
                continue;
            }

            if (selectedIds.contains(c.getCode())) {
                c.setSelected(true);
            } else {
                c.setSelected(false);
                hiddenCount++;
            }
        }

        companyAdapter.setItems(companies);
        companyAdapter.notifyDataSetChanged();

        setHiddenCount(hiddenCount);

    }

    private void setupWordList() {

        // Index rows share the screen height minus 125 dp. At 1920 px high and density 3, 1920 -
        // 375 = 1545, and three labels give floor(1545 / 3) = 515 px each. This runs only when
        // companies is non-empty, so initials holds at least one label and the divisor is never
        // zero.
        int i = getResources().getDisplayMetrics().heightPixels
                - CommonUtils.dpToPx(this, 125.0f);

        int j = initials.size();
        int k = (int) Math.floor(i * 1d / j);

        List<String> words = initials;

        WordIndexAdapter indexAdapter = new WordIndexAdapter(initials, this, this, k);

        wordListView.setAdapter(indexAdapter);

        wordListView.setOnTouchListener(new SideIndexTouchListener(this, k, j, words));

    }

    /**
     * label is a one-character index entry; the first company whose group key starts with it is
     * scrolled to, and a label with no match does nothing.
     */
    @Override
    public void onShow(String label) {

        int position = -1;

        // 查找第一个匹配的分类标签
        for (int i = 0; i < companies.size(); i++) {
            GroupedItem c = companies.get(i);
            String key = c.getGroupKey();
            if (key == null) {
                continue;
            }
            if (key.length() > 0) {
                if (label.equals("" + key.charAt(0))) {
                    position = i;
                    break;
                }
            }
        }

        // 滚动以显示指定的分类标签
        if (position != -1) {
            companyListView.setSelection(position);
        }
    }

    /**
     * Expects the item's selected flag to hold its new state already: selecting adds the code and
     * lowers the hidden count, deselecting removes one occurrence and raises it.
     */
    @Override
    public void onModel(GroupedItem matchCompany) {

        if (matchCompany.isSelected()) {
            selectedIds.add(matchCompany.getCode());
            hiddenCount--;
        } else {
            selectedIds.remove(matchCompany.getCode());
            hiddenCount++;
        }

        setHiddenCount(hiddenCount);

    }
}
