/*
 * Sends each user action as a background request through ApiUrls and delivers the parsed reply on
 * the UI thread to an UploadInfoCallback. Every public method only chooses the kind, tag, extra
 * and the ApiUrls call with its positional arguments; send wraps them in a fresh ActionTask, whose
 * doInBackground runs the request and whose onPostExecute splits the reply. The callback gets
 * kind, tag and extra back unchanged, and several actions share a kind number with an empty tag
 * and extra, so a listener that starts more than one of them cannot tell their replies apart by
 * those values alone.
 */
package com.garvavio.mobile.score.matchdata;

import android.os.AsyncTask;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.UploadInfoCallback;
import com.garvavio.mobile.score.common.ResourceUtils;
import com.garvavio.mobile.score.network.ApiUrls;

import java.util.concurrent.Callable;

/**
 * Sends the user actions (guesses, subscriptions, purchases, account changes) to the userdone
 * pages: football (userdone.aspx), running-ball (running/), basketball (basket/) and jingcai
 * (jingcai/). The kind sent is the reply code the caller waits for; the flagged answer
 * "code#msg#data" goes back as onUploadInfo(code, msg, data, kind, tag, extra).
 */
public class ApiClient {

    /**
     * Tags name the page a reply belongs to; they are only echoed to the listener and never passed
     * to ApiUrls.
     */
    private static final String TAG_ZQ = "UserDone_Default";
    private static final String TAG_GOING = "UserDone_Going";
    private static final String TAG_LQ = "UserDone_Basket";
    private static final String TAG_JC = "UserDone_Jc";

    /**
     * listener, kind, tag and extra are only carried through to the callback; request is the one
     * thing the task runs, and its returned text is the reply that gets parsed.
     */
    private static class ActionTask extends AsyncTask<Void, Void, String> {
        final UploadInfoCallback listener;
        final int kind;
        final String tag;
        final String extra;
        final Callable<String> request;

        ActionTask(UploadInfoCallback listener, int kind, String tag, String extra, Callable<String> request) {
            this.listener = listener;
            this.kind = kind;
            this.tag = tag;
            this.extra = extra;
            this.request = request;
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                return request.call();
            } catch (Exception e) {
                // Any failure of the request becomes an empty reply, which onPostExecute reports
                // as code "999" with the format-error text.
                return "";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // The limit -1 keeps trailing empty fields, so "0#ok#" still yields three parts with
            // empty data; fields after the third are dropped, so "1#m#a#b" gives data "a".
            String[] parts = result == null ? new String[0] : result.split("#", -1);
            // A null reply, or one with fewer than two '#' signs, is reported as code "999".
            if (parts.length < 3) {
                listener.onUploadInfo("999", ResourceUtils.getString(R.string.tipFormatError), "", kind, tag, extra);
            } else {
                listener.onUploadInfo(parts[0], parts[1], parts[2], kind, tag, extra);
            }
        }
    }

    private static void send(UploadInfoCallback listener, int kind, String tag, String extra, Callable<String> request) {
        // An AsyncTask can be executed only once, so every call builds a new task on AsyncTask's
        // default executor.
        new ActionTask(listener, kind, tag, extra, request).execute();
    }

    // football userdone with the fields most actions use
    private static String zq(int kind, String guessId, String buy, String goal, String focus, int isDouble) {
        // Fills only guessId, buy, goal, focus and isDouble; every other positional field is sent
        // empty.
        return ApiUrls.submitGuess(kind, guessId, buy, "", "", "", "", "", "", "", goal, "", "", "", "", focus, "", "", "",
                "", "", "", "", "", isDouble);
    }

    private static String going(int kind, String guessId, String buy, String goal, String buyKind) {
        // The running-ball counterpart of zq, taking guessId, buy, goal and buyKind; the step
        // argument is sent empty.
        return ApiUrls.submitRunningGuess(kind, "", guessId, "", buy, "", goal, "", "", "", "", "", "", buyKind);
    }

    private static String lq(int kind, String guessId, String buy, String goal, String focus, String buyKind) {
        // The basketball counterpart, also leaving the step argument empty.
        return ApiUrls.submitBasketGuess(kind, "", guessId, buy, goal, focus, "", "", "", buyKind);
    }

