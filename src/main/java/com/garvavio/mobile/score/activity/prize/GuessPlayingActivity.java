/*
 * Shows one match's betting options for four markets: full-time handicap, half-time handicap,
 * full-time over/under and half-time over/under. It lets the user pick one side and opens a bottom
 * dialog for a points order. The header is filled from the launching Intent, then the odds come
 * from a network request whose text result reaches onUploadInfo, is split per market by
 * bindGuessData, and is stored as GuessOption tags on the eight selectable rows. Rows already bet
 * on are locked with a Boolean tag so clearSelection leaves them selected. A counter callback
 * repeats the request while the match is not over, and a successful order sets an activity result
 * that asks the caller to refresh user info.
 */
package com.garvavio.mobile.score.activity.prize;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.CountCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.DateStrUtils;
import com.garvavio.mobile.score.model.CacheEntry;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.widget.TeamView;

import java.util.ArrayList;
import java.util.List;

/**
 * View clicks on the back and help buttons come through onClick, while the refresh timer reaches
 * onCount; the bet rows use a separate listener object.
 */
public class GuessPlayingActivity extends BaseActivity implements View.OnClickListener, CountCallback{

	private ImageView backImageView;  //返回按钮
	
	//Header 区域
	private TextView statusView;

	private TextView matchScoreView;

	private TeamView homeTeamView, awayTeamView;
	
	private ImageView helpButton; // 帮助按钮
	
	//可选择的赔率区域
	private LinearLayout homeFullHandicapLayout, awayFullHandicapLayout; // 全场让球的选项区域

	private LinearLayout homeHalfHandicapLayout, awayHalfHandicapLayout; // 半场让球

	private LinearLayout homeFullOverUnderLayout, awayFullOverUnderLayout; // 全场大小球

	private LinearLayout homeHalfOverUnderLayout, awayHalfOverUnderLayout; // 半场大小球
	
	private TextView homeTeamViewQcRq;

	private TextView homeTeamViewBcRq;

	private TextView homeTeamViewQcDx;

	private TextView homeTeamViewBcDx;

	private TextView awayTeamViewQcRq;

	private TextView awayTeamViewBcRq;

	private TextView awayTeamViewQcDx;

	private TextView awayTeamViewBcDx;

	private TextView homeTeamRateViewQcRq;

	private TextView homeTeamRateViewBcRq;

	private TextView homeTeamRateViewQcDx;

	private TextView homeTeamRateViewBcDx;

	private TextView awayTeamRateViewQcRq;

	private TextView awayTeamRateViewBcRq;

	private TextView awayTeamRateViewQcDx;

	private TextView awayTeamRateViewBcDx;
	
	private TextView qcRqPankouH, qcRqPankouG;
	private TextView bcRqPankouH, bcRqPankouG;
	private TextView qcDxPankouH, qcDxPankouG;
	private TextView bcDxPankouH, bcDxPankouG;
	
	/**
	 * The eight bet rows (home and away for each of four markets), filled in bindViews;
	 * clearSelection walks this list to deselect every row that is not locked.
	 */
	private List<LinearLayout> selectableLayouts = new ArrayList<LinearLayout>();
	
	private LinearLayout fullHandicapLayout, fullOverUnderLayout, halfHandicapLayout,
			halfOverUnderLayout; //全场让球，大小区域，半场让球，大小区域
	
	/**
	 * Flags that onUploadInfo compares against to tell the odds load apart from the order
	 * submission.
	 */
	private static final String requestTag = "loadGuessPlayingInfo";
	
	private static final String submitRequestTag = "submitOrder";
	
	/**
	 * Defaults for the allowed stake range; bindGuessData replaces both when the server sends a
	 * limit field, and fillOrderDialog shows the current pair as the input hint.
	 */
	int minPoints = 1000, maxPoints = 10000;//提交的积分数的范围
	
	/**
	 * These four strings are both the betType stored in each GuessOption and the keys getBetCode
	 * matches on, so renaming one must keep both uses equal.
	 */
	private static final String fullHandicapType = "全场让球";

	private static final String halfHandicapType = "半场让球";

	private static final String fullOverUnderType = "全场大小";

	private static final String halfOverUnderType = "半场大小";
	
	/**
	 * Built at construction time, so the listener already exists when bindViews attaches it to the
	 * eight rows.
	 */
	View.OnClickListener itemClickListener = new BetOptionClickListener(this);

	String matchId;

	private String statusText, homeTeamName, guestTeamName;
	
	/**
	 * Match status code from the Intent; 0 makes the header show "VS" instead of a score, and
	 * Zq_Match.isOverStatus on it stops the periodic refresh.
	 */
	int status;
	
	String scoreHome ,scoreGuest;
	
	private String redHome ;
	private String redGuest;
	private String yellowHome ;
	private String yellowGuest;
	
