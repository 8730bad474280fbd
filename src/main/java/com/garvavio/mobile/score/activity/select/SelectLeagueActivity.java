/*
 * Lets the user pick which leagues to show, then returns the chosen league ids to the screen that
 * opened it. onCreate reads the league list, the prior selection, the level type and the match
 * status from the launching intent. It then draws a grid of toggle buttons, one per league, whose
 * selected state mirrors selectedIds. Filter buttons change levelType or matchStatus and,
 * depending on leagueFrom, refetch leagues through a network task. The result comes back through
 * onUploadInfo, onUploadData or onFlag, and each of these resets the selection to every league and
 * redraws the grid. The OK button packs selectedIds, levelType and matchStatus into the result,
 * may persist the selection, and finishes.
 */
package com.garvavio.mobile.score.activity.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CachedNetworkTask;
import com.garvavio.mobile.score.common.CachedTextNetworkTask2;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.constants.AppConstants;
import com.garvavio.mobile.score.constants.LevelType;
import com.garvavio.mobile.score.constants.MatchCategory;
import com.garvavio.mobile.score.constants.MatchStatusFilter;
import com.garvavio.mobile.score.constants.ViewEnums.PageType;
import com.garvavio.mobile.score.analysislanguage.LeagueGroup;
import com.garvavio.mobile.score.analysislanguage.LeagueScoreResponse;
import com.garvavio.mobile.score.callback.FlagCallback;
import com.garvavio.mobile.score.callback.UploadCallback;
import com.garvavio.mobile.score.fenxi.CompanyManager;
import com.garvavio.mobile.score.fenxi.MatchListManager;
import com.garvavio.mobile.score.fenxi.MatchStore;
import com.garvavio.mobile.score.fenxi.MatchStore2;
import com.garvavio.mobile.score.fenxi.OddsLoader;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.network.ApiUrls;
import com.google.protobuf.InvalidProtocolBufferException;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.apache.http.NameValuePair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Network results arrive through the UploadCallback methods and odds loads through onFlag. In
 * every handler, a key of "100" takes the success path and any other key takes the failure path.
 */
public class SelectLeagueActivity extends BaseActivity implements View.OnClickListener,UploadCallback,FlagCallback
{
    /**
     * Extra key for the list of league ids: read as the incoming selection and written back as the
     * result.
     */
    public static final String KEY_SELECTED_LEAGUE = "Key_Selected_League";
    public static final String KEY_LEAGUE_FROM = "Key_League_From";
    /**
     * Extra key for the parcelable list of League objects that fills the grid.
     */
    public static final String KEY_ALL_LEAGUE = "Key_All_League";
    /**
     * Extra key for the level filter value; it defaults to 1 when absent and is returned on OK.
     */
    public static final String KEY_LEVEL_TYPE = "Key_Level_Type";
    /**
     * Extra key for the match status; -1 when absent, which means the status buttons are not used.
     */
    public static final String KEY_MATCH_STATUS = "Key_Match_Status";
	/**
	 * Passed to setResult on OK, so the opener can tell a confirmed selection from a plain back
	 * press.
	 */
	public static final int RESULT_CODE = 1005;
	
	/**
	 * The screen that opened this page; it decides which loader a filter change calls and whether
	 * OK persists the selection.
	 */
	PageType leagueFrom;
    Button btnAllOdds,btnFinishOdds,btnGoingOdds,btnUnstartOdds,btnTopLq,btnNbaLq,btnJcLq,btnAllLq;
    Button btnSelectAll, btnSelectOk, btnSelectNull, btnAllZq,btnZc,btnJc,btnDc,btnSelectTop;
    TextView tvHiddenCount,tvTitle,tvHidden;
    LinearLayout lineLevelZq,lineLevelLq,lineLevel,lineStatusOdds;
    TableLayout serviceTable;
    PullToRefreshScrollView pullRefreshSV;
    TextView tvLoading;
    /**
     * Ids of the leagues whose buttons are currently selected; this is what OK returns, and OK
     * refuses to finish while it is empty.
     */
    List<String> selectedIds = new ArrayList<String>();
    /**
     * The selection passed in by the opener; it is copied into selectedIds once, in loadArguments.
     */
    List<String> oldSelectedIds =  new ArrayList<String>();

    /**
     * Rebuilt on every drawLeagueList call; entry i is the button for leagueList.get(i), and
     * entries past the list size are invisible fillers.
     */
    Button[] arrBtnService;
    /**
     * Pixel margin set on all four sides of every grid button.
     */
    int margin=3;
    /**
     * Match count shown as hidden: the sum of getCount over unselected leagues when drawn, or a
     * value set by the select-all, select-none and select-top handlers.
     */
    int hiddenCount;
    /**
     * Sum of matchCount over all leagues, filled by computeCounts; it differs from the local
     * totalCount variables, which count leagues.
     */
    int totalCount;
    /**
     * Sum of matchCount over the leagues flagged isTop, filled by computeCounts and used by
     * select-top.
     */
    int selectedCount;
    List<League> leagueList = new ArrayList<League>();
    /**
     * Level filter: compared with LevelType values when clientType is 1 and with MatchCategory
     * values when it is 2.
     */
    int levelType;
    String date;
    /**
     * -1 means no status filter; the level buttons are then used instead of the status buttons.
     */
    int matchStatus;
    int oddsType;
    /**
     * Stays 0 until select-all sets 1 or select-top sets 2; OK stores a non-zero value only when
     * leagueFrom is 滚球.
     */
    int selected_action;
    MatchListManager leagueDataHelper;
    MatchStore pageHelper;

