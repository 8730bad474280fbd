/*
 * Runs a Lq_Match guess screen: the match comes from the intent, MatchDataStore's display items
 * show through GuessTopUserAdapter, and two delayed Handler messages with whats
 * R.id.MsgID_Guess_Data and R.id.MsgID_Guess_User stay pending, each delayed by getRefreshDelay.
 * Replies arrive in onUploadInfo, which dispatches on key and response code to update the store
 * and the user's score, to request the top picks or to open a confirmation dialog. nextMatchId is
 * set by the 707 reply and read by requestDoneUser. Timers are armed in onCreate and onResume and
 * cleared in onPause.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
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
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.ScoreListItem;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class FenXiGuess_LP extends BaseActivity implements View.OnClickListener, ScoreListener,
        com.handmark.pulltorefresh.library.k {
    TextView titleView;
    ImageView helpView;
    PullToRefreshListView pullList;

    Lq_Match match;
    int guessMode;
    MatchAnalysis dataHelper;
    ApiClient guessSubmitter;
    MatchDataStore guessList;
    GuessTopUserAdapter adapter;
    /**
     * Field 0 of a 707 reply with more than four fields; while empty, requestDoneUser sends
     * nothing.
     */
    String nextMatchId = "";

    /**
     * Holds the pending MsgID_Guess_Data and MsgID_Guess_User messages posted by the two schedule
     * methods.
     */
    Handler refreshHandler = new LpGuessHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fenxi_guess);

        Intent intent = getIntent();
        match = intent.getParcelableExtra("match");
        // Falls back to a new Lq_Match when the extra is missing, so later reads such as
        // match.matchId never dereference null.
        if (match == null) match = new Lq_Match();
        guessMode = CommonUtils.getIntExtra(intent, "toguess");

        initViews();

        dataHelper = new MatchAnalysis();
        guessSubmitter = new ApiClient();
        guessList = new MatchDataStore();

        titleView.setText("篮盘王");
        // The adapter gets the list from getDisplayItems; onUploadInfo later changes items from
        // that same call and then calls notifyDataSetChanged.
        adapter = new GuessTopUserAdapter(3,
                guessList.getDisplayItems(), this, this, this);
        pullList.ʻ(adapter, this, ClientSettings.isExtraModeOn());
        pullList.ᴵ();

        scheduleDataRefresh();
        scheduleUserRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreate has already armed both timers, so each is re-armed only when none with its what
        // is pending, avoiding a duplicate.
        if (!refreshHandler.hasMessages(R.id.MsgID_Guess_Data))
            scheduleDataRefresh();
        if (!refreshHandler.hasMessages(R.id.MsgID_Guess_User))
            scheduleUserRefresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dropping the pending messages stops both timers while paused; onResume arms them again.
        if (refreshHandler.hasMessages(R.id.MsgID_Guess_Data))
            refreshHandler.removeMessages(R.id.MsgID_Guess_Data);
        if (refreshHandler.hasMessages(R.id.MsgID_Guess_User))
            refreshHandler.removeMessages(R.id.MsgID_Guess_User);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        helpView = (ImageView) findViewById(R.id.img_help);
        pullList = (PullToRefreshListView) findViewById(R.id.listView);
        helpView.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        pullList.ᴵ();
    }

    @Override
    public void notifyCountText(String key, int count, String text) {

    }

    @Override
    public void notifyCount(String key, int count) {

    }

    @Override
    public void notifyTextCount(String text1, String text2, int count) {

    }

    @Override
    public void notifyFourText(String key, String oldHandicap, String newHandicap, String oldSize, int type) {

    }

    @Override
    public void notifyFlag(String key, boolean flag) {

    }

    @Override
    public void notifyObject(Object tag, String button, String moreInfo) {

    }

    @Override
    public void onFailure(String errMsg) {

    }

    @Override
    public void onUploadInfo(String returnCode, String message, String data, int responseCode, String key, String moreInfo) {
        super.onUploadInfo(returnCode, message, data, responseCode, key, moreInfo);
        // Stops here when consumePendingResult returns true.
        if (consumePendingResult()) return;
        // Only return code "100" takes the update path and toasts the server message; any other
        // code goes to the failure branch.
        if (returnCode.equals("100")) {
            showToast(message);

            // Reply 2 carries "id$$detail^score": e.g. "m7$$win^88.5" sets detail "win" on the
            // first row with subtitle "m7" and the user's score to 88.5. A limit of -1 keeps
            // trailing empty fields in both splits.
            if (responseCode == 2) {
                String[] subdata = data.split("\\$\\$", -1);
                if (subdata.length >= 2) {
                    String[] subdata2 = subdata[1].split("\\^", -1);
                    if (subdata2.length >= 2) {
                        if (getCurrentUser() != null) {
                            getCurrentUser().setScore(CommonUtils.parseDoubleSafe(subdata2[1]));
                        }
                        List<ScoreListItem> list = guessList.getDisplayItems();
                        for (int i = 0; i < list.size(); i++) {
                            ScoreListItem t = list.get(i);
                            if (t.getSubtitle() != null && t.getSubtitle().equals(subdata[0])) {
                                t.setDetail(subdata2[0]);
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
            } else if (key.equals("UserGuess_Basket")) {
                // Reply 707 needs more than four $$ fields; then field 0 becomes nextMatchId, the
                // match is refreshed first, and loadLqDetail's return decides isOver. Shorter data
                // leaves isOver false.
                if (responseCode == 707) {
                    // moreInfo "RefreshData" marks a repeat load rather than a first one.
                    boolean isRefresh = moreInfo.equals("RefreshData");
                    boolean isOver = false;
                    String[] matchInfo = data.split("\\$\\$", -1);
                    if (matchInfo.length > 4) {
                        nextMatchId = matchInfo[0];
                        refreshMatch();
                        isOver = guessList.loadLqDetail(match, data, isRefresh);
                    }
                    // A first load that reports the match over calls requestDoneUser; a refresh,
                    // or a match not over, calls pullList.ʽ with isOver as its second flag.
                    if (!isRefresh && isOver) requestDoneUser();
                    else pullList.ʽ(true, isOver);
                } else if (responseCode == 14) {
                    guessList.loadLqTopPicks(data);
                    pullList.ʽ(true, true);
                }
            } else if (key.equals("UserDone_Basket")) {
                if (responseCode == 13) {
                    showResultDialog(data, moreInfo);
                }
            }
        } else {
            // On a failed reply for this key, 707 only calls pullList.ʽ with false flags, 14 is
            // still loaded as on success, and other codes go to handleError.
            if (key.equals("UserGuess_Basket")) {
                if (responseCode == 707) {
                    pullList.ʽ(false, false);
                } else if (responseCode == 14) {
                    guessList.loadLqTopPicks(data);
                    pullList.ʽ(true, true);
                } else {
                    handleError(returnCode, message);
                }
            } else {
                handleError(returnCode, message);
            }
        }
    }

    @Override
    public void notifyPayment(int guessCode, String key, String chooseType, String text, int guessType, String category, String earliestHandicap, String detail) {
        // Guessing needs a logged-in user; without one the login screen opens.
        if (getCurrentUser() == null) {
            openActivity(LoginActivity.class);
            return;
        }
        // No guessCode check is made here: once the user isFinished or Key_Guess_Image_Set is
        // true, any code is submitted; otherwise a dialog asks first, and its cancel listener
        // receives the guess arguments.
        if (getCurrentUser().isFinished() || ScoreApplication.getSharedBoolean(this, "Key_Guess_Image_Set", false)) {
            showLoading();
            guessSubmitter.submitBasketGuess(this, key, chooseType, text, guessCode);
        } else {
            new SimpleDialogBuilder(this)
                    .setMessage("设置头像能提高查看用户信心")
                    .addButton(getResString(R.string.ok), new LpGoToManagerListener(this))
                    .addButton(getResString(R.string.cancl), new LpGuessConfirmListener(this, key, chooseType, text, guessCode))
                    .create()
                    .show();
        }
    }

    /**
     * Expects exactly five $$ fields; any other count ignores the reply. rubKind "1" asks for
     * confirmation; other values pass field 3 to updateGuessStatus and redraw.
     */
    private void showResultDialog(String data, String rubKind) {
        String[] matchInfo = data.split("\\$\\$", -1);
        if (matchInfo.length == 5) {
            if (rubKind.equals("1")) {
                boolean isOver = matchInfo[0].equals("1");
                LayoutInflater li = LayoutInflater.from(this);
                View view = li.inflate(R.layout.simple_dialog_checkbox, null);

                CheckedTextView cb = (CheckedTextView) view.findViewById(R.id.cb_1);
                cb.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.tip));
                TextView tv = (TextView) view.findViewById(R.id.tv_content);
                tv.setText("您确定提交此竞猜结果吗？");
                tv.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.tip));
                cb.setOnClickListener(new LpCheckToggleListener(this, cb));
                // The checkbox shows only when field 0 is "1"; LpSubmitListener receives all five
                // fields and the checkbox.
                cb.setVisibility(isOver ? View.VISIBLE : View.GONE);

                new SimpleDialogBuilder(this)
                        .setCustomView(view)
                        .addButton(getResString(R.string.ok), new LpSubmitListener(this, matchInfo, cb))
                        .addButton(getResString(R.string.cancl), null)
                        .create()
                        .show();
            } else {
                guessList.updateGuessStatus(matchInfo[3]);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void c_(String hash) {
        // Builds the basket-guess URL from matchId and runs a CachedTextNetworkTask tagged 707 and
        // "UserGuess_Basket", so its reply goes through the 707 branch of onUploadInfo.
        String url = ApiUrls.getBasketGuessMatchUrlV2(match.matchId);
        new CachedTextNetworkTask(this, 707, "UserGuess_Basket", hash, url).execute();
    }

    final void requestDoneUser() {
        // Sends nothing until a 707 reply has set nextMatchId.
        if (!nextMatchId.equals("")) {
            ApiUrls.userGuessBasket(this, false, 14,
                    "", "", "", "", "", "", nextMatchId);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_help:
                Intent intent = new Intent();
                intent.setClass(this, HelpActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("kind", "19");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    public void refreshMatch() {
        // Replaces match with what findLqMatch returns for the same matchId; a null result keeps
        // the current object.
        Lq_Match m = findLqMatch(match.matchId);
        if (m != null)
            this.match = m;
    }

    @Override
    public void onRealtimeUpdated() {
        // Takes the latest match, hands it to the store and redraws the list.
        refreshMatch();
        guessList.setLqMatch(match);
        adapter.notifyDataSetChanged();
    }

    // Polling interval in seconds: slower once the match has started
    private long getRefreshDelay() {
        refreshMatch();
        // E.g. matchTime 600 s ago gives secondsSince 600 and a 120-second delay; 300 s ahead
        // gives -300 and 30 seconds.
        long second = CommonUtils.secondsSince(match.matchTime) >= 0 ? 120 : 30;
        return second;
    }

    protected void scheduleDataRefresh() {
        // No timer is armed once Lq_Match.isFinished reports the status as finished, which ends
        // the repeating refresh; both timers use the same delay.
        if (!Lq_Match.isFinished(match.status)) {
            long second = getRefreshDelay();
            Logger.debug("Refresh Data Second: " + second);

            Message msg = new Message();
            msg.what = R.id.MsgID_Guess_Data;
            // Seconds become milliseconds, so 30 s posts after 30000 ms.
            refreshHandler.sendMessageDelayed(msg, second * 1000);
        }
    }

    protected void scheduleUserRefresh() {
        // Same steps as scheduleDataRefresh, but posts R.id.MsgID_Guess_User.
        if (!Lq_Match.isFinished(match.status)) {
            long second = getRefreshDelay();
            Logger.debug("Refresh User Second: " + second);

            Message msg = new Message();
            msg.what = R.id.MsgID_Guess_User;
            refreshHandler.sendMessageDelayed(msg, second * 1000);
        }
    }
}
