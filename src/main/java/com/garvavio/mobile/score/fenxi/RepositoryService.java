/*
 * Loads the data-library content on background threads and hands it to the UI. Each public load
 * method builds one AsyncTask. Its doInBackground looks up a cache key made from the task's
 * parameters and the current language, and falls back to an ApiUrls request. Its onPostExecute
 * stores or parses the reply into the shared DataParser or LeagueManager, then signals the caller
 * with "100" or "NO_DATA". The static MemoryCache is shared by every instance. Three of the tasks
 * also persist replies in shared preferences so they can be read back later. Results are visible
 * through getRepository and getLeagueStore once the callback has reported "100".
 */
package com.garvavio.mobile.score.fenxi;

import android.content.Context;
import android.os.AsyncTask;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.cache.MemoryCache;
import com.garvavio.mobile.score.callback.ItemCallback;
import com.garvavio.mobile.score.callback.MessageCallback;
import com.garvavio.mobile.score.callback.UploadInfoCallback;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.constants.ViewEnums;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.network.NetworkErrorCodes;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * 提供资料库相关的服务
 */
public class RepositoryService {
	/**
	 * Fetches one tab of league information. tabId chooses both the request and the cache slot,
	 * and for the schedule tab the round arrives as the first execute argument.
	 */
	private class LoadLeagueInfoTask extends AsyncTask<String, String, String> {
		String leagueId;
		int seasonId;
		String teamId;
		String stage;
		int tabId;
		ItemCallback callback;

		public LoadLeagueInfoTask(ItemCallback callback, int tabId,
				int seasonId, String leagueId, String teamId, String stage) {
			this.callback = callback;
			this.tabId = tabId;
			this.seasonId = seasonId;
			this.leagueId = leagueId;
			this.teamId = teamId;
			this.stage = stage;
		}

		@Override
		protected String doInBackground(String... arg0) {
			return fetchLeagueInfo(arg0);
		}

		/**
		 * The key joins every field with the language, so each tab, league, team, stage and season
		 * gets its own 300-second entry. For example, leagueId "36", empty teamId and stage,
		 * language 1 and seasonId 5 give "LoadRepositoryInfoTask_Zq" + tabId + "_36___1_5".
		 */
		protected String fetchLeagueInfo(String[] data) {
			int langId = ClientSettings.getLanguage().getValue();
			String cacheKey = "LoadRepositoryInfoTask_Zq" + tabId + "_"
					+ leagueId + "_" + teamId + "_" + stage + "_" + langId
					+ "_" + seasonId;
			// Only the schedule tab keys on the round passed to execute, because only its request
			// uses it.
			if (tabId == R.id.btn_league_schedule) {
				cacheKey = cacheKey + "_" + data[0];
			}
			String network_result = cache.get(cacheKey);

			// A cached value that fails isValidResponse counts as a miss. If tabId matches none of
			// the five buttons, no request is made and the cached value is returned as is, so
			// onPostExecute reports NO_DATA unless it was valid.
			if (!CommonUtils.isValidResponse(network_result)) {
				if (tabId == R.id.btn_league_points) {
					network_result = ApiUrls.requestBasketJifenDetail(leagueId, teamId,
							stage, seasonId);
				} else if (tabId == R.id.btn_league_schedule) {
					network_result = ApiUrls.requestSaicheng(leagueId,
							teamId, data[0], stage);
				} else if (tabId == R.id.btn_league_rangqiu) {
					network_result = ApiUrls.requestPanlu(leagueId, teamId);
				} else if (tabId == R.id.btn_league_daxiao) {
					network_result = ApiUrls.requestDaxiao(leagueId, teamId);
				} else if (tabId == R.id.btn_league_shooter) {
					network_result = ApiUrls.requestArcher(leagueId, teamId,
							langId);
				}

				// Only valid replies are cached, so an error reply is requested again on the next
				// call.
				if (CommonUtils.isValidResponse(network_result)) {
					cache.put(cacheKey, network_result, 300L, TimeUnit.SECONDS);
				}
			}

			return network_result;
		}

		@Override
		protected void onPostExecute(String result) {
			showLeagueInfoResult(result);
		}

