/*
 * Fetches one date's scores off the main thread and loads them into a LeagueManager and a
 * MatchStore, which callers read through the getters. loadScores starts a FetchTask, whose
 * background step picks an ApiUrls request by ScoreApplication.clientType. Its result handler runs
 * on the main thread: it splits the response into league and match sections, fills both holders,
 * drops leagues whose count is 0 and applies the league selection. It then reports "100" or
 * "NO_DATA" through the MessageCallback.
 */
package com.garvavio.mobile.score.fenxi;

import android.content.Context;
import android.os.AsyncTask;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.MessageCallback;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.constants.ViewEnums;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.network.NetworkErrorCodes;

import java.util.ArrayList;
import java.util.List;

public class ScoreLoader extends DataCache {
    private MatchStore resultsHolder = new MatchStore();
    private LeagueManager dataModel = new LeagueManager();

    /**
     * 加载比分数据
     */
    public void loadScores(Context ctx, MessageCallback xx, String eventDate) {
        // The array passed to execute is not read; fetchData uses the date stored by the
        // constructor.
        new FetchTask(ctx, xx, eventDate).execute(new String[]{""});
    }

    /**
     * 获取赛事筛选对象
     */
    public LeagueManager getDataModel() {
        return dataModel;
    }

    /**
     * 获取比赛结果对象
     */
    public MatchStore getResultsHolder() {
        return resultsHolder;
    }

    private class FetchTask extends AsyncTask {
        MessageCallback callback;
        Context context;
        String query;

        @Override
        protected Object doInBackground(Object[] objArr) {
            return fetchData((String[]) objArr);
        }

        @Override
        protected void onPostExecute(Object obj) {
            handleResult((String) obj);
        }

        public FetchTask(Context ctx, MessageCallback xx, String eventDate) {
            query = eventDate;
            callback = xx;
            context = ctx;
        }

        protected String fetchData(String... params) {
            // clientType 1, 2 and 3 each use a different request; any other value returns null,
            // which handleResult reports as NO_DATA.
            if (ScoreApplication.clientType == 1) {
                //足球比分
                return ApiUrls.requestTennisScheduleByDate(ClientSettings.getLanguage(), query);
            } else if (ScoreApplication.clientType == 2) {
                //篮球比分
                return ApiUrls.requestBasketScheduleByDate(ClientSettings.getLanguage(), query);
            } else if (ScoreApplication.clientType == 3) {
                return ApiUrls.requestTennisFinalScore(ClientSettings.getLanguage(), query, true);
            } else {
                return null;
            }
        }

        protected void handleResult(String data) {
            if (data == null) {
                callback.onMessage("NO_DATA");
                return;
            }

            // These two strings come back in place of data. Their message is shown as a long toast
            // before NO_DATA is reported.
            if (data.equals("NETWORK_ERROR") || data.equals("SERVER_ERROR")) {
                ToastUtils.showLong(ScoreApplication.getAppContext(), NetworkErrorCodes.getErrorMessage(data));
                callback.onMessage("NO_DATA");
                return;
            }

            String dateOption = "";
            String dateData = "";
            // Sections are separated by "$$", and the -1 limit keeps trailing empty parts. For
            // clientType 2, "A!B$$m1!m2" gives leagues A, B and matches m1, m2.
            String[] resultParts = data.split("\\$\\$", -1);
            if (ScoreApplication.clientType == 1) {
                // Football skips part 0 and uses parts 1 and 2. With fewer than three parts both
                // stay empty and processing continues, whereas other types stop with NO_DATA when
                // there are fewer than two parts.
                if (resultParts.length >= 3) {
                    dateOption = resultParts[1];
                    dateData = resultParts[2];
                }
            } else if (resultParts.length < 2) {
                callback.onMessage("NO_DATA");
                return;
            } else {
                dateOption = resultParts[0];
                dateData = resultParts[1];
            }

            //初始化联赛数据
            String[] leagueData = (dateOption).split("\\!", -1);
            String[] matchData = (dateData).split("\\!", -1);
            if (ScoreApplication.clientType == 3) {
                dataModel.loadLeaguesByType(3, leagueData, ViewEnums.PageType.赛果, false);
                resultsHolder.loadWqMatches(matchData, dataModel);
            } else {
                dataModel.loadLeaguesByType(ScoreApplication.clientType, leagueData, ViewEnums.PageType.首页比分, false);
                resultsHolder.loadMatchesFromResponse(ScoreApplication.clientType, context, matchData, dataModel, "", false, "RTP_Final", "");
            }

            //过滤掉无比赛的联赛
            ArrayList<League> filteredLeagues = new ArrayList();
            List<League> leagues = dataModel.getLeagues();
            for (int i = 0; i < leagues.size(); i++) {
                if (leagues.get(i).getCount() != 0) {
                    filteredLeagues.add(leagues.get(i));
                }
            }
            dataModel.setLeagues(filteredLeagues);

            //是否选择全部 全选或单选
            int finalLevel = ScoreApplication.getSharedInt(null, "Key_Final_Level", 0);
            // The stored level defaults to 0. For football at level 0 or 2 only the checked
            // leagues are selected; in every other case all leagues are.
            if (ScoreApplication.clientType == 1 && (finalLevel == 0 || finalLevel == 2)) {
                resultsHolder.selectCheckedLeagues(dataModel.getLeagues());
            } else {
                resultsHolder.selectAllLeagues(dataModel.getLeagues());
            }

            callback.onMessage("100");
        }
    }
}