	/**
	 * Kept as a field so onUploadInfo can dismiss it after a submit result; each showOrderDialog
	 * call replaces it with a new dialog.
	 */
	private Dialog orderDialog; //下注的dialog
	
	/**
	 * Request code for RuleActivity; onActivityResult acts only when this code comes back with
	 * non-null data.
	 */
	int ruleRequestCode = 1011;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guess_playing_layout);
		// The order matters: extras must be read before the header uses them, views must be bound
		// before they are filled, and matchId must be set before the request URL is built.
		readIntentExtras();
		bindViews();
		updateHeaderViews();
		requestGuessPlayingInfo();
		// Registers a count entry with code 1 and this activity as its callback; onCount reacts
		// only to code 1, which is what turns this into repeated odds reloads.
		addCacheEntry(new CacheEntry(1, "刷新数据", 5000L, this));
	}
	
	/**
	 * Fills the header and the team-name labels from the extras read in readIntentExtras, so it
	 * runs once before any network data arrives.
	 */
	private void updateHeaderViews(){
		
		statusView.setText(statusText);
		
		// Status 0 shows "VS"; any other status shows the score as "home-guest", for example
		// extras "2" and "1" give "2-1".
		if (status == 0) {
			
			matchScoreView.setText("VS");
			
		}else {
			
			matchScoreView.setText(scoreHome + "-" + scoreGuest);
		}

		matchScoreView.setTextColor(Zq_Match.statusColor(status));
		
		statusView.setTextColor(Zq_Match.textColorForStatus(status));
		
		// The red and yellow card extras must be numeric strings, because Integer.valueOf throws
		// on anything else, including a missing extra.
		homeTeamView.setNameWithCards(
				homeTeamName,
				Integer.valueOf(redHome), 
				Integer.valueOf(yellowHome),
				"", 
				false);
		
		awayTeamView.setNameWithCards(
				guestTeamName, 
				Integer.valueOf(redGuest), 
				Integer.valueOf(yellowGuest), 
				"", 
				true);
		
		// Only the handicap rows get team names here; the over/under rows show their own labels
		// from the layout.
		homeTeamViewQcRq.setText(homeTeamName);
		awayTeamViewQcRq.setText(guestTeamName);
		homeTeamViewBcRq.setText(homeTeamName);
		awayTeamViewBcRq.setText(guestTeamName);
		
	}

	/**
	 * 用于请求竞猜信息的网络请求
	 */
	private void requestGuessPlayingInfo(){
		
		// The request is tagged with requestTag so its result can be recognised in onUploadInfo;
		// it is called from onCreate and again from onCount on each refresh.
		CachedTextNetworkTask task =  new CachedTextNetworkTask(GuessPlayingActivity.this,
				0, 
				requestTag, 
				"", 
				ApiUrls.getAwardInfoSidUrl(matchId));
		task.execute();
	}
	
	/**
	 * Every value here is read as a string except status, which falls back to 0 when absent and so
	 * selects the "VS" header.
	 */
	private void readIntentExtras() {
	    Intent intent = getIntent();
	    matchId = intent.getStringExtra("matchId");
	    status = intent.getIntExtra("status", 0);
	    statusText = intent.getStringExtra("statusStr");
	    homeTeamName = intent.getStringExtra("homeTeam");
	    guestTeamName = intent.getStringExtra("guestTeam");
	    scoreHome = intent.getStringExtra("score_h");
	    scoreGuest = intent.getStringExtra("score_g");
	    redHome = intent.getStringExtra("red_h");
	    redGuest = intent.getStringExtra("red_g");
	    yellowHome = intent.getStringExtra("yellow_h");
	    yellowGuest = intent.getStringExtra("yellow_g");
	}
	
	/**
	 * 页面资源初始化区域
	 */
	@SuppressWarnings("deprecation")
	private void bindViews(){
		
		// 让球大小区域
		homeFullHandicapLayout = (LinearLayout) findViewById(R.id.home_team_name_layout_qc_rq);
		awayFullHandicapLayout = (LinearLayout) findViewById(R.id.away_team_name_layout_qc_rq);
		homeHalfHandicapLayout = (LinearLayout) findViewById(R.id.home_team_name_layout_bc_rq);
		awayHalfHandicapLayout = (LinearLayout) findViewById(R.id.away_team_name_layout_bc_rq);
		homeFullOverUnderLayout = (LinearLayout) findViewById(R.id.home_team_name_layout_qc_dx);
		awayFullOverUnderLayout = (LinearLayout) findViewById(R.id.away_team_name_layout_qc_dx);
		homeHalfOverUnderLayout = (LinearLayout) findViewById(R.id.home_team_name_layout_bc_dx);
		awayHalfOverUnderLayout = (LinearLayout) findViewById(R.id.away_team_name_layout_bc_dx);
		halfHandicapLayout = (LinearLayout) findViewById(R.id.bc_rq_layout); // 半场让球区域
		fullHandicapLayout = (LinearLayout) findViewById(R.id.qc_rq_layout);
		halfOverUnderLayout = (LinearLayout) findViewById(R.id.bc_dx_layout);
		fullOverUnderLayout = (LinearLayout) findViewById(R.id.qc_dx_layout);
		
		// 默认隐藏区域
		fullHandicapLayout.setVisibility(View.GONE);
		// The four market sections stay hidden until bindGuessData finds data for them, so a
		// market the server omits never shows.
		halfHandicapLayout.setVisibility(View.GONE);
		fullOverUnderLayout.setVisibility(View.GONE);
		halfOverUnderLayout.setVisibility(View.GONE);
		
		//存入所有的赔率区域，清空选中状态时用
		selectableLayouts.add(homeFullHandicapLayout);
		// The order of this list does not matter to clearSelection, which checks each row
		// independently.
		selectableLayouts.add(awayFullHandicapLayout);
		selectableLayouts.add(homeHalfHandicapLayout);
		selectableLayouts.add(awayHalfHandicapLayout);
		selectableLayouts.add(homeFullOverUnderLayout);
		selectableLayouts.add(awayFullOverUnderLayout);
		selectableLayouts.add(homeHalfOverUnderLayout);
		selectableLayouts.add(awayHalfOverUnderLayout);
		
		//盘口显示区域
		qcRqPankouH = (TextView) findViewById(R.id.qc_rq_pankou_h);
		qcRqPankouG = (TextView) findViewById(R.id.qc_rq_pankou_g);
		bcRqPankouH = (TextView) findViewById(R.id.bc_rq_pankou_h);
		bcRqPankouG = (TextView) findViewById(R.id.bc_rq_pankou_g);
		qcDxPankouH = (TextView) findViewById(R.id.qc_dx_pankou_h);
		qcDxPankouG = (TextView) findViewById(R.id.qc_dx_pankou_g);
		bcDxPankouH = (TextView) findViewById(R.id.bc_dx_pankou_h);
		bcDxPankouG = (TextView) findViewById(R.id.bc_dx_pankou_g);
		
		// 设置监听...
		homeFullHandicapLayout.setOnClickListener(itemClickListener);
		// All eight rows share one listener; it can tell them apart through the GuessOption each
		// row carries as its tag after bindGuessData.
		awayFullHandicapLayout.setOnClickListener(itemClickListener);
		homeHalfHandicapLayout.setOnClickListener(itemClickListener);
		awayHalfHandicapLayout.setOnClickListener(itemClickListener);
		homeFullOverUnderLayout.setOnClickListener(itemClickListener);
		awayFullOverUnderLayout.setOnClickListener(itemClickListener);
		homeHalfOverUnderLayout.setOnClickListener(itemClickListener);
		awayHalfOverUnderLayout.setOnClickListener(itemClickListener);
		
		// 球队姓名显示区域
		homeTeamViewQcRq = (TextView) findViewById(R.id.home_team_name_view_qc_rq);
		awayTeamViewQcRq = (TextView) findViewById(R.id.away_team_name_view_qc_rq);
		homeTeamViewBcRq = (TextView) findViewById(R.id.home_team_name_view_bc_rq);
		awayTeamViewBcRq = (TextView) findViewById(R.id.away_team_name_view_bc_rq);
		homeTeamViewQcDx = (TextView) findViewById(R.id.home_team_name_view_qc_dx);
		awayTeamViewQcDx = (TextView) findViewById(R.id.away_team_name_view_qc_dx);
		homeTeamViewBcDx = (TextView) findViewById(R.id.home_team_name_view_bc_dx);
		awayTeamViewBcDx = (TextView) findViewById(R.id.away_team_name_view_bc_dx);
		
		// 球队赔率显示区域
		homeTeamRateViewQcRq = (TextView) findViewById(R.id.home_team_peilv_view_qc_rq);
		awayTeamRateViewQcRq = (TextView) findViewById(R.id.away_team_peilv_view_qc_rq);
		homeTeamRateViewBcRq = (TextView) findViewById(R.id.home_team_peilv_view_bc_rq);
		awayTeamRateViewBcRq = (TextView) findViewById(R.id.away_team_peilv_view_bc_rq);
		homeTeamRateViewQcDx = (TextView) findViewById(R.id.home_team_peilv_view_qc_dx);
		awayTeamRateViewQcDx = (TextView) findViewById(R.id.away_team_peilv_view_qc_dx);
		homeTeamRateViewBcDx = (TextView) findViewById(R.id.home_team_peilv_view_bc_dx);
		awayTeamRateViewBcDx = (TextView) findViewById(R.id.away_team_peilv_view_bc_dx);
		
		backImageView = (ImageView) findViewById(R.id.img_backview);
		// Back and help both route to this activity's own onClick, which switches on the view id.
		backImageView.setOnClickListener(this);
		
		helpButton = (ImageView) findViewById(R.id.btn_help);
		helpButton.setOnClickListener(this);
		
		statusView = (TextView) findViewById(R.id.status_view);
		homeTeamView = (TeamView) findViewById(R.id.hometeam_name);
		awayTeamView = (TeamView) findViewById(R.id.awayteam_name);
		matchScoreView = (TextView) findViewById(R.id.match_score_view);
	}
	
	/**
	 * 显示下注dialog
	 */
	
	void showOrderDialog(GuessOption selectedOption){
		
		
		// Builds a fresh bottom-anchored, full-width dialog for the chosen option; the submit
		// handler set in fillOrderDialog receives the option and the points field.
		orderDialog = new Dialog(this, R.style.guess_playing_submit_dialog);
		
		// Android requires the window feature to be requested before content is set, so this has
		// to stay ahead of setContentView below.
		orderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		
		// The dismiss listener is handed this activity, so closing the dialog by any route,
		// including a tap outside, goes through it.
		orderDialog.setOnDismissListener(new GuessDismissListener(this));
		
		Window w = orderDialog.getWindow();
		w.setGravity(Gravity.BOTTOM);
		
		final LayoutInflater li = LayoutInflater.from(this);
		View layout = li.inflate(R.layout.guess_playing_order_dialog_layout, null);
		
		fillOrderDialog(selectedOption, layout);
		
		orderDialog.setContentView(layout);
		orderDialog.setCanceledOnTouchOutside(true); // 点击外部关闭
		// Width and height are applied after setContentView so the dialog spans the screen width
		// at the bottom instead of using the theme's default size.
		w.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		orderDialog.show();

	}

	@SuppressWarnings("deprecation")
	private void fillOrderDialog(GuessOption selectedOption, View layout){
		// Copies the option's bet type, line, side label and odds into the dialog views; all four
		// come from the tag set in bindGuessData.
		TextView gusseNameView = (TextView) layout.findViewById(R.id.guess_type_view);
		TextView selectPankouView = (TextView) layout.findViewById(R.id.pankou_view);
		TextView teamNameView = (TextView) layout.findViewById(R.id.home_guest_view); //选择球队， 主客“”
		TextView selectedOddsView = (TextView) layout.findViewById(R.id.peilv_view);
		EditText pointsEdit = (EditText) layout.findViewById(R.id.jifen_edit_view); //输入 积分
		// With the defaults this hint reads "1000-10000"; after a server limit field such as
		// "500^5000" it reads "500-5000".
		pointsEdit.setHint(minPoints + "-" + maxPoints); //显示最大积分 最小积分
		TextView submitView = (TextView) layout.findViewById(R.id.submit_view);
		
		teamNameView.setText(selectedOption.getSideLabel()); // 选择球队...主客
		selectPankouView.setText(selectedOption.getPankouText());//选择盘口
		// Uses append rather than setText, so the odds are added after whatever text the layout
		// already gives this view.
		selectedOddsView.append(selectedOption.getOddsText()); // 赔率
		gusseNameView.setText(selectedOption.getBetType());// 玩法
		
		// The submit handler gets the points field and the option itself, so the amount is read
		// when the button is pressed, not when the dialog opens.
		submitView.setOnClickListener(new OrderSubmitClickListener(this, pointsEdit, selectedOption));
		
	}
	
	/**
	 * 比赛状态显示
	 * 页面上的比分显示
	 */
	final String getStatusDisplay(){
		// Strips the minute markers from the status text: "67'" becomes "67" and "45+" becomes
		// "45"; only one kind of marker is removed, checked in that order, and a text with neither
		// yields "0" when status is 0, else the text unchanged.
		if(statusText.contains("'"))
			return statusText.replace("'", "");
		else if(statusText.contains("+"))
			return statusText.replace("+", "");
		else if(status == 0)
			return "0";
		return statusText;
	}
	
	/**
	 * 竞猜选项：玩法、盘口、赔率、主客及主客赔率
	 */
	class GuessOption {
		
		/**
		 * betType is one of the four type constants and pankouText is the line already wrapped in
		 * parentheses, such as "(-0.5)".
		 */
		String betType, pankouText; // 玩法和选择的盘口...
		
		private String homeOdds, guestOdds; // 主、客队赔率
		
		String sideLabel; // "主"/"客"...
		
		private String oddsText; // 赔率...
		
		/**
		 * oddsText holds the odds of the side this row represents, while homeOdds and guestOdds
		 * keep both sides' odds for the same market.
		 */
		public GuessOption(String betType, String pankouText, String oddsText,
				String sideLabel, String homeOdds, String guestOdds) {
			super();
			this.betType = betType;
			this.pankouText = pankouText;
			this.oddsText = oddsText;
			this.sideLabel = sideLabel;
			this.homeOdds = homeOdds;
			this.guestOdds = guestOdds;
		}

		public String getBetType() {
			return betType;
		}

		public String getPankouText() {
			return pankouText;
		}

		public String getOddsText() {
			return oddsText;
		}

		public String getSideLabel() {
			return sideLabel;
		}
		
		/**
		 * Parses the stored text on each call, so a non-numeric odds string from the server makes
		 * this throw.
		 */
		public float getHomeOdds() {
			return Float.valueOf(homeOdds);
		}
		
		public float getGuestOdds() {
			return Float.valueOf(guestOdds);
		}
		

	}
	
	/**
	 * Maps a market and side to the numeric option code; home or over maps to the odd code and
	 * away or under to the even one (full handicap 1/2, full over/under 3/4, half handicap 5/6,
	 * half over/under 7/8), the same codes applySelectedState reads, and an unknown type falls
	 * back to 1.
	 */
	int getBetCode(String type, String side){
		if(fullHandicapType.equals(type))
			return "主".equals(side) ? 1 : 2;
		else if(halfHandicapType.equals(type))
			return "主".equals(side) ? 5 : 6;
		else if(fullOverUnderType.equals(type))
			return "大".equals(side) ? 3 : 4;
		else if(halfOverUnderType.equals(type))
			return "大".equals(side) ? 7 : 8;
		else return 1;
	}
	
	/**
	 * 清空所有未锁定的赔率选中状态
	 */
	final void clearSelection(){
		
		// Locked rows carry a Boolean tag set by applySelectedState, while open rows carry a
		// GuessOption, so the instanceof test keeps placed bets highlighted.
		for(LinearLayout i : selectableLayouts){
			
			if(!(i.getTag() instanceof Boolean)){
				i.setSelected(false);
			}
		
		}
	}
	
	/**
	 * 请求结果回调
	 */
	@Override
	public void onUploadInfo(String errorCode, String simpleErrorInfo,
			String content, int n, String flag, String extra) {
		// Results are handled only when consumePendingResult returns false; the flag then decides
		// whether this is the odds load or an order submission.
		super.onUploadInfo(errorCode, simpleErrorInfo, content, n, flag, extra);
		if (!consumePendingResult()) {
			// "100" is the success code for both requests; on failure of the odds load nothing on
			// screen changes.
			boolean succeed = "100".equals(errorCode);
			if (requestTag.equals(flag)) {
				if (succeed)
					bindGuessData(content);
			}
			else if (submitRequestTag.equals(flag)) {
				// The server message is shown for both outcomes of a submission, and only success
				// also sets the update result.
				showToast(simpleErrorInfo);
				
				if(succeed)
					returnWithUserInfoUpdate();
				
				// Assumes showOrderDialog has run before a submit result arrives, since
				// orderDialog is dereferenced without a null check.
				if(orderDialog.isShowing()){
					
					orderDialog.dismiss();
				}
			}
		}
	}
	
	/**
	 * Sets result code 1014 with a flag for the caller but does not finish, so the caller receives
	 * it whenever this activity closes.
	 */
	private void returnWithUserInfoUpdate(){
		Intent intent = new Intent(this, PrizeMatchMainActivity.class);
		intent.putExtra("UpdateUserinfoFlag", true);
		setResult(1014, intent);
	}
	
	private void bindGuessData(String content) {
		
		// The limit of -1 keeps empty trailing fields, so a missing market still occupies its
		// slot; the code reads indexes 0 to 4 and needs at least five fields.
		final String[] arrData = content.split("\\$\\$", -1);
		
//		全场让球数据
		final String[] arrQcRqRate = DateStrUtils.isEmpty(arrData[0]) ?  null : arrData[0].split("\\^");
		
//		半场让球数据
		final String[] arrBcRqRate = DateStrUtils.isEmpty(arrData[1]) ?  null : arrData[1].split("\\^");
		
//		全场大小球数据
		final String[] arrQcDxRate = DateStrUtils.isEmpty(arrData[2]) ?  null : arrData[2].split("\\^");
		
//		半场大小球数据
		final String[] arrBcDxRate = DateStrUtils.isEmpty(arrData[3]) ?  null : arrData[3].split("\\^");
		
		// The fifth field holds "min^max" stake limits; when empty, the current minPoints and
		// maxPoints are kept.
		final String[] arrLimitPoints = DateStrUtils.isEmpty(arrData[4]) ?  null : arrData[4].split("\\^");
		
		if(arrLimitPoints != null){
			minPoints = Integer.valueOf(arrLimitPoints[0]);
			maxPoints = Integer.valueOf(arrLimitPoints[1]);
		}
		
		int layoutBgId;
		
		// Picks the row background for open markets; the selector depends on
		// ClientSettings.isExtraModeOn, while closed rows always use the feng background.
		layoutBgId = ClientSettings.isExtraModeOn() ? R.drawable.guess_playing_item_yj_selector : R.drawable.guess_playing_item_selector;
		
//		全场让球数据...
		if(arrQcRqRate != null){
			
			// Each market field is "homeOdds^line^awayOdds^closedFlag^betCode", for example
			// "0.95^-0.5^0.90^0^0"; the same pattern repeats for the three other markets below.
			fullHandicapLayout.setVisibility(View.VISIBLE);
			qcRqPankouH.setVisibility(View.VISIBLE);
			qcRqPankouG.setVisibility(View.VISIBLE);
			
			// Each row's tag is the option the click listener and dialog read; both rows share the
			// same line text, and each carries its own side's odds.
			homeFullHandicapLayout.setTag(new GuessOption(fullHandicapType, wrapInParens(arrQcRqRate[1]), arrQcRqRate[0], "主", arrQcRqRate[0], arrQcRqRate[2]));
			awayFullHandicapLayout.setTag(new GuessOption(fullHandicapType, wrapInParens(arrQcRqRate[1]), arrQcRqRate[2], "客", arrQcRqRate[0], arrQcRqRate[2]));
			homeTeamRateViewQcRq.setText(arrQcRqRate[0]);
			awayTeamRateViewQcRq.setText(arrQcRqRate[2]);
			
			// True when field 4 is "0", meaning no bet is recorded; only then are background and
			// clickability reset here, otherwise applySelectedState locks the rows.
			boolean sf = "0".equals(arrQcRqRate[4]);
			
			// A closed flag of "1" shows "(封)" on both sides; with no prior bet, both rows also
			// get the closed background and stop responding to clicks.
			if("1".equals(arrQcRqRate[3])){
				qcRqPankouH.setText(wrapInParens("封"));
				qcRqPankouG.setText(wrapInParens("封"));
				
				if(sf){
					homeFullHandicapLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.guess_playing_feng_bg));
					awayFullHandicapLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.guess_playing_feng_bg));
					
					homeFullHandicapLayout.setClickable(false);
					awayFullHandicapLayout.setClickable(false);
				}
				
			}else{
				qcRqPankouH.setText("");
				qcRqPankouG.setText("");
				
				if(sf){
					
					homeFullHandicapLayout.setBackgroundDrawable(getResources().getDrawable(layoutBgId));
					awayFullHandicapLayout.setBackgroundDrawable(getResources().getDrawable(layoutBgId));
					
					homeFullHandicapLayout.setClickable(true);
					awayFullHandicapLayout.setClickable(true);
				}
				
				// The sign of the line picks which side shows it: "-0.5" prints "(0.5)" on the
				// away label via the float absolute value, while "0.5" prints "(0.5)" on the home
				// label as the raw string.
				if(Float.valueOf(arrQcRqRate[1]) < 0){
					qcRqPankouG.setText(wrapInParens(Float.valueOf(Math.abs(Float.valueOf(arrQcRqRate[1])))));
				}else {
					qcRqPankouH.setText(wrapInParens(arrQcRqRate[1]));
				}
				
			}
			
			// A non-"0" code locks the matching row, so a recorded bet overrides the open or
			// closed styling set above.
			if(!sf)
				applySelectedState(arrQcRqRate[4]);
			
		}else{
			fullHandicapLayout.setVisibility(View.GONE);
		}
		
