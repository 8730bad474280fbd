/*
 * Holds the match data for three sports tabs in memory and builds the filtered views the screens
 * show. Text responses are lines of caret-separated fields; some Zq data also arrives as message
 * objects. Each loader parses the fields into match objects and puts every match into a list,
 * which keeps order and sorting, and into a map keyed by match id. Callers then set the league,
 * pankou and status filters, and the filtered getters and refresh methods build views from those
 * filters. Follow and unfollow methods keep the followed lists and maps in step with
 * comma-separated id strings stored through ScoreApplication and CommonUtils, and applyEvent
 * pushes live changes into every copy of a match. None of the methods synchronize on this shared
 * state.
 */
package com.garvavio.mobile.score.fenxi;

import android.content.Context;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.analysislanguage.CompanyMap;
import com.garvavio.mobile.score.analysislanguage.FilterState;
import com.garvavio.mobile.score.analysislanguage.MatchDateData;
import com.garvavio.mobile.score.analysislanguage.MatchEntry;
import com.garvavio.mobile.score.analysislanguage.MatchDateScheduleList;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.DateStrUtils;
import com.garvavio.mobile.score.common.DateUtil;
import com.garvavio.mobile.score.common.OddsFormatter;
import com.garvavio.mobile.score.common.ResourceUtils;
import com.garvavio.mobile.score.constants.LevelType;
import com.garvavio.mobile.score.constants.MatchCategory;
import com.garvavio.mobile.score.constants.MatchStatusFilter;
import com.garvavio.mobile.score.constants.ViewEnums;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.MatchEvent;
import com.garvavio.mobile.score.model.MatchInfo2;
import com.garvavio.mobile.score.model.OddsItem;
import com.garvavio.mobile.score.model.RankItem;
import com.garvavio.mobile.score.model.StringPair;
import com.garvavio.mobile.score.model.Zq_Match;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each list below has a map partner, and the two are filled or cleared together so that a map
 * lookup returns the same instance the list holds. When applyEvent changes a match found through a
 * map, the change therefore shows in the list-based views without a rebuild.
 */
public class MatchStore {
    /**
     * Smallest value of the first eight characters of the time field, parsed as an int, over the
     * Zq lines of the last load in Score mode. Zero means no line had a 14-character time. It is
     * reset at the start of every loadMatchesFromResponse call.
     */
    public int earliestTime = 0;

    // ── Match Lists (Indexed Access) ───────────────────────────────────
    List<Zq_Match> zqMatches = new ArrayList<>();
    /**
     * setZqMatches and setLqMatches replace these list references but leave zqMatchMap and
     * lqMatchMap as they are, so id lookups can then miss matches that the new list holds.
     */
    List<Lq_Match> lqMatches = new ArrayList<>();
    List<MatchInfo2> wqMatches = new ArrayList<>();

    // ── Match Lookup Maps ──────────────────────────────────────────────
    Map<String, Zq_Match> zqMatchMap = new HashMap<>();
    /**
     * Keyed by match id. If one response has the same id twice, the list gets both objects but the
     * map keeps only the later one.
     */
    Map<String, Lq_Match> lqMatchMap = new HashMap<>();
    Map<String, MatchInfo2> wqMatchMap = new HashMap<>();

    // ── Followed Matches ───────────────────────────────────────────────
    List<Zq_Match> followedZqMatches = new ArrayList<>();
    /**
     * Followed matches. Follow-mode loads rebuild them, and the follow and unfollow methods below
     * edit them one id at a time. The id strings stored under the ShareKey_Follow_* keys decide
     * which ids end up here during a load.
     */
    List<Lq_Match> followedLqMatches = new ArrayList<>();
    List<MatchInfo2> followedWqMatches = new ArrayList<>();
    /**
     * Some follow methods put the very instance from zqMatchMap or lqResultMap into these maps, so
     * one object can be reachable through two maps at once.
     */
    Map<String, Zq_Match> followedZqMap = new HashMap<>();
    Map<String, Lq_Match> followedLqMap = new HashMap<>();
    Map<String, MatchInfo2> followedWqMap = new HashMap<>();

    // ── Result Matches ─────────────────────────────────────────────────
    List<Zq_Match> zqResultMatches = new ArrayList<>();
    /**
     * Finished matches from loadResultsByType. Tab types 1, 2 and 5 all write the Zq pair, and tab
     * type 3 writes the Lq pair.
     */
    Map<String, Zq_Match> zqResultMap = new HashMap<>();
    List<Lq_Match> lqResultMatches = new ArrayList<>();
    Map<String, Lq_Match> lqResultMap = new HashMap<>();

    // ── Simple Matches ─────────────────────────────────────────────────
    List<Lq_Match> lqSimpleMatches = new ArrayList<>();
    /**
     * Lets updateLqScore find a match of the last loadLqSimpleMatches call by id.
     */
    Map<String, Lq_Match> lqSimpleMap = new HashMap<>();
    /**
     * Starts as an empty Lq_Match, which is why updateLqScore checks matchId for null before
     * comparing.
     */
    Lq_Match currentLqMatch = new Lq_Match();

    // ── Ranking / Stage ────────────────────────────────────────────────
    List<RankItem> stageItems = new ArrayList<>();
    /**
     * Keyed by the section_index sort key, which lets an incremental loadStageItems call skip
     * items already present.
     */
    Map<String, RankItem> stageItemMap = new HashMap<>();

    // ── Pankou Types ───────────────────────────────────────────────────
    List<OddsItem> zqPankouTypes = new ArrayList<>();
    /**
     * Pankou tallies from the last Zq text load. The list keeps first-seen order for display, and
     * the map holds the same OddsItem per raw value so later lines can increment its count.
     */
    Map<String, OddsItem> zqPankouTypeMap = new HashMap<>();
    List<OddsItem> lqPankouTypes = new ArrayList<>();
    Map<String, OddsItem> lqPankouTypeMap = new HashMap<>();

    // ── Hidden Matches ─────────────────────────────────────────────────
    List<String> hiddenMatchIds = new ArrayList<>();

    // ── League Filter ──────────────────────────────────────────────────
    List<String> selectedLeagueIds = new ArrayList<>();
    /**
     * Raw pankou strings, the same keys used in the pankou maps. An empty set means different
     * things to different readers: refreshSortedZqMatches skips the pankou test, while
     * getFilteredZqMatches (without ignorePrize) and hasZqMatch then reject every match.
     */
    Set<String> selectedZqPankouIds = new HashSet<>();
    Set<String> selectedLqPankouIds = new HashSet<>();

    // ── Filter State ───────────────────────────────────────────────────
    LevelType typeFilter = LevelType.ALL_Top;
    /**
     * Defaults used until a caller sets a filter: top-level type, first category, and every
     * status.
     */
    MatchCategory sportFilter = MatchCategory.FIRST;
    MatchStatusFilter statusFilter = MatchStatusFilter.ALL;

    // ── Live Updates ───────────────────────────────────────────────────
    List<MatchEvent> liveUpdates = new ArrayList<>();
    /**
     * Keeps the latest event per match id, while liveUpdates keeps every event.
     */
    HashMap<String, MatchEvent> liveUpdateMap = new HashMap<>();

    // ── Key-Value Store ────────────────────────────────────────────────
    List<StringPair> keyValues = new ArrayList<>();

    // ── Sorted Views (rebuilt by the refresh methods) ──────────────────
    public List<Zq_Match> sortedZqMatches = new ArrayList<>();
    /**
     * Rebuilt in place by the refresh methods rather than replaced, so a reference an adapter
     * holds stays current after each refresh.
     */
    public List<Lq_Match> sortedLqMatches = new ArrayList<>();
    public List<MatchInfo2> sortedWqMatches = new ArrayList<>();
    /**
     * Unlike sortedZqMatches, this view skips both pankou tests and the followed branch.
     */
    public List<Zq_Match> leagueZqMatches = new ArrayList<>();

    // ══════════════════════════════════════════════════════════════════════
    // Accessors
    // ══════════════════════════════════════════════════════════════════════

    public List<Zq_Match> getZqResultMatches() { return zqResultMatches; }
    public List<Lq_Match> getLqResultMatches() { return lqResultMatches; }
    public List<OddsItem> getZqPankouTypes() { return zqPankouTypes; }
    public List<OddsItem> getLqPankouTypes() { return lqPankouTypes; }
    public Lq_Match getCurrentLqMatch() { return currentLqMatch; }

    // ── Hidden Matches ──────────────────────────────────────────────
    public boolean isMatchHidden(String id) { return hiddenMatchIds.contains(id); }
    /**
     * hideMatch does not check for duplicates, and List.remove removes only the first occurrence,
     * so an id hidden twice stays hidden after one showMatch.
     */
    public void hideMatch(String id) { hiddenMatchIds.add(id); }
    public void showMatch(String id) { hiddenMatchIds.remove(id); }

    // ── Live Updates ────────────────────────────────────────────────
    public List<MatchEvent> getLiveUpdates() { return liveUpdates; }

    /**
     * The newest event goes to index 0, so the list reads newest first. A repeated id adds another
     * list entry but replaces the single map entry.
     */
    public void addLiveUpdate(String id, MatchEvent event) {
        liveUpdates.add(0, event); // push to front
        liveUpdateMap.put(id, event);
    }

    public void clearLiveUpdates() {
        liveUpdates.clear();
        liveUpdateMap.clear();
    }

    public List<Zq_Match> getZqMatches() { return zqMatches; }
    public List<Lq_Match> getFollowedLqMatches() { return followedLqMatches; }