		/**
		 * Runs on the UI thread. The raw reply goes into the shared DataParser before the caller
		 * is told, so the callback can read it through getRepository. tabId is echoed back so one
		 * callback can tell tabs apart.
		 */
		protected void showLeagueInfoResult(String result) {
			if (CommonUtils.isValidResponse(result)) {
				repository.setDate(result);
				callback.onItem("100", tabId, "");
			} else {
				callback.onItem("NO_DATA", tabId, "");
			}
		}
	}

	/**
	 * Loads the full league list for the data library, trying memory, then shared preferences,
	 * then the network.
	 */
	private class LoadLeagueRepositoryTask extends
			AsyncTask<String, String, String> {
		MessageCallback callback;
		boolean forceRefresh;
		int langId;
		Context context;
		public LoadLeagueRepositoryTask(Context context,MessageCallback callback,
				boolean forceRefresh) {
			this.callback = callback;
			this.forceRefresh = forceRefresh;
			this.langId = ClientSettings.getLanguage().getValue();
			this.context = context;
		}

		@Override
		protected String doInBackground(String... arg0) {
			return fetchLeagueRepository(arg0);
		}

		@Override
		protected void onPostExecute(String result) {
			showLeagueRepositoryResult(result);
		}

		/**
		 * With forceRefresh false, a memory hit returns first. A preferences hit returns without
		 * refilling the memory cache, so later calls read preferences again until a network load
		 * succeeds. With forceRefresh true, both reads are skipped and the request is always made.
		 */
		protected String fetchLeagueRepository(String[] data) {
			String cacheKey = "RepositoryService_LoadRepositoryTask2_" + langId;
			String network_result = null;
			if (forceRefresh == false) {
				// 从内存取
				network_result = cache.get(cacheKey);
				if (CommonUtils.isValidResponse(network_result)) {
					// valid from memory cache
					return network_result;
				}
				// 从sharedpreference中取
				network_result = ScoreApplication.getSharedString(
						context, cacheKey, "");
				if (CommonUtils.isValidResponse(network_result)) {
					return network_result;
				}
			}
			network_result = ApiUrls.requestBasketInfoIndex(langId);

			// On success the load time is recorded and the memory entry lives 20*15*60 = 18000
			// seconds, five hours. The reply is also persisted under the same key the read path
			// uses.
			if (CommonUtils.isValidResponse(network_result)) {
				ScoreApplication.putSharedLong(
						context, "ShareKey_DBLastLoad_LQ",
						new Date().getTime());
				cache.put(cacheKey, network_result, 20 * 15 * 60L,
						TimeUnit.SECONDS);
				ScoreApplication.putSharedString(
						context, cacheKey, network_result);
			}
			return network_result;
		}

		protected void showLeagueRepositoryResult(
				String result) {
			// null, the two error codes, and replies with fewer than two "$$" sections all end as
			// NO_DATA. Only the error codes also show a toast.
			if (result == null) {
				callback.onMessage("NO_DATA");
			} else if (result.equals("NETWORK_ERROR")
					|| result.equals("SERVER_ERROR")) {
				ToastUtils.showLong(ScoreApplication.getAppContext(),
						NetworkErrorCodes.getErrorMessage(result));
				callback.onMessage("NO_DATA");
			} else {
				// Limit -1 keeps trailing empty sections, so "a!b$$" splits into ["a!b", ""]. That
				// passes the two-section check and yields a league list of one empty item.
				String[] parts = result.split("\\$\\$", -1);
				if (parts.length < 2) {
					callback.onMessage("NO_DATA");
				} else {
					String[] temp = parts[0].split("\\!", -1);
					repository.loadLeagues(temp);

					// 2.联赛
					temp = parts[1].split("\\!", -1);
					// Section one goes to DataParser and section two to LeagueManager under type
					// 2; LoadRepositoryTask makes the same call with type 1.
					leagueStore.loadLeaguesByType(2, temp,ViewEnums.PageType.资料库 , false);

					callback.onMessage("100");
				}
			}
		}
	}