//		半场让球数据...
		if(arrBcRqRate != null){
			
			// Same steps as the full-time handicap, using the half-time handicap rows and tag
			// type.
			halfHandicapLayout.setVisibility(View.VISIBLE);
			bcRqPankouG.setVisibility(View.VISIBLE);
			bcRqPankouH.setVisibility(View.VISIBLE);
			
			homeHalfHandicapLayout.setTag(new GuessOption(halfHandicapType, wrapInParens(arrBcRqRate[1]), arrBcRqRate[0], "主", arrBcRqRate[0], arrBcRqRate[2]));
			awayHalfHandicapLayout.setTag(new GuessOption(halfHandicapType, wrapInParens(arrBcRqRate[1]), arrBcRqRate[2], "客", arrBcRqRate[0], arrBcRqRate[2]));
			homeTeamRateViewBcRq.setText(arrBcRqRate[0]);
			awayTeamRateViewBcRq.setText(arrBcRqRate[2]);
			
			// Same meaning as sf above: "0" means no bet is recorded for the half-time handicap.
			boolean bf = "0".equals(arrBcRqRate[4]);
			
			if("1".equals(arrBcRqRate[3])){
				bcRqPankouG.setText(wrapInParens("封"));
				bcRqPankouH.setText(wrapInParens("封"));
				
				if(bf){
					homeHalfHandicapLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.guess_playing_feng_bg));
					awayHalfHandicapLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.guess_playing_feng_bg));
					
					homeHalfHandicapLayout.setClickable(false);
					awayHalfHandicapLayout.setClickable(false);
				}
				
			}else{
				bcRqPankouG.setText("");
				bcRqPankouH.setText("");
				
				if(bf){
					homeHalfHandicapLayout.setBackgroundDrawable(getResources().getDrawable(layoutBgId));
					awayHalfHandicapLayout.setBackgroundDrawable(getResources().getDrawable(layoutBgId));
					
					homeHalfHandicapLayout.setClickable(true);
					awayHalfHandicapLayout.setClickable(true);
				}
				
				if(Float.valueOf(arrBcRqRate[1]) < 0){
					bcRqPankouG.setText(wrapInParens(Float.valueOf(Math.abs(Float.valueOf(arrBcRqRate[1])))));
				}else {
					bcRqPankouH.setText(wrapInParens(arrBcRqRate[1]));
				}
				
			}
			
			
			if(!bf)
				applySelectedState(arrBcRqRate[4]);

		}else {
			halfHandicapLayout.setVisibility(View.GONE);
		}
		