    /**
     * Sport type 2 gives the Lq count and 3 the Wq count; every other value, 1 included, gives the
     * Zq count.
     */
    public int getFollowedCount(int sportType) {
        if (sportType == 2) return followedLqMatches.size();
        if (sportType == 3) return followedWqMatches.size();
        return followedZqMatches.size();
    }
    public List<Lq_Match> getLqSimpleMatches() { return lqSimpleMatches; }
    public List<RankItem> getStageItems() { return stageItems; }
    public List<Zq_Match> getFollowedZqMatches() { return followedZqMatches; }

    public void setZqMatches(List<Zq_Match> matches) { this.zqMatches = matches; }
    public List<Lq_Match> getLqMatches() { return lqMatches; }
    public List<MatchInfo2> getWqMatches() { return wqMatches; }
    public void setLqMatches(List<Lq_Match> matches) { this.lqMatches = matches; }

    // ── League Selection ────────────────────────────────────────────
    public List<String> getSelectedLeagueIds() { return selectedLeagueIds; }

    /**
     * Gives the same result as resetLeagueSelection: every league id in the given list becomes
     * selected.
     */
    public void selectAllLeagues(List<League> leagues) {
        selectedLeagueIds.clear();
        for (League l : leagues) selectedLeagueIds.add(l.id);
    }

    /**
     * Selects only leagues whose isTop flag is set. For example, three leagues with one marked top
     * leave one id selected.
     */
    public void selectCheckedLeagues(List<League> leagues) {
        selectedLeagueIds.clear();
        for (League l : leagues) {
            if (l.isTop) selectedLeagueIds.add(l.id);
        }
    }

    /**
     * A null argument leaves the selection empty, which makes every league-filtered view empty.
     */
    public void setSelectedLeagueIds(List<String> ids) {
        selectedLeagueIds.clear();
        if (ids != null) selectedLeagueIds.addAll(ids);
    }

    public void resetLeagueSelection(List<League> leagues) {
        selectedLeagueIds.clear();
        for (League l : leagues) selectedLeagueIds.add(l.id);
    }

    public Set<String> getSelectedZqPankouIds() { return selectedZqPankouIds; }
    public Set<String> getSelectedLqPankouIds() { return selectedLqPankouIds; }
    public void clearSelectedZqPankouIds() { selectedZqPankouIds.clear(); }
    public void clearSelectedLqPankouIds() { selectedLqPankouIds.clear(); }

    /**
     * Selects every pankou value tallied by the last load. This is the state in which the pankou
     * tests in the filters pass for any match whose homeTeamId is one of those values.
     */
    public void fillSelectedZqPankouIds() {
        selectedZqPankouIds.clear();
        for (OddsItem item : zqPankouTypes) selectedZqPankouIds.add(item.getOdds());
    }

    public void fillSelectedLqPankouIds() {
        selectedLqPankouIds.clear();
        for (OddsItem item : lqPankouTypes) selectedLqPankouIds.add(item.getOdds());
    }

    public void setSelectedZqPankouIds(ArrayList<String> ids) {
        selectedZqPankouIds.clear();
        if (ids != null) selectedZqPankouIds.addAll(ids);
    }
    public void setSelectedLqPankouIds(ArrayList<String> ids) {
        selectedLqPankouIds.clear();
        if (ids != null) selectedLqPankouIds.addAll(ids);
    }

    public LevelType getTypeFilter() { return typeFilter; }

    /**
     * Compares the code with each LevelType value in turn and returns the first that is equal. Any
     * code matching none of the listed values maps to ALL.
     */
    public LevelType toTypeFilter(int code) {
        if (code == LevelType.FIRST.getValue()) return LevelType.FIRST;
        if (code == LevelType.ZUCAI.getValue()) return LevelType.ZUCAI;
        if (code == LevelType.JINGCAI.getValue()) return LevelType.JINGCAI;
        if (code == LevelType.DANCHANGE.getValue()) return LevelType.DANCHANGE;
        if (code == LevelType.ALL_Top.getValue()) return LevelType.ALL_Top;

        return LevelType.ALL;
    }

    /**
     * Fixed mapping: 1 gives NBA, 2 gives JINGCAI, 3 gives FIRST, and any other code, 0 included,
     * gives ALL.
     */
    public MatchCategory toSportFilter(int code) {
        if (code == 1) return MatchCategory.NBA;
        if (code == 2) return MatchCategory.JINGCAI;
        if (code == 3) return MatchCategory.FIRST;

        return MatchCategory.ALL;
    }

    public MatchCategory getSportFilter() {
        return sportFilter;
    }

    public void setTypeFilter(LevelType filter) { this.typeFilter = filter; }
    public void setSportFilter(MatchCategory filter) { this.sportFilter = filter; }
    public MatchStatusFilter getStatusFilter() { return statusFilter; }
    public void setStatusFilter(MatchStatusFilter filter) { this.statusFilter = filter; }

    /**
     * Returns a new list each call. It drops matches whose status is -1 and matches whose league
     * is not selected, and it ignores the pankou and status filters.
     */
    public List<Zq_Match> getSelectedZqMatches() {
        List<Zq_Match> result = new ArrayList<>();
        for (Zq_Match m : zqMatches) {
            if (m.status != -1 && selectedLeagueIds.contains(m.leagueId)) {
                result.add(m);
            }
        }
        return result;
    }

    /**
     * Keeps only not-started matches in selected leagues, in load order and without sorting.
     */
    public List<Lq_Match> getNotStartedLqMatches() {
        List<Lq_Match> result = new ArrayList<>();
        for (Lq_Match m : lqMatches) {
            if (m.getStatusFilter() == MatchStatusFilter.NOT_STARTED && selectedLeagueIds.contains(m.leagueId)) {
                result.add(m);
            }
        }
        return result;
    }

    /**
     * Wq matches are filtered by getFlag(), compared with the selected ids. For this tab the
     * loaders build league ids as leagueId + gender.
     */
    public List<MatchInfo2> getSelectedWqMatches() {
        List<MatchInfo2> result = new ArrayList<>();
        for (MatchInfo2 m : wqMatches) {
            if (selectedLeagueIds.contains(m.getFlag())) result.add(m);
        }
        return result;
    }

    // ══════════════════════════════════════════════════════════════════════
    // Data Loading
    // ══════════════════════════════════════════════════════════════════════

