/*
 * Loads one week's schedule for the current client type and builds league and match data from it.
 * The background step picks a request by ScoreApplication.clientType (1, 2 or 3). onPostExecute
 * splits the response into a league section and a match section, loads the leagues into the
 * LeagueManager, then loads the matches into the MatchStore with those leagues. Leagues with a
 * zero count are then dropped, the store's league selection is set, and the callback receives
 * "100". A null response, an error marker or, for types other than 1, too few sections sends
 * "NO_DATA" instead.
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

public class WeeklyLeagueLoader extends DataCache {
	/**
	 * Both objects live as long as the loader and are refilled on each load; callers read them
	 * through the getters after the callback fires.
	 */
	private MatchStore scheduleBuilder = new MatchStore();
	private LeagueManager leagueData = new LeagueManager();
	
	public void loadWeeklyLeagues(Context context, MessageCallback callback, String key) {
		WeeklyLoadTask task = new WeeklyLoadTask(context, callback, key);
		task.execute("");
	}
	
	public LeagueManager getLeagueData() {
		return leagueData;
	}
	
	public MatchStore getScheduleBuilder() {
		return scheduleBuilder;
	}
	
	private class WeeklyLoadTask extends AsyncTask<String, Integer, String> {
		String key;
		MessageCallback callback;
		Context context;
		
		public WeeklyLoadTask(Context context, MessageCallback callback, String key) {
			this.key = key;
			this.callback = callback;
			this.context = context;
		}
		
		@Override
		protected String doInBackground(String... params) {
			// Any other clientType leaves the result null, which onPostExecute reports as NO_DATA.
			String result = null;
			if (ScoreApplication.clientType == 1) {
				result = ApiUrls.requestTennisScheduleByDate(ClientSettings.getLanguage(), key);
			} else if (ScoreApplication.clientType == 2) {
				result = ApiUrls.requestBasketScheduleByDate(ClientSettings.getLanguage(), key);
			} else if (ScoreApplication.clientType == 3) {
				// Type 3 ignores key and requests with an empty string and false.
				result = ApiUrls.requestTennisFinalScore(ClientSettings.getLanguage(), "", false);
			}
			return result;
		}
		
		@Override
		protected void onPostExecute(String result) {
			if (result == null) {
				callback.onMessage("NO_DATA");
				return;
			}
			if (result.equals("NETWORK_ERROR") || result.equals("SERVER_ERROR")) {
				ToastUtils.showLong(ScoreApplication.getAppContext(), NetworkErrorCodes.getErrorMessage(result));
				callback.onMessage("NO_DATA");
				return;
			}
			
			// Sections are separated by "$$"; for client type 1 the data starts at the second section
			String[] parts = result.split("\\$\\$", -1);
			boolean valid = true;
			
			if (ScoreApplication.clientType == 1) {
				// For type 1, a response with no "$$" cannot hold the expected sections, so both
				// sections stay empty.
				if (parts.length == 1) valid = false;
			}
			
			String scoreData = "", matchData = "";
			if (ScoreApplication.clientType == 1) {
				// With fewer than three sections, type 1 goes on with empty strings instead of
				// reporting NO_DATA; splitting "" gives a single empty row.
				if (valid && parts.length >= 3) {
					scoreData = parts[1];
					matchData = parts[2];
				}
			} else {
				if (parts.length < 2) {
					callback.onMessage("NO_DATA");
					return;
				}
				scoreData = parts[0];
				matchData = parts[1];
			}
			
			String[] scoreRows = scoreData.split("\\!", -1);
			String[] matchRows = matchData.split("\\!", -1);
			
			// Type 3 loads leagues with a different page type and uses loadWqMatches; other types
			// pass their own clientType to the shared league and match loaders.
			if (ScoreApplication.clientType == 3) {
				leagueData.loadLeaguesByType(3, scoreRows, ViewEnums.PageType.赛果, false);
				scheduleBuilder.loadWqMatches(matchRows, leagueData);
			} else {
				leagueData.loadLeaguesByType(ScoreApplication.clientType, scoreRows, ViewEnums.PageType.首页比分, false);
				scheduleBuilder.loadMatchesFromResponse(ScoreApplication.clientType, 
						context, matchRows, leagueData, "", false, 
						"RTP_Weekly", "");
			}
			
			// This filter runs after the matches are loaded and keeps only leagues whose count is
			// non-zero.
			List<League> filtered = new ArrayList<>();
			List<League> allLeagues = leagueData.getLeagues();
			for (int i = 0; i < allLeagues.size(); i++) {
				if (allLeagues.get(i).getCount() != 0) {
					filtered.add(allLeagues.get(i));
				}
			}
			leagueData.setLeagues(filtered);
			
			// Only type 1 with a stored mode of 0, the default, or 2 selects just the checked
			// leagues; every other case selects all leagues.
			int selectionMode = ScoreApplication.getSharedInt(null, "key_Weekly_Level", 0);
			if (ScoreApplication.clientType == 1 && (selectionMode == 0 || selectionMode == 2)) {
				scheduleBuilder.selectCheckedLeagues(leagueData.getLeagues());
			} else {
				scheduleBuilder.selectAllLeagues(leagueData.getLeagues());
			}
			
			callback.onMessage("100");
		}
	}
}
