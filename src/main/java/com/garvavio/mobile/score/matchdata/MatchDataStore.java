/*
 * Turns text responses, with rows split by '!' and fields by '^' and some bodies also cut into
 * '$$' sections, into model objects kept in several lists. The lists hold news records, odds rows,
 * live switch entries, rank entries, info items, paired detail rows and one mixed display list for
 * match screens. Each loader splits the body, skips rows with too few fields and builds one model
 * per row; loaders that take a mode clear their list first only when mode is 1, so later calls
 * append. The display list is edited in place by item type, so a detail loader followed by a pick
 * loader fills one screen. Getters return the live lists themselves.
 */
package com.garvavio.mobile.score.matchdata;

import android.content.Context;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.UploadInfoCallback;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.OddsFormatter;
import com.garvavio.mobile.score.common.ResourceUtils;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.model.NewsItem;
import com.garvavio.mobile.score.model.MatchItem;
import com.garvavio.mobile.score.model.ScoreListItem;
import com.garvavio.mobile.score.model.DetailRow;
import com.garvavio.mobile.score.model.SelectableItem;
import com.garvavio.mobile.score.model.ScoreInfo;
import com.garvavio.mobile.score.model.SwitchItem;
import com.garvavio.mobile.score.network.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the '!'-separated, '^'-delimited server responses into the item lists
 * shown by the match screens.
 */
public class MatchDataStore {

    /**
     * Page number stored for callers; nothing else in this class reads or changes it.
     */
    int pageIndex = 0;
    /**
     * Filled by loadLiveEntries, which appends unless mode is 1.
     */
    List<SwitchItem> liveItems = new ArrayList<>();
    /**
     * Mixed list behind the match screen, where itemType picks the row kind. Detail loaders own
     * types 1 to 3 and placeholders added with 1 as the last argument. Pick loaders own type 4 and
     * placeholders added with 2. Each loader removes only its own kinds, so the two halves can be
     * refreshed independently.
     */
    List<ScoreListItem> displayItems = new ArrayList<>();

    /**
     * Rebuilt from scratch on every loadRecords call.
     */
    List<NewsItem> records = new ArrayList<>();

    List<ScoreInfo> rankItems = new ArrayList<>();
    /**
     * Shared by every odds loader: loadOdds and loadBasicOdds always clear it first, the other
     * odds loaders clear it only when mode is 1.
     */
    List<MatchItem> oddsItems = new ArrayList<>();

