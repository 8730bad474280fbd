/*
 * Keeps five in-memory lists (matches, standings, notices, players and tokens). Parse methods fill
 * them from "!"-separated rows of "^"-separated fields, and this class also starts the background
 * query whose reply the caller later feeds to them. Getters return the live lists, so a later
 * parse changes what earlier callers hold. The static ScoreApplication.listMode decides which
 * match row layout is read. clientType and listMode together decide which endpoint launchFetch
 * calls. Both are read when the code runs, so a reply should be parsed under the same mode it was
 * requested in.
 */
package com.garvavio.mobile.score.matchdata;

import android.os.AsyncTask;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.UploadInfoCallback;
import com.garvavio.mobile.score.common.ResourceUtils;
import com.garvavio.mobile.score.model.EightTextInfo;
import com.garvavio.mobile.score.model.FourTextItem;
import com.garvavio.mobile.score.model.NewsItem;
import com.garvavio.mobile.score.model.TitleListItem;
import com.garvavio.mobile.score.network.ApiUrls;

import java.util.ArrayList;
import java.util.List;

// score list loader: matches, standings, notices, tokens, players
public class ScoreDataStore {

    // stores grouped lists by category for matches, standings, notices and players
    List<NewsItem> matches = new ArrayList<NewsItem>();
    List<TitleListItem> standings = new ArrayList<TitleListItem>();
    List<FourTextItem> notices = new ArrayList<FourTextItem>();
    List<EightTextInfo> players = new ArrayList<EightTextInfo>();
    List<String> tokens = new ArrayList<String>();

    public List<NewsItem> getMatches() {
        return matches;
    }

    public List<TitleListItem> getStandings() {
        return standings;
    }

    public List<FourTextItem> getNotices() {
        return notices;
    }

    public List<String> getTokens() {
        return tokens;
    }

    public List<EightTextInfo> getPlayers() {return players;}

    public void clearMatchesAndStandings() {
        matches.clear();
        standings.clear();
    }

    public void clearNotices() {
        notices.clear();
    }

    /**
     * An addNew of 1 clears the list first; any other value appends.
     */
    public void parseMatches(String s, int addNew) {
        if (addNew == 1) {
            matches.clear();
        }

        String[] rows = s.split("\\!", -1);

        for (int i = 0; i < rows.length; i++) {
            String matchRow = rows[i];
            String[] arr = matchRow.split("\\^", -1);

            // In list mode 2 a row needs 12 fields, and fields 9–11 fill the last three
            // constructor slots. Otherwise 10 fields are enough: the 11th and 12th slots stay
            // empty and field 9 goes last. The tenth slot is always empty in both layouts.
            if (ScoreApplication.listMode == 2) {
                if (arr.length >= 12) {
                    NewsItem match = new NewsItem(arr[0], arr[1], arr[2], arr[3], arr[4],
                            arr[5], arr[6], arr[7], arr[8], "",
                            arr[9], arr[10], arr[11]);
                    matches.add(match);
                }
            } else {
                if (arr.length >= 10) {
                    NewsItem match = new NewsItem(arr[0], arr[1], arr[2], arr[3], arr[4],
                            arr[5], arr[6], arr[7], arr[8], "",
                            "", "", arr[9]);
                    matches.add(match);
                }
            }

        }

    }

    // appends rows of the compact layout (second field left empty) without clearing
    public void parseMatchesCompact(String s) {
        String[] rows = s.split("\\!", -1);
        for (int i = 0; i < rows.length; i++) {
            String matchRow = rows[i];
            String[] arr = matchRow.split("\\^", -1);

            if (ScoreApplication.listMode == 2) {
                if (arr.length >= 13) {
                    NewsItem match = new NewsItem(arr[0], "", arr[1], arr[2], arr[3],
                            arr[4], arr[6], arr[7], arr[8], arr[9],
                            arr[10], arr[11], arr[12]);
                    matches.add(match);
                }
            } else {
                if (arr.length >= 11) {
                    NewsItem match = new NewsItem(arr[0], "", arr[1], arr[2], arr[3],
                            arr[4], arr[6], arr[7], arr[8], arr[9],
                            "", "", arr[10]);
                    matches.add(match);
                }
            }
        }
    }

