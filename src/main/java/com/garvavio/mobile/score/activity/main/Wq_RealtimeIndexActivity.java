/*
 * Shows a pull-to-refresh expandable list of odds groups for one chosen date, loaded through the
 * application's OddsLoader. loadOdds starts a load, and the loader reports back through onToggle
 * with a status string. A success rebuilds the list from MatchStore2's filtered groups, while
 * errors and visible empty results swap the list for a message. A timer entry registered in
 * onCreate fires onCount, which reloads silently, with no loading indicator, toast or group
 * expansion. The league picker result and the date dialog both change the league selection held in
 * MatchStore2 and LeagueManager, then rebuild or reload.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.RealIndexOddsAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.ToggleCallback;
import com.garvavio.mobile.score.callback.CountCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.DateUtil;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.fenxi.CompanyManager;
import com.garvavio.mobile.score.fenxi.LeagueManager;
import com.garvavio.mobile.score.fenxi.MatchStore2;
import com.garvavio.mobile.score.fenxi.OddsLoader;
import com.garvavio.mobile.score.model.CacheEntry;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.model.OddsRecord;
import com.garvavio.mobile.score.network.NetworkErrorCodes;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder.DialogItemClickListener;
import com.garvavio.mobile.score.widget.TaggedDialog;
import com.handmark.pulltorefresh.library.d_2;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Acts as the loader's callback (onToggle), the timer's callback (onCount) and the date dialog's
 * item listener.
 */