    OddsLoader oddsIndexHelper;
	MatchStore2 indexHelper;
	String oddsIndexDate;
    String oddsIndexCompany;
    
    CompanyManager oddsTypeHelper;
    

    /**
     * The order matters: views must exist before loadArguments changes their visibility, and
     * drawLeagueList needs leagueList and selectedIds, which loadArguments fills.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.select_league);
	    initViews();
        loadArguments();
        drawLeagueList();
	    showContent();
	    bindLister();
    }

    /**
     * Every filter and selection button shares onClick, which tells them apart by view id.
     */
    private void bindLister() {
        btnSelectTop.setOnClickListener(this);
        btnSelectOk.setOnClickListener(this);
        btnSelectAll.setOnClickListener(this);
        btnSelectNull.setOnClickListener(this);
        btnAllZq.setOnClickListener(this);
        btnZc.setOnClickListener(this);
        btnJc.setOnClickListener(this);
        btnDc.setOnClickListener(this);
        btnAllLq.setOnClickListener(this);
        btnTopLq.setOnClickListener(this);
        btnJcLq.setOnClickListener(this);
        btnNbaLq.setOnClickListener(this);
        btnAllOdds.setOnClickListener(this);
        btnFinishOdds.setOnClickListener(this);
        btnGoingOdds.setOnClickListener(this);
        btnUnstartOdds.setOnClickListener(this);

        pullRefreshSV.setOnRefreshListener(new ScrollViewRefreshListener(this));
    }

    /**
     * Creates the data helpers before reading the extras, so the filter setters below have objects
     * to act on. getExtras is used directly, so the activity expects to be launched with extras.
     */
    private void loadArguments() {
        leagueDataHelper = new MatchListManager();
        pageHelper = leagueDataHelper.getSelection();

        oddsIndexHelper = new OddsLoader();
        indexHelper = oddsIndexHelper.getOddsData();

        oddsTypeHelper = oddsIndexHelper.getOddsCache();

	    Bundle extras = getIntent().getExtras();
	    leagueFrom  = (PageType) extras.getSerializable(KEY_LEAGUE_FROM);
	    levelType = extras.getInt(KEY_LEVEL_TYPE,1);
		date = extras.getString("date","");
		matchStatus = extras.getInt(KEY_MATCH_STATUS,-1);

        // Everything in this branch, including view visibility, runs only when both the selection
        // and the league list were passed.
        oldSelectedIds = extras.getStringArrayList(KEY_SELECTED_LEAGUE);
        leagueList = extras.getParcelableArrayList(KEY_ALL_LEAGUE);
        if (oldSelectedIds != null && leagueList != null){
            computeCounts(leagueList);
            // selectedIds begins as a copy of the incoming selection, so the caller's list is not
            // edited in place.
            selectedIds.addAll(oldSelectedIds);

            oddsIndexDate = extras.getString("OddsIndexDate", "");
            oddsIndexCompany = extras.getString("OddsIndexCompanyId");
            oddsType = extras.getInt("OddsType",0);
            // The odds type is pushed into the helper only for the 即时指数 source; other sources just
            // keep it in the field.
            if (leagueFrom == PageType.即时指数){
                oddsTypeHelper.setOddsType(oddsType);
            }

            // When clientType is 1 and there is no status filter, the level row is shown for any
            // levelType of 0 or more. When a status is given, only the status row is turned on.
            if (ScoreApplication.clientType == 1){
                pageHelper.setTypeFilter(pageHelper.toTypeFilter(levelType));
                if (matchStatus==-1){
                    lineLevelZq.setVisibility(levelType >=0 ? View.VISIBLE :View.GONE);
                    lineStatusOdds.setVisibility(View.GONE);
                }else{
                    lineStatusOdds.setVisibility(View.VISIBLE);
                }
            }else if (ScoreApplication.clientType == 2){
                pageHelper.setSportFilter(pageHelper.toSportFilter(levelType));
                lineLevelLq.setVisibility(levelType >=0 ? View.VISIBLE :View.GONE);
            }

		// The top row appears when either filter has a value, but never for clientType 3 or above,
		// nor for 关注回查. For example, levelType -1 with matchStatus 2 shows it when clientType is
		// 1.
		boolean showTopLayout =levelType >= 0 || matchStatus >=0 ;
		if (ScoreApplication.clientType >=3){
			showTopLayout = false;
		}
        if (leagueFrom == PageType.关注回查){
            showTopLayout = false;
        }
		lineLevel.setVisibility(showTopLayout ? View.VISIBLE : View.GONE);
		
        updateButtonStates();
		// Since && binds tighter than ||, select-top shows for clientType 1 from 首页比分, 即时指数, 赛果 or
		// 赛程 when the level is ALL or ALL_Top, and from 滚球 at any level. INVISIBLE keeps its space
		// in the layout.
		if (ScoreApplication.clientType == 1){
			if(leagueFrom == PageType.首页比分 && (levelType == LevelType.ALL.getValue() || levelType == LevelType.ALL_Top.getValue())
				|| leagueFrom == PageType.即时指数 && (levelType == LevelType.ALL.getValue() || levelType == LevelType.ALL_Top.getValue())
				|| leagueFrom == PageType.赛果 &&(levelType == LevelType.ALL.getValue() || levelType == LevelType.ALL_Top.getValue())
				|| leagueFrom == PageType.赛程 &&(levelType == LevelType.ALL.getValue() || levelType == LevelType.ALL_Top.getValue())
				|| leagueFrom == PageType.滚球)
			{
				btnSelectTop.setVisibility(View.VISIBLE);
			}else{
				btnSelectTop.setVisibility(View.INVISIBLE);
			}
		}else{
			btnSelectTop.setVisibility(View.INVISIBLE);
		}
        }
    }

