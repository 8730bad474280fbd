/*
 * Shows a week of match schedules from today, with previous and next buttons, a date picker and a
 * league filter. onCreate restores the saved level filter for clientType 1, binds the buttons,
 * builds the seven-day dateList, creates the adapter for the client type and starts loading.
 * Football (clientType 1) downloads a protobuf schedule through CachedNetworkTask, and
 * onUploadData stores leagues and matches before calling onMessage("100"). Other clients load
 * through WeeklyLeagueLoader, with this activity passed as its callbacks. refreshMatchList
 * rebuilds the adapter items from filterState, so it has to run after the data is stored there.
 */
package com.garvavio.mobile.score.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.ExpandableScheduleAdapter;
import com.garvavio.mobile.score.adapter.LqMatchAdapter;
import com.garvavio.mobile.score.adapter.ScheduleAdapter;
import com.garvavio.mobile.score.analysislanguage.MatchDateData;
import com.garvavio.mobile.score.analysislanguage.ScheduleResponse;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.MessageCallback;
import com.garvavio.mobile.score.callback.UploadCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CachedNetworkTask;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.constants.LevelType;
import com.garvavio.mobile.score.event.SessionManager;
import com.garvavio.mobile.score.fenxi.LeagueManager;
import com.garvavio.mobile.score.fenxi.MatchStore;
import com.garvavio.mobile.score.fenxi.WeeklyLeagueLoader;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.MatchGroup3;
import com.garvavio.mobile.score.model.MatchInfo2;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;
import com.google.protobuf.InvalidProtocolBufferException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * 周赛程
 */