	/**
	 * Loads detail for one league, season, stage, round and filter. Replies are cached in memory
	 * for 60 seconds and not persisted.
	 */
	private class LoadRepositoryDetailTask extends
			AsyncTask<String, String, String> {
		MessageCallback callback;
		String leagueId;
		String seasonId;
		String stage;
		String round;
		String filter;
		boolean forceRefresh;
		int langId;

		public LoadRepositoryDetailTask(MessageCallback callback,
				boolean forceRefresh, String leagueId, String seasonId,
				String stage, String round, String filter) {
			this.callback = callback;
			this.forceRefresh = forceRefresh;
			this.leagueId = leagueId;
			this.seasonId = seasonId;
			this.stage = stage;
			this.round = round;
			this.filter = filter;
			this.langId = ClientSettings.getLanguage().getValue();
		}

		@Override
		protected String doInBackground(String... arg0) {
			return fetchDetail(arg0);
		}

		@Override
		protected void onPostExecute(String result) {
			showDetailResult(result);
		}

		/**
		 * Only a null cache entry counts as a miss, so any stored string is reused for 60 seconds
		 * unless forceRefresh is set.
		 */
		protected String fetchDetail(String[] data) {
			String cacheKey = "RepositoryService_LoadRepositoryDetailTask_"
					+ langId + "_" + leagueId + "_" + seasonId + "_" + stage
					+ "_" + round + "_" + filter;
			String network_result = null;
			network_result = cache.get(cacheKey);
			if (network_result == null || forceRefresh) {
				try {
					// The filter is URL-encoded as UTF-8 before it goes into the request. The
					// encoding-exception path yields "", which splits into one section and so
					// reports NO_DATA.
					network_result = ApiUrls.requestTennisInfoScheduleDetail(langId, leagueId,
							seasonId, stage, round,
							URLEncoder.encode(filter, "UTF-8"));
					cache.put(cacheKey, network_result, 60L, TimeUnit.SECONDS);
				} catch (UnsupportedEncodingException e) {
					network_result = "";
				}
			}
			return network_result;
		}

		protected void showDetailResult(String result) {
			if (result == null) {
				callback.onMessage("NO_DATA");
			} else if (result.equals("NETWORK_ERROR")
					|| result.equals("SERVER_ERROR")) {
				ToastUtils.showLong(ScoreApplication.getAppContext(),
						NetworkErrorCodes.getErrorMessage(result));
				callback.onMessage("NO_DATA");
			} else {
				String[] parts = result.split("\\$\\$", -1);
				// A usable detail reply has at least four "$$" sections, and it is stored whole in
				// DataParser.
				if (parts.length < 4) {
					callback.onMessage("NO_DATA");
				} else {
					repository.setDate(result);
					callback.onMessage("100");
				}
			}
		}
	}

	/**
	 * Loads the cup schedule for a league, season and stage, cached in memory for 300 seconds.
	 */
	private class LoadRepositoryInfoTask extends
			AsyncTask<String, String, String> {
		UploadInfoCallback callback;
		String leagueId;
		String seasonId;
		String stage;

		public LoadRepositoryInfoTask(UploadInfoCallback callback,
				String leagueId, String seasonId, String stage) {
			this.callback = callback;
			this.leagueId = leagueId;
			this.seasonId = seasonId;
			this.stage = stage;
		}

		@Override
		protected String doInBackground(String... arg0) {
			return fetchCupInfo(arg0);
		}

		@Override
		protected void onPostExecute(String result) {
			showCupInfoResult(result);
		}

		protected String fetchCupInfo(String[] data) {
			String cacheKey = "LoadRepositoryInfoTask_Zq_Cup_" + leagueId + "_"
					+ seasonId + "_" + stage;
			// The cup schedule is refetched when the entry is missing or empty, and only valid
			// replies are cached.
			String network_result = cache.get(cacheKey);

			// 取不到,或为空时 重新取
			if (network_result == null || network_result.equals("")) {
				network_result = ApiUrls.requestCupSaicheng(leagueId, seasonId, stage);

				if (CommonUtils.isValidResponse(network_result)) {
					cache.put(cacheKey, network_result, 300L, TimeUnit.SECONDS);
				}
			}
			return network_result;
		}

		protected void showCupInfoResult(String result) {
			if (result == null) {
				callback.onUploadInfo("NO_DATA", "", "", 0, "", "");
			} else if (result.equals("NETWORK_ERROR")
					|| result.equals("SERVER_ERROR")) {
				ToastUtils.showLong(ScoreApplication.getAppContext(),
						NetworkErrorCodes.getErrorMessage(result));
				callback.onUploadInfo("NO_DATA", "", "", 0, "", "");
			} else {
				// The reply is stored before its sections are counted. The caller hears "100",
				// with the first section and the season id, only when there are at least three
				// sections, and gets no callback otherwise.
				repository.setDate(result);
				String[] parts = result.split("\\$\\$", -1);
				if (parts.length >= 3) {
					callback.onUploadInfo("100", "", parts[0], 0, "", seasonId);
				}
			}
		}
	}

