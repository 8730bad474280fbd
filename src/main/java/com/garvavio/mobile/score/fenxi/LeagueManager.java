/*
 * Builds an ordered list of League objects plus a lookup map, filled from one of several sources.
 * The sources are football or basketball match lists, caret-delimited server strings whose layout
 * depends on page and data type, a bang-separated string, and structured league lists whose names
 * come from an id-to-text map. Most loaders clear both collections before filling them, so the
 * latest load replaces the last one. The list keeps display order while the map answers lookups.
 * The pruning methods then remove from both together, and the getters filter the list by follow
 * flag, type or group.
 */
package com.garvavio.mobile.score.fenxi;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.analysislanguage.AnalysisLanguageShort;
import com.garvavio.mobile.score.analysislanguage.CompanyMap;
import com.garvavio.mobile.score.analysislanguage.FilterState;
import com.garvavio.mobile.score.analysislanguage.MatchDateData;
import com.garvavio.mobile.score.analysislanguage.LeagueGroup;
import com.garvavio.mobile.score.analysislanguage.MatchDateLeagueList;
import com.garvavio.mobile.score.analysislanguage.MatchEntry;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ResourceUtils;
import com.garvavio.mobile.score.constants.LevelType;
import com.garvavio.mobile.score.constants.OddsType;
import com.garvavio.mobile.score.constants.ViewEnums.PageType;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.OupeiOdds;
import com.garvavio.mobile.score.model.OverUnderOdds;
import com.garvavio.mobile.score.model.YapeiOdds;
import com.garvavio.mobile.score.model.Zq_Match;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联赛管理器
 * 负责加载、过滤和管理联赛数据
 */
public class LeagueManager {
    /**
     * 联赛列表
     */
    List<League> leagues = new ArrayList<>();

    /**
     * 联赛名称列表
     */
    List<String> names = new ArrayList<>();

    /**
     * 按ID索引的联赛
     */
    Map<String, League> leagueById = new HashMap<>();

    /**
     * Set only through setRange and returned as a pair by getRange; nothing in this class reads
     * their contents.
     */
    String rangeStart = "";
    String rangeEnd = "";

