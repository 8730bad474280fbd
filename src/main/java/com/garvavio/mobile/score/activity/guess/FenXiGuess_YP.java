/*
 * Runs a guessing screen for one match: a pull-to-refresh list of top guessers backed by
 * MatchDataStore, with MatchAnalysis and ApiClient created alongside it. Network replies arrive in
 * onUploadInfo, which routes on the type string and the integer code: 707 loads the match guess
 * data and may chain a 14 request for top picks, 2 applies a submitted guess, and 13 handles a
 * result submission. Two delayed handler messages drive periodic refresh. They are queued in
 * onCreate and onResume, removed in onPause, and not queued at all once the match status counts as
 * over. The match object is re-read from the realtime store through refreshMatch before several of
 * these steps.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.GuessTopUserAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.ScoreListener;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.fenxi.MatchAnalysis;
import com.garvavio.mobile.score.matchdata.ApiClient;
import com.garvavio.mobile.score.matchdata.MatchDataStore;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.ScoreListItem;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.k;

import java.util.List;

public class FenXiGuess_YP extends BaseActivity implements View.OnClickListener, ScoreListener, k {

	TextView titleView;
	ImageView helpView;
	PullToRefreshListView listView;

	Zq_Match match;
	int guessFlag;
	/**
	 * Starts empty rather than null because requestGuessDetail and the 707 branch compare it with
	 * equals. It is set from the first "$$" field of a 707 reply.
	 */
	String guessId = "";

	MatchAnalysis dataProvider;
	ApiClient guessSubmitter;
	MatchDataStore guessListModel;
	GuessTopUserAdapter adapter;

	/**
	 * Carries the two refresh messages, MsgID_Guess_Data and MsgID_Guess_User. Their what codes
	 * are also how onResume and onPause tell whether one is already queued.
	 */
	Handler handler = new FenXiGuessHandler(this);

	/* ==================== Lifecycle ==================== */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_fenxi_guess);

		Intent intent = getIntent();
		// A missing extra is replaced by an empty Zq_Match so later reads of match.matchId, status
		// and the start times do not hit null.
		match = intent.getParcelableExtra("match");
		if (match == null)
			match = new Zq_Match();
		guessFlag = CommonUtils.getIntExtra(intent, "toguess");

		// Views must be bound before the title text and list setup below use them.
		bindViews();

		dataProvider = new MatchAnalysis();
		guessSubmitter = new ApiClient();
		guessListModel = new MatchDataStore();

		titleView.setText("亚盘王");

		// The adapter takes guessListModel's display items, so the model has to be created first.
		adapter = new GuessTopUserAdapter(1, guessListModel.getDisplayItems(), this, this, this);
		listView.ʻ(adapter, this, ClientSettings.isExtraModeOn());
		listView.ᴵ();

		// Both refresh timers start here. Each is skipped if the match is already over.
		scheduleDataRefresh();
		scheduleUserRefresh();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Queues a refresh only if none is pending, so a resume right after onCreate does not add
		// a second message of the same kind.
		if (!handler.hasMessages(R.id.MsgID_Guess_Data))
			scheduleDataRefresh();
		if (!handler.hasMessages(R.id.MsgID_Guess_User))
			scheduleUserRefresh();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pending refreshes are dropped while paused, and onResume queues them again.
		if (handler.hasMessages(R.id.MsgID_Guess_Data))
			handler.removeMessages(R.id.MsgID_Guess_Data);
		if (handler.hasMessages(R.id.MsgID_Guess_User))
			handler.removeMessages(R.id.MsgID_Guess_User);
	}

	private void bindViews() {
		titleView = (TextView) this.findViewById(R.id.tv_title);
		helpView = (ImageView) this.findViewById(R.id.img_help);
		listView = (PullToRefreshListView) this.findViewById(R.id.listView);
		helpView.setOnClickListener(this);
	}

	/* ==================== ScoreListener ==================== */

	@Override
	public void onRefresh() {
		listView.ᴵ();
	}

	@Override
	public void onFailure(String tag) {
	}

	@Override
	public void notifyCountText(String p1, int p2, String p3) {
	}

	@Override
	public void notifyCount(String p1, int p2) {
	}

	@Override
	public void notifyTextCount(String p1, String p2, int p3) {
	}

	@Override
	public void notifyFourText(String p1, String p2, String p3, String p4, int p5) {
	}

	@Override
	public void notifyPayment(int flag, String p2, String orderId, String userId, int amount, String param, String mark, String code) {
		// With no signed-in user, nothing is submitted and LoginActivity opens instead.
		if (getCurrentUser() == null) {
			openActivity(LoginActivity.class);
		} else {
			// A user whose profile is not finished, and who has not set the Key_Guess_Image_Set
			// preference, gets a two-button dialog first. The cancel button's listener receives
			// the same guess arguments that submitGuess would.
			if (!getCurrentUser().isFinished() && ScoreApplication.getSharedBoolean(this, "Key_Guess_Image_Set", false) == false) {
				new SimpleDialogBuilder(this)
						.setMessage("设置头像能提高查看用户信心")
						.addButton(getResString(R.string.ok), new YpGoToManagerListener(this))
						.addButton(getResString(R.string.cancl), new YpGuessConfirmListener(this, p2, orderId, userId, flag)).create().show();
			} else {
				showLoading();
				guessSubmitter.submitGuess(this, p2, orderId, userId, flag);
			}
		}
	}

	@Override
	public void notifyFlag(String p1, boolean p2) {
	}

	@Override
	public void notifyObject(Object p1, String p2, String p3) {
	}

	@Override
	public void onUploadInfo(String resultFlag, String message, String result, int displayDialog, String type, String param1) {
		super.onUploadInfo(resultFlag, message, result, displayDialog, type, param1);
		// If the base class reports the pending result as consumed, none of the handling below
		// runs.
		if (consumePendingResult())
			return;

		// "100" is the only success flag here. Any other flag goes to the failure branch.
		if (resultFlag.equals("100")) {
			showToast(message);
			if (displayDialog == 2) {
				// Expected form "<id>$$<note>^<credit>". For example, "A12$$win^350.5" sets credit
				// to 350.5 and gives the first item whose subtitle is "A12" the detail "win". The
				// limit of -1 keeps trailing empty fields.
				String[] parts = result.split("\\$\\$", -1);
				if (parts.length >= 2) {
					String[] userParts = parts[1].split("\\^", -1);
					if (userParts.length >= 2) {
						if (getCurrentUser() != null)
							getCurrentUser().setScore(CommonUtils.parseDoubleSafe(userParts[1]));

						List<ScoreListItem> items = guessListModel.getDisplayItems();
						for (int i = 0; i < items.size(); i++) {
							ScoreListItem item = items.get(i);
							if (item.getSubtitle() != null && item.getSubtitle().equals(parts[0])) {
								item.setDetail(userParts[0]);
								break;
							}
						}
						adapter.notifyDataSetChanged();
					}
				}
			} else if (type.equals("UserGuess_Default")) {
				if (displayDialog == 707) {
					// Only a param1 of exactly "RefreshData" marks a refresh. Anything else counts
					// as a first load.
					boolean isRefresh = param1.equals("RefreshData");
					String[] parts = result.split("\\$\\$", -1);
					// With fewer than three "$$" fields nothing is loaded, and the step below runs
					// with whatever guessId an earlier reply set.
					if (parts.length > 2) {
						guessId = parts[0];
						// The match is re-read first so loadZqDetailV2 gets the latest realtime
						// copy.
						refreshMatch();
						guessListModel.loadZqDetailV2(match, result, isRefresh);
					}
					// A first load with a guessId chains into requestGuessDetail (the 14 branch).
					// Otherwise the list is just completed.
					if (!isRefresh && !guessId.equals("")) {
						requestGuessDetail();
					} else
						listView.ʽ(true, true);
				} else if (displayDialog == 14) {
					guessListModel.loadTopPicksV2(result);
					listView.ʽ(true, true);
				}
			} else if (type.equals("UserDone_Default")) {
				if (displayDialog == 13) {
					showResultDialog(result, param1);
				}
			}
		} else {
			// On failure, 707 stops the list as unsuccessful. A 14 response is still passed to
			// loadTopPicksV2 and the list is completed.
			if (type.equals("UserGuess_Default")) {
				if (displayDialog == 707)
					listView.ʽ(false, false);
				else if (displayDialog == 14) {
					guessListModel.loadTopPicksV2(result);
					listView.ʽ(true, true);
				} else {
					// Other codes of this type, and all other types, go to handleError.
					handleError(resultFlag, message);
				}
			} else {
				handleError(resultFlag, message);
			}
		}
	}

	/**
	 * Expects exactly five "$$" fields; any other count does nothing. With param1 "1", the first
	 * field is read as two "^" flags, and each flag of "1" shows its checkbox: "1^0$$a$$b$$c$$d"
	 * shows only cb_1. The OK button's listener gets all five fields and both checkboxes. Any
	 * other param1 passes the fourth field to updateGuessStatus and redraws the list.
	 */
	private void showResultDialog(String result, String param1) {
		String[] parts = result.split("\\$\\$", -1);
		if (parts.length == 5) {
			if (param1.equals("1")) {
				String[] canGuessParts = parts[0].split("\\^", -1);
				if (canGuessParts.length >= 2) {
					boolean canGuess1 = canGuessParts[0].equals("1");
					boolean canGuess2 = canGuessParts[1].equals("1");
					View dialogView = LayoutInflater.from(this).inflate(R.layout.simple_dialog_checkbox, null);
					CheckedTextView checkBox1 = (CheckedTextView) dialogView.findViewById(R.id.cb_1);
					CheckedTextView checkBox2 = (CheckedTextView) dialogView.findViewById(R.id.cb_2);
					checkBox1.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.tip));
					checkBox2.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.tip));
					TextView contentText = (TextView) dialogView.findViewById(R.id.tv_content);
					contentText.setText("您确定提交此竞猜结果吗？");
					contentText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.tip));
					checkBox1.setOnClickListener(new YpCheckToggleListener(this, checkBox1));
					checkBox2.setOnClickListener(new YpCheckToggleListener2(this, checkBox2));
					checkBox1.setVisibility(canGuess1 ? View.VISIBLE : View.GONE);
					checkBox2.setVisibility(canGuess2 ? View.VISIBLE : View.GONE);
					new SimpleDialogBuilder(this)
							.setCustomView(dialogView)
							.addButton(getResString(R.string.ok), new YpSubmitListener(this, parts, checkBox1, checkBox2))
							.addButton(getResString(R.string.cancl), null).create().show();
				}
			} else {
				guessListModel.updateGuessStatus(parts[3]);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Requests the current match's guess data from the V2 URL with code 707 and type
	 * UserGuess_Default. Those are the values the 707 branch of onUploadInfo matches. The incoming
	 * string is handed to the task along with them.
	 */
	@Override
	public void c_(String result) {
		String url = ApiUrls.getGuessMatchUrlV2(match.matchId);
		new CachedTextNetworkTask(this, 707, "UserGuess_Default", result, url).execute();
	}

	/* ==================== Data Fetching ==================== */

	final void requestGuessDetail() {
		// Asks for detail only when a guessId is known. The 14 code sends the reply to
		// loadTopPicksV2 in onUploadInfo, on success and on failure alike.
		if (!guessId.equals("")) {
			ApiUrls.userGuessDefault(this, false, 14, "", "", "", "", "", "", guessId);
		}
	}

	/* ==================== User Actions ==================== */

	@Override
	public void onClick(View v) {
		// The help icon opens HelpActivity with kind "14". Other view ids do nothing.
		switch (v.getId()) {
		case R.id.img_help:
			Intent intent = new Intent();
			intent.setClass(this, HelpActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("kind", "14");
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		}
	}

	/* ==================== Refresh Logic ==================== */

	public void refreshMatch() {
		// Replaces match with the copy findZqMatch returns for the same id. When none is found,
		// the current object is kept, so match never becomes null here.
		Zq_Match m = findZqMatch(match.matchId);
		if (m != null)
			match = m;
	}

	@Override
	public void onRealtimeUpdated() {
		// Pushes the refreshed match into guessListModel before redrawing, so the rows show its
		// latest state.
		refreshMatch();
		guessListModel.setZqMatch(match);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Returns 30 seconds by default and 120 once secondsSince gives a value of zero or more. The
	 * text start time, when not blank, overrides startTime. For example, an elapsed value of -600
	 * keeps 30, while 0 or 45 gives 120.
	 */
	private long getRefreshInterval() {
		long interval = 30;
		refreshMatch();
		long elapsed = CommonUtils.secondsSince(match.startTime);
		if (!CommonUtils.isBlank(match.startTimeText))
			elapsed = CommonUtils.secondsSince(match.startTimeText);
		if (elapsed >= 0)
			interval = 120;
		return interval;
	}

	protected void scheduleDataRefresh() {
		// No message is queued when Zq_Match.isOverStatus is true for the current status.
		if (!Zq_Match.isOverStatus(match.status)) {
			long interval = getRefreshInterval();
			Logger.debug("Refresh Data Second: " + interval);
			Message msg = new Message();
			msg.what = R.id.MsgID_Guess_Data;
			// The interval is in seconds and the handler delay is in milliseconds, so 120 becomes
			// 120000.
			handler.sendMessageDelayed(msg, interval * 1000);
		}
	}

	protected void scheduleUserRefresh() {
		// Uses the same interval rule as the data refresh but a separate message id, so each
		// message can be checked or removed on its own.
		if (!Zq_Match.isOverStatus(match.status)) {
			long interval = getRefreshInterval();
			Logger.debug("Refresh User Second: " + interval);
			Message msg = new Message();
			msg.what = R.id.MsgID_Guess_User;
			handler.sendMessageDelayed(msg, interval * 1000);
		}
	}

}
