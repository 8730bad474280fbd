/*
 * Screen for a basketball cup's data that switches one expandable pull-to-refresh list between two
 * adapters. c_ builds the request from leagueId plus the chosen season and group values.
 * onUploadData parses the binary reply as InfoCupPoint, refills seasonList and groupList, and has
 * dataHolder build its oddsGroups and handicapGroups. updateTabs then picks the adapter from
 * tabMode and whether any odds groups exist. The season and group dialogs write seasonIndex,
 * groupIndex and tabMode, which the next c_ request and updateTabs read.
 */
package com.garvavio.mobile.score.activity.repository;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.analysislanguage.AnalysisLanguageShort;
import com.garvavio.mobile.score.analysislanguage.CupGroupInfo;
import com.garvavio.mobile.score.analysislanguage.CupGroupItem;
import com.garvavio.mobile.score.analysislanguage.CupSeasonInfo;
import com.garvavio.mobile.score.analysislanguage.InfoCupPoint;
import com.garvavio.mobile.score.analysislanguage.InfoCupPointData;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.callback.UploadCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CachedNetworkTask;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.fenxi.DataParser;
import com.garvavio.mobile.score.model.DropDownListItem;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.listitem.RoundHeaderItem;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;
import com.google.protobuf.InvalidProtocolBufferException;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 篮球资料库 - 杯赛资料
 */