	/**
	 * Loads a rank list for a league and round, cached in memory for 18000 seconds.
	 */
	private class LoadRepositoryRankTask extends
			AsyncTask<String, String, String> {
		boolean homeFlag;
		UploadInfoCallback callback;
		String leagueId;
		int round;
		int seasonId;
		boolean forceNetwork;
		int langId;

		public LoadRepositoryRankTask(boolean homeFlag,
				UploadInfoCallback callback, boolean forceNetwork,
				String leagueId, int round, int seasonId) {
			this.homeFlag = homeFlag;
			this.callback = callback;
			this.leagueId = leagueId;
			this.round = round;
			this.forceNetwork = forceNetwork;
			this.seasonId = seasonId;
			this.langId = ClientSettings.getLanguage().getValue();
		}

		@Override
		protected String doInBackground(String... arg0) {
			return fetchRank(arg0);
		}

		@Override
		protected void onPostExecute(String result) {
			showRankResult(result);
		}

		/**
		 * With forceNetwork set, the request is always made and overwrites the entry. Otherwise
		 * only a null entry triggers a request. Either way the reply is cached for 18000 seconds
		 * whatever it contains.
		 */
		protected String fetchRank(String[] data) {
			String cacheKey = "RepositoryService_LoadRepositoryRankTask_"
					+ langId + "_" + leagueId + "_" + round;
			String network_result = null;
			if (forceNetwork) {
				network_result = ApiUrls.requestTennisRankList(langId, leagueId, seasonId,
						round);
				cache.put(cacheKey, network_result, 20 * 15 * 60L,
						TimeUnit.SECONDS);
			} else {
				network_result = cache.get(cacheKey);
				if (network_result == null) {
					network_result = ApiUrls.requestTennisRankList(langId, leagueId,
							seasonId, round);
					cache.put(cacheKey, network_result, 20 * 15 * 60L,
							TimeUnit.SECONDS);
				}
			}
			return network_result;
		}

		protected void showRankResult(String result) {
			if (result == null) {
				callback.onUploadInfo("NO_DATA", "", "", 0, "", "");
			} else if (result.equals("NETWORK_ERROR")
					|| result.equals("SERVER_ERROR")) {
				ToastUtils.showLong(ScoreApplication.getAppContext(),
						NetworkErrorCodes.getErrorMessage(result));
				callback.onUploadInfo("NO_DATA", "", "", 0, "", "");
			} else {
				repository.setDate(result);
				// Passes the whole reply and the round, with homeFlag encoded as "1" or "0" in the
				// last argument.
				callback.onUploadInfo("100", "", result, round, "",
						homeFlag ? "1" : "0");
			}
		}
	}

