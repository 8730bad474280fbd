/*
 * Runs a Zq_Match guess screen: it takes the match from the intent, shows MatchDataStore's display
 * items through GuessTopUserAdapter, and keeps two delayed Handler messages pending, what 1022 and
 * 1023, each delayed by getRefreshDelay. Every network reply arrives in onUploadInfo, which
 * dispatches on key and response code to update the store, the user's score or the match status
 * fields, or to open a confirmation dialog. matchKey, statusMessage and matchStatus are set only
 * by the 707 reply and read by notifyPayment, requestDoneUser and getRefreshDelay, so they keep
 * their defaults until that reply arrives.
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
import com.garvavio.mobile.score.adapter.GuessListAdapter;
import com.garvavio.mobile.score.adapter.GuessTopUserAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.ScoreListener;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.fenxi.MatchAnalysis;
import com.garvavio.mobile.score.matchdata.ApiClient;
import com.garvavio.mobile.score.matchdata.MatchDataStore;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.ScoreListItem;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * The empty notify and onFailure callbacks mean those events have no effect on this screen;
 * notifyPayment, onUploadInfo and onRealtimeUpdated carry the work.
 */
public class FenXiGuess_GP extends BaseActivity implements View.OnClickListener, ScoreListener,
        com.handmark.pulltorefresh.library.k {
    private TextView titleView;
    private ImageView helpView;
    private PullToRefreshListView pullList;

    Zq_Match match;
    MatchAnalysis dataHelper;
    ApiClient guessSubmitter;
    MatchDataStore guessList;
    GuessListAdapter listHelper;
    GuessTopUserAdapter adapter;
    /**
     * Set from field 0 of a 707 reply; while it stays empty, requestDoneUser sends nothing.
     */
    String matchKey = "";
    /**
     * Toast text for a refused guess until a 707 reply replaces it with subfield 0 of its status
     * field.
     */
    String statusMessage = "当前状态不可竞猜";
    /**
     * Stays 0 until a 707 reply parses it; 0 matches no case in getRefreshDelay, so the delay is
     * the 55-second default.
     */
    int matchStatus = 0;

    /**
     * Holds the pending 1022 (data) and 1023 (user) messages that scheduleDataRefresh and
     * scheduleUserRefresh post.
     */
    Handler refreshHandler = new GuessGpHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.act_fenxi_guess);

        // Falls back to a new Zq_Match when the extra is missing, so later reads such as
        // match.matchId and match.status never dereference null.
        match = getIntent().getParcelableExtra("match");
        if (match == null) match = new Zq_Match();

        initViews();

        dataHelper = new MatchAnalysis();
        guessSubmitter = new ApiClient();
        guessList = new MatchDataStore();

        titleView.setText("滚盘王");
        // The adapter gets the list from getDisplayItems; onUploadInfo later changes items from
        // that same call and then calls notifyDataSetChanged.
        adapter = new GuessTopUserAdapter(2, guessList.getDisplayItems(), this, this, this);
        pullList.ʻ(adapter, this, ClientSettings.isExtraModeOn());
        pullList.ᴵ();

        scheduleDataRefresh();
        scheduleUserRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreate has already armed both timers, so each is re-armed only when no message with
        // its what is pending; otherwise resuming would queue a second copy.
        if(!refreshHandler.hasMessages(1022))
            scheduleDataRefresh();
        if(!refreshHandler.hasMessages(1023))
            scheduleUserRefresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dropping the pending messages stops both timers while paused; onResume arms them again.
        if(refreshHandler.hasMessages(1022))
            refreshHandler.removeMessages(1022);
        if(refreshHandler.hasMessages(1023))
            refreshHandler.removeMessages(1023);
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
    public void notifyPayment(int guessCode, String key, String chooseType, String text, int guessType, String category, String earliestHandicap, String detail) {
        // Guessing needs a logged-in user; without one the login screen opens and nothing is
        // submitted.
        if (getCurrentUser() == null) {
            openActivity(LoginActivity.class);
            return;
        }
        // Submission goes ahead only if the user isFinished or the Key_Guess_Image_Set preference
        // is true; otherwise a dialog asks first, and its cancel listener receives all the guess
        // arguments.
        if (getCurrentUser().isFinished() || ScoreApplication.getSharedBoolean(this, "Key_Guess_Image_Set", false)) {
            boolean result = (guessCode == 1);
            // Any guessCode other than 1 is refused with the last statusMessage, shown for 5000
            // ms, except that matchStatus 3 refuses without a toast.
            if (!result) {
                if(matchStatus != 3)
                    ToastUtils.showToast(this, statusMessage, 5000);
                return;
            }
            showLoading();
            guessSubmitter.submitGuess(this, key, text, category, chooseType, earliestHandicap, guessCode);
        } else {
            new SimpleDialogBuilder(this)
                    .setMessage("设置头像能提高查看用户信心")
                    .addButton(getResString(R.string.ok), new GoToManagerListener(this))
                    .addButton(getResString(R.string.cancl), new GuessImageSetConfirmListener(this, key, text, category, chooseType, earliestHandicap, guessCode))
                    .create()
                    .show();
        }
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
        // Stops here when consumePendingResult returns true, after the base class has already seen
        // the reply.
        if (consumePendingResult()) return;
        // Only return code "100" takes the update path and toasts the server message; any other
        // code goes to the failure branch below.
        if (returnCode.equals("100")) {
            showToast(message);

            // Reply 2 carries "id$$detail^score": e.g. "m7$$win^88.5" sets detail "win" on the row
            // with subtitle "m7" and the current user's score to 88.5. Data with fewer fields
            // leaves the list and score unchanged.
            if (responseCode == 2) {
                // A limit of -1 keeps trailing empty fields, so "a$$" still splits into two parts
                // and the length checks count them.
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
                            // Only the first row whose subtitle equals the id changes; rows with a
                            // null subtitle are skipped.
                            if (t.getSubtitle() != null && t.getSubtitle().equals(subdata[0])) {
                                t.setDetail(subdata2[0]);
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
            } else if (key.equals("UserGuess_Default")) {
                if (responseCode == 9) {
                    // Reply 9 for the default key loads the header from moreInfo and data into the
                    // store.
                    guessList.loadGuessHeader(moreInfo, data);
                    pullList.ʽ(true, true);
                }
            } else if(key.equals("UserGuess_Going")) {
                // Reply 707: field 0 becomes matchKey and field 3 is split on ^, whose subfields 0
                // and 3 give statusMessage and matchStatus; with too few fields the earlier values
                // stay.
                if (responseCode == 707) {
                    // moreInfo "RefreshData" marks a repeat load rather than a first one.
                    boolean isRefresh = moreInfo.equals("RefreshData");
                    boolean isOver = false;
                    String[] matchInfo = data.split("\\$\\$", -1);
                    if (matchInfo.length > 3) {
                        matchKey = matchInfo.length > 0 ? matchInfo[0] : "";
                        String[] matchStatusInfo = matchInfo[3].split("\\^", -1);
                        if (matchStatusInfo.length > 3) {
                            statusMessage = matchStatusInfo[0];
                            matchStatus = CommonUtils.parseIntSafe(matchStatusInfo[3]);
                        }
                        // E.g. matchStatus 3 on a first load sets isOver, which calls
                        // requestDoneUser instead of pullList.ʽ; a RefreshData reply never sets
                        // it.
                        isOver = (matchStatus >= 3 && !isRefresh);
                    }
                    // The match is refreshed before loadZqDetail so the store parses against the
                    // latest copy.
                    refreshMatch();
                    guessList.loadZqDetail(match, data, isRefresh);
                    if (isOver) requestDoneUser();
                    else pullList.ʽ(true, true);
                } else if (responseCode == 10) {
                    guessList.loadTopPicks(data);
                    pullList.ʽ(true, true);
                }
            } else if (key.equals("UserDone_Going")) {
                if (responseCode == 1) {
                    showResultDialog(data, moreInfo);
                }
            }
        } else {
            // On a failed reply for this key, 707 only calls pullList.ʽ with false flags, 10 is
            // still loaded as on success, and other codes go to handleError.
            if (key.equals("UserGuess_Going")) {
                if (responseCode == 707) {
                    pullList.ʽ(false, false);
                } else if (responseCode == 10) {
                    guessList.loadTopPicks(data);
                    pullList.ʽ(true, true);
                } else {
                    handleError(returnCode, message);
                }
            } else {
                handleError(returnCode, message);
            }
        }
    }

    /**
     * Expects exactly seven $$ fields; any other count ignores the reply. rubKind "1" asks for
     * confirmation; other values pass fields 4 and 3 to ignoreLegacyRows and redraw.
     */
    private void showResultDialog(String data, String rubKind) {
        String[] matchInfo = data.split("\\$\\$", -1);
        if (matchInfo.length == 7) {
            if (rubKind.equals("1")) {
                boolean isOver = matchInfo[0].equals("1");
                LayoutInflater li = LayoutInflater.from(this);
                View view = li.inflate(R.layout.simple_dialog_checkbox, null);

                CheckedTextView cb = (CheckedTextView) view.findViewById(R.id.cb_1);
                cb.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.tip));
                TextView tv = (TextView) view.findViewById(R.id.tv_content);
                tv.setText("您确定提交此竞猜结果吗？");
                tv.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.tip));
                cb.setOnClickListener(new CheckToggleListener(this, cb));
                // The checkbox shows only when field 0 is "1"; GuessSubmitListener receives all
                // seven fields and the checkbox.
                cb.setVisibility(isOver ? View.VISIBLE : View.GONE);

                new SimpleDialogBuilder(this)
                        .setCustomView(view)
                        .addButton(getResString(R.string.ok), new GuessSubmitListener(this, matchInfo, cb))
                        .addButton(getResString(R.string.cancl), null)
                        .create()
                        .show();
            } else {
                guessList.ignoreLegacyRows(matchInfo[4], matchInfo[3], 2);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void c_(String hash) {
        String url = ApiUrls.getRunningGuessMatchUrl(match.matchId);
        new CachedTextNetworkTask(this,707,"UserGuess_Going",hash,url).execute();
    }

    final void requestDoneUser() {
        // Sends nothing until a 707 reply has set matchKey.
        if (!matchKey.equals("")) {
            ApiUrls.userGuessGoing(this, false, 10, "",
                    "", "", "", matchKey, "", "");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_help:
                Intent intent = new Intent();
                intent.setClass(this, HelpActivity.class);
                Bundle bundle = new Bundle();
                // Help kind is "21" when ScoreApplication.listMode is 2, else "14".
                bundle.putString("kind", ScoreApplication.listMode == 2 ? "21" : "14");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * Replaces match with what findZqMatch returns for the same matchId; a null result keeps the
     * current object.
     */
    public void refreshMatch() {
        Zq_Match m = findZqMatch(match.matchId);
        if(m != null)
            this.match = m;
    }

    @Override
    public void onRealtimeUpdated() {
        // Takes the latest match, hands it to the store and redraws the list.
        refreshMatch();
        guessList.setZqMatch(match);
        adapter.notifyDataSetChanged();
    }

    // Polling interval in seconds, chosen from the kick-off time and the guess status
    private long getRefreshDelay() {
        // diff is seconds since kick-off, taken from startTimeText when that is not blank, else
        // startTime. After kick-off, status 2 gives 50, 3 gives 20, above 3 gives 120. Before it,
        // status 1 waits until kick-off: starting in 300 s gives diff -300 and a 300-second delay.
        long second = 55;

        refreshMatch();
        long diff = CommonUtils.secondsSince(match.startTime);
        if(!CommonUtils.isBlank(match.startTimeText))
            diff = CommonUtils.secondsSince(match.startTimeText);
        if (diff >= 0) {
            if (matchStatus == 2) second = 50;
            else if (matchStatus == 3) second = 20;
            else if (matchStatus > 3) second = 120;
        } else {
            if (matchStatus == 1) second = -diff;
        }

        return second;
    }

    protected void scheduleDataRefresh() {
        // No timer is armed once Zq_Match.isOverStatus reports the status as over, which ends the
        // repeating refresh; both timers use the same getRefreshDelay value.
        if (!Zq_Match.isOverStatus(match.status)) {
            long second = getRefreshDelay();
            Logger.debug("Refresh Data Second: " + second);

            Message msg = new Message();
            msg.what = 1022;
            // Seconds become milliseconds for sendMessageDelayed, so 20 s posts after 20000 ms.
            refreshHandler.sendMessageDelayed(msg, second * 1000);
        }
    }

    protected void scheduleUserRefresh() {
        // Same steps as scheduleDataRefresh, but posts what 1023.
        if (!Zq_Match.isOverStatus(match.status)) {
            long second = getRefreshDelay();
            Logger.debug("Refresh User Second: " + second);

            Message msg = new Message();
            msg.what = 1023;
            refreshHandler.sendMessageDelayed(msg, second * 1000);
        }
    }
}