public class Lq_CupInfoActivity extends BaseActivity implements UploadCallback,
                                                               ObjectCallback,
                                                               SimpleDialogBuilder.DialogItemClickListener,
                                                               com.handmark.pulltorefresh.library.k {

    /** 联赛 ID */
    String leagueId = "";

    /** 赛季选择按钮 */
    Button seasonButton;
    /** 积分组按钮 */
    Button groupButton;
    /** 赛季文本 */
    TextView seasonText;
    /** 杯赛 tab 按钮 */
    Button cupScsgButton;

    /** 积分榜 tab 按钮 */
    Button cupXzjfButton;

    /**
     * tab 按钮的容器
     */
    LinearLayout cupLine;

    /**
     * 联赛名称
     */
    String leagueName = "";

    /**
     * 显示列表
     */
    PullToRefreshExpandableListView listView; // 显示列表

    /**
     * Built on dataHolder.oddsGroups; updateTabs shows it when tabMode is not 2 and at least one
     * odds group exists.
     */
    CupRankAdapter groupAdapter;  // 适配器
    /**
     * Built on dataHolder.handicapGroups; shown when tabMode is 2 or when there are no odds
     * groups.
     */
    LqRepositoryAdapter cupAdapter;

    /**
     * 赛季选择列表
     */
    List<DropDownListItem> seasonList;

    /**
     * 当前赛季索引
     */
    int seasonIndex;

    /**
     * 积分组列表
     */
    List<DropDownListItem> groupList;
    /**
     * 积分组索引
     */
    int groupIndex;

    /**
     * 联赛杯赛信息类
     */
    DataParser dataHolder;

    /**
     * 当前显示的 tab
     */
    int tabMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.db_cup_lq);

        // dataHolder must exist before the adapters below, which are built from its oddsGroups and
        // handicapGroups.
        dataHolder = new DataParser();
        // findViews must run before bindListeners, which sets listeners on seasonButton and
        // groupButton and would throw NullPointerException on unset fields.
        findViews();

        // 获取联赛ID
        leagueId = CommonUtils.getStringExtra(getIntent(), "leagueId");

        bindListeners();        // 事件绑定

        // The tab buttons are looked up again by id inside bindButtonClick, so this does not
        // depend on the fields set in findViews.
        bindTabButtons();

        // 下拉刷新控件
        listView = (PullToRefreshExpandableListView) findViewById(R.id.expandListView);


        // groupAdapter is the adapter passed to listView.ʻ at startup; updateTabs later passes one
        // of the two adapters to the same call.
        groupAdapter = new CupRankAdapter(dataHolder.oddsGroups, this, this);
        cupAdapter = new LqRepositoryAdapter(dataHolder.handicapGroups, this, this, this);
        listView.ʻ(groupAdapter,
                      this, ClientSettings.isExtraModeOn(), "");

        listView.ᐧ();          // 刷新数据

    }

    private void bindTabButtons() {
        bindButtonClick(R.id.btn_repository_cup_scsg);
        bindButtonClick(R.id.btn_repository_cup_xzjf);
    }

    /**
     * Needs seasonList filled by a successful earlier reply, since updateSeasonTitle reads from
     * it.
     */
    @Override
    public void refreshLanguage() {
        updateSeasonTitle();
    }

    /**
     * The title is the league name, two spaces, the selected season's value and the season suffix
     * string; for league "L" and season "S" it reads "L  S" followed by R.string.tvMatchSeason.
     */
    private void updateSeasonTitle() {
        String seasonName = seasonList.get(seasonIndex).value;
        seasonText.setText(leagueName + "  " + seasonName + getResString(R.string.tvMatchSeason));
    }

    private void findViews() {
        seasonText = (TextView) findViewById(R.id.txt_season);
        seasonButton = (Button) findViewById(R.id.btn_season);
        groupButton = (Button) findViewById(R.id.btn_repository_group);

        cupXzjfButton = (Button) findViewById(R.id.btn_repository_cup_xzjf);
        cupScsgButton = (Button) findViewById(R.id.btn_repository_cup_scsg);

        cupLine = (LinearLayout) findViewById(R.id.line_repository_cup);
    }

    private void bindListeners() {
        seasonButton.setOnClickListener(new CupSeasonClickListener(this));
        groupButton.setOnClickListener(new GroupClickListener(this));

    }

    /**
     * Each tab button gets its own CupTypeClickListener carrying that button's resource id.
     */
    private void bindButtonClick(int ResourceId) {
        ((Button) findViewById(ResourceId)).setOnClickListener(
                new CupTypeClickListener(this, ResourceId));
    }

    /**
     * 对话框Item点击事件
     *
     * @param dialog   对话框
     * @param parent   Item容器
     * @param view     对应视图
     * @param position 下标位置
     * @param id       行ID
     */
    @Override
    public void onItemClick(TaggedDialog dialog, AdapterView<?> parent,
                            View view, int position, long id) {
        String tag = dialog.getTag();   // 获取对话框关联的标识

        // Returning here comes before dismiss, so a dialog with no tag stays open.
        if (tag == null || tag.equals("")) {
            return;                 // 标识错误，不处理
        }
        dialog.dismiss();
        // Only the tags "btn_season" and "btnGroup" act; any other non-empty tag just closes the
        // dialog.
        if (tag.equals("btn_season")) { // 处理季节选择
            seasonIndex = position;
            updateSeasonTitle();
            // With groupList null, c_ sends an empty group for the new season, and the reply's
            // group info then refills groupList.
            groupList = null;    // 要重新选择
            // 重置 tab 后重新加载
            tabMode = 0;
            listView.ᐧ();
        } else if (tag.equals("btnGroup")) {
            // The dialog position is used directly as the index into groupList, so the dialog must
            // list groups in groupList order.
            groupIndex = position;
            groupButton.setText(groupList.get(position).name);

            // 重置 tab 后重新加载
            tabMode = 0;
            listView.ᐧ();
        }
    }

    /**
     * Item 点击回调
     *
     * @param key      点击的数据对象
     * @param value    操作标识
     * @param funcFrom 来源标识
     */
    @Override
    public void notifyObject(Object key, String value, String funcFrom) {
        // 跳转数据分析
        if (value.equals("gofenxi")) {
            // When value is "gofenxi", key must be a RoundHeaderItem or the cast throws
            // ClassCastException; a null key is ignored.
            RoundHeaderItem headerItem = ((RoundHeaderItem) key);
            if (headerItem != null) {
                // Header fields go to Lq_Match in this order: rank, subtitle, date, homeScore,
                // title, awayScore, status, with the ints turned into strings and the last three
                // arguments fixed as "", "" and false.
                Lq_Match match = new Lq_Match(String.valueOf(headerItem.rank), headerItem.subtitle,
                        headerItem.date, headerItem.homeScore, headerItem.title,
                        String.valueOf(headerItem.awayScore), String.valueOf(headerItem.status), "", "", false);
                openLqAnalysis(match, "");
            }
        }
    }

    @Override
    public void onRefresh() {
        listView.ᐧ();
    }

    /**
     * 查询数据请求
     */
    @Override
    public void c_(String action) {
        // Before the first reply both lists are null, so season and group go out as empty strings;
        // after that the stored indexes choose which item value is sent.
        String seasonStr = (seasonList == null) ? "" : seasonList.get(seasonIndex).value;
        String groupStr = (groupList == null) ? "" : groupList.get(groupIndex).value;
        String urlStr = ApiUrls.getBasketCupSaichengUrl(leagueId, seasonStr, groupStr);
        // "LoadData" is the action tag that onUploadData checks before it handles a reply.
        CachedNetworkTask networkTask =
                new CachedNetworkTask(this, 0, "LoadData", "", urlStr);
        networkTask.execute();
    }

    /**
     * 数据展示
     *
     * @param status   请求状态
     * @param data     文本数据
     * @param uc       二进制数据
     * @param length   数据长度
     * @param action   请求标识
     * @param funcFrom 来源标识
     */
    @Override
    public void onUploadData(String status, String data, byte[] uc,
                             int length, String action, String funcFrom) {
        // Runs for every reply, whatever its status or action, before any checks.
        onPageClose();

        if (action.equals("LoadData")) { // 查询请求
            // "100" is the only status treated as a received reply; any other status goes to
            // listView.ʻ(false, false, false, "") at the end.
            if (status.equals("100")) {   // 请求成功
                // 将传进来的二进制数据转换为数据模型对象
                InfoCupPoint p = null;
                // If parsing fails the exception is only printed and p stays null, so no message
                // is shown and the list is not updated.
                try {
                    p = InfoCupPoint.parseFrom(uc);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }

                if (p != null) {
                    // Inside the message, status 0 means data is present; any other value shows
                    // the server's error message instead.
                    if (p.getStatus() == 0) { // 数据获取成功
                        InfoCupPointData rdata = p.getData(); // 获取数据

                        dataHolder.dataSource = rdata;

                        // The header and group lists are filled before the builds, and updateTabs
                        // runs last because it decides visibility and adapter from the size of
                        // oddsGroups that buildOddsGroups produces.
                        applyHeaderData(rdata);

                        applyGroupData(rdata); // 积分组

                        dataHolder.buildOddsGroups();
                        dataHolder.buildHandicapGroups();

                        updateTabs();

                    } else { // 其他错误
                        showMessage(p.getErrMessage());
                    }
                }
            } else {
                listView.ʻ(false, false, false, ""); // 请求失败
            }
        }

    }

    private void updateTabs() {
        // True when oddsGroups has at least one entry; this alone decides whether the group table
        // tab is shown.
        final boolean hasSeasonNames = dataHolder.oddsGroups.size() > 0;

        if (hasSeasonNames) {
            cupXzjfButton.setVisibility(View.VISIBLE);
        } else {
            cupXzjfButton.setVisibility(View.GONE);
        }

        // Example: tabMode 0 with empty oddsGroups hides the table button, deselects the schedule
        // button and shows cupAdapter, the same adapter tabMode 2 would show.
        if (tabMode == 2) {
            if (hasSeasonNames) {
                cupXzjfButton.setSelected(false);
                cupScsgButton.setSelected(true);
            } else {
                cupScsgButton.setSelected(false);
            }

            listView.ʻ(cupAdapter, this, ClientSettings.isExtraModeOn(), "");
            listView.ʻ(true, true, false, "");
        } else {
            if (hasSeasonNames) {
                cupXzjfButton.setSelected(true);
                cupScsgButton.setSelected(false);

                listView.ʻ(groupAdapter,
                        this, ClientSettings.isExtraModeOn(), "");
                listView.ʻ(true, true, false, "");
            } else {
                cupScsgButton.setSelected(false);
                listView.ʻ(cupAdapter, this, ClientSettings.isExtraModeOn(), "");
                listView.ʻ(true, true, false, "");
            }
        }
        // 展开全部分组，积分和赛程行才显示出来
        for (int i = 0; i < listView.getRefreshableView().getExpandableListAdapter().getGroupCount(); i++)
            listView.getRefreshableView().expandGroup(i);
    }

    private void applyHeaderData(InfoCupPointData rdata) {
        CupSeasonInfo cupSeasonInfo = rdata.getSeasonInfo();
        // seasonIndex comes from the reply, so the season the server marks as current becomes
        // selected after each load.
        seasonList = DropDownListItem.fromStrings(cupSeasonInfo.getSeasonsList());
        seasonIndex = cupSeasonInfo.getCurrentIndex();

        seasonButton.setVisibility(View.VISIBLE); // 设置赛季按钮

        // 得到联赛名称
        leagueName = CommonUtils.getProtoText(
                (AnalysisLanguageShort) rdata.getCompanyMap().getSclassMap().get(rdata.getNameKey()));
        // Both seasonList and leagueName are set just above, which updateSeasonTitle needs.
        updateSeasonTitle();
    }

    private void applyGroupData(InfoCupPointData rdata) {
        // groupList is always replaced by a new list, so groups from an earlier season never carry
        // over.
        groupList = new ArrayList<>();
        CupGroupInfo cupGroupInfo = rdata.getGroupInfo();
        groupIndex = cupGroupInfo.getCurrentIndex();
        List<CupGroupItem> groupItemList = cupGroupInfo.getGroupsList();
        for (int i = 0; i < groupItemList.size(); i ++) {
            String groupName = groupItemList.get(i).getName();
            // When ScoreApplication.errorCount equals 1 the alternate name is displayed; in every
            // other case the plain name is used.
            String groupName2 = (ScoreApplication.errorCount == 1) ? groupItemList.get(i).getAltName() : groupName;

            // For a group with id 7 the item's value is "7", which is the group string c_ sends
            // next time.
            groupList.add(new DropDownListItem(String.valueOf(groupItemList.get(i).getId()), groupName2));
        }
        // Needs groupIndex to be a valid index into the groups just read; an empty group list
        // makes this get throw IndexOutOfBoundsException.
        groupButton.setText(groupList.get(groupIndex).name); // 设置默认显示积分组名称
        groupButton.setVisibility(View.VISIBLE); // 显示积分组按钮
    }
}