	/**
	 * Loads a league's season schedule, trying memory, then shared preferences, then the network.
	 */
	private class LoadRepositoryScheduleTask extends
			AsyncTask<String, String, String> {
		MessageCallback callback;
		boolean forceRefresh;
		String leagueId;
		String seasonId;
		int langId;
		Context context;

		public LoadRepositoryScheduleTask(Context context,MessageCallback callback,
				boolean forceRefresh, String leagueId, String seasonId) {
			this.callback = callback;
			this.forceRefresh = forceRefresh;
			this.leagueId = leagueId;
			this.seasonId = seasonId;
			this.context = context;
			this.langId = ClientSettings.getLanguage().getValue();
		}

		@Override
		protected String doInBackground(String... arg0) {
			return fetchSchedule(arg0);
		}

		@Override
		protected void onPostExecute(String result) {
			showScheduleResult(result);
		}

		/**
		 * Uses the same memory, preferences, network order as fetchLeagueRepository, keyed by
		 * language, league and season. A fresh reply is kept 5*60*60 = 18000 seconds in memory,
		 * and its load time is recorded under its own preferences key.
		 */
		protected String fetchSchedule(String[] data) {
			String cacheKey = "RepositoryService_LoadRepositoryScheduleTask_"
					+ langId + "_" + leagueId + "_" + seasonId;
			String network_result = null;
			if (forceRefresh == false) {
				// 从内存取
				network_result = cache.get(cacheKey);
				if (CommonUtils.isValidResponse(network_result)) {
					// valid from memory cache
					return network_result;
				}
				// 从sharedpreference中取
				network_result = ScoreApplication.getSharedString(
						context, cacheKey, "");
				if (CommonUtils.isValidResponse(network_result)) {
					return network_result;
				}
			}
			network_result = ApiUrls.requestTennisInfoScheduleList(langId, leagueId,
					seasonId);

			if (CommonUtils.isValidResponse(network_result)) {
				ScoreApplication.putSharedLong(
						context, "ShareKey_DBLastLoad_WQ",
						new Date().getTime());
				cache.put(cacheKey, network_result, 5 * 60 * 60L,
						TimeUnit.SECONDS);
				ScoreApplication.putSharedString(
						context, cacheKey, network_result);
			}

			return network_result;
		}

		protected void showScheduleResult(String result) {
			if (result == null) {
				callback.onMessage("NO_DATA");
			} else if (result.equals("NETWORK_ERROR")
					|| result.equals("SERVER_ERROR")) {
				ToastUtils.showLong(ScoreApplication.getAppContext(),
						NetworkErrorCodes.getErrorMessage(result));
				callback.onMessage("NO_DATA");
			} else {
				// The first section holds the selected teams and goes to DataParser, and the
				// second is parsed by LeagueManager.
				String[] parts = result.split("\\$\\$", -1);
				if (parts.length < 2) {
					callback.onMessage("NO_DATA");
				} else {
					// 1.选中球队
					repository.setSelectedTeams(parts[0]);
					// 2. 赛程内容
					leagueStore.parseLeagues(parts[1]);
					callback.onMessage("100");
				}
			}
		}
	}

	private class LoadRepositoryTask extends AsyncTask<String, String, String> {
		MessageCallback callback;
		boolean forceRefresh;
		Context context;
		int langId;

		public LoadRepositoryTask(Context context, MessageCallback callback,boolean forceRefresh) {
			this.callback = callback;
			this.forceRefresh = forceRefresh;
			this.context = context;
			this.langId = ClientSettings.getLanguage().getValue();
		}

		@Override
		protected String doInBackground(String... arg0) {
			return fetchRepository(arg0);
		}

		@Override
		protected void onPostExecute(String result) {
			showRepositoryResult(result);
		}

		/**
		 * 尝试从缓存中取数据, 如缓存中不存在,再从网络上取
		 */
		protected String fetchRepository(String[] data) {
			// The key holds only the language, so each language keeps its own cached index in
			// memory and in preferences.
			String cacheKey = "RepositoryService_LoadRepositoryTask_" + langId;
			String network_result = null;
			if (forceRefresh == false) {
				// 从内存取
				network_result = cache.get(cacheKey);
				if (CommonUtils.isValidResponse(network_result)) {
					// valid from memory cache
					return network_result;
				}
				// 从sharedpreference中取
				network_result = ScoreApplication.getSharedString(
						context, cacheKey, "");
				if (CommonUtils.isValidResponse(network_result)) {
					return network_result;
				}
			}
			network_result = ApiUrls.requestInfoIndex(langId);

			// Records its load time under a preferences key separate from the other two persisting
			// tasks.
			if (CommonUtils.isValidResponse(network_result)) {
				ScoreApplication.putSharedLong(
						context, "ShareKey_DBLastLoad_ZQ",
						new Date().getTime());
				cache.put(cacheKey, network_result, 20 * 15 * 60L,
						TimeUnit.SECONDS);
				ScoreApplication.putSharedString(
						context, cacheKey, network_result);
			}
			
			return network_result;
		}