    /**
     * 拉取主页即时赛事
     */
    void loadHomeLeagues(){
        // Starts a text request under the action "LoadIndexLeague", whose result onUploadInfo
        // handles. For clientType 1, language 2 is sent as 0. For clientType 2, sport filter 2
        // uses the schedule URL with parameters; any other category uses the text URL, with isSpf
        // set to 1 for categories 1 and 3. For clientType 3, the refresh indicator is stopped and
        // no request is made.
        showLoadingView();
        int language = ClientSettings.getLanguage().getValue();
        String url = "";
        List<NameValuePair> bits = null;
        if (ScoreApplication.clientType == 1){
            if (language == 2) language = 0;
            url = ApiUrls.getSclassTxtUrl(language);
        }else if (ScoreApplication.clientType == 2){
            int category = pageHelper.getSportFilter().getValue();
            if (category == 2){
                url = ApiUrls.getBasketScheduleUrl();
                bits = ApiUrls.buildBasketParams(language, category, "");
            }else{
                int isSpf = category == 3 || category == 1 ? 1:0;
                url = ApiUrls.getBasketScheduleTxtUrl(language, isSpf);
            }
        }else if (ScoreApplication.clientType == 3){
            pullRefreshSV.ˆ();
            return;
        }
        // The cache is handed to leagueDataHelper, which onUploadInfo then reads through
        // refreshList and getMainList.
        new CachedTextNetworkTask2(this,0,"LoadIndexLeague","",url,bits,null).setCache(leagueDataHelper,120,false).execute();
    }

    /**
     * 拉取即时指数赛事
     */
    void loadOddsIndexLeagues(){
        // For clientType 1, the short text URL is used only when no date is set and the selected
        // type is ALL or FIRST; otherwise the full URL is built with date, company, language, type
        // and odds type. For clientType 2, loading goes through oddsIndexHelper, and onFlag reads
        // the parsed leagues.
        showLoadingView();
        if (ScoreApplication.clientType == 1){
	        String url = "";
	    
		    boolean defaultPage = oddsIndexDate.equals("") && (indexHelper.getSelectedType() == LevelType.ALL || indexHelper.getSelectedType() == LevelType.FIRST);
		    url = ApiUrls.getOddsTxtUrl(oddsTypeHelper.getOddsType(),indexHelper.getSelectedType());
		    if (!defaultPage){
		       url = ApiUrls.getOddsUrl(oddsIndexDate,oddsIndexCompany,ClientSettings.getLanguage(),indexHelper.getSelectedType(),oddsTypeHelper.getOddsType());
		    }

            // onUploadInfo calls parseOdds when destUrl equals "1" and parseOddsData otherwise,
            // which matches the default-page flag passed here.
            new CachedTextNetworkTask2(this, 0, "OddsIndex", defaultPage ? "1" : "0", url).setCache(leagueDataHelper, 120, false).execute();
        }else if (ScoreApplication.clientType == 2){
            oddsIndexHelper.loadOdds(this,oddsIndexDate,false,oddsIndexCompany,true);
        }
    }

    /**
     * 拉取赛果赛程赛事
     */
	void loadFinalScoreLeagues(){
		// Uses the non-text task, so the result arrives as bytes in onUploadData under
		// "LoadFinalScoreLeague". The date comes from the launching extras.
		showLoadingView();
		
		String url =  ApiUrls.getLeagueListUrl(date);

		new CachedNetworkTask(this,0,"LoadFinalScoreLeague","",url)
				.setCache(leagueDataHelper, 120, false).execute();
	}



    @Override
    public void refreshLanguage(){
	    // Resets only the fixed buttons and labels from the current language resources; league
	    // names are set when the grid is drawn.
	    btnSelectTop.setText(getResString(R.string.btnSelectTop));
        tvTitle.setText(getResString(R.string.tvTitleSelectLeague));
        btnZc.setText(getResString(R.string.score_type_zucai));
        btnJc.setText(getResString(R.string.score_type_jingcai));
        btnDc.setText(getResString(R.string.score_type_danchang));
        btnTopLq.setText(getResString(R.string.score_type_first));
        btnJcLq.setText(getResString(R.string.score_type_jingcai));
	    btnSelectAll.setText(getResString(R.string.btnSelectAll));
	    btnSelectNull.setText(getResString(R.string.btnSelectNothing));
	    btnSelectOk.setText(getResString(R.string.ok));
        tvHidden.setText(getResString(R.string.tvHidden));
    }

