package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.CountCallback;
import com.garvavio.mobile.score.callback.ScoreListener;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.fenxi.MatchAnalysis;
import com.garvavio.mobile.score.model.AdEntry;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.model.detailitem.IntPair;
import com.garvavio.mobile.score.model.detailitem.MatchEventItem;
import com.garvavio.mobile.score.model.json.Json_Event;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.widget.MarqueeTextView;
import com.handmark.pulltorefresh.library.d_2;
import com.handmark.pulltorefresh.library.k;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Football analysis screen. It rebuilds the event tab's expandable list from the server's config
 * map, then inserts ad groups between the built groups.
 */
public class Zq_FenXi extends BaseActivity implements View.OnClickListener, ScoreListener, CountCallback, k {
    // 控件声明.....
    Button analysisButton;
    ExpandableListView expandList;

    FenxiAdapter2 eventAdapter;
    CheckedTextView allCheckView;
    ImageView expandIcon;
    MatchAnalysis dataManager;

    Zq_Match match;
    MarqueeTextView titleView;
    MarqueeTextView awayNameView;
    ImageView vsImageView;

    /**
     * Rebuilds every event-tab group from configData's "Tab_Event" entry. Nothing changes when the
     * key is missing or the entry does not parse. isTabClick decides whether a new adapter is
     * bound and whether all groups end up expanded.
     */
    private void bindAnalysisTabs(HashMap<String, String> configData, boolean isTabClick) {
        if (configData.containsKey("Tab_Event")) {
            Json_Event json_event = parseEvent(configData.get("Tab_Event"));
            if (json_event != null) {
                expandList.setVisibility(View.VISIBLE);
                int _JSQType = 0;
                // This reads the previous probability group's key before itemGroups is cleared
                // below, so the JSQ/JSQ_50 choice survives each rebuild. On the first build there
                // is no adapter, so the value stays 0.
                if (eventAdapter != null && eventAdapter.items != null) {
                    for (int i = 0; i < eventAdapter.getGroupCount(); i++) {
                        d_2 group = eventAdapter.getGroupItem(i);
                        if (group.itemType == 5) {
                            IntPair key = (IntPair) group.ʼ;
                            _JSQType = key.first;// 用于保存进失球概率组的状态
                        }
                    }
                }
                // Every group is re-added from scratch on each call. The order of the adds below
                // is the order on screen, before ads are inserted.
                dataManager.itemGroups.clear();
                List<d_2> itemGroups = dataManager.itemGroups;
                if (json_event.listAirplay != null && CommonUtils.isGooglePlay()) {
                    // The reluctant wildcards together with matches() accept any name that
                    // contains one of the three words anywhere.
                    java.util.regex.Pattern pattern = java.util.regex.Pattern.compile("[\\s\\S]*?(播客|观赛日|彩票)[\\s\\S]*?");
                    // The loop walks backwards so removing an entry does not shift the next one
                    // past the index.
                    for (int i = json_event.listAirplay.size() - 1; i >= 0; i--) {
                        if (pattern.matcher(json_event.listAirplay.get(i).Name).matches()) {
                            json_event.listAirplay.remove(i);
                        }
                    }
                }
                if (json_event.listAirplay != null && json_event.listAirplay.size() > 0) {
                    List<MatchEventItem> items = new ArrayList<>();

                    // Finished matches use row type 10 for this row. All other statuses use 2.
                    int airplayType = Zq_Match.isOverStatus(match.status) ? 10 : 2;
                    items.add(new MatchEventItem(airplayType, json_event.listAirplay));
                    itemGroups.add(new d_2(6, null, "", items));
                }

                List<MatchEventItem> items;

                items = new ArrayList<>();
                itemGroups.add(new d_2(2, null, "让球即时赔率", items));// 让球赔率
                // items is rebound here, so the placeholder or odds header goes into the list
                // dataManager returns for type 2, not into the empty list just attached to the
                // group.
                items = dataManager.getItemGroup(2);
                if (json_event.LetGoalOddsString == null || json_event.LetGoalOddsString.equals("")) {
                    items.add(new MatchEventItem("本场赛事暂无数据"));
                } else {
                    items.add(new MatchEventItem(3));
                    dataManager.fillOddsItems(2, match.matchId, json_event.LetGoalOddsString, false);
                }

                items = new ArrayList<>();
                itemGroups.add(new d_2(3, null, "大小即时赔率", items));// 大小赔率
                items = dataManager.getItemGroup(3);
                if (json_event.OUOddsString == null || json_event.OUOddsString.equals("")) {
                    items.add(new MatchEventItem("本场赛事暂无数据"));
                } else {
                    items.add(new MatchEventItem(3));
                    dataManager.fillOddsItems(3, match.matchId, json_event.OUOddsString, false);
                }

                if (json_event.CornerOdds != null && (json_event.CornerOdds.Rf_Odds != null || json_event.CornerOdds.Dx_Odds != null)) {
                    items = new ArrayList<>();
                    items.add(new MatchEventItem(json_event.CornerOdds));// 角球赔率
                    itemGroups.add(new d_2(4, null, "角球赔率", items));
                }

                items = new ArrayList<>();
                if (json_event.listItems != null) {
                    for (int i = 0; i < json_event.listItems.size(); i++) {
                        Json_Event.EventSJ eventSJ = json_event.listItems.get(i);
                        String _name1 = CommonUtils.pickLocalized(eventSJ.PlayerNameJ, eventSJ.PlayerNameF, eventSJ.PlayerNameSB);
                        String _name2 = CommonUtils.pickLocalized(eventSJ.PlayerName2J, eventSJ.PlayerName2F, eventSJ.PlayerName2SB);
                        items.add(new MatchEventItem(eventSJ.Kind, _name1, _name2, eventSJ.happenTime, eventSJ.isHome == 1));
                    }
                }
                // This trailing row is always appended, so the events group is never empty, even
                // when listItems is null.
                items.add(new MatchEventItem(9));
                itemGroups.add(new d_2(7, null, "比赛事件", items));// 赛事事件
                if ((json_event.IsProcess != 0)) {
                    items = new ArrayList<>();
                    MatchEventItem item = new MatchEventItem(17);
                    item.eventTime = ApiUrls.getMatchProgressUrl(match.matchId);
                    items.add(item);
                    itemGroups.add(new d_2(9, null, "比赛进程", items));// 比赛进程

                }
                items = new ArrayList<>();
                if (json_event.listItemsTech != null && json_event.listItemsTech.size() > 0) {
                    for (int i = 0; i < json_event.listItemsTech.size(); i++) {
                        Json_Event.EventTech eventTech = json_event.listItemsTech.get(i);
                        items.add(new MatchEventItem(eventTech.HomeData, eventTech.Name, eventTech.AwayData));
                    }
                } else {
                    items.add(new MatchEventItem("暂无数据"));
                }
                itemGroups.add(new d_2(8, null, "赛事技术统计", items));// 技术统计
                if (json_event.JTL != null && (json_event.JTL.HasHome == 1 || json_event.JTL.HasGuest == 1)) {
                    items = new ArrayList<>();
                    // The header sets the column order for every row below: home last 3, home last
                    // 10, label, guest last 3, guest last 10.
                    items.add(new MatchEventItem("近3场", "近10场", "", "近3场", "近10场"));// 技术统计
                    addJtlRow(items, json_event.JTL.Goals_h3, json_event.JTL.Goals_h10, "进球", json_event.JTL.Goals_g3, json_event.JTL.Goals_g10);
                    addJtlRow(items, json_event.JTL.LossGoals_h3, json_event.JTL.LossGoals_h10, "失球", json_event.JTL.LossGoals_g3, json_event.JTL.LossGoals_g10);

                    addJtlRow(items, json_event.JTL.BeShot_h3, json_event.JTL.BeShot_h10, "被射门", json_event.JTL.BeShot_g3, json_event.JTL.BeShot_g10);
                    addJtlRow(items, json_event.JTL.Corner_h3, json_event.JTL.Corner_h10, "角球", json_event.JTL.Corner_g3, json_event.JTL.Corner_g10);

                    addJtlRow(items, json_event.JTL.Yellow_h3, json_event.JTL.Yellow_h10, "黄牌", json_event.JTL.Yellow_g3, json_event.JTL.Yellow_g10);
                    addJtlRow(items, json_event.JTL.Fouls_h3, json_event.JTL.Fouls_h10, "犯规", json_event.JTL.Fouls_g3, json_event.JTL.Fouls_g10);

                    addJtlRow(items, json_event.JTL.ControlPrecent_h3, json_event.JTL.ControlPrecent_h10, "控球率", json_event.JTL.ControlPrecent_g3, json_event.JTL.ControlPrecent_g10);

                    itemGroups.add(new d_2("技统数据", items));// 技术统计

                }
                // Starters and substitutes share one list. The "阵容" group is added only when
                // either side has at least one player.
                items = new ArrayList<>();
                if (json_event.Lineup != null && (json_event.Lineup.Home.size() > 0 || json_event.Lineup.Guest.size() > 0)) {
                    items.add(new MatchEventItem("首发阵容", 0));// 阵容
                    // The longer side sets the row count. Missing entries on the shorter side
                    // become "" for both name and number. For example, 11 home and 10 guest
                    // players give 11 rows, and the last row has a blank guest.
                    int size = Math.max(json_event.Lineup.Home.size(), json_event.Lineup.Guest.size());
                    for (int i = 0; i < size; i++) {
                        // errorCount 1 selects NameF, 2 selects NameSB, and any other value
                        // selects NameJ.
                        boolean isF = (ScoreApplication.errorCount == 1);
                        boolean isSB = (ScoreApplication.errorCount == 2);
                        String homeName;
                        String guestName;
                        if (isF) {
                            homeName = json_event.Lineup.Home.size() > i ? json_event.Lineup.Home.get(i).NameF.trim() : "";
                            guestName = json_event.Lineup.Guest.size() > i ? json_event.Lineup.Guest.get(i).NameF.trim() : "";
                        } else if (isSB) {
                            homeName = json_event.Lineup.Home.size() > i ? json_event.Lineup.Home.get(i).NameSB.trim() : "";
                            guestName = json_event.Lineup.Guest.size() > i ? json_event.Lineup.Guest.get(i).NameSB.trim() : "";
                        } else {
                            homeName = json_event.Lineup.Home.size() > i ? json_event.Lineup.Home.get(i).NameJ.trim() : "";
                            guestName = json_event.Lineup.Guest.size() > i ? json_event.Lineup.Guest.get(i).NameJ.trim() : "";
                        }
                        String homeNo = json_event.Lineup.Home.size() > i ? json_event.Lineup.Home.get(i).Num : "";
                        String guestNo = json_event.Lineup.Guest.size() > i ? json_event.Lineup.Guest.get(i).Num : "";
                        items.add(new MatchEventItem(homeNo, homeName, guestNo, guestName));
                    }
                }

                if (json_event.Lineup != null && (json_event.Lineup.Home_bak.size() > 0 || json_event.Lineup.Guest_bak.size() > 0)) {
                    items.add(new MatchEventItem("替补阵容", 0));// 阵容
                    boolean _Fan = (ScoreApplication.errorCount == 1);
                    boolean _Jan = (ScoreApplication.errorCount == 2);
                    int size = Math.max(json_event.Lineup.Home_bak.size(), json_event.Lineup.Guest_bak.size());
                    for (int i = 0; i < size; i++) {
                        String _homen;
                        String _guesn;
                        if (_Fan) {
                            _homen = json_event.Lineup.Home_bak.size() > i ? json_event.Lineup.Home_bak.get(i).NameF.trim() : "";
                            _guesn = json_event.Lineup.Guest_bak.size() > i ? json_event.Lineup.Guest_bak.get(i).NameF.trim() : "";
                        } else if (_Jan) {
                            _homen = json_event.Lineup.Home_bak.size() > i ? json_event.Lineup.Home_bak.get(i).NameSB.trim() : "";
                            _guesn = json_event.Lineup.Guest_bak.size() > i ? json_event.Lineup.Guest_bak.get(i).NameSB.trim() : "";
                        } else {
                            _homen = json_event.Lineup.Home_bak.size() > i ? json_event.Lineup.Home_bak.get(i).NameJ.trim() : "";
                            _guesn = json_event.Lineup.Guest_bak.size() > i ? json_event.Lineup.Guest_bak.get(i).NameJ.trim() : "";
                        }
                        String homeNo = json_event.Lineup.Home_bak.size() > i ? json_event.Lineup.Home_bak.get(i).Num : "";
                        String guestNo = json_event.Lineup.Guest_bak.size() > i ? json_event.Lineup.Guest_bak.get(i).Num : "";
                        items.add(new MatchEventItem(homeNo, _homen.trim(), guestNo, _guesn.trim()));
                    }
                }

                if (items.size() > 0) {
                    itemGroups.add(new d_2("阵容", items));// 阵容
                }
                // A saved type of 1 shows JSQ_50. Any other value shows JSQ.
                Json_Event.JSQCls jsqCls = _JSQType == 1 ? json_event.JSQ_50 : json_event.JSQ;
                if (jsqCls != null && jsqCls.JSQ_Count > 0) {// 进失球概率
                    // Each side must have exactly six time-slot rows, or the group is left out.
                    if (jsqCls.JSQ_Home != null && jsqCls.JSQ_Guest != null && jsqCls.JSQ_Home.size() == 6 && jsqCls.JSQ_Guest.size() == 6) {
                        items = new ArrayList<>();
                        int homeJqcent = 0, homeSqcent = 0, guestJqcent = 0, guestSqcent = 0;
                        // The header row gets the maxima while they are still 0. Ints are passed
                        // by value, so only the rows added below carry the real values.
                        items.add(new MatchEventItem(14, "进球", "失球", "时段", "进球", "失球", homeJqcent, homeSqcent, guestJqcent, guestSqcent));
                        for (int si = 0; si < 6; si++) {
                            // "%" is stripped before parsing, so "35%" becomes 35. Each column
                            // keeps its own maximum over the six slots, and every row gets all
                            // four maxima.
                            int m1 = CommonUtils.parseIntSafe(jsqCls.JSQ_Home.get(si).JQ.replace("%", ""));
                            int m2 = CommonUtils.parseIntSafe(jsqCls.JSQ_Home.get(si).SQ.replace("%", ""));
                            int m3 = CommonUtils.parseIntSafe(jsqCls.JSQ_Guest.get(si).JQ.replace("%", ""));
                            int m4 = CommonUtils.parseIntSafe(jsqCls.JSQ_Guest.get(si).SQ.replace("%", ""));
                            homeJqcent = Math.max(m1, homeJqcent);
                            homeSqcent = Math.max(m2, homeSqcent);
                            guestJqcent = Math.max(m3, guestJqcent);
                            guestSqcent = Math.max(m4, guestSqcent);
                        }
                        for (int si = 0; si < 6; si++) {
                            items.add(new MatchEventItem(15, jsqCls.JSQ_Home.get(si).JQ, jsqCls.JSQ_Home.get(si).SQ, jsqCls.JSQ_Home.get(si).Time, jsqCls.JSQ_Guest.get(si).JQ, jsqCls.JSQ_Guest.get(si).SQ, homeJqcent, homeSqcent, guestJqcent, guestSqcent));
                        }
                        // This key is what the scan at the top reads back on the next rebuild.
                        IntPair key = new IntPair(_JSQType, jsqCls.JSQ_Count);
                        itemGroups.add(new d_2(5, key, "进失球概率", items));// 进失球概率
                    }
                }

                items = new ArrayList<>();
                if (json_event.AllHalf != null && !json_event.AllHalf.equals("")) {// 半场全场胜负
                    // The -1 limit keeps trailing empty fields. That keeps positions stable, and
                    // the nine-field check below relies on it.
                    String[] allFirstTitles = json_event.AllHalf.split("\\!", -1);
                    if (allFirstTitles.length >= 9) {

                        String[] pos = new String[]{"半胜/全胜", "半平/全胜", "半负/全胜", "半胜/全平", "半平/全平", "半负/全平", "半胜/全负", "半平/全负", "半负/全负",};
                        String[] poy = new String[]{"半勝/全勝", "半平/全勝", "半負/全勝", "半勝/全平", "半平/全平", "半負/全平", "半勝/全負", "半平/全負", "半負/全負",};
                        // j is the display position and _idx is the source field, so the 3×3 grid
                        // is read column-first. For example, j=1 reads field 3, "半胜/全平".
                        int[] idx = new int[]{0, 3, 6, 1, 4, 7, 2, 5, 8};
                        boolean isYue = ClientSettings.isCantonese();
                        for (int j = 0; j < idx.length; j++) {
                            int _idx = idx[j];
                            String[] ss = allFirstTitles[_idx].split("\\^", -1);
                            // Fields with fewer than four "^" parts are skipped, so the row count
                            // can drop below nine.
                            if (ss.length >= 4) {

                                String _title = isYue ? poy[_idx] : pos[_idx];
                                items.add(new MatchEventItem(j, _title, ss[0], ss[1], ss[2], ss[3]));
                            }
                        }
                    }
                    // A non-empty AllHalf that yields no valid rows shows "暂无数据". A null or empty
                    // AllHalf adds no group at all.
                    if (items.size() == 0) {
                        items.add(new MatchEventItem("暂无数据"));
                    } else {
                        int _AH = 0, _HG = 0, _AG = 0, _HH = 0;
                        // These are column totals across all rows. For example, values 2, 3 and 1
                        // in one column show as "(6)" in the summary row. The summary is inserted
                        // at position 0, after the sums are taken, so it is not counted in them.
                        for (int h = 0; h < items.size(); h++) {
                            _HH += CommonUtils.parseIntSafe(items.get(h).assistName);
                            _AH += CommonUtils.parseIntSafe(items.get(h).teamName);
                            _HG += CommonUtils.parseIntSafe(items.get(h).cardType);
                            _AG += CommonUtils.parseIntSafe(items.get(h).reason);
                        }

                        String _Home = getResString(R.string.home_fight);
                        String _Guest = getResString(R.string.guest_fight);
                        items.add(0, new MatchEventItem(-1, "", _Home + "(" + _HH + ")", _Guest + "(" + _AH + ")", _Home + "(" + _HG + ")", _Guest + "(" + _AG + ")"));
                    }
                }
                if (items.size() > 0) {
                    itemGroups.add(new d_2("半/全场胜负统计 (近两赛季)", items));// 半全场胜负
                }
                // A tab click, or the very first build, binds a new adapter. A refresh only swaps
                // the groups into the existing one.
                if (isTabClick || eventAdapter == null) {
                    eventAdapter = new FenxiAdapter2(this, itemGroups, this);
                    expandList.setAdapter(eventAdapter);
                } else {
                    eventAdapter.setItems(itemGroups);
                }

                // 消除点击后合上事件
                expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                        return true;
                    }
                });
                // Ads are inserted only after the adapter holds the built groups, because the
                // insert positions come from its group count.
                insertTabGroups(isTabClick);
            }
        }

    }

    /**
     * Builds one itemType-1 group per ad, each holding a single row. The result is empty when ads
     * are not to be shown.
     */
    private List<d_2> buildAdGroups() {
        List<d_2> adGroups = new ArrayList<>();
        if (AdEntry.shouldShowAd()) {
            List<AdEntry> ads = AdEntry.loadAds(18);
            for (int k = 0; k < ads.size(); k++) {
                List<MatchEventItem> adItems = new ArrayList<>();
                adItems.add(new MatchEventItem(ads.get(k)));
                adGroups.add(new d_2(1, null, "", adItems));
            }
        }
        return adGroups;
    }

    /**
     * Inserts ad groups straight into the adapter's list, which is why notifyDataSetChanged is
     * called at the end.
     */
    private void insertTabGroups(boolean isTabClick) {
        Logger.debug("isTabClick：" + isTabClick);
        List<d_2> adGroups = buildAdGroups();
        int offset = 0;
        int index;
        // 插入前先判断是否事件广告插入和播客放一起啦.
        for (int i = 0; i < adGroups.size(); i++) {
            // offset counts ads already inserted, plus one more each time an ad had to skip past a
            // type-6 group. So ad i lands about one slot further on per earlier ad. For example,
            // with [A6, L, O], ad 0 goes to 0. Ad 1 aims at 2, finds A6 above it, and moves to 3,
            // giving [ad0, A6, L, ad1, O].
            index = i + offset;
            if ((index - 1 >= 0) && ((index - 1) < eventAdapter.getGroupCount()) && eventAdapter.getGroupItem(index - 1).itemType == 6) {
                index++;
                offset++;
            }
            // The index is clamped to the group count, so surplus ads are appended at the end
            // instead of overrunning the list.
            index = index > eventAdapter.getGroupCount() ? eventAdapter.getGroupCount() : index;
            eventAdapter.items.add(index, adGroups.get(i));
            offset++;
        }

        // Only a tab click expands every group, including the inserted ads.
        if (isTabClick) {
            for (int k = 0; k < eventAdapter.getGroupCount(); k++) {
                expandList.expandGroup(k);
            }
        }
        eventAdapter.notifyDataSetChanged();
    }

}
