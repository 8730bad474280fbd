package com.garvavio.mobile.score.activity.fenxi;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.activity.select.SelectOPCompanyActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.CountCallback;
import com.garvavio.mobile.score.callback.ScoreListener;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.fenxi.MatchAnalysis;
import com.garvavio.mobile.score.matchdata.ApiClient;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.model.detailitem.FilterFlags;
import com.garvavio.mobile.score.model.detailitem.IntPair;
import com.garvavio.mobile.score.model.detailitem.SortState;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.widget.MarqueeTextView;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import java.util.ArrayList;
import java.util.List;

public class Zq_FenXi extends BaseActivity implements View.OnClickListener, ScoreListener, CountCallback,
        com.handmark.pulltorefresh.library.k {
    /* -- UI 控件 -- */
    // 标题栏
    Button backButton;
    Button lineupButton;
    Button jcButton;
    Button oupeiButton;
    MarqueeTextView titleView;
    // 分析视图
    ExpandableListView expandList;
    TextView guestRankText;
    TextView emptyHint;
    // 赔率
    ListView companyListView;
    ListView listView;
    TextView loadingTextView;      // 无数据提示文本
    // 赔率变化面板
    LinearLayout changeLayout;          // 赔率变化布局
    LinearLayout changeTitleLayout;     // 欧赔变化标题布局
    LinearLayout defaultLayout;
    ListView adapterList;               // 变化数据列表
    ListView analysisListView;
    AnalysisCallback eventListAdapter;
    TextView emptyView;
    // 赛事信息
    LinearLayout guessLayout;
    ImageView expandIcon;
    Button analysisButton;
    CheckedTextView checkedFlag;
    CheckedTextView checkedOption;
    // zr 数据
    LinearLayout homeRefereeLayout;
    LinearLayout guestRefereeLayout;
    TextView noRefereeView;
    // 头像
    ImageView awayImageView;
    MarqueeTextView awayNameView;

    /* -- 数据 -- */
    int defaultTabId = 1012;
    boolean isChangeShown = false;              // 是否展示了赔率变化面板
    boolean isAnalysisModeShown = false;
    String homeTeamId = "";
    String guestTeamId = "";
    MatchAnalysis dataManager;
    Zq_Match match;
    ApiClient actionHelper;

    @Override
    public void notifyCount(String param, int eventId) {
        dataManager.requestChangeData(this, match.matchId, param, eventId, true);
    }

    /**
     * Gets the selected type string.
     *
     * @return "1" if checkedFlag is checked, "2" if checkedOption is checked, "0" otherwise.
     */
    private String getSelectedType() {
        String type = "0";
        // If both boxes are checked, checkedFlag wins and "1" is returned.
        if (checkedFlag.isChecked()) {
            type = "1";
        } else if (checkedOption.isChecked()) {
            type = "2";
        }
        return type;
    }

    @Override
    public void notifyTextCount(String param, String companyId, int eventId) {
        // Only "100" and "NO_DATA" are handled. Any other value does nothing.
        if (param.equals("100")) {
            // Setting this flag lets the back key close the change panel instead of leaving the
            // screen.
            isChangeShown = true;
            String listKey = dataManager.getChangeData();
            // Other content views are hidden before the change panel is shown, so only one of them
            // is visible at a time.
            hideContentViews();
            changeLayout.setVisibility(View.VISIBLE);
            // Only event 3 gets a title naming the company. Other events show the default header
            // instead.
            if (eventId == 3) {
                changeTitleLayout.setVisibility(View.VISIBLE);
                defaultLayout.setVisibility(View.GONE);
                ((TextView) findViewById(R.id.tv_company_oupei_change))
                        .setText(dataManager.getCompanyName(companyId) + " 数据变化");
            } else {
                changeTitleLayout.setVisibility(View.GONE);
                defaultLayout.setVisibility(View.VISIBLE);
            }

            // The company is selected before the list is filled, because fillList reads
            // getCompanyOdds for ids other than 3.
            dataManager.selectCompany(companyId);
            fillList(listKey, eventId);
        } else if (param.equals("NO_DATA")) {
            ToastUtils.show(ScoreApplication.getAppContext(), getResString(R.string.tvNoChangeData));
        }
    }

    /**
     * 显示默认的无数据文本
     */
    private void showEmptyState() {
        showNoDataText(getResString(R.string.tvNoData), false);
    }

    /**
     * 显示无数据文本
     *
     * @param text     显示的文本
     * @param onlyText 为 true 时在文本上方显示 logo
     */
    private void showNoDataText(String text, boolean onlyText) {
        Logger.log("ShowNoDataTxt");
        listView.setVisibility(View.GONE);
        expandList.setVisibility(View.GONE);
        loadingTextView.setVisibility(View.VISIBLE);
        loadingTextView.setText(text);
        if (onlyText) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_logo_main);
            loadingTextView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {
            loadingTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * zr 数据填充，各段以 "$$" 分隔，段内 "^" 换行；空段隐藏对应布局
     */
    private void fillZrStats(String s) {
        // The -1 limit keeps trailing empty segments, so a blank trailing section still counts
        // toward the minimum of four and simply hides its row. Fewer than four segments shows the
        // no-zr text instead of any rows.
        String[] fourStr = s.split("\\$\\$", -1);
        if (fourStr.length < 4) {
            homeRefereeLayout.setVisibility(View.GONE);
            guestRefereeLayout.setVisibility(View.GONE);
            noRefereeView.setText(getResString(R.string.tvNoZr));
            noRefereeView.setVisibility(View.VISIBLE);
        } else {
            homeRefereeLayout.setVisibility(View.VISIBLE);
            guestRefereeLayout.setVisibility(View.VISIBLE);
            noRefereeView.setVisibility(View.GONE);
            TextView t1 = (TextView) findViewById(R.id.tv_fenxi_zr_home);
            TextView t2 = (TextView) findViewById(R.id.tv_fenxi_zr_home_bak);
            TextView t3 = (TextView) findViewById(R.id.tv_fenxi_zr_home_sb);
            TextView t4 = (TextView) findViewById(R.id.tv_fenxi_zr_home_ts);
            TextView t5 = (TextView) findViewById(R.id.tv_fenxi_zr_guest);
            TextView t6 = (TextView) findViewById(R.id.tv_fenxi_zr_guest_bak);
            TextView t7 = (TextView) findViewById(R.id.tv_fenxi_zr_guest_sb);
            TextView t8 = (TextView) findViewById(R.id.tv_fenxi_zr_guest_ts);

            LinearLayout el1 = (LinearLayout) findViewById(R.id.line_fenxi_zr_home);
            LinearLayout el2 = (LinearLayout) findViewById(R.id.line_fenxi_zr_home_bak);
            LinearLayout el3 = (LinearLayout) findViewById(R.id.line_fenxi_zr_home_sb);
            LinearLayout el4 = (LinearLayout) findViewById(R.id.line_fenxi_zr_home_ts);
            LinearLayout el5 = (LinearLayout) findViewById(R.id.line_fenxi_zr_guest);
            LinearLayout el6 = (LinearLayout) findViewById(R.id.line_fenxi_zr_guest_bak);
            LinearLayout el7 = (LinearLayout) findViewById(R.id.line_fenxi_zr_guest_sb);
            LinearLayout el8 = (LinearLayout) findViewById(R.id.line_fenxi_zr_guest_ts);

            // Segment order is home, home_bak, guest, guest_bak, home_sb, guest_sb, home_ts,
            // guest_ts, so the layout order differs from the string order. For "a^b$$$$c$$d" the
            // home row shows "a\nb", home_bak is hidden, guest shows "c" and guest_bak shows "d".
            // Segments past the eighth are ignored.
            if (fourStr.length >= 1 && !fourStr[0].trim().equals("")) {
                el1.setVisibility(View.VISIBLE);
                t1.setText(fourStr[0].replace("^", "\n").trim());
            } else {
                el1.setVisibility(View.GONE);
            }

            if (fourStr.length >= 2 && !fourStr[1].trim().equals("")) {
                el2.setVisibility(View.VISIBLE);
                t2.setText(fourStr[1].replace("^", "\n").trim());
            } else {
                el2.setVisibility(View.GONE);
            }

            if (fourStr.length >= 3 && !fourStr[2].trim().equals("")) {
                el5.setVisibility(View.VISIBLE);
                t5.setText(fourStr[2].replace("^", "\n").trim());
            } else {
                el5.setVisibility(View.GONE);
            }

            if (fourStr.length >= 4 && !fourStr[3].trim().equals("")) {
                el6.setVisibility(View.VISIBLE);
                t6.setText(fourStr[3].replace("^", "\n").trim());
            } else {
                el6.setVisibility(View.GONE);
            }

            if (fourStr.length >= 5 && !fourStr[4].trim().equals("")) {
                el3.setVisibility(View.VISIBLE);
                t3.setText(fourStr[4].replace("^", "\n").trim());
            } else {
                el3.setVisibility(View.GONE);
            }

            if (fourStr.length >= 6 && !fourStr[5].trim().equals("")) {
                el7.setVisibility(View.VISIBLE);
                t7.setText(fourStr[5].replace("^", "\n").trim());
            } else {
                el7.setVisibility(View.GONE);
            }

            if (fourStr.length >= 7 && !fourStr[6].trim().equals("")) {
                el4.setVisibility(View.VISIBLE);
                t4.setText(fourStr[6].replace("^", "\n").trim());
            } else {
                el4.setVisibility(View.GONE);
            }

            if (fourStr.length >= 8 && !fourStr[7].trim().equals("")) {
                el8.setVisibility(View.VISIBLE);
                t8.setText(fourStr[7].replace("^", "\n").trim());
            } else {
                el8.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 根据种类请求用户数据
     *
     * @param result1 种类 2 时传给请求的参数
     * @param result2 为 "1" 时才发起请求
     * @param result3 请求参数
     * @param result4 请求参数
     * @param kind    调用种类
     */
    @Override
    public void notifyFourText(String result1, final String result2, String result3, String result4, int kind) {
        // Only the exact value "1" starts a request. Any other value, including "", shows the
        // no-data message.
        if (result2.equals("1")) {
            showLoading();
            // Both kinds send result3 and result4. Kind 1 adds the current match id, while kind 2
            // sends result1 in a different argument position instead.
            if (kind == 1) {
                ApiUrls.requestTopUsersByMatch(Zq_FenXi.this, false, 9, "", result3, "",
                        "", match.matchId, result4, "");
            } else if (kind == 2) {
                ApiUrls.requestTopUsersByUser(Zq_FenXi.this, false, 8, "", result3, "",
                        "", result1, "", result4);
            }
        } else {
            showMessage(getResString(R.string.tvNoTopUserData));
        }
    }

    /**
     * 未登录时跳转登录；未设置头像时先弹出提示
     */
    @Override
    public void notifyPayment(int areaId, String awayID, String type, final String pValue,
                              int kind, String pLevel, String pPrice, final String title) {
        if (getUser() == null) {
            openActivity(LoginActivity.class);
        } else {
            // The prompt is skipped when the user has a head image or the pref has been set.
            if (getUser().hasHeadImage()
                    || ScoreApplication.getSharedBoolean(this, "Key_Guess_Image_Set", Boolean.valueOf(false))) {
                showLoading();
                // Kind 2 buys a recommendation and kind 5 a comment. Every other kind goes to
                // purchaseInfo.
                if (kind == 2) {
                    actionHelper.purchaseRecommend(Zq_FenXi.this, awayID, pValue,
                            pLevel, type, pPrice, areaId);
                } else if (kind == 5) {
                    actionHelper.purchaseComment(Zq_FenXi.this, awayID, title, pValue, type, areaId);
                } else {
                    actionHelper.purchaseInfo(Zq_FenXi.this, awayID, type, pValue, areaId);
                }
            } else {
                SimpleDialogBuilder sdb = new SimpleDialogBuilder(Zq_FenXi.this);
                sdb.setMessage("设置头像能提高查看用户信心")
                        .addButton(getResString(R.string.ok), new ManagerDialogListener(this))
                        .addButton(getResString(R.string.cancl), new ImageSetDialogListener(this, kind, awayID, pValue, pLevel, type, pPrice, areaId, title))
                        .create().show();
            }
        }
    }

    /**
     * 打开视频地址
     *
     * @param result2 视频地址
     * @param result3 为 false 且比赛未开始时只提示
     */
    @Override
    public void notifyFlag(String result2, boolean result3) {
        // The not-started message applies only when result3 is false and status is 0. With result3
        // true the address is tried even before kick-off.
        if (!result3 && match.status == 0) {
            showToast("比赛未开始，暂无视频数据");
        } else {
            // A blank or whitespace-only address shows a toast instead of starting a view intent.
            if (result2.trim().equals("")) {
                showToast("暂无视频数据");
            } else {
                Intent videoIntent = new Intent(Intent.ACTION_VIEW);
                videoIntent.setData(Uri.parse(result2));
                startActivity(videoIntent);
            }
        }
    }

    /**
     * 按 action 处理分析列表中的点击
     */
    @Override
    public void notifyObject(Object result1, final String action, String result3) {
        if (action.equals("corner")) {
            Intent intent = new Intent();
            intent.setClass(this, Zq_FenXi_CornerDetail.class);
            // This screen receives status and matchId in their raw field types. The sbdetail
            // screen gets them as strings, so each receiver must read the matching type.
            intent.putExtra("status", match.status);
            intent.putExtra("matchId", match.matchId);
            intent.putExtra("dataType", result3);
            intent.putExtra("homeid", homeTeamId);
            intent.putExtra("guestid", guestTeamId);
            intent.putExtra("homeTeam", match.homeTeam);
            intent.putExtra("guestTeam", match.guestTeam);
            startActivity(intent);
        } else if (action.equals("sbdetail")) {
            Intent sbIntent = new Intent();
            sbIntent.setClass(this, Zq_FenXi_SBDetail.class);
            sbIntent.putExtra("status", String.valueOf(match.status));
            sbIntent.putExtra("matchId", String.valueOf(match.matchId));
            // The data type is shifted down by one, so "3" becomes "2".
            sbIntent.putExtra("dataType", String.valueOf(CommonUtils.parseIntSafe(result3) - 1));
            sbIntent.putExtra("homeTeam", match.homeTeam);
            sbIntent.putExtra("guestTeam", match.guestTeam);
            sbIntent.putExtra("homeScore", match.homeScore);
            sbIntent.putExtra("guestScore", match.guestScore);
            sbIntent.putExtra("matchTime", match.matchTime);
            startActivity(sbIntent);
        } else if (action.equals("company")) {
            Intent intent = new Intent();
            intent.setClass(this, SelectOPCompanyActivity.class);
            // REORDER_TO_FRONT reuses an open company picker rather than stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // defaultTabId doubles as the request code that onActivityResult checks.
            startActivityForResult(intent, defaultTabId);
        } else if (action.equals("expand")) {
            int position = CommonUtils.parseIntSafe(result3);
            if (expandList.isGroupExpanded(position)) {
                expandList.collapseGroup(position);
            } else {
                expandList.expandGroup(position);
            }
        } else if (action.equals("cb_dz")) {
            // cb_dz and cb_jq flip one flag per result3 value, persist it under a fixed pref key,
            // then redraw the analysis. Unmatched values only redraw.
            FilterFlags viewInfo = (FilterFlags) ((com.handmark.pulltorefresh.library.d_2) result1).ʼ;
            if (result3.equals("1")) {
                viewInfo.perChecked = !viewInfo.perChecked;
                ScoreApplication.putSharedBoolean(this, "2017022601", viewInfo.perChecked);
            } else if (result3.equals("2")) {
                viewInfo.guestChecked = !viewInfo.guestChecked;
                ScoreApplication.putSharedBoolean(this, "2017022602", viewInfo.guestChecked);
            }
            showAnalysis(dataManager.getDataMap(), false);
        } else if (action.equals("cb_jq")) {
            FilterFlags viewInfo = (FilterFlags) ((com.handmark.pulltorefresh.library.d_2) result1).ʼ;
            if (result3.equals("1")) {
                viewInfo.perChecked = !viewInfo.perChecked;
                ScoreApplication.putSharedBoolean(this, "2017022603", viewInfo.perChecked);
            } else if (result3.equals("2")) {
                viewInfo.defaultChecked = !viewInfo.defaultChecked;
                ScoreApplication.putSharedBoolean(this, "2017022604", viewInfo.defaultChecked);
            } else if (result3.equals("3")) {
                viewInfo.homeChecked = !viewInfo.homeChecked;
                ScoreApplication.putSharedBoolean(this, "2017022605", viewInfo.homeChecked);
            } else if (result3.equals("4")) {
                viewInfo.guestChecked = !viewInfo.guestChecked;
                ScoreApplication.putSharedBoolean(this, "2017022606", viewInfo.guestChecked);
            }
            showAnalysis(dataManager.getDataMap(), false);
        } else if (action.equals("compare")) {
            int index = CommonUtils.parseIntSafe(result3);
            // The chosen index is persisted so it survives later visits.
            SortState sortInfo = (SortState) ((com.handmark.pulltorefresh.library.d_2) result1).ʼ;
            sortInfo.compareIndex = index;
            ScoreApplication.putSharedInt(this, "2017022607",
                    sortInfo.compareIndex);
            showAnalysis(dataManager.getDataMap(), false);
        } else if (action.equals("todatabase")) {
            openLeagueInfo();
        } else if (action.equals("cb_compare")) {
            // sameLeague is toggled, stored, and then the analysis list is redrawn.
            SortState sortInfo = (SortState) ((com.handmark.pulltorefresh.library.d_2) result1).ʼ;
            sortInfo.sameLeague = !sortInfo.sameLeague;
            ScoreApplication.putSharedBoolean(this, "2017022608",
                    sortInfo.sameLeague);
            showAnalysis(dataManager.getDataMap(), false);
        } else if (action.equals("jsqCount")) {
            // Unlike the other toggles, this value is not persisted and only the oupei data is
            // refreshed.
            int i = CommonUtils.parseIntSafe(result3);
            ((IntPair) ((com.handmark.pulltorefresh.library.d_2) result1).ʼ).second = i;
            updateOupeiData(dataManager.getDataMap(), false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The company data is rebound for any result code, including a cancelled picker.
        if (requestCode == defaultTabId) {
            bindOupeiData(dataManager.getDataMap());
        }
    }

    /**
     * 变化数据填充，记录以 "!" 分隔，字段以 "^" 分隔；areaId 为 3 时每条 8 个字段，否则 4 个
     */
    private void fillList(String content, int areaId) {
        List<MatchRecord> objects = new ArrayList<MatchRecord>();
        // The -1 limit keeps empty records, and those are then dropped by the field-count checks
        // below. For "1^2^3^4!5^6" with areaId other than 3, only the first record is kept. Empty
        // content yields an empty adapter.
        String[] lines = content.split("\\!", -1);
        for (int i = 0; i < lines.length; i++) {
            String[] values = lines[i].split("\\^", -1);
            // Records with too few fields are skipped silently. Extra fields beyond eight or four
            // are ignored.
            if (areaId == 3) {
                if (values.length >= 8)
                    objects.add(new MatchRecord(values[0], values[1], values[2], values[3],
                            values[4], values[5], values[6], values[7]));
            } else {
                if (values.length >= 4)
                    objects.add(new MatchRecord(values[0],
                            values[1], values[2], values[3]));
            }
        }

        OddsChangeAdapter adapter = new OddsChangeAdapter(objects, this, true, areaId);
        adapterList.setAdapter(adapter);

        // With areaId 3 only the change list is shown. For other ids the analysis list is
        // refreshed from the company odds for the company selected before this call.
        if (areaId == 3) {
            analysisListView.setVisibility(View.GONE);
        } else {
            analysisListView.setVisibility(View.VISIBLE);
            eventListAdapter.setData(dataManager.getCompanyOdds());
            eventListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Each back press closes one layer. The change panel is checked first, then the
            // company list, and only then is the key passed on. Returning true consumes the key.
            if (isChangeShown) {
                changeLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                isChangeShown = false;
                return true;
            }
            if (isAnalysisModeShown) {
                companyListView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                isAnalysisModeShown = false;
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