	/**
	 * Sorts leagueList in place, so button i in arrBtnService always stands for leagueList.get(i);
	 * the select-all, select-null and select-top handlers index both arrays with the same i and
	 * rely on this. The grid uses 2 columns when clientType is 3, else 4, and rounds rows up: 10
	 * leagues in 4 columns give 3 rows and 12 buttons, the last 2 being placeholders.
	 */
	private void drawLeagueList() {
        Logger.log("DrawLeagueList begin: " + CommonUtils.currentTimestamp());
		serviceTable.removeAllViews();
		// Reset because the loop below adds the count of each unselected league.
		hiddenCount = 0;
        Collections.sort(leagueList);

		// Counts leagues and shadows the field of the same name, which sums matches.
		int totalCount = leagueList.size();
		int columnCount = ScoreApplication.clientType == 3 ? 2 : 4;
		// Rounds up: 9 leagues in 4 columns give 2 full rows plus 1 partial row, so 3 rows.
		int rowCount = totalCount%columnCount == 0 ? totalCount/columnCount : totalCount/columnCount+1;
		arrBtnService = new Button[rowCount*columnCount];
		for (int i=0;i<rowCount;i++)
		{
			TableRow tableRow = new TableRow(this);
			// Weight 1 with width 1 lets each row split its width evenly among its buttons,
			// fillers included.
			TableRow.LayoutParams trlp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT,1);
			trlp.width=1;
			trlp.setMargins(margin, margin, margin, margin);
			serviceTable.setLayoutParams(trlp);
			for (int j=0;j<columnCount;j++)
			{
				int index = i*columnCount+j;
				arrBtnService[index] = new Button(this);
				// Fillers are added but kept INVISIBLE, so the last row keeps the same column
				// widths as the others.
				if (index >= totalCount)
				{
					arrBtnService[index].setLayoutParams(trlp);
					tableRow.addView(arrBtnService[index]);
					arrBtnService[index].setVisibility(View.INVISIBLE);
				}
				else
				{
                    League service = leagueList.get(index);
					String leagueName = service.getName();//获取赛事名称
					// Only clientType 3 with Cantonese settings shows the alternate league name.
					if (ScoreApplication.clientType == 3 && ClientSettings.isCantonese())
					{
						leagueName = service.getAlternateName();
					}
					arrBtnService[index].setText(leagueName);
					arrBtnService[index].setLayoutParams(trlp);
					arrBtnService[index].setSingleLine(true);
                    arrBtnService[index].setTextSize(13);

	                CommonUtils.setTextColorByTheme((TextView)arrBtnService[index], R.drawable.selector_color_select_league, R.drawable.selector_color_select_league_skin_yj);
                    CommonUtils.setBackgroundByTheme(arrBtnService[index], R.drawable.selector_bg_select_league, R.drawable.selector_bg_button_skin_yj);
					arrBtnService[index].setHeight(CommonUtils.dpToPx(this,38));
					// The tag carries the League so the shared click listener knows which league a
					// button stands for.
					arrBtnService[index].setTag(service);
					arrBtnService[index].setOnClickListener(leagueClickListener);
                    // A button starts selected when its id is in selectedIds; otherwise its
                    // getCount is added to the hidden total. For example, unselected leagues with
                    // counts 5 and 3 give 8.
                    if (selectedIds.contains(service.id))
                    {
                        arrBtnService[index].setSelected(true);
                    } else {
                        int tempCount = hiddenCount;
                       hiddenCount = tempCount + service.getCount();
                    }
					tableRow.addView(arrBtnService[index]);
				}
			}
			serviceTable.addView(tableRow);
		}
		setHiddenCount(hiddenCount);
        Logger.log("DrawLeagueList end: " + CommonUtils.currentTimestamp());
	}

    /**
     * Must run before loadArguments and drawLeagueList, which both use these view fields.
     */
    private void initViews() {

        pullRefreshSV = (PullToRefreshScrollView) findViewById(R.id.league_scrollview);
        tvLoading = (TextView) findViewById(R.id.tv_loading);

        lineLevelZq = (LinearLayout) findViewById(R.id.line_leageuLevel_zq);
        lineLevelLq = (LinearLayout) findViewById(R.id.line_leageuLevel_lq);
        lineStatusOdds = (LinearLayout) findViewById(R.id.line_status_odds);
        lineLevel = (LinearLayout) findViewById(R.id.line_level);

        btnSelectAll = (Button) findViewById(R.id.btn_select_all);
        btnSelectOk = (Button) findViewById(R.id.btn_select_ok);
        btnSelectNull = (Button) findViewById(R.id.btn_select_null);
        btnSelectTop = (Button) findViewById(R.id.btn_select_top);

        btnAllZq = (Button) findViewById(R.id.btn_all_zq);
        btnZc = (Button) findViewById(R.id.btn_zc);
        btnJc = (Button) findViewById(R.id.btn_jc);
        btnDc = (Button) findViewById(R.id.btn_dc);

        btnAllLq = (Button) findViewById(R.id.btn_all_lq);
        btnTopLq = (Button) findViewById(R.id.btn_top_lq);
        btnJcLq = (Button) findViewById(R.id.btn_jc_lq);
        btnNbaLq = (Button) findViewById(R.id.btn_nba_lq);

        btnFinishOdds = (Button) findViewById(R.id.btn_finish_odds);
        btnGoingOdds = (Button) findViewById(R.id.btn_going_odds);
        btnUnstartOdds = (Button) findViewById(R.id.btn_unstart_odds);
        btnAllOdds = (Button) findViewById(R.id.btn_all_odds);

        serviceTable = (TableLayout) findViewById(R.id.selectLeague_tableLayout);
	    // Stretching every column lets the grid fill the table width.
	    serviceTable.setStretchAllColumns(true);

        tvHiddenCount = (TextView) findViewById(R.id.tv_hidden_count);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvHidden = (TextView) findViewById(R.id.tv_hidden);
    }

    /**
     * For clientType 1, only the status buttons are updated when matchStatus is set, and otherwise
     * only the level buttons. The first level button lights for ALL, FIRST and ALL_Top. For
     * clientType 2, the MatchCategory buttons are used; any other clientType changes nothing.
     */
    private void updateButtonStates() {
        if (ScoreApplication.clientType == 1) {
            if (matchStatus != -1) {
                btnAllOdds.setSelected(matchStatus == MatchStatusFilter.ALL.getCode());
                btnFinishOdds.setSelected(matchStatus == MatchStatusFilter.FINISH.getCode());
                btnUnstartOdds.setSelected(matchStatus == MatchStatusFilter.NOT_STARTED.getCode());
                btnGoingOdds.setSelected(matchStatus == MatchStatusFilter.ONGOING.getCode() ? true : false);
            } else {
                btnAllZq.setSelected(levelType == LevelType.ALL.getValue() || levelType == LevelType.FIRST.getValue() || levelType == LevelType.ALL_Top.getValue());
                btnZc.setSelected(levelType == LevelType.ZUCAI.getValue());
                btnJc.setSelected(levelType == LevelType.JINGCAI.getValue());
                btnDc.setSelected(levelType == LevelType.DANCHANGE.getValue() ? true : false);
            }
        } else if (ScoreApplication.clientType == 2) {
            btnAllLq.setSelected(levelType == MatchCategory.ALL.getValue());
            btnTopLq.setSelected(levelType == MatchCategory.FIRST.getValue());
            btnJcLq.setSelected(levelType == MatchCategory.JINGCAI.getValue());
            btnNbaLq.setSelected(levelType == MatchCategory.NBA.getValue() ? true : false);
        }
    }

    /**
     * Built when the activity is constructed and attached to each league button by drawLeagueList.
     */
    View.OnClickListener leagueClickListener = new LeagueButtonClickListener(this);

    /**
     * 计算联赛数据
     */
    private void computeCounts(List<League> list){
        totalCount = 0;
        selectedCount = 0;
        int totalCount1 = list.size();
        for (int i = 0; i < totalCount1; i++){
            int matchCount = list.get(i).matchCount;
            totalCount += matchCount;
            if (list.get(i).isTop){
                selectedCount += matchCount;
            }
        }
    }

	/**
	 * 更新隐藏联赛数
	 */
    void setHiddenCount(int count){
        // Keeps the field and the on-screen count in step; every change to the hidden total should
        // go through here.
        hiddenCount = count;
		tvHiddenCount.setText(String.valueOf(hiddenCount));
	}

    /**
     * 显示联赛加载中
     */
	private void showLoadingView(){
		// Shows the pull-to-refresh spinner while keeping the current grid visible.
		pullRefreshSV.setRefreshing(true);
		tvLoading.setVisibility(View.GONE);
		serviceTable.setVisibility(View.VISIBLE);
	}

    /**
     * 显示无联赛
     */
    private void showNoData(){
        // Stops the refresh indicator, shows the no-data text and hides the grid.
        pullRefreshSV.ˆ();
        tvLoading.setText(getResString(R.string.tvNoData));
        tvLoading.setVisibility(View.VISIBLE);
        serviceTable.setVisibility(View.GONE);
    }

    /**
     * 显示联赛列表
     */
    private void showContent(){
        // Stops the refresh indicator and shows the grid in place of the message.
        pullRefreshSV.ˆ();
        tvLoading.setVisibility(View.GONE);
        serviceTable.setVisibility(View.VISIBLE);
    }

	@Override
	public void onRefresh(){
		if (leagueFrom == PageType.首页比分){
            loadHomeLeagues();
        }else if (leagueFrom == PageType.即时指数){
			loadOddsIndexLeagues();
		}
	}

    @Override
    public void onFlag(String key, boolean isHis) {
        if (key.equals("100")){
            Logger.log("loadOddsDataFinish : " + CommonUtils.currentTimestamp());
            leagueList = oddsIndexHelper.getOddsParser().getLeagues();
            computeCounts(leagueList);
            selectedIds.clear();
            int totalCount = leagueList.size();
            for (int i = 0; i < totalCount; i++) {
                selectedIds.add(leagueList.get(i).id);
            }
            drawLeagueList();
            showContent();

        }else{
            showNoData();
        }
    }

    @Override
    public void onUploadInfo(String key, String jsonStr, String actionType, int cacheType, String action, String destUrl){
        super.onUploadInfo(key, jsonStr, actionType, cacheType, action, destUrl);
        if (consumePendingResult()){
            return;
        }
        if (key.equals("100")){
            Logger.log("ActionFinish : " + CommonUtils.currentTimestamp());
            if (action.equals("LoadIndexLeague")){
                leagueDataHelper.refreshList(ScoreApplication.clientType,this,actionType,"League", "");
                leagueList = leagueDataHelper.getMainList().getLeagues();
                // The reloaded list is fully selected below, so ALL_Top, which stands for top
                // leagues only, is turned back into ALL.
                if (levelType == LevelType.ALL_Top.getValue()){
                    levelType = LevelType.ALL.getValue();
                }
            }else if (action.equals("OddsIndex")){
                if (destUrl.equals("1")){
                    oddsIndexHelper.parseOdds(ScoreApplication.clientType,actionType,false);
                }else{
                    oddsIndexHelper.parseOddsData(ScoreApplication.clientType,actionType,false);
                }
                leagueList = oddsIndexHelper.getOddsParser().getLeagues();
            }

            // Any successful action resets the selection to every league, so the choice made
            // before the reload is dropped.
            computeCounts(leagueList);
            selectedIds.clear();
            int totalCount = leagueList.size();
            for (int i = 0; i < totalCount; i++) {
                selectedIds.add(leagueList.get(i).id);
            }

            drawLeagueList();
            showContent();
        }else{
            showNoData();
        }
    }


	@Override
    public void onClick(View v) {
	    switch (v.getId()){
		    case R.id.btn_top:
			    // Acts only when the level actually changes, to avoid a refetch for the same
			    // filter.
			    if (levelType != LevelType.FIRST.getValue()){
					levelType = LevelType.FIRST.getValue();
					btnSelectTop.setVisibility(View.INVISIBLE);
					updateButtonStates();
					if (leagueFrom == PageType.首页比分){
						pageHelper.setTypeFilter(LevelType.FIRST);
						loadHomeLeagues();
					}else if (leagueFrom == PageType.即时指数){
						indexHelper.setSelectedType(LevelType.FIRST);
						loadOddsIndexLeagues();
					}
				}
			    break;
            case R.id.btn_select_all: //全选
                selectedIds.clear();
                // This local counts leagues and stays in scope for the later cases of the switch.
                // The loop indexes arrBtnService with the leagueList index, relying on the order
                // set by drawLeagueList.
                int totalCount = leagueList.size();
                for (int i = 0; i < totalCount; i++) {
                	arrBtnService[i].setSelected(true);
	                League oLeague = leagueList.get(i);
                    selectedIds.add(oLeague.id);
                }
                // Everything is selected, so nothing is hidden.
                setHiddenCount(0);
                selected_action = 1;
				if (levelType == LevelType.ALL_Top.getValue()){ 
					levelType = LevelType.ALL.getValue();
				}
                break;
            case R.id.btn_select_null: //取消所有选中
                // Reuses the local declared under select-all. this.totalCount is therefore needed
                // to reach the field holding the match total, which becomes the hidden count.
                totalCount = leagueList.size();
                for (int i = 0; i < totalCount; i++) {
					arrBtnService[i].setSelected(false);
                }
                selectedIds.clear();
                setHiddenCount(this.totalCount);
                break;
            case R.id.btn_select_ok: //确定

                // An empty selection shows a toast and leaves the page open.
                if (selectedIds == null || selectedIds.size()==0){
                    ToastUtils.show(ScoreApplication.getAppContext(),"至少要选择一个赛事");
                }else{
                    Intent launchIntent = new Intent();
                    Bundle b = new Bundle();
                    // The cast holds because selectedIds is created as an ArrayList and is only
                    // cleared and refilled, never reassigned.
                    b.putStringArrayList(KEY_SELECTED_LEAGUE,(ArrayList)selectedIds);
                    b.putInt(KEY_LEVEL_TYPE,levelType);
                    b.putInt(KEY_MATCH_STATUS,matchStatus);
                    launchIntent.putExtras(b);
                    setResult(RESULT_CODE, launchIntent);
                    // The select-all or select-top choice is remembered only for the 滚球 source,
                    // and only once one of them has been pressed.
                    if (selected_action != 0){
                        if (leagueFrom == PageType.滚球){
                            ScoreApplication.putSharedInt(null,"key_Going_Level",selected_action);
                        }
                    }

                    // Only the 首页比分 source persists the selection before finishing.
                    if (leagueFrom == PageType.首页比分) {
                        saveLeagueSelection();
                    }
                    finish();
                }
                break;
            case R.id.btn_all_zq:
                // After a change to ALL, select-top is offered again for clientType 1. 赛果 and 赛程
                // reload through the league-list request.
                if (levelType != LevelType.ALL.getValue()){
                    levelType = LevelType.ALL.getValue();
					if (ScoreApplication.clientType == 1){
						btnSelectTop.setVisibility(View.VISIBLE);
					}else{
						btnSelectTop.setVisibility(View.INVISIBLE);
					}
					updateButtonStates();

					if (leagueFrom == PageType.首页比分){
                        pageHelper.setTypeFilter(LevelType.ALL);
                        loadHomeLeagues();
                    }else if (leagueFrom == PageType.即时指数){
						indexHelper.setSelectedType(LevelType.ALL);
						loadOddsIndexLeagues();
					}else if (leagueFrom == PageType.赛果 || leagueFrom == PageType.赛程){
                        pageHelper.setTypeFilter(LevelType.ALL);
                        loadFinalScoreLeagues();
                    }
                }
                break;
            case R.id.btn_zc:
                // Any level other than ALL hides select-top, which only makes sense over the full
                // list.
                if (levelType != LevelType.ZUCAI.getValue()){
                    levelType = LevelType.ZUCAI.getValue();
					btnSelectTop.setVisibility(View.INVISIBLE);
					updateButtonStates();
					if (leagueFrom == PageType.首页比分){
                        pageHelper.setTypeFilter(LevelType.ZUCAI);
                        loadHomeLeagues();
                    }else if (leagueFrom == PageType.即时指数){
						indexHelper.setSelectedType(LevelType.ZUCAI);
						loadOddsIndexLeagues();
                    }else if (leagueFrom == PageType.赛果 || leagueFrom == PageType.赛程){
                        pageHelper.setTypeFilter(LevelType.ZUCAI);
                        loadFinalScoreLeagues();
                    }
                }
                break;
            case R.id.btn_jc:
                if (levelType != LevelType.JINGCAI.getValue()){
                    levelType = LevelType.JINGCAI.getValue();
					btnSelectTop.setVisibility(View.INVISIBLE);
					updateButtonStates();
					if (leagueFrom == PageType.首页比分){
                        pageHelper.setTypeFilter(LevelType.JINGCAI);
                        loadHomeLeagues();
                    }else if (leagueFrom == PageType.即时指数){
						indexHelper.setSelectedType(LevelType.JINGCAI);
						loadOddsIndexLeagues();
                    }else if (leagueFrom == PageType.赛果 || leagueFrom == PageType.赛程){
                        pageHelper.setTypeFilter(LevelType.JINGCAI);
                        loadFinalScoreLeagues();
                    }
                }
                break;
            case R.id.btn_dc:
                if (levelType != LevelType.DANCHANGE.getValue()){
                    levelType = LevelType.DANCHANGE.getValue();
					btnSelectTop.setVisibility(View.INVISIBLE);
					updateButtonStates();
                    if (leagueFrom == PageType.首页比分){
                        pageHelper.setTypeFilter(LevelType.DANCHANGE);
                        loadHomeLeagues();
                    }else if (leagueFrom == PageType.即时指数){
						indexHelper.setSelectedType(LevelType.DANCHANGE);
						loadOddsIndexLeagues();
                    }else if (leagueFrom == PageType.赛果 || leagueFrom == PageType.赛程){
                        pageHelper.setTypeFilter(LevelType.DANCHANGE);
                        loadFinalScoreLeagues();
                    }
                }
                break;
            case R.id.btn_all_lq:
                // Unlike the other level buttons, these refetch even when the category is
                // unchanged.
                levelType = MatchCategory.ALL.getValue();
                updateButtonStates();
                if (leagueFrom == PageType.首页比分) {
                    pageHelper.setSportFilter(MatchCategory.ALL);
                    loadHomeLeagues();
                } else if (leagueFrom == PageType.即时指数) {
                    indexHelper.setCategory(MatchCategory.ALL);
                    loadOddsIndexLeagues();
                }
                break;
            case R.id.btn_top_lq:
                levelType = MatchCategory.FIRST.getValue();
                updateButtonStates();
                if (leagueFrom == PageType.首页比分) {
                    pageHelper.setSportFilter(MatchCategory.FIRST);
                    loadHomeLeagues();
                } else if (leagueFrom == PageType.即时指数) {
                    indexHelper.setCategory(MatchCategory.FIRST);
                    loadOddsIndexLeagues();
                }
                break;
            case R.id.btn_nba_lq:
                levelType = MatchCategory.NBA.getValue();
                updateButtonStates();
                if (leagueFrom == PageType.首页比分) {
                    pageHelper.setSportFilter(MatchCategory.NBA);
                    loadHomeLeagues();
                } else if (leagueFrom == PageType.即时指数) {
                    indexHelper.setCategory(MatchCategory.NBA);
                    loadOddsIndexLeagues();
                }
                break;
            case R.id.btn_jc_lq:
                levelType = MatchCategory.JINGCAI.getValue();
                updateButtonStates();
                if (leagueFrom == PageType.首页比分) {
                    pageHelper.setSportFilter(MatchCategory.JINGCAI);
                    loadHomeLeagues();
                } else if (leagueFrom == PageType.即时指数) {
                    indexHelper.setCategory(MatchCategory.JINGCAI);
                    loadOddsIndexLeagues();
                }
                break;
            case R.id.btn_all_odds:
                // Status buttons only move the highlight; the chosen status is returned on OK and
                // triggers no reload.
                if (matchStatus != MatchStatusFilter.ALL.getCode()){
                    matchStatus = MatchStatusFilter.ALL.getCode();
                    updateButtonStates();
                }
                break;
            case R.id.btn_going_odds:
                if (matchStatus != MatchStatusFilter.ONGOING.getCode()){
                    matchStatus = MatchStatusFilter.ONGOING.getCode();
                    updateButtonStates();
                }
                break;
            case R.id.btn_finish_odds:
                if (matchStatus != MatchStatusFilter.FINISH.getCode()){
                    matchStatus = MatchStatusFilter.FINISH.getCode();
                    updateButtonStates();
                }
                break;
            case R.id.btn_unstart_odds:
                if (matchStatus != MatchStatusFilter.NOT_STARTED.getCode()){
                    matchStatus = MatchStatusFilter.NOT_STARTED.getCode();
                    updateButtonStates();
                }
                break;
            case R.id.btn_select_top:
                // Selects exactly the leagues flagged isTop. The hidden count is the total match
                // count minus the top match count: for example, 10 - 4 gives 6.
                levelType = LevelType.ALL_Top.getValue();
                selectedIds.clear();
                int totalCount1 = leagueList.size();
                for (int i = 0; i < totalCount1; i++) {
                    League oLeague = leagueList.get(i);
                    if (oLeague.isTop) {
		                arrBtnService[i].setSelected(true);
                        selectedIds.add(oLeague.id);
                    } else {
		                arrBtnService[i].setSelected(false);
                        selectedIds.remove(oLeague.id);
                    }
                }
                setHiddenCount(this.totalCount - selectedCount);
                selected_action = 2;
                break;
			default:
		} 
    }

    /**
     * 保存联赛选择
     */
    private void saveLeagueSelection() {
        // With clientType 1 and DEFAULT_LEVEL 2, the whole selection is stored under one key as
        // the list's toString form, such as "[a, b]". Otherwise, add and remove lists are stored
        // under two keys, each indexed by clientType.
        if (ScoreApplication.clientType == 1 && AppConstants.DEFAULT_LEVEL == 2){
            String strSelected = selectedIds.toString();
            ScoreApplication.putSharedStringIndexed(this,"2017022803",strSelected,ScoreApplication.clientType);
            Logger.log("save info, para_LevelType: " + levelType + ", strSelected: " + strSelected);
        }else {
            // The add list starts with every selected id, and the remove list starts empty.
            List<String> strLeaguesAdd = new ArrayList<String>(selectedIds);
            List<String> strLeaguesRemove = new ArrayList<String>();
			
			List<League> changeLeagueList = leagueList;
			// For clientType 1 with FLAG_ENABLED and the ALL_Top level, only isTop leagues are
			// compared.
			if (ScoreApplication.clientType == 1 && AppConstants.FLAG_ENABLED && levelType == LevelType.ALL_Top.getValue()){
				changeLeagueList = getCheckedLeagues(leagueList);
			}
			
            int totalCount = changeLeagueList.size();
            for (int i = 0; i < totalCount; i++) {
                League leagues = changeLeagueList.get(i);
                String leaguesKey;
                leaguesKey = leagues.getKey();

                // Each league's getKey is compared with selectedIds. Selected keys leave the add
                // list, and unselected keys go to the remove list. With selected ids a and b and
                // leagues keyed a and c, add ends as [b] and remove as [c].
                if (!selectedIds.contains(leaguesKey)) {
                    strLeaguesRemove.add(leaguesKey);
                } else {
                    strLeaguesAdd.remove(leaguesKey);
                }
            }
            String strAdd = strLeaguesAdd.toString();
            String strRemove = strLeaguesRemove.toString();
            ScoreApplication.putSharedStringIndexed(this,"2017022801",strAdd,ScoreApplication.clientType);
            ScoreApplication.putSharedStringIndexed(this,"2017022802",strRemove,ScoreApplication.clientType);
            Logger.log("save info, para_LevelType: " + levelType + ", strAdd: " + strAdd + ", strRemove: " + strRemove);
        }
    }
	
	/**
	 * Returns a new list of the isTop leagues in their original order; the input is left
	 * unchanged.
	 */
	private List<League> getCheckedLeagues(List<League> leagues){
		List<League> checkedList = new ArrayList<League>();
		int totalCount = leagues.size();
		for (int i = 0; i < totalCount; i++) {
			if(leagues.get(i).isTop){
				checkedList.add(leagues.get(i));
			}
		}
		return checkedList;
	}

    @Override
    public void onUploadData(String key, String jsonStr, byte[] data, int cacheType, String action, String destUrl) {
        onPageClose();
        if (key.equals("100")){
            Logger.log("ActionFinish byte : " + CommonUtils.currentTimestamp());
            if (action.equals("LoadFinalScoreLeague")){
                LeagueScoreResponse mainResponse = null;
                try {
                    mainResponse = LeagueScoreResponse.parseFrom(data);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                if (mainResponse != null){
                    // Status 0 is success: the group is applied to leagueDataHelper, every league
                    // is selected and the grid is redrawn. Any other status shows the server's
                    // error message.
                    if (mainResponse.getStatus() == 0){
                        LeagueGroup group = mainResponse.getData();
                        leagueDataHelper.applyMatchType(group);
                        leagueList = leagueDataHelper.getMainList().getLeagues();

                        computeCounts(leagueList);
                        selectedIds.clear();
                        int totalCount = leagueList.size();
                        for (int i = 0; i < totalCount; i++) {
                            selectedIds.add(leagueList.get(i).id);
                        }
                        drawLeagueList();
                        showContent();
                    }else{
                       showMessage(mainResponse.getErrMessage());
                    }
                }
            }
        }else{
            // A failed request goes to handleError with its key and text instead of the no-data
            // view used by the other handlers.
            handleError(key, jsonStr);
        }
    }
}
