/*
 * Shows the analysis screen for one basketball match passed in the launching intent, with a score
 * header and a row of tabs that each fetch and draw a different data set. Requests go out through
 * cached network tasks keyed by names such as "LoadHeader" and "Tab_FX". Binary protobuf replies
 * come back through onUploadData and text replies through onUploadInfo, which pick a renderer by
 * that key. A single MatchAnalysis instance created in initViews is the shared state: it holds the
 * byte and string caches, the display items behind the overview list and the company names used by
 * the odds-change views. Because of that, initViews must run before any load, and the text tabs
 * are split on '$$', '$', '!' and '^' by fixed field positions.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.repository.Lq_CupInfoActivity;
import com.garvavio.mobile.score.activity.repository.Lq_LeagueInfoActivity;
import com.garvavio.mobile.score.adapter.GuessListAdapter;
import com.garvavio.mobile.score.adapter.TopUserAdapter;
import com.garvavio.mobile.score.analysislanguage.AnalysisResult;
import com.garvavio.mobile.score.analysislanguage.GkMessage;
import com.garvavio.mobile.score.analysislanguage.LqHeaderFlags;
import com.garvavio.mobile.score.analysislanguage.LqHeaderInfo;
import com.garvavio.mobile.score.analysislanguage.LqHeaderMessage;
import com.garvavio.mobile.score.analysislanguage.OddsType;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.CountCallback;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.callback.ScoreListener;
import com.garvavio.mobile.score.callback.UploadCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CachedNetworkTask;
import com.garvavio.mobile.score.common.CachedTextNetworkTask2;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.event.SessionManager;
import com.garvavio.mobile.score.fenxi.MatchAnalysis;
import com.garvavio.mobile.score.matchdata.ApiClient;
import com.garvavio.mobile.score.matchdata.MatchDataStore;
import com.garvavio.mobile.score.model.AdEntry;
import com.garvavio.mobile.score.model.CacheEntry;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.OddsRecord;
import com.garvavio.mobile.score.model.StringPair2;
import com.garvavio.mobile.score.model.detailitem.FilterFlags;
import com.garvavio.mobile.score.model.detailitem.MatchLinkItem;
import com.garvavio.mobile.score.model.json.Json_Lq_Fenxi;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.widget.MarqueeTextView;
import com.google.gson.Gson;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 篮球比赛分析 Activity
 * 
 */
