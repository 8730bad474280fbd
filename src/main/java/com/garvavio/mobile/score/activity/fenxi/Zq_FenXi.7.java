package com.garvavio.mobile.score.activity.fenxi;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.CountCallback;
import com.garvavio.mobile.score.callback.ScoreListener;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CachedTextNetworkTask2;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.fenxi.MatchAnalysis;
import com.garvavio.mobile.score.event.SessionManager;
import com.garvavio.mobile.score.model.AdEntry;
import com.garvavio.mobile.score.model.DateUtils;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.model.detailitem.MatchDetailItem;
import com.garvavio.mobile.score.model.detailitem.MatchEventItem;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.widget.MarqueeTextView;
import com.handmark.pulltorefresh.library.d_2;
import com.handmark.pulltorefresh.library.k;
import java.util.ArrayList;
import java.util.List;

public class Zq_FenXi extends BaseActivity implements View.OnClickListener,
        ScoreListener, CountCallback, k {
    MatchAnalysis dataManager;
    Zq_Match match;
    ExpandableListView expandList;
    FenxiAdapter adapter;
    FenxiAdapter2 adapter2;
    FenxiCompanyAdapter adapter3;
    ListView listView;
    TextView tempView;
    FenxiListAdapter adapter5;
    HandicapListAdapter adapter6;
    ZqStatAdapter adapter7;
    TextView statusView;//比赛状态
    TextView matchTimeView;
    TextView tvResult;
    MarqueeTextView txtHome;
    MarqueeTextView txtGuest;
    TextView txtHomeRank;
    TextView txtDraw;
    TextView txtLose;
    Button btnEvent, btnChart, btnLiving, btnLineup;
    CheckedTextView cbAll, cbTop, cbHot;
    ImageView imgStatus;
    ImageView imgVs;
    /**
     * Holds the id of the selected tab button, and also serves as the network task id.
     */
    int Tab = R.id.btnEvent;//当前选中的tab按钮id
    String homeTeamId = "", guestTeamId = "";

    TextView txtEmptyView;

    private void addGroups(boolean addDefaultAd) {
        int startPosition = 0;
        List<d_2> groups = buildAnalysisGroups();
        // Fewer than four ads means no group is moved to the front.
        if (groups.size() >= 4) {
            // 第四个分组放到最前面
            adapter.context.add(0, groups.get(3));
            startPosition++;
        }
        for (int i = 0; i < groups.size(); i++) {
            if (i == 3)
                continue;
            // Each ad lands after the next original group: with originals A–E and five ads, g3
            // goes first and g0, g1, g2, g4 follow A, B, C and D. The index grows by 2 per ad.
            // Past the skipped g3 it is one too high, so it is lowered by one.
            int index = startPosition + i + 1;
            if (i > 3)
                index--;
            // List.add(index) throws IndexOutOfBoundsException past the end, so when ads outnumber
            // the original groups the extras are appended.
            if (index > adapter.getGroupCount())
                index = adapter.getGroupCount();
            adapter.context.add(index, groups.get(i));
            startPosition++;
        }
        // Groups are expanded only when requested, and this covers every group, not just the
        // inserted ones.
        if (addDefaultAd) {
            for (int j = 0; j < adapter.getGroupCount(); j++)
                expandList.expandGroup(j);
        }

        adapter.notifyDataSetChanged();
    }

    private List<d_2> buildAnalysisGroups() {
        List<d_2> groups = new ArrayList<>();
        // One group per ad, each holding a single item. The list is empty when ads are off, which
        // leaves the adapter untouched.
        if (AdEntry.shouldShowAd()) {
            List<AdEntry> ads = AdEntry.loadAds(13);
            for (int j = 0; j < ads.size(); j++) {
                List<MatchDetailItem> subitems = new ArrayList<>();
                subitems.add(new MatchDetailItem(ads.get(j)));
                groups.add(new d_2(1, null, "", subitems));
            }
        }
        return groups;
    }

    private void loadGoingOdds() {
        // Unlike the other loaders, this URL carries no match id.
        new CachedTextNetworkTask2(Zq_FenXi.this, 0, "LoadGoingChange", "",
                ApiUrls.getGoingChangeUrl())
                .execute(new String[0]);
    }

    // 角球
    private void loadCorChange() {
        new CachedTextNetworkTask2(Zq_FenXi.this, 0, "LoadCorChange", "",
                ApiUrls.getCorChangeUrl(match.matchId))
                .execute(new String[0]);
    }

    private void loadBfAnalysis(boolean older) {
        Logger.log("LoadSB_BF " + older);
        String url = ApiUrls.getBfChangeUrl(match.matchId);
        // The tab id doubles as the task id. The older flag only switches the task name, and the
        // result is cached through dataManager.
        new CachedTextNetworkTask2(Zq_FenXi.this, Tab,
                (older ? "Tab_Analysis2" : "LoadBFChange"), "", url)
                .setCache(dataManager, 50L, false).execute(new String[0]);
    }

    @Override
    public void onSessionChanged(
            SessionManager.SessionListener.SessionEvent event) {
        super.onSessionChanged(event);
        // Each adapter is refreshed only if it has already been created.
        if (adapter != null)
            adapter.notifyDataSetChanged();
        if (adapter2 != null)
            adapter2.notifyDataSetChanged();
        if (adapter6 != null)
            adapter6.notifyDataSetChanged();
        if (adapter5 != null)
            adapter5.notifyDataSetChanged();
    }

    // 格式化数字
    private String formatValue(double num, String str) {
        String result = "";
        // Zero shows as "-". Possession gets a percent sign, so 55 becomes "55.0%" because
        // String.valueOf on a double keeps ".0".
        if (num == 0)
            result = "-";
        else if (str.equals("控球率"))
            result = String.valueOf(num) + "%";
        else
            result = String.valueOf(num);
        return result;
    }

    private void addStatRow(List<ZqStatItem> items, double home, double away,
                            String name, double total, double rate) {
        // A row whose four values sum to zero is dropped, so an absent statistic does not show as
        // a row of dashes.
        if (home + away + total + rate == 0)
            return;
        items.add(new ZqStatItem(formatValue(home, name), formatValue(away,
                name), name, formatValue(total, name), formatValue(rate, name)));
    }

    private void addEventRow(List<MatchEventItem> items, double home,
                             double away, String name, double total, double rate) {
        // Same zero-sum rule as addStatRow, applied to event rows.
        if (home + away + total + rate == 0)
            return;
        items.add(new MatchEventItem(formatValue(home, name),
                formatValue(away, name), name, formatValue(total, name),
                formatValue(rate, name)));
    }

    private void parseAnalysisData(String value) {
        String[] cells1, cells2, cells3, cells;
        List<ZqStatItem> items = new ArrayList<>();
        // The -1 limit keeps trailing empty fields, so sections and fields keep their positions.
        // "$$" separates sections, "!" separates rows within a section and "^" separates fields
        // within a row.
        String[] body = value.split("\\$\\$", -1);
        if (body.length < 8) {
            showEmptyState();
        } else {
            // 相同欧赔
            cells1 = body[0].split("\\^", -1);
            if (cells1.length >= 5) {
                items.add(new ZqStatItem("近" + cells1[0] + "场" + cells1[4]
                        + "相同欧赔 "
                        + HtmlColors.wrapText(HtmlColors.ResultColor.win, " 胜" + cells1[1])
                        + HtmlColors.wrapText(HtmlColors.ResultColor.draw, "平" + cells1[2])
                        + " " + HtmlColors.wrapText(HtmlColors.ResultColor.lose, "负" + cells1[3]), true));
                items.add(new ZqStatItem(2, 2));
                cells1 = body[1].split("\\!", -1);
                for (int j = 0; j < cells1.length; j++) {
                    cells = cells1[j].split("\\^", -1);
                    // Rows with fewer than 12 fields are skipped silently instead of throwing
                    // ArrayIndexOutOfBoundsException.
                    if (cells.length < 12)
                        continue;
                    items.add(new ZqStatItem(2, cells[0],
                            cells[1], cells[2], cells[3], cells[4], cells[5],
                            cells[6], cells[7], cells[8], cells[9], cells[10],
                            cells[11]));
                }
            }
            // 相同亚赔
            cells2 = body[2].split("\\^", -1);
            if (cells2.length >= 5) {
                items.add(new ZqStatItem("近" + cells2[0] + "场" + cells2[4]
                        + "相同亚赔 "
                        + HtmlColors.wrapText(HtmlColors.ResultColor.win, " 赢" + cells2[1])
                        + HtmlColors.wrapText(HtmlColors.ResultColor.draw, "走" + cells2[2])
                        + " " + HtmlColors.wrapText(HtmlColors.ResultColor.lose, "输" + cells2[3]), true));
                items.add(new ZqStatItem(2, 1));
                cells2 = body[3].split("\\!", -1);
                for (int j = 0; j < cells2.length; j++) {
                    cells = cells2[j].split("\\^", -1);
                    if (cells.length < 12)
                        continue;
                    items.add(new ZqStatItem(1, cells[0],
                            cells[1], cells[2], cells[3], cells[4], cells[5],
                            cells[6], cells[7], cells[8], cells[9], cells[10],
                            cells[11]));
                }
            }
            // 相同大小
            cells3 = body[4].split("\\^", -1);
            if (cells3.length >= 5) {
                items.add(new ZqStatItem("近"
                        + cells3[0]
                        + "场"
                        + cells3[4]
                        + "相同大小 "
                        + HtmlColors.wrapText(HtmlColors.ResultColor.win, "大" + cells3[1])
                        + " "
                        + HtmlColors.wrapText(HtmlColors.ResultColor.draw, "走" + cells3[2])
                        + " "
                        + HtmlColors.wrapText(HtmlColors.ResultColor.lose, "小" + cells3[3]),
                        true));
                items.add(new ZqStatItem(2, 3));
                cells3 = body[5].split("\\!", -1);
                for (int j = 0; j < cells3.length; j++) {
                    cells = cells3[j].split("\\^", -1);
                    if (cells.length < 12)
                        continue;
                    items.add(new ZqStatItem(3, cells[0],
                            cells[1], cells[2], cells[3], cells[4], cells[5],
                            cells[6], cells[7], cells[8], cells[9], cells[10],
                            cells[11]));
                }
            }

            // 相同让球盘统计
            cells2 = body[8].split("\\^", -1);
            if (cells2.length >= 5) {
                items.add(new ZqStatItem(10, "近" + cells2[4] + "场" +
                        getArrayItem(cells2, 5) + "相同让球盘统计", true));
                items.add(new ZqStatItem("初盘 "
                        + HtmlColors.wrapText(HtmlColors.ResultColor.orange, cells2[0])
                        + " "
                        + HtmlColors.wrapText(HtmlColors.ResultColor.win, "赢" + cells2[1])
                        + " "
                        + HtmlColors.wrapText(HtmlColors.ResultColor.draw, "走" + cells2[2])
                        + " "
                        + HtmlColors.wrapText(HtmlColors.ResultColor.lose, "输" + cells2[3]), false));
                cells2 = body[9].split("\\!", -1);
                for (int j = 0; j < cells2.length; j++) {
                    cells3 = cells2[j].split("\\^", -1);
                    // Handicap rows need only six fields.
                    if (cells3.length < 6)
                        continue;
                    items.add(new ZqStatItem(cells3[0],
                            cells3[1], cells3[2],
                            cells3[3], cells3[4],
                            cells3[5]));
                }
            }

            // Keeps a placeholder row when no section parsed, so the update-time row is never the
            // only entry.
            if (items.size() == 0) {
                items.add(new ZqStatItem(12, "暂无数据", false));
            }
            String dateTime = DateUtils.formatCurrentDate(
                    "yyyy-MM-dd HH:mm", 0, 0, 0, 0, -1, 0);
            items.add(new ZqStatItem(11, "最后更新时间：" + dateTime, true));
        }
        addAdSlots(items);
        if (items.size() == 0)
            showEmptyState();
        else {
            adapter7 = new ZqStatAdapter(items, this);
            listView.setAdapter(adapter7);
        }
    }

    // 在加粗标题行前插入广告
    private void addAdSlots(List<ZqStatItem> items) {
        if (!AdEntry.shouldShowAd())
            return;
        List<AdEntry> ads = AdEntry.loadAds(26);
        int k = 0;
        for (int i = 0; i < items.size(); i++) {
            // One ad per bold row, in list order, until the ads run out; ads are never reused.
            if (items.get(i).isBoldString) {
                int adType = items.get(i).itemType;
                if (ads.size() <= k)
                    break;
                items.add(i, new ZqStatItem(ads.get(k++)));
                // The header has moved to i+1, so stepping over it keeps the same header from
                // taking another ad. The update-time row (type 11) is not stepped over, so it
                // matches again and every remaining ad stacks directly above it.
                if (adType != 11)
                    i++;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rline_home:
                Intent intent = new Intent(this, TeamInfoActivity.class);
                intent.putExtra("matchId", match.matchId);
                intent.putExtra("teamId", homeTeamId);
                startActivity(intent);
                break;
            case R.id.rline_guest:
                Intent intent2 = new Intent(this, TeamInfoActivity.class);
                intent2.putExtra("matchId", match.matchId);
                intent2.putExtra("teamId", guestTeamId);
                startActivity(intent2);
                break;
            case R.id.btn_all://过滤操作
                // The three filters share one path: clear the tab state, select the chart tab,
                // check the chosen filter, then reload.
                resetTabState();
                btnChart.setSelected(true);
                cbAll.setChecked(true);
                showLoading();
                loadTabData();
                break;
            case R.id.btn_top://过滤操作
                resetTabState();
                btnChart.setSelected(true);
                cbTop.setChecked(true);
                showLoading();
                loadTabData();
                break;
            case R.id.btn_hot://过滤操作
                resetTabState();
                btnChart.setSelected(true);
                cbHot.setChecked(true);
                showLoading();
                loadTabData();
                break;
        }
    }

    @Override
    public void onFailure(String value) {

    }

    @Override
    public void onCount(int seconds) {
        // The tick number chooses the poll. Ticks 1, 3 and 4 refresh going odds, corner changes
        // and loadAirLive, and run only on the event tab while the match is not over. Tick 2
        // refreshes the analysis only on the analysis tab and only while status is 0.
        if (seconds == 1) {
            boolean isFullMatch = Zq_Match.isOverStatus(match.status);
            if (Tab == R.id.btnEvent) {
                if (!isFullMatch)
                    loadGoingOdds();
            }
        } else if (seconds == 2) {
            boolean isOrder = match.status == 0;
            if (Tab == R.id.btnAnalysis) {
                if (isOrder)
                    loadBfAnalysis(false);
            }
        } else if (seconds == 3) {// 角球
            boolean isFullMatch = Zq_Match.isOverStatus(match.status);
            if (Tab == R.id.btnEvent) {
                if (!isFullMatch)
                    loadCorChange();
            }
        } else if (seconds == 4) {
            boolean isFullMatch = Zq_Match.isOverStatus(match.status);
            if (Tab == R.id.btnEvent) {
                if (!isFullMatch)
                    loadAirLive();
            }
        }
    }

    @Override
    public void refreshMatch() {
        Zq_Match update = findMatch(match.matchId);
        // When the match is no longer found, the previous data is kept, but the header is still
        // redrawn.
        if (update != null)
            match = update;
        updateHeader();
    }

    private void updateHeader() {
        matchTimeView.setText(CommonUtils.reformatDate(match.startTime, "MM-dd HH:mm"));
        // This status value hides the status text completely.
        if (match.status == -1985)
            statusView.setVisibility(View.GONE);
        else {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(match.getDisplayStatus());
            statusView.setTextColor(Zq_Match.statusColor(match.status));
        }
        // The score and the VS image are mutually exclusive. The score is shown only once the
        // status is non-zero and a home score exists.
        if (match.status != 0 && !match.homeScore.equals("")) {
            txtHomeRank.setVisibility(View.VISIBLE);
            imgVs.setVisibility(View.GONE);
            txtHomeRank.setText(match.homeScore + ":" + match.awayScore);
            txtHomeRank.setTextColor(Zq_Match.scoreColor(match.status));
        } else {
            txtHomeRank.setVisibility(View.GONE);
            imgVs.setVisibility(View.VISIBLE);
        }
    }
}