//		全场大小球数据...
		if(arrQcDxRate != null){
			
			// For over/under the home row stands for "大" and the away row for "小", which
			// getBetCode maps to codes 3 and 4.
			fullOverUnderLayout.setVisibility(View.VISIBLE);
			qcDxPankouH.setVisibility(View.VISIBLE);
			qcDxPankouG.setVisibility(View.VISIBLE);
			
			homeFullOverUnderLayout.setTag(new GuessOption(fullOverUnderType, wrapInParens(arrQcDxRate[1]), arrQcDxRate[0], "大", arrQcDxRate[0], arrQcDxRate[2]));
			awayFullOverUnderLayout.setTag(new GuessOption(fullOverUnderType, wrapInParens(arrQcDxRate[1]), arrQcDxRate[2], "小", arrQcDxRate[0], arrQcDxRate[2]));
			homeTeamRateViewQcDx.setText(arrQcDxRate[0]);
			awayTeamRateViewQcDx.setText(arrQcDxRate[2]);
			
			boolean qc = "0".equals(arrQcDxRate[4]);
			
			if("1".equals(arrQcDxRate[3])){
				qcDxPankouH.setText(wrapInParens("封"));
				qcDxPankouG.setText(wrapInParens("封"));
				
				if(qc){
					homeFullOverUnderLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.guess_playing_feng_bg));
					awayFullOverUnderLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.guess_playing_feng_bg));
					
					homeFullOverUnderLayout.setClickable(false);
					awayFullOverUnderLayout.setClickable(false);
				}
				
			}else{
				qcDxPankouH.setText("");
				qcDxPankouG.setText("");
				
				if(qc){
					
					homeFullOverUnderLayout.setBackgroundDrawable(getResources().getDrawable(layoutBgId));
					awayFullOverUnderLayout.setBackgroundDrawable(getResources().getDrawable(layoutBgId));
					
					homeFullOverUnderLayout.setClickable(true);
					awayFullOverUnderLayout.setClickable(true);
				}
				
				// A negative over/under line is shown as its absolute value on the lower label; a
				// non-negative line is shown as sent on the upper label.
				if(Float.valueOf(arrQcDxRate[1]) < 0){
					qcDxPankouG.setText(wrapInParens(Float.valueOf(Math.abs(Float.valueOf(arrQcDxRate[1])))));
				}else {
					qcDxPankouH.setText(wrapInParens(arrQcDxRate[1]));
				}
				
			}
				
			if(!qc)
				applySelectedState(arrQcDxRate[4]);
				
			
		}else {
			fullOverUnderLayout.setVisibility(View.GONE);
		}