public class Lq_FenXi extends BaseActivity implements View.OnClickListener,
		ScoreListener, UploadCallback, CountCallback, ObjectCallback {

	/**
	 * Filled from the header reply; 0 means not known yet, and openLeagueInfo then does nothing. 1
	 * opens league info and any other non-zero value opens cup info.
	 */
	int leagueType;
	/**
	 * Raw "toguess" extra. Only the value "3" matters: it makes the guess button the first
	 * selected tab in initViews.
	 */
	String toGuess = "";
	Lq_Match match;
	/**
	 * Id of the selected tab button. loadCurrentTab uses it to pick a URL and cache key, and
	 * onUploadInfo compares it with the reply's tab id to drop replies for tabs the user has left.
	 */
	int selectedTabId = R.id.btn_fenxi_gk;
	/**
	 * Set while the odds-change detail is on screen, so the Back key restores the list first and
	 * only then falls through to the default handling.
	 */
	boolean showingDetail = false;
	boolean showingList = false;

	ListView companyListView;
	ListView changeListView;
	ListView listView;
	FenxiCompanyAdapter tabAdapter;
	ApiClient oddsLoader;
	LqFenxiAdapter oddsAdapter;
	TextView loadingText;
	List<String> tabNames;
	Button guessFilterButton;
	ExpandableListView expandableList;
	LinearLayout guessHeader;
	ImageView homeImage;
	ImageView awayImage;
	MarqueeTextView homeNameView;
	MarqueeTextView awayNameView;
	ImageView vsImage;
	TextView scoreView;
	TextView matchTimeView;
	TextView statusView;
	Button liveButton;
	Button vcaiButton;
	Button databaseButton;
	Button guessButton;
	GuessListAdapter guessAdapter;
	TopUserAdapter listAdapter;
	LqAnalysisAdapter expandAdapter;
	/**
	 * Shared store for both caches, the overview display items and the company id/name pairs.
	 * Adapters and network tasks receive this same instance.
	 */
	MatchAnalysis dataStore;
	MatchDataStore tabLoader;

	Button gkButton;
	Button tjButton;
	Button fxButton;
	Button ypButton;
	Button opButton;
	Button dxButton;
	LinearLayout opHeader;
	LinearLayout oddsChangeLayout;
	LinearLayout oupeiChangeLayout;
	LinearLayout otherChangeLayout;
	Button extraButton;

	TextView oddsCompanyText;
	TextView oddsChangeText;

	/**
	 * 初始化界面
	 */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.bb_fenxi);

		Intent intent = getIntent();
		// Everything below reads match fields, so a missing "match" extra closes the screen before
		// any view or request is set up.
		match = intent.getParcelableExtra("match");
		if (match == null) {
			finish();
			return;
		}

		toGuess = CommonUtils.getStringExtra(intent, "toguess");
		// Three fixed filter labels, built once per creation.
		tabNames = buildTabNames();

		// initViews must come first: it creates dataStore and picks selectedTabId, and loadHeader
		// and loadCurrentTab both depend on those.
		initViews();
		refreshHeader();

		// Header and tab content load in parallel. refreshHeader above first shows the intent's
		// copy of the match, and the header reply later overwrites it.
		loadHeader();
		loadCurrentTab();

		// Registers a cache entry with this activity as its callback target. onCount reacts when
		// it is told a count of 1.
		addCacheEntry(new CacheEntry(1, "直播_即时赔率", 6000L, this));
	}

	/** 加载头部数据 */
	private void loadHeader() {
		// Requests the header as protobuf bytes under the key "LoadHeader". The reply is handled
		// in onUploadData, which parses it into the match fields.
		new CachedNetworkTask(this, 0, "LoadHeader", "", ApiUrls.getBasketAnalysisHeaderUrl(match.matchId))
				.setCache(dataStore, 10L, false).execute();
	}

	/** 异步任务完成回调 */
	@Override
	public void onUploadData(String stage, String info, byte[] data, int tabId,
			String type, String matchId) {
		// Stage "100" is the success code. Every other stage goes to handleError with the message.
		onPageClose();
		if (stage.equals("100")) {
			// The bytes are cached under their key before dispatch because parseGkData reads them
			// back from this cache rather than from the argument. Reordering these lines would
			// leave the overview tab empty.
			dataStore.putByteCache(type, data);

			if (type.equals("LoadHeader")) {
				LqHeaderMessage headerMsg = null;
				try {
					// A parse failure only prints the trace; headerMsg then stays null and the
					// header keeps its previous values.
					headerMsg = LqHeaderMessage.parseFrom(data);
				} catch (InvalidProtocolBufferException e) {
					e.printStackTrace();
				}
				if (headerMsg != null) {
					LqHeaderInfo info2 = headerMsg.getInfo();
					match.leagueId = String.valueOf(info2.getLeagueId());
					this.leagueType = info2.getLeagueType();
					match.status = info2.getStatus();
					// Scores are kept only for statuses that carry one. Blanking them otherwise
					// makes refreshHeader show the vs image instead of a "0:0".
					if (Lq_Match.hasScore(info2.getStatus())) {
						match.homeScore = String.valueOf(info2.getHomeScore());
						match.guestScore = String.valueOf(info2.getAwayScore());
					} else {
						match.homeScore = "";
						match.guestScore = "";
					}
					match.matchTime = info2.getMatchTime();
					// Stored as regular plus overtime per side, e.g. 95 + 7 gives "102".
					// refreshHeader shows these in brackets whenever either is above zero.
					match.homeGoals = String.valueOf(info2.getHomeRegular() + info2.getHomeOvertime());
					match.awayGoals = String.valueOf(info2.getAwayRegular() + info2.getAwayOvertime());

					LqHeaderFlags flags = headerMsg.getFlags();
					// These flags only ever reveal buttons. A later header reply without a flag
					// does not hide a button that is already visible.
					if (flags.hasGuess()) {
						guessButton.setVisibility(View.VISIBLE);
					}
					if (flags.hasDatabase()) {
						databaseButton.setVisibility(View.VISIBLE);
					}
					if (flags.hasVCai()) {
						vcaiButton.setVisibility(View.VISIBLE);
					}
					refreshHeader();
				}
			} else if (type.equals("Tab_GK")) {
				// For the overview tab the bytes are already cached under "Tab_GK", so showGkTab
				// only has to rebuild the display items from the cache.
				showGkTab();
			}
		} else {
			handleError(stage, info);
		}
	}

	/** 显示概况Tab */
	private void showGkTab() {
		// buildDisplayItems refills the list that oddsAdapter was created with in initViews, so
		// setting the same adapter again is enough to show the new rows.
		AnalysisResult gkData = parseGkData();
		dataStore.buildDisplayItems(gkData);
		loadingText.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		listView.setAdapter(oddsAdapter);
	}

	/** 解析 "Tab_GK" 字节缓存 */
	private AnalysisResult parseGkData() {
		AnalysisResult gkData = null;
		// Returns null when nothing is cached, the cache holds zero bytes, or the bytes fail to
		// parse. The null is passed on to buildDisplayItems unchanged.
		byte[] bytes = (byte[]) dataStore.getByteCache().get("Tab_GK");
		if (bytes != null && bytes.length != 0) {
			try {
				GkMessage gkMessage = GkMessage.parseFrom(bytes);
				if (gkMessage != null) {
					gkData = gkMessage.getData();
				}
			} catch (InvalidProtocolBufferException e) {
				e.printStackTrace();
			}
		}
		return gkData;
	}

	/**
	 * Builds the fixed labels: all lines, current line and my bets.
	 */
	private List<String> buildTabNames() {
		List<String> names = new ArrayList<String>();
		names.add("全部盘口");
		names.add("当前盘口");
		names.add("我的投注");
		return names;
	}

	@Override
	public void refreshLanguage() {
		gkButton.setText(getResString(R.string.btnFenxiGK));
		tjButton.setText(getResString(R.string.btnFenxiTJ));
		ypButton.setText(getResString(R.string.btnYP));
		dxButton.setText(getResString(R.string.Overunder));
		opButton.setText(getResString(R.string.btnOP));

		oddsCompanyText.setText(getResString(R.string.fenxi_oddscompany));
		oddsChangeText.setText(getResString(R.string.fenxi_oddschange));
	}

	private void initViews() {
		guessButton = (Button) findViewById(R.id.btnGuess);
		listView = (ListView) findViewById(R.id.fenxi_lq_listView);
		// Turns off the scrolling cache on the overview list.
		listView.setScrollingCacheEnabled(false);
		expandableList = (ExpandableListView) findViewById(R.id.fenxi_lq_expandableListview);
		oddsChangeLayout = (LinearLayout) findViewById(R.id.fenxi_zq_line_odds_change);
		loadingText = (TextView) findViewById(R.id.tv_fenxi_loading);
		companyListView = (ListView) findViewById(R.id.fenxi_zq_listView_company);
		changeListView = (ListView) findViewById(R.id.fenxi_zq_listView_change);
		oddsCompanyText = (TextView) findViewById(R.id.tv_fenxi_zq_odds_company);
		oddsChangeText = (TextView) findViewById(R.id.tv_fenxi_zq_odds_change);
		guessFilterButton = (Button) findViewById(R.id.btn_guess_filter);
		guessHeader = (LinearLayout) findViewById(R.id.line_guess_header);

		liveButton = (Button) findViewById(R.id.btnLive);
		vcaiButton = (Button) findViewById(R.id.btnVCai);
		databaseButton = (Button) findViewById(R.id.btnDatabase);

		gkButton = (Button) findViewById(R.id.btn_fenxi_gk);
		tjButton = (Button) findViewById(R.id.btn_fenxi_tj);
		fxButton = (Button) findViewById(R.id.btn_fenxi_fx);
		ypButton = (Button) findViewById(R.id.btn_fenxi_yp);
		opButton = (Button) findViewById(R.id.btn_fenxi_op);
		dxButton = (Button) findViewById(R.id.btn_fenxi_dx);

		homeImage = (ImageView) findViewById(R.id.homeImage);
		awayImage = (ImageView) findViewById(R.id.awayImage);
		homeNameView = (MarqueeTextView) findViewById(R.id.homeName);
		awayNameView = (MarqueeTextView) findViewById(R.id.awayName);
		vsImage = (ImageView) findViewById(R.id.vsImage);
		scoreView = (TextView) findViewById(R.id.score);
		matchTimeView = (TextView) findViewById(R.id.matchTime);
		statusView = (TextView) findViewById(R.id.status);

		opHeader = (LinearLayout) findViewById(R.id.line_op_header);
		oupeiChangeLayout = (LinearLayout) findViewById(R.id.line_odds_change_oupei);
		otherChangeLayout = (LinearLayout) findViewById(R.id.line_odds_change_other);
		// Initial tab: the guess tab when toGuess is "3", the analysis tab for status 0, otherwise
		// the overview tab. It must be set before updateTabSelection below highlights it.
		if (toGuess.equals("3")) {
			selectedTabId = R.id.btnGuess;
		} else {
			if (match.status == 0) {
				selectedTabId = R.id.btn_fenxi_fx;
			} else {
				selectedTabId = R.id.btn_fenxi_gk;
			}
		}
		// All three loaders are created here, and the adapters built next share the same
		// dataStore.
		dataStore = new MatchAnalysis();
		tabLoader = new MatchDataStore();
		oddsLoader = new ApiClient();
		tabAdapter = new FenxiCompanyAdapter(this, this, dataStore);
		companyListView.setAdapter(tabAdapter);
		// The adapter keeps a reference to dataStore.displayItems, so later rebuilds of that list
		// show up after a notify without a new adapter.
		oddsAdapter = new LqFenxiAdapter(dataStore.displayItems, this, this);
		updateTabSelection();
		setTabListeners();
	}

	private void setTabListeners() {
		// Each bound button gets a ResetTabClickListener carrying its own view id. The guess, vcai
		// and database buttons get their own listener types instead.
		bindTabButton(R.id.btnLive);
		bindTabButton(R.id.btn_fenxi_gk);
		bindTabButton(R.id.btn_fenxi_tj);
		bindTabButton(R.id.btn_fenxi_fx);
		bindTabButton(R.id.btn_fenxi_yp);
		bindTabButton(R.id.btn_fenxi_op);
		bindTabButton(R.id.btn_fenxi_dx);
		guessButton.setOnClickListener(new FenXiTabClickListener(this));
		vcaiButton.setOnClickListener(new TipListClickListener2(this));
		databaseButton.setOnClickListener(new RefreshClickListener2(this));
	}

	final void openLeagueInfo() {
		// Needs a known league id and a non-zero leagueType, both filled by the header reply.
		// Before that reply arrives, a tap does nothing.
		if (match == null || match.leagueId.equals("") || leagueType == 0) {
			return;
		}
		Intent intent = new Intent();
		if (leagueType == 1) {
			intent.setClass(this, Lq_LeagueInfoActivity.class);
		} else {
			intent.setClass(this, Lq_CupInfoActivity.class);
		}
		Bundle bundle = new Bundle();
		bundle.putString("leagueId", match.leagueId);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Looks up the button by id and attaches a listener that is told which tab it belongs to.
	 */
	private void bindTabButton(int id) {
		((Button) findViewById(id)).setOnClickListener(new ResetTabClickListener(this, id));
	}

	@Override
	public void onRefresh() {
		hideContent();
		showLoadingText();
		loadCurrentTab();
	}

	/**
	 * Maps selectedTabId to a URL and cache key. The overview tab is fetched as binary and ends up
	 * in onUploadData; every other tab is fetched as text and ends up in onUploadInfo. Both pass
	 * the tab id, so late replies can be matched to the current tab.
	 */
	final void loadCurrentTab() {
		String url = "";
		String cacheKey = "";
		if (selectedTabId == R.id.btn_fenxi_gk) {
			url = ApiUrls.getBasketTeamTechnicUrl(match.matchId, ScoreApplication.errorCount);
			cacheKey = "Tab_GK";
			new CachedNetworkTask(this, selectedTabId, cacheKey, "", url).setCache(dataStore, 20L, false).execute();
		} else {
			if (selectedTabId == R.id.btn_fenxi_tj) {
				url = ApiUrls.getTechJsUrl(match.matchId);
				cacheKey = "Tab_TJ";
			} else if (selectedTabId == R.id.btn_fenxi_fx) {
				url = ApiUrls.getBasketAnalysisUrl(match.matchId, ScoreApplication.errorCount);
				cacheKey = "Tab_FX";
			} else if (selectedTabId == R.id.btn_fenxi_yp) {
				url = ApiUrls.getBasketHandicapUrl(match.matchId, ScoreApplication.errorCount);
				cacheKey = "Tab_YP";
			} else if (selectedTabId == R.id.btn_fenxi_op) {
				url = ApiUrls.getBasket1x2Url(match.matchId, ScoreApplication.errorCount);
				cacheKey = "Tab_OP";
			} else if (selectedTabId == R.id.btn_fenxi_dx) {
				url = ApiUrls.getBasketOverUnderUrl(match.matchId, ScoreApplication.errorCount);
				cacheKey = "Tab_DX";
			}
			// If the id matches none of the branches, url and cacheKey are still "" when this task
			// runs.
			new CachedTextNetworkTask2(this, selectedTabId, cacheKey, "", url).setCache(dataStore, 20L, false).execute();
		}
	}

	/**
	 * Marks exactly the selected tab button as selected and clears the other seven ids in the
	 * array.
	 */
	final void updateTabSelection() {
		int[] tabIds = { R.id.btnLive, R.id.btnGuess, R.id.btn_fenxi_gk,
				R.id.btn_fenxi_tj, R.id.btn_fenxi_fx, R.id.btn_fenxi_yp,
				R.id.btn_fenxi_op, R.id.btn_fenxi_dx };
		for (int i = 0; i < tabIds.length; i++) {
			Button tabButton = (Button) findViewById(tabIds[i]);
			if (tabIds[i] == selectedTabId) {
				tabButton.setSelected(true);
			} else {
				tabButton.setSelected(false);
			}
		}
	}

	public void onDataEvent(String message, int what, String data) {
	}

	/**
	 * Builds the player statistics tab. The data splits on '$' into at least 3 sections: index 1
	 * holds the home players and index 2 the away players, '!' between players and '^' between
	 * fields. An empty or failed reply renders one no-data row.
	 */
	private void showStatsTab(String data) {
		expandableList.setVisibility(View.VISIBLE);
		List<com.handmark.pulltorefresh.library.d_2<LqStatItem>> groups = new ArrayList<com.handmark.pulltorefresh.library.d_2<LqStatItem>>();
		// If an ad is available, the first one becomes the only row of a leading group with an
		// empty title.
		List<AdEntry> ads = AdEntry.loadAds(32);
		List<LqStatItem> headerItems = new ArrayList<LqStatItem>();
		if (ads.size() > 0) {
			headerItems.add(new LqStatItem(ads.get(0)));
		}
		groups.add(new com.handmark.pulltorefresh.library.d_2("", headerItems));
		// The limit -1 keeps trailing empty sections, so a reply ending in '$' still counts toward
		// the 3-section check.
		String[] sections = data.split("\\$", -1);
		if (sections.length < 3) {
			List<LqStatItem> noDataList = new ArrayList<LqStatItem>();
			noDataList.add(new LqStatItem(getResString(R.string.tvNoData)));
			groups.add(new com.handmark.pulltorefresh.library.d_2("", noDataList));
		} else {
			// The Cantonese setting chooses traditional or simplified header text and the player
			// name field: index 2 instead of index 1.
			boolean isFan = ClientSettings.isCantonese();
			List<LqStatItem> homeStats = new ArrayList<LqStatItem>();
			if (isFan) {
				homeStats.add(new LqStatItem(2, "", "球員", "上場", "投籃", "3分", "罰球", "籃板", "助攻", "犯規", "得分"));
			} else {
				homeStats.add(new LqStatItem(2, "", "球员", "上场", "投篮", "3分", "罚球", "篮板", "助攻", "犯规", "得分"));
			}
			String[] homePlayers = sections[1].split("\\!", -1);
			for (int i = 0; i < homePlayers.length; i++) {
				String[] fields = homePlayers[i].split("\\^", -1);
				// Rows shorter than 22 fields are skipped. Shooting columns pair made and
				// attempted values, e.g. fields 7 = "8" and 8 = "15" give "8-15".
				if (fields.length >= 22) {
					homeStats.add(new LqStatItem(3, fields[4],
							isFan ? fields[2] : fields[1], fields[6],
							fields[7] + "-" + fields[8], fields[9] + "-" + fields[10],
							fields[11] + "-" + fields[12], fields[15], fields[16],
							fields[17], fields[21]));
				}
			}
			// The list starts with the header row, so a size of 1 means no player row parsed. The
			// header is then replaced by a single no-data row.
			if (homeStats.size() == 1) {
				homeStats.clear();
				homeStats.add(new LqStatItem(getResString(R.string.tvNoData)));
			}
			groups.add(new com.handmark.pulltorefresh.library.d_2(match.homeTeam, homeStats));
			List<LqStatItem> awayStats = new ArrayList<LqStatItem>();
			if (isFan) {
				awayStats.add(new LqStatItem(2, "", "球員", "上場", "投籃", "3分", "罰球", "籃板", "助攻", "犯規", "得分"));
			} else {
				awayStats.add(new LqStatItem(2, "", "球员", "上场", "投篮", "3分", "罚球", "篮板", "助攻", "犯规", "得分"));
			}
			String[] awayPlayers = sections[2].split("\\!", -1);
			for (int i = 0; i < awayPlayers.length; i++) {
				String[] fields = awayPlayers[i].split("\\^", -1);
				if (fields.length >= 22) {
					awayStats.add(new LqStatItem(3, fields[4],
							isFan ? fields[2] : fields[1], fields[6],
							fields[7] + "-" + fields[8], fields[9] + "-" + fields[10],
							fields[11] + "-" + fields[12], fields[15], fields[16],
							fields[17], fields[21]));
				}
			}
			if (awayStats.size() == 1) {
				awayStats.clear();
				awayStats.add(new LqStatItem(getResString(R.string.tvNoData)));
			}
			groups.add(new com.handmark.pulltorefresh.library.d_2(match.guestTeam, awayStats));
		}
		// A fresh adapter is created on every render, and all of its groups are expanded straight
		// away.
		LqStatAdapter adapter = new LqStatAdapter(this, groups);
		expandableList.setAdapter(adapter);
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			expandableList.expandGroup(i);
		}
	}

	/**
	 * Builds the analysis tab from a '$$'-separated reply with at least 15 sections. isCompany is
	 * true for a network reply, which resets and expands the whole list. It is false for a redraw
	 * from a filter toggle, which reuses the current adapter and its filter states.
	 */
	private void showAnalysisTab(String data, boolean isCompany) {
		String[] sections = data.split("\\$\\$", -1);
		if (sections.length < 15) {
			showNoData();
			return;
		}
		// Section 5 must be exactly "homeId^guestId". Otherwise the method returns without
		// touching any view, so whatever was shown before stays on screen.
		String[] rankParts = sections[5].split("\\^", -1);
		if (rankParts.length != 2) {
			return;
		}
		int homeTeamId = CommonUtils.parseIntSafe(rankParts[0]);
		int guestTeamId = CommonUtils.parseIntSafe(rankParts[1]);
		boolean isFan = ClientSettings.isCantonese();
		expandableList.setVisibility(View.VISIBLE);
		List<com.handmark.pulltorefresh.library.d_2<FenxiItem2>> groups = new ArrayList<com.handmark.pulltorefresh.library.d_2<FenxiItem2>>();
		// Optional JSON at index 16 supplies team areas and the preferred recent-match lists. Any
		// Gson failure is swallowed and leaves nearInfo null, which makes the code fall back to
		// the text sections.
		String nearInfoJson = CommonUtils.getArrayItem(sections, 16);
		Json_Lq_Fenxi nearInfo = null;
		if (!nearInfoJson.equals("")) {
			try {
				nearInfo = new Gson().fromJson(nearInfoJson,
						new LqFenxiTypeToken(this).getType());
			} catch (Exception e) {
			}
		}
		String homeArea = "";
		String guestArea = "";
		if (nearInfo != null) {
			homeArea = nearInfo.BaseInfo.HomeArea;
			guestArea = nearInfo.BaseInfo.GuestArea;
		}
		if (!homeArea.equals("")) {
			homeArea = "(" + homeArea + ")";
		}
		if (!guestArea.equals("")) {
			guestArea = "(" + guestArea + ")";
		}
		// Saved filter preferences for head-to-head (home team at home only) and recent form (same
		// venue only). notifyObject writes these same keys.
		boolean filterHomeOnly = ScoreApplication
				.getSharedBoolean(this, "2017041001", false);
		boolean filterJustFinish = ScoreApplication
				.getSharedBoolean(this, "2017041002", false);
		// On a filter redraw the flag objects in the adapter's groups with itemType 1 and 2
		// override the saved values, so the redraw follows the state that was just toggled.
		if (!isCompany && expandAdapter != null && expandAdapter.groups != null) {
			for (int i = 0; i < expandAdapter.getGroupCount(); i++) {
				com.handmark.pulltorefresh.library.d_2 group = expandAdapter.getGroup(i);
				if (group.itemType == 1) {
					filterHomeOnly = ((FilterFlags) group.ʼ).enabled;
				} else if (group.itemType == 2) {
					filterJustFinish = ((FilterFlags) group.ʼ).enabled;
				}
			}
		}
		// Standings block: a title and header row for each team, then one row per standings line
		// from sections 0 and 1.
		List<FenxiItem2> jfpmList = new ArrayList<FenxiItem2>();
		jfpmList.add(new FenxiItem2(3, match.homeTeam
				+ homeArea));
		if (isFan) {
			jfpmList.add(new FenxiItem2(true, "類型", "賽", "勝", "負", "得", "失",
					"淨", "排名", "勝率"));
		} else {
			jfpmList.add(new FenxiItem2(true, "类型", "赛", "胜", "负", "得", "失",
					"净", "排名", "胜率"));
		}
		String[] homeRanks = sections[0].split("\\!", -1);
		for (int i = 0; i < homeRanks.length; i++) {
			// Keeps a row only if it has at least 9 fields and one of fields 1..8 is non-empty.
			// e.g. "T^^^^^^^^" has 9 empty parts and is dropped.
			if (hasValueInRange(homeRanks[i], 9, 1, 8)) {
				String[] fields = homeRanks[i].split("\\^", -1);
				String label = fields[0];
				// Expands the single-letter row codes into localized labels: T total, H home, A
				// away, N last 10.
				label = isFan ? label.replace("T", "總").replace("H", "主場")
						.replace("A", "客場").replace("N", "近10場") : label
						.replace("T", "总").replace("H", "主场")
						.replace("A", "客场").replace("N", "近10场");
				jfpmList.add(new FenxiItem2(false, label, fields[1],
						fields[2], fields[3], fields[4], fields[5], fields[6],
						fields[7], fields[8]));
			}
		}
		// Size 2 means the home team got only its title and header, so both are replaced by one
		// no-data row.
		if (jfpmList.size() == 2) {
			jfpmList.clear();
			jfpmList.add(new FenxiItem2(2));
		}
		int afterHomeRank = jfpmList.size();
		jfpmList.add(new FenxiItem2(3, match.guestTeam
				+ guestArea));
		if (isFan) {
			jfpmList.add(new FenxiItem2(true, "類型", "賽", "勝", "負", "得", "失",
					"淨", "排名", "勝率"));
		} else {
			jfpmList.add(new FenxiItem2(true, "类型", "赛", "胜", "负", "得", "失",
					"净", "排名", "胜率"));
		}
		String[] guestRanks = sections[1].split("\\!", -1);
		for (int i = 0; i < guestRanks.length; i++) {
			if (!hasValueInRange(guestRanks[i], 9, 1, 8)) {
				continue;
			}
			String[] fields = guestRanks[i].split("\\^", -1);
			String label = fields[0];
			label = isFan ? label.replace("T", "總").replace("H", "主場")
					.replace("A", "客場").replace("N", "近10場") : label.replace(
					"T", "总").replace("H", "主场").replace("A", "客场")
					.replace("N", "近10场");
			jfpmList.add(new FenxiItem2(false, label, fields[1],
					fields[2], fields[3], fields[4], fields[5], fields[6],
					fields[7], fields[8]));
		}
		// Guest side empty as well: if the list is then [no-data, title, header] (size 3), it
		// collapses to a single no-data row. That size of 1 fails the check below, so the
		// standings group is left out. If only the guest is empty, the guest no-data row follows
		// its own header.
		if (jfpmList.size() == afterHomeRank + 2) {
			if (jfpmList.size() == 3) {
				jfpmList.clear();
			}
			jfpmList.add(new FenxiItem2(2));
		}
		if (jfpmList.size() > 1) {
			groups.add(new com.handmark.pulltorefresh.library.d_2(getResString(R.string.fenxi_jfpm),
					jfpmList));
		}
		List<FenxiItem2> dsvjList = new ArrayList<FenxiItem2>();
		if (isFan) {
			dsvjList.add(new FenxiItem2(5, true, 0, 0,
					"時間", "聯賽", "主隊", "比分", "客隊", "讓分"));
		} else {
			dsvjList.add(new FenxiItem2(5, true, 0, 0,
					"时间", "联赛", "主队", "比分", "客队", "让分"));
		}
		// Head-to-head rows need at least 8 fields: 0 date, 1 league, 2 home, 3 "h-g" score, 4
		// away, 5 handicap, 6 home team id, 7 away team id.
		String[] h2hRecords = sections[2].split("\\!", -1);
		int dsTotal = 0;
		int dsWin = 0;
		int dsLose = 0;
		int dsRangfenHit = 0;
		int dsRangfenTotal = 0;
		for (int i = 0; i < h2hRecords.length; i++) {
			String[] fields = h2hRecords[i].split("\\^", -1);
			if (fields.length < 8) {
				continue;
			}
			// With the filter on, only games where today's home team hosted today's guest are
			// kept.
			if (filterHomeOnly) {
				if (CommonUtils.parseIntSafe(fields[6]) != homeTeamId) {
					continue;
				}
				if (CommonUtils.parseIntSafe(fields[7]) != guestTeamId) {
					continue;
				}
			}
			int colorTeam = 0;
			int colorResult = 0;
			// Assumes the score text contains a '-'; the two sides are parsed as floats so they
			// can be compared with the handicap.
			String[] scoreParts = fields[3].split("\\-", -1);
			float homeScore = CommonUtils.parseFloatSafe(scoreParts[0]);
			float guestScore = CommonUtils.parseFloatSafe(scoreParts[1]);
			float handicap = CommonUtils.parseFloatSafe(fields[5]);
			if (!fields[5].equals("")) {
				dsRangfenTotal++;
			}
			// Results are always counted from today's home team's side. colorTeam 1/2 is a
			// win/loss at home and 3/4 a win/loss away; a tied score counts as a loss. The
			// handicap covers when homeScore - handicap beats the other side, e.g. 102-98 with 5.5
			// gives 96.5 < 98, which is a cover only when the team was away.
			if (CommonUtils.parseIntSafe(fields[6]) == homeTeamId) {
				if (homeScore > guestScore) {
					colorTeam = 1;
					dsWin++;
				} else {
					colorTeam = 2;
					dsLose++;
				}
				if (homeScore - handicap > guestScore) {
					colorResult = 1;
					if (!fields[5].equals("")) {
						dsRangfenHit++;
					}
				} else if (homeScore - handicap == guestScore) {
					colorResult = 3;
				} else {
					colorResult = 2;
				}
			} else if (CommonUtils.parseIntSafe(fields[7]) == homeTeamId) {
				if (homeScore < guestScore) {
					colorTeam = 3;
					dsWin++;
				} else {
					colorTeam = 4;
					dsLose++;
				}
				if (homeScore - handicap < guestScore) {
					colorResult = 1;
					if (!fields[5].equals("")) {
						dsRangfenHit++;
					}
				} else if (homeScore - handicap == guestScore) {
					colorResult = 3;
				} else {
					colorResult = 2;
				}
			}
			dsvjList.add(new FenxiItem2(5, false,
					colorTeam, colorResult, fields[0].trim(),
					fields[1].trim(), fields[2].trim(), fields[3].trim(),
					fields[4].trim(), fields[5].trim()));
			// dsTotal counts every row shown, including rows where neither team id matches, which
			// add no win or loss. Cover counts include only rows with a non-empty handicap.
			dsTotal++;
		}
		// This group is added whatever the row count, so its filter flag is still present when
		// nothing matches.
		FilterFlags filterFlags = new FilterFlags(filterHomeOnly);
		if (dsvjList.size() > 1) {
			int winRate = 0;
			int rangfenRate = 0;
			// Integer percentages truncate, e.g. 3 wins of 7 gives 300 / 7 = 42.
			if (dsTotal != 0) {
				winRate = dsWin * 100 / dsTotal;
			}
			if (dsRangfenTotal != 0) {
				rangfenRate = dsRangfenHit * 100 / dsRangfenTotal;
			}
			String summary;
			if (isFan) {
				summary = "近" + dsTotal + "場，" + match.homeTeam + " 勝" + dsWin
						+ " 負" + dsLose + "，勝率" + winRate + "%，贏盤率"
						+ rangfenRate + "%";
			} else {
				summary = "近" + dsTotal + "场，" + match.homeTeam + " 胜" + dsWin
						+ " 负" + dsLose + "，胜率" + winRate + "%，赢盘率"
						+ rangfenRate + "%";
			}
			dsvjList.add(new FenxiItem2(true, summary));
		} else if (filterHomeOnly) {
			dsvjList.add(new FenxiItem2(2));
		}
		groups.add(new com.handmark.pulltorefresh.library.d_2(1, filterFlags,
				getResString(R.string.fenxi_dswj), dsvjList));
		List<FenxiItem2> jqzjList = new ArrayList<FenxiItem2>();
		boolean hasNearInfo;
		// Recent form comes from the JSON lists when present, otherwise from text sections 3 and 4
		// in the same layout as head-to-head.
		if (nearInfo != null && nearInfo.NearInfo != null) {
			hasNearInfo = true;
		} else {
			hasNearInfo = false;
		}
		int nearTotal = 0;
		int nearWin = 0;
		int nearLose = 0;
		int nearRangfenHit = 0;
		int nearRangfenTotal = 0;
		jqzjList.add(new FenxiItem2(3, match.homeTeam));
		if (isFan) {
			jqzjList.add(new FenxiItem2(7, true, 0, 0,
					"時間", "聯賽", "主隊", "比分", "客隊", "讓分"));
		} else {
			jqzjList.add(new FenxiItem2(7, true, 0, 0,
					"时间", "联赛", "主队", "比分", "客队", "让分"));
		}
		if (hasNearInfo) {
			List<Json_Lq_Fenxi.TeamNearInfo> nearList = nearInfo.NearInfo.HomeInfo;
			nearTotal = 0;
			for (int i = 0; i < nearList.size(); i++) {
				Json_Lq_Fenxi.TeamNearInfo near = nearList.get(i);
				// JSON path filter: keep only games where the team played at the same venue as
				// today and IsN is not 1.
				if (filterJustFinish) {
					if (near.HomeTeamID != homeTeamId) {
						continue;
					}
					if (near.IsN == 1) {
						continue;
					}
				}
				// At most 10 JSON rows are kept. The cap is checked after the filter, so skipped
				// games do not use up a slot. The text fallback has no cap and no filter.
				if (nearTotal >= 10) {
					break;
				}
				int colorTeam = 0;
				int colorResult = 0;
				float homeScore = near.HomeScore;
				float guestScore = near.AwayScore;
				float handicap = CommonUtils.parseFloatSafe(near.Firstgoal);
				if (!near.Firstgoal.equals("")) {
					nearRangfenTotal++;
				}
				if (near.HomeTeamID == homeTeamId) {
					if (homeScore > guestScore) {
						colorTeam = 1;
						nearWin++;
					} else {
						colorTeam = 2;
						nearLose++;
					}
					if (homeScore - handicap > guestScore) {
						colorResult = 1;
						if (!near.Firstgoal.equals("")) {
							nearRangfenHit++;
						}
					} else if (homeScore - handicap == guestScore) {
						colorResult = 3;
					} else {
						colorResult = 2;
					}
				} else if (near.AwayTeamID == homeTeamId) {
					if (homeScore < guestScore) {
						colorTeam = 3;
						nearWin++;
					} else {
						colorTeam = 4;
						nearLose++;
					}
					if (homeScore - handicap < guestScore) {
						colorResult = 1;
						if (!near.Firstgoal.equals("")) {
							nearRangfenHit++;
						}
					} else if (homeScore - handicap == guestScore) {
						colorResult = 3;
					} else {
						colorResult = 2;
					}
				}
				jqzjList.add(new FenxiItem2(7, false,
						colorTeam, colorResult, near.MatchTimeStr,
						near.LeagueName, near.HomeTeam, near.HomeScore + "-"
								+ near.AwayScore, near.AwayTeam,
						near.Firstgoal));
				nearTotal++;
			}
		} else {
			String[] homeNearRecords = sections[3].split("\\!", -1);
			for (int i = 0; i < homeNearRecords.length; i++) {
				String[] fields = homeNearRecords[i].split("\\^", -1);
				if (fields.length < 8) {
					continue;
				}
				int colorTeam = 0;
				int colorResult = 0;
				String[] scoreParts = fields[3].split("\\-", -1);
				float homeScore = CommonUtils.parseFloatSafe(scoreParts[0]);
				float guestScore = CommonUtils.parseFloatSafe(scoreParts[1]);
				float handicap = CommonUtils.parseFloatSafe(fields[5]);
				if (!fields[5].equals("")) {
					nearRangfenTotal++;
				}
				if (CommonUtils.parseIntSafe(fields[6]) == homeTeamId) {
					if (homeScore > guestScore) {
						colorTeam = 1;
						nearWin++;
					} else {
						colorTeam = 2;
						nearLose++;
					}
					if (homeScore - handicap > guestScore) {
						colorResult = 1;
						if (!fields[5].equals("")) {
							nearRangfenHit++;
						}
					} else if (homeScore - handicap == guestScore) {
						colorResult = 3;
					} else {
						colorResult = 2;
					}
				} else if (CommonUtils.parseIntSafe(fields[7]) == homeTeamId) {
					if (homeScore < guestScore) {
						colorTeam = 3;
						nearWin++;
					} else {
						colorTeam = 4;
						nearLose++;
					}
					if (homeScore - handicap < guestScore) {
						colorResult = 1;
						if (!fields[5].equals("")) {
							nearRangfenHit++;
						}
					} else if (homeScore - handicap == guestScore) {
						colorResult = 3;
					} else {
						colorResult = 2;
					}
				}
				jqzjList.add(new FenxiItem2(7, false,
						colorTeam, colorResult, fields[0].trim(),
						fields[1].trim(), fields[2].trim(), fields[3].trim(),
						fields[4].trim(), fields[5].trim()));
				nearTotal++;
			}
		}
		// Title plus header only (size 2) means no home rows, so a no-data row is added instead of
		// a summary.
		boolean noHistoryData = jqzjList.size() == 2;
		if (noHistoryData) {
			jqzjList.add(new FenxiItem2(2));
		} else {
			int winRate = 0;
			int rangfenRate = 0;
			if (nearTotal != 0) {
				winRate = nearWin * 100 / nearTotal;
			}
			if (nearRangfenTotal != 0) {
				rangfenRate = nearRangfenHit * 100 / nearRangfenTotal;
			}
			String summary;
			if (isFan) {
				summary = "近" + nearTotal + "場，勝" + nearWin + " 負" + nearLose + "，勝率"
						+ winRate + "%，贏盤率" + rangfenRate + "%";
			} else {
				summary = "近" + nearTotal + "场，胜" + nearWin + " 负" + nearLose + "，胜率"
						+ winRate + "%，赢盘率" + rangfenRate + "%";
			}
			jqzjList.add(new FenxiItem2(true, summary));
		}
		int sizeAfterHomeSection = jqzjList.size();
		jqzjList.add(new FenxiItem2(3, match.guestTeam));
		if (isFan) {
			jqzjList.add(new FenxiItem2(7, true, 0, 0,
					"時間", "聯賽", "主隊", "比分", "客隊", "讓分"));
		} else {
			jqzjList.add(new FenxiItem2(7, true, 0, 0,
					"时间", "联赛", "主队", "比分", "客队", "让分"));
		}
		// Split here for the text fallback below; it goes unused when the JSON lists are present.
		String[] awayNearRecords = sections[4].split("\\!", -1);
		int awayTotal = 0;
		int awayWin = 0;
		int awayLose = 0;
		int awayRangfenHit = 0;
		int awayRangfenTotal = 0;
		// Same as the home side, but seen from today's guest: the filter keeps away games, and
		// wins and covers are scored for the guest team id.
		if (hasNearInfo) {
			List<Json_Lq_Fenxi.TeamNearInfo> nearList = nearInfo.NearInfo.GuestInfo;
			awayTotal = 0;
			for (int i = 0; i < nearList.size(); i++) {
				Json_Lq_Fenxi.TeamNearInfo near = nearList.get(i);
				if (filterJustFinish) {
					if (near.AwayTeamID != guestTeamId) {
						continue;
					}
					if (near.IsN == 1) {
						continue;
					}
				}
				if (awayTotal >= 10) {
					break;
				}
				int colorTeam = 0;
				int colorResult = 0;
				float homeScore = near.HomeScore;
				float guestScore = near.AwayScore;
				float handicap = CommonUtils.parseFloatSafe(near.Firstgoal);
				if (!near.Firstgoal.equals("")) {
					awayRangfenTotal++;
				}
				if (near.HomeTeamID == guestTeamId) {
					if (homeScore > guestScore) {
						colorTeam = 1;
						awayWin++;
					} else {
						colorTeam = 2;
						awayLose++;
					}
					if (homeScore - handicap > guestScore) {
						colorResult = 1;
						if (!near.Firstgoal.equals("")) {
							awayRangfenHit++;
						}
					} else {
						colorResult = 2;
					}
				} else if (near.AwayTeamID == guestTeamId) {
					if (homeScore < guestScore) {
						colorTeam = 3;
						awayWin++;
					} else {
						colorTeam = 4;
						awayLose++;
					}
					if (homeScore - handicap < guestScore) {
						colorResult = 1;
						if (!near.Firstgoal.equals("")) {
							awayRangfenHit++;
						}
					} else {
						colorResult = 2;
					}
				}
				jqzjList.add(new FenxiItem2(7, false,
						colorTeam, colorResult, near.MatchTimeStr,
						near.LeagueName, near.HomeTeam, near.HomeScore + "-"
								+ near.AwayScore, near.AwayTeam,
						near.Firstgoal));
				awayTotal++;
			}
		} else {
			for (int i = 0; i < awayNearRecords.length; i++) {
				String[] fields = awayNearRecords[i].split("\\^", -1);
				if (fields.length < 8) {
					continue;
				}
				int colorTeam = 0;
				int colorResult = 0;
				String[] scoreParts = fields[3].split("\\-", -1);
				float homeScore = CommonUtils.parseFloatSafe(scoreParts[0]);
				float guestScore = CommonUtils.parseFloatSafe(scoreParts[1]);
				float handicap = CommonUtils.parseFloatSafe(fields[5]);
				if (!fields[5].equals("")) {
					awayRangfenTotal++;
				}
				if (CommonUtils.parseIntSafe(fields[6]) == guestTeamId) {
					if (homeScore > guestScore) {
						colorTeam = 1;
						awayWin++;
					} else {
						colorTeam = 2;
						awayLose++;
					}
					if (homeScore - handicap > guestScore) {
						colorResult = 1;
						if (!fields[5].equals("")) {
							awayRangfenHit++;
						}
					} else {
						colorResult = 2;
					}
				} else if (CommonUtils.parseIntSafe(fields[7]) == guestTeamId) {
					if (homeScore < guestScore) {
						colorTeam = 3;
						awayWin++;
					} else {
						colorTeam = 4;
						awayLose++;
					}
					if (homeScore - handicap < guestScore) {
						colorResult = 1;
						if (!fields[5].equals("")) {
							awayRangfenHit++;
						}
					} else {
						colorResult = 2;
					}
				}
				jqzjList.add(new FenxiItem2(7, false,
						colorTeam, colorResult, fields[0].trim(),
						fields[1].trim(), fields[2].trim(), fields[3].trim(),
						fields[4].trim(), fields[5].trim()));
				awayTotal++;
			}
		}
		boolean noAwayHistoryData = jqzjList.size() == sizeAfterHomeSection + 2;
		if (noAwayHistoryData) {
			jqzjList.add(new FenxiItem2(2));
		} else {
			int winRate = 0;
			int rangfenRate = 0;
			if (awayTotal != 0) {
				winRate = awayWin * 100 / awayTotal;
			}
			if (awayRangfenTotal != 0) {
				rangfenRate = awayRangfenHit * 100 / awayRangfenTotal;
			}
			String summary;
			if (isFan) {
				summary = "近" + awayTotal + "場，勝" + awayWin + " 負" + awayLose
						+ "，勝率" + winRate + "%，贏盤率" + rangfenRate + "%";
			} else {
				summary = "近" + awayTotal + "场，胜" + awayWin + " 负" + awayLose
						+ "，胜率" + winRate + "%，赢盘率" + rangfenRate + "%";
			}
			jqzjList.add(new FenxiItem2(true, summary));
		}
		// The recent-form group is left out only when both teams have no rows.
		if (!noHistoryData || !noAwayHistoryData) {
			FilterFlags nearFlags = new FilterFlags(filterJustFinish);
			groups.add(new com.handmark.pulltorefresh.library.d_2(2, nearFlags,
					getResString(R.string.fenxi_jqzj), jqzjList));
		}
		boolean showHomeRecent = true;
		boolean showGuestRecent = true;
		List<FenxiItem2> recentWinList = new ArrayList<FenxiItem2>();
		// The following four blocks share one pattern: a helper adds title, header and rows for
		// each team, a size of exactly 2 or of start + 2 marks an empty side with a no-data row,
		// and the group is added if either side has rows.
		appendFullRecord(isFan, recentWinList, true, sections[6]);
		if (recentWinList.size() == 2) {
			recentWinList.add(new FenxiItem2(2));
			showHomeRecent = false;
		}
		int afterHomeRecent = recentWinList.size();
		appendFullRecord(isFan, recentWinList, false, sections[7]);
		if (recentWinList.size() == afterHomeRecent + 2) {
			recentWinList.add(new FenxiItem2(2));
			showGuestRecent = false;
		}
		if (showHomeRecent || showGuestRecent) {
			groups.add(new com.handmark.pulltorefresh.library.d_2(getResString(R.string.fenxi_plzs),
					recentWinList));
		}
		boolean showHomeMatch = true;
		boolean showGuestMatch = true;
		// Team results against a handicap come from sections 8 and 9.
		List<FenxiItem2> matchList = new ArrayList<FenxiItem2>();
		appendMatchRecord(isFan, matchList, true, sections[8], homeTeamId,
				guestTeamId);
		if (matchList.size() == 2) {
			matchList.add(new FenxiItem2(2));
			showHomeMatch = false;
		}
		int afterHomeMatch = matchList.size();
		appendMatchRecord(isFan, matchList, false, sections[9], homeTeamId,
				guestTeamId);
		if (matchList.size() == afterHomeMatch + 2) {
			matchList.add(new FenxiItem2(2));
			showGuestMatch = false;
		}
		if (showHomeMatch || showGuestMatch) {
			groups.add(new com.handmark.pulltorefresh.library.d_2(getResString(R.string.fenxi_xtlspk),
					matchList));
		}
		boolean showHomeDate = true;
		boolean showGuestDate = true;
		// Schedule rows come from sections 10 and 11.
		List<FenxiItem2> dateList = new ArrayList<FenxiItem2>();
		appendDateRecord(isFan, dateList, true, sections[10], homeTeamId,
				guestTeamId);
		if (dateList.size() == 2) {
			dateList.add(new FenxiItem2(2));
			showHomeDate = false;
		}
		int afterHomeDate = dateList.size();
		appendDateRecord(isFan, dateList, false, sections[11], homeTeamId,
				guestTeamId);
		if (dateList.size() == afterHomeDate + 2) {
			dateList.add(new FenxiItem2(2));
			showGuestDate = false;
		}
		if (showHomeDate || showGuestDate) {
			groups.add(new com.handmark.pulltorefresh.library.d_2(getResString(R.string.fenxi_wlsc),
					dateList));
		}
		boolean showHomePredict = true;
		boolean showGuestPredict = true;
		List<FenxiItem2> predictList = new ArrayList<FenxiItem2>();
		// Both calls read section 12: it holds both teams' line-ups, and isHome chooses the
		// halves.
		appendLineupRecord(isFan, predictList, true, sections[12]);
		if (predictList.size() == 2) {
			predictList.add(new FenxiItem2(2));
			showHomePredict = false;
		}
		int afterHomePredict = predictList.size();
		appendLineupRecord(isFan, predictList, false, sections[12]);
		if (predictList.size() == afterHomePredict + 2) {
			predictList.add(new FenxiItem2(2));
			showGuestPredict = false;
		}
		if (showHomePredict || showGuestPredict) {
			groups.add(new com.handmark.pulltorefresh.library.d_2(getResString(R.string.fenxi_yjzr),
					predictList));
		}
		List<FenxiItem2> injuryList = new ArrayList<FenxiItem2>();
		if (isFan) {
			injuryList.add(new FenxiItem2(true, true, "球隊", "球員", "位置", "原因",
					"日期", "備注"));
		} else {
			injuryList.add(new FenxiItem2(true, true, "球队", "球员", "位置", "原因",
					"日期", "备注"));
		}
		String[] injuries = sections[13].split("\\!", -1);
		// The loop starts at 1, so the first '!'-separated entry of section 13 is never shown.
		// Rows need at least 6 fields.
		for (int i = 1; i < injuries.length; i++) {
			String[] fields = injuries[i].split("\\^", -1);
			if (fields.length < 6) {
				continue;
			}
			injuryList.add(new FenxiItem2(false, true, fields[0].trim(),
					fields[1].trim(), fields[2].trim(), fields[3].trim(),
					fields[4].trim(), fields[5].trim()));
		}
		if (injuryList.size() > 1) {
			groups.add(new com.handmark.pulltorefresh.library.d_2(getResString(R.string.fenxi_stqk),
					injuryList));
		}
		List<FenxiItem2> streakList = new ArrayList<FenxiItem2>();
		if (isFan) {
			streakList.add(new FenxiItem2(true, "球隊", "近期走勢", "盤路輸贏", "上下盤盤路"));
		} else {
			streakList.add(new FenxiItem2(true, "球队", "近期走势", "盘路输赢", "上下盘盘路"));
		}
		// Needs at least 9 '^' fields: 0-3 the home team's row, 4-7 the guest's row, and field 8
		// shown as its own row of type 14.
		String[] streakInfo = sections[14].split("\\^", -1);
		if (streakInfo.length >= 9) {
			streakList.add(new FenxiItem2(false, streakInfo[0], streakInfo[1],
					streakInfo[2], streakInfo[3]));
			streakList.add(new FenxiItem2(false, streakInfo[4], streakInfo[5],
					streakInfo[6], streakInfo[7]));
			streakList.add(new FenxiItem2(14, streakInfo[8]));
		}
		if (streakList.size() > 1) {
			groups.add(new com.handmark.pulltorefresh.library.d_2(getResString(R.string.fenxi_xstj),
					streakList));
		}
		// On a network render (isCompany) a new adapter is attached. On a filter redraw the
		// existing adapter gets the new groups, and a new one is only created if none exists yet.
		if (groups.size() > 0) {
			Logger.debug("show " + isCompany);
			expandableList.setVisibility(View.VISIBLE);
			if (isCompany) {
				expandAdapter = new LqAnalysisAdapter(groups, this, this);
				expandableList.setAdapter(expandAdapter);
			} else {
				if (expandAdapter == null) {
					expandAdapter = new LqAnalysisAdapter(groups, this, this);
				} else {
					expandAdapter.setItems(groups);
				}
			}
			expandableList.setOnGroupClickListener(new ExpandableGroupClickListener(this));
			// Ad groups are inserted after the analysis groups are set, and expansion is forced
			// only when isCompany is true.
			showStatsTabGroups(isCompany);
		} else {
			showNoData();
		}
	}

	/** 把广告分组插入到分析分组之间 */
	private void showStatsTabGroups(boolean enabled) {
		// Ad groups are spliced straight into expandAdapter.groups, so expandAdapter must already
		// hold this render's groups. The caller assigns it just before.
		List<com.handmark.pulltorefresh.library.d_2> list = buildRecentGroups();
		// Placement trace with 5 ads and groups A..E: ad3 goes first, then ad0, ad1, ad2 and ad4
		// each follow one analysis group, giving ad3,A,ad0,B,ad1,C,ad2,D,ad4,E. With fewer than 4
		// ads there is no leading ad and offset starts at 0.
		int offset = 0;
		if (list.size() >= 4) {
			((List) expandAdapter.groups).add(0, list.get(3));
			offset = 1;
		}
		// offset counts ads already inserted, so i + 1 + offset lands just after the (i+1)-th
		// analysis group. Positions past the end are clamped, so extra ads are appended at the
		// end.
		for (int i = 0; i < list.size(); i++) {
			if (i == 3) {
				continue;
			}
			int pos = i + 1 + offset;
			if (i > 3) {
				pos = i + offset;
			}
			if (pos > expandAdapter.getGroupCount()) {
				pos = expandAdapter.getGroupCount();
			}
			((List) expandAdapter.groups).add(pos, list.get(i));
			offset++;
		}
		if (enabled) {
			for (int i = 0; i < expandAdapter.getGroupCount(); i++) {
				expandableList.expandGroup(i);
			}
		}
		expandAdapter.notifyDataSetChanged();
	}

	/**
	 * Returns one single-row group with an empty title for each ad loaded with argument 14, or an
	 * empty list when shouldShowAd is false.
	 */
	private List<com.handmark.pulltorefresh.library.d_2> buildRecentGroups() {
		List<com.handmark.pulltorefresh.library.d_2> groups = new ArrayList<com.handmark.pulltorefresh.library.d_2>();
		if (AdEntry.shouldShowAd()) {
			List<AdEntry> ads = AdEntry.loadAds(14);
			for (int i = 0; i < ads.size(); i++) {
				List<FenxiItem2> adItems = new ArrayList<FenxiItem2>();
				adItems.add(new FenxiItem2(ads.get(i)));
				groups.add(new com.handmark.pulltorefresh.library.d_2("", adItems));
			}
		}
		return groups;
	}

	/**
	 * Adds a team title and header, then one row per '!' record of at least 8 fields. Row labels
	 * come from the position: 0 total, 1 home, 2 away, 3 last six, and any later row has an empty
	 * label.
	 */
	private void appendFullRecord(boolean isFan, List<FenxiItem2> items,
			boolean isHome, String data) {
		items.add(new FenxiItem2(3, isHome ? match.homeTeam : match.guestTeam));
		if (isFan) {
			items.add(new FenxiItem2(true, false, "全場", "贏盤", "走水", "輸盤",
					"贏盤率", "大球", "走水", "小球", "贏盤率"));
		} else {
			items.add(new FenxiItem2(true, false, "全场", "赢盘", "走水", "输盘",
					"赢盘率", "大球", "走水", "小球", "赢盘率"));
		}
		String[] records = data.split("\\!", -1);
		for (int i = 0; i < records.length; i++) {
			String[] fields = records[i].split("\\^", -1);
			if (fields.length < 8) {
				continue;
			}
			String label = "";
			if (i == 0) {
				label = getResString(R.string.ZLK_Total);
			} else if (i == 1) {
				label = "主";
			} else if (i == 2) {
				label = "客";
			} else if (i == 3) {
				label = "近六";
			}
			// The "last six" row needs 12 fields. Fields 0-5 and 6-11 are joined into two strings,
			// each passed through highlightOutcomes, and shown in two columns.
			if (i == 3) {
				if (fields.length < 12) {
					continue;
				}
				String left = fields[0] + fields[1] + fields[2] + fields[3] + fields[4] + fields[5];
				String right = fields[6] + fields[7] + fields[8] + fields[9] + fields[10] + fields[11];
				left = HtmlColors.highlightOutcomes(left);
				right = HtmlColors.highlightOutcomes(right);
				items.add(new FenxiItem2(false, true, label, left, right, "", "", "", "", "", ""));
			} else {
				items.add(new FenxiItem2(false, false, label, fields[0],
						fields[1], fields[2], fields[3], fields[4], fields[5],
						fields[6], fields[7]));
			}
		}
	}

	/**
	 * Adds a title, header and one row per record of at least 9 fields: 0 event, 1 date, 2 home, 3
	 * away, 4-5 scores, 6 handicap, 7 an id compared with the team's id.
	 */
	private void appendMatchRecord(boolean isFan, List<FenxiItem2> items,
			boolean isHome, String data, int homeTeamId, int guestTeamId) {
		items.add(new FenxiItem2(3, isHome ? match.homeTeam : match.guestTeam));
		if (isFan) {
			items.add(new FenxiItem2(true, 0, "賽事", "時間", "主隊", "比分", "客隊",
					"分差", "讓分"));
		} else {
			items.add(new FenxiItem2(true, 0, "赛事", "时间", "主队", "比分", "客队",
					"分差", "让分"));
		}
		String[] records = data.split("\\!", -1);
		for (int i = 0; i < records.length; i++) {
			String[] fields = records[i].split("\\^", -1);
			if (fields.length < 9) {
				continue;
			}
			int homeScore = CommonUtils.parseIntSafe(fields[4]);
			int guestScore = CommonUtils.parseIntSafe(fields[5]);
			// The displayed handicap has trailing zeros trimmed, while the float comparison uses
			// the raw field.
			String handicapText = CommonUtils.trimTrailingZeros(fields[6]);
			String score = homeScore + "-" + guestScore;
			String diff = (homeScore - guestScore) + "";
			float handicap = CommonUtils.parseFloatSafe(fields[6]);
			int colorTeam;
			if (isHome) {
				// colorTeam follows the other tabs: 1/2 for a win/loss when field 7 equals the
				// team's id, else 3/4, with a tied score counted as a loss.
				colorTeam = CommonUtils.parseIntSafe(fields[7]) == homeTeamId ? (homeScore > guestScore ? 1 : 2)
						: (homeScore < guestScore ? 3 : 4);
			} else {
				colorTeam = CommonUtils.parseIntSafe(fields[7]) == guestTeamId ? (homeScore > guestScore ? 1 : 2)
						: (homeScore < guestScore ? 3 : 4);
			}
			boolean matchGuestOfEither;
			if (isHome) {
				matchGuestOfEither = CommonUtils.parseIntSafe(fields[7]) == homeTeamId;
			} else {
				matchGuestOfEither = CommonUtils.parseIntSafe(fields[7]) == guestTeamId;
			}
			boolean handicapHit = (homeScore - handicap > guestScore) ? true : false;
			String winText = HtmlColors.wrapText(HtmlColors.ResultColor.win, handicapText);
			String loseText = HtmlColors.wrapText(HtmlColors.ResultColor.lose, handicapText);
			// This condition is an exclusive-or of matchGuestOfEither and handicapHit, which picks
			// the lose colour. So the handicap is shown as a win when both are true or both are
			// false. e.g. 90-95 with handicap -3.5 gives 93.5 < 95, so handicapHit is false; with
			// field 7 not the team, the text is a win.
			if ((!matchGuestOfEither || !handicapHit) && (matchGuestOfEither || handicapHit)) {
				winText = loseText;
			}
			items.add(new FenxiItem2(false, colorTeam, fields[0],
					CommonUtils.reformatDate(fields[1], "yy/MM/dd"), fields[2],
					score, fields[3], diff, winText));
		}
	}

	/**
	 * Rows need at least 7 fields. Fields 0-4 are shown, and colour 1 marks rows whose field 5
	 * equals the team's id, otherwise colour 2.
	 */
	private void appendDateRecord(boolean isFan, List<FenxiItem2> items,
			boolean isHome, String data, int homeTeamId, int guestTeamId) {
		items.add(new FenxiItem2(3, isHome ? match.homeTeam : match.guestTeam));
		if (isFan) {
			items.add(new FenxiItem2(true, 0, "日期", "賽事", "主隊", "客隊", "相隔"));
		} else {
			items.add(new FenxiItem2(true, 0, "日期", "赛事", "主队", "客队", "相隔"));
		}
		String[] records = data.split("\\!", -1);
		for (int i = 0; i < records.length; i++) {
			String[] fields = records[i].split("\\^", -1);
			if (fields.length < 7) {
				continue;
			}
			int colorTeam = CommonUtils.parseIntSafe(fields[5]) == (isHome ? homeTeamId : guestTeamId) ? 1 : 2;
			items.add(new FenxiItem2(false, colorTeam, fields[0],
					fields[1], fields[2], fields[3], fields[4]));
		}
	}

	/**
	 * Line-up text has four '!' parts: home starters, home subs, away starters, away subs. Each
	 * part holds '|'-separated players of at least 3 '^' fields. With fewer than 4 parts only the
	 * title and header are added.
	 */
	private void appendLineupRecord(boolean isFan, List<FenxiItem2> items,
			boolean isHome, String text) {
		items.add(new FenxiItem2(3, isHome ? match.homeTeam
				: match.guestTeam));
		if (isFan) {
			items.add(new FenxiItem2(true, "", "", "正選", "", "", "後備"));
		} else {
			items.add(new FenxiItem2(true, "", "", "正选", "", "", "后备"));
		}
		String[] parts = text.split("\\!", -1);
		if (parts.length < 4) {
			return;
		}
		String homeStarters = isHome ? parts[0] : parts[2];
		String homeSubs = isHome ? parts[1] : parts[3];
		String[] starters = homeStarters.split("\\|", -1);
		String[] subs = homeSubs.split("\\|", -1);
		// Pairs starters and subs row by row, walking the longer list. A player with fewer than 3
		// fields leaves that half blank, and a row where both halves are invalid is skipped.
		if (starters.length >= subs.length) {
			for (int i = 0; i < starters.length; i++) {
				String[] starterFields = starters[i].split("\\^", -1);
				if (starterFields.length < 3) {
					if (subs.length > i) {
						String[] subFields = subs[i].split("\\^", -1);
						if (subFields.length >= 3) {
							items.add(new FenxiItem2(false, "", "", "",
									subFields[0], subFields[1], subFields[2]));
						}
					}
				} else {
					if (subs.length > i) {
						String[] subFields = subs[i].split("\\^", -1);
						if (subFields.length < 3) {
							items.add(new FenxiItem2(false, starterFields[0],
									starterFields[1], starterFields[2], "", "", ""));
						} else {
							items.add(new FenxiItem2(false, starterFields[0],
									starterFields[1], starterFields[2], subFields[0],
									subFields[1], subFields[2]));
						}
					} else {
						items.add(new FenxiItem2(false, starterFields[0],
								starterFields[1], starterFields[2], "", "", ""));
					}
				}
			}
		} else {
			for (int i = 0; i < subs.length; i++) {
				String[] subFields = subs[i].split("\\^", -1);
				if (subFields.length < 3) {
					if (starters.length > i) {
						String[] starterFields = starters[i].split("\\^", -1);
						if (starterFields.length >= 3) {
							items.add(new FenxiItem2(false, starterFields[0],
									starterFields[1], starterFields[2], "", "", ""));
						}
					}
				} else {
					if (starters.length > i) {
						String[] starterFields = starters[i].split("\\^", -1);
						if (starterFields.length < 3) {
							items.add(new FenxiItem2(false, "", "", "",
									subFields[0], subFields[1], subFields[2]));
						} else {
							items.add(new FenxiItem2(false, starterFields[0],
									starterFields[1], starterFields[2], subFields[0],
									subFields[1], subFields[2]));
						}
					} else {
						items.add(new FenxiItem2(false, "", "", "",
								subFields[0], subFields[1], subFields[2]));
					}
				}
			}
		}
	}

	/**
	 * True when the text has at least minParts '^' fields and any field from fromIndex to toIndex
	 * is non-empty. toIndex must be below minParts or the index check can overflow. e.g.
	 * "T^10^6^4^..." is true because field 1 is "10".
	 */
	private boolean hasValueInRange(String text, int minParts, int fromIndex,
			int toIndex) {
		String[] parts = text.split("\\^", -1);
		if (parts.length < minParts) {
			return false;
		}
		for (int i = fromIndex; i <= toIndex; i++) {
			if (!parts[i].equals("")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Renders the handicap (companyId 1) or over/under (companyId 2) company list. A header row
	 * comes first, then one row per record of at least 8 fields; with no valid row a single
	 * empty-state row is added.
	 */
	private void showRankList(String data, int companyId) {
		List<FenxiData> displayList = new ArrayList<FenxiData>();
		List<StringPair2> pairs = new ArrayList<StringPair2>();
		displayList.add(new FenxiData(1));
		String[] records = data.split("\\!", -1);
		for (int i = 0; i < records.length; i++) {
			String[] fields = records[i].split("\\^", -1);
			if (fields.length < 8) {
				continue;
			}
			displayList.add(new FenxiData(fields[0], fields[1], fields[2],
					fields[3], fields[4], fields[5], fields[6], fields[7]));
			// Company id/name pairs are stored in dataStore. notifyTextCount later looks up the
			// company name from them, and showOddsChange fills the company column with them.
			pairs.add(new StringPair2(fields[1], fields[0]));
		}
		if (displayList.size() == 1) {
			displayList.add(new FenxiData(true));
		}
		listView.setVisibility(View.VISIBLE);
		HandicapListAdapter adapter = new HandicapListAdapter(displayList, this,
				this, companyId, false);
		listView.setAdapter(adapter);
		dataStore.setAttributes(pairs);
		dataStore.setSelectedTab(companyId);
	}

	/**
	 * Renders the 1x2 list with a summary row on top holding the maximum, minimum and average of
	 * the opening and latest home/away odds over all rows of at least 6 fields.
	 */
	private void showSummaryList(String data, int type) {
		List<OddsItem> oddsList = new ArrayList<OddsItem>();
		List<StringPair2> pairs = new ArrayList<StringPair2>();
		String[] records = data.split("\\!", -1);
		float sumOpenHome = 0.0f;
		float sumOpenAway = 0.0f;
		float sumCloseHome = 0.0f;
		float sumCloseAway = 0.0f;
		float minOpenHome = 0.0f;
		float minOpenAway = 0.0f;
		float maxOpenHome = 0.0f;
		float maxOpenAway = 0.0f;
		float minCloseHome = 0.0f;
		float minCloseAway = 0.0f;
		float maxCloseHome = 0.0f;
		float maxCloseAway = 0.0f;
		int count = 0;
		for (int i = 0; i < records.length; i++) {
			String[] fields = records[i].split("\\^", -1);
			if (fields.length < 6) {
				continue;
			}
			oddsList.add(new OddsItem(fields[1], fields[0], fields[2], fields[3],
					fields[4], fields[5]));
			pairs.add(new StringPair2(fields[1], fields[0]));
			float openHome = CommonUtils.parseFloatSafe(fields[2]);
			float openAway = CommonUtils.parseFloatSafe(fields[3]);
			float closeHome = CommonUtils.parseFloatSafe(fields[4]);
			float closeAway = CommonUtils.parseFloatSafe(fields[5]);
			sumOpenHome += openHome;
			sumOpenAway += openAway;
			// 0 marks "no value yet" for every min and max, so the first row sets them. e.g.
			// opening home odds 1.80 and 1.90 give min 1.80, max 1.90 and an average of 1.85.
			if (minOpenHome == 0.0f || minOpenHome > openHome) {
				minOpenHome = openHome;
			}
			if (minOpenAway == 0.0f || minOpenAway > openAway) {
				minOpenAway = openAway;
			}
			if (maxOpenHome == 0.0f || maxOpenHome < openHome) {
				maxOpenHome = openHome;
			}
			if (maxOpenAway == 0.0f || maxOpenAway < openAway) {
				maxOpenAway = openAway;
			}
			sumCloseHome += closeHome;
			sumCloseAway += closeAway;
			if (minCloseHome == 0.0f || minCloseHome > closeHome) {
				minCloseHome = closeHome;
			}
			if (minCloseAway == 0.0f || minCloseAway > closeAway) {
				minCloseAway = closeAway;
			}
			if (maxCloseHome == 0.0f || maxCloseHome < closeHome) {
				maxCloseHome = closeHome;
			}
			if (maxCloseAway == 0.0f || maxCloseAway < closeAway) {
				maxCloseAway = closeAway;
			}
			count++;
		}
		// Averages divide by count, which is non-zero whenever oddsList has rows, so the summary
		// is built only on this branch.
		if (oddsList.size() == 0) {
			showNoData();
		} else {
			OddsItem summary = new OddsItem(CommonUtils.formatMoney(Float.valueOf(maxOpenHome)),
					CommonUtils.formatMoney(Float.valueOf(maxOpenAway)),
					CommonUtils.formatMoney(Float.valueOf(maxCloseHome)),
					CommonUtils.formatMoney(Float.valueOf(maxCloseAway)),
					CommonUtils.formatMoney(Float.valueOf(minOpenHome)),
					CommonUtils.formatMoney(Float.valueOf(minOpenAway)),
					CommonUtils.formatMoney(Float.valueOf(minCloseHome)),
					CommonUtils.formatMoney(Float.valueOf(minCloseAway)),
					String.format("%.2f", Float.valueOf(sumOpenHome / count)),
					String.format("%.2f", Float.valueOf(sumOpenAway / count)),
					String.format("%.2f", Float.valueOf(sumCloseHome / count)),
					String.format("%.2f", Float.valueOf(sumCloseAway / count)));
			oddsList.add(0, summary);
			opHeader.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
			OddsSummaryAdapter adapter = new OddsSummaryAdapter(oddsList,
					this, this, type);
			listView.setAdapter(adapter);
			dataStore.setAttributes(pairs);
			dataStore.setSelectedTab(type);
		}
	}

	/**
	 * Hides every content area but leaves the loading text alone, so callers decide whether to
	 * show loading or no-data next.
	 */
	final void hideContent() {
		opHeader.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		expandableList.setVisibility(View.GONE);
		oddsChangeLayout.setVisibility(View.GONE);
	}

	final void showLoadingText() {
		loadingText.setVisibility(View.VISIBLE);
		loadingText.setText(getResString(R.string.tvLoading));
	}

	private void showNoData() {
		loadingText.setVisibility(View.VISIBLE);
		loadingText.setText(getResString(R.string.tvNoData));
	}

	@Override
	public void onFailure(String info) {
	}

	@Override
	public void notifyCountText(String info, int count, String msg) {
	}

	@Override
	public void notifyTextCount(String status, String companyId, int oddsType) {
		if (status.equals("100")) {
			String data = dataStore.getStage();
			hideContent();
			oddsChangeLayout.setVisibility(View.VISIBLE);
			if (oddsType == 3) {
				oupeiChangeLayout.setVisibility(View.VISIBLE);
				otherChangeLayout.setVisibility(View.GONE);
				((TextView) findViewById(R.id.tv_company_oupei_change))
						.setText(dataStore.getAttribute(companyId) + " 数据变化");
			} else {
				oupeiChangeLayout.setVisibility(View.GONE);
				otherChangeLayout.setVisibility(View.VISIBLE);
			}
			// Records the chosen company id in dataStore before the change rows are drawn.
			dataStore.setMatchId(companyId);
			showOddsChange(data, oddsType);
		} else if (status.equals("NO_DATA")) {
			ToastUtils.show(ScoreApplication.getAppContext(), getResString(R.string.tvNoChangeData));
		}
	}

	@Override
	public void notifyFourText(String tag, String type, String value, String url, int position) {
		if (type.equals("1")) {
			showLoading();
			ApiUrls.userGuessBasket(this, false, 9, "", value, "", "", 
					match.matchId, url, "");
		} else {
			showAlert(getResString(R.string.tvNoTopUserData));
		}
	}
	
	@Override
	public void notifyPayment(int position, String fz, String ps, String price, int payState, String money, String 	tipTitle, String ilibuyList) {
		
	}

	@Override
	public void notifyFlag(String type, boolean hasLive) {
		if (!hasLive && match.status == 0) {
			showToast("比赛未开始，暂无视频数据");
		} else {
			if (type.trim().equals("")) {
				showToast("暂无视频数据");
				return;
			} else {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(type));
				startActivity(intent);
			}
		}
	}

	/** 处理筛选切换、分组展开折叠和赔率详情跳转 */
	@Override
	public void notifyObject(Object source, String obj, String info) {
		// "expand" toggles the group whose index is in info. "cb_dz" and "cb_jq" flip a group's
		// filter flag, save it, and redraw the analysis tab from the cached "Tab_FX" text. The two
		// odds keys open the detail screen with dataType 1 or 2.
		if (obj.equals("expand")) {
			int pos = CommonUtils.parseIntSafe(info);
			if (expandableList.isGroupExpanded(pos)) {
				expandableList.collapseGroup(pos);
			} else {
				expandableList.expandGroup(pos);
			}
		} else if (obj.equals("cb_dz")) {
			com.handmark.pulltorefresh.library.d_2 group = (com.handmark.pulltorefresh.library.d_2) source;
			FilterFlags flags = (FilterFlags) group.ʼ;
			flags.enabled = !flags.enabled;
			ScoreApplication.putSharedBoolean(this, "2017041001", flags.enabled);
			HashMap<String, String> cache = dataStore.getStringCache();
			String data = "";
			if (cache.containsKey("Tab_FX")) {
				data = cache.get("Tab_FX");
			}
			// If no "Tab_FX" text is cached, "" is redrawn; it splits into one section, so the
			// no-data text is shown.
			showAnalysisTab(data, false);
		} else if (obj.equals("cb_jq")) {
			com.handmark.pulltorefresh.library.d_2 group = (com.handmark.pulltorefresh.library.d_2) source;
			FilterFlags flags = (FilterFlags) group.ʼ;
			flags.enabled = !flags.enabled;
			ScoreApplication.putSharedBoolean(this, "2017041002", flags.enabled);
			HashMap<String, String> cache = dataStore.getStringCache();
			String data = "";
			if (cache.containsKey("Tab_FX")) {
				data = cache.get("Tab_FX");
			}
			showAnalysisTab(data, false);
		} else if (obj.equals("odds_rf")) {
			Intent intent = new Intent(this, Lq_FenXi_SBDetail.class);
			intent.putExtra("dataType", "1");
			intent.putExtra("match", match);
			startActivity(intent);
		} else if (obj.equals("odds_zf")) {
			Intent intent = new Intent(this, Lq_FenXi_SBDetail.class);
			intent.putExtra("dataType", "2");
			intent.putExtra("match", match);
			startActivity(intent);
		}
	}

	/** 显示某公司的赔率变化 */
	private void showOddsChange(String data, int oddsType) {
		// oddsType 1 and 2 rows need 4 fields. Any other type needs 6 fields, mapped into the
		// wider record with blanks for the second and seventh values.
		List<MatchRecord> changeList = new ArrayList<MatchRecord>();
		String[] records = data.split("\\!", -1);
		for (int i = 0; i < records.length; i++) {
			String[] fields = records[i].split("\\^", -1);
			if (oddsType != 1 && oddsType != 2) {
				if (fields.length >= 6) {
					changeList.add(new MatchRecord(fields[0], "", fields[1], fields[2], fields[3], fields[4], "", fields[5]));
				}
			} else if (fields.length >= 4) {
				changeList.add(new MatchRecord(fields[0], fields[1], fields[2], fields[3]));
			}
		}
		OddsChangeAdapter adapter = new OddsChangeAdapter(changeList, this, false, oddsType);
		changeListView.setAdapter(adapter);
		// The company column is hidden for 1x2 changes. For the other types it is refilled from
		// the stored company pairs so another company can be picked.
		if (oddsType == 3) {
			companyListView.setVisibility(View.GONE);
		} else {
			companyListView.setVisibility(View.VISIBLE);
			tabAdapter.setItems(dataStore.getAttributes());
			tabAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void notifyCount(String info, int type) {
		// Marks the detail view as open before asking dataStore to load the change data for this
		// match and company.
		showingDetail = true;
		dataStore.loadChangeView(this, match.matchId, info, type, false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes the change detail, restoring the 1x2 header only on the 1x2 tab, and
		// then the list state. Only after both flags are clear does the key reach the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (showingDetail) {
				if (selectedTabId == R.id.btn_fenxi_op) {
					opHeader.setVisibility(View.VISIBLE);
				} else {
					opHeader.setVisibility(View.GONE);
				}
				oddsChangeLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				showingDetail = false;
				return true;
			} else if (showingList) {
				listView.setVisibility(View.VISIBLE);
				showingList = false;
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onUploadInfo(String stage, String info, String paramsStr, int type, String cacheKey, String matchId) {
		// The base class sees every reply first; consumePendingResult can then claim it so none of
		// the tab handling below runs.
		super.onUploadInfo(stage, info, paramsStr, type, cacheKey, matchId);
		if (consumePendingResult()) {
			return;
		}
		// Tab replies are handled only if their type still equals the selected tab. Other keys,
		// such as "GK_Odds", always pass.
		if (!cacheKey.startsWith("Tab_") || selectedTabId == type) {
			loadingText.setVisibility(View.GONE);
			if (stage.equals("100")) {
				// Each successful text reply is cached under its key. The analysis filter redraw
				// depends on the "Tab_FX" entry written here.
				dataStore.putStringCache(cacheKey, paramsStr);
				showAlert(info);
				if (cacheKey.equals("Tab_TJ")) {
					showStatsTab(paramsStr);
				} else if (cacheKey.equals("Tab_FX")) {
					showAnalysisTab(paramsStr, true);
				} else if (cacheKey.equals("Tab_YP")) {
					showRankList(paramsStr, 1);
				} else if (cacheKey.equals("Tab_DX")) {
					showRankList(paramsStr, 2);
				} else if (cacheKey.equals("Tab_OP")) {
					showSummaryList(paramsStr, 3);
				} else if (cacheKey.equals("GK_Odds")) {
					applyOddsUpdates(paramsStr);
					if (oddsAdapter != null) {
						oddsAdapter.notifyDataSetChanged();
					}
				}
			} else {
				// On failure the stats tab renders its own no-data group from ""; every other key
				// shows the shared no-data text.
				if (cacheKey.startsWith("Tab_TJ")) {
					showStatsTab("");
				} else {
					showNoData();
				}
			}
		}
	}

	/** 应用 GK_Odds 缓存响应更新赔率 */
	private void applyOddsUpdates(String stage) {
		String[] sections = stage.split("\\$\\$", -1);
		if (sections.length < 3) {
			return;
		}
		String[] rfSection = sections[0].split("!", -1);
		String[] zfSection = sections[1].split("!", -1);
		for (int i = 0; i < dataStore.displayItems.size(); i++) {
			try {
				MatchLinkItem item = dataStore.displayItems.get(i);
				if (item.itemType == 2) {
					OddsRecord record = item.matchStatus;
					if (record.oddsType == OddsType.HANDICAP) {
						for (int j = 0; j < rfSection.length; j++) {
							if (rfSection[j].split("\\^", -1).length == 4) {
								String[] fields = rfSection[j].split("\\^", -1);
								if (fields[0].equals(match.matchId)) {
									// A field is applied only when it is non-empty and differs
									// from the stored text. The changed flag records whether the
									// new value compares higher, e.g. 1.90 after 1.85 is marked as
									// a rise.
									if (!fields[1].equals("") && !record.getRfJsHomeTeam().equals(fields[1])) {
										boolean isCallback = CommonUtils.compareFloat(fields[1], record.getRfJsHomeTeam()) > 0;
										record.setRfJsHomeTeam(fields[1]);
										record.setChanged(OddsRecord.MatchField.rf_js_hometeam.getValue(), isCallback);
									}
									if (!fields[2].equals("") && !record.getRfJsPk().equals(fields[2])) {
										boolean isCallback = CommonUtils.compareFloat(fields[2], record.getRfJsPk()) > 0;
										record.setRfJsPk(fields[2]);
										record.setChanged(OddsRecord.MatchField.rf_js_pk.getValue(), isCallback);
									}
									if (!fields[3].equals("") && !record.getRfJsGuestTeam().equals(fields[3])) {
										boolean isCallback = CommonUtils.compareFloat(fields[3], record.getRfJsGuestTeam()) > 0;
										record.setRfJsGuestTeam(fields[3]);
										record.setChanged(OddsRecord.MatchField.rf_js_guestteam.getValue(), isCallback);
									}
								}
							}
						}
					} else if (record.oddsType == OddsType.OVER_UNDER) {
						for (int j = 0; j < zfSection.length; j++) {
							if (zfSection[j].split("\\^", -1).length == 4) {
								String[] fields = zfSection[j].split("\\^", -1);
								if (fields[0].equals(match.matchId)) {
									if (!fields[1].equals("") && !record.getZfJsHomeTeam().equals(fields[1])) {
										boolean isCallback = CommonUtils.compareFloat(fields[1], record.getZfJsHomeTeam()) > 0;
										record.setZfJsHomeTeam(fields[1]);
										record.setChanged(OddsRecord.MatchField.zf_js_hometeam.getValue(), isCallback);
									}
									if (!fields[2].equals("") && !record.getZfJsPk().equals(fields[2])) {
										boolean isCallback = CommonUtils.compareFloat(fields[2], record.getZfJsPk()) > 0;
										record.setZfJsPk(fields[2]);
										record.setChanged(OddsRecord.MatchField.zf_js_pk.getValue(), isCallback);
									}
									if (!fields[3].equals("") && !record.getZfJsGuestTeam().equals(fields[3])) {
										boolean isCallback = CommonUtils.compareFloat(fields[3], record.getZfJsGuestTeam()) > 0;
										record.setZfJsGuestTeam(fields[3]);
										record.setChanged(OddsRecord.MatchField.zf_js_guestteam.getValue(), isCallback);
									}
								}
							}
						}
					}
				}
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onSessionChanged(SessionManager.SessionListener.SessionEvent event) {
		super.onSessionChanged(event);
		if (expandAdapter != null) {
			expandAdapter.notifyDataSetChanged();
		}
		if (oddsAdapter != null) {
			oddsAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDataRefreshed() {
		// Takes the latest copy of the match from the refreshed data when it is found, then
		// redraws the header and the overview items.
		Lq_Match updated = findLqMatch(match.matchId);
		if (updated != null) {
			match = updated;
		}
		refreshHeader();
		if (oddsAdapter != null) {
			dataStore.setLqMatch(updated);
			oddsAdapter.notifyDataSetChanged();
		}
	}

	/** 刷新头部显示 */
	private void refreshHeader() {
		// Writes team names, status and kick-off time, then chooses between the score and the vs
		// image.
		homeNameView.setText(match.homeTeam);
		awayNameView.setText(match.guestTeam);
		statusView.setText(Lq_Match.getStatusText("", match.status));
		matchTimeView.setText(CommonUtils.reformatDate(match.matchTime, "MM-dd HH:mm"));
		// The score is shown only when both sides are non-null and non-empty, in the match's
		// status colour.
		if (match.homeScore != null && !match.homeScore.equals("") 
				&& match.guestScore != null && !match.guestScore.equals("")) {
			scoreView.setVisibility(View.VISIBLE);
			vsImage.setVisibility(View.GONE);
			scoreView.setText(match.homeScore + ":" + match.guestScore);
			scoreView.setTextColor(Lq_Match.statusColor(match.status));
		} else {
			scoreView.setVisibility(View.GONE);
			vsImage.setVisibility(View.VISIBLE);
		}
		
		// A non-zero total for either side replaces the status text set above with the bracketed
		// totals.
		if (CommonUtils.parseIntSafe(match.homeGoals) > 0 || CommonUtils.parseIntSafe(match.awayGoals) > 0) {
			statusView.setText("( " + match.homeGoals + " - " + match.awayGoals + " )");
		}
		
		// 直播按钮
		boolean finished = Lq_Match.isFinished(match.status);
		// The live button shows only for matches that have video and are not finished.
		if (match.hasVideo && !finished) {
			liveButton.setVisibility(View.VISIBLE);
		} else {
			liveButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		// The two odds rows open the same detail screen as the "odds_rf" and "odds_zf" object
		// events, with dataType "1" and "2".
		switch (view.getId()) {
		case R.id.line_rf:
			Intent intent = new Intent(this, Lq_FenXi_SBDetail.class);
			intent.putExtra("dataType", "1");
			intent.putExtra("match", match);
			startActivity(intent);
			break;
		case R.id.line_zf:
			Intent intent2 = new Intent(this, Lq_FenXi_SBDetail.class);
			intent2.putExtra("dataType", "2");
			intent2.putExtra("match", match);
			startActivity(intent2);
			break;
		}
	}

	@Override
	public void onCount(int count) {
		// Only a count of 1 fetches the live odds as text under "GK_Odds", without a cache
		// setting. onUploadInfo merges the reply through applyOddsUpdates.
		if (count == 1) {
			String url = ApiUrls.getBasketOddsChangeUrl();
			new CachedTextNetworkTask2(this, 0, "GK_Odds", "", url).execute();
		}
	}
}
