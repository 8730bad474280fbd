/*
 * Shows a paged list of account records with two tabs and two filter dropdowns, and requests each
 * page from the server. The tab buttons set pendingLevel (6, 5 or 7) and reset the date and type
 * filters. Dropdown picks in onItemClick turn the chosen positions into dateParam and typeParam.
 * Each of these changes then calls refreshListView.ᴵ(). The overridden ʻ(boolean, int, int) sends
 * the request through ApiUrls with pendingLevel, recTotal, typeParam and dateParam, and
 * onUploadInfo parses the reply into recordModel, over whose getRankItems() list recordAdapter was
 * built. These fields are shared between the label, dialog and request code, so a tab or filter
 * change must update them before the refresh call.
 */
package com.garvavio.mobile.score.activity.guess;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.AccountDetailAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.Persistable;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.constants.DisplaySizes;
import com.garvavio.mobile.score.matchdata.MatchDataStore;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.m;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener for the four buttons,
 * SimpleDialogBuilder.DialogItemClickListener for the two dropdown dialogs, and m, whose ʼ() and
 * ʻ(...) overrides appear at the end of the class.
 */
@Persistable
public class AccountActivity extends BaseActivity implements
        View.OnClickListener, SimpleDialogBuilder.DialogItemClickListener, m {

    LinearLayout titleLayout;
    Button firstTabButton, secondTabButton, dateButton, typeButton;
    PullToRefreshListView refreshListView;
    /**
     * These are the checked positions shown when a dropdown opens; the default 3 is the fourth
     * date option, "最近三个月".
     */
    int dateIndex = 3, typeIndex = 0;
    /**
     * After a date pick dateParam is always dateIndex + 1, so the default 4 matches dateIndex 3;
     * typeParam 0 goes with type position 0, "全部记录".
     */
    int typeParam = 0, dateParam = 4; //下拉框对应的请求参数
    /**
     * Read once from the "tabindex" intent extra; only the exact value "1" opens on the second
     * tab.
     */
    String tabIndex;
    AccountDetailAdapter recordAdapter;
    /**
     * Receives the parsed pages in onUploadInfo; recordAdapter is created over its getRankItems()
     * list.
     */
    MatchDataStore recordModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guess_account);
        // pendingLevel is inherited state; 6 marks the first tab here and is also sent with every
        // request, so it has to be set before any refresh starts.
        pendingLevel = 6;
        initViews();

        recordModel = new MatchDataStore();
        // Built before refreshListView is wired up, because the ʻ(...) call below receives this
        // adapter.
        recordAdapter = new AccountDetailAdapter(recordModel.getRankItems(), this, this);
        firstTabButton.setOnClickListener(this);
        secondTabButton.setOnClickListener(this);
        dateButton.setOnClickListener(this);
        typeButton.setOnClickListener(this);
        refreshListView.ʻ(recordAdapter, true, this, true, ClientSettings.isExtraModeOn());
        tabIndex = CommonUtils.getStringExtra(getIntent(), "tabindex");
        // Opening on the second tab goes through onClick, so pendingLevel, the labels and the
        // filters get the same reset a tap would give, and that path starts the refresh itself;
        // otherwise the first tab loads directly.
        if (tabIndex.equals("1")) {
            onClick(secondTabButton);
        } else {
            refreshListView.ᴵ();
        }

    }


    private void initViews() {
        titleLayout = (LinearLayout) findViewById(R.id.line_detail_title);
        firstTabButton = (Button) findViewById(R.id.btn_tab1);
        secondTabButton = (Button) findViewById(R.id.btn_tab2);
        // clientType 2 is checked before listMode 2, so a client type of 2 wins; updateUnitLabels
        // uses the same order.
        if(ScoreApplication.clientType == 2){
            secondTabButton.setText("篮盘分明细");
        }else if(ScoreApplication.listMode == 2){
            secondTabButton.setText("滚盘分明细");
        }
        dateButton = (Button) findViewById(R.id.btn_guess_date);
        typeButton = (Button) findViewById(R.id.btn_guess_type);
        refreshListView = (PullToRefreshListView) findViewById(R.id.refreshListview);
        // The first tab starts selected; onClick and onItemClick read isSelected() on these
        // buttons to pick the type list and the mapping.
        firstTabButton.setSelected(true);
    }

    /**
     * Picks the unit word from pendingLevel. Levels 5 and 7 (the second tab) use the same
     * clientType-then-listMode choice as the tab caption, and any other level uses "球币". For
     * example, pendingLevel 7 with clientType 1 gives "亚盘分状态" and "剩余亚盘分".
     */
    private void updateUnitLabels() {
        TextView tv_pay = (TextView) titleLayout.findViewById(R.id.tv_pay);
        TextView tv_left = (TextView) titleLayout.findViewById(R.id.tv_left);
        String unit = "";
        if (pendingLevel == 5 || pendingLevel == 7) {
            if(ScoreApplication.clientType == 2){
                unit = "篮盘分";
            }else if(ScoreApplication.listMode == 2){
                unit = "滚盘分";
            }else {
                unit = "亚盘分";
            }
        } else {
            unit = "球币";
        }
        tv_pay.setText(unit + "状态");
        tv_left.setText("剩余" + unit);
    }

    @Override
    public void onClick(View view) {
        // Stays 0 unless the chosen list has seven or more entries, and is passed to
        // setCustomViewHeight as is.
        int dialogHeight = 0;
        switch (view.getId()) {
            case R.id.btn_tab1:
                // Tapping the tab that is already active does nothing, so the list is not reloaded
                // and the filters are not reset.
                if (pendingLevel == 6) {
                    break;
                }
                pendingLevel = 6;
                firstTabButton.setSelected(true);
                secondTabButton.setSelected(false);
                updateUnitLabels();
                dateParam = 4; //交易下拉框参数
                typeParam = 0;
                dateButton.setText("最近三个月");
                typeButton.setText("全部记录");
                dateIndex = 3;
                typeIndex = 0;
                //进行数据刷新
                recordAdapter.ˆ.clear();
                refreshListView.ᴵ();
                break;
            case R.id.btn_tab2: {
                // The second tab's level depends on listMode: 5 when listMode is 2, otherwise 7.
                // The early break compares against that same value.
                if (ScoreApplication.listMode == 2){
                    if (pendingLevel == 5) {
                        break;
                    }
                    pendingLevel = 5;
                } else{
                    if (pendingLevel == 7) {
                        break;
                    }
                    pendingLevel = 7;
                }

                // Same reset as the first tab, so filters chosen on one tab do not carry over when
                // switching tabs.
                firstTabButton.setSelected(false);
                secondTabButton.setSelected(true);
                updateUnitLabels();
                dateParam = 4; //交易下拉框参数
                typeParam = 0;
                dateButton.setText("最近三个月");
                typeButton.setText("全部记录");
                dateIndex = 3;
                typeIndex = 0;
                //进行数据刷新
                recordAdapter.ˆ.clear();
                refreshListView.ᴵ();
                break;
            }
            case R.id.btn_guess_date: {
                dateButton.setSelected(true);
                typeButton.setSelected(false);
                List<String> date = dateOptions();
                // The four date options stay below seven, so this dialog is built with height 0.
                if (date.size() >= 7) {
                    dialogHeight = DisplaySizes.getDropdownHeight(this);
                }
                ArrayAdapter dateAdapter = new ArrayAdapter<String>(this, R.layout.index_dropdown_item, date);
                new SimpleDialogBuilder(this)
                        .setCustomViewHeight(dialogHeight)
                        .setSingleChoiceItems(dateAdapter, dateIndex, this)
                        .setTitle(getResString(R.string.dpSelectDate))
                        .setTag("dpdate")
                        .create()
                        .show();
                break;
            }
            case R.id.btn_guess_type: {
                //玩法下拉框
                dateButton.setSelected(false);
                typeButton.setSelected(true);
                List<String> type = null;
                // The second tab offers three types and the first tab offers four; onItemClick
                // repeats this choice, so the picked position indexes the same list.
                if (secondTabButton.isSelected()) {
                    type = liteTypeOptions();
                } else {
                    type = allTypeOptions();
                }
                if (type.size() >= 7) {
                    dialogHeight = DisplaySizes.getDropdownHeight(this);
                }
                ArrayAdapter typeAdapter = new ArrayAdapter<String>(this, R.layout.index_dropdown_item, type);
                new SimpleDialogBuilder(this)
                        .setCustomViewHeight(dialogHeight)
                        .setSingleChoiceItems(typeAdapter, typeIndex, this)
                        .setTitle(getResString(R.string.guess_dp_select_type))
                        .setTag("dptype")
                        .create()
                        .show();
                break;
            }
        }
    }

    /**
     * Order matters because onItemClick sends position + 1 as dateParam; for example "最近一周" at
     * position 1 sends 2.
     */
    private List<String> dateOptions() {

        List<String> date = new ArrayList<String>();
        date.add("当天");
        date.add("最近一周");
        date.add("最近一个月");
        date.add("最近三个月");
        return date;
    }

    /**
     * Positions 1 and 2 are sent as typeParam unchanged; position 3 is remapped by listMode in
     * onItemClick.
     */
    private List<String> allTypeOptions() {
        List<String> type = new ArrayList<String>();
        type.add("全部记录");
        type.add("充值记录");
        type.add("兑换记录");
        type.add("竞猜记录");
        return type;
    }

    /**
     * Second-tab list, with the record types in a different order from allTypeOptions; its
     * positions are offset by 3, 9 or 15 in onItemClick.
     */
    private List<String> liteTypeOptions() {
        List<String> type = new ArrayList<String>();
        type.add("全部记录");
        type.add("竞猜记录");
        type.add("兑换记录");
        return type;
    }

    @Override
    public void onUploadInfo(String result, String errMsg, String value,
                             int sequenceId, String extValue, String extValueTwo) {
        // super runs first; if consumePendingResult() then returns true, the reply is not handled
        // here at all.
        super.onUploadInfo(result, errMsg, value, sequenceId, extValue, extValueTwo);
        // Both default to 0, and those zeros are what get passed on when the result is not "100"
        // or no total is parsed.
        int recTotal = 0, pageCount = 0;
        if (!consumePendingResult()) {
            // Only "100" takes the success path; any other code goes to handleError.
            if (result.equals("100")) {
                if (!errMsg.equals("")) {
                    showMessage(errMsg);
                }
                // The -1 limit keeps trailing empty parts. The second "$$" part must hold the
                // total and the page count split by "^". When either split is too short, nothing
                // is parsed, and refreshListView.ʻ(...) below still runs.
                String[] dataparts = value.split("\\$\\$", -1);
                String[] reminderparts = dataparts.length < 2 ? new String[0] : dataparts[1].split("\\^", -1);
                // Example: value "rows$$25^3" splits into ["rows", "25^3"] and then ["25", "3"],
                // giving recTotal 25 and pageCount 3. The whole dataparts array, not just the rows
                // part, goes to loadRankItems.
                if (reminderparts.length >= 2) {
                    recTotal = CommonUtils.parseIntSafe(reminderparts[0]);
                    pageCount = CommonUtils.parseIntSafe(reminderparts[1]);
                    recordModel.loadRankItems(dataparts, pageCount);
                }
            } else {
                handleError(result, errMsg);
            }
            // hasMore is true only for the exact string "1", and it is computed for failed replies
            // too.
            boolean hasMore = extValueTwo.equals("1");
            refreshListView.ʻ(pageCount, recTotal, hasMore, true,
                    getResString(R.string.tvNoDataRef));
        }
    }

    @Override
    public void ʼ() {
        refreshListView.ᴵ();
    }

    @Override
    public void onItemClick(TaggedDialog dialog, AdapterView<?> parent,
                            View view, int position, long id) {
        // The dialog is dismissed before its tag is checked, so it closes even if the tag matches
        // neither "dpdate" nor "dptype".
        dialog.dismiss();
        String tag = dialog.getTag();
        if (tag.equals("dpdate")) {
            dateIndex = position;
            List<String> date = dateOptions();
            // The label is read from a freshly built dateOptions(), the same list the dialog
            // showed, so the position indexes it directly.
            dateButton.setText(date.get(position));
            dateParam = position + 1; //日期参数1-4区分
            refreshListView.ᴵ();
        } else if (tag.equals("dptype")) {
            typeIndex = position;
            List<String> type = null;
            if (secondTabButton.isSelected()) {
                type = liteTypeOptions();
            } else {
                type = allTypeOptions();
            }
            typeButton.setText(type.get(position));
            // Position 0 always sends 0. On the first tab, positions 1 and 2 send 1 and 2, and
            // position 3 sends 15, 9 or 3 for listMode 3, 2 or any other. On the second tab the
            // position is offset instead; for example listMode 2 with position 2 gives 11.
            if (position == 0) {
                typeParam = 0;
            } else {
                if (firstTabButton.isSelected()) {
                    if (position == 3) {
                        if(ScoreApplication.listMode == 3){
                            typeParam = 15;
                        }else if(ScoreApplication.listMode == 2){
                            typeParam = 9;
                        }else {
                            typeParam = 3;
                        }
                    } else {
                        typeParam = position;
                    }
                } else {
                    if(ScoreApplication.listMode == 3){
                        typeParam = position + 15;
                    }else if(ScoreApplication.listMode == 2){
                        typeParam = position + 9;
                    }else {
                        typeParam = position + 3; //交易类型
                    }

                }
            }
            Logger.debug("guesskind: " + ScoreApplication.listMode  + ",para_type: " + typeParam);
            refreshListView.ᴵ();
        }
    }

    @Override
    public void ʻ(boolean isDateChanged, int recTotal, int currentPage) {
        // A request goes out when currentPage is -15031901 or recTotal is no more than
        // currentPage. For example, recTotal 2 with currentPage 3 sends a request, while recTotal
        // 5 with currentPage 3 shows the toast instead.
        if (currentPage == -15031901 || recTotal <= currentPage) {
            // The first tab always uses fetchAccountRecords. The second tab picks C, B or the
            // plain fetch by listMode, and pendingLevel (5, 6 or 7) is passed with each request.
            if (firstTabButton.isSelected()) {
                // recTotal is sent as a string in the fourth argument, with typeParam and
                // dateParam after it; every route gets the same argument list.
                ApiUrls.userGuessDefault(this, false, pendingLevel,
                        String.valueOf(recTotal), String.valueOf(typeParam),
                        "", String.valueOf(dateParam), "", "", "");
            } else if (secondTabButton.isSelected()) {
                if(ScoreApplication.listMode == 3){
                    ApiUrls.userGuessBasket(this, false, pendingLevel,
                            String.valueOf(recTotal), String.valueOf(typeParam),
                            "", String.valueOf(dateParam), "", "", "");
                }else if(ScoreApplication.listMode == 2){
                    ApiUrls.userGuessGoing(this, false, pendingLevel,
                            String.valueOf(recTotal), String.valueOf(typeParam),
                            "", String.valueOf(dateParam), "", "", "");
                }else {
                    ApiUrls.userGuessDefault(this, false, pendingLevel,
                            String.valueOf(recTotal), String.valueOf(typeParam),
                            "", String.valueOf(dateParam), "", "", "");
                }

            }
        } else {
            // No request is made on this path; the toast is followed by refreshListView.ᐧ().
            ToastUtils.show(this, "没有更多数据");
            refreshListView.ᐧ();
        }
    }
}
