/*
 * Fetches odds lists and odds-change details over the network on AsyncTask background threads and
 * parses them into four shared holders: oddsData, oddsCache, oddsParser and oddsWriter. Responses
 * are split into "$$" sections and "!" records, and some paths keep them briefly in the inherited
 * memoryCache. A full load rebuilds leagues first and then matches, because the match parsers are
 * given oddsParser. A silent refresh only passes update records to oddsData and leaves leagues
 * alone. Each task ends by calling its callback with "100" on success or "NO_DATA" on an empty or
 * error result.
 */
package com.garvavio.mobile.score.fenxi;

import android.os.AsyncTask;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.FlagCallback;
import com.garvavio.mobile.score.callback.TextPairCallback;
import com.garvavio.mobile.score.callback.ToggleCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.constants.ViewEnums;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.network.NetworkErrorCodes;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class OddsLoader extends DataCache {

    /**
     * The four holders are created once per loader and shared by every task and parse method, so
     * results from one load stay visible to later silent refreshes and to callers of the getters.
     */
    MatchStore2 oddsData = new MatchStore2();
    CompanyManager oddsCache = new CompanyManager();
    LeagueManager oddsParser = new LeagueManager();
    MatchStore oddsWriter = new MatchStore();


    /**
     * The task echoes key back to the callback, so a caller running several detail loads can tell
     * which one finished.
     */
    public void loadOddsChange(TextPairCallback callback, String key, String selectedIndex, String type) {
        new OddsChangeTask(callback, key, selectedIndex, type).execute();
    }

    public void loadOddsChangeSecondary(TextPairCallback callback, String key, String selectedIndex, String type) {
        new OddsChangeTask2(callback, key, selectedIndex, type).execute();
    }

    /**
     * year and type become params[0] and params[1] of fetchOddsCached, in that order.
     */
    public void loadOdds(FlagCallback callback, String year, boolean isSilentRefresh, String type, boolean useCache) {
        new OddsTask(callback, isSilentRefresh, useCache).execute(year, type);
    }

    /**
     * type becomes params[0], the only argument fetchOddsSimple reads.
     */
    public void loadDataTask(BaseActivity activity, ToggleCallback callback, String type, boolean isSilentRefresh) {
        new DataTask(activity, callback, isSilentRefresh).execute(type);
    }

    public void parseOdds(int leagueType, String content, boolean isSilentRefresh) {
        // A full load rebuilds leagues and matches from the three-section payload; a silent
        // refresh treats the whole content as update records.
        if (!isSilentRefresh) {
            String[] parts = content.split("\\$\\$", -1);
            String leagueSection = "", matchSection = "", nameSection = "";
            // With fewer than three sections all three stay empty, and each split below then
            // yields a single empty string, e.g. [""].
            if (parts.length >= 3) {
                leagueSection = parts[0];
                matchSection = parts[1];
                nameSection = parts[2];
            }
            String[] leagues = leagueSection.split("\\!", -1);
            String[] matches = matchSection.split("\\!", -1);
            String[] oddsTypes = nameSection.split("\\!", -1);

            // Leagues must load before parseZqMatches runs, because it takes oddsParser as input;
            // retainLeaguesWithMatches then needs both leagues and matches in place.
            oddsParser.loadLeaguesByType(leagueType, leagues, ViewEnums.PageType.即时指数, false);
            oddsData.parseZqMatches(matches, oddsParser);
            oddsData.parseOdds(oddsTypes, oddsCache.getOddsType());
            oddsParser.retainLeaguesWithMatches(oddsData, oddsCache.getOddsType());
            // When hasLeagues reports false, every league in oddsParser is passed to
            // selectAllLeagues.
            if (!oddsParser.hasLeagues()) {
                oddsWriter.selectAllLeagues(oddsParser.getLeagues());
            }
        } else {
            String[] matches = content.split("\\!", -1);
            List<String[]> oddsUpdates = new ArrayList<String[]>();
            for (int i = 0; i < matches.length; i++) {
                // The -1 limit keeps trailing empty fields, so "a^b^c^d^" still counts five fields
                // and is kept, while "x^y" has two and is dropped.
                String[] infos = matches[i].split("\\^", -1);
                if (infos != null && infos.length >= 5) {
                    oddsUpdates.add(infos);
                }
            }
            oddsData.updateOdds(oddsUpdates, oddsCache.getOddsType());
        }
    }

    /**
     * Same steps as parseOdds: "$$" sections and "!" records on a full load, "^" update records of
     * at least five fields on a silent refresh.
     */
    public void parseOddsData(int leagueType, String content, boolean isSilentRefresh) {
        if (!isSilentRefresh) {
            String[] parts = content.split("\\$\\$", -1);
            String leagueSection = "", matchSection = "", nameSection = "";
            if (parts.length >= 3) {
                leagueSection = parts[0];
                matchSection = parts[1];
                nameSection = parts[2];
            }
            String[] leagues = leagueSection.split("\\!", -1);
            String[] matches = matchSection.split("\\!", -1);
            String[] oddsTypes = nameSection.split("\\!", -1);

            oddsParser.loadLeaguesByType(leagueType, leagues, ViewEnums.PageType.即时指数, false);
            oddsData.parseZqMatches(matches, oddsParser);
            oddsData.parseOdds(oddsTypes, oddsCache.getOddsType());
            oddsParser.retainLeaguesWithMatches(oddsData, oddsCache.getOddsType());
            if (!oddsParser.hasLeagues()) {
                oddsWriter.selectAllLeagues(oddsParser.getLeagues());
            }
        } else {
            String[] matches = content.split("\\!", -1);
            List<String[]> oddsUpdates = new ArrayList<String[]>();
            for (int i = 0; i < matches.length; i++) {
                String[] infos = matches[i].split("\\^", -1);
                if (infos != null && infos.length >= 5) {
                    oddsUpdates.add(infos);
                }
            }
            oddsData.updateOdds(oddsUpdates, oddsCache.getOddsType());
        }
    }


    public String fetchOddsCached(boolean isSilentRefresh, boolean useCache, String... params) {
        // The key holds both params, ScoreApplication.errorCount and the current category value,
        // so a change in any of them misses the cache; for params "A" and "B", errorCount 0 and
        // category value 3 it reads "LoadOddsTask_Lq_A_B_0_3".
        String cacheKey = "LoadOddsTask_Lq_" + params[0] + "_" + params[1] + "_"
                + ScoreApplication.errorCount + "_"
                + oddsData.getCurrentCategory().getValue();
        String result;
        // The cache is read only on a full load with useCache set; a silent refresh always goes to
        // the network.
        if (!isSilentRefresh && useCache) {
            result = memoryCache.get(cacheKey);
            if (result != null && !result.equals("")) {
                return result;
            }
        }
        result = ApiUrls.requestBasketOdds(params[0], params[1], isSilentRefresh, ClientSettings.getLanguage(), oddsData.getCurrentCategory());
        // Null or empty results are not stored, so the next call requests again; anything else
        // lives for 120 seconds.
        if (result != null && !result.equals("")) {
            memoryCache.put(cacheKey, result, 120L, TimeUnit.SECONDS);
        }
        return result;
    }

    /**
     * parts comes from splitting the response on "$$". A full load needs a league and a match
     * section and loads leagues as type 2. A silent refresh needs at least three parts and hands
     * the whole array to updateMatchOdds. With too few parts nothing changes.
     */
    public void applyOddsSet2(boolean isSilentRefresh, String[] parts) {
        if (!isSilentRefresh) {
            if (parts.length >= 2) {
                String leagueSection = parts[0];
                String matchSection = parts[1];
                String[] leagues = leagueSection.split("\\!", -1);
                oddsParser.loadLeaguesByType(2, leagues, ViewEnums.PageType.即时指数, false);
                String[] matches = matchSection.split("\\!", -1);
                oddsData.parseLqMatches(matches, oddsParser);
            }
        } else {
            if (parts.length >= 3) {
                oddsData.updateMatchOdds(parts);
            }
        }
    }

    /**
     * This fetch has no caching; each call goes to the network with params[0] and the current
     * language value.
     */
    public String fetchOddsSimple(boolean isSilentRefresh, String... params) {
        return ApiUrls.requestTennisOdds(params[0], isSilentRefresh, ClientSettings.getLanguage().getValue());
    }

    /**
     * Works like applyOddsSet2, but loads leagues as type 3 and parses and updates match groups
     * instead of matches.
     */
    public void applyOddsSet3(boolean isSilentRefresh, String[] parts) {
        if (!isSilentRefresh) {
            if (parts.length >= 2) {
                String leagueSection = parts[0];
                String matchSection = parts[1];
                String[] leagues = leagueSection.split("\\!", -1);
                oddsParser.loadLeaguesByType(3, leagues, ViewEnums.PageType.即时指数, false);
                String[] matches = matchSection.split("\\!", -1);
                oddsData.parseMatchGroups(matches, oddsParser);
            }
        } else {
            if (parts.length >= 3) {
                oddsData.updateMatchGroupOdds(parts);
            }
        }
    }

    public MatchStore getOddsWriter() {
        return oddsWriter;
    }

    public MatchStore2 getOddsData() {
        return oddsData;
    }

    public LeagueManager getOddsParser() {
        return oddsParser;
    }

    public CompanyManager getOddsCache() {
        return oddsCache;
    }

    //region Inner Classes
    private class OddsChangeTask2 extends AsyncTask<String, String, String> {
        TextPairCallback callback;
        String key;
        String selectedIndex;
        String type;

        @Override
        protected String doInBackground(String... params) {
            String cacheKey = "LoadOddsChangeTask2_" + key + "_" + selectedIndex + "_" + type;
            // Only a null lookup triggers a request, so a cached empty string counts as a hit
            // until it expires after 10 seconds.
            String result = memoryCache.get(cacheKey);
            if (result == null) {
                result = ApiUrls.requestBasketOddsDetail(key, selectedIndex, type);
                memoryCache.put(cacheKey, result, 10L, TimeUnit.SECONDS);
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result == null || result.trim().equals("")) {
                this.callback.onTextPair("NO_DATA", this.key);
            } else if (result.equals("NETWORK_ERROR") || result.equals("SERVER_ERROR")) {
                ToastUtils.showLong(ScoreApplication.getAppContext(), NetworkErrorCodes.getErrorMessage(result));
                this.callback.onTextPair("NO_DATA", this.key);
            } else {
                oddsData.parseRankings(result);
                this.callback.onTextPair("100", this.key);
            }
        }

        public OddsChangeTask2(TextPairCallback callback, String key, String selectedIndex, String type) {
            this.callback = callback;
            this.key = key;
            this.selectedIndex = selectedIndex;
            this.type = type;
        }
    }

    private class OddsChangeTask extends AsyncTask<String, String, String> {
        TextPairCallback callback;
        String key;
        String selectedIndex;
        String type;

        @Override
        protected String doInBackground(String... params) {
            // The key also includes the task name, so these entries never collide with
            // OddsChangeTask2's for the same key, index and type.
            String cacheKey = "LoadOddsChangeTask_" + key + "_" + selectedIndex + "_" + type;
            String result = memoryCache.get(cacheKey);
            if (result == null) {
                // Same 10-second cache as OddsChangeTask2, but with the odds-detail request
                // instead of the basketball one.
                result = ApiUrls.requestOddsDetail(key, selectedIndex, type);
                memoryCache.put(cacheKey, result, 10L, TimeUnit.SECONDS);
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result == null || result.trim().equals("")) {
                this.callback.onTextPair("NO_DATA", this.key);
            } else if (result.equals("NETWORK_ERROR") || result.equals("SERVER_ERROR")) {
                ToastUtils.showLong(ScoreApplication.getAppContext(), NetworkErrorCodes.getErrorMessage(result));
                this.callback.onTextPair("NO_DATA", this.key);
            } else {
                oddsData.parseRankings(result);
                this.callback.onTextPair("100", this.key);
            }
        }

        public OddsChangeTask(TextPairCallback callback, String key, String selectedIndex, String type) {
            this.callback = callback;
            this.key = key;
            this.selectedIndex = selectedIndex;
            this.type = type;
        }
    }

    private class DataTask extends AsyncTask<String, String, String> {
        ToggleCallback callback;
        boolean isSilentRefresh;

        @Override
        protected String doInBackground(String... params) {
            return fetchOddsSimple(isSilentRefresh, params);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result == null) {
                callback.onToggle("NO_DATA", isSilentRefresh);
            } else if (result.equals("NETWORK_ERROR") || result.equals("SERVER_ERROR")) {
                if (!isSilentRefresh) {
                    ToastUtils.showLong(ScoreApplication.getAppContext(), NetworkErrorCodes.getErrorMessage(result));
                }
                callback.onToggle("NO_DATA", isSilentRefresh);
            } else {
                // Parsing happens before the callback, so the callback sees updated holders.
                String[] parts = result.split("\\$\\$", -1);
                applyOddsSet3(isSilentRefresh, parts);
                callback.onToggle("100", isSilentRefresh);
            }
        }

        public DataTask(BaseActivity activity, ToggleCallback callback, boolean isSilentRefresh) {
            this.callback = callback;
            this.isSilentRefresh = isSilentRefresh;
        }
    }

    private class OddsTask extends AsyncTask<String, String, String> {
        FlagCallback callback;
        boolean isSilentRefresh;
        boolean useCache;

        @Override
        protected String doInBackground(String... params) {
            return fetchOddsCached(isSilentRefresh, useCache, params);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Unlike DataTask, the error toast here shows during silent refreshes too.
            if (result == null) {
                callback.onFlag("NO_DATA", isSilentRefresh);
            } else if (result.equals("NETWORK_ERROR") || result.equals("SERVER_ERROR")) {
                ToastUtils.showLong(ScoreApplication.getAppContext(), NetworkErrorCodes.getErrorMessage(result));
                callback.onFlag("NO_DATA", isSilentRefresh);
            } else {
                // Parsing runs on the UI thread before "100" is reported to the callback.
                String[] parts = result.split("\\$\\$", -1);
                applyOddsSet2(isSilentRefresh, parts);
                callback.onFlag("100", isSilentRefresh);
            }
        }

        public OddsTask(FlagCallback callback, boolean isSilentRefresh, boolean useCache) {
            this.callback = callback;
            this.isSilentRefresh = isSilentRefresh;
            this.useCache = useCache;
        }
    }
    //endregion
}