    /**
     * @param kind 玩法代码 (0 表示无)
     * @return 玩法名称
     */
    public static String kindName(int kind) {
        // Codes 1, 2 and 3 map to localized strings looked up through the application context. A
        // code of 0 gives the empty string, and any other code falls through to its decimal text,
        // so 7 becomes "7".
        return kind == 0 ? "": kind==1?ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.dpKindCGS): kind==2?ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.dpKindJHS): kind==3?ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.dpKindJQS): kind +"";
    }
    /**
     * @return 玩法代码
     */
    public static int kindCode(String name) {
        // This is the inverse of kindName for codes 1 to 3, compared against the current locale's
        // strings. Any other text, including the empty string that kindName returns for 0, gives
        // 0. The name must be non-null, since equals is called on it.
        return name.equals(ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.dpKindCGS))?1: name.equals(ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.dpKindJHS))?2: name.equals(ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.dpKindJQS))?3:0;
    }

    /**
     * 从完整足球比赛列表加载联赛
     * @param matches 足球比赛列表
     */
    public void loadZqMatches(List<Zq_Match> matches) {
        // Clearing happens before the empty check, so a null or empty list leaves the manager with
        // no leagues rather than the previous ones.
        leagues.clear();
        leagueById.clear();

        if (matches == null || matches.size() == 0) {
            return;
        }

        for (int i = 0; i < matches.size(); i++) {
            Zq_Match match = matches.get(i);
            // Leagues are keyed by leagueId. The first match seen for a key sets name and round,
            // and later matches only raise the count. List order follows first appearance.
            League league = leagueById.get(match.leagueId);

            if (league != null) {
                // For example, matches with league ids A, B, A produce the list [A, B], and A is
                // marked twice.
                league.markUsed();
            } else {
                league = new League();
                league.setId(match.leagueId);
                league.setName(match.leagueName);
                league.setRound(match.seasonName);
                league.markUsed();
                leagues.add(league);
                leagueById.put(match.leagueId, league);
            }
        }
    }

    /**
     * 从完整篮球比赛列表加载联赛
     * @param matches 篮球比赛列表
     */
    public void loadLqMatches(List<Lq_Match> matches) {
        // This mirrors loadZqMatches for basketball: clearing comes before the empty check, and
        // leagues are listed in order of first appearance.
        leagues.clear();
        leagueById.clear();

        if (matches == null || matches.size() == 0) {
            return;
        }

        for (int i = 0; i < matches.size(); i++) {
            Lq_Match match = matches.get(i);
            // Keyed by leagueId. The first match for a key fixes name and round.
            League league = leagueById.get(match.leagueId);

            if (league != null) {
                league.markUsed();
            } else {
                league = new League();
                league.setId(match.leagueId);
                league.setName(match.leagueName);
                league.setRound(match.seasonName);
                league.markUsed();
                leagues.add(league);
                leagueById.put(match.leagueId, league);
            }
        }
    }

    /**
     * 从服务器响应数组加载联赛
     * @param dataType 数据类型
     * @param rawLeagues 原始联赛数据
     * @param pageType 页面
     * @param oddsSort 是否只保留第二个字段为 "1" 的联赛
     */
    public void loadLeaguesByType(int dataType, String[] rawLeagues, PageType pageType, boolean oddsSort) {
        // Unlike the match loaders, this method returns before clearing, so null or empty input
        // keeps the current leagues.
        if (rawLeagues == null || rawLeagues.length == 0) {
            return;
        }

        leagues.clear();
        leagueById.clear();

        for (int i = 0; i < rawLeagues.length; i++) {
            // Empty entries are skipped; a null element would throw when equals is called on it.
            if (rawLeagues[i].equals("")) {
                continue;
            }

            // The limit of -1 keeps trailing empty fields, so "a^b^" yields three fields and the
            // length checks below count them.
            String[] fields = rawLeagues[i].split("\\^", -1);
            League league = null;

            // Each page type reads its own field layout and minimum field count. Lines with too
            // few fields are skipped instead of failing on a missing index.
            if (pageType == PageType.滚球) {
                if (fields.length < 5) {
                    continue;
                }
                league = new League(fields[0], fields[1], fields[2], fields[3], fields[4], 0);
            } else if (pageType == PageType.资料库) {
                if (fields.length < 6) {
                    continue;
                }
                // Here fields 1, 2 and 3 are passed in a different order from the string. Field 4
                // is parsed as an int, and field 5 is split on commas, so "3,5" becomes ["3",
                // "5"].
                league = new League(fields[0], fields[2], fields[3], fields[1],CommonUtils.parseIntSafe(fields[4]),Arrays.asList(fields[5].split(",")));
            } else if (pageType == PageType.首页比分) {
                // On this page a dataType other than 1, 2 or 3 leaves league null, so the entry is
                // dropped.
                if (dataType == 1) {
                    if (fields.length < 3) {
                        continue;
                    }
                    // The first two fields are swapped relative to their order in the string.
                    league = new League(fields[1], fields[0], fields[2]);
                } else if (dataType == 2) {
                    if (fields.length < 2) {
                        continue;
                    }
                    // When oddsSort is set, only entries whose second field is exactly "1"
                    // survive: "X^1" is kept and "X^0" is dropped.
                    if (oddsSort && !fields[1].equals("1")) {
                        continue;
                    }
                    league = new League(fields[1], fields[0], "0");
                } else if (dataType == 3) {
                    if (fields.length < 4) {
                        continue;
                    }
                    league = new League(fields[0], fields[1], fields[2], fields[3]);
                }
            } else if (pageType == PageType.赛果) {
                // The results page handles only dataType 3; any other value produces no league.
                if (dataType == 3) {
                    if (fields.length < 3) {
                        continue;
                    }
                    // The Cantonese setting decides whether fields[1] goes in the second or the
                    // third constructor slot; the other slot gets an empty string.
                    if (ClientSettings.isCantonese()) {
                        league = new League(fields[0], "", fields[1], fields[2]);
                    } else {
                        league = new League(fields[0], fields[1], "", fields[2]);
                    }
                }
                } else if (pageType == PageType.即时指数) {
                if (dataType == 1) {
                    if (fields.length < 3) {
                        continue;
                    }
                    league = new League(fields[0], fields[1], fields[2]);
                } else if (dataType == 3) {
                    if (fields.length < 4) {
                        continue;
                    }
                    league = new League(fields[0], fields[1], fields[2], fields[3]);
                } else {
                    if (fields.length < 2) {
                        continue;
                    }
                    league = new League(fields[1], fields[0], "0");
                }
            }

            // Page types not handled above leave league null, so such input ends with an empty
            // manager because both collections were already cleared. Entries here are keyed by
            // league.id.
            if (league != null) {
                leagues.add(league);
                leagueById.put(league.id, league);
            }
        }
    }

    /**
     * 移除计数为0的联赛
     */
    public void removeEmptyLeagues() {
        // The loop runs backward so that removing by index never shifts an element still waiting
        // to be visited. The map entry is removed by id.
        for (int i = leagues.size() - 1; i >= 0; i--) {
            if (leagues.get(i).getCount() == 0) {
                leagueById.remove(leagues.get(i).id);
                leagues.remove(i);
            }
        }
    }

    /**
     * 加载联赛名称列表
     * @param rawLeagues 原始联赛数据
     */
    public void loadLeagueNames(String[] rawLeagues) {
        if (rawLeagues == null || rawLeagues.length == 0) {
            return;
        }

        // Empty input returns early without clearing; any non-empty input replaces the current
        // leagues, keyed by getKey().
        leagues.clear();
        leagueById.clear();

        for (int i = 0; i < rawLeagues.length; i++) {
            if (rawLeagues[i].equals("")) {
                continue;
            }

            String[] fields = rawLeagues[i].split("\\^", -1);
            if (fields.length >= 2) {
                // The second field is passed first, reversing the string's order.
                League league = new League(fields[1], fields[0]);
                leagues.add(league);
                leagueById.put(league.getKey(), league);
            }
        }
    }

    /**
     * 加载联赛名称列表 (带过滤)
     * @param rawLeagues 原始联赛数据
     * @param filterFollowed 是否过滤关注
     */
    public void loadLeagueNamesFiltered(String[] rawLeagues, boolean filterFollowed) {
        if (rawLeagues == null || rawLeagues.length == 0) {
            return;
        }

        leagues.clear();
        leagueById.clear();

        for (int i = 0; i < rawLeagues.length; i++) {
            if (rawLeagues[i].equals("")) {
                continue;
            }

            String[] fields = rawLeagues[i].split("\\^", -1);
            // At least four fields are needed. Field 2 is the follow flag, where the integer 1
            // means followed, and field 3 is the sort order.
            if (fields.length < 4) {
                continue;
            }

            boolean followed = CommonUtils.parseIntSafe(fields[2]) == 1;
            if (filterFollowed && !followed) {
                continue;
            }

            int sortOrder = CommonUtils.parseIntSafe(fields[3]);
            // The raw array index i is passed along and still counts skipped entries, so positions
            // can have gaps: the input ["", "a^b^1^2"] gives index 1.
            League league = new League(fields[1], fields[0], followed, sortOrder, i);
            leagues.add(league);
            leagueById.put(league.getKey(), league);
        }
    }

    /**
     * 保留有对应赔率的联赛
     * @param store 比赛存储
     * @param oddsType 赔率类型
     */
    public void retainLeaguesWithMatches(MatchStore2 store, OddsType oddsType) {
        // The scan runs backward so removals are index-safe. A league with a count of 0 is dropped
        // without looking at odds. Otherwise it stays only if some odds item of the chosen type
        // has a footer equal to its key. For any other odds type hasOdds stays false, so every
        // league is removed. Cost grows with leagues times odds items.
        for (int i = leagues.size() - 1; i >= 0; i--) {
            League league = leagues.get(i);

            if (league.getCount() == 0) {
                leagues.remove(i);
                leagueById.remove(league.getKey());
                continue;
            }

            boolean hasOdds = false;

            if (oddsType == OddsType.YAPEI) {
                List<YapeiOdds> yapeis = store.getYapeiOdds();
                for (int j = 0; j < yapeis.size(); j++) {
                    // A footer that matches the league key marks that league as having odds, and
                    // the scan stops at the first hit.
                    if (yapeis.get(j).getFooter().equals(league.getKey())) {
                        hasOdds = true;
                        break;
                    }
                }
            } else if (oddsType == OddsType.OUPEI) {
                List<OupeiOdds> oupeis = store.getOupeiOdds();
                for (int j = 0; j < oupeis.size(); j++) {
                    if (oupeis.get(j).getFooter().equals(league.getKey())) {
                        hasOdds = true;
                        break;
                    }
                }
            } else if (oddsType == OddsType.DAXIAO) {
                List<OverUnderOdds> daxiaos = store.getDaxiaoOdds();
                for (int j = 0; j < daxiaos.size(); j++) {
                    if (daxiaos.get(j).getFooter().equals(league.getKey())) {
                        hasOdds = true;
                        break;
                    }
                }
            }

            if (!hasOdds) {
                leagues.remove(i);
                leagueById.remove(league.getKey());
            }
        }
    }

    /**
     * 清空所有联赛
     */
    public void clearLeagues() {
        leagues.clear();
        leagueById.clear();
    }

    /**
     * 添加联赛
     * @param league 联赛
     */
    public void addLeague(League league) {
        // A league whose key is already present is ignored, so the first one added wins and the
        // list never holds two leagues with the same key.
        if (!leagueById.containsKey(league.getKey())) {
            leagues.add(league);
            leagueById.put(league.getKey(), league);
        }
    }

    // ===== Getters and Setters =====

    public List<String> getNames() {
        return names;
    }

    /**
     * The list passed in is stored as is, so later changes by the caller show up here.
     */
    public void setNames(List<String> names) {
        this.names = names;
    }

    public League getLeague(String leagueId) {
        return leagueById.get(leagueId);
    }

    /**
     * The lookup is by id only; the name argument does not affect the result.
     */
    public League findLeague(String leagueId, String name) {
        return leagueById.get(leagueId);
    }

    public List<League> getLeagues() {
        // Returns the live list, so changes made by a caller change the manager's state.
        return leagues;
    }

    public void setLeagues(List<League> leagues) {
        // Only the list is replaced; the id map still holds its earlier entries until a loader or
        // clearLeagues runs.
        this.leagues = leagues;
    }

    /**
     * Builds a new list, in current order, of the leagues whose followed flag is set.
     */
    public List<League> getFollowedLeagues() {
        List<League> result = new ArrayList<>();
        for (League league : leagues) {
            if (league.followed) {
                result.add(league);
            }
        }
        return result;
    }

    public List<League> getZucaiLeagues() {
        List<League> result = new ArrayList<>();
        for (League l : leagues) {
            // A league matches when its type equals the numeric value of that LevelType; the same
            // test appears in the next two getters.
            if (l.type == LevelType.ZUCAI.getValue())
                result.add(l);
        }
        return result;
    }

    public List<League> getJingcaiLeagues() {
        List<League> result = new ArrayList<>();
        for (League l : leagues) {
            if (l.type == LevelType.JINGCAI.getValue())
                result.add(l);
        }
        return result;
    }

    public List<League> getDanchangeLeagues() {
        List<League> result = new ArrayList<>();
        for (League l : leagues) {
            if (l.type == LevelType.DANCHANGE.getValue())
                result.add(l);
        }
        return result;
    }

    public List<League> getLeaguesByGroup(String groupName) {
        List<League> result = new ArrayList<>();
        // Returns null when there are no leagues and a possibly empty list otherwise, so callers
        // must handle both. Each league's group must be non-null.
        if (leagues != null && leagues.size() != 0) {
            for (League league : leagues) {
                if (league.getGroup().equals(groupName)) {
                    result.add(league);
                }
            }
        } else {
            result = null;
        }
        return result;
    }

    public void setRange(String start, String end) {
        rangeStart = start;
        rangeEnd = end;
    }

    public String[] getRange() {
        // A new two-element array is built on each call, so writing to it does not change the
        // stored range.
        String[] range = {rangeStart, rangeEnd};
        return range;
    }

    public boolean hasLeagues() {
        // Also guards against a null list, which setLeagues allows.
        return leagues != null && leagues.size() > 0;
    }

    /**
     * 解析联赛数据
     * @param rawData 原始联赛数据
     */
    public void parseLeagues(String rawData) {
        // Null or empty input returns without clearing, keeping the previous leagues.
        if (rawData == null || rawData.equals("")) {
            return;
        }

        leagues.clear();
        leagueById.clear();

        // Items are separated by '!' and fields by '^'. Items with fewer than eight fields,
        // including an empty trailing item, are skipped. Each league is keyed by its first field.
        String[] items = rawData.split("\\!", -1);
        for (int i = 0; i < items.length; i++) {
            String[] fields = items[i].split("\\^", -1);
            if (fields.length < 8) {
                continue;
            }
            League league = new League(fields[0], fields[1], fields[2], fields[3], fields[4], fields[5], fields[6], fields[7]);
            leagueById.put(fields[0], league);
            leagues.add(league);
        }
    }

    /**
     * 加载比赛数不为0的联赛
     * @param leagueData 联赛数据
     */
    public void loadLeaguesFromData(MatchDateData leagueData) {
        // leagueData is used without a null check, and both collections are cleared even if its
        // list turns out to be empty.
        CompanyMap companyMap = leagueData.getCompanyMap();
        List<MatchDateLeagueList> fieldList = leagueData.getLeagueList();

        leagues.clear();
        leagueById.clear();

        for (int i = 0; i < fieldList.size(); i++) {
            MatchDateLeagueList fieldList1 = fieldList.get(i);
            // Entries with a count of zero are skipped, so only leagues that have matches are
            // listed.
            if(fieldList1.getCount() == 0){continue;}
            League league = new League(
                    String.valueOf(fieldList1.getLeagueID()),
                    CommonUtils.getProtoText(companyMap.getSclassMap().get(fieldList1.getLeagueID())),
                    fieldList1.getIsLevel1() ? "1" : "0",
                    fieldList1.getCount()
            );
            leagues.add(league);
            leagueById.put(String.valueOf(fieldList1.getLeagueID()), league);
        }
    }

    /**
     * 从筛选状态加载联赛
     * @param filterState 筛选状态
     */
    public void loadLeaguesFromSnapshot(FilterState filterState) {
        // Missing state or a missing name map returns without clearing, as does an empty entry
        // list below, so the previous leagues remain.
        if (filterState == null || filterState.getCompanyMap() == null) {
            return;
        }

        List<MatchEntry> entries = filterState.getEntries();
        if (entries.size() == 0) {
            return;
        }

        Map<Integer, AnalysisLanguageShort> companyMap = filterState.getCompanyMap().getSclassMap();

        leagues.clear();
        leagueById.clear();

        for (int i = 0; i < entries.size(); i++) {
            MatchEntry entry = entries.get(i);
            String leagueId = String.valueOf(entry.getLeagueInfo().getLeagueID());

            // Several entries can share a league. Only the first creates it, so the list follows
            // first appearance and holds no counts.
            if (!leagueById.containsKey(leagueId)) {
                String group = entry.getLeagueInfo().getIsLevel1() ? "1" : "0";
                // The id is turned into a string and then parsed back to an int to look up the
                // league's name in the map.
                String leagueName = CommonUtils.getProtoText(companyMap.get(CommonUtils.parseIntSafe(leagueId)));
                League league = new League(leagueId, leagueName, group);
                leagues.add(league);
                leagueById.put(league.id, league);
            }
        }
    }

    /**
     * 从联赛组加载指定类型的联赛
     * @param leagueGroup 联赛组
     * @param levelType 等级类型
     */
    public void loadLeaguesForType(LeagueGroup leagueGroup, LevelType levelType) {
        if (leagueGroup == null || leagueGroup.getCompanyMap() == null) {
            return;
        }

        // The general list is the default and is replaced only for the three lottery level types;
        // any other level type, or null, keeps it.
        List<MatchDateLeagueList> matchList = leagueGroup.getList();

        if (levelType == LevelType.JINGCAI) {
            matchList = leagueGroup.getJingcaiList();
        } else if (levelType == LevelType.DANCHANGE) {
            matchList = leagueGroup.getDanchangeList();
        } else if (levelType == LevelType.ZUCAI) {
            matchList = leagueGroup.getZucaiList();
        }

        Map<Integer, AnalysisLanguageShort> companyMap = leagueGroup.getCompanyMap().getSclassMap();

        leagues.clear();
        leagueById.clear();

        for (int i = 0; i < matchList.size(); i++) {
            MatchDateLeagueList match = matchList.get(i);
            String leagueId = String.valueOf(match.getLeagueID());

            // Duplicate league ids are skipped, so the first entry's group and count are kept for
            // each league.
            if (!leagueById.containsKey(leagueId)) {
                String group = match.getIsLevel1() ? "1" : "0";
                String leagueName = CommonUtils.getProtoText(companyMap.get(CommonUtils.parseIntSafe(leagueId)));
                League league = new League(leagueId, leagueName, group, match.getCount());
                leagues.add(league);
                leagueById.put(league.id, league);
            }
        }
    }
}