    List<SelectableItem> infoItems = new ArrayList<>();
    /**
     * Each entry holds up to two source rows side by side, built by loadPairItems.
     */
    List<DetailRow> pairItems = new ArrayList<>();

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int index) {
        pageIndex = index;
    }

    public List<SwitchItem> getLiveItems() {
        return liveItems;
    }

    public List<ScoreListItem> getDisplayItems() {
        return displayItems;
    }

    /**
     * Replaces the list reference, so every later loader edits the list the caller passed in.
     */
    public void setDisplayItems(List<ScoreListItem> list) {
        displayItems = list;
    }

    public List<NewsItem> getRecords() {
        return records;
    }

    public List<ScoreInfo> getRankItems() {
        return rankItems;
    }

    public List<MatchItem> getOddsItems() {
        return oddsItems;
    }

    public void clearOddsItems() {
        oddsItems.clear();
    }

    public void clearRankItems() {
        rankItems.clear();
    }

    public void ignoreLegacyRows(String text, String extra, int mode) {
    }

    public List<SelectableItem> getInfoItems() {
        return infoItems;
    }

    public List<DetailRow> getPairItems() {
        return pairItems;
    }

    /**
     * Row width depends on ScoreApplication.listMode. In mode 2, rows need 12 fields and all are
     * used. Otherwise, rows need 10 fields; the two extra NewsItem arguments are left empty and
     * field 9 moves to the last slot. A last field of "1" marks the row for a push tag.
     */
    public void loadRecords(int subtype, String body) {
        records.clear();
        // The -1 limit keeps trailing empty strings, so a trailing '!' or an empty body gives an
        // empty row that the field-count check skips.
        String[] rows = body.split("\\!", -1);
        // Read once before the loop and checked below with a substring test.
        String list = ScoreApplication.getSharedString(null, "Key_StoreSuccess_Tag", "");
        for (int i = 0; i < rows.length; i++) {
            boolean flag;
            String[] cols = rows[i].split("\\^", -1);
            if (ScoreApplication.listMode == 2) {
                if (cols.length < 12) {
                    continue;
                }
                records.add(new NewsItem(false, cols[0], cols[1], cols[2], cols[3], cols[4], cols[5], cols[6],
                        cols[7], cols[8], cols[9], cols[10], cols[11]));
                // In this wider layout field 11 carries the push flag; in the narrow one it is
                // field 9.
                flag = cols[11].equals("1");
            } else {
                if (cols.length < 10) {
                    continue;
                }
                records.add(new NewsItem(false, cols[0], cols[1], cols[2], cols[3], cols[4], cols[5], cols[6],
                        cols[7], cols[8], "", "", cols[9]));
                flag = cols[9].equals("1");
            }
            if (flag) {
                // Example: listMode 2 and id 345 give tag 30_2_345, which is looked up as
                // 30_2_345_<subtype> but queued without the subtype suffix.
                String tag = "30_" + ScoreApplication.listMode + "_" + cols[0];
                if (!list.contains(tag + "_" + subtype)) {
                    CommonUtils.addToList((Context) null, tag, "Key_NeedPush_Tag");
                }
            }
        }
        // Runs once per load, after the loop, whether or not any tag was queued.
        ScoreApplication.getInstance().scheduleTagPush();
    }

    /**
     * Appends one section to oddsItems: a header item first, then one item per row. Live rows need
     * 12 fields, pre-match rows 13; short rows are skipped, so a section can consist of its header
     * alone. modeOffset becomes each row's type. showColor reaches only pre-match rows.
     */
    private void addOddsRow(String headers, String type, String rowsBody, boolean living, int modeOffset, boolean showColor) {
        String[] top = headers.split("\\^", -1);
        // A header with fewer than 5 fields is replaced by zeros and "0%", so the header item is
        // always added.
        if (top.length < 5) {
            top = new String[]{"0", "0", "0", "0", "0%"};
        }
        oddsItems.add(new MatchItem(1, type, top[0], top[1], top[2], top[3], top[4], "", ""));
        String[] rows = rowsBody.split("\\!", -1);
        for (int i = 0; i < rows.length; i++) {
            String[] cols = rows[i].split("\\^", -1);
            if (living) {
                if (cols.length < 12) {
                    continue;
                }
                oddsItems.add(new MatchItem(true, modeOffset, cols[0], cols[1], cols[2], cols[3], cols[4],
                        cols[5], cols[6], cols[7], cols[8], cols[9].equals("1"), cols[10], cols[11]));
            } else {
                if (cols.length < 13) {
                    continue;
                }
                // Field 13 is optional; a row with exactly 13 fields gives false without reading
                // past the end.
                boolean flag = (cols.length > 13) && cols[13].equals("1");
                oddsItems.add(new MatchItem(false, modeOffset, cols[0], cols[1], cols[2], cols[3], cols[4],
                        cols[5], cols[6], cols[7], cols[8], cols[9], cols[10].equals("1"), cols[11], cols[12], showColor, flag));
            }
        }
    }

    /**
     * Same shape as addOddsRow, with two differences. The header has 7 fields and defaults to
     * zeros with two "0%" entries. Both row kinds need 16 fields: live rows read field 9 as the
     * boolean, pre-match rows read field 10.
     */
    private void addBasicOddsRow(String headers, String type, String rowsBody, boolean living, int modeOffset) {
        String[] top = headers.split("\\^", -1);
        if (top.length < 7) {
            top = new String[]{"0", "0", "0", "0", "0%", "0%", "0"};
        }
        oddsItems.add(new MatchItem(1, type, top[0], top[1], top[2], top[3], top[4], top[5], top[6]));
        String[] rows = rowsBody.split("\\!", -1);
        for (int i = 0; i < rows.length; i++) {
            String[] cols = rows[i].split("\\^", -1);
            if (living) {
                if (cols.length < 16) {
                    continue;
                }
                oddsItems.add(new MatchItem(true, modeOffset, cols[0], cols[1], cols[2], cols[3], cols[4],
                        cols[5], cols[6], cols[7], cols[8], cols[9].equals("1"), cols[10],
                        cols[11], cols[12], cols[13], cols[14], cols[15]));
            } else {
                if (cols.length < 16) {
                    continue;
                }
                oddsItems.add(new MatchItem(false, modeOffset, cols[0], cols[1], cols[2], cols[3], cols[4],
                        cols[5], cols[6], cols[7], cols[8], cols[9], cols[10].equals("1"),
                        cols[11], cols[12], cols[13], cols[14], cols[15]));
            }
        }
    }

    /**
     * Handicap uses header s[1] with rows s[3], and totals use s[2] with s[4]. When y2 holds,
     * half-time sections follow from s[6]/s[8] and s[7]/s[9]. A section that adds only its header
     * gets a MatchItem(4) right after it. Without y2, s must still have at least 5 entries.
     */
    public void loadOdds(boolean y, String[] s, boolean f) {
        oddsItems.clear();
        // The full-time labels and half-time sections need clientType 2, listMode 3 and at least
        // 10 sections, since s[9] is read.
        boolean y2 = (ScoreApplication.clientType == 2) && (ScoreApplication.listMode == 3) && (s.length >= 10);
        addOddsRow(s[1], y2 ? "全场让分" : "让球", s[3], y, 2, f);
        // The list was just cleared, so size 1 means the first section added only its header.
        if (oddsItems.size() == 1) oddsItems.add(new MatchItem(4));
        // start is the size before a section. Example: the handicap section adds a header and 3
        // rows, so start is 4; if totals then add only a header, size is 5 == start + 1 and a
        // MatchItem(4) follows.
        int start = oddsItems.size();
        addOddsRow(s[2], y2 ? "全场大小" : "大小", s[4], y, 3, f);
        if (oddsItems.size() == start + 1) oddsItems.add(new MatchItem(4));
        start = oddsItems.size();
        if (y2) {
            // Half-time sections use types 7 and 8, the same values loadFullOdds maps kinds 3 and
            // 4 to.
            addOddsRow(s[6], "半场让分", s[8], y, 7, f);
            if (oddsItems.size() == start + 1) oddsItems.add(new MatchItem(4));
            start = oddsItems.size();
            addOddsRow(s[7], "半场大小", s[9], y, 8, f);
            if (oddsItems.size() == start + 1) oddsItems.add(new MatchItem(4));
        }
    }

    /**
     * Two-section variant built with addBasicOddsRow, using types 5 and 6 and the same header-only
     * check; s needs at least 5 entries.
     */
    public void loadBasicOdds(boolean y, String[] s) {
        oddsItems.clear();
        addBasicOddsRow(s[1], "让球", s[3], y, 5);
        if (oddsItems.size() == 1) oddsItems.add(new MatchItem(4));
        int start = oddsItems.size();
        addBasicOddsRow(s[2], "大小", s[4], y, 6);
        if (oddsItems.size() == start + 1) oddsItems.add(new MatchItem(4));
    }

    /**
     * Reads rows only from s[1], each needing 17 fields; field 0 as an int plus 4 gives the item
     * type, e.g. "1" gives 5. Live rows read the boolean from field 10, pre-match rows from field
     * 11, shifting the fields that follow.
     */
    public void loadExtendedOdds(boolean y, String[] s, int mode) {
        if (mode == 1) oddsItems.clear();
        String[] rows = s[1].split("\\!", -1);
        for (int i = 0; i < rows.length; i++) {
            String[] cols = rows[i].split("\\^", -1);
            MatchItem mi;
            if (y) {
                if (cols.length < 17) {
                    continue;
                }
                int mv = CommonUtils.parseIntSafe(cols[0]);
                int type = mv + 4;
                mi = new MatchItem(true, type, cols[1], cols[2], cols[3], cols[4], cols[5], cols[6],
                        cols[7], cols[8], cols[9], cols[10].equals("1"), cols[11], cols[12],
                        cols[13], cols[14], cols[15], cols[16]);
            } else {
                if (cols.length < 17) {
                    continue;
                }
                int mv = CommonUtils.parseIntSafe(cols[0]);
                int type = mv + 4;
                mi = new MatchItem(false, type, cols[1], cols[2], cols[3], cols[4], cols[5], cols[6],
                        cols[7], cols[8], cols[9], cols[10], cols[11].equals("1"), cols[12],
                        cols[13], cols[14], cols[15], cols[16]);
            }
            oddsItems.add(mi);
        }
    }

    /**
     * Reads rows from s[1], where field 0 names the bet kind. Live rows need 13 fields. Pre-match
     * rows need 14, take an optional flag from field 14 and pass f as the color option.
     */
    public void loadFullOdds(boolean y, String[] s, int mode, boolean f) {
        if (mode == 1) oddsItems.clear();
        String[] rows = s[1].split("\\!", -1);
        for (int i = 0; i < rows.length; i++) {
            String[] cols = rows[i].split("\\^", -1);
            MatchItem mi;
            if (y) {
                if (cols.length < 13) {
                    continue;
                }
                int mv = CommonUtils.parseIntSafe(cols[0]);
                // Maps kinds onto the types loadOdds uses: 1 gives 2, 2 gives 3, 3 gives 7, 4
                // gives 8, any other value passes through unchanged.
                int type = (mv == 1 || mv == 2) ? mv + 1
                        : ((mv == 3 || mv == 4) ? mv + 4 : mv);
                mi = new MatchItem(true, type, cols[1], cols[2], cols[3], cols[4], cols[5], cols[6],
                        cols[7], cols[8], cols[9], cols[10].equals("1"), cols[11], cols[12]);
            } else {
                if (cols.length < 14) {
                    continue;
                }
                boolean flag = (cols.length > 14) && cols[14].equals("1");
                int mv = CommonUtils.parseIntSafe(cols[0]);
                int type = (mv == 1 || mv == 2) ? mv + 1
                        : ((mv == 3 || mv == 4) ? mv + 4 : mv);
                mi = new MatchItem(false, type, cols[1], cols[2], cols[3], cols[4], cols[5], cols[6],
                        cols[7], cols[8], cols[9], cols[10], cols[11].equals("1"), cols[12],
                        cols[13], f, flag);
            }
            oddsItems.add(mi);
        }
    }

    /**
     * Rows of s[1] with at least 16 fields become items typed by field 0 plus 1, e.g. "0" gives 1;
     * fields 9 and 12 are read as "1" flags.
     */
    public void loadSummaryRows(String[] s, int mode) {
        if (mode == 1) oddsItems.clear();
        String[] rows = s[1].split("\\!", -1);
        for (int i = 0; i < rows.length; i++) {
            String[] cols = rows[i].split("\\^", -1);
            if (cols.length < 16) {
                continue;
            }
            int mv = CommonUtils.parseIntSafe(cols[0]);
            int type = mv + 1;
            MatchItem mi = new MatchItem(type, cols[1], cols[2], cols[3], cols[4], cols[5], cols[6],
                    cols[7], cols[8], cols[9].equals("1"), cols[10], cols[11],
                    cols[12].equals("1"), cols[13], cols[14], cols[15]);
            oddsItems.add(mi);
        }
    }

    /**
     * Same row layout and typing as loadSummaryRows: 16 fields, type field 0 plus 1, and the list
     * is cleared only when mode is 1.
     */
    public void loadSummaryRowsV2(String[] s, int mode) {
        if (mode == 1) oddsItems.clear();
        String[] rows = s[1].split("\\!", -1);
        for (int i = 0; i < rows.length; i++) {
            String[] cols = rows[i].split("\\^", -1);
            if (cols.length < 16) {
                continue;
            }
            int mv = CommonUtils.parseIntSafe(cols[0]);
            int type = mv + 1;
            MatchItem mi = new MatchItem(type, cols[1], cols[2], cols[3], cols[4], cols[5], cols[6],
                    cols[7], cols[8], cols[9].equals("1"), cols[10], cols[11],
                    cols[12].equals("1"), cols[13], cols[14], cols[15]);
            oddsItems.add(mi);
        }
    }

    /**
     * Rows need 5 fields; the fourth SwitchItem argument is always empty, and fields 3 and 4 fill
     * the last two.
     */
    public void loadLiveEntries(String body, int mode) {
        if (mode == 1) liveItems.clear();
        String[] rows = body.split("\\!", -1);
        for (int i = 0; i < rows.length; i++) {
            String[] cols = rows[i].split("\\^", -1);
            if (cols.length < 5) {
                continue;
            }
            liveItems.add(new SwitchItem(cols[0], cols[1], cols[2], "", cols[3], cols[4]));
        }
    }

    /**
     * Unlike the other array loaders, rows come from s[0] rather than s[1].
     */
    public void loadRankItems(String[] s, int mode) {
        if (mode == 1) rankItems.clear();
        String[] rows = s[0].split("\\!", -1);
        for (int i = 0; i < rows.length; i++) {
            String[] cols = rows[i].split("\\^", -1);
            if (cols.length < 5) {
                continue;
            }
            rankItems.add(new ScoreInfo(cols[0], cols[1], cols[2], cols[3], cols[4]));
        }
    }

    /**
     * Sets liveMatchInfo on the first type 1 item only; with no type 1 item present nothing
     * changes.
     */
    public void setZqMatch(Zq_Match match) {
        for (int i = 0; i < displayItems.size(); i++) {
            if (displayItems.get(i).itemType == 1) {
                displayItems.get(i).liveMatchInfo = match;
                break;
            }
        }
    }

    /**
     * Basketball counterpart of setZqMatch, writing matchInfo on the first type 1 item.
     */
    public void setLqMatch(Lq_Match match) {
        for (int i = 0; i < displayItems.size(); i++) {
            if (displayItems.get(i).itemType == 1) {
                displayItems.get(i).matchInfo = match;
                break;
            }
        }
    }

    /**
     * Rebuilds the top of the display list for a football match. The body has four '$$' sections:
     * a group label, handicap rows, total rows and '^' tips. Only the first row of each odds
     * section is read. The header, odds summary and type 3 item are inserted at indices 0 to 2,
     * ahead of any surviving type 4 picks. A tips placeholder may be appended at the end.
     */
    public void loadZqDetail(Zq_Match match, String body, boolean mustTop) {
        // Walks backwards so removals do not shift items not yet visited; every type 5 item goes,
        // whatever its subType.
        for (int i = displayItems.size() - 1; i >= 0; i--) {
            if (displayItems.get(i).itemType >= 1 && displayItems.get(i).itemType <= 3
                    || displayItems.get(i).itemType == 5) {
                displayItems.remove(i);
            }
        }
        String[] p = body.split("\\$\\$", -1);
        // Fewer than four sections clears the whole list, picks included, leaving only the no-data
        // placeholder.
        if (p.length < 4) {
            displayItems.clear();
            displayItems.add(new ScoreListItem(5, "暂无数据", 1));
            return;
        }
        String group = p[0];
        String[] body1 = p[1].split("!", -1);
        String[] body2 = p[2].split("!", -1);
        String[] tips = p[3].split("\\^", -1);
        String handicapLine = "", homeHandicap = "", handicapHomeOdds = "", awayHandicap = "", handicapAwayOdds = "";
        String overLabel = "", overOdds = "", underLabel = "", underOdds = "";
        String handicapField3 = "", handicapField5 = "", handicapField6 = "", handicapField7 = "", handicapField8 = "";
        String totalField3 = "", totalField5 = "", totalField6 = "", totalField7 = "", totalField8 = "";
        // The first handicap row needs at least 9 fields; with fewer, every handicap value stays
        // an empty string. Field 4 is never read.
        String[] t1 = body1[0].split("\\^", -1);
        if (t1.length >= 9) {
            handicapLine = t1[1];
            String handicap = OddsFormatter.formatHandicap(handicapLine);
            // A formatted value containing 受 goes to awayHandicap with that character removed;
            // otherwise it goes to homeHandicap, so exactly one side is set.
            if (handicap.contains("受")) {
                awayHandicap = handicap.replace("受", "");
            } else {
                homeHandicap = handicap;
            }
            handicapHomeOdds = t1[0];
            handicapAwayOdds = t1[2];
            handicapField3 = t1[3];
            handicapField5 = t1[5];
            handicapField6 = t1[6];
            handicapField7 = t1[7];
            handicapField8 = t1[8];
        }
        String totalLine = "";
        String[] t2 = body2[0].split("\\^", -1);
        if (t2.length >= 9) {
            totalLine = t2[1];
            String total = OddsFormatter.formatTotal(totalLine);
            // Both labels share the formatted line and differ only in the 大 or 小 prefix.
            overLabel = "大 " + total;
            underLabel = "小 " + total;
            overOdds = t2[0];
            underOdds = t2[2];
            totalField3 = t2[3];
            totalField5 = t2[5];
            totalField6 = t2[6];
            totalField7 = t2[7];
            totalField8 = t2[8];
        }
        // Fields go in as 6, 5, 7, 8 and field 3 comes last, so the constructor order differs from
        // the field order.
        ScoreListItem item = new ScoreListItem(group, match, handicapLine, totalLine, homeHandicap, handicapHomeOdds,
                awayHandicap, handicapAwayOdds, overLabel, overOdds, underLabel, underOdds, handicapField6,
                handicapField5, handicapField7, handicapField8, totalField6, totalField5, totalField7, totalField8,
                handicapField3, totalField3);
        item.applyScoreColors();
        // Fixed indices put these three ahead of any type 4 picks kept by the removal above.
        displayItems.add(0, new ScoreListItem(match));
        displayItems.add(1, item);
        displayItems.add(2, new ScoreListItem(3));
        // tips[3] chooses the placeholder. Value 1 adds the no-picks text. Value 2 adds a
        // countdown from tips[1], e.g. "5" gives 还有5分钟后可参与竞猜. Value 3 adds loading text unless
        // mustTop. Any other value, or fewer than 4 tips, adds nothing.
        if (tips.length > 3) {
            int gType = CommonUtils.parseIntSafe(tips[3]);
            if (gType == 1) {
                displayItems.add(new ScoreListItem(5, "暂无高手竞猜", 2));
            } else if (gType == 2) {
                displayItems.add(new ScoreListItem(5, "还有" + CommonUtils.parseIntSafe(tips[1]) + "分钟后可参与竞猜", 2));
            } else if (gType == 3 && !mustTop) {
                displayItems.add(new ScoreListItem(5, ResourceUtils.getString(R.string.loading), 2));
            }
        }
    }

    /**
     * Variant needing only three sections and no tips. Odds rows need just 5 fields, and fields 0
     * to 4 are read. The Zq_Match goes in the second constructor slot with null in the Lq_Match
     * slot and kind 0. A loading placeholder is appended unless mustTop.
     */
    public void loadZqDetailV2(Zq_Match match, String body, boolean mustTop) {
        for (int i = displayItems.size() - 1; i >= 0; i--) {
            if (displayItems.get(i).itemType >= 1 && displayItems.get(i).itemType <= 3
                    || displayItems.get(i).itemType == 5) {
                displayItems.remove(i);
            }
        }
        String[] p = body.split("\\$\\$", -1);
        if (p.length < 3) {
            displayItems.clear();
            displayItems.add(new ScoreListItem(5, "暂无数据", 1));
            return;
        }
        String group = p[0];
        String[] body1 = p[1].split("!", -1);
        String[] body2 = p[2].split("!", -1);
        String handicapLine = "", totalLine = "", homeHandicap = "", handicapHomeOdds = "", awayHandicap = "";
        String handicapAwayOdds = "", overLabel = "", overOdds = "", underLabel = "", underOdds = "";
        String handicapField3 = "", handicapField4 = "", totalField3 = "", totalField4 = "";
        String[] t1 = body1[0].split("\\^", -1);
        if (t1.length >= 5) {
            handicapLine = t1[1];
            String handicap = OddsFormatter.formatHandicap(handicapLine);
            if (handicap.contains("受")) {
                awayHandicap = handicap.replace("受", "");
            } else {
                homeHandicap = handicap;
            }
            handicapHomeOdds = t1[0];
            handicapAwayOdds = t1[2];
            handicapField3 = t1[3];
            handicapField4 = t1[4];
        }
        String[] t2 = body2[0].split("\\^", -1);
        if (t2.length >= 5) {
            totalLine = t2[1];
            String total = OddsFormatter.formatTotal(totalLine);
            overLabel = "大 " + total;
            underLabel = "小 " + total;
            overOdds = t2[0];
            underOdds = t2[2];
            totalField3 = t2[3];
            totalField4 = t2[4];
        }
        ScoreListItem item = new ScoreListItem(group, match, null, handicapLine, totalLine, homeHandicap,
                handicapHomeOdds, awayHandicap, handicapAwayOdds, overLabel, overOdds, underLabel, underOdds,
                handicapField3, handicapField4, totalField3, totalField4, 0);
        item.applyScoreColors();
        displayItems.add(0, new ScoreListItem(match));
        displayItems.add(1, item);
        displayItems.add(2, new ScoreListItem(3));
        if (!mustTop) {
            displayItems.add(new ScoreListItem(5, ResourceUtils.getString(R.string.loading), 2));
        }
    }

    /**
     * Removes every type 4 and type 5 item, recording each type 4 subtitle in fixed and each
     * highlighted one in limited. It then appends one pick per row of the first '$$' section that
     * has 25 or more fields, with the second section as its note. A no-picks placeholder is added
     * when no row qualifies.
     */
    public void loadTopPicks(String body) {
        List<String> fixed = new ArrayList<>();
        List<String> limited = new ArrayList<>();
        for (int i = displayItems.size() - 1; i >= 0; i--) {
            ScoreListItem si = displayItems.get(i);
            if (si.itemType >= 4 && si.itemType <= 5) {
                if (si.itemType == 4) {
                    fixed.add(si.getSubtitle());
                    if (si.highlighted) {
                        limited.add(si.getSubtitle());
                    }
                }
                displayItems.remove(i);
            }
        }
        String[] mainParts = body.split("\\$\\$", -1);
        String[] rows = mainParts[0].split("!", -1);
        boolean gotData = false;
        for (int i = 0; i < rows.length; i++) {
            String[] cols = rows[i].split("\\^", -1);
            if (cols.length < 25) {
                continue;
            }
            gotData = true;
            ScoreListItem newItem = new ScoreListItem(cols[0], cols[1], cols[2], cols[3].equals("1"), cols[4], cols[5], cols[6], cols[7], cols[8],
                    cols[9], cols[10], cols[11].equals("1"), cols[12], cols[13], cols[14], cols[15], cols[16], cols[17], cols[18],
                    cols[19], cols[20], cols[21], cols[22], cols[23], cols[24]);
            newItem.setNote(mainParts[1]);
            // A pick is highlighted if earlier picks existed and its subtitle is new, or if it was
            // highlighted before. Example: previous A (highlighted) and B, new A, B, C give A
            // true, B false, C true. On a first load fixed is empty, so nothing is highlighted.
            newItem.highlighted = ((fixed.size() > 0) && !fixed.contains(newItem.getSubtitle())) || limited.contains(newItem.getSubtitle());
            displayItems.add(newItem);
        }
        if (!gotData) {
            displayItems.add(new ScoreListItem(5, "暂无高手竞猜", 2));
        }
    }

    /**
     * Same removal and highlight rules as loadTopPicks; rows need 23 fields, with fields 3, 19, 20
     * and 21 read as "1" flags.
     */
    public void loadTopPicksV2(String body) {
        List<String> fixed = new ArrayList<>();
        List<String> limited = new ArrayList<>();
        for (int i = displayItems.size() - 1; i >= 0; i--) {
            ScoreListItem si = displayItems.get(i);
            if (si.itemType >= 4 && si.itemType <= 5) {
                if (si.itemType == 4) {
                    fixed.add(si.getSubtitle());
                    if (si.highlighted) {
                        limited.add(si.getSubtitle());
                    }
                }
                displayItems.remove(i);
            }
        }
        String[] mainParts = body.split("\\$\\$", -1);
        String[] rows = mainParts[0].split("!", -1);
        boolean gotData = false;
        for (int i = 0; i < rows.length; i++) {
            String[] cols = rows[i].split("\\^", -1);
            if (cols.length < 23) {
                continue;
            }
            gotData = true;
            ScoreListItem newItem = new ScoreListItem(cols[0], cols[1], cols[2], cols[3].equals("1"), cols[4], cols[5], cols[6], cols[7], cols[8],
                    cols[9], cols[10], cols[11], cols[12], cols[13], cols[14], cols[15], cols[16], cols[17], cols[18],
                    cols[19].equals("1"), cols[20].equals("1"), cols[21].equals("1"), cols[22]);
            newItem.setNote(mainParts[1]);
            newItem.highlighted = ((fixed.size() > 0) && !fixed.contains(newItem.getSubtitle())) || limited.contains(newItem.getSubtitle());
            displayItems.add(newItem);
        }
        if (!gotData) {
            displayItems.add(new ScoreListItem(5, "暂无高手竞猜", 2));
        }
    }

    /**
     * Builds one basketball summary from the first handicap row and the first total row, each
     * needing 5 fields. Unlike the football path, lines are used raw rather than formatted. The
     * 大/小 labels are set only for a non-empty total line. kind passes through unchanged, and
     * colors are applied before returning.
     */
    private ScoreListItem buildLqItem(String group, Lq_Match match, String b1f, String b2f, int kind) {
        String handicapLine = "", totalLine = "", homeHandicap = "", handicapHomeOdds = "", awayHandicap = "";
        String handicapAwayOdds = "", overLabel = "", overOdds = "", underLabel = "", underOdds = "";
        String handicapField3 = "", totalField3 = "", handicapField4 = "", totalField4 = "";
        String[] t1 = b1f.split("\\^", -1);
        if (t1.length >= 5) {
            handicapLine = t1[1];
            // Example: "-3.5" sets awayHandicap to "3.5" and leaves homeHandicap empty; "3.5" sets
            // homeHandicap instead.
            if (handicapLine.contains("-")) {
                awayHandicap = handicapLine.replace("-", "");
            } else {
                homeHandicap = handicapLine;
            }
            handicapHomeOdds = t1[0];
            handicapAwayOdds = t1[2];
            handicapField3 = t1[3];
            handicapField4 = t1[4];
        }
        String[] t2 = b2f.split("\\^", -1);
        if (t2.length >= 5) {
            totalLine = t2[1];
            overLabel = totalLine.equals("") ? "" : "大 " + totalLine;
            underLabel = totalLine.equals("") ? "" : "小 " + totalLine;
            overOdds = t2[0];
            underOdds = t2[2];
            totalField3 = t2[3];
            totalField4 = t2[4];
        }
        ScoreListItem item = new ScoreListItem(group, null, match, handicapLine, totalLine, homeHandicap,
                handicapHomeOdds, awayHandicap, handicapAwayOdds, overLabel, overOdds, underLabel, underOdds,
                handicapField3, handicapField4, totalField3, totalField4, kind);
        item.applyScoreColors();
        return item;
    }

    /**
     * Basketball detail loader; it returns false when the no-data placeholder was shown. It
     * removes types 1 to 3 but only subType 1 placeholders, so placeholders in the picks area
     * stay. A header and summary for the first pair of odds sections are always added. A second
     * pair is added when its line is set, then a type 3 item after the last pair.
     */
    public boolean loadLqDetail(Lq_Match match, String body, boolean mustTop) {
        for (int i = displayItems.size() - 1; i >= 0; i--) {
            if (displayItems.get(i).itemType >= 1 && displayItems.get(i).itemType <= 3
                    || displayItems.get(i).itemType == 5 && displayItems.get(i).subType == 1) {
                displayItems.remove(i);
            }
        }
        String[] p = body.split("\\$\\$", -1);
        boolean threeTime = false;
        // Example: "x$$$$$$$$" splits into five sections whose four odds parts are all empty, so
        // the list is reset to the no-data placeholder.
        if ((p.length < 5) || ((p[1] + p[2] + p[3] + p[4]).equals(""))) {
            displayItems.clear();
            displayItems.add(new ScoreListItem(5, "暂无数据", 1));
            return false;
        }
        String dateTime = p[0];
        String[] body1 = p[1].split("!", -1);
        String[] body2 = p[2].split("!", -1);
        String[] body3 = p[3].split("!", -1);
        String[] body4 = p[4].split("!", -1);
        ScoreListItem nLq1 = buildLqItem(dateTime, match, body1[0], body2[0], 1);
        displayItems.add(0, new ScoreListItem(match, 1));
        displayItems.add(1, nLq1);
        String[] t3 = body3[0].split("\\^", -1);
        String[] t4 = body4[0].split("\\^", -1);
        // The second pair appears when the first row of section 3 or 4 has a line field (index 1)
        // that is neither empty nor "999".
        if (((t3.length > 1) && !t3[1].equals("") && !t3[1].equals("999")) || ((t4.length > 1) && !t4[1].equals("") && !t4[1].equals("999"))) {
            ScoreListItem nLq2 = buildLqItem(dateTime, match, body3[0], body4[0], 2);
            displayItems.add(2, new ScoreListItem(match, 2));
            displayItems.add(3, nLq2);
            threeTime = true;
        }
        // Index 4 follows the second pair when present, index 2 follows the first.
        displayItems.add(threeTime ? 4 : 2, new ScoreListItem(3));
        if (!mustTop) {
            displayItems.add(new ScoreListItem(5, ResourceUtils.getString(R.string.loading), 2));
        }
        return true;
    }

    /**
     * Basketball pick loader: removes type 4 items and only subType 2 placeholders, so the detail
     * loader's no-data text survives. Rows need 20 fields, and the highlight rules match
     * loadTopPicks.
     */
    public void loadLqTopPicks(String body) {
        List<String> fixed = new ArrayList<>();
        List<String> limited = new ArrayList<>();
        for (int i = displayItems.size() - 1; i >= 0; i--) {
            ScoreListItem si = displayItems.get(i);
            if (si.itemType == 4 || si.itemType == 5 && si.subType == 2) {
                if (si.itemType == 4) {
                    fixed.add(si.getSubtitle());
                    if (si.highlighted) {
                        limited.add(si.getSubtitle());
                    }
                }
                displayItems.remove(i);
            }
        }
        String[] mainParts = body.split("\\$\\$", -1);
        String[] rows = mainParts[0].split("!", -1);
        boolean gotData = false;
        for (int i = 0; i < rows.length; i++) {
            String[] cols = rows[i].split("\\^", -1);
            if (cols.length < 20) {
                continue;
            }
            gotData = true;
            ScoreListItem newItem = new ScoreListItem(cols[0], cols[1], cols[2], cols[3], cols[4], cols[5], cols[6], cols[7], cols[8],
                    cols[9], cols[10], cols[11], cols[12], cols[13], cols[14], cols[15], cols[16], cols[17],
                    cols[18].equals("1"), cols[19]);
            newItem.setNote(mainParts[1]);
            newItem.highlighted = ((fixed.size() > 0) && !fixed.contains(newItem.getSubtitle())) || limited.contains(newItem.getSubtitle());
            displayItems.add(newItem);
        }
        if (!gotData) {
            displayItems.add(new ScoreListItem(5, "暂无高手竞猜", 2));
        }
    }

    /**
     * Clears the list and rebuilds a guess page. leadInfo must be exactly two '^' fields, a kind
     * and a line; kind 2 means totals and any other value handicap. The line is formatted to match
     * and wrapped in blue inside the title. Rows of the first '$$' section with 21 fields become
     * items carrying kind.
     */
    public void loadGuessHeader(String leadInfo, String body) {
        displayItems.clear();
        String[] leads = leadInfo.split("\\^", -1);
        // A malformed lead leaves the list holding only the empty-state item.
        if (leads.length != 2) {
            displayItems.add(new ScoreListItem(true));
            return;
        }
        int kind = CommonUtils.parseIntSafe(leads[0]);
        String title = (kind == 2) ? "大小" : "让球";
        String value = (kind == 2) ? OddsFormatter.formatTotal(leads[1]) : OddsFormatter.formatHandicap(leads[1]);
        displayItems.add(new ScoreListItem(title + "竞猜 " + HtmlColors.wrapObject(HtmlColors.ResultColor.blue, value)));
        String[] bodyMain = body.split("\\$\\$", -1);
        if (bodyMain.length < 2) {
            displayItems.add(new ScoreListItem(true));
            return;
        }
        String[] rows = bodyMain[0].split("\\!", -1);
        for (int i = 0; i < rows.length; i++) {
            String[] cols = rows[i].split("\\^", -1);
            if (cols.length < 21) {
                continue;
            }
            ScoreListItem item = new ScoreListItem(kind, cols[0], cols[1], cols[2], cols[3], cols[4], cols[5], cols[6], cols[7], cols[8],
                    cols[9], cols[10], cols[11], cols[12], cols[13].equals("1"), cols[14], cols[15], cols[16], cols[17], cols[18].equals("1"), cols[19], cols[20].equals("1"));
            item.setNote(bodyMain[1]);
            displayItems.add(item);
        }
        // Size 1 means only the title was added, so the empty-state item follows it.
        if (displayItems.size() == 1) {
            displayItems.add(new ScoreListItem(true));
        }
    }

    /**
     * kind is the lead value plus 2, so "2" gives 4 and the totals title. The title carries no
     * line value. Rows need 18 fields.
     */
    public void loadGuessHeaderV2(String leadInfo, String body) {
        displayItems.clear();
        String[] leads = leadInfo.split("\\^", -1);
        if (leads.length != 2) {
            displayItems.add(new ScoreListItem(true));
            return;
        }
        int kind = CommonUtils.parseIntSafe(leads[0]) + 2;
        String title = (kind == 4) ? "大小" : "让球";
        displayItems.add(new ScoreListItem(title + "竞猜 "));
        String[] bodyMain = body.split("\\$\\$", -1);
        if (bodyMain.length < 2) {
            displayItems.add(new ScoreListItem(true));
            return;
        }
        String[] rows = bodyMain[0].split("\\!", -1);
        for (int i = 0; i < rows.length; i++) {
            String[] cols = rows[i].split("\\^", -1);
            if (cols.length < 18) {
                continue;
            }
            // The second argument is true only for the item from row 0, so if row 0 is too short
            // no item gets it.
            ScoreListItem item = new ScoreListItem(kind, i == 0, cols[0], cols[1], cols[2], cols[3].equals("1"), cols[4], cols[5], cols[6], cols[7], cols[8], cols[9], cols[10], cols[11].equals("1"), cols[12], cols[13], cols[14], cols[15], cols[16], cols[17]);
            item.setNote(bodyMain[1]);
            displayItems.add(item);
        }
        if (displayItems.size() == 1) {
            displayItems.add(new ScoreListItem(true));
        }
    }

    /**
     * A malformed leadInfo returns before clearing, leaving the list untouched. Kinds 3 and 4 fold
     * to 1 and 2 with half-time titles; other kinds keep their value with an empty title. The raw
     * line goes into the blue span unformatted. Rows need 19 fields and get "" and false for the
     * last two arguments.
     */
    public void loadGuessOdds(String leadInfo, String body) {
        String[] leads = leadInfo.split("\\^", -1);
        if (leads.length != 2) {
            return;
        }
        int kind = CommonUtils.parseIntSafe(leads[0]);
        String title = "";
        if (kind == 1) {
            title = "全场让分";
        } else if (kind == 2) {
            title = "全场大小";
        } else if (kind == 3) {
            kind = 1;
            title = "半场让分";
        } else if (kind == 4) {
            kind = 2;
            title = "半场大小";
        }
        displayItems.clear();
        displayItems.add(new ScoreListItem(title + "竞猜 " + HtmlColors.wrapObject(HtmlColors.ResultColor.blue, leads[1])));
        String[] bodyMain = body.split("\\$\\$", -1);
        if (bodyMain.length < 2) {
            displayItems.add(new ScoreListItem(true));
            return;
        }
        String[] rows = bodyMain[0].split("\\!", -1);
        for (int i = 0; i < rows.length; i++) {
            String[] cols = rows[i].split("\\^", -1);
            if (cols.length < 19) {
                continue;
            }
            ScoreListItem item = new ScoreListItem(kind, cols[0], cols[1], cols[2], cols[3], cols[4], cols[5], cols[6], cols[7], cols[8],
                    cols[9], cols[10], cols[11], cols[12], cols[13].equals("1"), cols[14], cols[15], cols[16], cols[17], cols[18].equals("1"),
                    "", false);
            item.setNote(bodyMain[1]);
            displayItems.add(item);
        }
        if (displayItems.size() == 1) {
            displayItems.add(new ScoreListItem(true));
        }
    }

    /**
     * Rebuilds infoItems from rows with at least 6 fields; extra fields are ignored.
     */
    public void loadInfoItems(String body) {
        infoItems.clear();
        String[] rows = body.split("\\!", -1);
        for (int i = 0; i < rows.length; i++) {
            String[] cols = rows[i].split("\\^", -1);
            if (cols.length < 6) {
                continue;
            }
            infoItems.add(new SelectableItem(cols[0], cols[1], cols[2], cols[3], cols[4], cols[5]));
        }
    }

    /**
     * Rebuilds pairItems from rows with at least 6 fields.
     */
    public void loadPairItems(String body) {
        pairItems.clear();
        String[] rows = body.split("\\!", -1);
        for (int i = 0; i < rows.length; i++) {
            String[] cols = rows[i].split("\\^", -1);
            if (cols.length < 6) {
                continue;
            }
            // Two consecutive rows are shown side by side in one item.
            boolean secondExists = false;
            String[] second = null;
            // If the next row also has 6 fields it fills the second half and i++ skips it;
            // otherwise this row stands alone. Example: valid rows A, B, C give (A, B) then (C).
            if (i + 1 < rows.length) {
                second = rows[i + 1].split("\\^", -1);
                secondExists = second.length >= 6;
            }
            if (!secondExists) {
                pairItems.add(new DetailRow(6, 3, false, cols[0], cols[1],
                        cols[2], cols[3], cols[4], cols[5], "", "", "", "", "", "", "", "", "", ""));
            } else {
                i++;
                pairItems.add(new DetailRow(6, 3, false, cols[0], cols[1],
                        cols[2], cols[3], cols[4], cols[5], "", "", second[0], second[1], second[2], second[3], second[4], second[5], "", ""));
            }
        }
    }

    /**
     * Passes 888, distinct from fetchDetail's 777; pKey is UTF-8 encoded for the URL and also
     * passed raw as the fourth argument.
     */
    public void fetchHistory(UploadInfoCallback callback, String pKey) {
        new CachedTextNetworkTask(callback, 888, "", pKey, ApiUrls.getIntroduceUrl(CommonUtils.encodeUtf8(pKey))).execute();
    }

    /**
     * Unlike fetchHistory, pKey goes into the URL unencoded and the fourth argument is empty.
     */
    public void fetchDetail(UploadInfoCallback callback, String pKey) {
        new CachedTextNetworkTask(callback, 777, "", "", ApiUrls.getGuessTypeUrl(pKey)).execute();
    }

    /**
     * Applies a result key to the first type 2 item that matches, then stops. Keys 1 and 2, plus 5
     * and 6 when the item's index is 2, clear flags A to C and set teamColorKey. Keys 3 and 4,
     * plus 7 and 8 for index 2, clear flags E to G and set statusColorKey. Non-matching type 2
     * items are passed over.
     */
    public void updateGuessStatus(String key) {
        for (int i = 0; i < displayItems.size(); i++) {
            ScoreListItem si = displayItems.get(i);
            if (si.itemType == 2) {
                if (key.equals("1") || key.equals("2") || ((si.index == 2) && (key.equals("5") || key.equals("6")))) {
                    si.flagA = false;
                    si.flagB = si.flagC = false;
                    si.teamColorKey = key;
                    // Colors are recomputed after the key changes, so the row reflects the new
                    // status.
                    si.applyScoreColors();
                    break;
                } else if (key.equals("3") || key.equals("4") || ((si.index == 2) && (key.equals("7") || key.equals("8")))) {
                    si.flagE = false;
                    si.flagF = si.flagG = false;
                    si.statusColorKey = key;
                    si.applyScoreColors();
                    break;
                }
            }
        }
    }
}