    //region 竞猜提交：足球、篮球 kind 13，走地、竞彩 kind 1；末尾的 int 作 step 发送
    /** 足球竞猜（第一步，回复 extra "1" 弹出确认） */
    public void submitGuess(UploadInfoCallback listener, String guessId, String buy, String goal, int step) {
        // Extra "1" comes back with the reply so the listener can tell this first step from the
        // confirmation, which sends extra ""; step goes in as text and isDouble as 0.
        send(listener, 13, TAG_ZQ, "1", () -> ApiUrls.submitGuess(13, guessId, buy, "", "", "", "", "", "", "", goal, "", "", "", String.valueOf(step), "", "", "", "", "", "", "", "", "", 0));
    }

    /** 足球竞猜确认 */
    public void submitGuess(UploadInfoCallback listener, String guessId, String buy, String goal, String focus, int step, int isDouble) {
        // Same fields as the first step plus focus and isDouble, with an empty extra.
        send(listener, 13, TAG_ZQ, "", () -> ApiUrls.submitGuess(13, guessId, buy, "", "", "", "", "", "", "", goal, "", "", "", String.valueOf(step), focus, "", "", "", "", "", "", "", "", isDouble));
    }

    /** 走地竞猜（第一步） */
    public void submitGuess(UploadInfoCallback listener, String guessId, String up, String down, String buy, String goal, int step) {
        // up and down are sent beside buy and goal; time, score and focus stay empty until the
        // confirmation.
        send(listener, 1, TAG_GOING, "1", () -> ApiUrls.submitRunningGuess(1, String.valueOf(step), guessId, "", buy, up, goal, down, "", "", "", "", "", ""));
    }

    /** 走地竞猜确认，带比赛分钟和比分 */
    public void submitGuess(UploadInfoCallback listener, String guessId, String up, String down, String buy, String goal,
                            String time, String score, String focus, int step) {
        // Differs from the first step only by time, score, focus and the empty extra.
        send(listener, 1, TAG_GOING, "", () -> ApiUrls.submitRunningGuess(1, String.valueOf(step), guessId, time, buy, up, goal, down, score, focus, "", "", "", ""));
    }

    /** 篮球竞猜确认 */
    public void submitGuess(UploadInfoCallback listener, String guessId, String buy, String goal, String focus, int step) {
        // Shares kind 13 with football but carries TAG_LQ, which is what lets a listener tell the
        // two sports apart.
        send(listener, 13, TAG_LQ, "", () -> ApiUrls.submitBasketGuess(13, String.valueOf(step), guessId, buy, goal, focus, "", "", "", ""));
    }

    /** 篮球竞猜（第一步） */
    public void submitBasketGuess(UploadInfoCallback listener, String guessId, String buy, String goal, int step) {
        // First step without focus, marked by extra "1" as in football.
        send(listener, 13, TAG_LQ, "1", () -> ApiUrls.submitBasketGuess(13, String.valueOf(step), guessId, buy, goal, "", "", "", "", ""));
    }

    /** 竞彩竞猜（第一步） */
    public void submitGuessText(UploadInfoCallback listener, String guessId, String detail, String goal, String buy, int step) {
        // Shares kind 1 with the running-ball guess; only TAG_JC separates the replies.
        send(listener, 1, TAG_JC, "1", () -> ApiUrls.submitJingcaiGuess(1, String.valueOf(step), guessId, detail, buy, goal, ""));
    }

    /** 竞彩竞猜确认 */
    public void submitGuessText(UploadInfoCallback listener, String guessId, String detail, String goal, String buy, String focus, int step) {
        // The confirmation adds focus and leaves extra empty.
        send(listener, 1, TAG_JC, "", () -> ApiUrls.submitJingcaiGuess(1, String.valueOf(step), guessId, detail, buy, goal, focus));
    }
    //endregion