    public void loadMatchesFromResponse(int tabType, Context context, String[] lines,
                                         LeagueManager leagues, String sourceMode,
                                         boolean filterActive, String dataFormat, String priceMode) {
        // Null or empty input returns before anything is cleared, so the previous data stays in
        // place. sourceMode, dataFormat and priceMode must not be null, because their contains and
        // equals methods are called.
        if (lines == null || lines.length == 0) return;

        // Any mode containing Follow, such as Follow or Follow_Init, counts as follow mode. Only
        // the exact value Follow_Init counts as the initial follow load.
        boolean isFollowMode = sourceMode.contains("Follow");
        boolean isFollowInit = sourceMode.equals("Follow_Init");

        // Clear based on mode
        if (isFollowMode) {
            // Follow_Init rebuilds the Zq and Lq followed lists from scratch, while later follow
            // loads keep them and replace entries one by one. The Wq followed list is cleared on
            // every follow-mode load. Non-follow loads clear the main lists and the pankou tallies
            // but leave the followed lists untouched.
            if (isFollowInit) {
                followedZqMatches.clear();
                followedZqMap.clear();
                followedLqMatches.clear();
                followedLqMap.clear();
            }
            followedWqMatches.clear();
            followedWqMap.clear();
        } else {
            zqPankouTypes.clear();
            lqPankouTypes.clear();
            zqMatches.clear();
            lqMatches.clear();
            wqMatches.clear();
            zqPankouTypeMap.clear();
            lqPankouTypeMap.clear();
            zqMatchMap.clear();
            lqMatchMap.clear();
            wqMatchMap.clear();
        }

        // Read comma-separated follow key strings from SharedPreferences
        String followedZqKeys = ScoreApplication.getSharedString(context, "ShareKey_Follow_Zq", "");
        String followedLqKeys = ScoreApplication.getSharedString(context, "ShareKey_Follow_Lq", "");
        String followedWqKeys = ScoreApplication.getSharedString(context, "ShareKey_Follow_Wq", "");

        // Collects one derived gender league per leagueId + gender key, in first-seen order. Once
        // the loop ends, these replace the league cache.
        List<League> worldcupLeagues = new ArrayList<>();
        Map<String, League> leagueByKey = new HashMap<>();
        earliestTime = 0;

        for (int i = 0; i < lines.length; i++) {
            // The -1 limit keeps trailing empty fields, so "a^b^" splits into three fields.
            // Without it those empties would be dropped and the length checks below would reject
            // lines that end in blank fields.
            String[] fields = lines[i].split("\\^", -1); // split by ^

            if (tabType == 1) {
                // ── Zq ──
                if (fields.length >= (dataFormat.equals("RTP_Index") ? 25 : 23)) {
                    int matchStatus = CommonUtils.parseIntSafe(fields[2]);

                    // RTD_Edit: only matches with status 0
                    if (priceMode.equals("RTD_Edit") && matchStatus != 0) continue;

                    String polymarket = fields[15];
                    String polymarketName = CommonUtils.getArrayItem(fields, 31);
                    // RTD_Prize: skip when both pankou values are empty
                    if (priceMode.equals("RTD_Prize")
                            && DateStrUtils.isEmpty(polymarket)
                            && DateStrUtils.isEmpty(polymarketName)) continue;

                    String matchId = fields[0];
                    String leagueId = fields[1];

                    // Track earliest time for Score mode
                    if (sourceMode.equals("Score") && DateUtil.isDateTime14(fields[3])) {
                        // Keeps the minimum across lines. Because zero means unset, the first
                        // qualifying line is taken as it is. For example, two lines whose prefixes
                        // parse to 200 and then 150 leave 150.
                        int timeVal = CommonUtils.parseIntSafe(fields[3].substring(0, 8));
                        if (earliestTime != 0) {
                            timeVal = Math.min(earliestTime, timeVal);
                        }
                        earliestTime = timeVal;
                    }

                    // Index-specific fields (RTP_Index)
                    String homeLogo = "";
                    String awayLogo = "";
                    String odds = "";
                    boolean isLive = false;
                    String cornerHome = "";
                    String cornerAway = "";
                    String redCardHome = "";
                    String note = "";
                    boolean hasVideo = false;
                    boolean isCollected = false;

                    // In Score mode the home logo comes from field 16. Otherwise it is copied from
                    // the match already in zqMatchMap. In non-follow mode that map was cleared
                    // above, so only entries added earlier in this same call can be found; follow
                    // mode keeps the previous load's map.
                    if (dataFormat.equals("RTP_Index")) {
                        if (sourceMode.equals("Score")) {
                            homeLogo = fields[16];
                        } else {
                            Zq_Match existing = getZqMatch(matchId);
                            if (existing != null) homeLogo = existing.homeLogoUrl;
                        }
                        awayLogo = fields[17];
                        isLive = CommonUtils.parseIntSafe(fields[18]) == 1;
                        odds = fields[22];
                        hasVideo = fields[23].equals("1");
                        isCollected = fields[24].equals("1");
                        // Fields 25 to 27 are optional, and they are read only when the line has
                        // more than 27 fields. Otherwise the three values stay empty.
                        if (fields.length > 27) {
                            cornerHome = fields[25];
                            cornerAway = fields[26];
                            redCardHome = fields[27];
                        }
                    } else {
                        // Outside the index format, the collected flag sits in field 22 instead of
                        // field 24.
                        isCollected = fields[22].equals("1");
                    }

                    String disabledThreeWay = fields[19];
                    String disabledAsian = fields[20];
                    // Builds the event summary text from field 21. The home name (field 5) and the
                    // away name (field 6) are each passed twice.
                    String cornerOdds = CommonUtils.buildEventSummary(fields[21],
                            fields[5], fields[5], fields[6], fields[6]);

                    // The note is optional and is read only when field 28 exists; surrounding
                    // whitespace is trimmed.
                    if (fields.length > 28) note = fields[28].trim();

                    // Check follow status from comma-separated key string
                    String followCheck = "," + followedZqKeys + ",";
                    boolean isFollowed = followCheck.contains("," + matchId + ",");

                    Zq_Match match = new Zq_Match(
                            matchId, leagueId, matchStatus,
                            fields[3], fields[4],
                            fields[5], fields[6],
                            fields[7], fields[8], fields[9], fields[10],
                            fields[11], fields[12], fields[13], fields[14],
                            polymarket, homeLogo, awayLogo,
                            isLive,
                            disabledThreeWay, disabledAsian, cornerOdds, odds,
                            hasVideo, isCollected, isFollowed,
                            cornerHome, cornerAway, redCardHome, note,
                            polymarketName
                    );

                    // Set league name from cache
                    League lg = leagues.getLeague(leagueId);
                    if (lg != null) {
                        match.leagueName = lg.name;
                        match.leagueCountry = lg.group;
                        lg.markUsed();
                    }
                    // Count pankou types
                    if (zqPankouTypeMap.containsKey(polymarket)) {
                        zqPankouTypeMap.get(polymarket).incrementCount();
                    } else {
                        String displayName = polymarket.equals("") ? ResourceUtils.getString(R.string.select_pankou_null) : OddsFormatter.formatHandicap(polymarket);
                        OddsItem item = new OddsItem(polymarket, displayName);
                        item.setCount(1);
                        zqPankouTypes.add(item);
                        zqPankouTypeMap.put(polymarket, item);

                    }

                    // The field-31 value is tallied the same way into the second pankou table.
                    // Both tallies also run in follow mode, where the tables are not cleared, so
                    // there the counts add up across calls.
                    if (lqPankouTypeMap.containsKey(polymarketName)) {
                        lqPankouTypeMap.get(polymarketName).incrementCount();
                    } else {
                        String displayName = polymarketName.equals("") ? ResourceUtils.getString(R.string.select_pankou_null) : OddsFormatter.formatHandicap(polymarketName);
                        OddsItem item = new OddsItem(polymarketName, displayName);
                        item.setCount(1);
                        lqPankouTypes.add(item);
                        lqPankouTypeMap.put(polymarketName, item);
                    }
                    // In follow mode only ids present in the follow key string are kept.
                    // Follow_Init appends them. A later follow load removes any earlier instance
                    // before appending the new one, so an updated match moves to the end of the
                    // list until the list is sorted again.
                    if (isFollowMode) {
                        // Follow list: filter by followed keys
                        String checkKey = "," + followedZqKeys + ",";
                        if (checkKey.contains("," + matchId + ",")) {
                            if (isFollowInit) {
                                followedZqMatches.add(match);
                                followedZqMap.put(matchId, match);
                            } else if (isFollowed) {
                                Zq_Match oldMatch = followedZqMap.get(matchId);
                                if (oldMatch != null) {
                                    followedZqMatches.remove(oldMatch);
                                    followedZqMap.remove(matchId);
                                }
                                followedZqMatches.add(match);
                                followedZqMap.put(matchId, match);
                            } else {
                                // 移除取消关注的比赛
                                Zq_Match oldMatch = followedZqMap.get(matchId);
                                if (oldMatch != null) {
                                    followedZqMatches.remove(oldMatch);
                                    followedZqMap.remove(matchId);
                                }

                            }
                        }
                    } else {
                        // Outside follow mode every accepted line goes into the main list and map,
                        // whether it is followed or not.
                        zqMatches.add(match);
                        zqMatchMap.put(matchId, match);
                    }
                }

            }
            else if (tabType == 2) {
                // ── Basketball ──
                if (fields.length < 26) continue;
                // The constructor reads up to field 25, so basketball lines need at least 26
                // fields.
                String matchId = fields[0];
                String leagueId = fields[1];

                // When filterActive, keep only league "1"
                if (filterActive && !leagueId.equals("1")) continue;

                // Same whole-id comma test as in the Zq branch, applied to the basketball follow
                // keys.
                String checkKey = "," + followedLqKeys + ",";
                boolean isFollowed = checkKey.contains("," + matchId + ",");

                String oddsWith = "";
                String parseIntSafe = "";
                // Fields 26 and 27 are read only in the two listed formats, and only when they
                // exist. They stay empty otherwise.
                if (dataFormat.equals("RTP_Weekly") || dataFormat.equals("RTP_Final")) {
                    oddsWith = fields.length > 26 ? fields[26] : "";
                    parseIntSafe = fields.length > 27 ? fields[27] : "";
                }

                Lq_Match match = new Lq_Match(
                        matchId, leagueId,
                        fields[2], fields[3], CommonUtils.parseIntSafe(fields[4]),
                        fields[5], fields[6], fields[7],
                        fields[8], fields[9], fields[10], fields[11],
                        fields[12], fields[13], fields[14],
                        "", "",
                        fields[15], fields[16], fields[17],
                        fields[18], fields[19], fields[20], fields[21], fields[22], fields[23], fields[24],
                        fields[25].equals("1"), isFollowed,
                        oddsWith, parseIntSafe
                );

                League lg = leagues.getLeague(leagueId);
                if (lg != null) {
                    match.leagueName = lg.name;
                    lg.markUsed();
                }

                // Unlike the Zq branch, there is no key-string gate before Follow_Init: every
                // basketball line is added to the followed list. Later follow loads refresh
                // followed ids in place and drop any id that is no longer in the key string.
                if (isFollowMode) {
                    if (isFollowInit) {
                        followedLqMatches.add(match);
                        followedLqMap.put(matchId, match);
                    } else if (isFollowed) {
                        Lq_Match oldMatch = followedLqMap.get(matchId);
                        if (oldMatch != null) {
                            followedLqMatches.remove(oldMatch);
                            followedLqMap.remove(matchId);
                        }
                        followedLqMatches.add(match);
                        followedLqMap.put(matchId, match);
                    } else {
                        // 移除取消关注的比赛
                        Lq_Match oldMatch = followedLqMap.get(matchId);
                        if (oldMatch != null) {
                            followedLqMatches.remove(oldMatch);
                            followedLqMap.remove(matchId);
                        }

                    }
                } else {
                    lqMatches.add(match);
                    lqMatchMap.put(matchId, match);
                }
            }
            else if (tabType == 3) {
                // ── Wq ──
                if (fields.length < 39) continue;
                // The constructor reads up to field 38, so Wq lines need at least 39 fields. The
                // league key joins league id and gender; for example, league 7 with gender 1 gives
                // "71".
                String matchId = fields[0];
                String leagueId = fields[1];
                String gender = fields[2];
                String leagueKey = leagueId + gender;
                String checkKey = "," + followedWqKeys + ",";
                // The collected flag comes from the Wq follow keys, using the same comma-wrapped
                // test.
                boolean isCollected = checkKey.contains("," + matchId + ",");

                MatchInfo2 match = new MatchInfo2(
                        matchId, leagueKey, gender,
                        fields[3], fields[4], CommonUtils.parseIntSafe(fields[5]),
                        fields[6], fields[7], fields[8],
                        fields[9], fields[10], fields[11],
                        fields[12], fields[13], fields[14],
                        fields[15], fields[16], fields[17],
                        fields[18], fields[19], fields[20],
                        fields[21], fields[22], fields[23],
                        fields[24], fields[25], fields[26],
                        fields[27], fields[28], fields[29],
                        fields[30], fields[31], fields[32],
                        fields[33], fields[34], fields[35],
                        fields[36], fields[37], fields[38],
                        isCollected
                );

                // Build league name from gender prefix + league display name
                League lg = leagues.getLeague(leagueId);
                // Builds one derived league per leagueId + gender from the cached base league. Its
                // name is the gender label, then " - ", then the base name. A match whose base
                // league is not in the cache gets no remark or logo and adds no derived league.
                League genderLeague = leagueByKey.get(leagueKey);

                if (lg != null) {
                    if (genderLeague == null) {
                        genderLeague = new League();
                        genderLeague.setId(leagueId + gender);
                        genderLeague.setName(MatchInfo2.genderLabel(CommonUtils.parseIntSafe(gender)) + " - " + lg.getName());
                        genderLeague.setLogoUrl(lg.getLogoUrl());
                        genderLeague.setSeasonName(lg.getSeasonName());
                    }
                    match.setRemark(lg.getName());
                    match.setOdds(lg.getLogoUrl());
                    genderLeague.markUsed();
                    // Registers the derived league only the first time its key appears, which
                    // keeps the collected list free of duplicates.
                    if (leagueByKey.get(leagueKey) == null) {
                        worldcupLeagues.add(genderLeague);
                        leagueByKey.put(leagueKey, genderLeague);
                    }
                }

                // Only the exact mode Follow routes to the followed lists. Every other mode,
                // Follow_Init included, appends to wqMatches.
                if (sourceMode.equals("Follow")) {
                    followedWqMatches.add(match);
                    followedWqMap.put(matchId, match);
                } else {
                    wqMatches.add(match);
                    wqMatchMap.put(matchId, match);
                }
            }
        }

        // Replace the league cache with the collected leagues
        if (tabType == 3) {
            // Done after the loop because the loop needs the base leagues still in the cache for
            // lookups. If no Wq line found a base league, the cache ends up empty.
            leagues.clearLeagues();
            for (int j = 0; j < worldcupLeagues.size(); j++) {
                leagues.addLeague(worldcupLeagues.get(j));
            }
        }
    }

