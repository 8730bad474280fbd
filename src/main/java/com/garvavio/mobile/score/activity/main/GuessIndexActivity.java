/*
 * Shows a pull-to-refresh list of guess matches in one of several list modes kept in
 * ScoreApplication.listMode, where 1, 2, 5 and 6 are football modes and 3 is basketball. onCreate
 * first makes the mode agree with the client type, then gets stores from the application's
 * repository, builds the views and registers three cache entries. Loads begin in c_, and their
 * results come back to onUploadInfo, which tells them apart by the tag in param1. A successful
 * list load feeds the data manager, re-renders the adapter for the current mode and starts a
 * notice ticker on a scheduled executor. switchType changes the mode in place within one sport,
 * but a switch across sports resets the repositories and sends a broadcast instead.
 */
package com.garvavio.mobile.score.activity.main;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.prize.PrizeMatchMainActivity;
import com.garvavio.mobile.score.adapter.GuessIndexAdapter;
import com.garvavio.mobile.score.adapter.GuessIndexLqAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.ClearCallback;
import com.garvavio.mobile.score.callback.CountCallback;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.CachedTextNetworkTask2;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.constants.ViewEnums;
import com.garvavio.mobile.score.fenxi.LeagueManager;
import com.garvavio.mobile.score.fenxi.MatchListManager;
import com.garvavio.mobile.score.fenxi.MatchStore;
import com.garvavio.mobile.score.model.CacheEntry;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.StringPair;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.event.SessionManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the notice switcher's view factory and as the callback target passed to the adapters,
 * the cache entries and the network tasks.
 */
public class GuessIndexActivity extends BaseActivity implements ViewSwitcher.ViewFactory, ClearCallback, CountCallback, ObjectCallback, com.handmark.pulltorefresh.library.k {
	//顶部公告
	LinearLayout noticeLine;
	/**
	 * Its child TextViews come from makeView, and the text is changed every four seconds by
	 * NoticeTicker.
	 */
	TextSwitcher noticeSwitcher;
	//顶部按钮
	Button manageButton, rankButton, changeButton;
    ImageView helpButton;
	TextView msgCountText;
	
	PullToRefreshListView listView;
	private ImageView matchView;
	CheckedTextView ypTab, gpTab, lpTab;
	
	//tab
	LinearLayout tabLine, oldTabLine;
	Button guessTab, rankTab, followTab, changeTab;
	TextView followTipText;
	
	
	//适配器与数据
	GuessIndexAdapter ypAdapter, gpAdapter;
	GuessIndexLqAdapter lpAdapter;

	MatchListManager dataManager;
	/**
	 * Selection store taken from dataManager; it supplies the football and basketball result lists
	 * the adapters wrap and the notices for the ticker.
	 */
	MatchStore guessData;
	LeagueManager cacheStore;
	LeagueManager settingsStore;
	//tsw_notice滚动用的定时器
	ScheduledExecutorService noticeScheduler;
	
