/*
 * Fetches live match data in background tasks and hands the results to the MatchStore owned by
 * each loader. loadMatchList requests the list text and feeds its "!"-separated rows to the store.
 * loadMatchDetail requests one match and passes the text to the store together with the stage and
 * score strings. Detail responses are shared by every loader through a static in-memory cache
 * keyed by language and match id. Each task ends by sending "100" once data has reached the store,
 * or "NO_DATA" for a null or error response.
 */
package com.garvavio.mobile.score.fenxi;

import android.os.AsyncTask;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.cache.MemoryCache;
import com.garvavio.mobile.score.callback.MessageCallback;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.network.NetworkErrorCodes;

import java.util.concurrent.TimeUnit;

public class MatchDetailLoader {
	/**
	 * Static, so cached detail responses are shared by every loader instance in the process.
	 */
	static final MemoryCache<String, String> responseCache = new MemoryCache<String, String>();
	MatchStore store;
	
	public MatchDetailLoader() {
		store = new MatchStore();
	}
	
	/**
	 * Callers read parsed data from this store after receiving "100"; it is filled on the UI
	 * thread in onPostExecute.
	 */
	public MatchStore getStore() {
		return store;
	}
	
	public void loadMatchList(MessageCallback callback) {
		MatchListTask task = new MatchListTask(callback);
		task.execute("");
	}
	
	public void loadMatchDetail(MessageCallback callback, String matchId, String stageStr, String scoreStr, boolean isChinaMatchFormat) {
		MatchDetailTask task = new MatchDetailTask(callback, matchId, stageStr, scoreStr, isChinaMatchFormat);
		task.execute("");
	}
	
	public class MatchListTask extends AsyncTask<String, Integer, String> {
		MessageCallback callback;
		
		public MatchListTask(MessageCallback callback) {
			this.callback = callback;
		}
		
		@Override
		protected String doInBackground(String... params) {
			return ApiUrls.requestLiveText(ClientSettings.getLanguage());
		}
		
		@Override
		protected void onPostExecute(String data) {
			if (data == null) {
				callback.onMessage("NO_DATA");
				return;
			}
			// Error markers show their mapped message before NO_DATA is reported, whereas a null
			// response reports NO_DATA without a toast.
			if (data.equals("NETWORK_ERROR") || data.equals("SERVER_ERROR")) {
				ToastUtils.showLong(ScoreApplication.getAppContext(), NetworkErrorCodes.getErrorMessage(data));
				callback.onMessage("NO_DATA");
				return;
			}
			
			// An empty response leaves the store unchanged but is still reported as "100".
			if (!data.equals("") && !data.equals("NETWORK_ERROR") && !data.equals("SERVER_ERROR")) {
				store.loadLqSimpleMatches(data.split("\\!", -1));
			} else if (data.equals("NETWORK_ERROR") || data.equals("SERVER_ERROR")) {
				ToastUtils.showLong(ScoreApplication.getAppContext(), NetworkErrorCodes.getErrorMessage(data));
			}
			callback.onMessage("100");
		}
		
		@Override
		protected void onCancelled() {
		}
	}
	
	public class MatchDetailTask extends AsyncTask<String, Integer, String> {
		MessageCallback callback;
		String matchId;
		boolean isChinaMatchFormat;
		String stageStr;
		String scoreStr;
		
		public MatchDetailTask(MessageCallback callback, String matchId, String stageStr, String scoreStr, boolean isChinaMatchFormat) {
			this.callback = callback;
			this.matchId = matchId;
			this.stageStr = stageStr;
			this.scoreStr = scoreStr;
			this.isChinaMatchFormat = isChinaMatchFormat;
		}
		
		@Override
		protected String doInBackground(String... params) {
			// Responses are cached for 20 seconds unless isChinaMatchFormat is set
			String cacheKey = "WordReportService_LoadAllMatchDetailTask_" + ClientSettings.getLanguage() + "_" + matchId;
			if (!isChinaMatchFormat) {
				String cached = responseCache.get(cacheKey);
				if (cached != null) return cached;
			}
			String response = ApiUrls.requestTxtLive(matchId, isChinaMatchFormat);
			if (!isChinaMatchFormat) {
				// The response is stored exactly as returned, before onPostExecute checks it.
				responseCache.put(cacheKey, response, 20L, TimeUnit.SECONDS);
			}
			return response;
		}
		
		@Override
		protected void onPostExecute(String data) {
			if (data == null) {
				callback.onMessage("NO_DATA");
			} else if (data.equals("NETWORK_ERROR") || data.equals("SERVER_ERROR")) {
				// With isChinaMatchFormat set, the error is reported without a toast.
				if (!isChinaMatchFormat) {
					ToastUtils.showLong(ScoreApplication.getAppContext(), NetworkErrorCodes.getErrorMessage(data));
				}
				callback.onMessage("NO_DATA");
			} else {
				store.loadStageItems(data, stageStr, scoreStr, isChinaMatchFormat);
				callback.onMessage("100");
			}
		}
	}
}
