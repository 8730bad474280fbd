/*
 * Keeps the client's football and basketball matches, odds and rankings in memory, parsed from
 * caret-separated server text, and filters them by the currently selected leagues. Each parse
 * method clears its lists and maps and then refills them. parseZqMatches must run before
 * parseOdds, because an odds row is kept only when its match id is already in zqMatchesById.
 * parseLqMatches fills lqMatchesById, which filterLqMatches relies on. The update methods then
 * change odds in place on records that were already parsed and flag which fields changed.
 * selectedLeagues is the one filter shared by getFilteredMatchGroups, filterOdds and
 * filterLqMatches.
 */
package com.garvavio.mobile.score.fenxi;

import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.DateUtil;
import com.garvavio.mobile.score.constants.LevelType;
import com.garvavio.mobile.score.constants.MatchCategory;
import com.garvavio.mobile.score.constants.OddsType;
import com.garvavio.mobile.score.model.CachedListItem;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.MatchInfo2;
import com.garvavio.mobile.score.model.OddsRecord;
import com.garvavio.mobile.score.model.OupeiOdds;
import com.garvavio.mobile.score.model.OverUnderOdds;
import com.garvavio.mobile.score.model.StatItem;
import com.garvavio.mobile.score.model.YapeiOdds;
import com.garvavio.mobile.score.model.Zq_Match;
import com.handmark.pulltorefresh.library.d_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MatchStore2 {
    private static String TAG = MatchStore2.class.getName();
    /**
     * All zqMatches 所有的足球列表
     */
    List<Zq_Match> zqMatches;
    // 以matchId为键
    Map<String, Zq_Match> zqMatchesById;
    // 用来处理Lq关注.以matchId为键
    Map<String, Lq_Match> lqMatchesById;


    /**
     * Basketball odds records from parseLqMatches, in input order; updateMatchOdds changes these
     * same objects in place rather than replacing them.
     */
    List<OddsRecord> lqMatches;

    // 以key为键
    Map<String, OddsRecord> lqMatchesByKey;
    /**
     * 篮球所有比赛列表
     */
    List<d_2<OddsRecord>> matchGroups;
    /**
     * 亚盘赔率列表
     */
    List<YapeiOdds> yapeiOdds;
    /**
     * 欧赔赔率列表
     */
    List<OupeiOdds> oupeiOdds;
    /**
     * 大小赔率列表
     */
    List<OverUnderOdds> daxiaoOdds;

    /**
     * League ids used as the filter by every filter method; it is emptied by setCategory whenever
     * the category actually changes.
     */
    List<String> selectedLeagues;

    Map<String, CachedListItem> oddsById;


    // 当前选中的级别。初始化为'所有'
    LevelType selectedType = LevelType.ALL_Top;
    // 当前足彩/NBA
    MatchCategory currentCategory = MatchCategory.FIRST;

    /**
     * Ranking rows from parseRankings; the list is cleared on each parse, even when the new body
     * yields no usable rows.
     */
    List<StatItem> rankList;

    /**
     * Every collection starts empty rather than null, so getters and filters can run before any
     * parse and return empty results.
     */
    public MatchStore2() {
        zqMatches = new ArrayList<>();
        zqMatchesById = new HashMap<>();
        lqMatchesById = new HashMap<>();
        lqMatches = new ArrayList<>();
        lqMatchesByKey = new HashMap<>();
        matchGroups = new ArrayList<>();
        yapeiOdds = new ArrayList<>();
        oupeiOdds = new ArrayList<>();
        daxiaoOdds = new ArrayList<>();

        selectedLeagues = new ArrayList<>();
        oddsById=new HashMap<>();
        rankList=new ArrayList<>();
    }


    /**
     * Returns the live list, not a copy; parseOdds clears and refills this same object, so a
     * caller holding it sees those changes.
     */
    public List<YapeiOdds> getYapeiOdds() {
        return yapeiOdds;
    }

    public List<OupeiOdds> getOupeiOdds() {
        return oupeiOdds;
    }

    public List<OverUnderOdds> getDaxiaoOdds() {
        return daxiaoOdds;
    }

    public List<StatItem> getRankList(){
        return rankList;
    }

    public List<d_2<OddsRecord>> getMatchGroups() {
        return matchGroups;
    }

    /**
     * Keeps each group whose first record's league id is in selectedLeagues. g.ʾ.get(0) needs
     * every group to hold at least one record; parseMatchGroups builds each group with exactly
     * one.
     */
    public List<d_2<OddsRecord>> getFilteredMatchGroups() {
        List<d_2<OddsRecord>> filtered = new ArrayList<>();
        for (d_2<OddsRecord> g : matchGroups) {
            if (selectedLeagues.contains(g.ʾ.get(0).getLeagueId()))
                filtered.add(g);
        }
        return filtered;
    }

    // Getters && Settings

    public LevelType getSelectedType() {
        return selectedType;
    }

    /**
     * Maps a numeric selection to a level: 1 FIRST, 2 ZUCAI, 3 JINGCAI, 4 DANCHANGE, 101 ALL_Top,
     * and any other value, including 0 or negatives, falls back to ALL.
     */
    public LevelType parseType(int nSelected) {
        LevelType result;
        switch (nSelected) {
            case 1:
                result = LevelType.FIRST;
                break;
            case 2:
                result = LevelType.ZUCAI;
                break;
            case 3:
                result = LevelType.JINGCAI;
                break;
            case 4:
                result = LevelType.DANCHANGE;
                break;
            case 101:
                result = LevelType.ALL_Top;
                break;

            default:
                result = LevelType.ALL;
        }
        return result;
    }

    /**
     * Maps a numeric selection to a category: 1 NBA, 2 JINGCAI, 3 FIRST, and anything else ALL;
     * the numbering differs from parseType, so the two must not be mixed.
     */
    public MatchCategory parseCategory(int nSelected) {
        MatchCategory cat;

        switch (nSelected) {
            case 1:
                cat = MatchCategory.NBA;
                break;
            case 2:
                cat = MatchCategory.JINGCAI;
                break;
            case 3:
                cat = MatchCategory.FIRST;
                break;
            default:
                cat = MatchCategory.ALL;
        }


        return cat;
    }


    public MatchCategory getCurrentCategory() {
        return currentCategory;
    }


    public void setSelectedType(LevelType selectedType) {
        this.selectedType = selectedType;
    }

    /**
     * Clears the league filter only when the category really changes, so setting the same category
     * again keeps the user's league selection.
     */
    public void setCategory(MatchCategory cat) {
        if (currentCategory != cat)
            selectedLeagues.clear();
        currentCategory = cat;
    }

    /**
     * Stores the caller's list itself, so later clear and add calls made by this class also change
     * that list, and a null argument makes those calls throw.
     */
    public void setSelectedLeagues(List<String> leagues) {
        selectedLeagues = leagues;
    }

    public List<String> getSelectedLeagues() {
        return selectedLeagues;
    }

    public void clearSelectedLeagues() {
        selectedLeagues.clear();
    }

    /**
     * Returns a separate snapshot that can be handed back to restoreSelectedLeagues after the
     * filter has been changed.
     */
    public ArrayList<String> copySelectedLeagues() {
        ArrayList<String> as2 = new ArrayList<>();
        for (String s : selectedLeagues) {
            as2.add(s);
        }
        return as2;
    }

    /**
     * Replaces the filter with the ids of the given leagues, in their order; duplicate leagues
     * give duplicate ids, which contains checks ignore.
     */
    public void selectLeagues(List<League> leagues) {
        selectedLeagues.clear();
        for (League l : leagues) {
            selectedLeagues.add(l.id);
        }
    }

    /**
     * Same ids as selectedLeagues with duplicates removed, for set-based membership checks.
     */
    public Set<String> getSelectedLeagueSet() {
        Set<String> result = new HashSet<String>();
        for (int i = 0; i < selectedLeagues.size(); i++) {
            result.add(selectedLeagues.get(i));
        }
        return result;
    }

    /**
     * Refills the existing list instead of swapping in ids, so anyone holding selectedLeagues sees
     * the restored contents; ids must not be null.
     */
    public void restoreSelectedLeagues(ArrayList<String> ids) {
        selectedLeagues.clear();
        for (String id : ids) {
            selectedLeagues.add(id);
        }
    }

    /**
     * Returns the leagueId of the first football match whose matchId equals the argument, or null
     * for a null, empty or unknown id; filterOdds uses the result for its league check.
     */
    public String findMatchName(String matchId) {
        if (matchId == null || matchId.length() == 0)
            return null;
        for (Zq_Match m : zqMatches) {
            if(m.matchId.equals(matchId))
                return m.leagueId;
        }
        return null;
    }

    /**
     * Adds one odds item under its football match, looked up by the item's title as a match id;
     * items whose title matches no parsed match are dropped.
     */
    public void addToMatchGroup(CachedListItem odds, Map<Zq_Match, List<CachedListItem>> groups) {

        Zq_Match key = getZqMatch(odds.getTitle());
        if (key == null)
            return;
        if (odds == null)
            return;

        List<CachedListItem> oddsList;
        // A match seen for the first time gets a new one-element list, and a known match has the
        // item appended, so each list keeps the order in which items were added.
        if (!groups.containsKey(key)) {
            oddsList = new ArrayList<>();
            oddsList.add(odds);
        } else {
            oddsList = groups.get(key);
            oddsList.add(odds);
        }
        groups.put(key, oddsList);
    }

    /**
     * Stores one record per basketball match, keyed by the Lq_Match found for the record's match
     * id; a later record for the same match replaces the earlier one.
     */
    private void putLqMatch(OddsRecord row, Map<Lq_Match, OddsRecord> groups) {

        Lq_Match key = getLqMatch(row.getMatchId());
        if (key == null)
            return;
        if (row == null)
            return;

        groups.put(key, row);
    }

    /**
     * Groups the stored odds of one type by football match, keeping items whose match is in a
     * selected league and whose subtitle is one of the comma-separated ids in sourceStr; any other
     * type yields an empty map.
     */
    public Map<Zq_Match, List<CachedListItem>> filterOdds(OddsType type, String sourceStr) {
        Map<Zq_Match, List<CachedListItem>> result = new HashMap<>();
        List<YapeiOdds> yapeis;
        List<OupeiOdds> oupeis;
        List<OverUnderOdds> daxiaos;
        switch (type) {
            case YAPEI:
                yapeis = getYapeiOdds();
                for (YapeiOdds y : yapeis) {
                    // findMatchName may return null, and then the contains check fails, so odds
                    // for unknown matches are skipped here.
                    if (selectedLeagues.contains(findMatchName(y.getTitle()))) {
                        // Both strings are wrapped in commas so that only whole ids match: with
                        // sourceStr "1,3,12", subtitle "3" gives ",3," which is found in
                        // ",1,3,12,", while subtitle "2" gives ",2," which is not, although "12"
                        // contains "2".
                        String selected = "," + sourceStr + ",";
                        String check = "," + y.getSubtitle() + ",";
                        if (selected.contains(check)) {
                            addToMatchGroup(y, result);
                        }
                    }
                }
                break;
            case OUPEI:
                oupeis = getOupeiOdds();
                for (OupeiOdds o : oupeis) {
                    if (selectedLeagues.contains(findMatchName(o.getTitle()))) {
                        String selected = "," + sourceStr + ",";
                        String check = "," + o.getSubtitle() + ",";
                        if (selected.contains(check)) {
                            addToMatchGroup(o, result);
                        }
                    }
                }
                break;
            case DAXIAO:
                daxiaos = getDaxiaoOdds();
                for (OverUnderOdds d : daxiaos) {
                    if (selectedLeagues.contains(findMatchName(d.getTitle()))) {
                        String selected = "," + sourceStr + ",";
                        String check = "," + d.getSubtitle() + ",";
                        if (selected.contains(check)) {
                            addToMatchGroup(d, result);
                        }
                    }
                }
                break;

            default:
                break;
        }

        return result;
    }

    /**
     * Builds a map from basketball match to its odds record for every record whose league id is
     * selected; it depends on lqMatchesById being filled by the same parseLqMatches call.
     */
    public Map<Lq_Match, OddsRecord> filterLqMatches() {
        Map<Lq_Match, OddsRecord> result = new HashMap<>();

        for (OddsRecord row : lqMatches) {
            if (selectedLeagues.contains(row.getLeagueId())) {
                putLqMatch(row, result);
            }
        }

        return result;
    }

    // Parsers
    public void parseZqMatches(String[] lines, LeagueManager db) {
        // Returns before clearing on null or empty input, so an empty response keeps the
        // previously parsed matches instead of wiping them.
        if (lines == null || lines.length == 0)
            return;
        zqMatches.clear();
        zqMatchesById.clear();
        for (int i = 0; i < lines.length; i++) {
            // The -1 limit keeps trailing empty fields, so "a^b^^" splits into 4 fields rather
            // than 2 and the field count check sees the real column count.
            String[] fields = lines[i].split("\\^", -1);
            if (fields.length < 8)
                continue; // 每行至少应该有8项

            String matchId = fields[0];
            String leagueId = fields[1];
            // fields[2] is passed for two constructor arguments and fields[5] goes through
            // parseIntSafe; any columns after index 7 are ignored.
            Zq_Match m = new Zq_Match(matchId, leagueId, CommonUtils.parseIntSafe(fields[5]), fields[2], fields[2], fields[3], fields[4], fields[6], fields[7]);

            zqMatches.add(m);
            // A later line with the same matchId overwrites the map entry, while zqMatches keeps
            // both lines.
            zqMatchesById.put(matchId, m);
            League l=db.getLeague(leagueId);
            // leagueName and the used mark are set only when the league is known locally.
            if(l!=null){
                m.leagueName=l.shortName;
                l.markUsed();
            }
        }
    }

    /**
     * Rows are separated by "!" and fields by "^"; rows with fewer than 4 fields are skipped, so
     * an empty body clears the list and adds nothing; body must not be null.
     */
    public void parseRankings(String body) {
        rankList.clear();
        String[] lines = body.split("\\!", -1);
        for (String l : lines) {
            String[] fields = l.split("\\^", -1);
            if (fields.length < 4)
                continue;
            StatItem si = new StatItem(fields[0], fields[1], fields[2], fields[3]);
            rankList.add(si);
        }
    }

    /**
     * Parses one odds type, yet returns early on null or empty input before anything is cleared,
     * so earlier odds survive an empty response.
     */
    public void parseOdds(String[] lines, OddsType type) {

        if (lines == null || lines.length == 0)
            return;

        // All three lists are cleared whatever the type, so parsing yapei odds also empties the
        // oupei and daxiao lists until they are parsed again.
        yapeiOdds.clear();
        oupeiOdds.clear();
        daxiaoOdds.clear();

        for (String l : lines) {
            String[] fields = l.split("\\^", -1);
            if (fields.length < 9)
                continue;
            String matchId = fields[0];
            String title = fields[1];
            String subtitle = fields[2];

            // Odds are tied to football matches already parsed; a row whose match id is unknown is
            // dropped, and its league id is taken from the match rather than from the row.
            Zq_Match match = zqMatchesById.get(matchId);

            switch (type) {
                case YAPEI:
                    if (match != null) {
                        YapeiOdds o = new YapeiOdds(matchId, match.leagueId, title, subtitle, fields[3], fields[4], fields[5], fields[6], fields[7], fields[8]);
                        yapeiOdds.add(o);
                    }
                    break;
                case OUPEI:
                    if (match != null) {
                        OupeiOdds o = new OupeiOdds(matchId, match.leagueId, title, subtitle, fields[3], fields[4], fields[5], fields[6], fields[7], fields[8]);
                        oupeiOdds.add(o);
                    }
                    break;
                case DAXIAO:
                    if (match != null) {
                        OverUnderOdds d = new OverUnderOdds(matchId, match.leagueId, title, subtitle, fields[3], fields[4], fields[5], fields[6], fields[7], fields[8]);
                        daxiaoOdds.add(d);
                    }
                    break;
                default:
                    break;
            }
        }

    }


    /**
     * Rebuilds the basketball data from lines of at least 24 fields, filling the record list, the
     * record map keyed by fields[0], and the Lq_Match map used by filterLqMatches and putLqMatch.
     */
    public void parseLqMatches(String[] lines, LeagueManager db) {
        if (lines == null || lines.length == 0)
            return;
        lqMatches.clear();
        lqMatchesByKey.clear();
        lqMatchesById.clear();
        for (String l : lines) {
            String[] fields = l.split("\\^", -1);
            if (fields.length < 24)
                continue; // 每行至少应该有24项

            // Fills lqMatchesById for this row before the record is built, so getLqMatch can find
            // the match as soon as parsing ends.
            addLeagueMatch(fields, db.getLeagues());

            // The record takes fields 0 and 1, then 8 through 23; fields 2 to 7 go only into the
            // Lq_Match built by addLeagueMatch.
            OddsRecord m = new OddsRecord(fields[0], fields[1], fields[8], fields[9], fields[10], fields[11], fields[12], fields[13],
                    fields[14], fields[15], fields[16], fields[17], fields[18], fields[19],
                    fields[20], fields[21], fields[22], fields[23]);

            lqMatches.add(m);
            lqMatchesByKey.put(fields[0], m);

            // Only the used mark is set here; unknown leagues are ignored and the row is still
            // kept.
            League l2=db.getLeague(fields[1]);
            if(l2!=null){
                l2.markUsed();
            }

        }
    }


    /**
     * Builds one group per line of at least 31 fields, each holding a single odds record plus
     * match info and a display title; an empty input keeps the old groups.
     */
    public void parseMatchGroups(String[] lines, LeagueManager db) {
        if (lines == null || lines.length == 0)
            return;
        matchGroups.clear();

        for (String l : lines) {
            String[] fields = l.split("\\^", -1);
            if (fields.length < 31)
                continue;

            // Fields 16, 19, 22 and 25 pass through trimTrailingZeros before they are stored,
            // while the other columns are stored as they are.
            OddsRecord m = new OddsRecord(fields[0], fields[1], fields[15], CommonUtils.trimTrailingZeros(fields[16]), fields[17], fields[18],
                    CommonUtils.trimTrailingZeros(fields[19]), fields[20], fields[21], CommonUtils.trimTrailingZeros(fields[22]), fields[23], fields[24],
                    CommonUtils.trimTrailingZeros(fields[25]), fields[26], fields[27], fields[28], fields[29], fields[30]);


            List<OddsRecord> record=new ArrayList<>();
            record.add(m);

            League league=db.getLeague(fields[1]);
            if(league!=null){
                league.markUsed();
            }


            String home,guest;
            String homeHalf="",guestHalf="";
            // Cantonese settings read names from columns 4, 8, 6 and 10 and the others from 3, 7,
            // 5 and 9; the second name of each side is added only when non-empty.
            if(ClientSettings.isCantonese()){
                home=fields[4];
                guest=fields[8];
                if(!fields[6].equals(""))
                    homeHalf=fields[6];
                if(!fields[10].equals(""))
                    guestHalf=fields[10];
            }else{
                home=fields[3];
                guest=fields[7];
                if(!fields[5].equals(""))
                    homeHalf=fields[5];
                if(!fields[9].equals(""))
                    guestHalf=fields[9];
            }
            // Builds a side title such as "Home/Second" when the second name exists, or just
            // "Home" when it is empty.
            String homeTitle=home+(homeHalf.equals("")?"":("/"+homeHalf));
            String guestTitle=guest+(guestHalf.equals("")?"":("/"+guestHalf));
            String sb="VS";
            // The middle text is "VS" unless fields[12] is exactly "-1", in which case it is the
            // two score fields, e.g. fields[13] "98" and fields[14] "95" give "98-95".
            if(fields[12].equals("-1")){
                sb=fields[13]+"-"+fields[14];
            }

            // Title is league name (empty when the league is unknown), the reformatted time, home
            // title, middle text and guest title, all joined by single spaces.
            String listTitle=(league!=null?league.getName():"")+" "+ CommonUtils.reformatDate(fields[11],"MM-dd HH:mm")+" "+homeTitle+" "+sb+" "+guestTitle;


            MatchInfo2 matchInfo2=new MatchInfo2(fields[0],home,homeHalf,guest,guestHalf,fields[12],fields[11],fields[13],fields[14]);
            // The group is built with index 0, the match info, the title and the one-record list,
            // and the value returned by ʻ(false) is what gets stored.
            d_2<OddsRecord> eg=new d_2<OddsRecord>(0,matchInfo2,listTitle,record).ʻ(false);

            matchGroups.add(eg);
        }
    }

    // 三行依次为 rf / zf / op 赔率更新
    public void updateMatchOdds(String[] lines) {
        // Needs three lines, in the order rf, zf, op; fewer makes the whole update a no-op, and a
        // null array throws.
        if (lines.length < 3)
            return;
        // Each line holds "!"-separated entries of "^"-separated fields, each entry led by a match
        // id.
        String[] rfSource = lines[0].split("\\!", -1);
        String[] zfSource = lines[1].split("\\!", -1);
        String[] opSource = lines[2].split("\\!", -1);
        OddsRecord row;
        // Every record is checked against every entry, so the cost grows with records times
        // entries; an entry applies to each record with the same match id.
        for (int i = 0; i < lqMatches.size(); i++) {
            try {
                row = lqMatches.get(i);

                for (int j = 0; j < rfSource.length; j++) {
                    String[] fields = rfSource[j].split("\\^", -1);
                    // rf entries need exactly 4 fields (id plus three values); entries of any
                    // other length are ignored.
                    if (fields.length != 4)
                        continue;

                    if (!fields[0].equals(row.getMatchId()))
                        continue;
                    boolean changed = false;
                    // A value is applied only when non-empty and different from the stored one;
                    // the flag records whether the new value is greater per compareFloat, e.g.
                    // "1.95" replacing "1.90" is flagged true and "1.85" false.
                    if (!fields[1].equals("") && !row.getRfJsHomeTeam().equals(fields[1])) {
                        changed = CommonUtils.compareFloat(fields[1], row.getRfJsHomeTeam()) > 0;
                        row.setRfJsHomeTeam(fields[1]);
                        row.setChanged(OddsRecord.MatchField.rf_js_hometeam.getValue(), changed);
                    }
                    if (!fields[2].equals("") && !row.getRfJsPk().equals(fields[2])) {
                        changed = CommonUtils.compareFloat(fields[2], row.getRfJsPk()) > 0;
                        row.setRfJsPk(fields[2]);
                        row.setChanged(OddsRecord.MatchField.rf_js_pk.getValue(), changed);
                    }
                    if (!fields[3].equals("") && !row.getRfJsGuestTeam().equals(fields[3])) {
                        changed = CommonUtils.compareFloat(fields[3], row.getRfJsGuestTeam()) > 0;
                        row.setRfJsGuestTeam(fields[3]);
                        row.setChanged(OddsRecord.MatchField.rf_js_guestteam.getValue(), changed);
                    }
                }

                for (int j = 0; j < zfSource.length; j++) {
                    String[] fields = zfSource[j].split("\\^", -1);
                    if (fields.length != 4)
                        continue;

                    if (!fields[0].equals(row.getMatchId()))
                        continue;
                    boolean changed = false;
                    if (!fields[1].equals("") && !row.getZfJsHomeTeam().equals(fields[1])) {
                        changed = CommonUtils.compareFloat(fields[1], row.getZfJsHomeTeam()) > 0;
                        row.setZfJsHomeTeam(fields[1]);
                        row.setChanged(OddsRecord.MatchField.zf_js_hometeam.getValue(), changed);
                    }
                    if (!fields[2].equals("") && !row.getZfJsPk().equals(fields[2])) {
                        changed = CommonUtils.compareFloat(fields[2], row.getZfJsPk()) > 0;
                        row.setZfJsPk(fields[2]);
                        row.setChanged(OddsRecord.MatchField.zf_js_pk.getValue(), changed);
                    }
                    if (!fields[3].equals("") && !row.getZfJsGuestTeam().equals(fields[3])) {
                        changed = CommonUtils.compareFloat(fields[3], row.getZfJsGuestTeam()) > 0;
                        row.setZfJsGuestTeam(fields[3]);
                        row.setChanged(OddsRecord.MatchField.zf_js_guestteam.getValue(), changed);
                    }
                }

                for (int j = 0; j < opSource.length; j++) {
                    String[] fields = opSource[j].split("\\^", -1);
                    // op entries carry only home and guest values, so they must have exactly 3
                    // fields.
                    if (fields.length != 3)
                        continue;

                    if (!fields[0].equals(row.getMatchId()))
                        continue;
                    boolean changed = false;
                    if (!fields[1].equals("") && !row.getOpJsHomeTeam().equals(fields[1])) {
                        changed = CommonUtils.compareFloat(fields[1], row.getOpJsHomeTeam()) > 0;
                        row.setOpJsHomeTeam(fields[1]);
                        row.setChanged(OddsRecord.MatchField.op_js_hometeam.getValue(), changed);
                    }
                    if (!fields[2].equals("") && !row.getOpJsGuestTeam().equals(fields[2])) {
                        changed = CommonUtils.compareFloat(fields[2], row.getOpJsGuestTeam()) > 0;
                        row.setOpJsGuestTeam(fields[2]);
                        row.setChanged(OddsRecord.MatchField.op_js_guestteam.getValue(), changed);
                    }
                }

            } catch (Exception e) {
                // skip rows that fail to update
            }
        }
    }


    /**
     * Applies the same rf, zf and op updates to the records inside each match group; unlike
     * updateMatchOdds there is no catch, so an exception stops the remaining updates.
     */
    public void updateMatchGroupOdds(String[] lines) {
        if (lines.length < 3)
            return;
        String[] rfSource = lines[0].split("\\!", -1);
        String[] zfSource = lines[1].split("\\!", -1);
        String[] opSource = lines[2].split("\\!", -1);
        for (int i = 0; i < matchGroups.size(); i++) {
            List<OddsRecord> rows= matchGroups.get(i).ʾ;
            for (int i2 = 0; i2 < rows.size(); i2++) {
                OddsRecord row = rows.get(i2);
                for (int j = 0; j < rfSource.length; j++) {
                    String[] fields = rfSource[j].split("\\^", -1);
                    if (fields.length != 4)
                        continue;

                    if (!fields[0].equals(row.getMatchId()))
                        continue;
                    boolean changed = false;
                    if (!fields[1].equals("") && !row.getRfJsHomeTeam().equals(fields[1])) {
                        changed = CommonUtils.compareFloat(fields[1], row.getRfJsHomeTeam()) > 0;
                        row.setRfJsHomeTeam(fields[1]);
                        row.setChanged(OddsRecord.MatchField.rf_js_hometeam.getValue(), changed);
                    }
                    if (!fields[2].equals("") && !row.getRfJsPk().equals(fields[2])) {
                        changed = CommonUtils.compareFloat(fields[2], row.getRfJsPk()) > 0;
                        row.setRfJsPk(fields[2]);
                        row.setChanged(OddsRecord.MatchField.rf_js_pk.getValue(), changed);
                    }
                    if (!fields[3].equals("") && !row.getRfJsGuestTeam().equals(fields[3])) {
                        changed = CommonUtils.compareFloat(fields[3], row.getRfJsGuestTeam()) > 0;
                        row.setRfJsGuestTeam(fields[3]);
                        row.setChanged(OddsRecord.MatchField.rf_js_guestteam.getValue(), changed);
                    }
                }

                for (int j = 0; j < zfSource.length; j++) {
                    String[] fields = zfSource[j].split("\\^", -1);
                    if (fields.length != 4)
                        continue;

                    if (!fields[0].equals(row.getMatchId()))
                        continue;
                    boolean changed = false;
                    if (!fields[1].equals("") && !row.getZfJsHomeTeam().equals(fields[1])) {
                        changed = CommonUtils.compareFloat(fields[1], row.getZfJsHomeTeam()) > 0;
                        row.setZfJsHomeTeam(fields[1]);
                        row.setChanged(OddsRecord.MatchField.zf_js_hometeam.getValue(), changed);
                    }
                    if (!fields[2].equals("") && !row.getZfJsPk().equals(fields[2])) {
                        changed = CommonUtils.compareFloat(fields[2], row.getZfJsPk()) > 0;
                        row.setZfJsPk(fields[2]);
                        row.setChanged(OddsRecord.MatchField.zf_js_pk.getValue(), changed);
                    }
                    if (!fields[3].equals("") && !row.getZfJsGuestTeam().equals(fields[3])) {
                        changed = CommonUtils.compareFloat(fields[3], row.getZfJsGuestTeam()) > 0;
                        row.setZfJsGuestTeam(fields[3]);
                        row.setChanged(OddsRecord.MatchField.zf_js_guestteam.getValue(), changed);
                    }
                }

                for (int j = 0; j < opSource.length; j++) {
                    String[] fields = opSource[j].split("\\^", -1);
                    if (fields.length != 3)
                        continue;

                    if (!fields[0].equals(row.getMatchId()))
                        continue;
                    boolean changed = false;
                    if (!fields[1].equals("") && !row.getOpJsHomeTeam().equals(fields[1])) {
                        changed = CommonUtils.compareFloat(fields[1], row.getOpJsHomeTeam()) > 0;
                        row.setOpJsHomeTeam(fields[1]);
                        row.setChanged(OddsRecord.MatchField.op_js_hometeam.getValue(), changed);
                    }
                    if (!fields[2].equals("") && !row.getOpJsGuestTeam().equals(fields[2])) {
                        changed = CommonUtils.compareFloat(fields[2], row.getOpJsGuestTeam()) > 0;
                        row.setOpJsGuestTeam(fields[2]);
                        row.setChanged(OddsRecord.MatchField.op_js_guestteam.getValue(), changed);
                    }
                }

            }
        }
    }

    // Find

    private void addLeagueMatch(String[] fields, List<League> leagues) {

        // Builds an Lq_Match from the first eight fields, with status converted by parseIntSafe,
        // and stores it under fields[0], replacing any earlier match with that id.
        for (int i = 0; i < fields.length; i++) {
            Lq_Match leagueMatch = new Lq_Match();
            leagueMatch.matchId = fields[0];
            leagueMatch.leagueId = fields[1];
            for (League l : leagues) {
                // The league name comes from the first league whose key equals the row's league
                // id; when none matches, leagueName is left unset.
                if (l.getKey().equals(fields[1])) {
                    leagueMatch.leagueName = l.getName();
                    break;
                }
            }
            leagueMatch.matchTime = fields[2];
            leagueMatch.homeTeam = fields[3];
            leagueMatch.guestTeam = fields[4];
            leagueMatch.status = CommonUtils.parseIntSafe(fields[5]);
            leagueMatch.homeScore = fields[6];
            leagueMatch.guestScore = fields[7];
            lqMatchesById.put(fields[0], leagueMatch);
        }
    }

    /**
     * Returns null for an id not seen by the last parseZqMatches, which callers such as
     * addToMatchGroup treat as unknown.
     */
    public Zq_Match getZqMatch(String matchId) {
        return zqMatchesById.get(matchId);
    }

    /**
     * Returns null for an id not seen by the last parseLqMatches.
     */
    public Lq_Match getLqMatch(String matchId) {
        return lqMatchesById.get(matchId);
    }

    /**
     * A match counts as available unless the date is today and the match is either null or has
     * status -1; for any other date it is available, even when null.
     */
    public boolean isAvailable(Zq_Match match, String dateString) {
        boolean result = true;

        if (isToday(dateString)) {
            if (null == match) {
                result = false;
            } else if (match.status == -1) {
                result = false;
            }
        }

        return result;
    }

    /**
     * Compares against the current date formatted as "yyyy-MM-dd", so dateString must use that
     * format and must not be null.
     */
    private boolean isToday(String dateString) {
        return dateString.equals(DateUtil.formatDate(new Date(), "yyyy-MM-dd"));
    }

    // Odds find

    public CachedListItem findOdds(String id, String subtitle, OddsType type) {

        List<YapeiOdds> yapeis;
        List<OupeiOdds> oupeis;
        List<OverUnderOdds> daxiaos;

    // Returns the first stored odds of the given type whose title equals id and whose subtitle
    // equals subtitle, or null when none matches or the type has no list.
    switch (type) {
        case YAPEI:
            yapeis = getYapeiOdds();
            for (YapeiOdds y : yapeis) {
                if (y.getSubtitle().equals(subtitle) && y.getTitle().equals(id)) {
                    return y;
                }
            }
            break;
        case OUPEI:
            oupeis = getOupeiOdds();
            for (OupeiOdds o : oupeis) {
                if (o.getSubtitle().equals(subtitle) && o.getTitle().equals(id)) {
                    return o;
                }
            }
            break;
        case DAXIAO:
            daxiaos = getDaxiaoOdds();
            for (OverUnderOdds d : daxiaos) {
                if (d.getSubtitle().equals(subtitle) && d.getTitle().equals(id)) {
                    return d;
                }
            }
            break;
        default:
            break;
    }
    return null;
    }


    /**
     * Applies incoming odds rows of at least 5 fields: o[0] is matched to the item title and o[1]
     * to the subtitle, and rows without a stored item are skipped.
     */
    public void updateOdds(List<String[]> odds, OddsType type) {
        if(odds==null||odds.size()==0)
            return;

        for(int i=0;i<odds.size();i++){
            String[] o=odds.get(i);
            if(o.length>=5){
                CachedListItem item=findOdds(o[0],o[1],type);
                if(item!=null){
                    // The argument order depends on the type: yapei and daxiao get o[3], o[4],
                    // o[2], while oupei gets o[2], o[4], o[3].
                    switch (type) {
                        case YAPEI:
                            ((YapeiOdds)item).updateOdds(o[3],o[4],o[2]);
                            break;
                        case OUPEI:
                            ((OupeiOdds)item).updateInstantOdds(o[2],o[4],o[3]);
                            break;
                        case DAXIAO:
                            ((OverUnderOdds)item).updateOdds(o[3],o[4],o[2]);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }


}