	/**
	 * Time in milliseconds of the last successful list load; 0 means there has been none, so the
	 * next c_ always loads.
	 */
	long lastLoadTime = 0l;
	View.OnClickListener matchClickListener = new GuessIndexRefreshClickListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guess_index);

		// Keeps the mode consistent with the sport: basketball clients always use mode 3, and a
		// football client left in mode 3 falls back to mode 1.
		if (ScoreApplication.clientType == 2) {
			ScoreApplication.listMode = 3;
		} else if (ScoreApplication.clientType == 1 && ScoreApplication.listMode == 3) {
			ScoreApplication.listMode = 1;
		}
		
		// 一些初始化工作
		this.initServices();
		// The views must exist before refreshLanguage and bindListeners use them.
		this.initViews();
		this.refreshLanguage();
		this.bindListeners();

		// Both football adapters wrap the same result list, so data applied once can be shown by
		// either adapter; the basketball adapter wraps its own list.
		this.ypAdapter = new GuessIndexAdapter(this.guessData.getZqResultMatches(), this, this, this);
		this.gpAdapter = new GuessIndexAdapter(this.guessData.getZqResultMatches(), this, this, this);
		this.lpAdapter = new GuessIndexLqAdapter(this.guessData.getLqResultMatches(), this, this, this);
		
		this.listView.ʻ(ypAdapter, this, ClientSettings.isExtraModeOn());
		this.listView.ᴵ();
		//注册缓存条目
		this.addCacheEntry(new CacheEntry(1, "比赛时间", 30000, this));
		// The ids 1 to 3 given here are the codes onCount handles: re-render, reload odds, and
		// reload the follow state.
		this.addCacheEntry(new CacheEntry(2, "赔率", 30000, this));
		this.addCacheEntry(new CacheEntry(3, "关注红点", 30000, this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-renders from data already held, without starting a network load.
		this.onDataRefreshed();
		ScoreApplication.isDebug = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	protected void initServices() {
		this.dataManager = ((ScoreApplication) this.getApplication()).getLiveRepo();
		this.guessData = this.dataManager.getSelection();
		this.cacheStore = this.dataManager.getTopList();
		this.settingsStore = this.dataManager.getFollowList();
	}



	//初始化视图==========================================================
	protected void initViews() {
		noticeLine = findViewById(R.id.line_tsw_notice);
		noticeSwitcher = findViewById(R.id.tsw_notice);
		
		manageButton = findViewById(R.id.btn_manager);
		rankButton = findViewById(R.id.img_rank);
		changeButton = findViewById(R.id.img_change);
		
		helpButton = findViewById(R.id.btn_help);
        msgCountText = findViewById(R.id.tv_msgcount);

		listView = findViewById(R.id.refreshListview);
		ypTab = findViewById(R.id.btn_yp);
	    gpTab = findViewById(R.id.btn_gp);
	    lpTab = findViewById(R.id.btn_lp);


		matchView = findViewById(R.id.match_view);
		matchView.setOnClickListener(matchClickListener);


		//如果登录了
		if (getCurrentUser() != null) {
			//设置文本
			manageButton.setText("管理");
		} else {
			//设置文本
			manageButton.setText("登录");
		}


		//模式选择与关注======================================================================
		tabLine = (LinearLayout) findViewById(R.id.line_tab);
		oldTabLine = (LinearLayout) findViewById(R.id.line_tab_old);
		guessTab = (Button) findViewById(R.id.tab_guess);
		guessTab.setSelected(true);
		rankTab = (Button) findViewById(R.id.tab_rank);
		followTab = (Button) findViewById(R.id.tab_follow);
		changeTab = (Button) findViewById(R.id.tab_change);
		followTipText = (TextView) findViewById(R.id.tv_follow_tip);




		//隐藏旧式tab,显示新式tab
		oldTabLine.setVisibility(View.GONE);
		tabLine.setVisibility(View.VISIBLE);
		// Only modes 1 to 3 have a label; for any other mode the button keeps its layout text.
		if (ScoreApplication.listMode == 1) {
			guessTab.setText(this.getResString(R.string.guess_yp));
		} else if (ScoreApplication.listMode == 2) {
			guessTab.setText(this.getResString(R.string.guess_gp));
		} else if (ScoreApplication.listMode == 3) {
			guessTab.setText(this.getResString(R.string.guess_lp));
		}


		//最后调用
		this.onTabChanged();

	}




	//奖励开奖相关==========================================================================
	final void openPrizeMatch() {
		Intent intent = new Intent(this, PrizeMatchMainActivity.class);
		this.startActivity(intent);
	}

	public void onTabChanged() {
	}



	@Override
	public void onRefresh() {
		this.listView.ᴵ();
	}






	//刷新适配器
	@Override
	public void onDataRefreshed() {
		// Only the adapter for the current mode is notified; modes 5 and 6 notify both football
		// adapters, and an unknown mode notifies none.
		if (ScoreApplication.listMode == 1) {
			this.ypAdapter.notifyDataSetChanged();
		} else if (ScoreApplication.listMode == 2) {
			this.gpAdapter.notifyDataSetChanged();
		} else if (ScoreApplication.listMode == 3) {
			this.lpAdapter.notifyDataSetChanged();
		} else if (ScoreApplication.listMode == 5 || ScoreApplication.listMode == 6) {
			this.ypAdapter.notifyDataSetChanged();
			this.gpAdapter.notifyDataSetChanged();
		}
	}

	//服务器信息选择载入
	private void loadList() {
		// The tag and the mode string passed here are the param1 and param2 that onUploadInfo
		// checks for a list result.
		String url = ApiUrls.getScheduleTxtPath(ScoreApplication.errorCount,ScoreApplication.listMode);
		CachedTextNetworkTask2 loader = new CachedTextNetworkTask2(this, 0, "load_list", ScoreApplication.listMode + "", url);
		loader.execute(new String[0]);
	}

	private void loadOdds() {
		// Odds changes are fetched only in mode 2; in other modes, timer ticks for code 2 do
		// nothing.
		if (ScoreApplication.listMode == 2) {
			CachedTextNetworkTask2 loader = new CachedTextNetworkTask2(this, 0, "load_odds", "", ApiUrls.getZoudiChangeUrl());
			loader.execute(new String[0]);
		}
	}

	private void loadFollow() {
		if (SessionManager.getCurrentUser() != null) {
			// The key joins a fixed prefix, the mode and the user's sequence id, so each user has
			// a stored value for each mode; when nothing is stored, an empty string goes into the
			// URL.
			String fkey = "20160816" + "_" + ScoreApplication.listMode + "_" + SessionManager.getCurrentUser().getSequenceId();
			String v = ScoreApplication.getSharedString(ScoreApplication.getAppContext(), fkey, "");
			CachedTextNetworkTask loader = new CachedTextNetworkTask(this, 0, "load_follow", "", ApiUrls.getUserGuessViewUrl(ScoreApplication.listMode,v));
			loader.execute(new String[0]);
		}
	}

	@Override
	public void onUploadInfo(String errorId, String errorMsg, String fileUrl, int size, String param1, String param2) {
		super.onUploadInfo(errorId, errorMsg, fileUrl, size, param1, param2);
		// When the base class reports a pending result as consumed, this result is not processed
		// any further.
		if (this.consumePendingResult()) {
			return;
		}
		// Success means error id "100"; in every branch below, fileUrl holds the response text:
		// list data, odds marks or the follow flag.
		boolean isSuccess = errorId.equals("100");
		boolean isContinue = CommonUtils.isValidResponse(fileUrl);
		if (param1.equals("load_list")) {
			// Drops a stale response: a request sent in mode 1 that returns after the user has
			// switched to mode 2 carries param2 "1", which does not match 2.
			if (ScoreApplication.listMode != CommonUtils.parseIntSafe(param2)) {
				this.listView.ʽ(false, false);
				return;
			}


			if (ScoreApplication.listMode == 1 || ScoreApplication.listMode == 5) {
				this.listView.ʻ(ypAdapter, this, ClientSettings.isExtraModeOn());
			} else if (ScoreApplication.listMode == 2) {
				this.listView.ʻ(gpAdapter, this, ClientSettings.isExtraModeOn());
			}  else if (ScoreApplication.listMode == 3) {
				this.listView.ʻ(lpAdapter, this, ClientSettings.isExtraModeOn());
			}
			// A failed load leaves lastLoadTime as it was, so the next pull does not fall into the
			// ten-second skip window.
			if (isSuccess) {
				lastLoadTime = new Date().getTime();
				dataManager.applyServerData(fileUrl, ScoreApplication.listMode);
				this.onDataRefreshed();
				this.startNoticeTicker(this.guessData.getKeyValues());
			}
			this.listView.ʽ(isSuccess, isContinue);
		} else if (param1.equals("load_odds")) {
			if (isSuccess) {
				this.guessData.applyContestMarks(fileUrl, ViewEnums.ContestType.滚盘王);
				this.ypAdapter.notifyDataSetChanged();
			}
		} else if (param1.equals("load_follow")) {
			if (isSuccess) {
				// The follow tip is shown only when the response is exactly "1"; any other
				// successful reply hides it.
				this.followTipText.setVisibility(fileUrl.equals("1") ? View.VISIBLE : View.GONE);
			}
		}
	}






	@Override
	public void notifyObject(Object obj, String param1, String param2) {
		// Only param1 "2" opens an analysis screen; the client type decides whether a football or
		// a basketball match is expected, and basketball always passes mode "3".
		if (param1.equals("2")) {
			if (ScoreApplication.clientType == 1) {
				if (obj instanceof Zq_Match) {
					Zq_Match match = (Zq_Match)obj;
					this.openZqAnalysis(match, String.valueOf(ScoreApplication.listMode));
				}
			} else if (ScoreApplication.clientType == 2) {
				if (obj instanceof Lq_Match) {
					Lq_Match match = (Lq_Match)obj;
					this.openLqAnalysis(match, "3");
				}
			}
		}
	}

	void switchType(int type) {
		// The reset happens even when the type does not change, so the next c_ reloads at once.
		lastLoadTime = 0l;
		if (ScoreApplication.listMode == type)
			return;
		// A switch between sports, for example from mode 2 to mode 3, rebuilds client state
		// instead of reloading this list.
		if ((this.isFootballType(ScoreApplication.listMode) && this.isBasketballType(type)) || (this.isBasketballType(ScoreApplication.listMode) && this.isFootballType(type))) {
			NotificationManager nm = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
			// Cancels notification ids 201701 through 201729, because the loop's upper bound is
			// exclusive.
			for (int i = 201701; i < 201730; i++) {
				nm.cancel(i);
			}

			ScoreApplication.getInstance().resetRepositories();
			ScoreApplication.sportType = ViewEnums.ModuleType.盘王;
			// Mode 3 gives client type 2 and every football mode gives 1, matching the rule in
			// onCreate.
			ClientSettings.setClientType(this, type == 3 ? 2 : 1);
			ScoreApplication.listMode = type;
			sendBroadcast(new Intent("Action_Select_Client"));
		} else {
			// Within football the mode changes in place: the notices are hidden, the labels are
			// refreshed before the list gets the adapter, and type 1 gets the yp adapter while any
			// other type gets gp.
			noticeLine.setVisibility(View.GONE);
			this.ypAdapter.ˆ.clear();
			this.gpAdapter.ˆ.clear();
			ScoreApplication.listMode = type;
			this.refreshLanguage();
			this.listView.ʻ(type == 1 ? ypAdapter : gpAdapter, this, ClientSettings.isExtraModeOn());
			this.listView.ᴵ();
		}
		this.onTabChanged();
	}

	private boolean isBasketballType(int type) {
		// Mode 3 is the only basketball mode.
		return type == 3;
	}

	private boolean isFootballType(int type) {
		// A mode that is in neither set counts as neither sport, so switchType takes the in-place
		// branch for it.
		return type == 1 || type == 2 || type == 5 || type == 6;
	}

	@Override
	public void refreshLanguage() {
		// For modes 1 to 3 exactly one of the three tabs is checked; the change button and pull
		// labels below are set for every mode.
		if (ScoreApplication.listMode == 1) {
			this.rankButton.setText(this.getResString(R.string.guess_rank_new) + " ");
			this.guessTab.setText(this.getResString(R.string.guess_yp));
			this.ypTab.setChecked(true);
			this.gpTab.setChecked(false);
			this.lpTab.setChecked(false);
		} else if (ScoreApplication.listMode == 2) {
			this.rankButton.setText(this.getResString(R.string.guess_rank_going) + " ");
			this.guessTab.setText(this.getResString(R.string.guess_gp));
			this.ypTab.setChecked(false);
			this.gpTab.setChecked(true);
			this.lpTab.setChecked(false);
		} else if (ScoreApplication.listMode == 3) {
			this.rankButton.setText(this.getResString(R.string.guess_rank_basket) + " ");
			this.guessTab.setText(this.getResString(R.string.guess_lp));
			this.ypTab.setChecked(false);
			this.gpTab.setChecked(false);
			this.lpTab.setChecked(true);
		}
		this.changeButton.setText(this.getResString(R.string.guess_change));
		listView.getLoadingLayoutProxy().setRefreshingLabel(this.getResString(R.string.refresher_loding));
		listView.getLoadingLayoutProxy().setReleaseLabel(this.getResString(R.string.refresher_release_to_refresh));
		listView.getLoadingLayoutProxy().setPullLabel(this.getResString(R.string.refresher_pull_to_refresh));
	}

	protected void bindListeners() {
		this.manageButton.setOnClickListener(new ManagerOpenListener(this));
		this.rankButton.setOnClickListener(new RankOpenListener(this));
		this.changeButton.setOnClickListener(new ChangeOpenListener(this));
		this.helpButton.setOnClickListener(new RuleLinkListener(this));
		// Must be set before the switcher shows text; makeView then supplies its TextViews.
		this.noticeSwitcher.setFactory(this);

		this.ypTab.setOnClickListener(new GuessTab1Listener(this));
		this.gpTab.setOnClickListener(new GuessTab2Listener(this));
		this.lpTab.setOnClickListener(new GuessTab3Listener(this));

		this.rankTab.setOnClickListener(new GuessRankClickListener(this));
		this.changeTab.setOnClickListener(new GuessChangeClickListener(this));
		this.followTab.setOnClickListener(new GuessFollowClickListener(this));
	}

	@Override
	public View makeView() {
		TextView t = new TextView(this);
		t.setPadding(1, 0, 0, 0);
		t.setGravity(Gravity.CENTER_VERTICAL);
		t.setTextSize(14);
		t.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.white));
		t.setSingleLine();
		return t;
	}

	@Override
	protected void onDestroy() {
		// Shutting down ends the periodic notice task so it stops posting after the activity is
		// gone.
		if (this.noticeScheduler != null && !this.noticeScheduler.isShutdown()) {
			this.noticeScheduler.shutdown();
		}
		super.onDestroy();
	}

	@Override
	public void c_(String param) {
		// 距上次加载不足10秒时不重新加载
		if (lastLoadTime != 0l && new Date().getTime() - lastLoadTime <= 10000l) {
			// For example, after a load at time t, a pull at t+8000 ms only runs
			// scheduleFakeRefresh, while a pull at t+12000 ms loads again.
			this.scheduleFakeRefresh(this);
		} else {
			// The follow state is requested before the list in the else branch.
			this.loadFollow();
			this.loadList();
		}
	}

	@Override
	public void onClear() {
		this.listView.ˆ();
	}
	@Override
	public void onCount(int param3) {
		// Codes other than 1 to 3 are ignored.
		if (param3 == 1) {
			this.onDataRefreshed();
		} else if (param3 == 2) {
			this.loadOdds();
		} else if (param3 == 3) {
			this.loadFollow();
		}
	}
	//公告轮播
	protected void startNoticeTicker(List<StringPair> notices) {
		// An empty list returns before the line is shown, so any ticker that is already running
		// keeps going.
		if (notices.size() == 0) {
			return;
		}
		noticeLine.setVisibility(View.VISIBLE);
		// Stopping the old executor keeps a single ticker; with the default policy, shutdown also
		// cancels its periodic task.
		if (this.noticeScheduler != null && !this.noticeScheduler.isShutdown()) {
			this.noticeScheduler.shutdown();
		}


		NoticeTicker ticker = new NoticeTicker(this.noticeSwitcher,notices);
		this.noticeScheduler = Executors.newScheduledThreadPool(1);
		// The first notice appears at once, and each later one comes 4000 ms after the previous
		// run ends.
		this.noticeScheduler.scheduleWithFixedDelay(ticker, 0, 4000, TimeUnit.MILLISECONDS);
	}

	/**
	 * run executes on the executor thread and only sends a message; because the Handler is built
	 * with no Looper, handleMessage runs on the thread that created the ticker, and that is where
	 * the switcher is updated.
	 */
	public class NoticeTicker extends Handler implements Runnable {
		final GuessIndexActivity activity = GuessIndexActivity.this;
		private final TextSwitcher switcher;
		private final List<StringPair> notices;
		private final String titleKey = "Key_Title";
		private final String urlKey = "Key_Url";
		/**
		 * Starts at -1 so that the first run shows index 0.
		 */
		private int currentIndex = -1;

		public NoticeTicker(TextSwitcher switcher, List<StringPair> notices) {
			super();
			this.switcher = switcher;
			this.notices = notices;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			String noticeText = msg.getData().getString(titleKey);
			String noticeUrl = msg.getData().getString(urlKey);

			// Removes font tags, so "<font color='red'>Goal</font>" becomes "Goal".
			String plainText = noticeText.replaceAll("<font[^>]*?>", "").replaceAll("</font>", "");
			this.switcher.setText(plainText);

			// The listener is replaced on every tick, so a tap opens the URL of the notice on
			// screen.
			this.switcher.setOnClickListener(new AboutLinkClickListener(this, noticeUrl));
		}

		@Override
		public void run() {
			if (this.notices == null || this.notices.size() == 0) {
				return;
			}


			// Wraps around, so with three notices the indexes run 0, 1, 2, 0 and so on.
			currentIndex++;
			if (currentIndex >= notices.size()) {
				currentIndex = 0;
			}
			Message msg = new Message();
			Bundle data = new Bundle();
			// In each pair, the second value is the shown title and the first is the link.
			data.putString(titleKey, notices.get(currentIndex).getSecond());
			data.putString(urlKey, notices.get(currentIndex).getFirst());
			msg.setData(data);
			this.sendMessage(msg);
		}
	}

	@Override
	public void onSessionChanged(SessionManager.SessionListener.SessionEvent eventType) {
		super.onSessionChanged(eventType);
		// Other session events leave the button and the tip unchanged.
		if (eventType == SessionManager.SessionListener.SessionEvent.LOGIN) {
			this.manageButton.setText("管理");
		} else if (eventType == SessionManager.SessionListener.SessionEvent.LOGOUT) {
			this.manageButton.setText("登录");
			this.followTipText.setVisibility(View.GONE);


		}
	}
}