    public void parseStandings(String s, int addNew) {
        if (addNew == 1) {
            standings.clear();
        }

        String[] rows = s.split("\\!", -1);

        for (int i = 0; i < rows.length; i++) {
            String standingsRow = rows[i];
            String[] arr = standingsRow.split("\\^", -1);

            // Rows need at least 7 fields, and extras are ignored; for example, "a^b^c^d^e^f" has
            // six fields and is skipped.
            if (arr.length >= 7) {
                TitleListItem standing = new TitleListItem(arr[0], arr[1], arr[2], arr[3]
                        , arr[4], arr[5], arr[6]);
                standings.add(standing);
            }
        }

    }

    public void parseNotices(String s, int addNew) {
        if (addNew == 1) {
            notices.clear();
        }

        String[] rows = s.split("\\!", -1);

        for (int i = 0; i < rows.length; i++) {
            String noticeRow = rows[i];
            String[] arr = noticeRow.split("\\^", -1);

            // Rows need at least 4 fields; shorter rows, including empty ones, are dropped and
            // longer ones are truncated to four.
            if (arr.length >= 4) {
                FourTextItem betOrder = new FourTextItem(arr[0], arr[1], arr[2], arr[3]);
                notices.add(betOrder);
            }
        }
    }

    /**
     * Unlike the other parsers, this one has no row separator and no length check, so every field,
     * empty ones included, becomes a token. For example, "a^^b" gives "a", "", "b", and "" gives
     * one empty token.
     */
    public void parseTokens(String s) {
        tokens.clear();
        String[] arr = s.split("\\^", -1);

        for (int i = 0; i < arr.length; i++) {
            tokens.add(arr[i]);
        }
    }

    /**
     * Always replaces the list rather than appending; rows need at least 8 fields.
     */
    public void parsePlayers(String s) {
        players.clear();
        String[] rows = s.split("\\!", -1);

        for (int i = 0; i < rows.length; i++) {
            String row = rows[i];
            String[] arr = row.split("\\^", -1);

            if (arr.length >= 8) {
                EightTextInfo player = new EightTextInfo(arr[0], arr[1], arr[2], arr[3], arr[4], arr[5], arr[6], arr[7]);
                players.add(player);
            }
        }
    }

    // async loader for score lists
    private class ScoreQueryTask extends AsyncTask<String, Void, String> {
        UploadInfoCallback handler;
        String queryText;

        public ScoreQueryTask(UploadInfoCallback listener, String queryText) {
            this.handler = listener;
            this.queryText = queryText;
        }

        protected void onPostExecute(String result) {
            handleResult(result);
        }

        protected void handleResult(String result) {
            String[] parts = result.split("#", -1);
            if (parts.length < 3) {
                handler.onUploadInfo("999", ResourceUtils.getString(R.string.tipFormatError)
                        , "", 0, "", queryText);
            } else {
                // Result code, message, data
                handler.onUploadInfo(parts[0], parts[1], parts[2], 0, "", queryText);
            }
        }

        protected String fetchInBackground(String... params) {
            String result;
            // clientType 2 wins over listMode. Both static values are read on the background
            // thread when the task runs, not when launchFetch is called.
            if (ScoreApplication.clientType == 2) {
                result = ApiUrls.requestBasketRanking(queryText);
            } else if (ScoreApplication.listMode == 2) {
                result = ApiUrls.requestRunningUserGuess(queryText);
            } else {
                result = ApiUrls.requestUserGuess(queryText);
            }
            return result;
        }

        @Override
        protected String doInBackground(String... params) {
            return fetchInBackground(params);
        }
    }

    // launches the score query
    public void launchFetch(UploadInfoCallback listener, String queryText) {
        // The reply is not parsed into the lists here; the data field reaches the listener as
        // text, with int 0 and the query text.
        new ScoreQueryTask(listener, queryText).execute();
    }

}