    //region 订阅专家竞猜：足球 15、走地 5、篮球 15；取消 16、6、16
    public void submitType1(UploadInfoCallback listener, String guessId, String id, String buy) {
        // Subscription requests carry no tag, so a football and a basketball subscription both
        // come back as kind 15 with empty tag and extra.
        send(listener, 15, "", "", () -> ApiUrls.submitGuess(15, guessId, buy, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", id, "", "", "", "", "", 0));
    }

    public void submitType2(UploadInfoCallback listener, String guessId, String id, String buy) {
        // id is passed where going passes its guessId, and guessId goes further down the argument
        // list.
        send(listener, 5, "", "", () -> ApiUrls.submitRunningGuess(5, "", id, "", buy, "", "", "", "", "", guessId, "", "", ""));
    }

    public void submitType3(UploadInfoCallback listener, String guessId, String id, String buy) {
        send(listener, 15, "", "", () -> lq(15, id, buy, "", "", ""));
    }

    public void fetchOne(UploadInfoCallback listener, String guessId, String id, String buy) {
        // fetchOne, fetchTwo and fetchThree send exactly the same requests as submitType1,
        // submitType2 and submitType3.
        submitType1(listener, guessId, id, buy);
    }

    public void fetchTwo(UploadInfoCallback listener, String guessId, String id, String buy) {
        submitType2(listener, guessId, id, buy);
    }

    public void fetchThree(UploadInfoCallback listener, String guessId, String id, String buy) {
        submitType3(listener, guessId, id, buy);
    }

    /** 首次订阅填写的手机验证码 */
    public void bindCode(UploadInfoCallback listener, String code, String id, String buy) {
        // Sends the code with kind 15, so its reply arrives looking like a football
        // subscription's.
        send(listener, 15, "", "", () -> ApiUrls.submitGuess(15, "", buy, "", "", "", "", "", "", "", "", "", "", "", "", "", code, "", id, "", "", "", "", "", 0));
    }

    public void resetCode(UploadInfoCallback listener, String code, String id, String buy) {
        send(listener, 5, "", "", () -> ApiUrls.submitRunningGuess(5, "", id, "", buy, "", "", "", "", "", "", "", code, ""));
    }

    public void verifyCode(UploadInfoCallback listener, String code, String id, String buy) {
        send(listener, 15, "", "", () -> ApiUrls.submitBasketGuess(15, "", id, buy, "", "", "", "", code, ""));
    }

    public void sendBindCode(UploadInfoCallback listener, String id) {
        // Sends only the id, with the cancel kind 16 named for this region.
        send(listener, 16, "", "", () -> zq(16, id, "", "", "", 0));
    }

    public void sendResetCode(UploadInfoCallback listener, String id) {
        // Kind 6 here is also the kind register uses on the football page.
        send(listener, 6, "", "", () -> going(6, id, "", "", ""));
    }

    public void sendVerifyCode(UploadInfoCallback listener, String id) {
        send(listener, 16, "", "", () -> lq(16, id, "", "", "", ""));
    }
    //endregion

    //region 竞猜提醒：足球 28/29、走地 8/9、篮球 18/19（开/关）
    public void loadListA(UploadInfoCallback listener, String userId) {
        // The user id goes in zq's guessId argument; no other field is set.
        send(listener, 28, "", "", () -> zq(28, userId, "", "", "", 0));
    }

    public void loadListB(UploadInfoCallback listener, String userId) {
        send(listener, 8, "", "", () -> going(8, userId, "", "", ""));
    }

    public void loadListC(UploadInfoCallback listener, String userId) {
        send(listener, 18, "", "", () -> lq(18, userId, "", "", "", ""));
    }

    public void switchZqMode(UploadInfoCallback listener, String userId) {
        // Same request shape as loadListA, differing only in kind 29.
        send(listener, 29, "", "", () -> zq(29, userId, "", "", "", 0));
    }

    public void switchLqMode(UploadInfoCallback listener, String userId) {
        // Goes through the running-ball helper with kind 9, the second running-ball value in the
        // region heading.
        send(listener, 9, "", "", () -> going(9, userId, "", "", ""));
    }

    public void switchWqMode(UploadInfoCallback listener, String userId) {
        // Goes through the basketball helper with kind 19.
        send(listener, 19, "", "", () -> lq(19, userId, "", "", "", ""));
    }
    //endregion

    //region 球币：批量处理 (kind 由调用者给出)、购买 17、付费查看 12
    public void batchProcessMode1(UploadInfoCallback listener, int kind, String ids) {
        // The caller's kind is both sent and echoed back, and ids travel in the guessId argument
        // as one text in whatever form the caller built.
        send(listener, kind, "", "", () -> zq(kind, ids, "", "", "", 0));
    }

    public void batchProcessMode2(UploadInfoCallback listener, int kind, String ids) {
        send(listener, kind, "", "", () -> going(kind, ids, "", "", ""));
    }

    public void batchProcessMode3(UploadInfoCallback listener, int kind, String ids) {
        send(listener, kind, "", "", () -> lq(kind, ids, "", "", "", ""));
    }

    public void purchaseMode1(UploadInfoCallback listener, String buyKind) {
        // zq has no buy-kind parameter, so this call spells out the football fields directly to
        // put buyKind in its place.
        send(listener, 17, "", "", () -> ApiUrls.submitGuess(17, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", buyKind, "", "", "", "", "", "", 0));
    }

    public void purchaseMode2(UploadInfoCallback listener, String buyKind) {
        // purchaseMode2 and purchaseMode3 reach the buy-kind field through going and lq.
        send(listener, 17, "", "", () -> going(17, "", "", "", buyKind));
    }

    public void purchaseMode3(UploadInfoCallback listener, String buyKind) {
        send(listener, 17, "", "", () -> lq(17, "", "", "", "", buyKind));
    }

    public void requestZq(UploadInfoCallback listener, String id) {
        // All three pay-to-view requests reply as kind 12 with no tag, whichever page they went
        // to.
        send(listener, 12, "", "", () -> zq(12, id, "", "", "", 0));
    }

    public void requestLq(UploadInfoCallback listener, String id) {
        send(listener, 12, "", "", () -> going(12, id, "", "", ""));
    }

    public void requestWq(UploadInfoCallback listener, String id) {
        send(listener, 12, "", "", () -> lq(12, id, "", "", "", ""));
    }

    /** 付费去广告 */
    public void payHideAd(UploadInfoCallback listener) {
        // Unlike the other account requests this one carries TAG_ZQ, so its reply has the same tag
        // as the football guesses.
        send(listener, 27, TAG_ZQ, "", () -> zq(27, "", "", "", "", 0));
    }

    /** 开通或续费走地指数，free 为免费试用 */
    public void sendPayRequest(UploadInfoCallback listener, boolean free) {
        // The trial and the paid request both reply as kind 22; nothing in the callback tells
        // which one was asked.
        send(listener, 22, "", "", () -> ApiUrls.submitGuess(22, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", free ? "1" : "0", "", "", "", "", 0));
    }

    public void fetchUserInfo(UploadInfoCallback listener, boolean free) {
        // Sends the same kind 22 pay request as sendPayRequest.
        sendPayRequest(listener, free);
    }

    public void registerDevice(UploadInfoCallback listener, String guid) {
        // The guid goes in the same argument checkLogin uses for it.
        send(listener, 20, "", "", () -> ApiUrls.submitGuess(20, "", "", guid, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", 0));
    }

    public void fetchUserRight(UploadInfoCallback listener) {
        // Asks with kind 21 and no field set besides the kind.
        send(listener, 21, "", "", () -> zq(21, "", "", "", "", 0));
    }
    //endregion

    //region 账户与消息
    /** 用户信息（球币、积分） */
    public void register(UploadInfoCallback listener) {
        // Shares kind 6 with sendResetCode; both replies arrive with empty tag and extra.
        send(listener, 6, "", "", () -> zq(6, "", "", "", "", 0));
    }

    public void checkLogin(UploadInfoCallback listener, String guid) {
        // The reply's last field "CheckLogin" is what BaseActivity and BaseFragment route the session check by.
        send(listener, 11, "", "CheckLogin", () -> ApiUrls.submitGuess(11, "", "", guid, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", 0));
    }

    public void changePassword(UploadInfoCallback listener, String oldPwd, String newPwd) {
        // oldPwd and newPwd go in adjacent arguments, old first.
        send(listener, 3, "", "", () -> ApiUrls.submitGuess(3, "", "", "", "", "", oldPwd, newPwd, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", 0));
    }

    public void saveProtectQuestion(UploadInfoCallback listener, String oldAnswer, String answer, String question) {
        // The current answer travels together with the new answer and question.
        send(listener, 5, "", "", () -> ApiUrls.submitGuess(5, "", "", "", "", "", oldAnswer, "", answer, question, "", "", "", "", "", "", "", "", "", "", "", "", "", "", 0));
    }

    /** 实名信息：姓名与身份证号（已加密） */
    public void saveIdInfo(UploadInfoCallback listener, String realName, String idNumber) {
        send(listener, 7, "", "", () -> ApiUrls.submitGuess(7, "", "", "", "", "", "", "", "", "", "", "", realName, idNumber, "", "", "", "", "", "", "", "", "", "", 0));
    }

    public void deleteMessages(UploadInfoCallback listener, String msgIds) {
        // msgIds is sent as a single text; how several ids are joined is up to the caller.
        send(listener, 19, "", "", () -> ApiUrls.submitGuess(19, "", "", "", "", msgIds, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", 0));
    }

    /** 消息详情，回复 "id^时间^标题^内容" */
    public void fetchDetail(UploadInfoCallback listener, String msgId) {
        // Uses the same argument as deleteMessages for the id, and shares kind 18 with loadListC.
        send(listener, 18, "", "", () -> ApiUrls.submitGuess(18, "", "", "", "", msgId, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", 0));
    }
    //endregion
}
