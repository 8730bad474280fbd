/*
 * Shows a pull-to-refresh, expandable list of football odds, one group per match, with filters for
 * company, league level and a date within a two-week window. A request for the company list (c_)
 * comes first; its reply fixes the selected company codes and triggers an odds request, and the
 * odds reply is parsed into the shared managers from the application's repository before
 * reloadOdds rebuilds the groups. onCount reacts to the two cache entries registered in onCreate:
 * one fetches odds changes, the other restarts the company-then-odds chain. Filter changes come
 * back through onActivityResult and onItemClick and either rebuild locally or call
 * oddsListView.ᐧ().
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.OddsChangeAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.CountCallback;
import com.garvavio.mobile.score.callback.SourceCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CachedTextNetworkTask2;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.DateUtil;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.constants.LevelType;
import com.garvavio.mobile.score.constants.OddsType;
import com.garvavio.mobile.score.event.SessionManager;
import com.garvavio.mobile.score.fenxi.CompanyManager;
import com.garvavio.mobile.score.fenxi.LeagueManager;
import com.garvavio.mobile.score.fenxi.MatchStore;
import com.garvavio.mobile.score.fenxi.MatchStore2;
import com.garvavio.mobile.score.fenxi.OddsLoader;
import com.garvavio.mobile.score.model.CacheEntry;
import com.garvavio.mobile.score.model.CachedListItem;
import com.garvavio.mobile.score.model.GroupedItem;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;
import com.handmark.pulltorefresh.library.d_2;
import com.handmark.pulltorefresh.library.k;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class Zq_RealtimeIndexActivity extends BaseActivity implements CountCallback,SourceCallback ,
        SimpleDialogBuilder.DialogItemClickListener ,k {
	
	public static String DATE_PATTERN = "yyyy-MM-dd" ;

	 TextView titleView;
	 Button filterCompanyButton;
	 Button filterLeagueButton;
	 Button lookbackButton;
	 PullToRefreshExpandableListView oddsListView;

	 OddsLoader dataManager;
	 MatchStore scheduleManager;
    MatchStore2 oddsManager;
	 CompanyManager companyManager;
	LeagueManager leagueManager;
	 OddsChangeAdapter adapter;
      List<d_2<CachedListItem>> groups;
	 
	 List<String> dateOptions=new ArrayList<String>();
	 /**
	  * Index 6 of getDateOptions is today, because the list starts six days back.
	  */
	 int selectedDateIndex=6;
	 /**
	  * An empty string means today; it is also one of the conditions for fetching the full odds
	  * file in onUploadInfo.
	  */
	 String selectedDate="";

	/**
	 * Comma-joined company codes, null until the company list has been parsed or a 1006 result
	 * arrives.
	 */
	String selectedCompanyId = null;

	 /**
	  * Each match maps to its odds rows; rebuildGroups turns this map into list groups.
	  */
	 Map<Zq_Match ,List<CachedListItem>> matchOdds=new HashMap<Zq_Match ,List<CachedListItem>>();
	 List<League> leagues = new ArrayList<League>();
    List<League> allLeagues = new ArrayList<League>();
    /**
     * League ids chosen on the 1005 screen; when non-empty they override the level-based league
     * filter in onUploadInfo, and picking a date clears them.
     */
    Set<String> selectedLeagueIds = new HashSet<String>();

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.zq_realindex);

		dataManager = ((ScoreApplication) getApplication()).getMatchRepo();
		scheduleManager = dataManager.getOddsWriter();
        oddsManager = dataManager.getOddsData();
		companyManager=dataManager.getOddsCache();
		leagueManager = dataManager.getOddsParser();

		filterCompanyButton =(Button) findViewById(R.id.button_filter_company_type);
		filterLeagueButton=(Button) findViewById(R.id.button_filter_league);
		lookbackButton =(Button) findViewById(R.id.button_lookback);
		oddsListView =(PullToRefreshExpandableListView) findViewById(R.id.oddslist);
		titleView=(TextView) findViewById(R.id.tvTitleOddsIndex);

		// The stored level and odds type default to ALL_Top and YAPEI, and both feed the URLs
		// built later in onUploadInfo.
		int scoreType = ScoreApplication.getSharedInt(this, "ShareKey_ClientSet_Zq_Index_Level", LevelType.ALL_Top.getValue());
        oddsManager.setSelectedType(oddsManager.parseType(scoreType));

		int type=ScoreApplication.getSharedInt(this, "ShareKey_ClientSet_Zq_Index_Odds", OddsType.YAPEI.getValue());
		companyManager.setOddsType(oddsTypeOf(type));

       initOddsList();
		
		bindCompanyFilter();
		bindLookbackFilter();
		bindLeagueFilter();
		
		oddsListView.ᐧ();

		onAccountChanged();

		// Ids 1 and 2 are the values onCount branches on: 1 fetches odds changes, 2 reloads the
		// company list.
		addCacheEntry(new CacheEntry(1, "刷新赔率", 10000, this));
		addCacheEntry(new CacheEntry(2, "刷新列表", 5 * 60 * 1000, this));
		
	}


	@Override
	public void onAccountChanged() {
		showAdLine(9, 1);
		showSecondAdLine(22 , 0);
	}

	@Override
	public void refreshLanguage() {
		titleView.setText(getResString(R.string.tvTitleOddsIndex));
		filterCompanyButton.setText(getResString(R.string.btnCompany));
		filterLeagueButton.setText(getResString(R.string.btn_filter));
		oddsListView.ᐧ();
	}

	@Override
	public void onRefresh() {
		oddsListView.ᐧ();
	}

	/**
	 * The adapter is built on the same groups list that rebuildGroups clears and refills, so the
	 * list must be created before any odds reply arrives.
	 */
	private void initOddsList(){
		groups = new ArrayList<d_2<CachedListItem>>();
		adapter=new OddsChangeAdapter(this, this, this,  groups, companyManager);

		oddsListView.ʻ(adapter, this, ClientSettings.isExtraModeOn(),"");
		((ExpandableListView) oddsListView.getRefreshableView()).setFastScrollEnabled(true);
		((ExpandableListView) oddsListView.getRefreshableView()).setDividerHeight(0);
		oddsListView.getLoadingLayoutProxy().setRefreshingLabel(getResString(R.string.refresher_loding));
		oddsListView.getLoadingLayoutProxy().setReleaseLabel(getResString(R.string.refresher_release_to_refresh));
		oddsListView.getLoadingLayoutProxy().setPullLabel(getResString(R.string.refresher_pull_to_refresh));

		((ExpandableListView) oddsListView.getRefreshableView()).setOnGroupClickListener(new ZqRealtimeGroupClickListener(this));
	}

	
	private void bindCompanyFilter() {
		filterCompanyButton.setOnClickListener(new ZqCompanyClickListener(this));
	}

	private void bindLeagueFilter() {
		filterLeagueButton.setOnClickListener(new RealtimeIndexLeagueClickListener3(this));
	}
	private void bindLookbackFilter() {
		lookbackButton.setOnClickListener(new RealtimeIndexNearbyClickListener(this));
	}
	
	// Two weeks of dates around today (Beijing time), built once
	final List<String> getDateOptions(){
		// The calendar is moved back 7 days and then forward one day before each add, so the 14
		// entries run from six days ago to seven days ahead.
		if(dateOptions.size() ==0){
			Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+0800"));
			cal.setTime(new Date());
			cal.add(Calendar.DAY_OF_YEAR, -7);
			 for(int i=0;i<14;i++){
				 cal.add(Calendar.DAY_OF_YEAR, 1);
				 dateOptions.add(DateUtil.formatDate(cal.getTime(),DATE_PATTERN));
			 }
		}
		return  dateOptions ;
	}
	
	/**
	 * The same name list is given to both managers, so the league dialog and the odds filter stay
	 * in step.
	 */
	private void applyLeagueFilter(List<League> data) {
		List<String> leagues = League.getNameList(data);
		leagueManager.setNames(leagues);
		oddsManager.setSelectedLeagues(leagues);
    }

	/**
	 * Codes are joined with commas in list order, e.g. codes 3 and 8 give "3,8"; an empty list
	 * gives "".
	 */
	private String joinCompanyIds(List<GroupedItem> list) {
		String str = "";
		for (int i = 0; i < list.size(); i++) {

			if (str.equals("")) {
				str = list.get(i).getCode();
			} else {
				str = str + "," + list.get(i).getCode();
			}
		}
		return str;
	}

		@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without an Intent, such as a cancelled screen, changes nothing.
		if (data == null) return;

        switch(requestCode){
            case 1005:
                ArrayList<String> vals = data.getStringArrayListExtra("Key_Selected_League");
                if(vals != null) {
                    selectedLeagueIds.clear();
                    selectedLeagueIds.addAll(vals);

                    // The chosen ids replace the league names in both managers, just as
                    // applyLeagueFilter does.
                    leagueManager.setNames(vals);
                    oddsManager.setSelectedLeagues(vals);

                    int scoreType = data.getIntExtra("Key_Level_Type", LevelType.ALL_Top.getValue());
                    Logger.debug("onActivityResult back scoreType: " + scoreType);
                    ScoreApplication.putSharedInt(this, "ShareKey_ClientSet_Zq_Index_Level", scoreType);
                    // ALL and ALL_Top share the same data, so switching between them only reloads locally
                    if (scoreType == oddsManager.getSelectedType().getValue()
                            || (scoreType == LevelType.ALL.getValue() && oddsManager.getSelectedType() == LevelType.ALL_Top)
                            || (scoreType == LevelType.ALL_Top.getValue() && oddsManager.getSelectedType() == LevelType.ALL)) {
                        Logger.debug("reloadListDataAndView scoreType: " + scoreType + ",oddsManager.getFilterScoreType(): " + oddsManager.getSelectedType().getValue());
                        // Switching between ALL and ALL_Top only updates the stored type before
                        // the local rebuild.
                        if (scoreType != oddsManager.getSelectedType().getValue())
                            oddsManager.setSelectedType(oddsManager.parseType(scoreType));
                        reloadOdds();
                    } else {
                        Logger.debug("setCustom_2_MenuRefresh scoreType: " + scoreType + ",oddsManager.getFilterScoreType(): " + oddsManager.getSelectedType().getValue());
                        // Any other level change needs different data, so the type is set before
                        // oddsListView.ᐧ() is called.
                        oddsManager.setSelectedType(oddsManager.parseType(scoreType));
                        oddsListView.ᐧ();
                    }
                }
                break;
            case  1006:
                // The returned company id replaces the codes joined from the company list.
                selectedCompanyId = CommonUtils.getStringExtra(data, "selectedCompanyId");
                oddsListView.ᐧ();
                break;

        }

	}

	/**
	 * Re-filters by the current odds type and company codes, then rebuilds the groups and passes
	 * the no-odds text to the list for the empty case.
	 */
	private void reloadOdds() {
        matchOdds=oddsManager.filterOdds(companyManager.getOddsType(),selectedCompanyId);
        rebuildGroups();

        oddsListView.ʻ(true, true, false, getResString(R.string.tvNoOdds));
	}


	/**
	 * Groups are rebuilt from scratch in comparator order; matches that isAvailable rejects for
	 * selectedDate get no group.
	 */
	public void rebuildGroups() {
		groups.clear();
		Map.Entry[] entries = sortedEntries(matchOdds);

		for(int i=0;i<entries.length;i++){
			Zq_Match m=(Zq_Match)entries[i].getKey();

			if(oddsManager.isAvailable(m,selectedDate)){
				@SuppressWarnings("unchecked")
				List<CachedListItem> children= (List<CachedListItem>) entries[i].getValue();
				CachedListItem header = new CachedListItem(1);
				// A CachedListItem(1) row is put at index 0 of each match's odds list, and this is
				// the same list object stored in matchOdds.
				children.add(0,header);
				// Title parts are league, start time as MM-dd HH:mm, home team, then a result part
				// and away team: status -1 shows the score as in "Home 2:1 Away", an abandoned
				// match shows its status text in yellow, and any other status shows "VS".
				String groupTitle=m.leagueName+" "
						+ CommonUtils.reformatDate(m.startTime,"MM-dd HH:mm")+" "
						+m.homeName+" ";
				if(Zq_Match.isAbandoned(m.status)) {
					groupTitle = groupTitle + HtmlColors.wrapText(HtmlColors.ResultColor.yellow, m.getStatusText());
				}else if(m.status==-1){
					groupTitle = groupTitle + m.homeScore +":"+m.awayScore;
				}else {
					groupTitle = groupTitle + "VS";
				}
                      groupTitle = groupTitle + " " + m.awayName;
					
				d_2<CachedListItem> g=new d_2<CachedListItem>(1,m,groupTitle,children).ʻ(false);
				groups.add(g);
			}
			
		}

		// Every group is expanded after each rebuild.
		for (int i = 0, count = adapter.getGroupCount(); i < count; i++) {
			((ExpandableListView) oddsListView.getRefreshableView()).expandGroup(i);
		}

	}

	/**
	 * Only a copy of the entries is sorted with MatchKeyComparator; the map is not reordered.
	 */
	public static Map.Entry[] sortedEntries(Map map) {
		Set set = map.entrySet();
		Map.Entry[] entries =(Map.Entry[]) set.toArray(new Map.Entry[set.size()]);
		Arrays.sort(entries, new MatchKeyComparator());
		return entries;
	}



	
	
	/**
	 * Ids 1, 2 and 3 map to YAPEI, DAXIAO and OUPEI; any other stored value falls back to YAPEI.
	 */
	private OddsType oddsTypeOf(int oddsTypeId) {
		switch (oddsTypeId) {
		case 1:
			return OddsType.YAPEI;
		case 2:
			return OddsType.DAXIAO;
		case 3:
			return OddsType.OUPEI;
		}

		return OddsType.YAPEI;
	}

	/**
	 * Opens the change screen for one company and match, passing the odds type by its toString()
	 * name.
	 */
	@Override
	public void onSource(OddsType oddsType, String companyId, String scheduleId) {
		Intent intent = new Intent();
		intent.setClass(Zq_RealtimeIndexActivity.this, Zq_RealindexChangeActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("oddsType", oddsType.toString());
		bundle.putString("companyId", companyId);
		bundle.putString("scheduleId", scheduleId);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Expects dateOptions to be filled already, since position indexes it directly; a date equal
	 * to today's formatted date becomes "" so that today's requests can use the full file.
	 */
	@Override
	public void onItemClick(TaggedDialog dialog, AdapterView<?> adapter, View view, int position, long id) {
		
		dialog.dismiss();

      selectedLeagueIds.clear();

		this.selectedDateIndex=position;
		this.selectedDate=dateOptions.get(position);
		if(this.selectedDate.equals(DateUtil.formatDate(new Date(), DATE_PATTERN))){
			this.selectedDate="";
		}
	     oddsListView.ᐧ();
	}
	
	

	@Override
	public void onSessionChanged(SessionManager.SessionListener.SessionEvent event) {
		super.onSessionChanged(event);
		onAccountChanged();
	}

	/**
	 * Starts the chain: the "Company" reply is handled in onUploadInfo, which then requests the
	 * odds; the argument is not used.
	 */
	@Override
	public void c_(String fullRefreshUrl) {
		CachedTextNetworkTask2 task=new CachedTextNetworkTask2(this ,0 ,"Company","",ApiUrls.getCompanyUrl());
		task.setCache(dataManager, 60 * 3, false).execute();		
	}

	@Override
	public void onUploadInfo(String flag, String message, String content, int count,
			String tag, String lastId) {
		super.onUploadInfo(flag, message, content, count, tag, lastId);

		// Returns early when the base class reports a pending result, so no list state is changed.
		if (consumePendingResult())
			return;

		CachedTextNetworkTask2 task;
		boolean isGetSuccess = flag.equals("100");
		boolean hasContent = CommonUtils.isValidResponse(content);
		// An odds-change reply with no valid content only shows the no-odds state and leaves the
		// data untouched.
		if (tag.equals("OddsIndexChange") && !hasContent) {
            oddsListView.ʻ(true, true, false, getResString(R.string.tvNoOdds));
		} else if (isGetSuccess) {
			if (tag.equals("Company")) {
				// A limit of -1 keeps trailing empty fields, so the parser gets every
				// "!"-separated slot.
				String[] strArray = content.split("!", -1);
                companyManager.parseCompanies(this, strArray);
                // Only the selection list matching the current odds type is joined; DAXIAO, for
                // example, uses getDaxiaoSelected.
                if (companyManager.getOddsType() == OddsType.YAPEI) {
					selectedCompanyId = this.joinCompanyIds(companyManager.getYapeiSelected());
                } else if (companyManager.getOddsType() == OddsType.OUPEI) {
					selectedCompanyId = this.joinCompanyIds(companyManager.getOupeiSelected());
                } else if (companyManager.getOddsType() == OddsType.DAXIAO) {
					selectedCompanyId = this.joinCompanyIds(companyManager.getDaxiaoSelected());
				}

				// Today's list with a broad level filter is fetched in full, otherwise by date
				boolean isGetAll = selectedDate.equals("")
                        && (oddsManager.getSelectedType() == LevelType.ALL
                        || oddsManager.getSelectedType() == LevelType.ALL_Top || oddsManager.getSelectedType() == LevelType.FIRST);
				// For today with level ALL, ALL_Top or FIRST the full-file URL is used and the
				// task gets 1 as its second argument; any other date or level uses the dated URL
				// with company codes, language and level, and gets 0.
				String fullRefreshUrl = ApiUrls.getOddsTxtUrl(companyManager.getOddsType(), oddsManager.getSelectedType());
				String requestUrl = !isGetAll ? ApiUrls.getOddsUrl(selectedDate, selectedCompanyId, ClientSettings.getLanguage(),
                         oddsManager.getSelectedType(), companyManager.getOddsType()) : fullRefreshUrl;
				task = new CachedTextNetworkTask2(this, isGetAll ? 1 : 0, "OddsIndex", "", requestUrl);
				task.setCache(dataManager, 20, false).execute();
			} else if (tag.contains("OddsIndex")) {

				// A count of 1 goes to parseOdds and any other count to parseOddsData; both are
				// told whether this reply is a change update.
				if (count == 1) {
                    dataManager.parseOdds(1, content, tag.equals("OddsIndexChange"));
				} else {
                    dataManager.parseOddsData(1, content, tag.equals("OddsIndexChange"));
				}
                allLeagues = leagueManager.getFollowedLeagues();
                leagues = leagueManager.getLeagues();
                // League choice order: explicit ids first, then followed leagues for FIRST and
                // ALL_Top, else all parsed leagues.
                if (selectedLeagueIds != null && selectedLeagueIds.size() > 0) {
                    List<String> match = new ArrayList<String>();
                    match.addAll(selectedLeagueIds);
                    oddsManager.setSelectedLeagues(match);
                } else if (oddsManager.getSelectedType() == LevelType.FIRST || oddsManager.getSelectedType() == LevelType.ALL_Top) {
                    applyLeagueFilter(allLeagues);
                } else {
                    applyLeagueFilter(leagues);
                }
				reloadOdds();
			}

		} else {
			oddsListView.ʻ(isGetSuccess, hasContent, false, getResString(R.string.tvNoOdds));
		}

	}



	/**
	 * Any index other than 1 or 2 is ignored.
	 */
	@Override
	public void onCount(int index) {
		if (index == 1) {
			String url = ApiUrls.getOddsChangeUrl(companyManager.getOddsType());
			CachedTextNetworkTask2 task = new CachedTextNetworkTask2(this, 0, "OddsIndexChange", "", url);
			task.execute();
		} else if (index == 2) {
			c_(oddsListView.ᴵ);
		}
	}




}