public class Wq_RealtimeIndexActivity extends BaseActivity
		implements ToggleCallback, CountCallback, DialogItemClickListener {
	protected LinearLayout oddsListLayout;
	protected LeagueManager leagueFilter;
	protected OddsLoader oddsService;
	protected Button matchLevelButton;
	protected MatchStore2 oddsCache;
	/**
	 * One pattern builds dateList and also recognises today's entry in onItemClick, so the two
	 * strings stay comparable.
	 */
	protected String dateFormat = "yyyy-MM-dd";
	protected TextView titleText;
	protected TextView msgText;
	protected List<League> leagues = new ArrayList<League>();
	
	protected CompanyManager companyFilter;
	
	protected RealIndexOddsAdapter oddsAdapter;
	protected PullToRefreshExpandableListView refreshList;
	protected Button lookbackButton;
	protected Button leagueButton;
	protected Button companyButton;

	protected List<String> dateList = new ArrayList<String>();
	protected int selectedDayIndex = 0;
	/**
	 * Starts empty, and today's entry is stored as empty too, so a non-empty value is a dateList
	 * entry other than the one matching today's formatted date.
	 */
	protected String selectedDate = "";
	
	/**
	 * Silent loads skip showLoading; onToggle receives its own silent flag, which decides toasts,
	 * messages and expansion.
	 */
	protected void loadOdds(boolean silent)
	{
		if( ! silent)
		{
			showLoading();
		}
		oddsService.loadDataTask(this,this,selectedDate,silent);
	}
	
	protected void updateList()
	{
		// Groups come already filtered by the leagues selected in oddsCache, so a date whose
		// matches are all filtered out reaches the empty state and shows tvNoData.
		List<d_2<OddsRecord>> groups = oddsCache.getFilteredMatchGroups();
		oddsAdapter.setItems(groups);
		updateEmptyState(groups.size());
		oddsAdapter.notifyDataSetChanged();
		// Each status that onToggle handles ends in onPageClose; on the success path it happens
		// here.
		onPageClose();
	}
	
	protected void setupList()
	{
		// The adapter starts with no groups; updateList replaces them once data arrives.
		ArrayList<d_2<OddsRecord>> groups = new ArrayList<>();
		oddsAdapter = new RealIndexOddsAdapter(this,groups);
		refreshList.getRefreshableView().setAdapter(oddsAdapter);
		refreshList.getRefreshableView().setFastScrollEnabled(true);
		refreshList.getRefreshableView().setDividerHeight(0);
		// A pull gesture ends in onRefresh, then reload, which is a visible, non-silent loadOdds.
		refreshList.setOnRefreshListener(new RealtimeIndexRefreshListener(this));
		refreshList.getLoadingLayoutProxy().setRefreshingLabel(getResString(R.string.refresher_loding));
		refreshList.getLoadingLayoutProxy().setReleaseLabel(getResString(R.string.refresher_release_to_refresh));
		refreshList.getLoadingLayoutProxy().setPullLabel(getResString(R.string.refresher_pull_to_refresh));
	}
	
	@Override
	public void refreshLanguage()
	{
		titleText.setText(getResString(R.string.tvTitleOddsIndex));
		leagueButton.setText(getResString(R.string.btnLeagueType));
		// After the labels change, a visible load runs again.
		loadOdds(false);
	}

	@Override
	public void onToggle(String sender,boolean silent)
	{
		// Stops the pull-to-refresh spinner for every status, including unmatched ones, which
		// otherwise leave the screen as it was.
		refreshList.onRefreshComplete();
		if (sender.equals("SERVER_ERROR") || sender.equals("NETWORK_ERROR"))
		{
			msgText.setText(NetworkErrorCodes.getErrorMessage(sender));
			updateEmptyState(0);
			onPageClose();
			if(!silent)
			{
				ToastUtils.show(this, NetworkErrorCodes.getErrorMessage(sender));
			}
		}
		else if (sender.equals("100"))
		{
			// On status "100" the leagues are re-read; when nothing is selected yet, as on the
			// first load or after the date dialog cleared the selection, every league is selected
			// before the list is built.
			leagues = leagueFilter.getLeagues();
			if(oddsCache.getSelectedLeagues().size()==0)
			{
				applyLeagueFilter();
			}
			updateList();
			if( ! silent)
			{
				// Only visible loads expand the groups, so timer-driven silent loads do not
				// re-expand groups the user collapsed.
				expandAllGroups();
			}
		}
		else if (sender.equals("NO_DATA"))
		{
			onPageClose();
			// A silent load that finds no data leaves the current list on screen.
			if( ! silent)
			{
				oddsListLayout.setVisibility(View.GONE);
				msgText.setText(getResString(R.string.tvNoOdds));
				msgText.setVisibility(View.VISIBLE);
			}
		}
		
	}
	
	/**
	 * Keeps LeagueManager and MatchStore2 on the same name list; onActivityResult does the same
	 * with the picker's result.
	 */
	private void applyLeagueFilter() {
		List<String> leagueList= League.getNameList(leagues);
		leagueFilter.setNames(leagueList);
		oddsCache.setSelectedLeagues(leagueList);
	}

	protected void updateEmptyState(int groupCount)
	{
		// Zero and negative counts both count as empty.
		boolean isEmpty = groupCount <= 0;
		if (isEmpty)
		{
			oddsListLayout.setVisibility(View.GONE);
			msgText.setVisibility(View.VISIBLE);
			msgText.setText(getResString(R.string.tvNoData));
		}
		else
		{
			oddsListLayout.setVisibility(View.VISIBLE);
			msgText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRefresh()
	{
		reload();
	}


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_realindex);
		// loadOdds at the end needs oddsService and the views, and the group click listener needs
		// the adapter built in setupList, so this order matters.
		bindServices();
		bindViews();
		// Match level and company buttons are hidden on this screen.
		matchLevelButton.setVisibility(View.GONE);
		companyButton.setVisibility(View.GONE);
		setupLeagueButton();
		setupLookbackButton();
		setupList();
		refreshList.getRefreshableView().setOnGroupClickListener(new RealtimeIndexGroupClickListener(this));
		loadOdds(false);
		// Registers timer entry 101; onCount matches that id and reloads silently.
		addCacheEntry(new CacheEntry(101,"刷新赔率", 10000L, this));
	}

	protected void reload()
	{
		loadOdds(false);
	}

	protected void bindServices()
	{
		// All three filters come from the one OddsLoader the application holds, which loadOdds
		// also uses.
		oddsService = ((ScoreApplication) getApplication()).getMatchRepo();
		oddsCache = oddsService.getOddsData();
		leagueFilter = oddsService.getOddsParser();
		companyFilter=oddsService.getOddsCache();
	}

	protected void bindViews()
	{
		leagueButton = (Button) findViewById(R.id.btn_league);
		lookbackButton = (Button) findViewById(R.id.btn_lookback);
		companyButton = (Button) findViewById(R.id.btn_company);
		matchLevelButton = (Button) findViewById(R.id.btn_matchlevel);
		refreshList = (PullToRefreshExpandableListView) findViewById(R.id.oddslist);
		msgText = (TextView) findViewById(R.id.tv_msg);
		oddsListLayout = (LinearLayout) findViewById(R.id.line_oddslist);
		titleText = (TextView) findViewById(R.id.tvTitleOddsIndex);
	}
	
	protected void setupLeagueButton()
	{
		leagueButton.setOnClickListener(new RealtimeIndexLeagueClickListener2(this));
	}
	
	protected void setupLookbackButton()
	{
		lookbackButton.setOnClickListener(new RealtimeIndexHistoryClickListener(this));
	}

	// today and the six days before it, in GMT+8, built once
	final List<String> buildDateList()
	{
		// Later calls return the same list, so the dates stay as first built for the life of the
		// activity.
		if(dateList.size()!=0){
			return dateList;
		}
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+0800"));
		calendar.setTime(new Date());
		// Steps forward a day first because the loop subtracts before each add: if today is the
		// 10th, the entries run 10, 9, down to 4.
		calendar.add(Calendar.DAY_OF_YEAR,1);
		for (int i = 0; i < 7; i++)
		{
			calendar.add(Calendar.DAY_OF_YEAR, -1);
			dateList.add(DateUtil.formatDate(calendar.getTime(), dateFormat));
		}
		return dateList;
	}

	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data)
	{
		super.onActivityResult(requestCode,resultCode,data);
		if(data!=null){
		switch(requestCode){
		// Request 1005 carries the chosen league names under Key_Selected_League; results without
		// data were already ignored above.
		case 1005:
			// 当用户从联盟对话框返回时，更新列表并展开所有联赛
			ArrayList<String> selectedIds = data.getStringArrayListExtra("Key_Selected_League");
			// A missing list leaves the previous selection untouched.
			if (selectedIds != null){
				leagueFilter.setNames(selectedIds);
				oddsCache.setSelectedLeagues(selectedIds);
				updateList();
				expandAllGroups();
			}
			break;
		default:
			break;
		}
		}
	}
	
	protected void expandAllGroups() {
		int groupCount = oddsAdapter.getGroupCount();
		// Uses the adapter's current group count, so it must run after updateList has set the
		// items.
		for (int j = 0; j < groupCount; j++) {
			((ExpandableListView) refreshList.getRefreshableView()).expandGroup(j);
		}
	}

	@Override
	public void onCount(int countId) {
		// 101 is the id given to the timer entry in onCreate.
		if (countId == 101){
			loadOdds(true);
		}
	}

	//处理时间下拉对话框事件
	@Override
	public void onItemClick(TaggedDialog dialog, AdapterView<?> parent, View view, int position, long id) {
		dialog.dismiss();
		selectedDayIndex = position;
		// position indexes dateList, so buildDateList must have filled it before a dialog item can
		// be clicked.
		selectedDate = dateList.get(position);
		// Today's entry is stored as an empty date, the same value selectedDate starts with.
		if(selectedDate.equals(DateUtil.formatDate(new Date(), dateFormat))){
			selectedDate = "";
		}
		// Clearing the selection makes the next successful onToggle select every league of the new
		// date.
		oddsCache.clearSelectedLeagues();
		loadOdds(false);
	}
}
