package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.CountCallback;
import com.garvavio.mobile.score.callback.ScoreListener;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.fenxi.MatchAnalysis;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.model.detailitem.FilterFlags;
import com.garvavio.mobile.score.model.detailitem.MatchDetailItem;
import com.garvavio.mobile.score.model.detailitem.SortState;
import com.garvavio.mobile.score.model.json.Json_Analysis;
import com.garvavio.mobile.score.model.json.Json_Lineup;
import com.garvavio.mobile.score.model.json.Json_LineupInfo;
import com.garvavio.mobile.score.model.json.Json_Percent;
import com.garvavio.mobile.score.model.json.Json_SBOdds;
import com.garvavio.mobile.score.model.json.Json_SJDB;
import com.garvavio.mobile.score.widget.MarqueeTextView;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.d_2;
import com.handmark.pulltorefresh.library.k;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Zq_FenXi extends BaseActivity implements View.OnClickListener,
        ScoreListener, CountCallback, k {

    Zq_Match match;
    MarqueeTextView homeNameView;
    MarqueeTextView awayNameView;
    TextView scoreView;
    ImageView homeImageView;
    TextView emptyView;
    ExpandableListView expandList;

    FenxiAdapter adapter;

    MatchAnalysis dataManager;

    /**
     * Builds every group of the analysis list from the "Tab_Analysis" payload and the odds already
     * held by dataManager, then hands the groups to the adapter. Group order on screen follows the
     * order of the add calls below. When the payload has fewer than ten fields, or field 9 is not
     * exactly two IDs, only the opening-odds group can appear.
     */
    private void showAnalysis(HashMap<String, String> analysis,
                              boolean isLanguageChanged) {
        Logger.info("ShowAnalysis_New " + isLanguageChanged);

        boolean hasAnalysis = analysis.containsKey("Tab_Analysis");
        Json_SBOdds sbOdds = dataManager.sbOdds;

        String analysisKey = "";
        // With neither a payload nor odds, this returns without touching the list. Whatever was
        // shown before stays, and showEmptyState is not reached on this path.
        if (!hasAnalysis && sbOdds == null) return;
        if (hasAnalysis) analysisKey = analysis.get("Tab_Analysis");

        List<d_2> groups = new ArrayList<d_2>();

        // 1.始初赔率
        if (sbOdds != null) {
            // The odds group needs at least one opening value. "".equals(null) is false, so a null
            // field also counts as present.
            if (!"".equals(sbOdds.FirstStandoff) || !"".equals(sbOdds.FirstLetGoal) || !"".equals(sbOdds.FirstOU)) {
                List<MatchDetailItem> items = new ArrayList<MatchDetailItem>();

                String letGoal1 = "";
                String letGoal = "";

                // Each row holds the opening values, then the current ones: European, then Asian
                // with the handicap line formatted for display, then over/under.
                items.add(new MatchDetailItem("欧", sbOdds.FirstHomeWin, sbOdds.FirstStandoff, sbOdds.FirstAwayWin, sbOdds.HomeWin, sbOdds.Standoff, sbOdds.AwayWin));

                letGoal1 = CommonUtils.formatDisplayNumber(sbOdds.FirstLetGoal);
                letGoal = CommonUtils.formatDisplayNumber(sbOdds.LetGoal);
                items.add(new MatchDetailItem("亚", sbOdds.FirstHomeOdds, letGoal1, sbOdds.FirstAwayOdds, sbOdds.HomeOdds, letGoal, sbOdds.AwayOdds));

                items.add(new MatchDetailItem("大", sbOdds.FirstOverOdds, sbOdds.FirstOU, sbOdds.FirstUnderOdds, sbOdds.OverOdds, sbOdds.OU, sbOdds.UnderOdds));

                groups.add(new d_2(getLocalString(R.string.fenxi_sbodds), items));
            }
        }

        if (hasAnalysis) {
            // 过滤状态，选中赔率，指数
            boolean isFourColorFilterWJ = ScoreApplication.getSharedBoolean(this, "2017022601", false);
            boolean isFourColorAwayWJ = ScoreApplication.getSharedBoolean(this, "2017022602", false);

            boolean isFourColorOdds = ScoreApplication.getSharedBoolean(this, "2017022603", false);
            boolean isFourColorSameLeagueJQ = ScoreApplication.getSharedBoolean(this, "2017022604", false);
            boolean isFourColor20 = ScoreApplication.getSharedBoolean(this, "2017022605", false);
            boolean isFourColorHalf = ScoreApplication.getSharedBoolean(this, "2017022606", false);
            int SJDB_Current = ScoreApplication.getSharedInt(this, "2017022607", 5);
            boolean isSJDB = ScoreApplication.getSharedBoolean(this, "2017022608", false);

            // On a data refresh in the same language, the toggle and sort states already on screen
            // win over the stored defaults, so reloading does not undo the user's choices. The
            // states are read back by itemType. Type 2 carries FilterFlags for head-to-head, 3
            // carries FilterFlags for recent form, and 4 carries SortState for SJDB, which matches
            // how those groups are built further down. After a language change the stored values
            // are used as read.
            if (!isLanguageChanged && adapter != null && adapter.items != null) {// 数据源已变化，则取回原来的状态
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    d_2 group = adapter.getGroupData(i);
                    // 如果是胜负，则取回按钮状态
                    if (group.itemType == 2) {
                        isFourColorFilterWJ = ((FilterFlags) group.ʼ).enabled;
                        isFourColorAwayWJ = ((FilterFlags) group.ʼ).visible;
                    } else if (group.itemType == 3) {// 如果是进球
                        isFourColorOdds = ((FilterFlags) group.ʼ).enabled;
                        isFourColorSameLeagueJQ = ((FilterFlags) group.ʼ).selected;
                        isFourColor20 = ((FilterFlags) group.ʼ).checked;
                        isFourColorHalf = ((FilterFlags) group.ʼ).visible;
                    } else if (group.itemType == 4) {// 如果是SJDB
                        SJDB_Current = ((SortState) group.ʼ).index;
                        isSJDB = ((SortState) group.ʼ).ascending;
                    }
                }
            }

            Json_Analysis jsonAnalysis = null;
            // The payload is split on the literal "$$" with limit -1, so empty and trailing fields
            // are kept and every index keeps its meaning. For example "a$$$$b" gives ["a", "",
            // "b"], and "a$$" gives ["a", ""]. Indices read below are: 0 and 1, table rows for
            // home and away; 3, head-to-head rows; 4 and 5, recent-form rows; 6 and 7, schedule
            // rows; 8 and 17, tips; 9, the two team IDs; 10 and 11, trend rows; 12 and 13,
            // handicap rows; 14, media picks; 15, the cup table; 16, SJDB JSON; 18, lineup JSON;
            // 20, record features; 21, referee JSON; 22, analysis JSON.
            String[] ta = analysisKey.split("\\$\\$", -1);
            String keyJsonAnalysis;
            if (ta.length > 22) {
                keyJsonAnalysis = ta[22];
            } else {
                keyJsonAnalysis = "";
            }
            // A malformed analysis JSON is ignored and leaves jsonAnalysis null. Recent form then
            // falls back to the text fields, and the pre-match and league groups are skipped.
            if (!keyJsonAnalysis.equals("")) {
                try {
                    java.lang.reflect.Type listType = new JsonAnalysisToken(this).getType();
                    Gson gson = new Gson();
                    jsonAnalysis = gson.fromJson(keyJsonAnalysis, listType);
                } catch (Exception e) {
                }
            }

            String[] a = null;
            String[] b = null;
            String[] c = null;

            if (ta.length > 9) {
                a = ta[9].split("\\^", -1);

                // All team-based sections need exactly two "^"-separated IDs, home first. Any
                // other shape skips every section below, and only the odds group can remain.
                if (a.length == 2) {
                    int lHomeID = CommonUtils.parseIntSafe(a[0]);
                    int lAwayID = CommonUtils.parseIntSafe(a[1]);

                    // isChn picks traditional over simplified labels for every header below. The
                    // initial values already hold the traditional forms.
                    boolean isChn = ClientSettings.isCantonese();
                    String str_all = "全場";
                    String str_s = "賽";
                    String str_w = "勝";
                    String str_d = "平";
                    String str_l = "負";
                    String str_x1 = "得";
                    String str_x2 = "失";
                    String str_strength = "積分";
                    String str_rank = "排名";
                    String str_percent = "勝率";

                    if (isChn) {
                        str_all = "全場";
                        str_s = "賽";
                        str_w = "勝";
                        str_d = "平";
                        str_l = "負";
                        str_x1 = "得";
                        str_x2 = "失";
                        str_strength = "積分";
                        str_rank = "排名";
                        str_percent = "勝率";
                    } else {
                        str_all = "全场";
                        str_s = "赛";
                        str_w = "胜";
                        str_d = "平";
                        str_l = "负";
                        str_x1 = "得";
                        str_x2 = "失";
                        str_strength = "积分";
                        str_rank = "排名";
                        str_percent = "胜率";
                    }

                    // 1.主队排名
                    List<MatchDetailItem> pointsItems = new ArrayList<MatchDetailItem>();

                    // The home block is laid out as team title, then column header, then data
                    // rows.
                    pointsItems.add(new MatchDetailItem(getTeamName(true)));

                    boolean hasHomeItem = false;
                    boolean hasAwayItem = false;

                    if (isChn) {
                        pointsItems.add(new MatchDetailItem(true, str_all, str_s, str_w, str_d, str_l, str_x1, str_x2, str_strength, str_rank, str_percent));
                    } else {
                        pointsItems.add(new MatchDetailItem(true, str_all, str_s, str_w, str_d, str_l, str_x1, str_x2, str_strength, str_rank, str_percent));
                    }

                    b = ta[0].split("\\!", -1);
                    for (int i = 0; i < b.length; i++) {
                        // The row constructor reads c[0] through c[9], so only rows that
                        // hasNonEmptyField accepts are split and added.
                        if (this.hasNonEmptyField(b[i], 10, 1, 9)) {
                            c = b[i].split("\\^", -1);
                            pointsItems.add(new MatchDetailItem(false, c[0], c[1], c[2], c[3], c[4], c[5], c[6], c[7], c[8], c[9]));
                        }
                    }

                    // Two items means only the team title and header exist, so the team had no
                    // accepted rows.
                    if (pointsItems.size() == 2) {
                        pointsItems.add(new MatchDetailItem(4, "暂无数据"));
                        hasHomeItem = false;
                    } else {
                        hasHomeItem = true;
                    }

                    // 2.客队排名
                    int homePointsCount = pointsItems.size();
                    pointsItems.add(new MatchDetailItem(getTeamName(false)));
                    if (isChn) {
                        pointsItems.add(new MatchDetailItem(true, str_all, str_s, str_w, str_d, str_l, str_x1, str_x2, str_strength, str_rank, str_percent));
                    } else {
                        pointsItems.add(new MatchDetailItem(true, str_all, str_s, str_w, str_d, str_l, str_x1, str_x2, str_strength, str_rank, str_percent));
                    }

                    b = ta[1].split("\\!", -1);
                    for (int i = 0; i < b.length; i++) {
                        if (this.hasNonEmptyField(b[i], 10, 1, 9)) {
                            c = b[i].split("\\^", -1);
                            pointsItems.add(new MatchDetailItem(false, c[0], c[1], c[2], c[3], c[4], c[5], c[6], c[7], c[8], c[9]));
                        }
                    }

                    if (pointsItems.size() == homePointsCount + 2) {
                        hasAwayItem = false;
                        pointsItems.add(new MatchDetailItem(4, "暂无数据"));
                    } else {
                        hasAwayItem = true;
                    }

                    // The table group appears when either team has rows. The empty side keeps its
                    // placeholder.
                    if (hasHomeItem || hasAwayItem) {
                        groups.add(new d_2(5, new FilterFlags(0), getLocalString(R.string.fenxi_jfpm), pointsItems));
                    }

                    // 3.杯赛排名
                    List<MatchDetailItem> cupItems = new ArrayList<MatchDetailItem>();
                    if (isChn) {
                        cupItems.add(new MatchDetailItem(true, str_rank, "球隊", "總", str_w, str_d, str_l, str_x1, str_x2, "淨", str_strength, 0));
                    } else {
                        cupItems.add(new MatchDetailItem(true, str_rank, "球队", "总", str_w, str_d, str_l, str_x1, str_x2, "净", str_strength, 0));
                    }

                    if (ta.length > 15) {
                        b = ta[15].split("\\!", -1);
                        for (int i = 0; i < b.length; i++) {
                            // The cup row skips c[1], and the net column is c[7] - c[8]. For
                            // example, "12" and "5" give "7".
                            if (this.hasNonEmptyField(b[i], 10, 4, 9)) {
                                c = b[i].split("\\^", -1);
                                cupItems.add(new MatchDetailItem(false, c[0], c[2], c[3], c[4],
                                        c[5], c[6], c[7], c[8], ""
                                        + (CommonUtils.parseIntSafe(c[7]) - CommonUtils.parseIntSafe(c[8])), c[9],
                                        0));
                            }
                        }

                        // More than one item means at least one team row beyond the header.
                        if (cupItems.size() > 1) {
                            groups.add(new d_2(5, new FilterFlags(0), getLocalString(R.string.fenxi_jfpm_cup), cupItems));
                        }
                    }

                    // 历史交锋
                    List<MatchDetailItem> dswjItems = new ArrayList<MatchDetailItem>();
                    if (isChn) {
                        dswjItems.add(new MatchDetailItem(true, 0, "日期", "賽事", "主場", "客場", "比分", "", "半場", "", "讓球", "", "大小", ""));
                    } else {
                        dswjItems.add(new MatchDetailItem(true, 0, "日期", "赛事", "主场", "客场", "比分", "", "半场", "", "让球", "", "大小", ""));
                    }

                    int homeCount = 0;
                    int homeWinCount = 0;
                    int homeLoseCount = 0;
                    int homeLevelCount = 0;
                    float x = 0f;
                    float y = 0f;

                    b = ta[3].split("\\!", -1);
                    for (int i = 0; i < b.length; i++) {
                        c = b[i].split("\\^", -1);
                        if (c.length < 11) continue;

                        // When the filter is on, only meetings with the same home and away IDs as
                        // this match are kept. Rows whose c[2] or c[3] hold the bracketed 中 marker
                        // are also dropped, in either full-width or ASCII brackets.
                        if (isFourColorFilterWJ) {
                            if (CommonUtils.parseIntSafe(c[8]) != lHomeID
                                    || CommonUtils.parseIntSafe(c[9]) != lAwayID
                                    || c[2].contains("（中）") || c[2].contains("(中)") || c[3].contains("（中）"))
                                continue;

                            if (c[3].contains("(中)"))
                                continue;
                        }

                        // The away toggle switches the compared scores from c[4]/c[5] to
                        // c[6]/c[7]. The shown odds columns then come from 13, 14, 17 and 18
                        // instead of 10, 11, 15 and 16. getArrayItem is used for the higher
                        // indices because the row check only guarantees 11 fields.
                        x = CommonUtils.parseFloatSafe((isFourColorAwayWJ ? c[6] : c[4]));
                        y = CommonUtils.parseFloatSafe((isFourColorAwayWJ ? c[7] : c[5]));

                        int result = 0;

                        // Result codes used by the adapter: 1, 2 and 3 mean the team played at
                        // home and won, drew or lost. 4, 5 and 6 mean it played away and won, drew
                        // or lost. 0 means neither ID matched. A 0 row is still listed and counted
                        // in homeCount but in no tally, so it lowers the win rate.
                        if (CommonUtils.parseIntSafe(c[8]) == lHomeID) {
                            if (x > y) {
                                homeWinCount++;
                                result = 1;
                            } else if (x < y) {
                                homeLoseCount++;
                                result = 3;
                            } else {
                                homeLevelCount++;
                                result = 2;
                            }
                        } else if (CommonUtils.parseIntSafe(c[9]) == lHomeID) {
                            if (x < y) {
                                homeWinCount++;
                                result = 4;
                            } else if (x > y) {
                                homeLoseCount++;
                                result = 6;
                            } else {
                                homeLevelCount++;
                                result = 5;
                            }
                        }

                        if (isFourColorAwayWJ) {
                            dswjItems.add(new MatchDetailItem(false, result, c[0], c[1].trim(), c[2].trim(), c[3].trim(), c[4], c[5],
                                    c[6], c[7],
                                    getArrayItem(c, 13), getArrayItem(c, 14), getArrayItem(c, 17), getArrayItem(c, 18)));
                        } else {
                            dswjItems.add(new MatchDetailItem(false, result, c[0], c[1].trim(), c[2].trim(), c[3].trim(), c[4], c[5],
                                    c[6], c[7],
                                    c[10], getArrayItem(c, 11), getArrayItem(c, 15), getArrayItem(c, 16)));
                        }

                        homeCount++;
                    }

                    // With at least one row, the group is shown with a summary line. With no rows
                    // it is shown only while the filter is on, with a placeholder, so the filter
                    // toggle stays reachable to switch off.
                    if (dswjItems.size() > 1) {
                        int winRate;
                        if (homeCount != 0) {
                            // Integer division truncates. For example, 2 wins in 3 matches gives
                            // 66, not 67.
                            winRate = homeWinCount * 100 / homeCount;
                        } else {
                            winRate = 0;
                        }

                        if (isChn) {
                            dswjItems.add(new MatchDetailItem(4, "近" + homeCount + "場，" + getTeamName(true) + " 勝" + homeWinCount + " 平" + homeLevelCount + " 負" + homeLoseCount + "，勝率" + winRate + "%"));
                        } else {
                            dswjItems.add(new MatchDetailItem(4, "近" + homeCount + "场，" + getTeamName(true) + " 胜" + homeWinCount + " 平" + homeLevelCount + " 负" + homeLoseCount + "，胜率" + winRate + "%"));
                        }

                        groups.add(new d_2(2, new FilterFlags(isFourColorFilterWJ, isFourColorAwayWJ), getLocalString(R.string.fenxi_dswj), dswjItems));
                    } else if (isFourColorFilterWJ) {
                        dswjItems.add(new MatchDetailItem(4, "暂无数据"));
                        groups.add(new d_2(2, new FilterFlags(isFourColorFilterWJ, isFourColorAwayWJ), getLocalString(R.string.fenxi_dswj), dswjItems));
                    }

                    // 近期战绩
                    boolean bJson_Analysis = jsonAnalysis != null && jsonAnalysis.NearInfo != null;

                    boolean hasFeature = false;
                    // Any active recent-form filter keeps the group visible even when nothing
                    // passes it, so the user can still turn the filter off.
                    boolean hasJqzjFilter = isFourColorOdds || isFourColorSameLeagueJQ || isFourColor20 || isFourColorHalf;

                    int homeMatches = 0;
                    int homeWins = 0;
                    int homeDraws = 0;
                    int homeLosses = 0;
                    int homePanCount = 0;
                    int homePanWins = 0;
                    int homeOuCount = 0;
                    int homeOuWins = 0;

                    List<MatchDetailItem> jqzjItems = new ArrayList<MatchDetailItem>();

                    // 主隊
                    jqzjItems.add(new MatchDetailItem(getTeamName(true)));
                    if (isChn) {
                        jqzjItems.add(new MatchDetailItem(true, 0, "日期", "賽事", "主隊", "客隊", "比分", "", "", "", "讓球", "", 0, "大小", ""));
                    } else {
                        jqzjItems.add(new MatchDetailItem(true, 0, "日期", "赛事", "主队", "客队", "比分", "", "", "", "让球", "", 0, "大小", ""));
                    }

                    if (bJson_Analysis) {
                        List<Json_Analysis.JQZJInfo> homeInfos = jsonAnalysis.NearInfo.HomeInfo;
                        for (int i = 0; i < homeInfos.size(); i++) {
                            Json_Analysis.JQZJInfo jqzjInfo = homeInfos.get(i);

                            // The first toggle keeps only matches where this team was the home
                            // side and IsN is not 1.
                            if (isFourColorOdds) {
                                if (jqzjInfo.HomeTeamID != lHomeID) {
                                    continue;
                                }

                                if (jqzjInfo.IsN == 1) {
                                    continue;
                                }
                            }

                            // The same-league toggle compares against BaseInfo.LeagueID. The row
                            // cap, 10 or 20 when the third toggle is on, is checked before adding,
                            // so at most that many rows are listed. Skipped rows do not count
                            // toward it.
                            if (!isFourColorSameLeagueJQ || jsonAnalysis.BaseInfo.LeagueID == jqzjInfo.SclassID) {
                                if (homeMatches >= (isFourColor20 ? 20 : 10)) {
                                    break;
                                }

                                int lFilter2;
                                if (isFourColorHalf) {
                                    lFilter2 = jqzjInfo.HomeHalfScore;
                                } else {
                                    lFilter2 = jqzjInfo.HomeScore;
                                }

                                int lFilter3;
                                if (isFourColorHalf) {
                                    lFilter3 = jqzjInfo.GuestHalfScore;
                                } else {
                                    lFilter3 = jqzjInfo.GuestScore;
                                }

                                int result;
                                if (jqzjInfo.HomeTeamID == lHomeID) {
                                    if (lFilter2 > lFilter3) {
                                        homeWins++;
                                        result = 1;
                                    } else if (lFilter2 < lFilter3) {
                                        homeLosses++;
                                        result = 3;
                                    } else {
                                        homeDraws++;
                                        result = 2;
                                    }
                                } else if (jqzjInfo.GuestTeamID == lHomeID) {
                                    if (lFilter2 < lFilter3) {
                                        homeWins++;
                                        result = 4;
                                    } else if (lFilter2 > lFilter3) {
                                        homeLosses++;
                                        result = 6;
                                    } else {
                                        homeDraws++;
                                        result = 5;
                                    }
                                } else {
                                    result = 0;
                                }

                                // Only non-empty results count toward the handicap rate. "贏" and
                                // "赢" are the traditional and simplified forms of the same word,
                                // so both count as a win. The over/under tally below follows the
                                // same rule.
                                if (!"".equals(isFourColorHalf ? jqzjInfo.ResultHalf : jqzjInfo.Result)) {
                                    homePanCount++;
                                    if ("贏".equals(isFourColorHalf ? jqzjInfo.ResultHalf : jqzjInfo.Result)
                                            || "赢".equals(isFourColorHalf ? jqzjInfo.ResultHalf : jqzjInfo.Result)) {
                                        homePanWins++;
                                    }
                                }

                                if (!"".equals(isFourColorHalf ? jqzjInfo.ResultOUHalf : jqzjInfo.ResultOU)) {
                                    homeOuCount++;
                                    if ("贏".equals(isFourColorHalf ? jqzjInfo.ResultOUHalf : jqzjInfo.ResultOU)
                                            || "赢".equals(isFourColorHalf ? jqzjInfo.ResultOUHalf : jqzjInfo.ResultOU)) {
                                        homeOuWins++;
                                    }
                                }

                                jqzjItems.add(isFourColorHalf
                                        ? new MatchDetailItem(false, result, jqzjInfo.MatchTimeStr,
                                        jqzjInfo.SclassName, jqzjInfo.HomeTeam, jqzjInfo.GuestTeam,
                                        String.valueOf(jqzjInfo.HomeScore), String.valueOf(jqzjInfo.GuestScore),
                                        String.valueOf(jqzjInfo.HomeHalfScore), String.valueOf(jqzjInfo.GuestHalfScore),
                                        jqzjInfo.ResultHalf, jqzjInfo.FirstLetgoalHalf, 0,
                                        String.valueOf(jqzjInfo.ResultOUHalf), String.valueOf(jqzjInfo.FirstOUHalf))
                                        : new MatchDetailItem(false, result, jqzjInfo.MatchTimeStr,
                                        jqzjInfo.SclassName, jqzjInfo.HomeTeam, jqzjInfo.GuestTeam,
                                        String.valueOf(jqzjInfo.HomeScore), String.valueOf(jqzjInfo.GuestScore),
                                        String.valueOf(jqzjInfo.HomeHalfScore), String.valueOf(jqzjInfo.GuestHalfScore),
                                        jqzjInfo.Result, jqzjInfo.Letgoal, 0, String.valueOf(jqzjInfo.ResultOU),
                                        String.valueOf(jqzjInfo.FirstOU)));

                                homeMatches++;
                            }
                        }
                    } else {
                        // The text fallback applies none of the four filters and gathers no
                        // over/under data, so ouRate stays 0 on this path. Rows need 11 fields,
                        // and c[11] is optional.
                        b = ta[4].split("\\!", -1);
                        for (int i = 0; i < b.length; i++) {
                            c = b[i].split("\\^", -1);
                            if (c.length < 11) {
                                continue;
                            }

                            int result = 0;
                            float lFilter2 = CommonUtils.parseFloatSafe(c[4]);
                            float lFilter3 = CommonUtils.parseFloatSafe(c[5]);

                            if (CommonUtils.parseIntSafe(c[7]) == lHomeID) {
                                if (lFilter2 > lFilter3) {
                                    result = 1;
                                    homeWins++;
                                } else if (lFilter2 < lFilter3) {
                                    result = 3;
                                    homeLosses++;
                                } else {
                                    result = 2;
                                    homeDraws++;
                                }
                            } else if (CommonUtils.parseIntSafe(c[8]) == lHomeID) {
                                if (lFilter2 < lFilter3) {
                                    result = 4;
                                    homeWins++;
                                } else if (lFilter2 > lFilter3) {
                                    result = 6;
                                    homeLosses++;
                                } else {
                                    result = 5;
                                    homeDraws++;
                                }
                            }

                            if (!c[6].equals("")) {
                                homePanCount++;
                                if (c[6].equals("贏") || c[6].equals("赢")) {
                                    homePanWins++;
                                }
                            }

                            jqzjItems.add(new MatchDetailItem(false, result, c[0], c[1],
                                    c[2], c[3], c[4], c[5], c[9], c[10], c[6],
                                    c.length > 11 ? c[11] : "", 0, "", ""));
                            homeMatches++;
                        }
                    }

                    boolean hasHomeJq;
                    // A size of 2 means only the team title and column header were added. In that
                    // case a placeholder stands in for data and no summary line is written.
                    if (jqzjItems.size() == 2) {
                        jqzjItems.add(new MatchDetailItem(4, "暂无数据"));
                        hasHomeJq = false;
                    } else {
                        if (homeMatches != 0) {
                            int winRate = homeWins * 100 / homeMatches;
                        }
                        // Rates are integer percentages with a zero-count guard. For example, 3
                        // wins in 7 counted results gives 42.
                        int panRate;
                        if (homePanCount != 0) {
                            panRate = homePanWins * 100 / homePanCount;
                        } else {
                            panRate = 0;
                        }
                        int ouRate;
                        if (homeOuCount != 0) {
                            ouRate = homeOuWins * 100 / homeOuCount;
                        } else {
                            ouRate = 0;
                        }
                        if (isChn) {
                            jqzjItems.add(new MatchDetailItem(4,
                                    "近" + homeMatches + "場， 勝" + homeWins + " 平" + homeDraws + " 負" + homeLosses
                                    + "，大球率" + ouRate + "%，贏盤率" + panRate + "%"));
                        } else {
                            jqzjItems.add(new MatchDetailItem(4,
                                    "近" + homeMatches + "场， 胜" + homeWins + " 平" + homeDraws + " 负" + homeLosses
                                    + "，大球率" + ouRate + "%，赢盘率" + panRate + "%"));
                        }
                        hasHomeJq = true;
                    }

                    // 客隊
                    int awayStart = jqzjItems.size();
                    int awayMatches = 0;
                    int awayWins = 0;
                    int awayDraws = 0;
                    int awayLosses = 0;
                    int awayPanCount = 0;
                    int awayPanWins = 0;
                    int awayOuCount = 0;
                    int awayOuWins = 0;
                    jqzjItems.add(new MatchDetailItem(getTeamName(false)));
                    if (isChn) {
                        jqzjItems.add(new MatchDetailItem(true, 0, "日期", "賽事", "主隊", "客隊", "比分", "", "", "", "讓球", "", 0, "大小", ""));
                    } else {
                        jqzjItems.add(new MatchDetailItem(true, 0, "日期", "赛事", "主队", "客队", "比分", "", "", "", "让球", "", 0, "大小", ""));
                    }

                    if (bJson_Analysis) {
                        List<Json_Analysis.JQZJInfo> guestInfos = jsonAnalysis.NearInfo.GuestInfo;
                        for (int i = 0; i < guestInfos.size(); i++) {
                            Json_Analysis.JQZJInfo jqzjInfo = guestInfos.get(i);

                            if (isFourColorOdds) {
                                if (jqzjInfo.GuestTeamID != lAwayID) {
                                    continue;
                                }

                                if (jqzjInfo.IsN == 1) {
                                    continue;
                                }
                            }

                            if (!isFourColorSameLeagueJQ || jsonAnalysis.BaseInfo.LeagueID == jqzjInfo.SclassID) {
                                if (awayMatches >= (isFourColor20 ? 20 : 10)) {
                                    break;
                                }

                                int lFilter2;
                                if (isFourColorHalf) {
                                    lFilter2 = jqzjInfo.HomeHalfScore;
                                } else {
                                    lFilter2 = jqzjInfo.HomeScore;
                                }

                                int lFilter3;
                                if (isFourColorHalf) {
                                    lFilter3 = jqzjInfo.GuestHalfScore;
                                } else {
                                    lFilter3 = jqzjInfo.GuestScore;
                                }

                                int result;
                                if (jqzjInfo.HomeTeamID == lAwayID) {
                                    if (lFilter2 > lFilter3) {
                                        awayWins++;
                                        result = 1;
                                    } else if (lFilter2 < lFilter3) {
                                        awayLosses++;
                                        result = 3;
                                    } else {
                                        awayDraws++;
                                        result = 2;
                                    }
                                } else if (jqzjInfo.GuestTeamID == lAwayID) {
                                    if (lFilter2 < lFilter3) {
                                        awayWins++;
                                        result = 4;
                                    } else if (lFilter2 > lFilter3) {
                                        awayLosses++;
                                        result = 6;
                                    } else {
                                        awayDraws++;
                                        result = 5;
                                    }
                                } else {
                                    result = 0;
                                }

                                if (!"".equals(isFourColorHalf ? jqzjInfo.ResultHalf : jqzjInfo.Result)) {
                                    awayPanCount++;
                                    if ("贏".equals(isFourColorHalf ? jqzjInfo.ResultHalf : jqzjInfo.Result)
                                            || "赢".equals(isFourColorHalf ? jqzjInfo.ResultHalf : jqzjInfo.Result)) {
                                        awayPanWins++;
                                    }
                                }

                                if (!"".equals(isFourColorHalf ? jqzjInfo.ResultOUHalf : jqzjInfo.ResultOU)) {
                                    awayOuCount++;
                                    if ("贏".equals(isFourColorHalf ? jqzjInfo.ResultOUHalf : jqzjInfo.ResultOU)
                                            || "赢".equals(isFourColorHalf ? jqzjInfo.ResultOUHalf : jqzjInfo.ResultOU)) {
                                        awayOuWins++;
                                    }
                                }

                                jqzjItems.add(isFourColorHalf
                                        ? new MatchDetailItem(false, result, jqzjInfo.MatchTimeStr,
                                        jqzjInfo.SclassName, jqzjInfo.HomeTeam, jqzjInfo.GuestTeam,
                                        String.valueOf(jqzjInfo.HomeScore), String.valueOf(jqzjInfo.GuestScore),
                                        String.valueOf(jqzjInfo.HomeHalfScore), String.valueOf(jqzjInfo.GuestHalfScore),
                                        jqzjInfo.ResultHalf, jqzjInfo.FirstLetgoalHalf, 0,
                                        String.valueOf(jqzjInfo.ResultOUHalf), String.valueOf(jqzjInfo.FirstOUHalf))
                                        : new MatchDetailItem(false, result, jqzjInfo.MatchTimeStr,
                                        jqzjInfo.SclassName, jqzjInfo.HomeTeam, jqzjInfo.GuestTeam,
                                        String.valueOf(jqzjInfo.HomeScore), String.valueOf(jqzjInfo.GuestScore),
                                        String.valueOf(jqzjInfo.HomeHalfScore), String.valueOf(jqzjInfo.GuestHalfScore),
                                        jqzjInfo.Result, jqzjInfo.Letgoal, 0, String.valueOf(jqzjInfo.ResultOU),
                                        String.valueOf(jqzjInfo.FirstOU)));

                                awayMatches++;
                            }
                        }
                    } else {
                        b = ta[5].split("\\!", -1);
                        for (int i = 0; i < b.length; i++) {
                            c = b[i].split("\\^", -1);
                            if (c.length < 11) {
                                continue;
                            }

                            int result = 0;
                            float lFilter2 = CommonUtils.parseFloatSafe(c[4]);
                            float lFilter3 = CommonUtils.parseFloatSafe(c[5]);

                            if (CommonUtils.parseIntSafe(c[7]) == lAwayID) {
                                if (lFilter2 > lFilter3) {
                                    result = 1;
                                    awayWins++;
                                } else if (lFilter2 < lFilter3) {
                                    result = 3;
                                    awayLosses++;
                                } else {
                                    result = 2;
                                    awayDraws++;
                                }
                            } else if (CommonUtils.parseIntSafe(c[8]) == lAwayID) {
                                if (lFilter2 < lFilter3) {
                                    result = 4;
                                    awayWins++;
                                } else if (lFilter2 > lFilter3) {
                                    result = 6;
                                    awayLosses++;
                                } else {
                                    result = 5;
                                    awayDraws++;
                                }
                            }

                            if (!c[6].equals("")) {
                                awayPanCount++;
                                if (c[6].equals("贏") || c[6].equals("赢")) {
                                    awayPanWins++;
                                }
                            }

                            jqzjItems.add(new MatchDetailItem(false, result, c[0], c[1],
                                    c[2], c[3], c[4], c[5], c[9], c[10], c[6],
                                    c.length > 11 ? c[11] : "", 0, "", ""));
                            awayMatches++;
                        }
                    }

                    boolean hasAwayJq;
                    if (jqzjItems.size() == awayStart + 2) {
                        jqzjItems.add(new MatchDetailItem(4, "暂无数据"));
                        hasAwayJq = false;
                    } else {
                        if (awayMatches != 0) {
                            int winRate = awayWins * 100 / awayMatches;
                        }
                        int panRate;
                        if (awayPanCount != 0) {
                            panRate = awayPanWins * 100 / awayPanCount;
                        } else {
                            panRate = 0;
                        }
                        int ouRate;
                        if (awayOuCount != 0) {
                            ouRate = awayOuWins * 100 / awayOuCount;
                        } else {
                            ouRate = 0;
                        }
                        if (isChn) {
                            jqzjItems.add(new MatchDetailItem(4,
                                    "近" + awayMatches + "場， 勝" + awayWins + " 平" + awayDraws + " 負" + awayLosses
                                    + "，大球率" + ouRate + "%，贏盤率" + panRate + "%"));
                        } else {
                            jqzjItems.add(new MatchDetailItem(4,
                                    "近" + awayMatches + "场， 胜" + awayWins + " 平" + awayDraws + " 负" + awayLosses
                                    + "，大球率" + ouRate + "%，赢盘率" + panRate + "%"));
                        }
                        hasAwayJq = true;
                    }

                    // 战绩特征
                    if (ta.length > 20) {
                        // The record-feature field needs at least four "!" parts: the home stats,
                        // the away stats, the header label, and the rank count N used in the
                        // "front N / back N" labels. Each team part needs six "^" fields. A part
                        // starting with "^^^^^" has its first six fields empty ("^^^^^" splits
                        // into six empty strings), so it is not shown. The section header is added
                        // only when at least one side has data.
                        String[] feature = ta[20].split("!", -1);
                        if (feature.length >= 4) {
                            String[] homeFeature = feature[0].split("\\^", -1);
                            String[] awayFeature = feature[1].split("\\^", -1);
                            if (homeFeature.length >= 6 && awayFeature.length >= 6) {
                                int rankCount = CommonUtils.parseIntSafe(feature[3]);
                                if (feature[0].startsWith("^^^^^") && feature[1].startsWith("^^^^^")) {
                                    hasFeature = false;
                                } else {
                                    jqzjItems.add(new MatchDetailItem("战绩特征", 0));
                                    jqzjItems.add(new MatchDetailItem(true, feature[2], "胜", "平", "负"));
                                    hasFeature = true;
                                }
                                if (!feature[0].startsWith("^^^^^")) {
                                    jqzjItems.add(new MatchDetailItem(false,
                                            "主队对阵前" + rankCount + "名", homeFeature[0], homeFeature[1],
                                            homeFeature[2]));
                                    jqzjItems.add(new MatchDetailItem(false,
                                            "主队对阵后" + rankCount + "名", homeFeature[3], homeFeature[4],
                                            homeFeature[5]));
                                }
                                if (!feature[1].startsWith("^^^^^")) {
                                    jqzjItems.add(new MatchDetailItem(false,
                                            "客队对阵前" + rankCount + "名", awayFeature[0], awayFeature[1],
                                            awayFeature[2]));
                                    jqzjItems.add(new MatchDetailItem(false,
                                            "客队对阵后" + rankCount + "名", awayFeature[3], awayFeature[4],
                                            awayFeature[5]));
                                }
                            }
                        }
                    }

                    // The recent-form group also carries the record features. It is added when
                    // either team has rows, features exist, or a filter is on. bJson_Analysis
                    // tells the adapter which source filled the rows.
                    if (hasHomeJq || hasAwayJq || hasFeature || hasJqzjFilter) {
                        FilterFlags flags = new FilterFlags(bJson_Analysis, isFourColorOdds, isFourColorSameLeagueJQ,
                                isFourColor20, isFourColorHalf);
                        groups.add(new d_2(3, flags, getLocalString(R.string.fenxi_jqzj), jqzjItems));
                    }

                    // 伤停情况
                    String keyLineup;
                    if (ta.length > 18) {
                        keyLineup = ta[18];
                    } else {
                        keyLineup = "";
                    }
                    Json_Lineup lineup = null;
                    if (!keyLineup.equals("")) {
                        try {
                            // A parse failure leaves lineup null, and the injury and suspension
                            // blocks are skipped.
                            lineup = new Gson().fromJson(keyLineup, new LineupToken(this).getType());
                        } catch (Exception e) {
                        }
                    }

                    List<MatchDetailItem> lineupItems = new ArrayList<MatchDetailItem>();
                    // The injured block is built when either side has entries. Rows run to the
                    // longer list, and the shorter side is padded with empty name and number.
                    if (lineup != null && (lineup.Home_S != null && lineup.Home_S.size() > 0
                            || lineup.Guest_S != null && lineup.Guest_S.size() > 0)) {
                        lineupItems.add(new MatchDetailItem(18, "伤兵"));
                        List<Json_LineupInfo> homeList = lineup.Home_S;
                        List<Json_LineupInfo> guestList = lineup.Guest_S;
                        int max = Math.max(homeList.size(), guestList.size());
                        for (int i = 0; i < max; i++) {
                            String homeName;
                            String guestName;
                            // The name field follows languageType: 1 reads NameF, 2 reads NameSB,
                            // and anything else reads NameJ.
                            if (ScoreApplication.languageType == 1) {
                                if (homeList.size() > i) {
                                    homeName = homeList.get(i).NameF.trim();
                                } else {
                                    homeName = "";
                                }
                                if (guestList.size() > i) {
                                    guestName = guestList.get(i).NameF.trim();
                                } else {
                                    guestName = "";
                                }
                            } else if (ScoreApplication.languageType == 2) {
                                if (homeList.size() > i) {
                                    homeName = homeList.get(i).NameSB.trim();
                                } else {
                                    homeName = "";
                                }
                                if (guestList.size() > i) {
                                    guestName = guestList.get(i).NameSB.trim();
                                } else {
                                    guestName = "";
                                }
                            } else {
                                if (homeList.size() > i) {
                                    homeName = homeList.get(i).NameJ.trim();
                                } else {
                                    homeName = "";
                                }
                                if (guestList.size() > i) {
                                    guestName = guestList.get(i).NameJ.trim();
                                } else {
                                    guestName = "";
                                }
                            }
                            String homeNum = homeList.size() > i ? homeList.get(i).Num : "";
                            String guestNum = guestList.size() > i ? guestList.get(i).Num : "";
                            lineupItems.add(new MatchDetailItem(homeNum, homeName, guestNum, guestName));
                        }
                    }
                    // The suspension block follows the same pairing and padding as the injured
                    // block above.
                    if (lineup != null && (lineup.Home_T != null && lineup.Home_T.size() > 0
                            || lineup.Guest_T != null && lineup.Guest_T.size() > 0)) {
                        lineupItems.add(new MatchDetailItem(18, "停赛"));
                        List<Json_LineupInfo> homeList = lineup.Home_T;
                        List<Json_LineupInfo> guestList = lineup.Guest_T;
                        int max = Math.max(homeList.size(), guestList.size());
                        for (int i = 0; i < max; i++) {
                            String homeName;
                            String guestName;
                            if (ScoreApplication.languageType == 1) {
                                if (homeList.size() > i) {
                                    homeName = homeList.get(i).NameF.trim();
                                } else {
                                    homeName = "";
                                }
                                if (guestList.size() > i) {
                                    guestName = guestList.get(i).NameF.trim();
                                } else {
                                    guestName = "";
                                }
                            } else if (ScoreApplication.languageType == 2) {
                                if (homeList.size() > i) {
                                    homeName = homeList.get(i).NameSB.trim();
                                } else {
                                    homeName = "";
                                }
                                if (guestList.size() > i) {
                                    guestName = guestList.get(i).NameSB.trim();
                                } else {
                                    guestName = "";
                                }
                            } else {
                                if (homeList.size() > i) {
                                    homeName = homeList.get(i).NameJ.trim();
                                } else {
                                    homeName = "";
                                }
                                if (guestList.size() > i) {
                                    guestName = guestList.get(i).NameJ.trim();
                                } else {
                                    guestName = "";
                                }
                            }
                            String homeNum = homeList.size() > i ? homeList.get(i).Num : "";
                            String guestNum = guestList.size() > i ? guestList.get(i).Num : "";
                            lineupItems.add(new MatchDetailItem(homeNum, homeName.trim(), guestNum, guestName.trim()));
                        }
                    }
                    // The injury group is shown only if at least one of the two blocks was built.
                    if (lineupItems.size() > 0) {
                        groups.add(new d_2("伤停情况", lineupItems));
                    }

                    // Correct-score odds are added only inside the analysis branch, so they are
                    // not shown when the payload is missing even if odds exist.
                    if (sbOdds != null && sbOdds.BFOdds != null) {
                        List<MatchDetailItem> bfItems = new ArrayList<MatchDetailItem>();
                        bfItems.add(new MatchDetailItem(17));
                        bfItems.add(new MatchDetailItem(sbOdds.BFOdds));
                        groups.add(new d_2(getLocalString(R.string.fenxi_bfodds), bfItems));
                    }

                    List<MatchDetailItem> tipItems = new ArrayList<MatchDetailItem>();
                    // Each tip row with at least seven fields adds its own title and the text from
                    // c[6]. Shorter rows are skipped.
                    b = ta[8].split("\\!", -1);
                    for (int i = 0; i < b.length; i++) {
                        c = b[i].split("\\^", -1);
                        if (c.length >= 7) {
                            tipItems.add(new MatchDetailItem(getLocalString(R.string.fenxi_octj)));
                            tipItems.add(new MatchDetailItem(c[6], false));
                        }
                    }
                    // Field 17 is read only when present and not blank.
                    if (ta.length >= 18 && !ta[17].trim().equals("")) {
                        tipItems.add(new MatchDetailItem(getLocalString(R.string.fenxi_qbtj)));
                        tipItems.add(new MatchDetailItem(ta[17], false));
                    }
                    if (tipItems.size() > 0) {
                        groups.add(new d_2(getLocalString(R.string.fenxi_xstj), tipItems));
                    }

                    if (ta.length > 14) {
                        List<MatchDetailItem> mediaItems = new ArrayList<MatchDetailItem>();
                        if (isChn) {
                            mediaItems.add(new MatchDetailItem(true,
                                    "足彩大贏家", "足彩大富翁",
                                    "蘋果日報"));
                        } else {
                            mediaItems.add(new MatchDetailItem(true,
                                    "足彩大赢家", "足彩大富翁",
                                    "苹果日报"));
                        }
                        String[] media = ta[14].split("\\^", -1);
                        // Field 14 gives a single row of three picks. It is added only when at
                        // least one pick is non-blank, otherwise the group is dropped.
                        if (media.length >= 3 && (!media[0].trim().equals("") || !media[1].trim().equals("")
                                || !media[2].trim().equals(""))) {
                            mediaItems.add(new MatchDetailItem(false, media[0], media[1], media[2]));
                        }
                        if (mediaItems.size() > 1) {
                            groups.add(new d_2(getLocalString(R.string.fenxi_mtyc), mediaItems));
                        }
                    }

                    if (ta.length >= 17) {
                        Json_SJDB sjdb = null;
                        try {
                            // A failed SJDB parse leaves sjdb null and the group is skipped.
                            sjdb = new Gson().fromJson(ta[16], new SjdbToken(this).getType());
                        } catch (Exception e) {
                        }
                        if (sjdb != null) {
                            List<MatchDetailItem> sjdbItems = new ArrayList<MatchDetailItem>();
                            if (isChn) {
                                sjdbItems.add(new MatchDetailItem(true, "球隊", "賽",
                                        "總進", "總失", "淨勝", "均失",
                                        "均進", "勝率", "平率", "負率", false));
                            } else {
                                sjdbItems.add(new MatchDetailItem(true, "球队", "赛",
                                        "总进", "总失", "净胜", "均失",
                                        "均进", "胜率", "平率", "负率", false));
                            }
                            List<Json_SJDB.SJDB_Matches> listHome = sjdb.listHome;
                            List<Json_SJDB.SJDB_Matches> listAway = sjdb.listAway;
                            // The stored SJDB value steps by 5 and maps to a list index. 5 gives
                            // 0, 10 gives 1 and 15 gives 2. The sort flag adds 3, so 10 with the
                            // flag gives 4. A team whose list is shorter than that index gets no
                            // row.
                            int sjdbIndex = SJDB_Current / 5 - 1;
                            if (isSJDB) {
                                sjdbIndex += 3;
                            }
                            if (listHome.size() > sjdbIndex) {
                                Json_SJDB.SJDB_Matches matches = listHome.get(sjdbIndex);
                                // The average-conceded column is Lose / TotalMatch with two
                                // decimals before trimTrailingZeros. For example, 7 over 3 gives
                                // "2.33". Zero matches yields "0" instead of dividing.
                                sjdbItems.add(new MatchDetailItem(false, getTeamName(true),
                                        String.valueOf(matches.TotalMatch), String.valueOf(matches.Obtain),
                                        String.valueOf(matches.Lose), String.valueOf(matches.Net),
                                        matches.TotalMatch == 0 ? "0"
                                        : CommonUtils.trimTrailingZeros(String.format("%.2f",
                                        matches.Lose * 1.0F / matches.TotalMatch)),
                                        matches.AvgObtain, matches.WinScale + "%", matches.DrawScale + "%",
                                        matches.LoseScale + "%", false));
                            }
                            if (listAway.size() > sjdbIndex) {
                                Json_SJDB.SJDB_Matches matches = listAway.get(sjdbIndex);
                                sjdbItems.add(new MatchDetailItem(false, getTeamName(false),
                                        String.valueOf(matches.TotalMatch), String.valueOf(matches.Obtain),
                                        String.valueOf(matches.Lose), String.valueOf(matches.Net),
                                        matches.TotalMatch == 0 ? "0"
                                        : CommonUtils.trimTrailingZeros(String.format("%.2f",
                                        matches.Lose * 1.0F / matches.TotalMatch)),
                                        matches.AvgObtain, matches.WinScale + "%", matches.DrawScale + "%",
                                        matches.LoseScale + "%", false));
                            }
                            // Only the header present means neither team had a list entry at that
                            // index. The group is still added so the sort control stays available.
                            if (sjdbItems.size() == 1) {
                                sjdbItems.add(new MatchDetailItem(4, "暂无数据"));
                            }
                            groups.add(new d_2(4,
                                    new SortState(SJDB_Current, isSJDB), getLocalString(R.string.fenxi_sjdb), sjdbItems));
                        }
                    }

                    // 裁判统计
                    Json_Percent percent = null;
                    if (ta.length > 21 && !ta[21].equals("")) {
                        try {
                            percent = new Gson().fromJson(ta[21], new PercentToken(this).getType());
                        } catch (Exception e) {
                        }
                    }
                    // The referee group needs parsed data with HasReferee equal to 1. languageType
                    // 1 shows RefereeNameBig, and any other value shows RefereeNameCn.
                    if (percent != null && percent.HasReferee == 1) {
                        List<MatchDetailItem> refereeItems = new ArrayList<MatchDetailItem>();
                        refereeItems.add(new MatchDetailItem("裁判（"
                                + (ScoreApplication.languageType == 1 ? percent.RefereeNameBig : percent.RefereeNameCn)
                                + "）", 0));
                        // Referee rows show wins, draws and losses for each team, then the
                        // handicap rate and the average yellow cards.
                        refereeItems.add(new MatchDetailItem("执法" + match.homeName,
                                percent.RefereeWin_h + "胜" + percent.RefereeDraw_h + "平"
                                + percent.RefereeLoss_h + "负", 0));
                        refereeItems.add(new MatchDetailItem("执法" + match.awayName,
                                percent.RefereeWin_g + "胜" + percent.RefereeDraw_g + "平"
                                + percent.RefereeLoss_g + "负", 0));
                        refereeItems.add(new MatchDetailItem("近10场执法赛事",
                                "上盘率" + percent.WinPanPrecent + "%", 0));
                        refereeItems.add(new MatchDetailItem("近10场均出示黄牌",
                                percent.YellowAvg + "张", 0));
                        groups.add(new d_2("裁判统计", refereeItems));
                    }

                    // 赛前情报
                    Json_Analysis.PreMatch preMatch;
                    if (jsonAnalysis == null) {
                        preMatch = null;
                    } else {
                        preMatch = jsonAnalysis.PreMatchInfo;
                    }
                    if (preMatch != null) {
                        Json_Analysis.PreMatchSub homeInfo = preMatch.HomeInfo;
                        Json_Analysis.PreMatchSub guestInfo = preMatch.AwayInfo;
                        List<MatchDetailItem> preMatchItems = new ArrayList<MatchDetailItem>();
                        // Each team's pre-match block appears only with a non-empty ContentList,
                        // one item per entry under the team name.
                        if (homeInfo != null && homeInfo.ContentList != null && homeInfo.ContentList.length > 0) {
                            preMatchItems.add(new MatchDetailItem(match.homeName));
                            for (int i = 0; i < homeInfo.ContentList.length; i++) {
                                preMatchItems.add(new MatchDetailItem(homeInfo.ContentList[i], false));
                            }
                        }
                        if (guestInfo != null && guestInfo.ContentList != null && guestInfo.ContentList.length > 0) {
                            preMatchItems.add(new MatchDetailItem(match.awayName));
                            for (int i = 0; i < guestInfo.ContentList.length; i++) {
                                preMatchItems.add(new MatchDetailItem(guestInfo.ContentList[i], false));
                            }
                        }
                        if (preMatchItems.size() > 0) {
                            groups.add(new d_2("赛前情报", preMatchItems));
                        }
                    }

                    // 联赛数据统计
                    List<Json_Analysis.LeagueItem> leagueInfos;
                    if (jsonAnalysis == null) {
                        leagueInfos = null;
                    } else {
                        leagueInfos = jsonAnalysis.LeagueInfo;
                    }
                    if (leagueInfos != null) {
                        List<MatchDetailItem> leagueItems = new ArrayList<MatchDetailItem>();
                        // The header row carries no league item. The group is kept only if the
                        // list had at least one entry.
                        leagueItems.add(new MatchDetailItem(true, null));
                        for (int i = 0; i < leagueInfos.size(); i++) {
                            leagueItems.add(new MatchDetailItem(false, leagueInfos.get(i)));
                        }
                        if (leagueItems.size() > 1) {
                            groups.add(new d_2("联赛数据统计",
                                    leagueItems));
                        }
                    }

                    // Both trend fields are read, so the length check covers index 11.
                    if (ta.length > 11) {
                        List<MatchDetailItem> trendItems = new ArrayList<MatchDetailItem>();
                        trendItems.add(new MatchDetailItem(getTeamName(true)));
                        if (isChn) {
                            trendItems.add(new MatchDetailItem(true, false, "", "", "全場",
                                    "贏盤", "走水", "輸盤", "贏盤率",
                                    "大球", "大球率", "小球", "小球率"));
                        } else {
                            trendItems.add(new MatchDetailItem(true, false, "", "", "全场",
                                    "赢盘", "走水", "输盘", "赢盘率",
                                    "大球", "大球率", "小球", "小球率"));
                        }
                        b = ta[10].split("\\!", -1);
                        for (int i = 0; i < b.length; i++) {
                            c = b[i].split("\\^", -1);
                            if (c.length >= 8) {
                                String label = "";
                                // Trend rows are identified by position: 0 is the total, 1 home, 2
                                // away, and 3 the recent six. Rows past index 3 get an empty
                                // label.
                                if (i == 0) {
                                    label = getLocalString(R.string.ZLK_Total);
                                } else if (i == 1) {
                                    label = "主";
                                } else if (i == 2) {
                                    label = "客";
                                } else if (i == 3) {
                                    label = "近六";
                                }
                                // The recent-six row packs six handicap marks into c[0]..c[5] and
                                // six over/under marks into c[6]..c[11]. Each run is joined and
                                // colorized, and a shorter row is dropped.
                                if (i == 3) {
                                    if (c.length >= 12) {
                                        String panTrend = HtmlColors.colorize(c[0] + c[1] + c[2]
                                                + c[3] + c[4] + c[5]);
                                        String ouTrend = HtmlColors.colorize(c[6] + c[7] + c[8]
                                                + c[9] + c[10] + c[11]);
                                        trendItems.add(new MatchDetailItem(false, true, panTrend, ouTrend, label,
                                                "", "", "", "", "", "", "", ""));
                                    }
                                } else {
                                    trendItems.add(new MatchDetailItem(false, false, "", "", label,
                                            c[0], c[1], c[2], c[3], c[4], c[5], c[6], c[7]));
                                }
                            }
                        }
                        // The home trend placeholder is added when only the title and header
                        // exist. The away check below compares against awayTrendStart + 2.
                        boolean hasHomeTrend;
                        if (trendItems.size() == 2) {
                            trendItems.add(new MatchDetailItem(4, "暂无数据"));
                            hasHomeTrend = false;
                        } else {
                            hasHomeTrend = true;
                        }
                        int awayTrendStart = trendItems.size();
                        trendItems.add(new MatchDetailItem(getTeamName(false)));
                        if (isChn) {
                            trendItems.add(new MatchDetailItem(true, false, "", "", "全場",
                                    "贏盤", "走水", "輸盤", "贏盤率",
                                    "大球", "大球率", "小球", "小球率"));
                        } else {
                            trendItems.add(new MatchDetailItem(true, false, "", "", "全场",
                                    "赢盘", "走水", "输盘", "赢盘率",
                                    "大球", "大球率", "小球", "小球率"));
                        }
                        b = ta[11].split("\\!", -1);
                        for (int i = 0; i < b.length; i++) {
                            c = b[i].split("\\^", -1);
                            if (c.length >= 8) {
                                String label = "";
                                if (i == 0) {
                                    label = getLocalString(R.string.ZLK_Total);
                                } else if (i == 1) {
                                    label = "主";
                                } else if (i == 2) {
                                    label = "客";
                                } else if (i == 3) {
                                    label = "近六";
                                }
                                if (i == 3) {
                                    if (c.length >= 12) {
                                        String panTrend = HtmlColors.colorize(c[0] + c[1] + c[2]
                                                + c[3] + c[4] + c[5]);
                                        String ouTrend = HtmlColors.colorize(c[6] + c[7] + c[8]
                                                + c[9] + c[10] + c[11]);
                                        trendItems.add(new MatchDetailItem(false, true, panTrend, ouTrend, label,
                                                "", "", "", "", "", "", "", ""));
                                    }
                                } else {
                                    trendItems.add(new MatchDetailItem(false, false, "", "", label,
                                            c[0], c[1], c[2], c[3], c[4], c[5], c[6], c[7]));
                                }
                            }
                        }
                        boolean hasAwayTrend;
                        if (trendItems.size() == awayTrendStart + 2) {
                            hasAwayTrend = false;
                            trendItems.add(new MatchDetailItem(4, "暂无数据"));
                        } else {
                            hasAwayTrend = true;
                        }
                        if (hasHomeTrend || hasAwayTrend) {
                            groups.add(new d_2(getLocalString(R.string.fenxi_lsplzs), trendItems));
                        }
                    }

                    // Both handicap fields are read, so the check covers index 13. Rows need ten
                    // fields because c[9] is colorized as the handicap result.
                    if (ta.length > 13) {
                        List<MatchDetailItem> handicapItems = new ArrayList<MatchDetailItem>();
                        handicapItems.add(new MatchDetailItem(getTeamName(true)));
                        if (isChn) {
                            handicapItems.add(new MatchDetailItem(true, "賽事", "日期",
                                    "主隊", "", "初盤", "客隊", "", "比分", "",
                                    "讓球", 0, 0));
                        } else {
                            handicapItems.add(new MatchDetailItem(true, "赛事", "日期",
                                    "主队", "", "初盘", "客队", "", "比分", "",
                                    "让球", 0, 0));
                        }
                        b = ta[12].split("\\!", -1);
                        for (int i = 0; i < b.length; i++) {
                            c = b[i].split("\\^", -1);
                            if (c.length >= 10) {
                                String panResult = HtmlColors.colorize(c[9]);
                                int result = 0;
                                float homeScore = CommonUtils.parseFloatSafe(c[7]);
                                float guestScore = CommonUtils.parseFloatSafe(c[8]);
                                // The same result codes as head-to-head apply here: the team ID in
                                // c[3] means it played at home, in c[6] away, otherwise 0.
                                if (CommonUtils.parseIntSafe(c[3]) == lHomeID) {
                                    result = homeScore > guestScore ? 1 : homeScore < guestScore ? 3 : 2;
                                } else if (CommonUtils.parseIntSafe(c[6]) == lHomeID) {
                                    result = homeScore < guestScore ? 4 : homeScore > guestScore ? 6 : 5;
                                }
                                handicapItems.add(new MatchDetailItem(false, c[0], c[1], c[2],
                                        c[3], c[4], c[5], c[6], c[7], c[8], panResult, result, 0));
                            }
                        }
                        boolean hasHomeHandicap;
                        if (handicapItems.size() == 2) {
                            handicapItems.add(new MatchDetailItem(4, "暂无数据"));
                            hasHomeHandicap = false;
                        } else {
                            hasHomeHandicap = true;
                        }
                        int awayHandicapStart = handicapItems.size();
                        handicapItems.add(new MatchDetailItem(getTeamName(false)));
                        if (isChn) {
                            handicapItems.add(new MatchDetailItem(true, "賽事", "日期",
                                    "主隊", "", "初盤", "客隊", "", "比分", "",
                                    "讓球", 0, 0));
                        } else {
                            handicapItems.add(new MatchDetailItem(true, "赛事", "日期",
                                    "主队", "", "初盘", "客队", "", "比分", "",
                                    "让球", 0, 0));
                        }
                        b = ta[13].split("\\!", -1);
                        for (int i = 0; i < b.length; i++) {
                            c = b[i].split("\\^", -1);
                            if (c.length >= 10) {
                                String panResult = HtmlColors.colorize(c[9]);
                                int result = 0;
                                float homeScore = CommonUtils.parseFloatSafe(c[7]);
                                float guestScore = CommonUtils.parseFloatSafe(c[8]);
                                // The away team uses the same coding, keyed on lAwayID.
                                if (CommonUtils.parseIntSafe(c[3]) == lAwayID) {
                                    result = homeScore > guestScore ? 1 : homeScore < guestScore ? 3 : 2;
                                } else if (CommonUtils.parseIntSafe(c[6]) == lAwayID) {
                                    result = homeScore < guestScore ? 4 : homeScore > guestScore ? 6 : 5;
                                }
                                handicapItems.add(new MatchDetailItem(false, c[0], c[1], c[2],
                                        c[3], c[4], c[5], c[6], c[7], c[8], panResult, result, 0));
                            }
                        }
                        boolean hasAwayHandicap;
                        if (handicapItems.size() == awayHandicapStart + 2) {
                            hasAwayHandicap = false;
                            handicapItems.add(new MatchDetailItem(4, "暂无数据"));
                        } else {
                            hasAwayHandicap = true;
                        }
                        if (hasHomeHandicap || hasAwayHandicap) {
                            groups.add(new d_2(getLocalString(R.string.fenxi_xtlspk), handicapItems));
                        }
                    }

                    List<MatchDetailItem> scheduleItems = new ArrayList<MatchDetailItem>();
                    scheduleItems.add(new MatchDetailItem(getTeamName(true)));
                    if (isChn) {
                        scheduleItems.add(new MatchDetailItem(true, 0, "日期", "賽事",
                                "主隊", "客隊", "間隔"));
                    } else {
                        scheduleItems.add(new MatchDetailItem(true, 0, "日期", "赛事",
                                "主队", "客队", "间隔"));
                    }
                    b = ta[6].split("\\!", -1);
                    for (int i = 0; i < b.length; i++) {
                        c = b[i].split("\\^", -1);
                        if (c.length >= 5) {
                            // Side is 1 when the team ID is in c[5], 2 when it is in c[6], and 0
                            // otherwise.
                            int side = 0;
                            if (CommonUtils.parseIntSafe(c[5]) == lHomeID) {
                                side = 1;
                            } else if (CommonUtils.parseIntSafe(c[6]) == lHomeID) {
                                side = 2;
                            }
                            scheduleItems.add(new MatchDetailItem(false, side, c[0], c[1], c[2],
                                    c[3], c[4]));
                        }
                    }
                    boolean hasHomeSchedule;
                    if (scheduleItems.size() == 2) {
                        scheduleItems.add(new MatchDetailItem(4, "暂无数据"));
                        hasHomeSchedule = false;
                    } else {
                        hasHomeSchedule = true;
                    }
                    int awayScheduleStart = scheduleItems.size();
                    scheduleItems.add(new MatchDetailItem(getTeamName(false)));
                    if (isChn) {
                        scheduleItems.add(new MatchDetailItem(true, 0, "日期", "賽事",
                                "主隊", "客隊", "間隔"));
                    } else {
                        scheduleItems.add(new MatchDetailItem(true, 0, "日期", "赛事",
                                "主队", "客队", "间隔"));
                    }
                    b = ta[7].split("\\!", -1);
                    for (int i = 0; i < b.length; i++) {
                        c = b[i].split("\\^", -1);
                        if (c.length >= 5) {
                            int side = 0;
                            if (CommonUtils.parseIntSafe(c[5]) == lAwayID) {
                                side = 1;
                            } else if (CommonUtils.parseIntSafe(c[6]) == lAwayID) {
                                side = 2;
                            }
                            scheduleItems.add(new MatchDetailItem(false, side, c[0], c[1], c[2],
                                    c[3], c[4]));
                        }
                    }
                    boolean hasAwaySchedule;
                    if (scheduleItems.size() == awayScheduleStart + 2) {
                        hasAwaySchedule = false;
                        scheduleItems.add(new MatchDetailItem(4, "暂无数据"));
                    } else {
                        hasAwaySchedule = true;
                    }
                    // The schedule group is added when either team has rows. The empty side shows
                    // a placeholder.
                    if (hasHomeSchedule || hasAwaySchedule) {
                        groups.add(new d_2(getLocalString(R.string.fenxi_wlsc), scheduleItems));
                    }
                }
            }
        }

        if (groups.size() > 0) {
            Logger.info("show " + isLanguageChanged);
            expandList.setVisibility(View.VISIBLE);
            // A language change always replaces the adapter and rebinds it, since header texts
            // were rebuilt. Otherwise the existing adapter gets the new groups in place, which
            // keeps the filter states read back above.
            if (isLanguageChanged) {
                adapter = new FenxiAdapter(this, groups, this);
                expandList.setAdapter(adapter);
            } else {
                if (adapter == null) {
                    adapter = new FenxiAdapter(this, groups, this);
                } else {
                    adapter.setItems(groups);
                }
            }

            // The group click listener is set again on every call.
            expandList.setOnGroupClickListener(new GroupClickConsumeListener(this));

            refreshListState(isLanguageChanged);
        } else {
            // Reached only when input existed but produced no group, for example empty odds and no
            // usable payload fields.
            showEmptyState();
        }
    }
}