    /**
     * Null or empty input leaves all result lists as they were. Otherwise only the target pair is
     * cleared and refilled, and tab types other than 1, 2, 3 and 5 change nothing.
     */
    public void loadResultsByType(String[] lines, LeagueManager leagues, int tabType) {
        if (lines == null || lines.length == 0) return;

        if (tabType == 1) {
            zqResultMatches.clear();
            zqResultMap.clear();
            for (int i = 0; i < lines.length; i++) {
                String[] f = lines[i].split("\\^", -1);
                // Needs 22 fields. Field 19 is passed before field 18, and fields 20 and 21 become
                // two boolean flags.
                if (f.length >= 22) {
                    String id = f[0];
                    String leagueId = f[1];
                    String leagueName = "";
                    League lg = leagues.getLeague(leagueId);
                    if (lg != null) leagueName = lg.name;
                    Zq_Match m = new Zq_Match(id, leagueId, leagueName, CommonUtils.parseIntSafe(f[2]),
                            f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10], f[11], f[12],
                            f[13], f[14], f[15], f[16], f[19], f[18], f[20].equals("1"), f[21].equals("1"));
                    zqResultMatches.add(m);
                    zqResultMap.put(id, m);
                }
            }
        } else if (tabType == 2) {
            zqResultMatches.clear();
            zqResultMap.clear();
            for (int i = 0; i < lines.length; i++) {
                String[] f = lines[i].split("\\^", -1);
                // Also needs 22 fields, but uses the longer constructor, passing fields 17 to 18
                // in order and three boolean flags from fields 19 to 21.
                if (f.length >= 22) {
                    String id = f[0];
                    String leagueId = f[1];
                    String leagueName = "";
                    League lg = leagues.getLeague(leagueId);
                    if (lg != null) leagueName = lg.name;
                    Zq_Match m = new Zq_Match(id, leagueId, leagueName, CommonUtils.parseIntSafe(f[2]),
                            f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10], f[11], f[12],
                            f[13], f[14], f[15], f[16], f[17], f[18], f[19].equals("1"), f[20].equals("1"), f[21].equals("1"));
                    zqResultMatches.add(m);
                    zqResultMap.put(id, m);
                }
            }
        } else if (tabType == 3) {
            lqResultMatches.clear();
            lqResultMap.clear();
            for (int i = 0; i < lines.length; i++) {
                String[] f = lines[i].split("\\^", -1);
                if (f.length >= 25) {
                    String id = f[0];
                    String leagueId = f[1];
                    String leagueName = "";
                    League lg = leagues.getLeague(leagueId);
                    if (lg != null) leagueName = lg.name;
                    // A non-empty field 2 gets a "#" prefix, so "12" becomes "#12", while an empty
                    // field stays empty. The followed argument is always false here.
                    Lq_Match m = new Lq_Match(id, leagueId, f[2].equals("") ? "" : "#" + f[2],
                            f[3], CommonUtils.parseIntSafe(f[4]), f[5], f[6], f[7], f[8], f[9],
                            f[10], f[11], f[12], f[13], f[14], f[15], f[16], f[17], f[18],
                            f[19], f[20], f[21], f[22], f[23].equals("1"), leagueName, false, f[24].equals("1"));
                    lqResultMatches.add(m);
                    lqResultMap.put(id, m);
                }
            }
        } else if (tabType == 5) {
            zqResultMatches.clear();
            zqResultMap.clear();
            for (int i = 0; i < lines.length; i++) {
                String[] f = lines[i].split("\\^", -1);
                // This shorter format needs only 14 fields; fields 12 and 13 become the two flags.
                if (f.length >= 14) {
                    String id = f[0];
                    String leagueId = f[1];
                    String leagueName = "";
                    League lg = leagues.getLeague(leagueId);
                    if (lg != null) leagueName = lg.name;
                    Zq_Match m = new Zq_Match(id, leagueId, leagueName, CommonUtils.parseIntSafe(f[2]),
                            f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10], f[11], f[12].equals("1"), f[13].equals("1"));
                    zqResultMatches.add(m);
                    zqResultMap.put(id, m);
                }
            }
        }
    }

    /**
     * Same derived gender-league logic as the Wq branch of loadMatchesFromResponse, but it needs
     * only 32 fields and has no follow handling. After any non-empty input the league cache is
     * replaced, even if it ends up empty.
     */
    public void loadWqMatches(String[] lines, LeagueManager leagues) {
        if (lines == null || lines.length == 0) return;

        wqMatches.clear();
        wqMatchMap.clear();
        List<League> wqLeagues = new ArrayList<>();
        Map<String, League> leagueMap = new HashMap<>();

        for (int i = 0; i < lines.length; i++) {
            String[] f = lines[i].split("\\^", -1);
            if (f.length >= 32) {
                String id = f[0];
                String leagueId = f[1];
                String gender = f[2];
                String leagueKey = leagueId + gender;

                MatchInfo2 match = new MatchInfo2(
                        id, leagueKey, gender,
                        f[3], f[4], CommonUtils.parseIntSafe(f[5]),
                        f[6], f[7], f[8], f[9], f[10], f[11],
                        f[12], f[13], f[14], f[15], f[16], f[17],
                        f[18], f[19], f[20], f[21], f[22], f[23],
                        f[24], f[25], f[26], f[27], f[28], f[29],
                        f[30], f[31]
                );

                League lg = leagues.getLeague(leagueId);
                League genderLeague = leagueMap.get(leagueKey);

                if (lg != null) {
                    if (genderLeague == null) {
                        genderLeague = new League();
                        genderLeague.setId(leagueId + gender);
                        genderLeague.setName(MatchInfo2.genderLabel(CommonUtils.parseIntSafe(gender)) + " - " + lg.getName());
                        genderLeague.setLogoUrl(lg.getLogoUrl());
                        genderLeague.setSeasonName(lg.getSeasonName());
                    }
                    match.setRemark(lg.getName());
                    match.setOdds(lg.getLogoUrl());
                    genderLeague.markUsed();
                    if (leagueMap.get(leagueKey) == null) {
                        wqLeagues.add(genderLeague);
                        leagueMap.put(leagueKey, genderLeague);
                    }
                }

                wqMatches.add(match);
                wqMatchMap.put(id, match);
            }
        }

        leagues.clearLeagues();
        for (int i = 0; i < wqLeagues.size(); i++) {
            leagues.addLeague(wqLeagues.get(i));
        }
    }

    /** Load simple basketball matches. */
    public void loadLqSimpleMatches(String[] lines) {
        // Clears before the null check, unlike the other loaders, so null or empty input leaves
        // the simple lists empty. Fields 0 to 7 are required, and fields 8 to 11 are filled only
        // when present.
        lqSimpleMatches.clear();
        lqSimpleMap.clear();
        if (lines == null || lines.length == 0) return;

        for (int i = 0; i < lines.length; i++) {
            String[] f = lines[i].split("\\^", -1);
            if (f.length >= 8) {
                Lq_Match match = new Lq_Match();
                match.matchId = f[0];
                match.matchTime = f[1];
                match.matchDate = f[2];
                match.leagueId = f[3];
                match.leagueName = f[4];
                match.homeTeam = f[5];
                match.guestTeam = f[6];
                match.status = CommonUtils.parseIntSafe(f[7]);
                if (f.length > 8) match.homeScore = f[8];
                if (f.length > 9) match.guestScore = f[9];
                if (f.length > 10) match.leagueShortName = f[10];
                if (f.length > 11) match.leagueColor = f[11];
                lqSimpleMatches.add(match);
                lqSimpleMap.put(match.matchId, match);
            }
        }
    }

    /**
     * @param data sections separated by $, items by !, fields by ^
     * @param homeTeamName prefix for items of team type 1
     * @param guestTeamName prefix for items of team type 2
     * @param isAdd true to prepend the items of a single section instead of rebuilding the list
     */
    public void loadStageItems(String data, String homeTeamName, String guestTeamName, boolean isAdd) {
        // Incremental mode treats data as a single section of items. The sort key is field 5, then
        // "_", then field 6 padded to four characters with "0", the same shape the rebuild branch
        // produces. An item whose key is already in the map is skipped, and the others are put at
        // the front without re-sorting.
        if (isAdd) {
            if (data == null || data.trim().equals("")) return;
            String[] items = data.split("\\!", -1); // split by !
            for (int i = 0; i < items.length; i++) {
                String[] fields = items[i].split("\\^", -1); // split by ^
                // This mode reads fields 5 and 6 for the key, so it needs 7 fields, while the
                // rebuild branch needs only 5.
                if (fields.length < 7) continue;
                String sortKey = fields[5] + "_" + CommonUtils.padWith(fields[6], "0", 4, true);
                if (stageItemMap.containsKey(sortKey)) continue;
                String display = fields[4];
                int teamType = CommonUtils.parseIntSafe(fields[1]);
                // Team type 1 prefixes the home name wrapped in one colour, 2 prefixes the guest
                // name in another, and any other value leaves the text unchanged.
                if (teamType == 1) display = HtmlColors.wrapWithHex("#DC5012", homeTeamName) + display;
                else if (teamType == 2) display = HtmlColors.wrapWithHex("#006600", guestTeamName) + display;
                // Field 5 is a 1-based section number, so subtracting 1 gives the same stage index
                // the rebuild branch passes as s.
                RankItem item = new RankItem(sortKey, fields[2], fields[3], display,
                                             getStageName(CommonUtils.parseIntSafe(fields[5]) - 1),
                                             fields[0], CommonUtils.parseIntSafe(fields[1]));
                stageItems.add(0, item); // push to front
                stageItemMap.put(sortKey, item);
            }
        } else {
            // Clears before the empty check, so a rebuild with null or blank data leaves no stage
            // items.
            stageItems.clear();
            stageItemMap.clear();
            if (data == null || data.trim().equals("")) return;

            // Each $ section is one stage: sections 0 to 3 get the numbered stage names, and any
            // later section gets the extra-time name. The item index restarts at 0 per section and
            // counts only items that were kept.
            String[] sections = data.split("\\$", -1); // split by $
            for (int s = 0; s < sections.length; s++) {
                String[] items = sections[s].split("\\!", -1); // split by !
                int idx = 0;
                for (int i = 0; i < items.length; i++) {
                    String[] fields = items[i].split("\\^", -1); // split by ^
                    if (fields.length < 5) continue;
                    String sortKey = (s + 1) + "_" + CommonUtils.padWith("" + idx, "0", 4, true);
                    String display = fields[4];
                    int teamType = CommonUtils.parseIntSafe(fields[1]);
                    if (teamType == 1) display = HtmlColors.wrapWithHex("#DC5012", homeTeamName) + display;
                    else if (teamType == 2) display = HtmlColors.wrapWithHex("#006600", guestTeamName) + display;
                    RankItem item = new RankItem(sortKey, fields[2], fields[3], display,
                                                 getStageName(s), fields[0], teamType);
                    stageItems.add(item);
                    stageItemMap.put(sortKey, item);
                    idx++;
                }
            }
            // Orders by RankItem's natural ordering after all sections are added, so items do not
            // need to arrive in order.
            Collections.sort(stageItems);
        }
    }

    /** Update basketball match score from live push data. */
    public void updateLqScore(String[] values) {
        // Reads id, status, home score and guest score from indices 0, 1, 3 and 4, so values needs
        // at least five entries or an ArrayIndexOutOfBoundsException is thrown.
        Lq_Match match = lqSimpleMap.get(values[0]);
        if (match != null) {
            match.status = CommonUtils.parseIntSafe(values[1]);
            match.homeScore = values[3];
            match.guestScore = values[4];
        }
        // currentLqMatch is a separate object that may not be in lqSimpleMap, so it is updated on
        // its own. The null check covers a current match whose id was never set.
        if (currentLqMatch.matchId != null && currentLqMatch.matchId.equals(values[0])) {
            currentLqMatch.status = CommonUtils.parseIntSafe(values[1]);
            currentLqMatch.homeScore = values[3];
            currentLqMatch.guestScore = values[4];
        }
    }

    // ── Stage Names ────────────────────────────────────────────────────

    private static final String ScoreDivision = "1^2^3^4";
    /**
     * Splits the fixed name list into four entries. Indices 0 to 3 give a numbered stage, so index
     * 2 uses the third entry "3". Any index above 3 gives the extra-time text, and negative
     * indices give an empty string. Both texts switch to their traditional characters when
     * ClientSettings.isCantonese() is true.
     */
    private String getStageName(int index) {
        String[] names = ScoreDivision.split("\\^", -1);
        if (index >= 0 && index <= 3) {
            return "第" + names[index] + (ClientSettings.isCantonese() ? "節" : "节");
        } else if (index > 3) {
            return "加" + (ClientSettings.isCantonese() ? "時" : "时");
        }
        return "";
    }

    // ══════════════════════════════════════════════════════════════════════
    // Filtered Match Lists
    // ══════════════════════════════════════════════════════════════════════

    /** Get filtered Zq matches based on current statusFilter and selection. */
    public List<Zq_Match> getFilteredZqMatches(boolean ignorePrize) {
        // The FOLLOWED case sorts followedZqMatches in place and returns that same list, so
        // changes the caller makes to the result change the store. Every other status returns a
        // new sorted list.
        List<Zq_Match> result = new ArrayList<>();

        switch (statusFilter) {
            case FOLLOWED:
                Collections.sort(followedZqMatches);
                result = followedZqMatches;
                break;
            default:
                for (Zq_Match match : zqMatches) {
                    // ALL keeps every status. Any other filter keeps only matches whose status
                    // maps to it through Zq_Match.getMatchStatus.
                    if (statusFilter != MatchStatusFilter.ALL
                            && Zq_Match.getMatchStatus(match.status) != statusFilter) {
                        continue;
                    }
                    // With ignorePrize false a match must also have its homeTeamId in the selected
                    // Zq pankou set. An empty set then rejects every match, unlike
                    // refreshSortedZqMatches.
                    if (!selectedLeagueIds.contains(match.leagueId)
                            || (!ignorePrize && !selectedZqPankouIds.contains(match.homeTeamId))) continue;
                    result.add(match);
                }
                Collections.sort(result);
                break;
        }
        return result;
    }

    /** Check if a Zq match exists in the filtered list. */
    public boolean hasZqMatch(String matchId) {
        // Ignores the status filter but requires both the league and the pankou to be selected.
        // With an empty pankou set this always returns false.
        for (Zq_Match match : zqMatches) {
            if (selectedLeagueIds.contains(match.leagueId) && selectedZqPankouIds.contains(match.homeTeamId)
                    && match.matchId.equals(matchId)) return true;
        }
        return false;
    }

    /** Get filtered basketball matches based on current statusFilter. */
    public List<Lq_Match> getFilteredLqMatches() {
        // Same structure as the Zq version but without pankou tests. FOLLOWED again returns the
        // live followed list, sorted in place.
        List<Lq_Match> result = new ArrayList<>();

        switch (statusFilter) {
            case FOLLOWED:
                Collections.sort(followedLqMatches);
                result = followedLqMatches;
                break;
            default:
                for (Lq_Match match : lqMatches) {

                    if (statusFilter != MatchStatusFilter.ALL
                            && match.getStatusFilter() != statusFilter) {
                        continue;
                    }

                    if (!selectedLeagueIds.contains(match.leagueId)
                            ) continue;

                    result.add(match);
                }
                Collections.sort(result);
                break;
        }

        return result;
    }

    /** Get filtered Wq matches based on current statusFilter. */
    public List<MatchInfo2> getFilteredWqMatches() {
        // Neither branch sorts, so Wq results keep load order or follow order.
        List<MatchInfo2> result = new ArrayList<>();
        switch (statusFilter) {
            case FOLLOWED:
                result = followedWqMatches;
                break;
            default:
                for (MatchInfo2 match : wqMatches) {
                    if (statusFilter != MatchStatusFilter.ALL
                            && match.getStatusType() != statusFilter) {
                        continue;
                    }
                    if (!selectedLeagueIds.contains(match.getFlag())) continue;
                    result.add(match);
                }
                break;
        }

        return result;
    }

    /** Check if a basketball match exists in filtered list. */
    public boolean hasLqMatch(String matchId) {
        // Tests only league selection, not status, before comparing ids.
        for (Lq_Match match : lqMatches) {
            if (selectedLeagueIds.contains(match.leagueId) && match.matchId.equals(matchId)) return true;
        }
        return false;
    }

    /** Check if a Wq match exists in filtered list. */
    public boolean hasWqMatch(String matchId) {
        // Compares the league through getFlag(), the leagueId + gender key.
        for (MatchInfo2 match : wqMatches) {
            if (selectedLeagueIds.contains(match.getFlag())) {
                if (match.getMatchId().equals(matchId)) return true;
            }
        }
        return false;
    }

    // ══════════════════════════════════════════════════════════════════════
    // Single Match Lookup
    // ══════════════════════════════════════════════════════════════════════

    public Zq_Match getZqMatch(String matchId) { return zqMatchMap.get(matchId); }
    public Lq_Match getLqMatch(String matchId) { return lqMatchMap.get(matchId); }
    public MatchInfo2 getWqMatch(String matchId) { return wqMatchMap.get(matchId); }
    public Zq_Match getZqResultMatch(String matchId) { return zqResultMap.get(matchId); }
    public Lq_Match getLqResultMatch(String matchId) { return lqResultMap.get(matchId); }
    public Zq_Match getFollowedZqMatch(String matchId) { return followedZqMap.get(matchId); }
    public Lq_Match getFollowedLqMatch(String matchId) { return followedLqMap.get(matchId); }
    public MatchInfo2 getFollowedWqMatch(String matchId) { return followedWqMap.get(matchId); }

    /**
     * Chooses the followed map by ScoreApplication.clientType: 2 for Lq, 3 for Wq, and any other
     * value for Zq.
     */
    public boolean isFollowed(String matchId) {
        if (ScoreApplication.clientType == 2) {
            return followedLqMap.get(matchId) != null;
        } else if (ScoreApplication.clientType == 3) {
            return followedWqMap.get(matchId) != null;
        }
        return followedZqMap.get(matchId) != null;
    }

    // ══════════════════════════════════════════════════════════════════════
    // Follow / Unfollow
    // ══════════════════════════════════════════════════════════════════════

    public void unfollowLq(Context context, String matchId) {
        // Clears the followed flag only on the instance in lqMatchMap. It removes the last list
        // entry with this id, scanning from the end, then removes the id from the stored follow
        // list and the push list.
        Lq_Match match = getLqMatch(matchId);
        if (match != null) match.followed = false;
        for (int i = followedLqMatches.size() - 1; i >= 0; i--) {
            if (followedLqMatches.get(i).matchId.equals(matchId)) {
                followedLqMatches.remove(i);
                break;
            }
        }
        followedLqMap.remove(matchId);
        CommonUtils.removeFromList(context, matchId, "ShareKey_Follow_Lq");
        CommonUtils.removeFromList(context, matchId, "Key_NeedPush_Tag");

    }

    /**
     * Unlike the Zq and Lq versions, it changes no flag on the match and does not touch the push
     * list.
     */
    public void unfollowWq(Context context, String matchId) {
        for (int i = followedWqMatches.size() - 1; i >= 0; i--) {
            if (followedWqMatches.get(i).getMatchId().equals(matchId)) {
                followedWqMatches.remove(i);
                break;
            }
        }
        followedWqMap.remove(matchId);
        CommonUtils.removeFromList(context, matchId, "ShareKey_Follow_Wq");
    }

    // ══════════════════════════════════════════════════════════════════════
    // Follow Helpers
    // ══════════════════════════════════════════════════════════════════════

    /** Unfollow a Zq match and remove it from the followed list. */
    public void unfollowZq(Context context, String matchId) {
        // Clears isFollowed only on the instance in zqMatchMap; an instance in the result map
        // keeps its flag.
        Zq_Match match = getZqMatch(matchId);
        if (match != null) match.isFollowed = false;
        for (int i = followedZqMatches.size() - 1; i >= 0; i--) {
            if (followedZqMatches.get(i).matchId.equals(matchId)) {
                followedZqMatches.remove(i);
                break;
            }
        }
        followedZqMap.remove(matchId);
        CommonUtils.removeFromList(context, matchId, "ShareKey_Follow_Zq");
        CommonUtils.removeFromList(context, matchId, "Key_NeedPush_Tag");
    }

    /**
     * Returns without changes if the id is not in zqMatchMap or is already followed. Otherwise it
     * shares the main-list instance with the followed pair, re-sorts, copies the league into
     * followedLeagues if it is missing there, and stores the id. A push tag is added only for
     * matches that are not over and not in pendingKeys.
     */
    public void followZq(Context context, String matchId, LeagueManager leagues, LeagueManager followedLeagues) {
        Zq_Match match = getZqMatch(matchId);
        if (match == null || followedZqMap.get(match.matchId) != null) return;
        followedZqMatches.add(match);
        followedZqMap.put(match.matchId, match);
        Collections.sort(followedZqMatches);
        // Propagate league to followed leagues if not already there
        League followedLg = followedLeagues.getLeague(match.leagueId);
        League lg = leagues.getLeague(match.leagueId);
        if (followedLg == null && lg != null) {
            followedLeagues.addLeague(lg);
        }
        CommonUtils.addToList(context, matchId, "ShareKey_Follow_Zq");
        if (!match.isOver() && !ScoreApplication.pendingKeys.contains(matchId)) {
            CommonUtils.addToList(context, matchId, "Key_NeedPush_Tag");
        }
    }

    /** Mark a Zq result match as followed. */
    public void followZqResult(Context context, String matchId, LeagueManager leagues, LeagueManager followedLeagues) {
        // Same steps as followZq, but the match is looked up only in the result map, so ids from
        // the live list return without change.
        Zq_Match match = getZqResultMatch(matchId);
        if (match == null || followedZqMap.get(match.matchId) != null) return;
        followedZqMatches.add(match);
        followedZqMap.put(match.matchId, match);
        Collections.sort(followedZqMatches);
        League followedLg = followedLeagues.getLeague(match.leagueId);
        League lg = leagues.getLeague(match.leagueId);
        if (followedLg == null && lg != null) {
            followedLeagues.addLeague(lg);
        }
        CommonUtils.addToList(context, matchId, "ShareKey_Follow_Zq");
        if (!match.isOver() && !ScoreApplication.pendingKeys.contains(matchId)) {
            CommonUtils.addToList(context, matchId, "Key_NeedPush_Tag");
        }
    }

    /** Mark a basketball result match as followed and add to followed list. */
    public void followLq(Context context, String matchId, LeagueManager leagues, LeagueManager followedLeagues) {
        // Looks up the match only in lqResultMap, so an id that is only in the live basketball
        // list returns without change. A push tag is added only while isFinished() is false and
        // the id is not in pendingKeys.
        Lq_Match match = getLqResultMatch(matchId);
        if (match == null || followedLqMap.get(match.matchId) != null) return;
        followedLqMatches.add(match);
        followedLqMap.put(match.matchId, match);
        Collections.sort(followedLqMatches);
        // Propagate league to followed leagues if not already there
        League followedLg = followedLeagues.getLeague(match.leagueId);
        League lg = leagues.getLeague(match.leagueId);
        if (followedLg == null && lg != null) {
            followedLeagues.addLeague(lg);
        }
        CommonUtils.addToList(context, matchId, "ShareKey_Follow_Lq");
        if (!match.isFinished() && !ScoreApplication.pendingKeys.contains(matchId)) {
            CommonUtils.addToList(context, matchId, "Key_NeedPush_Tag");
        }
    }

    /** Follow a basketball match directly from a Lq_Match object. */
    public void followLqMatch(Context context, Lq_Match matchInfo, LeagueManager leagues, LeagueManager followedLeagues) {
        // Takes the match object directly and does not check for duplicates: following the same
        // match twice gives two list entries and one map entry.
        followedLqMatches.add(matchInfo);
        followedLqMap.put(matchInfo.matchId, matchInfo);
        Collections.sort(followedLqMatches);
        // Propagate league to followed leagues if not already there
        League followedLg = followedLeagues.getLeague(matchInfo.leagueId);
        League lg = leagues.getLeague(matchInfo.leagueId);
        if (followedLg == null && lg != null) {
            followedLeagues.addLeague(lg);
        }
        CommonUtils.addToList(context, matchInfo.matchId, "ShareKey_Follow_Lq");
        if (!matchInfo.isFinished() && !ScoreApplication.pendingKeys.contains(matchInfo.matchId)) {
            CommonUtils.addToList(context, matchInfo.matchId, "Key_NeedPush_Tag");
        }
    }

    /** Mark a Wq match as followed and add to followed list. */
    public void followWq(Context context, MatchInfo2 match, LeagueManager leagues, LeagueManager followedLeagues) {
        // Does not check for duplicates, does not sort, and adds no push tag. The league is looked
        // up by getFlag(), the leagueId + gender key.
        followedWqMatches.add(match);
        followedWqMap.put(match.getMatchId(), match);
        // Propagate league to followed leagues if not already there
        League followedLg = followedLeagues.getLeague(match.getFlag());
        League lg = leagues.getLeague(match.getFlag());
        if (followedLg == null && lg != null) {
            followedLeagues.addLeague(lg);
        }
        CommonUtils.addToList(context, match.getMatchId(), "ShareKey_Follow_Wq");
    }

    // ══════════════════════════════════════════════════════════════════════
    // Apply Match Events
    // ══════════════════════════════════════════════════════════════════════

    /** Apply an event to a match and all its copies across lists/maps. */
    public void applyEvent(String[] values, MatchEvent event) {
        // Dispatches on ScoreApplication.clientType. Each map is queried separately, so an
        // instance shared between two maps, as after followZq, receives the same event once per
        // map. A null event does nothing for Zq and Lq.
        if (ScoreApplication.clientType == 1) {
            if (event != null) {
                Zq_Match match = getZqMatch(event.matchId);
                if (match != null) match.updateFrom(event);
                Zq_Match followedMatch = getFollowedZqMatch(event.matchId);
                if (followedMatch != null) followedMatch.updateFrom(event);
                Zq_Match resultMatch = getZqResultMatch(event.matchId);
                if (resultMatch != null) resultMatch.updateFrom(event);
            }
        } else if (ScoreApplication.clientType == 2) {
            if (event != null) {
                Lq_Match match = getLqMatch(event.matchId);
                if (match != null) match.applyEvent(event);
                Lq_Match followedMatch = getFollowedLqMatch(event.matchId);
                if (followedMatch != null) followedMatch.applyEvent(event);
                Lq_Match resultMatch = getLqResultMatch(event.matchId);
                if (resultMatch != null) resultMatch.applyEvent(event);
            }
        } else if (ScoreApplication.clientType == 3) {
            // Wq: the update comes as a raw string array (values[0] = matchId)
            MatchInfo2 match = getWqMatch(values[0]);
            if (match != null) applyWqUpdate(values, match);
            MatchInfo2 followedMatch = getFollowedWqMatch(values[0]);
            if (followedMatch != null) applyWqUpdate(values, followedMatch);
        }
    }

    /**
     * For each of the 24 score fields, a non-empty incoming value that differs from the current
     * one is set and the matching flag bit is recorded with addFlag. For example, values[2] = "6"
     * against a current first home set of "5" sets it to "6" and adds flag h1, while "" leaves the
     * field alone. A status change sets no flag. Any exception, such as a short array, ends the
     * update early and returns 0; changes made before that point stay.
     */
    private int applyWqUpdate(String[] values, MatchInfo2 match) {
        try {
            if (!values[1].equals("") && match.getStatus() != CommonUtils.parseIntSafe(values[1])) {
                match.setStatus(CommonUtils.parseIntSafe(values[1]));
            }
            if (!values[2].equals("") && !match.getHomeSet1().equals(values[2])) {
                match.setHomeSet1(values[2]);
                match.addFlag(MatchInfo2.MatchFlag.h1.getValue());
            }
            if (!values[3].equals("") && !match.getHomeSet2().equals(values[3])) {
                match.setHomeSet2(values[3]);
                match.addFlag(MatchInfo2.MatchFlag.h2.getValue());
            }
            if (!values[4].equals("") && !match.getHomeSet3().equals(values[4])) {
                match.setHomeSet3(values[4]);
                match.addFlag(MatchInfo2.MatchFlag.h3.getValue());
            }
            if (!values[5].equals("") && !match.getHomeSet4().equals(values[5])) {
                match.setHomeSet4(values[5]);
                match.addFlag(MatchInfo2.MatchFlag.h4.getValue());
            }
            if (!values[6].equals("") && !match.getHomeSet5().equals(values[6])) {
                match.setHomeSet5(values[6]);
                match.addFlag(MatchInfo2.MatchFlag.h5.getValue());
            }
            if (!values[7].equals("") && !match.getHomeTiebreak1().equals(values[7])) {
                match.setHomeTiebreak1(values[7]);
                match.addFlag(MatchInfo2.MatchFlag.h12.getValue());
            }
            if (!values[8].equals("") && !match.getHomeTiebreak2().equals(values[8])) {
                match.setHomeTiebreak2(values[8]);
                match.addFlag(MatchInfo2.MatchFlag.h22.getValue());
            }
            if (!values[9].equals("") && !match.getHomeTiebreak3().equals(values[9])) {
                match.setHomeTiebreak3(values[9]);
                match.addFlag(MatchInfo2.MatchFlag.h32.getValue());
            }
            if (!values[10].equals("") && !match.getHomeTiebreak4().equals(values[10])) {
                match.setHomeTiebreak4(values[10]);
                match.addFlag(MatchInfo2.MatchFlag.h42.getValue());
            }
            if (!values[11].equals("") && !match.getHomeTiebreak5().equals(values[11])) {
                match.setHomeTiebreak5(values[11]);
                match.addFlag(MatchInfo2.MatchFlag.h52.getValue());
            }
            if (!values[12].equals("") && !match.getHomePoint().equals(values[12])) {
                match.setHomePoint(values[12]);
                match.addFlag(MatchInfo2.MatchFlag.h6.getValue());
            }
            if (!values[13].equals("") && !match.getHomeScore().equals(values[13])) {
                match.setHomeScore(values[13]);
                match.addFlag(MatchInfo2.MatchFlag.h.getValue());
            }
            if (!values[14].equals("") && !match.getGuestSet1().equals(values[14])) {
                match.setGuestSet1(values[14]);
                match.addFlag(MatchInfo2.MatchFlag.g1.getValue());
            }
            if (!values[15].equals("") && !match.getGuestSet2().equals(values[15])) {
                match.setGuestSet2(values[15]);
                match.addFlag(MatchInfo2.MatchFlag.g2.getValue());
            }
            if (!values[16].equals("") && !match.getGuestSet3().equals(values[16])) {
                match.setGuestSet3(values[16]);
                match.addFlag(MatchInfo2.MatchFlag.g3.getValue());
            }
            if (!values[17].equals("") && !match.getGuestSet4().equals(values[17])) {
                match.setGuestSet4(values[17]);
                match.addFlag(MatchInfo2.MatchFlag.g4.getValue());
            }
            if (!values[18].equals("") && !match.getGuestSet5().equals(values[18])) {
                match.setGuestSet5(values[18]);
                match.addFlag(MatchInfo2.MatchFlag.g5.getValue());
            }
            if (!values[19].equals("") && !match.getGuestTiebreak1().equals(values[19])) {
                match.setGuestTiebreak1(values[19]);
                match.addFlag(MatchInfo2.MatchFlag.g12.getValue());
            }
            if (!values[20].equals("") && !match.getGuestTiebreak2().equals(values[20])) {
                match.setGuestTiebreak2(values[20]);
                match.addFlag(MatchInfo2.MatchFlag.g22.getValue());
            }
            if (!values[21].equals("") && !match.getGuestTiebreak3().equals(values[21])) {
                match.setGuestTiebreak3(values[21]);
                match.addFlag(MatchInfo2.MatchFlag.g32.getValue());
            }
            if (!values[22].equals("") && !match.getGuestTiebreak4().equals(values[22])) {
                match.setGuestTiebreak4(values[22]);
                match.addFlag(MatchInfo2.MatchFlag.g42.getValue());
            }
            if (!values[23].equals("") && !match.getGuestTiebreak5().equals(values[23])) {
                match.setGuestTiebreak5(values[23]);
                match.addFlag(MatchInfo2.MatchFlag.g52.getValue());
            }
            if (!values[24].equals("") && !match.getGuestPoint().equals(values[24])) {
                match.setGuestPoint(values[24]);
                match.addFlag(MatchInfo2.MatchFlag.g6.getValue());
            }
            if (!values[25].equals("") && !match.getAwayScore().equals(values[25])) {
                match.setAwayScore(values[25]);
                match.addFlag(MatchInfo2.MatchFlag.g.getValue());
            }
            // Live info is not compared with the current value; it is overwritten whenever the
            // incoming value is non-empty.
            if (!values[26].equals("")) {
                match.setLiveInfo(values[26]);
            }
            // applyEvent ignores this return value, so callers see the changes only through the
            // flags kept on the match.
            return match.getFlags();
        } catch (Exception e) {
            return 0;
        }
    }

    // ── Followed Lists ────────────────────────────────────────────────

    /** Add a Zq match to the followed list and map. */
    public void addZqMatch(Zq_Match match) {
        // Adds to the followed pair without checking for duplicates and without storing the id,
        // unlike followZq.
        followedZqMatches.add(match);
        followedZqMap.put(match.matchId, match);
    }

    /** Add a basketball match to the followed list and map. */
    public void addLqMatch(Lq_Match match) {
        followedLqMatches.add(match);
        followedLqMap.put(match.matchId, match);
    }

    /** Clear followed Zq matches. */
    public void clearFollowedZq() {
        // Clears only memory; the stored follow keys stay, so the next follow-mode load can refill
        // the list.
        followedZqMatches.clear();
        followedZqMap.clear();
    }

    /** Clear followed basketball matches. */
    public void clearFollowedLq() {
        followedLqMatches.clear();
        followedLqMap.clear();
    }

    // ══════════════════════════════════════════════════════════════════════
    // Key-Value Store
    // ══════════════════════════════════════════════════════════════════════

    public List<StringPair> getKeyValues() { return keyValues; }

    /** Parse pairs separated by ! with key and value separated by ^. */
    public void parseKeyValues(String input) {
        // Input must not be null. Items with fewer than two parts are skipped and extra parts are
        // ignored: "a^1!b^2^x!c" gives two pairs.
        keyValues.clear();
        String[] items = input.split("\\!", -1); // split by !
        for (int i = 0; i < items.length; i++) {
            String[] pair = items[i].split("\\^", -1); // split by ^
            if (pair.length >= 2) {
                keyValues.add(new StringPair(pair[0], pair[1]));
            }
        }
    }

    /** Apply contest markers from the first section to the matched matches' pankou text. */
    public void applyContestMarks(String data, ViewEnums.ContestType source) {
        // Requires at least eight $$ sections, though only the first is read. Within it, each item
        // needs six fields: the id in field 0, the new value in field 3 and the flag in field 5.
        String[] sections = data.split("\\$\\$", -1); // split by $$
        if (sections.length < 8) return;

        String[] items = sections[0].split("\\!", -1); // split by !

        for (int i = 0; i < items.length; i++) {
            String[] fields = items[i].split("\\^", -1); // split by ^
            if (fields.length < 6) continue;
            Zq_Match match = null;
            // The contest type selects the source: one type looks in the result map and the other
            // in the live map. Any other type leaves match null, so the item is skipped.
            if (source == ViewEnums.ContestType.滚盘王) {
                match = zqResultMap.get(fields[0]);
            } else if (source == ViewEnums.ContestType.有奖比赛) {
                match = zqMatchMap.get(fields[0]);
            }
            if (match != null) {
                // This overwrites homeTeamId (the pankou), the value the pankou filters compare
                // against. A match set to "封" drops out of the pankou-filtered views unless that
                // value is selected. The cached display text is dropped with it.
                if (fields[5].equals("1")) {
                    match.homeTeamId = "封";
                } else {
                    match.homeTeamId = fields[3];
                }
                match.homeTeamDisplay = null;
            }
        }
    }

    // ══════════════════════════════════════════════════════════════════════
    // Rebuild Filtered Views
    // ══════════════════════════════════════════════════════════════════════

    /** Rebuild sortedZqMatches based on current statusFilter and selection. */
    public void refreshSortedZqMatches() {
        // An empty pankou set turns its test off here. When a set is not empty, homeTeamId must be
        // in the Zq set and extraInfo in the Lq set.
        sortedZqMatches.clear();
        switch (statusFilter) {
            case FOLLOWED:
                Collections.sort(followedZqMatches);
                sortedZqMatches.addAll(followedZqMatches);
                break;
            default:
                for (Zq_Match match : zqMatches) {
                    if (statusFilter != MatchStatusFilter.ALL
                            && Zq_Match.getMatchStatus(match.status) != statusFilter) {
                        continue;
                    }
                    if (!selectedLeagueIds.contains(match.leagueId)
                            || (selectedZqPankouIds.size() > 0 && !selectedZqPankouIds.contains(match.homeTeamId))
                            || (selectedLqPankouIds.size() > 0 && !selectedLqPankouIds.contains(match.extraInfo))) continue;
                    sortedZqMatches.add(match);
                }
                break;
        }
        // Sorts both branches, so the followed branch is sorted twice, once in followedZqMatches
        // and again in the copy.
        Collections.sort(sortedZqMatches);
    }

    /** Rebuild sortedLqMatches based on current statusFilter and selection. */
    public void refreshSortedLqMatches() {
        // Copies the followed list rather than returning it, so sortedLqMatches can be changed
        // without affecting followedLqMatches.
        sortedLqMatches.clear();
        switch (statusFilter) {
            case FOLLOWED:
                Collections.sort(followedLqMatches);
                sortedLqMatches.addAll(followedLqMatches);
                break;
            default:
                for (Lq_Match match : lqMatches) {
                    if (statusFilter != MatchStatusFilter.ALL
                            && match.getStatusFilter() != statusFilter) {
                        continue;
                    }
                    if (!selectedLeagueIds.contains(match.leagueId)) continue;
                    sortedLqMatches.add(match);
                }
                break;
        }
        Collections.sort(sortedLqMatches);
    }

    /** Rebuild sortedWqMatches based on current statusFilter and selection. */
    public void refreshSortedWqMatches() {
        // Unlike the other refresh methods, this one never sorts; Wq views keep load or follow
        // order.
        sortedWqMatches.clear();
        switch (statusFilter) {
            case FOLLOWED:
                sortedWqMatches.addAll(followedWqMatches);
                break;
            default:
                for (MatchInfo2 match : wqMatches) {
                    if (statusFilter != MatchStatusFilter.ALL
                            && match.getStatusType() != statusFilter) {
                        continue;
                    }
                    if (!selectedLeagueIds.contains(match.getFlag())) continue;
                    sortedWqMatches.add(match);
                }
                break;
        }
    }

    /** Rebuild leagueZqMatches — filters by status and league only. */
    public void refreshLeagueZqMatches() {
        // Applies only the status and league tests, so pankou selections never hide matches here.
        leagueZqMatches.clear();
        for (Zq_Match match : zqMatches) {
            if (statusFilter != MatchStatusFilter.ALL
                    && Zq_Match.getMatchStatus(match.status) != statusFilter) {
                continue;
            }
            if (!selectedLeagueIds.contains(match.leagueId)) continue;
            leagueZqMatches.add(match);
        }
        Collections.sort(leagueZqMatches);
    }

    // ══════════════════════════════════════════════════════════════
    // Protobuf conversion methods
    // ══════════════════════════════════════════════════════════════

    /** Load Zq matches from a protobuf FilterState. */
    public void loadZqFromMessage(FilterState filterState, LeagueManager leagues) {
        // Clears the Zq lists and both pankou tables but does not tally pankou values again, so
        // after this load the pankou tables stay empty and fillSelected* selects nothing.
        zqPankouTypes.clear();
        lqPankouTypes.clear();
        zqMatches.clear();
        zqPankouTypeMap.clear();
        lqPankouTypeMap.clear();
        zqMatchMap.clear();

        CompanyMap mps = filterState.getCompanyMap();
        List<MatchEntry> entryList = filterState.getEntries();

        for (int i = 0; i < entryList.size(); i++) {
            MatchEntry entry = entryList.get(i);
            // Team names come from the company map's team table, keyed by the entry's team ids.
            // Logos, odds and flags get empty or false defaults.
            Zq_Match match = new Zq_Match(
                    String.valueOf(entry.getMatchId()),
                    String.valueOf(entry.getLeagueInfo().getLeagueID()),
                    entry.getStatus(),
                    entry.getStartTime(),
                    entry.getTimeText(),
                    CommonUtils.getProtoTextByMode(mps.getTeamMap().get(entry.getHomeTeamId())),
                    CommonUtils.getProtoTextByMode(mps.getTeamMap().get(entry.getAwayTeamId())),
                    String.valueOf(entry.getHomeScore()),
                    String.valueOf(entry.getAwayScore()),
                    String.valueOf(entry.getHomeHalfScore()),
                    String.valueOf(entry.getAwayHalfScore()),
                    String.valueOf(entry.getHomeRedCards()),
                    String.valueOf(entry.getAwayRedCards()),
                    String.valueOf(entry.getHomeYellowCards()),
                    String.valueOf(entry.getAwayYellowCards()),
                    entry.getWeather(), "", "", entry.getReferee().equals("1"),
                    entry.getExtraInfo().toStringUtf8(),
                    entry.getNote().toStringUtf8(),
                    entry.getSource().toStringUtf8(),
                    "", false, false, false,
                    "", "", "0", "", ""
            );

            // Set league names
            League league = leagues.getLeague(String.valueOf(entry.getLeagueInfo().getLeagueID()));
            if (league != null) {
                match.leagueName = league.name;
                match.leagueCountry = league.group;
                league.markUsed();
            }

            zqMatches.add(match);
            zqMatchMap.put(String.valueOf(entry.getMatchId()), match);
        }
    }

    /** Load Zq matches from a protobuf MatchDateData. */
    public void loadZqFromResponse(MatchDateData resp) {
        // Replaces only the Zq match pair; the pankou tables and league cache keep what they held.
        CompanyMap mps = resp.getCompanyMap();
        List<MatchDateScheduleList> recordList = resp.getMatchRecords();

        zqMatches.clear();
        zqMatchMap.clear();

        for (int i = 0; i < recordList.size(); i++) {
            MatchDateScheduleList info = recordList.get(i);
            String homeName = CommonUtils.getProtoTextByMode(mps.getTeamMap().get(info.getHomeTeamID()));
            String guestName = CommonUtils.getProtoTextByMode(mps.getTeamMap().get(info.getAwayTeamID()));
            // The event summary uses each team name twice, following the same argument pattern as
            // the text loader's field-21 summary.
            String eventSummary = CommonUtils.buildEventSummary(
                    info.getExplain(),
                    homeName, homeName, guestName, guestName);
            Zq_Match match = new Zq_Match(
                    String.valueOf(info.getScheduleID()),
                    String.valueOf(info.getLeagueID()),
                    info.getMatchState(),
                    info.getMatchTime(),
                    info.getMatchTime(),
                    homeName, guestName,
                    String.valueOf(info.getHomeScore()),
                    String.valueOf(info.getAwayScore()),
                    String.valueOf(info.getHomeHalfScore()),
                    String.valueOf(info.getAwayHalfScore()),
                    String.valueOf(info.getHomeRed()),
                    String.valueOf(info.getAwayRed()),
                    String.valueOf(info.getHomeYellow()),
                    String.valueOf(info.getAwayYellow()),
                    "", "", "", false, "", "", eventSummary,
                    "", false, info.isTV(), false,
                    "", "", "", "", ""
            );
            // The league name comes from the message's own league table, not from a LeagueManager,
            // so markUsed is not called on any league here.
            match.leagueName = CommonUtils.getProtoText(mps.getSclassMap().get(info.getLeagueID()));
            zqMatches.add(match);
            zqMatchMap.put(match.matchId, match);
        }
    }
}