//		半场大小球数据...
		if(arrBcDxRate != null){
			
			// Same steps again for half-time over/under, with "大"/"小" mapping to codes 7 and 8.
			halfOverUnderLayout.setVisibility(View.VISIBLE);
			bcDxPankouH.setVisibility(View.VISIBLE);
			bcDxPankouG.setVisibility(View.VISIBLE);
			
			homeHalfOverUnderLayout.setTag(new GuessOption(halfOverUnderType, wrapInParens(arrBcDxRate[1]), arrBcDxRate[0], "大", arrBcDxRate[0],arrBcDxRate[2]));
			awayHalfOverUnderLayout.setTag(new GuessOption(halfOverUnderType, wrapInParens(arrBcDxRate[1]), arrBcDxRate[2], "小", arrBcDxRate[0],arrBcDxRate[2]));
			homeTeamRateViewBcDx.setText(arrBcDxRate[0]);
			awayTeamRateViewBcDx.setText(arrBcDxRate[2]);
			
			// "0" here means no bet is recorded for half-time over/under, the only case where the
			// row styling is reset.
			boolean bc = "0".equals(arrBcDxRate[4]);
			
			if("1".equals(arrBcDxRate[3])){
				bcDxPankouH.setText(wrapInParens("封"));
				bcDxPankouG.setText(wrapInParens("封"));
				
				if(bc){
					homeHalfOverUnderLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.guess_playing_feng_bg));
					awayHalfOverUnderLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.guess_playing_feng_bg));
					
					homeHalfOverUnderLayout.setClickable(false);
					awayHalfOverUnderLayout.setClickable(false);
				}
				
				
			}else{
				bcDxPankouH.setText("");
				bcDxPankouG.setText("");
				
				if(bc){
					
					homeHalfOverUnderLayout.setBackgroundDrawable(getResources().getDrawable(layoutBgId));
					awayHalfOverUnderLayout.setBackgroundDrawable(getResources().getDrawable(layoutBgId));
				
					homeHalfOverUnderLayout.setClickable(true);
					awayHalfOverUnderLayout.setClickable(true);
				}
				
				if(Float.valueOf(arrBcDxRate[1]) < 0){
					bcDxPankouG.setText(wrapInParens(Float.valueOf(Math.abs(Float.valueOf(arrBcDxRate[1])))));
				}else{
					bcDxPankouH.setText(wrapInParens(arrBcDxRate[1]));
				}
				
			}
			
			if(!bc)
				applySelectedState(arrBcDxRate[4]);

		}else{
			halfOverUnderLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 根据已下注的选项代码锁定对应区域
	 */
	private void applySelectedState(String s){
		// The code comes from field 4 of a market; the chosen row is selected and tagged true,
		// both rows of that market become unclickable, and codes outside 1 to 8 change nothing.
		switch (Integer.valueOf(s)) {
		case 1:
			
			homeFullHandicapLayout.setSelected(true);
			homeFullHandicapLayout.setClickable(false);
			// Replacing the GuessOption tag with true is what marks the row as locked for
			// clearSelection.
			homeFullHandicapLayout.setTag(true);
			
			awayFullHandicapLayout.setSelected(false);
			awayFullHandicapLayout.setClickable(false);
			
			break;
		case 2:
			
			homeFullHandicapLayout.setSelected(false);
			homeFullHandicapLayout.setClickable(false);
			
			awayFullHandicapLayout.setSelected(true);
			awayFullHandicapLayout.setClickable(false);
			awayFullHandicapLayout.setTag(true);
			
			break;
		case 3:
			
			homeFullOverUnderLayout.setSelected(true);
			homeFullOverUnderLayout.setTag(true);
			homeFullOverUnderLayout.setClickable(false);
			
			awayFullOverUnderLayout.setSelected(false);
			awayFullOverUnderLayout.setClickable(false);
			
			break;
		case 4:
			
			homeFullOverUnderLayout.setSelected(false);
			homeFullOverUnderLayout.setClickable(false);
			
			awayFullOverUnderLayout.setSelected(true);
			awayFullOverUnderLayout.setClickable(false);
			awayFullOverUnderLayout.setTag(true);
			
			break;
		case 5:
			
			homeHalfHandicapLayout.setSelected(true);
			homeHalfHandicapLayout.setTag(true);
			homeHalfHandicapLayout.setClickable(false);
			
			awayHalfHandicapLayout.setSelected(false);
			awayHalfHandicapLayout.setClickable(false);
			
			break;
		case 6:
			
			homeHalfHandicapLayout.setSelected(false);
			homeHalfHandicapLayout.setClickable(false);
			
			awayHalfHandicapLayout.setSelected(true);
			awayHalfHandicapLayout.setTag(true);
			awayHalfHandicapLayout.setClickable(false);
			
			break;
		case 7:
			
			homeHalfOverUnderLayout.setSelected(true);
			homeHalfOverUnderLayout.setTag(true);
			homeHalfOverUnderLayout.setClickable(false);
			
			awayHalfOverUnderLayout.setSelected(false);
			awayHalfOverUnderLayout.setClickable(false);
			
			break;
		case 8:
			
			homeHalfOverUnderLayout.setSelected(false);
			homeHalfOverUnderLayout.setClickable(false);
			
			awayHalfOverUnderLayout.setSelected(true);
			awayHalfOverUnderLayout.setTag(true);
			awayHalfOverUnderLayout.setClickable(false);
			
			break;
		}
	}
	
	/**
	 * String concatenation formats the value as given, so a Float prints with a decimal, for
	 * example 1 becomes "(1.0)".
	 */
	private String wrapInParens(final Object o){
		
		return "("   +   o + ")";
	}

	
	/**
	 * 计时到时刷新数据（比赛未结束时）
	 */
	@Override
	public void onCount(int code) {
		
		// Reloads only for count code 1 and only while the match status is not over, so finished
		// matches stop polling.
		if(code == 1 && !Zq_Match.isOverStatus(status)){
			requestGuessPlayingInfo();
		}
		
	}


	@Override
	public void onClick(View v) {
		// Handles the back and help buttons; the bet rows use itemClickListener and never reach
		// this method.
		switch (v.getId()) {
		case R.id.img_backview:
			finish();break;
		case R.id.btn_help:	
			startActivityForResult(new Intent(this, RuleActivity.class), 
					ruleRequestCode);
			break;
		default:
			break;
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// Any result carrying data from the rule screen, whatever its result code, marks this
		// activity's own result for a user-info update.
		if(requestCode == ruleRequestCode && data != null){
			
			returnWithUserInfoUpdate();
		}
		
		
	};
}