public class WeeklyScheduleActivity extends BaseActivity implements
		MessageCallback,UploadCallback,SimpleDialogBuilder.DialogItemClickListener {

	/**
	 * onActivityResult ignores any other request code.
	 */
	static final int REQUEST_SELECT_LEAGUE = 1010;
	Button selectDateButton;
	Button filterButton;
	ExpandableListView expandableListView;
	ListView listView = null;
	ScheduleAdapter zqAdapter; // 足球
	LqMatchAdapter lqAdapter; // 篮球
	/**
	 * Used only for clientType 3; its rows are grouped by league through groupByLeague.
	 */
	ExpandableScheduleAdapter basketAdapter; // 网球
	String logTag = "WeeklyScheduleActivity";
	TextView dateText;
	TextView noDataText;
	TextView weekButtonText;
	RelativeLayout dateLayout;
	LinearLayout lqTitleLayout;

	/**
	 * filterState and leagueStore below are obtained from this loader once, in onCreate.
	 */
	WeeklyLeagueLoader dataManager; // 获取数据的服务类
	MatchStore filterState;
	LeagueManager leagueStore;

	/**
	 * Seven yyyy-MM-dd strings starting today, filled once by initDateList; currentDateIndex
	 * points into this list.
	 */
	List<String> dateList = new ArrayList<String>();
	/**
	 * Indexed by Date.getDay(), where 0 is Sunday.
	 */
	String[] weekdayNames = { "日", "一", "二", "三", "四", "五", "六" };
	String currentDate; // 当前日期
	/**
	 * Kept in step with currentDate by the day buttons and the picker, and used as the picker's
	 * preselected row.
	 */
	int currentDateIndex;
	int pageType; // 0 一周赛程，1 次日（10:30后），3 第二天赛程
	/**
	 * Parsed form of currentDate; updateDateHeader reads its weekday.
	 */
	Date currentDay;

	/**
	 * Used only when initDateList builds the week list.
	 */
	TimeZone timeZone = TimeZone.getTimeZone("GMT+08:00");
	/**
	 * groupByLeague clears and refills this same instance on every call and returns it to the
	 * adapter.
	 */
	List<MatchGroup3> leagueGroups = new ArrayList<MatchGroup3>();

	Button prevDayButton;
	Button nextDayButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_weeklyschedule);

		dateText = (TextView) findViewById(R.id.textVive_date); // 显示选择的日期
		noDataText = (TextView) findViewById(R.id.tv_nodata);
		dateLayout = (RelativeLayout) findViewById(R.id.finishScore_RL_date);
		weekButtonText = (TextView) findViewById(R.id.finsihscore_textview);
		noDataText.setVisibility(View.GONE);
		lqTitleLayout = (LinearLayout) findViewById(R.id.line_title_lq);
		lqTitleLayout.setVisibility(ScoreApplication.clientType == 2 ? View.VISIBLE
				: View.GONE);


		// The loader must exist before initListViews and the level restore below, which both read
		// filterState.
		dataManager = new WeeklyLeagueLoader();
		filterState = dataManager.getScheduleBuilder();
		leagueStore = dataManager.getLeagueData();

		// 从App状态中获取上次的联赛级别筛选
		if (ScoreApplication.clientType == 1) {
			// Restores the level last saved by onActivityResult, defaulting to ALL_Top.
			int levelValue = ScoreApplication.getSharedInt(this, "key_Weekly_Level",
					LevelType.ALL_Top.getValue());
			LevelType levelType = filterState
					.toTypeFilter(levelValue);
			filterState.setTypeFilter(levelType);
		}

		// 1. 设置按钮事件
		bindButtons();
		// 2. 初始化日期：拿到一周的日期到dateList中
		initDateList();
		// 3. 初始化界面组件
		initListViews();
		// 4. 加载当前日期的赛事
		loadScheduleData();

		// pageType 3 hides the date bar and uses the next-day label; any other value shows the bar
		// with the week label.
		if (pageType == 3) { // 第二天赛程
			weekButtonText.setText(getResString(R.string.btnMoreNextDay));
			dateLayout.setVisibility(View.GONE);
		} else {
			weekButtonText.setText(getResString(R.string.btnMoreWeek));
			dateLayout.setVisibility(View.VISIBLE);
		}

		reloadData();
	}

	// 响应登录/退出的消息
	@Override
	public void onSessionChanged(
			SessionManager.SessionListener.SessionEvent event) {
		super.onSessionChanged(event);
		reloadData();
	}

	@Override
	public void onAccountChanged() {
		super.onAccountChanged();
		reloadData();
	}

	/**
	 * Called on create, on a config broadcast and after login or logout.
	 */
	private void reloadData() {
		showAdLine(9, 10);
	}

	// 设置界面文字
	@Override
	public void refreshLanguage() {
		noDataText.setText(getResString(R.string.tvNoData));
		if (pageType == 3) { // 第二天
			weekButtonText.setText(getResString(R.string.btnMoreNextDay));
		} else {
			weekButtonText.setText(getResString(R.string.btnMoreWeek));
		}
		filterButton.setText(getResString(R.string.button_filter));
	}

	// 从联赛选择窗口中返回
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result without data, or any other request code, leaves the filters
		// unchanged.
		if (requestCode != REQUEST_SELECT_LEAGUE || data == null)
			return;

		ArrayList<String> selectedLeagues = data
				.getStringArrayListExtra("Key_Selected_League");

		if (selectedLeagues == null)
			return;

		// 设置当前选择的联赛ID
		filterState.setSelectedLeagueIds(selectedLeagues);

		// 保存联赛等级的选择
		if (ScoreApplication.clientType == 1) {
			int levelValue = data.getIntExtra("Key_Level_Type",
					LevelType.ALL_Top.getValue());
			// The level is saved before the comparison, so the choice is kept even if the reload
			// below fails.
			ScoreApplication.putSharedInt(this, "key_Weekly_Level", levelValue);
			// With the same level, the cached matches are still valid, so only the list is rebuilt
			// for the new leagues. With a different level, the data was fetched with the old level
			// in the URL, so the day is downloaded again.
			if (levelValue == filterState.getTypeFilter().getValue()) { // 与上次的相同
				refreshMatchList();
			} else { // 与上次的不同
				LevelType levelType = filterState.toTypeFilter(levelValue);
				filterState.setTypeFilter(levelType);
				loadScheduleData();
			}
		} else {
			// Other client types have no level filter; only the league selection changes.
			refreshMatchList();
		}
	}

	// 利用准备好的数据，重新组织查询的赛事。
	private void refreshMatchList() {
		// Each branch returns early when its adapter was never created in initListViews.
		if (ScoreApplication.clientType == 1) {
			if (zqAdapter == null)
				return;
			List<Zq_Match> matches = filterState.getSelectedZqMatches();// 缓存的全部赛事
			List<Zq_Match> foundMatches = new ArrayList<Zq_Match>();
			String tmpStartTime="";
			// Inserts a header row wherever the first eight characters of a 14-character startTime
			// change. For example, startTimes beginning A, A, B give A-match, A-match, header(B),
			// B-match.
			for (int i = 0; i < matches.size(); i++) {
				Zq_Match match=matches.get(i);
				// The first match, and any startTime that is not exactly 14 characters long, never
				// produce a header.
				if (!tmpStartTime.equals("") && tmpStartTime.length() == 14
						&& match.startTime.length() == 14
						&& !tmpStartTime.substring(0, 8).equals(
						match.startTime.substring(0, 8))) {
					tmpStartTime = match.startTime;
					foundMatches.add(new Zq_Match(true, match.startTime));
					// i-- makes the loop visit the same match again. tmpStartTime now equals its
					// startTime, so the else branch adds it after the header.
					i--;
				} else {
					tmpStartTime = match.startTime;
					foundMatches.add(match);
				}
			}
			zqAdapter.setItems(foundMatches);
			zqAdapter.notifyDataSetChanged();
		} else if (ScoreApplication.clientType == 2) {
			if (lqAdapter == null)
				return;
			List<Lq_Match> foundMatches = filterState.getNotStartedLqMatches();// 获取选择的联赛下的赛事信息
			lqAdapter.setItems(foundMatches);
			lqAdapter.notifyDataSetChanged();
		} else if (ScoreApplication.clientType == 3) {
			if (basketAdapter == null)
				return;
			List<MatchInfo2> foundMatches = filterState.getSelectedWqMatches();
			// 将赛程显示到Adapter上
			List<MatchGroup3> matchGroups = groupByLeague(foundMatches);
			basketAdapter.setGroups(matchGroups);
			basketAdapter.notifyDataSetChanged();
			// 展开所有赛事
			int totalGroups = basketAdapter.getGroupCount();
			// Every group is expanded so its matches show without tapping the league rows.
			if (matchGroups != null && totalGroups > 0) {
				for (int i = 0; i < totalGroups; i++) {
					expandableListView.expandGroup(i);
				}
			}
		}
	}

	// 设置按钮事件
	private void bindButtons() {
		// This must run after onCreate has looked up dateText, because a listener is attached to
		// it here.
		filterButton = (Button) findViewById(R.id.finishscore_filter); // 右侧的赛事过滤按钮
		selectDateButton = (Button) findViewById(R.id.finishscore_selectDate); // 右侧的日期列表
		prevDayButton = (Button) findViewById(R.id.date_before);
		nextDayButton = (Button) findViewById(R.id.date_after);

		// 右侧的赛事过滤按钮
		filterButton.setOnClickListener(new SelectLeagueClickListener(this));
		// 初始化点击事件，点击打开日期选择菜单
		dateText.setOnClickListener(new ScheduleActionClickListener(this));
		// 当前时间向前一天
		prevDayButton.setOnClickListener(new ScheduleRefreshClickListener(this));
		// 当前时间向后一天
		nextDayButton.setOnClickListener(new ScheduleFilterClickListener(this));
	}

	// 初始化界面组件
	private void initListViews() {
		// clientType 1 and 2 show the flat list and clientType 3 the expandable one; the other
		// view is hidden.
		listView = (ListView) findViewById(R.id.finishScore_listView);
		expandableListView = (ExpandableListView) findViewById(R.id.finishScore_expandableListView);

		listView.setFastScrollEnabled(true);
		expandableListView.setFastScrollEnabled(true);

		// 初始化Adapter
		if (ScoreApplication.clientType == 1) {
			listView.setVisibility(View.VISIBLE);
			expandableListView.setVisibility(View.GONE);

			List<Zq_Match> matches = filterState.getSelectedZqMatches();// 缓存的全部赛事
			zqAdapter = new ScheduleAdapter(matches, this);
			listView.setAdapter(zqAdapter);
		} else if (ScoreApplication.clientType == 2) {
			listView.setVisibility(View.VISIBLE);
			expandableListView.setVisibility(View.GONE);

			List<Lq_Match> list = filterState.getNotStartedLqMatches();
			lqAdapter = new LqMatchAdapter(list, this, false);
			listView.setAdapter(lqAdapter);
		} else if (ScoreApplication.clientType == 3) {
			listView.setVisibility(View.GONE);
			expandableListView.setVisibility(View.VISIBLE);

			List<MatchInfo2> matches = filterState.getWqMatches();
			// 将赛程显示到Adapter上
			List<MatchGroup3> matchGroups = groupByLeague(matches);
			basketAdapter = new ExpandableScheduleAdapter(
					matchGroups, this, false);

			expandableListView.setAdapter(basketAdapter);
		}

		// 设置赛事点击事件
		listView.setOnItemClickListener(new ScheduleMatchClickListener(this));
		expandableListView.setOnChildClickListener(new ScheduleChildClickListener(this));
	}

	/**
	 * 根据联赛分组，并按联赛列表的顺序排列
	 */
	private List<MatchGroup3> groupByLeague(List<MatchInfo2> matches) {
		// Buckets matches by getFlag(), then emits one group per league in leagueStore's order,
		// matching a flag to league.getKey(). For example, flags X, Y, X with leagues [Y, X] give
		// Y(1 match) then X(2 matches). Matches whose flag matches no league are dropped, and the
		// result is empty when there are no leagues.
		Map<String, List<MatchInfo2>> leagueGroups = new HashMap<String, List<MatchInfo2>>();

		for (MatchInfo2 match : matches) {
			String id = match.getFlag();
			List<MatchInfo2> list = leagueGroups.get(id);
			// A new list is created for an unseen flag; an existing list is appended to and put
			// back under the same key.
			if (list == null || list.size() == 0) {
				list = new ArrayList<MatchInfo2>();
				list.add(match);
			} else {
				list.add(match);
			}
			leagueGroups.put(id, list);
		}

		this.leagueGroups.clear();
		// 按照联赛排序
		List<League> leagues = leagueStore.getLeagues();
		if (leagues == null || leagues.size() <= 0)
			return this.leagueGroups;
		for (League league : leagues) {
			for (Map.Entry<String, List<MatchInfo2>> entry : leagueGroups
					.entrySet()) {
				if (entry.getKey().equals(league.getKey())) {
					List<MatchInfo2> list = entry.getValue();
					// The group title is the league name, a hyphen, then the short name.
					MatchGroup3 matchGroup = new MatchGroup3(league.getName()
							+ "-" + league.getShortName(), list);
					this.leagueGroups.add(matchGroup);
					// A key occurs once in the map, so the search stops at the first hit.
					break;
				}
			}
		}
		return this.leagueGroups;
	}

	// 加载指定日期的数据
	private void loadScheduleData() {
		// The loading state is closed by onPageClose in onMessage or onUploadData.
		showLoading();
		if (ScoreApplication.clientType == 1) {
			requestScheduleData();
		} else {
			dataManager.loadWeeklyLeagues(this, this, currentDate);
		}
	}

	// 联网下载赛程数据
	private void requestScheduleData() {
		int levelType = filterState.getTypeFilter().getValue();
		// ALL_Top is requested from the server as ALL. After the response, onUploadData narrows
		// the selection with selectCheckedLeagues instead of selecting all leagues.
		if (levelType == LevelType.ALL_Top.getValue()) {
			levelType = LevelType.ALL.getValue();
		}
		String url = ApiUrls.getScheduleByDateUrl(currentDate, levelType);
		// onUploadData matches on the name "LoadData_Zq", so the two strings must change together.
		CachedNetworkTask task = new CachedNetworkTask(this, 0, "LoadData_Zq",
				"", url);
		task.setCache(dataManager, 300L, false).execute();
	}

	// 初始化日期列表
	private void initDateList() {
		// Starts from today in GMT+8 and advances one day per pass.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(timeZone);
		// 从当天起的7天
		for (int i = 0; i < 7; i++) {
			// 内部显示的日期均显示为yyyy-MM-dd
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd");
			String formatDate = simpleDateFormat.format(calendar.getTime());
			dateList.add(formatDate);
			calendar.add(Calendar.DATE, 1);
		}
		// 设置当前日期
		currentDate = dateList.get(0);
		currentDateIndex = 0;
		// With pageType 1, tomorrow is shown from 10:30 on by device time: 10:29 keeps index 0,
		// while 10:30 or 11:00 moves to index 1.
		if (pageType == 1) {
			// 10:30以后指定为明天
			Date now = new Date();
			if (now.getHours() > 10 || (now.getHours() == 10 && now.getMinutes() >= 30)) {
				currentDate = dateList.get(1);
				currentDateIndex = 1;
			}
		}
		// currentDay must be set before updateDateHeader, which reads its weekday.
		currentDay = parseDate(currentDate);
		updateDateHeader();
	}

	// 获取下一天的日期
	private Date nextDate(String strDate) {
		Date date = null;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// If parsing fails, the error is logged and null is returned.
			date = format.parse(strDate);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			// Calendar.add rolls the month and year, so the last day of a month becomes the first
			// of the next.
			calendar.add(Calendar.DATE, 1);
			date = calendar.getTime();
		} catch (ParseException e) {
			Logger.error(e.toString());
		}
		return date;
	}

	// 获取前一天的日期
	private Date previousDate(String strDate) {
		Date date = null;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// If parsing fails, the error is logged and null is returned.
			date = format.parse(strDate);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			// Calendar.add rolls back across month and year boundaries, so the first of a month
			// becomes the last day of the previous one.
			calendar.add(Calendar.DATE, -1);
			date = calendar.getTime();
		} catch (ParseException e) {
			Logger.error(e.toString());
		}
		return date;
	}

	// 将字符串解析为日期
	private Date parseDate(String strDate) {
		Date date = null;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// If parsing fails, the error is logged and null is returned.
			date = format.parse(strDate);
		} catch (ParseException e) {
			Logger.error(e.toString());
		}
		return date;
	}

	// 日期对象格式化字符串
	private String formatDate(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String s = format.format(date);
		return s;
	}

	// 显示当前日期
	private void updateDateHeader() {
		Calendar c = Calendar.getInstance();
		c.setTime(currentDay);
		// getDay gives 0 for Sunday through 6 for Saturday; a Monday yields currentDate followed
		// by " 星期一".
		int day = currentDay.getDay();
		String weekName = weekdayNames[day];
		String text = currentDate.concat(" ");
		text = text.concat("星期");
		text = text.concat(weekName);

		dateText.setText(text);
	}

	// 检测日期是否在指定的日期范围：
	// -1：已到第一天、0：范围内、1：已到最后一天
	private int dateRangeStatus() {
		// The range is today through today plus six days. yyyy-MM-dd strings sort like dates, so
		// they are compared as strings. A date at or before today gives -1 and one at or after the
		// last day gives 1; for example, when currentDate is today, moveToPrevDay refuses.
		Calendar calendar = Calendar.getInstance();
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, 6);
		Date date = calendar.getTime();
		Date lastDate = c.getTime();

		String lastText = formatDate(lastDate);
		String firstText = formatDate(date);

		int status = 0;
		if (currentDate.compareTo(firstText) <= 0) {
			status = -1;
		}
		if (currentDate.compareTo(lastText) >= 0) {
			status = 1;
		}
		return status;
	}

	// 选择查看日期
	final void showDatePicker() {
		// The selection arrives in onItemClick, because this activity is passed as the listener.
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
				R.layout.index_dropdown_item, dateList);
		SimpleDialogBuilder builder = new SimpleDialogBuilder(this);
		builder.setSingleChoiceItems(arrayAdapter, currentDateIndex, this)
				.setTitle(
						(CharSequence) getResString(R.string.dpSelectDate))
				.create().show();
	}

	// 切换到前一天
	final void moveToPrevDay() {
		int f = dateRangeStatus();
		if (f < 0) {
			ToastUtils.showLong(this,
					getResString(R.string.tipToNext));
			return;
		}
		// Index and date move together so the picker's preselected row matches the day shown.
		currentDateIndex--;
		// The new date is computed from currentDate, not read from dateList.
		currentDay = previousDate(currentDate);
		currentDate = formatDate(currentDay);
		updateDateHeader();
		loadScheduleData();
	}

	// 切换到后一天
	final void moveToNextDay() {
		int f = dateRangeStatus();
		if (f > 0) {
			ToastUtils.showLong(this,
					getResString(R.string.tipToLast));
			return;
		}
		// Index and date move together so the picker's preselected row matches the day shown.
		currentDateIndex++;
		currentDay = nextDate(currentDate);
		currentDate = formatDate(currentDay);
		updateDateHeader();
		loadScheduleData();
	}

	// 根据加载结果显示列表或无数据提示
	@Override
	public void onMessage(String messageType) {
		// "100" shows and rebuilds the list for the client type, "NO_DATA" shows the empty text,
		// and any other message only closes the loading state.
		if (messageType.equals("100")) {
			(ScoreApplication.clientType == 3 ? expandableListView : listView).setVisibility(View.VISIBLE);
			noDataText.setVisibility(View.GONE);
			refreshMatchList();
		} else if (messageType.equals("NO_DATA")) {
			(ScoreApplication.clientType == 3 ? expandableListView : listView).setVisibility(View.GONE);
			noDataText.setVisibility(View.VISIBLE);
		}
		// This runs for every message type, including unknown ones.
		onPageClose();
	}

	@Override
	public void onRefresh() {
		// Reloads the date currently shown.
		loadScheduleData();
	}

	// 从日期选择对话框中选择
	@Override
	public void onItemClick(TaggedDialog dialog, AdapterView<?> parent,
			View view, int listItemIndex, long itemId) {
		dialog.dismiss();
		// The chosen row sets currentDate and currentDateIndex together, keeping them in step.
		currentDate = dateList.get(listItemIndex);
		currentDateIndex = listItemIndex;
		currentDay = parseDate(currentDate);
		updateDateHeader();
		loadScheduleData();
	}

	@Override
	public void onUploadData(String status, String msg,
							 byte[] data, int recordCount, String name, String customData) {
		// The loading state is closed before any branch, so failures close it too.
		onPageClose();
		if (status.equals("100")) { // get successfully response.
			if (name.equals("LoadData_Zq")) {
				ScheduleResponse response = null;
				try {
					// If parsing fails, response stays null and the error is only printed; the
					// user is shown nothing.
					response = ScheduleResponse.parseFrom(data);
				} catch (InvalidProtocolBufferException e) {
					e.printStackTrace();
				}
				if (response != null) {
					// Status 0 is success; any other value shows the server's error message.
					if (response.getStatus() == 0) {
						MatchDateData root = response.getData();
						// 加载联赛信息到缓存
						leagueStore.loadLeaguesFromData(root);
						// 缓存赛事
						filterState.loadZqFromResponse(root);
						// 缓存的联赛ID
						if (filterState.getTypeFilter().getValue() == LevelType.ALL_Top.getValue()) {
							filterState.selectCheckedLeagues(leagueStore
									.getLeagues());
						} else {
							filterState.selectAllLeagues(leagueStore
									.getLeagues());
						}
						// This goes through onMessage so list visibility and the rebuild happen
						// the same way as for the other clients.
						onMessage("100");
					} else {
						showToast(response.getErrMessage());
					}
				}
			}
		} else { // request failed.
			// A failed status and its message are passed to handleError.
			handleError(status, msg);
		}
	}

}