		protected void showRepositoryResult(String result) {
			if (result == null) {
				callback.onMessage("NO_DATA");
			} else if (result.equals("NETWORK_ERROR")
					|| result.equals("SERVER_ERROR")) {
				ToastUtils.showLong(ScoreApplication.getAppContext(),
						NetworkErrorCodes.getErrorMessage(result));
				callback.onMessage("NO_DATA");
			} else {
				// Needs at least three "$$" sections: bookmakers, leagues, and popular leagues
				// that go to LeagueManager as type 1. An optional fourth section is handed to
				// setFavorites.
				String[] parts = result.split("\\$\\$", -1);
				if (parts.length < 3) {
					callback.onMessage("NO_DATA");
				} else {
					// 1.公司
					String[] temp = parts[0].split("\\!", -1);
					repository.loadBookmakers(temp);

					// 2.联赛
					temp = parts[1].split("\\!", -1);
					repository.loadLeagues(temp);

					// 3.热门联赛
					temp = parts[2].split("\\!", -1);
					leagueStore.loadLeaguesByType(1, temp,ViewEnums.PageType.资料库 , false);
					if (parts.length > 3) {
						repository.setFavorites(parts[3]);
					}
					callback.onMessage("100");
				}
			}
		}
	}

	/**
	 * Static, so every RepositoryService shares the same entries and expiry times. Tasks write to
	 * it from their worker threads.
	 */
	static final MemoryCache<String, String> cache = new MemoryCache<String, String>();

	/**
	 * Filled by the tasks' onPostExecute on the UI thread and exposed through getRepository.
	 */
	private DataParser repository = new DataParser();

	private LeagueManager leagueStore = new LeagueManager();

	public DataParser getRepository() {
		return repository;
	}

	public LeagueManager getLeagueStore() {
		return leagueStore;
	}

	/**
	 * Each call starts a new task, so two calls in quick succession each run their own lookup and
	 * request.
	 */
	public void loadRepository(Context context,MessageCallback callback,boolean forceRefresh) {
		LoadRepositoryTask task = new LoadRepositoryTask(context,callback, forceRefresh);
		task.execute("");
	}

	//获取所有联赛
	public void loadLeagueRepository(Context context,MessageCallback callback,boolean forceRefresh) {
		LoadLeagueRepositoryTask task = new LoadLeagueRepositoryTask(context,callback, forceRefresh);
		task.execute("");
	}

	/**
	 * round reaches the task only for the schedule tab, where it becomes part of the cache key and
	 * the request.
	 */
	public void loadLeagueInfo(int tabId, int seasonId, ItemCallback callback,
			String leagueId, String teamId, String round, String stage) {
		LoadLeagueInfoTask task = new LoadLeagueInfoTask(callback, tabId,
				seasonId, leagueId, teamId, stage);
		if (tabId == R.id.btn_league_schedule) {
			task.execute(round);
		} else {
			task.execute("");
		}
	}

	public void loadCupInfo(UploadInfoCallback callback, String leagueId,
			String seasonId, String stage) {
		LoadRepositoryInfoTask task = new LoadRepositoryInfoTask(callback,
				leagueId, seasonId, stage);
		task.execute("");
	}

	/**
	 * Runs with no arguments, which fetchRank does not read.
	 */
	public void loadRank(boolean homeFlag, UploadInfoCallback callback,
			boolean forceNetwork, String leagueId, int round, int seasonId) {
		LoadRepositoryRankTask task = new LoadRepositoryRankTask(homeFlag,
				callback, forceNetwork, leagueId, round, seasonId);
		task.execute();
	}

	public void loadSchedule(Context context,MessageCallback callback, boolean forceRefresh,
			String leagueId, String seasonId) {
		LoadRepositoryScheduleTask task = new LoadRepositoryScheduleTask(context,
				callback, forceRefresh, leagueId, seasonId);
		task.execute("");
	}

	public void loadDetail(MessageCallback callback, boolean forceRefresh,
			String leagueId, String seasonId, String stage, String round,
			String filter) {
		LoadRepositoryDetailTask task = new LoadRepositoryDetailTask(callback,
				forceRefresh, leagueId, seasonId, stage, round, filter);
		task.execute("");
	}
}
