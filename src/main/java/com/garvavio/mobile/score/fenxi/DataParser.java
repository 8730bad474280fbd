/*
 * Turns delimited text from the server, and already parsed analysis objects, into the row lists
 * that list screens render, and keeps the state used to filter leagues and schedules. Text inputs
 * use "!" between rows and "^" between fields, and archive type "2" also uses "|" between round
 * blocks. Rows with too few fields are skipped without error. Most load and build methods clear or
 * replace one public list and refill it. buildOddsGroups and buildHandicapGroups read dataSource,
 * so it must be assigned first. League filtering reads the list filled by loadLeagues and branches
 * on ScoreApplication.clientType.
 */
package com.garvavio.mobile.score.fenxi;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.analysislanguage.AnalysisLanguageAll;
import com.garvavio.mobile.score.analysislanguage.CompanyMap;
import com.garvavio.mobile.score.analysislanguage.HandicapEntry;
import com.garvavio.mobile.score.analysislanguage.InfoCupPointData;
import com.garvavio.mobile.score.analysislanguage.MatchGroup;
import com.garvavio.mobile.score.analysislanguage.InfoCupPointDetail;
import com.garvavio.mobile.score.analysislanguage.RoundGroup;
import com.garvavio.mobile.score.analysislanguage.ScoreStats;
import com.garvavio.mobile.score.constants.Continent;
import com.garvavio.mobile.score.model.LabelPair;
import com.garvavio.mobile.score.model.Country;
import com.garvavio.mobile.score.model.FilterItem;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.model.listitem.EventItem;
import com.garvavio.mobile.score.model.listitem.MatchRowItem;
import com.garvavio.mobile.score.model.listitem.OddsItem;
import com.garvavio.mobile.score.model.listitem.RoundHeaderItem;
import com.garvavio.mobile.score.model.listitem.StatListItem;
import com.garvavio.mobile.score.model.listitem.TextRowItem;
import com.handmark.pulltorefresh.library.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataParser {
    /**
     * One titled group per round group, built by buildScoreGroups; each group's item list starts
     * with a type-1 header item.
     */
    public List<d_2<EventItem>> scoreGroups = new ArrayList<>();
    /**
     * Source for buildOddsGroups and buildHandicapGroups; while it is null both methods return and
     * leave their lists unchanged.
     */
    public InfoCupPointData dataSource;
    public List<TextRowItem> matchRows = new ArrayList<>();
    public List<MatchRowItem> oddsRows = new ArrayList<>();
    public List<StatListItem> rankRows = new ArrayList<>();
    public List<d_2<OddsItem>> oddsGroups = new ArrayList<>();
    public List<d_2<RoundHeaderItem>> handicapGroups = new ArrayList<>();
    /**
     * Filled by loadBookmakers from rows of at least two fields, keeping the first two.
     */
    List<LabelPair> bookmakers = new ArrayList<>();
    /**
     * Filled by loadLeagues and searched by getFilteredLeagues, findLeagueByCode and
     * filterLeagues.
     */
    List<Country> leagues = new ArrayList<>();
    /**
     * Compared by id with each league's continent id in getFilteredLeagues when the client type is
     * 1.
     */
    Continent continent = Continent.EUROPE;
    List<String> selectedTeams = new ArrayList<>();

    /**
     * Replaced with a new list on each setFavorites call, so a reference taken earlier keeps the
     * old entries.
     */
    public List<String> favorites = new ArrayList<>();
    String date;
    /**
     * Cleared only when loadSchedules is called with type 1; other calls append.
     */
    List<FilterItem> schedules = new ArrayList<>();

    /**
     * Rebuilds scoreGroups from scratch, one group per round group in input order, titled by
     * regionName of the group's region code.
     */
    public void buildScoreGroups(List<RoundGroup> roundGroups, CompanyMap companyMap) {
        scoreGroups.clear();

        // Looks up each match's team by getField1; a key absent from the map yields null, which is
        // passed on to getProtoTextByMode.
        Map<Integer, AnalysisLanguageAll> companies = companyMap.getTeamMap();
        for (int gi = 0; gi < roundGroups.size(); gi++) {
            List<ScoreStats> matches = roundGroups.get(gi).getMatches();

            List<EventItem> items = new ArrayList<>();
            // Header row at index 0, so a list of size 1 after the loop means the round had no
            // matches.
            items.add(new EventItem(1, 0, "", 0, 0, 0.0, 0.0F, "", "", 0));

            // Row numbers start at 1 and rise by one per match, so the third match is shown as 3.
            int count = 1;
            for (int mi = 0; mi < matches.size(); mi++) {
                ScoreStats match = matches.get(mi);
                AnalysisLanguageAll team = companies.get(match.getField1());
                items.add(new EventItem(2, count,
                        CommonUtils.getProtoTextByMode(team),
                        match.getField3(), match.getField4(),
                        match.getField5(),
                        match.getField6(),
                        match.getField7() + "-" + match.getField8(),
                        match.getField9() + "-" + match.getField10(),
                        match.getField11()
                ));

                count++;
            }
            // Adds a text placeholder so a round without matches still shows a row under its
            // title.
            if (items.size() == 1) {
                items.add(new EventItem("暂无数据"));
            }
            scoreGroups.add(new d_2<>(regionName(roundGroups.get(gi).getRegionCode()), items));

        }
    }

    /**
     * Codes 1 and 12 map to one label, 2 and 13 to another, 37 and 38 to two more; any other code
     * gives an empty title.
     */
    private String regionName(int regionCode) {

        return regionCode == 1 ? "东部联盟" : regionCode == 2 ? "西部联盟"
                : regionCode == 12 ? "东部联盟" : regionCode == 13 ? "西部联盟"
                : regionCode == 37 ? "南区" : regionCode == 38 ? "北区" : "";
        //东部联盟或西部联盟;1-东部联盟，2-西部联盟
    }

    /**
     * Rebuilds matchRows from text. Archive type "2" reads round blocks that start with a header
     * row; any other type reads a flat row list and labels rows by date.
     */
    public void loadMatchRows(String archiveType, String data, int point) {
        matchRows.clear();

        List<String> times = new ArrayList<>();

        if (archiveType.equals("2")) {
            // Splitting with limit -1 keeps trailing empty blocks and fields, which the length
            // checks below then skip.
            String[] roundRows = data.split("\\|", -1);
            for (int i = 0; i < roundRows.length; i++) {
                String round = "";
                String[] rows = roundRows[i].split("\\!", -1);
                for (int j = 0; j < rows.length; j++) {
                    String[] items = rows[j].split("\\^", -1);
                    // The first row of each block is its header; it only sets the round label and
                    // never becomes a row itself.
                    if (j == 0) {
                        // When point is 0 or the header has fewer than four fields, round stays
                        // empty for this block.
                        if (point == 0 || items.length < 4) {
                            continue;
                        }
                        int result = CommonUtils.compareFloat((Object) items[2], (Object) items[3]);
                        // The higher of fields 2 and 3 is wrapped red and the lower blue. With
                        // header "A^B^2^1" and point 3, the result is red "2", then " (3) ", then
                        // blue "1". Ties stay unwrapped, and the point is shown only when
                        // positive.
                        String score = result > 0
                                ? HtmlColors.wrapText(HtmlColors.ResultColor.red, items[2]) + (point > 0 ? " (" + point + ") " : " ") + HtmlColors.wrapText(HtmlColors.ResultColor.blue, items[3])
                                : result < 0 ? HtmlColors.wrapText(HtmlColors.ResultColor.blue, items[2]) + (point > 0 ? " (" + point + ") " : " ") + HtmlColors.wrapText(HtmlColors.ResultColor.red, items[3])
                                : items[2] + (point > 0 ? " (" + point + ") " : " ") + items[3];

                        round = items[0] + " " + score + " " + items[1];
                        continue;
                    }
                    // Data rows need at least seven fields and a 14-character first field; other
                    // rows are dropped silently.
                    if (items.length < 7) {
                        continue;
                    }
                    if (items[0].length() != 14) continue;

                    // Only the first data row of a block (j == 1) carries the round label, so the
                    // label appears once above the block's rows.
                    TextRowItem text = new TextRowItem(1,
                            items[6],
                            items[0], items[1], items[2],
                            items[3],
                            items[4],
                            items[5],
                            j == 1 ? round : "");
                    matchRows.add(text);
                }
            }

        } else {
            String[] rows = data.split("\\!", -1);
            for (int i = 0; i < rows.length; i++) {
                String[] items = rows[i].split("\\^", -1);
                if (items.length < 7) {
                    continue;
                }
                if (items[0].length() != 14) continue;
                String weekDay = "";
                // The first eight characters of the 14-character first field serve as the day key
                // for grouping.
                String time = items[0].substring(0, 8);
                // A weekday label is built only for the first row of each new day; later rows of
                // that day get an empty label.
                if (times.contains(time)) {

                } else {
                    times.add(time);
                    CommonUtils.WeekDayInfo weekDayInfo = CommonUtils.parseWeekDay(items[0]);
                    String weekDayStr = CommonUtils.reformatDate(items[0], "yyyy-MM-dd") + " 星期" + weekDayInfo.getWeekName();
                    weekDay = weekDayStr;
                }
                TextRowItem text = new TextRowItem(1,
                        items[6],
                        items[0], items[1], items[2],
                        items[3],
                        items[4],
                        items[5],
                        weekDay);
                matchRows.add(text);
            }

        }
        // A type-2 item stands in when no row survived, so the list is never empty.
        if (matchRows.size() == 0) {
            matchRows.add(new TextRowItem(2));
        }
    }

    /**
     * Unlike the other loaders, this one adds no placeholder when nothing parses, so oddsRows can
     * end up empty.
     */
    public void loadOddsRows(String data) {
        oddsRows.clear();

        String[] rows = data.split("\\!", -1);
        for (int i = 0; i < rows.length; i++) {
            String[] items = rows[i].split("\\^", -1);
            if (items.length < 13) {
                continue;
            }

            // The first 13 fields are passed in order; any extra fields are ignored.
            MatchRowItem matchRowItem = new MatchRowItem(1,
                    items[0],
                    items[1],
                    items[2],
                    items[3],
                    items[4],
                    items[5],
                    items[6],
                    items[7],
                    items[8],
                    items[9],
                    items[10],
                    items[11],
                    items[12]);
            oddsRows.add(matchRowItem);

        }
    }

    /**
     * The first row is a header whose field count sets the column count of every item. rows must
     * hold at least one element.
     */
    public void loadRankRows(String[] rows) {
        rankRows.clear();

        String[] headers = rows[0].split("\\^", -1);
        List<String> values = new ArrayList<>();
        for (int i = 0; i < headers.length; i++) {
            values.add(headers[i]);
        }
        rankRows.add(new StatListItem(1, headers.length, values));
        for (int i = 1; i < rows.length; i++) {
            String[] items = rows[i].split("\\^", -1);
            // Rows shorter than the header are skipped. Longer rows are kept with all their
            // fields, though the item still records the header's column count.
            if (items.length < headers.length) {
                continue;
            }
            values = new ArrayList<>();
            for (int j = 0; j < items.length; j++) {
                values.add(items[j]);
            }
            rankRows.add(new StatListItem(2, headers.length, values));
        }
    }

    /**
     * Builds one odds group per match group that has entries, naming each team through the company
     * map.
     */
    public void buildOddsGroups() {
        if (dataSource == null) {
            return;
        }
        List<MatchGroup> matchGroups = dataSource.getMatchGroups();
        CompanyMap companyMap = dataSource.getCompanyMap();

        // Clearing happens only after the null check, so a missing source keeps the previous
        // groups.
        oddsGroups.clear();
        for (int gi = 0; gi < matchGroups.size(); gi++) {
            MatchGroup matchGroup = matchGroups.get(gi);
            String groupName = matchGroup.getGroupName();

            List<OddsItem> items = new ArrayList<>();
            items.add(new OddsItem(1));

            List<InfoCupPointDetail> entries = matchGroup.getOddsEntries();
            for (int ei = 0; ei < entries.size(); ei++) {
                InfoCupPointDetail entry = entries.get(ei);

                OddsItem item = new OddsItem(2,
                        entry.getPosition(),
                        CommonUtils.getProtoTextByMode(companyMap.getTeamMap().get(entry.getTeamId())),
                        entry.getWins(),
                        entry.getDraws(),
                        entry.getLosses(),
                        entry.getHomeOdds(),
                        entry.getDrawOdds(),
                        entry.getAwayOdds(),
                        entry.getRank());
                items.add(item);
            }
            // Groups holding only the header are dropped, unlike buildScoreGroups, which adds a
            // placeholder instead.
            if (items.size() > 1) {
                oddsGroups.add(new d_2<>(groupName, items));
            }
        }
    }

    /**
     * Mirrors buildOddsGroups using handicap entries. Home and away team ids are both resolved
     * through the same team map.
     */
    public void buildHandicapGroups() {
        if (dataSource == null) {
            return;
        }
        List<MatchGroup> matchGroups = dataSource.getMatchGroups();
        CompanyMap companyMap = dataSource.getCompanyMap();

        handicapGroups.clear();
        for (int gi = 0; gi < matchGroups.size(); gi++) {
            MatchGroup matchGroup = matchGroups.get(gi);
            String groupName = matchGroup.getGroupName();

            List<RoundHeaderItem> items = new ArrayList<>();
            items.add(new RoundHeaderItem(1));

            List<HandicapEntry> entries = matchGroup.getHandicapEntries();
            for (int ei = 0; ei < entries.size(); ei++) {
                HandicapEntry entry = entries.get(ei);

                // The last two arguments are always passed as empty strings.
                RoundHeaderItem item = new RoundHeaderItem(2,
                        entry.getTitle(),
                        entry.getSubtitle(),
                        CommonUtils.getProtoTextByMode(companyMap.getTeamMap().get(entry.getHomeTeamId())),
                        CommonUtils.getProtoTextByMode(companyMap.getTeamMap().get(entry.getAwayTeamId())),
                        entry.getHomeScore(),
                        entry.getAwayScore(),
                        entry.getStatus(),
                        "",
                        ""
                );
                items.add(item);
            }
            if (items.size() > 1) {
                handicapGroups.add(new d_2<>(groupName, items));
            }
        }
    }

    public List<String> getSelectedTeams() {
        return selectedTeams;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFavorites(String data) {
        favorites = new ArrayList<>();
        String[] teams = data.split("\\^", -1);
        for (int i = 0; i < teams.length; i++) {
            // Blank or whitespace-only segments are skipped, but kept values are stored untrimmed.
            if (teams[i].trim().equals("")) {
                continue;
            }
            favorites.add(teams[i]);
        }
    }

    /**
     * A null or empty array returns early and keeps the previous bookmakers.
     */
    public void loadBookmakers(String[] rows) {
        if (rows == null || rows.length == 0) {
            return;
        }
        bookmakers.clear();
        for (int i = 0; i < rows.length; i++) {
            String[] items = rows[i].split("\\^", -1);
            if (items.length < 2) {
                continue;
            }
            bookmakers.add(new LabelPair(items[0], items[1]));
        }
    }

    /**
     * A null or empty array keeps the previous leagues; otherwise the list is rebuilt.
     */
    public void loadLeagues(String[] rows) {
        if (rows == null || rows.length == 0) {
            return;
        }
        leagues.clear();
        for (int i = 0; i < rows.length; i++) {
            String[] items = rows[i].split("\\^", -1);
            // Client type 1 needs three fields per row and client type 2 needs two.
            if (ScoreApplication.clientType == 1) {
                if (items.length < 3) {
                    continue;
                }
            } else if (ScoreApplication.clientType == 2) {
                if (items.length < 2) {
                    continue;
                }
            }

            if (ScoreApplication.clientType == 1) {
                // Fields 2 and 1 are passed in swapped order for client type 1. The other branch
                // passes an empty string as the third argument.
                leagues.add(new Country(items[0], items[2], items[1]));
            } else {
                leagues.add(new Country(items[0], items[1], ""));
            }
        }
    }

    public void setContinent(Continent continent) {
        this.continent = continent;
    }

    public Continent getContinent() {
        return continent;
    }

    /**
     * Returns null when no leagues are loaded. Client type 1 gets a new list filtered by the
     * current continent; other types get the stored list itself.
     */
    public List<Country> getFilteredLeagues() {
        List<Country> countries = null;
        if (leagues == null || leagues.size() == 0) {
            return countries;
        }
        if (ScoreApplication.clientType == 1) {
            countries = new ArrayList<>();
            for (Country c : leagues) {
                // A continent id is parsed with parseIntSafe before being compared with the
                // continent's numeric id.
                if (CommonUtils.parseIntSafe(c.getContinentId()) == getContinent().getId()) {
                    countries.add(c);
                }
            }
        } else {
            countries = leagues;
        }
        return countries;
    }

    /**
     * Matches by suffix and returns the first hit, so code "12" matches ids "012" and "112",
     * whichever comes first. It returns null when nothing matches.
     */
    public Country findLeagueByCode(String code) {
        Country country = null;
        for (Country c : leagues) {
            if (c.getCountryId().endsWith(code)) {
                country = c;
                break;
            }
        }
        return country;
    }

    /**
     * Returns null for null or empty input. Otherwise each league is kept once if the query
     * matches its name, its alternate name, or its country's name, checked in that order.
     */
    public List<League> filterLeagues(List<League> data, String name) {
        List<League> result = null;
        if (data == null || data.size() == 0) {
            return result;
        }
        name = name.trim();
        result = new ArrayList<>();
        for (League league : data) {
            if (league.getName() != null) {
                if (matchesSearch(name, league.getName())) {
                    result.add(league);
                    continue;
                }
            }
            if (league.getAlternateName() != null) {
                if (matchesSearch(name, league.getAlternateName())) {
                    result.add(league);
                    continue;
                }
            }
            // The country is resolved by suffix through findLeagueByCode; a missing or empty
            // country name skips this check.
            Country country = findLeagueByCode(league.getCountryCode());
            if (country != null && country.getCountryName() != null && country.getCountryName().length() != 0) {
                if (matchesSearch(name, country.getCountryName())) {
                    result.add(league);
                    continue;
                }
            }
        }

        return result;
    }

    // True when every character of the query occurs somewhere in the name, case-insensitively
    private boolean matchesSearch(String queryName, String leagueName) {
        boolean result = false;
        queryName = queryName.toLowerCase();
        leagueName = leagueName.toLowerCase();

        // Counts the query characters found in the name. Repeats need no extra occurrences, so
        // "aa" matches "a"; an empty query gives 0 == 0 and matches every name.
        int same = 0;
        for (int k = 0; k < queryName.length(); k++) {
            if (!leagueName.contains(queryName.substring(k, k + 1))) {
                continue;
            }
            same++;
        }
        if (same == queryName.length()) {
            result = true;
        }
        return result;
    }

    /**
     * Null or empty input keeps the current selection; otherwise the list is cleared and refilled
     * in place.
     */
    public void setSelectedTeams(String data) {
        if (data != null && !data.equals("")) {
            selectedTeams.clear();
            // With limit -1, empty segments are kept, so "1^^2" stores three ids, the middle one
            // empty.
            String[] ids = data.split("\\^", -1);
            for (int i = 0; i < ids.length; i++) {
                selectedTeams.add(ids[i]);
            }
        }
    }

    public List<FilterItem> getSchedules() {
        return schedules;
    }

    /**
     * Parses rows of at least seven fields into unselected filter items and adds them to
     * schedules.
     */
    public void loadSchedules(String data, int type) {

        // Type 1 starts a fresh list; any other type appends to the existing schedules.
        if (type == 1) {
            schedules.clear();
        }

        String[] rows = data.split("\\!", -1);
        for (int i = 0; i < rows.length; i++) {
            String[] items = rows[i].split("\\^", -1);
            if (items.length < 7) {
                continue;
            }
            FilterItem filterItem = new FilterItem(false, items[0], items[1], items[2], items[3], items[4], items[5], items[6]);
            schedules.add(filterItem);

        }

    }

}
