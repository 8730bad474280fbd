/*
 * Keeps the match list, the league selection and two odds lists for an in-play listing, and fills
 * them from '$$'-separated server text. loadFromNetwork fetches the text on a worker thread
 * through OddsLoadTask, passes it to parseResponse on the UI thread, and then reports a status
 * code and the parse result to an UploadInfoCallback. Level 1 or 2 builds allMatches and matchMap
 * and loads leagues. Level 3 or 4 rebuilds mainOdds or secondaryOdds. A live load first applies
 * six odds sections to the rows in matchMap and then merges two groups into the existing odds
 * lists. Odds entries attach only to match ids already in matchMap, so a level 1 or 2 load has to
 * come first; getFilteredMatches then picks a list by mode and filters it by selectedLeagues.
 */
package com.garvavio.mobile.score.fenxi;

import android.content.Context;
import android.os.AsyncTask;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.UploadInfoCallback;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.DateUtil;
import com.garvavio.mobile.score.constants.MatchStatusFilter;
import com.garvavio.mobile.score.constants.ViewEnums;
import com.garvavio.mobile.score.model.BetOptionType;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.model.MatchRow;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.network.NetworkErrorCodes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MatchOddsManager {
    /**
     * Only getType and setType use this value in this class; it starts as the code of
     * MatchStatusFilter.ALL.
     */
    int type = MatchStatusFilter.ALL.getCode();
    /**
     * Selects the list that getFilteredMatches reads: 1 or 2 for allMatches, 3 for mainOdds, 4 for
     * secondaryOdds. Any other value gives an empty result.
     */
    int mode = 0;
    /**
     * parseMatchGroup adds rows to mainMatches and altMatches only on a fresh parse (update false)
     * whose match id is not in matchMap. clearMatches is the only place that empties them.
     */
    List<MatchRow> mainMatches = new ArrayList();
    List<MatchRow> altMatches = new ArrayList();
    /**
     * League ids, compared by getFilteredMatches with each row's getDate() value. After
     * setSelectedLeagueIds this field is the caller's own list object, so setSelectedLeagues and
     * setVisibleLeagues then clear and refill that same object.
     */
    List<String> selectedLeagues = new ArrayList();
    /**
     * parseMatchList rebuilds allMatches and matchMap together. The map is keyed by the decoded
     * match id, so with a duplicate id the later row wins in the map while both stay in the list.
     */
    List<MatchRow> allMatches = new ArrayList();
    Map<String, MatchRow> matchMap = new HashMap();
    /**
     * Each odds list holds one header row per match id, added by mergeMatch, followed by that
     * match's odds rows. The matching map records which ids already have a header row;
     * parseMatchGroup replaces the map whenever it rebuilds the list.
     */
    List<MatchRow> mainOdds = new ArrayList();
    List<MatchRow> secondaryOdds = new ArrayList();
    Map<String, MatchRow> mainOddsMap = new HashMap();
    Map<String, MatchRow> secondaryOddsMap = new HashMap();
    /**
     * Filled by parseResponse for levels 1 and 2. attachLeagueInfo then copies league names from
     * it into the match rows.
     */
    LeagueManager leagueManager = new LeagueManager();

    /**
     * One-shot background load. loadFromNetwork builds a new instance for every request, because
     * an AsyncTask object can be executed only once.
     */
    private class OddsLoadTask extends AsyncTask<String, String, String> {
        UploadInfoCallback callback;
        boolean live;
        int levelType;

        public OddsLoadTask(UploadInfoCallback _cb, boolean _live, int _level) {
            this.callback = _cb;
            this.live = _live;
            this.levelType = _level;
        }

        /**
         * Runs on the worker thread. fetchData ignores the execute arguments and relies only on
         * the live flag and level given to the constructor.
         */
        @Override
        protected String doInBackground(String... params) {
            return fetchData(params);
        }

        /**
         * Runs on the UI thread, so parseResponse, and every list and map change it makes, happens
         * on the main thread before the callback is invoked.
         */
        @Override
        protected void onPostExecute(String result) {
            handleResult(result);
        }

        /**
         * The result is raw response text, the marker strings NETWORK_ERROR or SERVER_ERROR, or
         * null. handleResult tells these cases apart.
         */
        protected String fetchData(String... params) {
            return ApiUrls.requestNowOdds(this.live, this.levelType);
        }

        /**
         * Maps the fetch result to a callback status. Null becomes "NO_DATA" with an empty
         * message. Either error marker becomes "NO_DATA" as well. Any other text is parsed and
         * reported as "100" with the parse result. The live flag is passed on as "1" or "0".
         */
        protected void handleResult(String result) {
            super.onPostExecute(result);
            String liveFlag = this.live ? "1" : "0";
            String errorMessage = "";
            if (result == null) {
                this.callback.onUploadInfo("NO_DATA", "", liveFlag, this.levelType, "", "");
            } else if (result.equals("NETWORK_ERROR") || result.equals("SERVER_ERROR")) {
                // The readable error text is looked up only for non-live loads. A failed live
                // refresh reports "NO_DATA" with an empty message.
                if (!this.live) {
                    errorMessage = NetworkErrorCodes.getErrorMessage(result);
                }
                this.callback.onUploadInfo("NO_DATA", errorMessage, liveFlag, this.levelType, "", "");
            } else {
                // For live and level 3 or 4 loads this is the "main,secondary,new" flag string, or
                // "" when there was too little data. For level 1 or 2 it is always "".
                String parsed = MatchOddsManager.this.parseResponse(result, this.live, this.levelType);
                this.callback.onUploadInfo("100", errorMessage, liveFlag, this.levelType, "", parsed);
            }
        }
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Changing the mode zeroes the home and away flags on every row in all three lists, so rows in
     * the new view show no marks from earlier comparisons.
     */
    public void setMode(int mode) {
        this.mode = mode;
        resetOddsFlags();
    }

    public List<MatchRow> getAltMatches() {
        return this.altMatches;
    }

    public List<MatchRow> getMainMatches() {
        return this.mainMatches;
    }

    public void clearMatches() {
        this.mainMatches.clear();
        this.altMatches.clear();
    }

    public List<MatchRow> getAllMatches() {
        return this.allMatches;
    }

    public List<MatchRow> getMainOdds() {
        return this.mainOdds;
    }

    public List<MatchRow> getSecondaryOdds() {
        return this.secondaryOdds;
    }

    /**
     * Stores the match id under the "Key_Going_SetTop" key. parseMatchList and parseMatchGroup
     * read the same key as a comma-separated string to decide whether a row is pinned.
     */
    public void saveSetTop(Context context, String matchId) {
        CommonUtils.addToList(context, matchId, "Key_Going_SetTop");
    }

    public void clearSetTop(Context context, String matchId) {
        CommonUtils.removeFromList(context, matchId, "Key_Going_SetTop");
    }

    /**
     * Applies the values to the base row in matchMap, if there is one, and to every row with this
     * id in both odds lists, header rows and odds rows alike. An id missing from matchMap still
     * updates the odds lists.
     */
    public void updateOdds(String matchId, String _ht, String _at, String _htr, String _atr, int _hf, int _af) {
        MatchRow row = findMatch(matchId);
        if (row != null) {
            row.setTeamsAndGoals(_ht, _at, _htr, _atr, _hf, _af);
        }
        for (int idx = 0; idx < this.mainOdds.size(); idx++) {
            MatchRow oddsRow = this.mainOdds.get(idx);
            if (oddsRow.getMatchId().equals(matchId)) {
                oddsRow.setTeamsAndGoals(_ht, _at, _htr, _atr, _hf, _af);
            }
        }
        for (int idx = 0; idx < this.secondaryOdds.size(); idx++) {
            MatchRow oddsRow = this.secondaryOdds.get(idx);
            if (oddsRow.getMatchId().equals(matchId)) {
                oddsRow.setTeamsAndGoals(_ht, _at, _htr, _atr, _hf, _af);
            }
        }
    }

    /**
     * Returns null for an unknown id, and for every id before the first successful parseMatchList.
     */
    public MatchRow findMatch(String matchId) {
        return this.matchMap.get(matchId);
    }

    /**
     * Changes only the base row in matchMap. setMatchFlagAll changes only the odds-list rows, so
     * the two must be called separately to cover both.
     */
    public void setMatchFlag(String matchId, boolean hidden) {
        MatchRow row = findMatch(matchId);
        if (row != null) {
            row.setHidden(hidden);
        }
    }

    public void setMatchFlagAll(String matchId, boolean hidden) {
        for (int idx = 0; idx < this.mainOdds.size(); idx++) {
            MatchRow oddsRow = this.mainOdds.get(idx);
            if (oddsRow.getMatchId().equals(matchId)) {
                oddsRow.setHidden(hidden);
            }
        }
        for (int idx = 0; idx < this.secondaryOdds.size(); idx++) {
            MatchRow oddsRow = this.secondaryOdds.get(idx);
            if (oddsRow.getMatchId().equals(matchId)) {
                oddsRow.setHidden(hidden);
            }
        }
    }

    public List<String> getSelectedLeagues() {
        return this.selectedLeagues;
    }

    public LeagueManager getLeagueSet() {
        return this.leagueManager;
    }

    /**
     * Returns at once. The callback fires later on the UI thread, after the fetch and
     * parseResponse have finished.
     */
    public void loadFromNetwork(UploadInfoCallback _cb, boolean _live, int _level) {
        new OddsLoadTask(_cb, _live, _level).execute();
    }

    public String parseResponse(String data, boolean live, int level) {
        // Live data has eight '$$' sections: full-time yp, dx and op entries in 0 to 2, their
        // half-time counterparts in 3 to 5, then the main and secondary odds groups in 6 and 7.
        if (live) {
            // The limit of -1 keeps trailing empty sections, so a response that ends in empty
            // groups still counts as eight parts and passes the length check.
            String[] parts = data.split("\\$\\$", -1);
            if (parts.length < 8) {
                return "";
            }
            return parseOddsGroups(parts, level);
        } else if (level == 1 || level == 2) {
            String leagueData = "";
            String matchData = "";
            int[] keys = new int[0];
            String[] sections = data.split("\\$\\$", -1);
            // With fewer than four sections, matchData stays "" and keys stays empty.
            // parseMatchList then keeps the previous matches, and the league load receives a
            // single empty entry.
            if (sections.length >= 4) {
                // The server clock is synced only when section 0 passes the 14-digit date-time
                // check; otherwise the rest is parsed without syncing.
                if (DateUtil.isDateTime14(sections[0])) {
                    ClientSettings.syncServerTime(sections[0]);
                }
                leagueData = sections[1];
                matchData = sections[2];
                // For example, "7^9" gives keys {7, 9}. A section without a '^' leaves keys empty,
                // and parseMatchList then skips the whole match list.
                String[] keyParts = sections[3].split("\\^", -1);
                if (keyParts.length >= 2) {
                    keys = new int[]{CommonUtils.parseIntSafe(keyParts[0]), CommonUtils.parseIntSafe(keyParts[1])};
                }
            }
            // Matches must be parsed before attachLeagueInfo runs, because that method walks
            // allMatches and needs the new rows to receive league names.
            parseMatchList(matchData, keys);
            this.leagueManager.loadLeaguesByType(1, leagueData.split("\\!", -1), ViewEnums.PageType.滚球, false);
            // Copies league names into the match rows. Later mergeMatch calls copy those same
            // fields into the odds header rows.
            attachLeagueInfo(this.leagueManager);
            int goingLevel = ScoreApplication.getSharedInt(null, "key_Going_Level", 0);
            // The selection is filled only when it is empty, so a selection the user has changed
            // survives later refreshes.
            if (this.selectedLeagues.size() == 0) {
                // When clientType is not 1, or the saved level is neither 0 nor 2, every league is
                // selected. Otherwise only leagues whose selected flag is set are kept.
                if (ScoreApplication.clientType != 1 || (goingLevel != 0 && goingLevel != 2)) {
                    setSelectedLeagues(this.leagueManager.getLeagues());
                } else {
                    setVisibleLeagues(this.leagueManager.getLeagues());
                }
            }
            return "";
        } else if (level == 3) {
            return parseMatchGroup(data, true, false);
        } else {
            if (level == 4) {
                return parseMatchGroup(data, false, false);
            }
            return "";
        }
    }

    /**
     * The copy is taken at call time: duplicate ids collapse into one, and later changes to
     * selectedLeagues do not reach the returned set.
     */
    public Set<String> getSelectedLeagueSet() {
        Set<String> set = new HashSet();
        for (int idx = 0; idx < this.selectedLeagues.size(); idx++) {
            set.add(this.selectedLeagues.get(idx));
        }
        return set;
    }

    public void setSelectedLeagues(List<League> leagues) {
        this.selectedLeagues.clear();
        for (League league : leagues) {
            this.selectedLeagues.add(league.id);
        }
    }

    public void setVisibleLeagues(List<League> leagues) {
        this.selectedLeagues.clear();
        for (League league : leagues) {
            if (league.selected) {
                this.selectedLeagues.add(league.id);
            }
        }
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public void setSelectedLeagueIds(List<String> leagueIds) {
        this.selectedLeagues = leagueIds;
    }

    public List<MatchRow> getFilteredMatches() {
        List<MatchRow> result = new ArrayList();
        // In modes 1 and 2 a row of type 1 is kept whatever its league. Every other row needs its
        // getDate() value in selectedLeagues.
        if (this.mode == 1 || this.mode == 2) {
            for (MatchRow row : this.allMatches) {
                if (row.getType() == 1 || this.selectedLeagues.contains(row.getDate())) {
                    result.add(row);
                }
            }
        } else if (this.mode == 3) {
            // Header rows and odds rows both carry the base match's date value, since mergeMatch
            // sets it on both. A match's header and its odds rows are therefore kept or dropped
            // together.
            for (MatchRow row : this.mainOdds) {
                if (this.selectedLeagues.contains(row.getDate())) {
                    result.add(row);
                }
            }
        } else if (this.mode == 4) {
            for (MatchRow row : this.secondaryOdds) {
                if (this.selectedLeagues.contains(row.getDate())) {
                    result.add(row);
                }
            }
        }
        return result;
    }

    /**
     * Zeroes the home and away flags on every row in allMatches, mainOdds and secondaryOdds.
     */
    public void resetOddsFlags() {
        for (MatchRow row : this.allMatches) {
            row.setHomeFlags(0);
            row.setAwayFlags(0);
        }
        for (MatchRow row : this.mainOdds) {
            row.setHomeFlags(0);
            row.setAwayFlags(0);
        }
        for (MatchRow row : this.secondaryOdds) {
            row.setHomeFlags(0);
            row.setAwayFlags(0);
        }
    }

    /**
     * Rebuilds allMatches and matchMap from '!'-separated entries with '^'-separated fields. Both
     * the list and the map are cleared only once the input has passed the guard below.
     */
    public void parseMatchList(String matchData, int[] keys) {
        // Empty data or missing keys leave the previous lists and map untouched, so a bad header
        // does not wipe the current listing.
        if (!(matchData == null || matchData.equals("") || keys.length == 0)) {
            // The pinned ids are read once per call and used for every entry.
            String topIds = ScoreApplication.getSharedString(null, "Key_Going_SetTop", "");
            this.allMatches.clear();
            this.matchMap.clear();
            for (String entry : matchData.split("\\!", -1)) {
                String[] fields = entry.split("\\^", -1);
                // Entries with fewer than 41 fields are dropped. Fields 33 and 34 are not passed
                // on, and fields 35 to 40 become true only when they are exactly "1".
                if (fields.length >= 41) {
                    // The match id arrives encoded and is decoded with the two keys from the header
                    String matchId = CommonUtils.unscrambleNumber(CommonUtils.parseLongOr(fields[0], 0L), keys[0], keys[1]);
                    // Both sides are wrapped in commas so that only whole ids match. With topIds
                    // "12,345", the id 345 matches because ",12,345," contains ",345,", while the
                    // id 34 does not match because ",34," is not found.
                    boolean pinned = ("," + topIds + ",").contains("," + matchId + ",");
                    MatchRow row = new MatchRow(0, matchId, fields[1], fields[2], fields[3], fields[4], fields[5], fields[6], fields[7], fields[8], fields[9], fields[10], fields[11], fields[12], fields[13], fields[14], fields[15], fields[16], fields[17], fields[18], fields[19], fields[20], fields[21], CommonUtils.parseIntSafe(fields[22]), CommonUtils.parseIntSafe(fields[23]), fields[24], fields[25], fields[26], fields[27], fields[28], fields[29], fields[30], fields[31], fields[32], fields[35].equals("1"), fields[36].equals("1"), fields[37].equals("1"), fields[38].equals("1"), fields[39].equals("1"), fields[40].equals("1"), pinned);
                    this.allMatches.add(row);
                    this.matchMap.put(row.getMatchId(), row);
                }
            }
        }
    }

    /**
     * Applies six odds sections to the rows in matchMap, in the order 0, 3, 1, 4, 2, 5, and then
     * merges groups 6 and 7 into the odds lists. A _type of 1 turns on change flags for the
     * full-time sections and 2 for the half-time ones; 3 chooses which group result is returned.
     */
    public String parseOddsGroups(String[] groups, int _type) {
        int idx;
        MatchRow row;
        // Each entry needs at least six '^' fields: field 0 is the match id, fields 2 to 4 are the
        // three values, and field 5 is a switch. Ids missing from matchMap are skipped.
        String[] ypEntries = groups[0].split("\\!", -1);
        for (int i = 0; i < ypEntries.length; i++) {
            String[] fields = ypEntries[i].split("\\^", -1);
            if (fields.length >= 6) {
                row = this.matchMap.get(fields[0]);
                if (row != null) {
                    // When field 5 is "1", only the row's boolean is set. The stored values are
                    // left as they were, so the row keeps its last known odds.
                    if (fields[5].equals("1")) {
                        row.setAwayFlagged(true);
                    } else {
                        row.setAwayFlagged(false);
                        // Each comparison must come before the setters below, because
                        // addFlagByCompare reads the row's current value. Done after the setters,
                        // it would compare the new value with itself.
                        if (_type == 1) {
                            row.addFlagByCompare(BetOptionType.yp_home.getValue(), fields[2], row.getHomeRank());
                            row.addFlagByCompare(BetOptionType.yp_pankou.getValue(), fields[3], row.getAwayRank());
                            row.addFlagByCompare(BetOptionType.yp_guest.getValue(), fields[4], row.getHalfScore());
                        }
                        // The full-time yp values are kept in the row's HomeRank, AwayRank and
                        // HalfScore slots.
                        row.setHomeRank(fields[2]);
                        row.setAwayRank(fields[3]);
                        row.setHalfScore(fields[4]);
                    }
                }
            }
        }
        // The half-time yp section is flagged only when _type is 2. Its values go into the row's
        // three state-label slots.
        String[] ypHalfEntries = groups[3].split("\\!", -1);
        for (idx = 0; idx < ypHalfEntries.length; idx++) {
            String[] fields = ypHalfEntries[idx].split("\\^", -1);
            if (fields.length >= 6) {
                row = this.matchMap.get(fields[0]);
                if (row != null) {
                    if (fields[5].equals("1")) {
                        row.setFinished(true);
                    } else {
                        row.setFinished(false);
                        if (_type == 2) {
                            row.addFlagByCompare(BetOptionType.yp_home_h.getValue(), fields[2], row.getStateLabel());
                            row.addFlagByCompare(BetOptionType.yp_pankou_h.getValue(), fields[3], row.getStateLabelSimp());
                            row.addFlagByCompare(BetOptionType.yp_guest_h.getValue(), fields[4], row.getStateLabelTrad());
                        }
                        row.setStateLabel(fields[2]);
                        row.setStateLabelSimp(fields[3]);
                        row.setStateLabelTrad(fields[4]);
                    }
                }
            }
        }
        // The full-time dx values go into the HomeOdds, AwayOdds and Handicap slots, with flags
        // when _type is 1.
        String[] dxEntries = groups[1].split("\\!", -1);
        for (idx = 0; idx < dxEntries.length; idx++) {
            String[] fields = dxEntries[idx].split("\\^", -1);
            if (fields.length >= 6) {
                row = this.matchMap.get(fields[0]);
                if (row != null && row.getMatchId().equals(fields[0])) {
                    if (fields[5].equals("1")) {
                        row.setNeutral(true);
                    } else {
                        row.setNeutral(false);
                        if (_type == 1) {
                            row.addFlagByCompare(BetOptionType.dx_da.getValue(), fields[2], row.getHomeOdds());
                            row.addFlagByCompare(BetOptionType.dx_pankou.getValue(), fields[3], row.getAwayOdds());
                            row.addFlagByCompare(BetOptionType.dx_xiao.getValue(), fields[4], row.getHandicap());
                        }
                        row.setHomeOdds(fields[2]);
                        row.setAwayOdds(fields[3]);
                        row.setHandicap(fields[4]);
                    }
                }
            }
        }
        // The half-time dx values go into the short-name slots. Field 3 is stored with
        // setAwayShortName but compared with getAwayTeamShort.
        String[] dxHalfEntries = groups[4].split("\\!", -1);
        for (idx = 0; idx < dxHalfEntries.length; idx++) {
            String[] fields = dxHalfEntries[idx].split("\\^", -1);
            if (fields.length >= 6) {
                row = this.matchMap.get(fields[0]);
                if (row != null) {
                    if (fields[5].equals("1")) {
                        row.setPostponed(true);
                    } else {
                        row.setPostponed(false);
                        if (_type == 2) {
                            row.addFlagByCompare(BetOptionType.dx_da_h.getValue(), fields[2], row.getHomeTeamShort());
                            row.addFlagByCompare(BetOptionType.dx_pankou_h.getValue(), fields[3], row.getAwayTeamShort());
                            row.addFlagByCompare(BetOptionType.dx_xiao_h.getValue(), fields[4], row.getLeagueShort());
                        }
                        row.setHomeTeamShort(fields[2]);
                        row.setAwayShortName(fields[3]);
                        row.setLeagueShort(fields[4]);
                    }
                }
            }
        }
        // The full-time op values go into the three detail slots, with flags when _type is 1.
        String[] opEntries = groups[2].split("\\!", -1);
        for (idx = 0; idx < opEntries.length; idx++) {
            String[] fields = opEntries[idx].split("\\^", -1);
            if (fields.length >= 6) {
                row = this.matchMap.get(fields[0]);
                if (row != null) {
                    if (fields[5].equals("1")) {
                        row.setHomeFlagged(true);
                    } else {
                        row.setHomeFlagged(false);
                        if (_type == 1) {
                            row.addFlagByCompare(BetOptionType.op_home.getValue(), fields[2], row.getHomeDetail());
                            row.addFlagByCompare(BetOptionType.op_draw.getValue(), fields[3], row.getAwayDetail());
                            row.addFlagByCompare(BetOptionType.op_guest.getValue(), fields[4], row.getLeagueDetail());
                        }
                        row.setHomeDetail(fields[2]);
                        row.setAwayDetail(fields[3]);
                        row.setLeagueDetail(fields[4]);
                    }
                }
            }
        }
        // The half-time op values go into the three long-name slots, with flags when _type is 2.
        String[] opHalfEntries = groups[5].split("\\!", -1);
        for (idx = 0; idx < opHalfEntries.length; idx++) {
            String[] fields = opHalfEntries[idx].split("\\^", -1);
            if (fields.length >= 6) {
                row = this.matchMap.get(fields[0]);
                if (row != null) {
                    if (fields[5].equals("1")) {
                        row.setLive(true);
                    } else {
                        row.setLive(false);
                        if (_type == 2) {
                            row.addFlagByCompare(BetOptionType.op_home_h.getValue(), fields[2], row.getHomeTeamLong());
                            row.addFlagByCompare(BetOptionType.op_draw_h.getValue(), fields[3], row.getAwayTeamLong());
                            row.addFlagByCompare(BetOptionType.op_guest_h.getValue(), fields[4], row.getLeagueLong());
                        }
                        row.setHomeTeamLong(fields[2]);
                        row.setAwayTeamLong(fields[3]);
                        row.setLeagueLong(fields[4]);
                    }
                }
            }
        }
        // Both groups are always merged (update true), whatever _type is. A group whose target
        // list is still empty returns "" and adds nothing.
        String mainResult = parseMatchGroup(groups[6], true, true);
        String secondaryResult = parseMatchGroup(groups[7], false, true);
        // A _type of 3 returns the main group's flags; any other value returns the secondary
        // group's flags.
        if (_type == 3) {
            return mainResult;
        }
        return secondaryResult;
    }

    /**
     * Returns "main,secondary,new" flags, each "1" or "0".
     */
    public String parseMatchGroup(String group, boolean main, boolean update) {
        // The three flags are returned in this order: at least one new odds row was added to the
        // main list, at least one to the secondary list, and at least one entry had no base match
        // in matchMap.
        boolean _hasMain = false;
        boolean _hasAlt = false;
        boolean _hasNew = false;

        // A fresh parse empties the chosen list and replaces its map. Every header row and odds
        // row for that side is then rebuilt from this group alone.
        if (!update) {
            if (main) {
                this.mainOdds.clear();
                this.mainOddsMap = new HashMap();
            } else {
                this.secondaryOdds.clear();
                this.secondaryOddsMap = new HashMap();
            }
        } else if (main && this.mainOdds.size() == 0) {
            return "";
        } else {
            if (!main && this.secondaryOdds.size() == 0) {
                return "";
            }
        }

        // Pinned ids are read once and passed to every mergeMatch call in this group.
        String topIds = ScoreApplication.getSharedString(null, "Key_Going_SetTop", "");
        // Matches are separated by '!'. Within a match, entry 0 of the ',' split is the match id,
        // and every later entry is an odds line of '^' fields: 0 the entry id, 1 the state, 2 and
        // 3 the score, 4 the 半/全 marker, 5 to 10 the values, 11 the odds tag, 12 the notes.
        String[] matchGroups = group.split("\\!", -1);

        for (int k = 0; k < matchGroups.length; k++) {
            String[] entries = matchGroups[k].split("\\,", -1);
            String matchId = entries[0];
            // Holds the entry ids already used for this match. An entry that repeats an id, or
            // that was already taken as a partner of an earlier entry, is not turned into a row of
            // its own.
            List<String> seenIds = new ArrayList();
            // A fresh parse numbers rows from 1 within each match. The counter advances only for
            // rows whose match is in matchMap.
            int _no = 1;
            boolean _hasStarted = false;

            for (int i2 = 1; i2 < entries.length; i2++) {
                String[] fields = entries[i2].split("\\^", -1);
                // Entries with fewer than 13 fields are skipped, and so is every "未" entry after
                // the first one.
                if (fields.length >= 13 && !seenIds.contains(fields[0])) {
                    seenIds.add(fields[0]);
                    int matchedIndex = -1;
                    String score = "";
                    boolean hasPair = false;
                    String state = fields[1];
                    String oddsTag = fields[11];

                    // Only the first not-yet-started entry of a match is taken
                    if (state.equals("未")) {
                        if (_hasStarted) {
                            continue;
                        }
                        _hasStarted = true;
                    }

                    // Fields "2" and "1" give the score "2-1". An empty field 2 leaves the score
                    // empty, even when field 3 has a value.
                    if (!fields[2].equals("")) {
                        score = fields[2] + "-" + fields[3];
                    }

                    // For state "X" and score fields "2" and "1", the key is "X^2^1", and the
                    // partner search below looks for "X^2^1^全" or "X^2^1^半" anywhere in an entry.
                    String rowKey = fields[1] + "^" + fields[2] + "^" + fields[3];

                    String halfId = "";
                    String halfInfoO = "";
                    String halfInfoE = "";
                    String halfInfoF = "";
                    String halfHome = "";
                    String halfPankou = "";
                    String halfGuest = "";
                    String fullId = "";
                    String fullInfoJ = "";
                    String fullInfoK = "";
                    String fullInfoL = "";
                    String fullHome = "";
                    String fullPankou = "";
                    String fullGuest = "";

                    String halfNotes = "";
                    String fullRemarks = "";

                    // A half-time entry is paired with the full-time entry of the same state and score, and vice versa
                    if (fields[4].equals("半")) {
                        halfId = fields[0];
                        halfInfoO = fields[5];
                        halfInfoE = fields[6];
                        halfInfoF = fields[7];
                        halfHome = fields[8];
                        halfPankou = fields[9];
                        halfGuest = fields[10];
                        halfNotes = fields[12];

                        // The loop does not stop at the first hit. When several entries match, all
                        // of them are marked as seen and the last one's values are kept. An entry
                        // whose marker is neither 半 nor 全 leaves every half and full value empty.
                        for (int i3 = 0; i3 < entries.length; i3++) {
                            if (entries[i3].contains(rowKey + "^全")) {
                                String[] pairFields = entries[i3].split("\\^", -1);
                                if (pairFields.length > 12) {
                                    hasPair = true;
                                    seenIds.add(pairFields[0]);
                                    fullId = pairFields[0];
                                    fullInfoJ = pairFields[5];
                                    fullInfoK = pairFields[6];
                                    fullInfoL = pairFields[7];
                                    fullHome = pairFields[8];
                                    fullPankou = pairFields[9];
                                    fullGuest = pairFields[10];
                                    fullRemarks = pairFields[12];
                                }
                            }
                        }
                    } else if (fields[4].equals("全")) {
                        fullId = fields[0];
                        fullInfoJ = fields[5];
                        fullInfoK = fields[6];
                        fullInfoL = fields[7];
                        fullHome = fields[8];
                        fullPankou = fields[9];
                        fullGuest = fields[10];
                        fullRemarks = fields[12];

                        // Mirrors the search above. Here too the partner must have more than 12
                        // fields, since field 12 is read from it.
                        for (int i4 = 0; i4 < entries.length; i4++) {
                            if (entries[i4].contains(rowKey + "^半")) {
                                String[] pairFields = entries[i4].split("\\^", -1);
                                if (pairFields.length > 12) {
                                    hasPair = true;
                                    seenIds.add(pairFields[0]);
                                    halfId = pairFields[0];
                                    halfInfoO = pairFields[5];
                                    halfInfoE = pairFields[6];
                                    halfInfoF = pairFields[7];
                                    halfHome = pairFields[8];
                                    halfPankou = pairFields[9];
                                    halfGuest = pairFields[10];
                                    halfNotes = pairFields[12];
                                }
                            }
                        }
                    }

                    // When updating, the existing rows of this match in the chosen list are
                    // scanned, skipping rows of type 1 or 3. maxRow becomes their highest row
                    // number, and isOddsMatch decides whether one of them is the line this entry
                    // refreshes.
                    int maxRow = 0;
                    if (update) {
                        MatchRow existing;
                        if (main) {
                            for (int i5 = 0; i5 < this.mainOdds.size(); i5++) {
                                existing = this.mainOdds.get(i5);
                                // The null checks let header rows and other entries without an id
                                // pass by without failing.
                                if (existing != null && existing.getMatchId() != null &&
                                    existing.getMatchId().equals(matchId) &&
                                    existing.getType() != 1 && existing.getType() != 3) {
                                    if (maxRow <= existing.getRowNumber()) {
                                        maxRow = existing.getRowNumber();
                                    }
                                    // When more than one existing row matches, each is refreshed
                                    // and matchedIndex keeps the last index, which only matters
                                    // for whether it stays -1.
                                    if (CommonUtils.isOddsMatch(existing, oddsTag, state, score)) {
                                        matchedIndex = i5;
                                        // A half-time entry always refreshes the half values; the
                                        // full values are refreshed only when a partner was found.
                                        // Each value is compared before it is set, so its flag
                                        // records a change from the previous value.
                                        if (fields[4].equals("半")) {
                                            existing.setInfoC(state);
                                            existing.setInfoD(score);
                                            existing.addFlagByCompare(BetOptionType.h_home.getValue(), halfHome, existing.getInfoG());
                                            existing.addFlagByCompare(BetOptionType.h_pankou.getValue(), halfPankou, existing.getInfoH());
                                            existing.addFlagByCompare(BetOptionType.h_guest.getValue(), halfGuest, existing.getInfoI());
                                            // These three fields, and J, K and L below, are filled
                                            // only while empty, so the first value seen is kept on
                                            // later updates.
                                            if (existing.getInfoO().equals("")) {
                                                existing.setInfoO(halfInfoO);
                                            }
                                            if (existing.getInfoE().equals("")) {
                                                existing.setInfoE(halfInfoE);
                                            }
                                            if (existing.getInfoF().equals("")) {
                                                existing.setInfoF(halfInfoF);
                                            }
                                            existing.setInfoG(halfHome);
                                            existing.setInfoH(halfPankou);
                                            existing.setInfoI(halfGuest);
                                            existing.notes = halfNotes;
                                            if (hasPair) {
                                                existing.addFlagByCompare(BetOptionType.a_home.getValue(), fullHome, existing.getInfoM());
                                                existing.addFlagByCompare(BetOptionType.a_pankou.getValue(), fullPankou, existing.getInfoN());
                                                existing.addFlagByCompare(BetOptionType.a_guest.getValue(), fullGuest, existing.getExtraInfo());
                                                if (existing.getInfoJ().equals("")) {
                                                    existing.setInfoJ(fullInfoJ);
                                                }
                                                if (existing.getInfoK().equals("")) {
                                                    existing.setInfoK(fullInfoK);
                                                }
                                                if (existing.getInfoL().equals("")) {
                                                    existing.setInfoL(fullInfoL);
                                                }
                                                existing.setInfoM(fullHome);
                                                existing.setInfoN(fullPankou);
                                                existing.setExtraInfo(fullGuest);
                                                existing.remarks = fullRemarks;
                                                matchedIndex = i5;
                                            }
                                        } else if (fields[4].equals("全")) {
                                            existing.setInfoC(state);
                                            existing.setInfoD(score);
                                            if (hasPair) {
                                                existing.addFlagByCompare(BetOptionType.h_home.getValue(), halfHome, existing.getInfoG());
                                                existing.addFlagByCompare(BetOptionType.h_pankou.getValue(), halfPankou, existing.getInfoH());
                                                existing.addFlagByCompare(BetOptionType.h_guest.getValue(), halfGuest, existing.getInfoI());
                                                if (existing.getInfoO().equals("")) {
                                                    existing.setInfoO(halfInfoO);
                                                }
                                                if (existing.getInfoE().equals("")) {
                                                    existing.setInfoE(halfInfoE);
                                                }
                                                if (existing.getInfoF().equals("")) {
                                                    existing.setInfoF(halfInfoF);
                                                }
                                                existing.setInfoG(halfHome);
                                                existing.setInfoH(halfPankou);
                                                existing.setInfoI(halfGuest);
                                                existing.notes = halfNotes;
                                            }
                                            existing.addFlagByCompare(BetOptionType.a_home.getValue(), fullHome, existing.getInfoM());
                                            existing.addFlagByCompare(BetOptionType.a_pankou.getValue(), fullPankou, existing.getInfoN());
                                            existing.addFlagByCompare(BetOptionType.a_guest.getValue(), fullGuest, existing.getExtraInfo());
                                            if (existing.getInfoJ().equals("")) {
                                                existing.setInfoJ(fullInfoJ);
                                            }
                                            if (existing.getInfoK().equals("")) {
                                                existing.setInfoK(fullInfoK);
                                            }
                                            if (existing.getInfoL().equals("")) {
                                                existing.setInfoL(fullInfoL);
                                            }
                                            existing.setInfoM(fullHome);
                                            existing.setInfoN(fullPankou);
                                            existing.setExtraInfo(fullGuest);
                                            existing.remarks = fullRemarks;
                                        }
                                    }
                                }
                            }
                        } else {
                            // Same refresh logic as the main branch, applied to secondaryOdds.
                            for (int i6 = 0; i6 < this.secondaryOdds.size(); i6++) {
                                existing = this.secondaryOdds.get(i6);
                                if (existing != null && existing.getMatchId() != null &&
                                    existing.getMatchId().equals(matchId) &&
                                    existing.getType() != 1 && existing.getType() != 3) {
                                    if (maxRow <= existing.getRowNumber()) {
                                        maxRow = existing.getRowNumber();
                                    }
                                    if (CommonUtils.isOddsMatch(existing, oddsTag, state, score)) {
                                        matchedIndex = i6;
                                        if (fields[4].equals("半")) {
                                            existing.setInfoC(state);
                                            existing.setInfoD(score);
                                            existing.addFlagByCompare(BetOptionType.h_home.getValue(), halfHome, existing.getInfoG());
                                            existing.addFlagByCompare(BetOptionType.h_pankou.getValue(), halfPankou, existing.getInfoH());
                                            existing.addFlagByCompare(BetOptionType.h_guest.getValue(), halfGuest, existing.getInfoI());
                                            if (existing.getInfoO().equals("")) {
                                                existing.setInfoO(halfInfoO);
                                            }
                                            if (existing.getInfoE().equals("")) {
                                                existing.setInfoE(halfInfoE);
                                            }
                                            if (existing.getInfoF().equals("")) {
                                                existing.setInfoF(halfInfoF);
                                            }
                                            existing.setInfoG(halfHome);
                                            existing.setInfoH(halfPankou);
                                            existing.setInfoI(halfGuest);
                                            existing.notes = halfNotes;
                                            if (hasPair) {
                                                existing.addFlagByCompare(BetOptionType.a_home.getValue(), fullHome, existing.getInfoM());
                                                existing.addFlagByCompare(BetOptionType.a_pankou.getValue(), fullPankou, existing.getInfoN());
                                                existing.addFlagByCompare(BetOptionType.a_guest.getValue(), fullGuest, existing.getExtraInfo());
                                                if (existing.getInfoJ().equals("")) {
                                                    existing.setInfoJ(fullInfoJ);
                                                }
                                                if (existing.getInfoK().equals("")) {
                                                    existing.setInfoK(fullInfoK);
                                                }
                                                if (existing.getInfoL().equals("")) {
                                                    existing.setInfoL(fullInfoL);
                                                }
                                                existing.setInfoM(fullHome);
                                                existing.setInfoN(fullPankou);
                                                existing.setExtraInfo(fullGuest);
                                                existing.remarks = fullRemarks;
                                                matchedIndex = i6;
                                            }
                                        } else if (fields[4].equals("全")) {
                                            existing.setInfoC(state);
                                            existing.setInfoD(score);
                                            if (hasPair) {
                                                existing.addFlagByCompare(BetOptionType.h_home.getValue(), halfHome, existing.getInfoG());
                                                existing.addFlagByCompare(BetOptionType.h_pankou.getValue(), halfPankou, existing.getInfoH());
                                                existing.addFlagByCompare(BetOptionType.h_guest.getValue(), halfGuest, existing.getInfoI());
                                                if (existing.getInfoO().equals("")) {
                                                    existing.setInfoO(halfInfoO);
                                                }
                                                if (existing.getInfoE().equals("")) {
                                                    existing.setInfoE(halfInfoE);
                                                }
                                                if (existing.getInfoF().equals("")) {
                                                    existing.setInfoF(halfInfoF);
                                                }
                                                existing.setInfoG(halfHome);
                                                existing.setInfoH(halfPankou);
                                                existing.setInfoI(halfGuest);
                                                existing.notes = halfNotes;
                                            }
                                            existing.addFlagByCompare(BetOptionType.a_home.getValue(), fullHome, existing.getInfoM());
                                            existing.addFlagByCompare(BetOptionType.a_pankou.getValue(), fullPankou, existing.getInfoN());
                                            existing.addFlagByCompare(BetOptionType.a_guest.getValue(), fullGuest, existing.getExtraInfo());
                                            if (existing.getInfoJ().equals("")) {
                                                existing.setInfoJ(fullInfoJ);
                                            }
                                            if (existing.getInfoK().equals("")) {
                                                existing.setInfoK(fullInfoK);
                                            }
                                            if (existing.getInfoL().equals("")) {
                                                existing.setInfoL(fullInfoL);
                                            }
                                            existing.setInfoM(fullHome);
                                            existing.setInfoN(fullPankou);
                                            existing.setExtraInfo(fullGuest);
                                            existing.remarks = fullRemarks;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    int rowNumber;
                    // On update the new row continues the numbering: existing rows numbered 1, 2
                    // and 3 give 4, and a match with no existing rows gives 1.
                    if (update) {
                        rowNumber = maxRow + 1;
                    } else {
                        rowNumber = _no;
                    }

                    // The row is built even when an existing row matched. In that case mergeMatch
                    // still runs, but the row is not added to any list.
                    MatchRow newRow = new MatchRow(matchId, rowNumber, state, score, halfId, fullId, halfInfoO, halfInfoE, halfInfoF, halfHome, halfPankou, halfGuest,
                            fullInfoJ, fullInfoK, fullInfoL, fullHome, fullPankou, fullGuest, oddsTag, halfNotes, fullRemarks);
                    MatchRow baseRow = this.matchMap.get(matchId);

                    // An entry whose match is missing from matchMap is kept only on a fresh parse,
                    // in mainMatches or altMatches. On update it is dropped, and the _no counter
                    // does not move.
                    if (baseRow == null) {
                        if (!update) {
                            _hasNew = true;
                            if (main) {
                                this.mainMatches.add(newRow);
                            } else {
                                this.altMatches.add(newRow);
                            }
                        }
                    } else {
                        // On update, a row is added only when no existing line matched. A fresh
                        // parse adds every row.
                        boolean addRow = false;
                        if (update) {
                            if (matchedIndex == -1) {
                                addRow = true;
                            }
                        } else {
                            addRow = true;
                        }

                        if (addRow) {
                            if (main) {
                                _hasMain = true;
                            } else {
                                _hasAlt = true;
                            }
                        }

                        // Runs for matched and unmatched rows alike, so a match gets its header
                        // row even when all of its odds rows were refreshed in place.
                        mergeMatch(addRow, main, newRow, baseRow, topIds);

                        if (!update) {
                            _no++;
                        }
                    }
                }
            }
        }

        // For example, new main rows with every match known gives "1,0,0".
        return (_hasMain ? "1" : "0") + "," + (_hasAlt ? "1" : "0") + "," + (_hasNew ? "1" : "0");
    }

    /**
     * Builds a header row from the base match on every call. It is stored in the side's map and
     * list only when that match id has no header yet, so each match appears once at the head of
     * its rows in list order.
     */
    public void mergeMatch(boolean addRow, boolean main, MatchRow row, MatchRow source, String topIds) {
        boolean pinned = ("," + topIds + ",").contains("," + source.getMatchId() + ",");

        // Header row for the match, added once per match id
        MatchRow relatedRow = new MatchRow(source.getMatchId(), source.getDate(), source.getHomeTeamDefault(), source.getHomeTeamTrad(),
                source.getHomeTeamSimp(), source.getAwayTeam(), source.getScore(), source.getAwayTeamDefault(),
                source.getLeagueNameDefault(), source.getAwayTeamSimp(), source.getLeagueNameSimp(),
                source.getAwayTeamTrad(), source.getLeagueNameTrad(), source.getTime(), source.getLeagueCode(),
                source.getHomeTeam(), pinned, main ? 1 : 2);

        if (main) {
            if (this.mainOddsMap.get(source.getMatchId()) == null) {
                this.mainOddsMap.put(source.getMatchId(), relatedRow);
                this.mainOdds.add(relatedRow);
            }
        } else if (this.secondaryOddsMap.get(source.getMatchId()) == null) {
            this.secondaryOddsMap.put(source.getMatchId(), relatedRow);
            this.secondaryOdds.add(relatedRow);
        }

        // The odds row takes the base match's league code, time and date value, so
        // getFilteredMatches filters it by the same league key as its header. Its hidden flag is
        // set to the pinned result.
        row.setHidden(pinned);
        row.setLeagueCode(source.getLeagueCode());
        row.setTime(source.getTime());
        row.setDate(source.getDate());
        row.related = relatedRow;

        // The header row is added before the odds row, so a match's first odds row always follows
        // its header in the list.
        if (addRow) {
            if (main) {
                this.mainOdds.add(row);
            } else {
                this.secondaryOdds.add(row);
            }
        }
    }

    /**
     * Looks up each match's league by its getDate() value, marks that league as used, and copies
     * the league's three names into the row's HomeTeamDefault, HomeTeamTrad and HomeTeamSimp
     * slots. Matches with an unknown key are left unchanged.
     */
    public void attachLeagueInfo(LeagueManager _leaguesObj) {
        for (int idx = 0; idx < this.allMatches.size(); idx++) {
            MatchRow _row = this.allMatches.get(idx);
            League _league = _leaguesObj.getLeague(_row.getDate());
            if (_league != null) {
                _league.markUsed();
                _row.setHomeTeamDefault(_league.getName());
                _row.setHomeTeamTrad(_league.getAlternateName());
                _row.setHomeTeamSimp(_league.getSimpName());
            }
        }
    }
}
