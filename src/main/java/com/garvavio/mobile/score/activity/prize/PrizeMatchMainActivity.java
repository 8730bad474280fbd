/*
 * Runs the prize-match screen: a league-filtered match list, a user summary or login button, a
 * rotating notice banner, and tabs that open rule, rank and league-selection screens. Text replies
 * come back through onUploadInfo and the protobuf match list through onUploadData, each dispatched
 * by request tag. The schedule repository from ScoreApplication is shared state: onCreate resets
 * it and keeps its selection as leagueFilter, whose sortedZqMatches the adapter displays, and
 * league choices or new match data update that selection before the list view is told. A
 * single-thread scheduler cycles notices through NoticeScroller and is shut down on destroy.
 */
package com.garvavio.mobile.score.activity.prize;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.activity.select.SelectLeagueActivity;
import com.garvavio.mobile.score.adapter.list.RealtimeMatchAdapter;
import com.garvavio.mobile.score.analysislanguage.FilterState;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.CountCallback;
import com.garvavio.mobile.score.callback.UploadCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CachedNetworkTask;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.CachedTextNetworkTask2;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.constants.ViewEnums;
import com.garvavio.mobile.score.event.SessionManager.SessionListener.SessionEvent;
import com.garvavio.mobile.score.fenxi.ListDataParser;
import com.garvavio.mobile.score.fenxi.MatchListManager;
import com.garvavio.mobile.score.fenxi.MatchStore;
import com.garvavio.mobile.score.model.CacheEntry;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.StringPair;
import com.garvavio.mobile.score.network.ApiUrls;
import com.google.protobuf.InvalidProtocolBufferException;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.k;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PrizeMatchMainActivity extends BaseActivity
		implements View.OnClickListener, ViewSwitcher.ViewFactory, UploadCallback, CountCallback, k {

	/**
	 * Request codes for startActivityForResult; onActivityResult tells the replies apart by them.
	 */
	final static int REQUEST_SELECT_LEAGUE = 1013;
	final static int REQUEST_RULE = 1014;

	ImageView backView;
	ImageView helpButton;

	CheckedTextView matchTab;
	CheckedTextView rankTab;
	CheckedTextView sortTab;
	CheckedTextView applyTab;

	LinearLayout adLayout;
	TextSwitcher adSwitcher;
	PullToRefreshListView listView;

	Button loginButton;
	View userLine;

	CircleImageView userAvatar;
	TextView userName;
	TextView userInfo;
	TextView prizeText;

	/**
	 * Drives NoticeScroller; at most one is kept, since startNoticeScroll shuts the old one down
	 * first.
	 */
	ScheduledExecutorService scrollExecutor;

	/**
	 * Set only after a successful reply and never cleared, so refreshData keeps requesting each
	 * part until one request succeeds.
	 */
	boolean userInfoLoaded;
	boolean noticeLoaded;

	RealtimeMatchAdapter matchAdapter;
	MatchStore leagueFilter;
	ListDataParser noticeModel;
	MatchListManager matchRepository;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.prize_match_main_avtivity_layout);

		noticeModel = new ListDataParser();
		// getSelection is read after reset, so leagueFilter comes from the reset repository.
		matchRepository = ScoreApplication.getInstance().getScheduleRepo();
		matchRepository.reset();

		this.leagueFilter = matchRepository.getSelection();

		initViews();

		if (this.getCurrentUser() == null) {
			this.loginButton.setVisibility(View.VISIBLE);
			this.userLine.setVisibility(View.GONE);
		} else {
			showUserInfo();
		}

		initMatchList();

		this.addCacheEntry(new CacheEntry(1, "皇冠即时盘", 5000L, this));
	}

	private void loadNotice() {
		CachedTextNetworkTask task = new CachedTextNetworkTask(this, 0, "LoadNotice",
				"", ApiUrls.getAwardInfoKind5Url());

		// The notice parser doubles as this task's cache target; c_ passes the same object with
		// different arguments for the match list.
		task.setCache(this.noticeModel, 24 * 5, false);

		task.execute();
	}

	private void initMatchList() {
		// The adapter holds leagueFilter.sortedZqMatches as given here; later refreshes go through
		// leagueFilter and the list view rather than a new adapter.
		this.matchAdapter = new RealtimeMatchAdapter(this.leagueFilter.sortedZqMatches, this, this);
		this.listView.ʻ(this.matchAdapter, this, ClientSettings.isExtraModeOn());
		this.listView.ᴵ();
		
		this.listView.setOnItemClickListener(new MatchItemClickListener(this));
	}

	private void initViews() {
		this.backView = (ImageView) findViewById(R.id.img_backview);
		this.backView.setOnClickListener(this);

		this.helpButton = (ImageView) findViewById(R.id.btn_help);
		this.helpButton.setOnClickListener(this);

		this.matchTab = (CheckedTextView) findViewById(R.id.match_view);
		this.rankTab = (CheckedTextView) findViewById(R.id.rank_view);
		this.sortTab = (CheckedTextView) findViewById(R.id.sort_view);
		this.applyTab = (CheckedTextView) findViewById(R.id.apply_view);

		this.matchTab.setOnClickListener(this);
		this.rankTab.setOnClickListener(this);
		this.sortTab.setOnClickListener(this);
		this.applyTab.setOnClickListener(this);

		this.adLayout = (LinearLayout) findViewById(R.id.adLinerLayout);
		this.adSwitcher = (TextSwitcher) findViewById(R.id.ad_tv);
		this.adSwitcher.setFactory(this);

		this.listView = (PullToRefreshListView) findViewById(R.id.listview);

		this.loginButton = (Button) findViewById(R.id.btn_login);
		this.userLine = (View) findViewById(R.id.line_user);

		this.loginButton.setOnClickListener(this);

		this.userAvatar = (CircleImageView) this.userLine.findViewById(R.id.img_user);
		this.userName = (TextView) this.userLine.findViewById(R.id.tv_username);
		this.userInfo = (TextView) this.userLine.findViewById(R.id.tv_userinfo);
		this.prizeText = (TextView) this.userLine.findViewById(R.id.tv_zj);

		this.prizeText.setOnClickListener(this);
	}

	@Override
	public void onSessionChanged(SessionEvent event) {

		// LOGIN rebuilds the user line and fetches its stats; LOGOUT swaps back to the login
		// button; other events change nothing.
		if (event == SessionEvent.LOGIN) {
			showUserInfo();
		} else if (event == SessionEvent.LOGOUT) {
			this.userLine.setVisibility(View.GONE);
			this.loginButton.setVisibility(View.VISIBLE);
		}
	}

	private void showUserInfo() {
		this.loginButton.setVisibility(View.GONE);
		this.userLine.setVisibility(View.VISIBLE);

		// The avatar URL is the configured data URL with the user's logo path appended.
		CommonUtils.loadImage(this.userAvatar, ServerConfig.getConfiguredDataUrl() + this.getCurrentUser().getLogo());
		this.userName.setText(this.getCurrentUser().getUserName());

		// Cleared until the LoadUserInfo reply fills it in onUploadInfo.
		this.userInfo.setText("");
		
		CachedTextNetworkTask task = new CachedTextNetworkTask(this, 0, "LoadUserInfo", "",
				ApiUrls.getAwardDoneKind1Url());
		
		task.execute();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_backview:
			this.finish();
			break;

		// The help button and the apply tab share one path to RuleActivity, whose reply may ask
		// for a user info reload.
		case R.id.btn_help:
		case R.id.apply_view:
			this.startActivityForResult(new Intent(this, RuleActivity.class), REQUEST_RULE);
			break;

		case R.id.rank_view:
			this.openActivity(RankActivity.class);
			break;

		// Unlike the schedule screen, the level type here is always -1 and no date is sent; the
		// braces scope the intent locals to this case.
		case R.id.sort_view: {
			Intent selIntent = new Intent();
			selIntent.setClass(this, SelectLeagueActivity.class);
			Bundle selBundle = new Bundle();
			selBundle.putSerializable("Key_League_From", ViewEnums.PageType.有奖比赛);
			selBundle.putStringArrayList("Key_Selected_League",
					(ArrayList<String>) this.leagueFilter.getSelectedLeagueIds());
			selBundle.putParcelableArrayList("Key_All_League",
					(ArrayList) this.matchRepository.getMainList().getLeagues());
			selBundle.putInt("Key_Level_Type", -1);
			selIntent.putExtras(selBundle);
			this.startActivityForResult(selIntent, REQUEST_SELECT_LEAGUE);
		}
			break;

		case R.id.tv_zj:
			this.openActivity(PersonanlRecordActivity.class);
			break;

		case R.id.btn_login:
			this.openActivity(LoginActivity.class);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == REQUEST_SELECT_LEAGUE) {

			if (data == null) {
				return;
			}

			ArrayList<String> leagueIds = data.getStringArrayListExtra("Key_Selected_League");

			if (leagueIds == null) return;

			// Selected ids are stored first, then both Zq and Lq pankou id sets are refilled, then
			// the sorted Zq list is rebuilt from them.
			this.leagueFilter.setSelectedLeagueIds(leagueIds);
			this.leagueFilter.fillSelectedZqPankouIds();
			this.leagueFilter.fillSelectedLqPankouIds();

			this.leagueFilter.refreshSortedZqMatches();

			// The second argument tells the list view whether any match survived the filter.
			this.listView.ʽ(true, this.leagueFilter.sortedZqMatches.size() > 0);

		} else if (requestCode == REQUEST_RULE) {

			if (data == null) {
				return;
			}

			// User info is refetched only when RuleActivity sets UpdateUserinfoFlag to true.
			boolean isUpdate = data.getBooleanExtra("UpdateUserinfoFlag", false);

			if (isUpdate) {
				showUserInfo();
			}

		}
	}

	/**
	 * Both branches fetch the notice until it has loaded; only a signed-in user also gets a user
	 * info request.
	 */
	private void refreshData() {
		if (this.getCurrentUser() != null) {

			if (!this.userInfoLoaded) {
				showUserInfo();
			}

			if (!this.noticeLoaded) {
				loadNotice();
			}

		} else {

			if (!this.noticeLoaded) {
				loadNotice();
			}

		}
	}

	@Override
	public void onUploadInfo(String resultCode, String resultMessage, String obj, final int count, String tag,
			String index) {
		super.onUploadInfo(resultCode, resultMessage, obj, count, tag, index);

		if (consumePendingResult()) return;

		boolean isSuccess = "100".equals(resultCode);

		// Failed replies are dropped without a message, so the loaded flags stay false and the
		// next refresh retries.
		if (!isSuccess) {
			return;
		}

		if (tag.equals("LoadOddsChange")) {
			this.leagueFilter.applyContestMarks(obj, ViewEnums.ContestType.有奖比赛);

			this.matchAdapter.notifyDataSetChanged();
		} else if (tag.equals("LoadUserInfo")) {
			this.userInfoLoaded = true;

			// Fields 3 to 6 of the caret-split reply are used: for a^b^c^12^30^1^500, dailyProfit
			// is 12, remainingDays 30, joined true and totalAward 500.
			String[] strs = obj.split("\\^");

			this.getCurrentUser().dailyProfit = CommonUtils.parseIntSafe(CommonUtils.getArrayItem(strs, 3));
			this.getCurrentUser().remainingDays = CommonUtils.parseIntSafe(CommonUtils.getArrayItem(strs, 4));
			this.getCurrentUser().joined = CommonUtils.getArrayItem(strs, 5).equals("1");
			this.getCurrentUser().totalAward = CommonUtils.parseIntSafe(CommonUtils.getArrayItem(strs, 6));

			// Daily points are wrapped in red and remaining days in green, and Html.fromHtml turns
			// the markup into styled text.
			String daily = HtmlColors.wrapObject(HtmlColors.ResultColor.red,
					this.getCurrentUser().dailyProfit);
			String remain = HtmlColors.wrapObject(HtmlColors.ResultColor.green,
					this.getCurrentUser().remainingDays);

			this.userInfo.setText(Html.fromHtml("今日游戏分: " + daily + "  |  剩余参赛天数: " + remain));
		} else if (tag.equals("LoadNotice")) {
			this.noticeLoaded = true;
			// Notices are parsed into noticeModel.teams, which becomes the scroller's item list.
			this.noticeModel.parseTeams(obj);
			startNoticeScroll(this.noticeModel.teams);
		}
	}

	@Override
	public View makeView() {
		TextView tv = new TextView(this);
		tv.setPadding(1, 0, 0, 0);
		tv.setGravity(Gravity.CENTER_VERTICAL);
		tv.setTextSize(12f);
		tv.setTextColor(Color.parseColor("#F2473D"));
		tv.setSingleLine();
		return tv;
	}

	@Override
	public void c_(String pullToRefreshTag) {
		// Requests the binary match list, answered in onUploadData, then lets refreshData send any
		// text requests still missing.
		String url = ApiUrls.getMatchListUrl();
		CachedNetworkTask task2 = new CachedNetworkTask(this, 0, "LoadMatchList", "", url);
		task2.setCache(this.noticeModel, 5, false);
		task2.execute();

		refreshData();
	}

	@Override
	public void onUploadData(String result, String resultWhy, byte[] data, final int count, String tag, String index) {
		// onPageClose runs before the result is checked, so it happens on failure too.
		onPageClose();

		boolean isSuccess = result.equals("100");

		if (!isSuccess) {
			this.listView.ʽ(false, false);
			return;
		}

		if (tag.equals("LoadMatchList")) {

			FilterState state = null;

			// A payload that fails to parse as FilterState is logged and leaves the repository and
			// list as they were.
			try {
				state = FilterState.parseFrom(data);
			} catch (InvalidProtocolBufferException e) {
				e.printStackTrace();
			}

			if (null != state) {
				// New data goes into the repository first; the sorted Zq list is rebuilt from the
				// selection after it.
				this.matchRepository.applyFilter(state);

				this.leagueFilter.refreshSortedZqMatches();

				this.listView.ʽ(true, true);
			}

		}
	}

	@Override
	public void onCount(int count) {
		// Only a count of exactly 1 requests the odds changes, read back under LoadOddsChange.
		if (count == 1) {
			CachedTextNetworkTask2 task1 = new CachedTextNetworkTask2(this, 0, "LoadOddsChange", "",
					ApiUrls.getAwardScoreTxtUrl());
			task1.execute();
		}
	}

	protected void startNoticeScroll(List<StringPair> notice) {
		// An empty notice list leaves the banner and any running scroller as they are.
		if (notice.size() == 0) {
			return;
		}

		this.adLayout.setVisibility(View.VISIBLE);

		// Stopping the old scheduler first keeps two scrollers from writing to the same switcher.
		if (null != this.scrollExecutor && !this.scrollExecutor.isShutdown()) {
			this.scrollExecutor.shutdown();
		}

		NoticeScroller scroller = new NoticeScroller(this.adSwitcher, notice);

		this.scrollExecutor = Executors.newScheduledThreadPool(1);
		// The first notice shows at once; each later one comes 4000 ms after the previous run
		// ends.
		this.scrollExecutor.scheduleWithFixedDelay(scroller, 0, 4000, TimeUnit.MILLISECONDS);
	}

	@Override
	protected void onDestroy() {
		// shutdown stops further periodic runs under the executor's default policy once the screen
		// is destroyed.
		if (null != this.scrollExecutor && !this.scrollExecutor.isShutdown()) {
			this.scrollExecutor.shutdown();
		}

		super.onDestroy();
	}

	/**
	 * Cycles notice titles into the banner. run executes on the scheduler thread and only builds a
	 * Message; handleMessage runs on the looper of the thread that constructed this Handler, which
	 * is where the switcher is touched.
	 */
	public class NoticeScroller extends Handler implements Runnable {
		private int itemIndex;
		private final List<StringPair> items;
		private final TextSwitcher switcher;
		final PrizeMatchMainActivity activity = PrizeMatchMainActivity.this;

		private final String titleKey = "Key_Title";
		private final String urlKey = "Key_Url";

		public NoticeScroller(TextSwitcher adSwitcher, List<StringPair> notice) {
			this.itemIndex = -1;
			this.switcher = adSwitcher;
			this.items = notice;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			final String title = msg.getData().getString(titleKey);
			final String url = msg.getData().getString(urlKey);

			this.switcher.setText(title);
			// Each notice replaces the click listener with one bound to its own URL.
			this.switcher.setOnClickListener(new RuleLinkClickListener(this, url));
		}

		@Override
		public void run() {
			if (this.items != null && this.items.size() != 0) {
				this.itemIndex++;

				// Starting from -1 and wrapping here, 3 notices show items 0, 1, 2, 0 on
				// successive runs.
				if (this.itemIndex >= this.items.size()) {
					this.itemIndex = 0;
				}

				Message msg = new Message();
				Bundle data = new Bundle();
				// The pair's second value is the title and its first the link URL.
				data.putString(this.titleKey, this.items.get(this.itemIndex).getSecond());
				data.putString(this.urlKey, this.items.get(this.itemIndex).getFirst());
				msg.setData(data);
				this.sendMessage(msg);
			}
		}
	}
}
