/*
 * Serves as the shared base screen that the app's activities extend, wiring each one into the
 * session, network-change and broadcast machinery and giving them common dialogs, popups and
 * navigation. onCreate registers listeners and periodic cache entries, and onDestroy removes the
 * listeners. onResume registers the action receiver, applies the screen and wake-lock settings,
 * resumes the login heartbeat and starts the cache-entry timers; onPause undoes each of these and
 * saves how much heartbeat time is left. Network results come back through onUploadInfo, which
 * handles common result codes and records whether it dealt with them. Subclasses react to
 * broadcasts and menu actions by overriding the empty hook methods.
 */
package com.garvavio.mobile.score.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.fenxi.Lq_FenXi;
import com.garvavio.mobile.score.activity.fenxi.Wq_FenXi;
import com.garvavio.mobile.score.activity.fenxi.Zq_FenXi;
import com.garvavio.mobile.score.activity.guess.FenXiGuess_GP;
import com.garvavio.mobile.score.activity.guess.FenXiGuess_LP;
import com.garvavio.mobile.score.activity.guess.FenXiGuess_YP;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.activity.guess.ManagerActivity;
import com.garvavio.mobile.score.activity.guess.UserViewActivity;
import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.activity.more.FeedbackActivity;
import com.garvavio.mobile.score.activity.more.MoreSettingActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.ClearCallback;
import com.garvavio.mobile.score.callback.PageCallback;
import com.garvavio.mobile.score.callback.CountCallback;
import com.garvavio.mobile.score.callback.RefreshCallback;
import com.garvavio.mobile.score.callback.ResultCallback;
import com.garvavio.mobile.score.callback.ShareCallback;
import com.garvavio.mobile.score.callback.StateCallback;
import com.garvavio.mobile.score.callback.UploadInfoCallback;
import com.garvavio.mobile.score.matchdata.ApiClient;
import com.garvavio.mobile.score.model.AdEntry;
import com.garvavio.mobile.score.model.CacheEntry;
import com.garvavio.mobile.score.model.DropDownListItem;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.MatchEvent;
import com.garvavio.mobile.score.model.MatchInfo;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.model.json.Json_Config;
import com.garvavio.mobile.score.network.DownloadTask;
import com.garvavio.mobile.score.network.NetChangeReceiver;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.event.AnnotationChecker;
import com.garvavio.mobile.score.event.SessionManager;
import com.garvavio.mobile.score.widget.MenuView;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.apache.http.NameValuePair;

/**
 * Implements several callback interfaces so that the activity can pass itself as the listener to
 * SessionManager, NetChangeReceiver, ApiClient requests and the dialog helpers.
 */
public class BaseActivity extends FragmentActivity implements SessionManager.SessionListener, ResultCallback, PageCallback, UploadInfoCallback, StateCallback, NetChangeReceiver.NetworkChangeListener {
    /**
     * Nothing in this class assigns rootView, and showShareDialog refuses to open while it is
     * null.
     */
    protected View rootView;
    protected PopupWindow realtimePopup;
    protected PopupWindow menuPopup;
    /**
     * topPopup and bottomPopup are only read and dismissed here; dismissPopup sets them back to
     * null, so isPopupShowing reports false until a new popup is assigned.
     */
    protected PopupWindow bottomPopup;
    protected PopupWindow topPopup;
    protected PopupWindow sharePopup;

    ActionReceiver actionReceiver;
    PowerManager.WakeLock wakeLock;
    Dialog loadingDialog;
    Dialog downloadDialog;
    ShareCallback shareCallback;
    /**
     * Time in milliseconds of the last touch-down that isRapidClick accepted.
     */
    long lastClickTime;
    /**
     * The fragment switchFragment last made visible, which it hides on the next switch.
     */
    Fragment currentFragment;
    /**
     * onCreate calls this, and it must return true or the main activity is restarted.
     */
    public native boolean initc(Context paramContext);

    /**
     * Copied from ScoreApplication.clientType in onCreate, so a value set here is overwritten
     * before use.
     */
    protected int clientType = 1;
    /**
     * onResume compares this with ScoreApplication.errorCount and calls refreshLanguage only when
     * the two differ.
     */
    protected int lastLanguage = 0;
    /**
     * clientName, token and userId are filled by checkLoginState from stored preferences after
     * decryption.
     */
    protected String clientName = "";
    protected String token = "";
    protected String userId = "";

    /**
     * These ids serve both as CacheEntry ids and as Message.what codes on refreshTimerHandler, so
     * they must differ from each other and from every other entry id. addCacheEntry silently drops
     * a second entry with the same id.
     */
    final int cscId = 114007;
    final int cscAId = 11400701;
    final int cscDId = 11400702;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before any content is set, so subclasses need to call
        // super.onCreate before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        clientType = ScoreApplication.clientType;

        PowerManager pm = (PowerManager)getSystemService( Context.POWER_SERVICE );
        // Setting reference counting to false means a single release frees the lock no matter how
        // many times onResume acquired it.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "PageWake");
        wakeLock.setReferenceCounted(false);
        // The theme is applied here, before any subclass inflates its layout, so night or default
        // styling takes effect.
        setTheme(ClientSettings.isExtraModeOn() ? R.style.theme_night : R.style.theme_default);
        // These registrations are undone in onDestroy.
        SessionManager.addListener(this);
        NetChangeReceiver.addListener(this);
        // native check; on failure load the library and retry, otherwise return to the main screen
        try {
            // A false result leads to restartMainActivity. This method does not call finish, so
            // onCreate carries on afterwards.
            if (!initc(this)) {
                restartMainActivity();
            }
        } catch (Throwable t) {
            // A Throwable here, for example an UnsatisfiedLinkError when the native method is not
            // yet bound, leads to loading "score-lib" and calling initc once more. Any failure in
            // that second path also restarts the main activity.
            try {
                System.loadLibrary("score-lib");
            }catch(Throwable t2) {
                restartMainActivity();
            }
            try {
                if (!initc(this)) {
                    restartMainActivity();
                }
            } catch (Throwable t2) {
                restartMainActivity();
            }
        }

        // Each 30000 ms entry is added only while its ScoreApplication flag is false, and all
        // three share countCallback. Field initializers run before onCreate, so countCallback is
        // already set when this runs. onResume later removes any entry whose flag has since become
        // true.
        if(!ScoreApplication.isNotifyPending) {
            addCacheEntry(new CacheEntry(cscId, "CSC", 30000, countCallback));
        }
        if(!ScoreApplication.isRefreshing) {
            addCacheEntry(new CacheEntry(cscAId, "CSC_A", 30000, countCallback));
        }
        if(!ScoreApplication.isUpdating) {
            addCacheEntry(new CacheEntry(cscDId, "CSC_D", 30000, countCallback));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registrations made in onCreate.
        SessionManager.removeListener(this);
        NetChangeReceiver.removeListener(this);
    }

    /**
     * Returns null when no one is logged in, and the callers here use that null as the logged-out
     * test.
     */
    public MatchInfo getCurrentUser() {
        return SessionManager.getCurrentUser();
    }

    protected void checkLoginState() {
        // Does nothing when a session already exists. Otherwise it restores a login from the
        // stored, encrypted preference values, stopping silently at the first value that is empty.
        if(SessionManager.getCurrentUser() != null) return;

        clientName = ScoreApplication.getSharedString(this, "20160402", "");
        if( !clientName.equals("") ) {
            clientName = CommonUtils.decryptDefaultKey(clientName);
            // The default client logs in again through SessionManager with the stored login name
            // and password. Every other client name goes down the token path below.
            if( clientName.equals("default_client_android") ) {
                String loginName = ScoreApplication.getSharedString(this, "20160403", "");
                if( !loginName.equals("") ) {
                    loginName = CommonUtils.decryptDefaultKey(loginName);
                    String password = ScoreApplication.getSharedString(this, "20160404", "");
                    if( !password.equals("") ) {
                        password = CommonUtils.decryptDefaultKey(password);
                        SessionManager.loginWithCredentials(this, this, loginName, password);
                    }
                }
            }else{
                userId = ScoreApplication.getSharedString(this, "20160405", "");
                if( !userId.equals("") ) {
                    // The user id is logged both before and after decryption, while the token is
                    // only ever logged as a mask.
                    Logger.log("DoLoginAction uid："+userId);
                    userId = CommonUtils.decryptDefaultKey(userId);
                    Logger.log("DoLoginAction uid2："+userId);
                    token = ScoreApplication.getSharedString(this, "20160406", "");
                    Logger.log("DoLoginAction token："+(token.equals("") ? "" : "******"));
                    if(!token.equals("")) {
                        token = CommonUtils.decryptDefaultKey(token);
                        Logger.log("DoLoginAction token2：******");
                        // The device UUID goes into the POST parameters next to the RSA-decrypted
                        // user id and token.
                        UUID deviceUid = (new DeviceId(this)).getDeviceUuid();
                        String rsaDecryptUserID = CommonUtils.rsaDecrypt(this, userId);
                        String rsaDecryptToken;
                        // For this one client name the token is used as it is after the
                        // default-key decryption. Every other client name also passes it through
                        // rsaDecrypt.
                        if(clientName.equals("weixin_client_android"))
                            rsaDecryptToken = token;
                        else
                            rsaDecryptToken = CommonUtils.rsaDecrypt(this, token);

                        List<NameValuePair> postParams = ApiUrls.buildThirdPartyParams(clientName, rsaDecryptUserID, rsaDecryptToken, deviceUid.toString());
                        String baseUrl = ApiUrls.getLoginUrl();
                        // The result comes back through uploadInfoCallback (a UnionLoginCallback)
                        // and not through this activity's own onUploadInfo.
                        CachedTextNetworkTask checkTask = new CachedTextNetworkTask(uploadInfoCallback, 0, "", rsaDecryptUserID, baseUrl, postParams, null);
                        checkTask.execute();
                    }
                }
            }
        }
    }

    @Override
    protected void onResume(){
        super.onResume();
        try {
            // lastLanguage starts at 0, so the first resume refreshes only when errorCount is
            // non-zero. For example, with errorCount 2 the first resume calls refreshLanguage and
            // stores 2, and later resumes skip the call until the counter changes again.
            if (lastLanguage != ScoreApplication.errorCount) {
                lastLanguage = ScoreApplication.errorCount;
                refreshLanguage();
            }
        }catch(Exception e){
            try {
                MobclickAgent.reportError(this, "onRefreshUILang Exception: " + e.toString());
            }catch(Exception ex){}
        }

        // Applied on every resume so that a setting changed on another screen takes effect when
        // the user comes back.
        setFullScreen(ClientSettings.isFullScreenFlag(this));

        // The lock is acquired only when the keep-awake setting is on and the lock is not already
        // held. onPause releases it under the same setting check.
        if( ClientSettings.isLock(this) && !wakeLock.isHeld()){
            wakeLock.acquire();
        }

        // The isReceiverRegistered flag guards this, so repeated resumes never register the
        // receiver twice.
        registerActionReceiver();

        ScoreApplication.isInBackground = false;

        // The Handler is created on the main thread, so ActivityRunnable runs there one second
        // after every resume.
        new Handler().postDelayed(new ActivityRunnable(this), 1000);

        // Restarts the heartbeat message 1021 with the delay that onPause saved in
        // loginCheckRemain, but only when a user is logged in and no such message is already
        // queued.
        if(!loginCheckHandler.hasMessages(1021) && getCurrentUser() != null) {
            scheduleLoginCheck(ScoreApplication.loginCheckRemain);
        }

        // Entries whose flag has become true since onCreate are dropped before the timers start,
        // so they never fire again for this activity.
        if(ScoreApplication.isNotifyPending) removeCacheEntry(cscId);
        if(ScoreApplication.isRefreshing) removeCacheEntry(cscAId);
        if(ScoreApplication.isUpdating) removeCacheEntry(cscDId);

        startCacheEntries();
    }

    @Override
    protected void onPause(){
        super.onPause();
        // Closes the menu and the top and bottom popups before the activity leaves the foreground,
        // so none are left showing over a paused window.
        if(isMenuShowing()) menuPopup.dismiss();
        if(isPopupShowing(true)) dismissPopup(true);
        if(isPopupShowing(false)) dismissPopup(false);

        if( ClientSettings.isLock(this) && wakeLock.isHeld()){
            wakeLock.release();
        }

        // Unregistering only when the flag is set avoids the IllegalArgumentException that
        // unregisterReceiver throws for a receiver that is not registered.
        if( isReceiverRegistered ) unregisterReceiver(actionReceiver);
        isReceiverRegistered = false;

        ScoreApplication.isInBackground = true;
        // Saves the heartbeat time still remaining so that onResume can continue it. For example,
        // with heartbeatMs 180000 and 50000 ms elapsed since wakeStartTime, 130000 is stored; a
        // logged-out user stores 0. A negative result is fine, because Handler treats a negative
        // delay as zero.
        if(loginCheckHandler.hasMessages(1021)) {
            loginCheckHandler.removeMessages(1021);
            long diff = (new Date().getTime() - ScoreApplication.wakeStartTime);
            ScoreApplication.loginCheckRemain = getCurrentUser() == null ? 0 : (ScoreApplication.heartbeatMs - diff);
        }

        // Only the queued timer messages are cancelled; the entries stay in cacheEntries for
        // startCacheEntries on the next resume.
        stopCacheEntries();
    }

    /**
     * Queues the heartbeat message 1021 on loginCheckHandler. onResume and onPause test for and
     * cancel this same code.
     */
    void scheduleLoginCheck(long delay) {
        Message msg = new Message();
        msg.what = 1021;
        loginCheckHandler.sendMessageDelayed(msg, delay);
    }

    /**
     * Empty hooks: onResume calls refreshLanguage when the counter changes, and the refresh menu
     * item calls onRefresh.
     */
    public void refreshLanguage(){}
    public void onRefresh(){
    }

    protected void setFullScreen(boolean on){
        // Full screen sets FLAG_FULLSCREEN through the window attributes and also lets the layout
        // extend past the screen decorations; turning it off clears both flags.
        if (on) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    public String getResString(int id){
        return ResourceUtils.getString(this, id);
    }

    /**
     * Empty array items are skipped, so {"A","","B"} gives [A, B].
     */
    public List<String> getStringList(int id){
        List<String> result = new ArrayList<>();
        String[] ss = ResourceUtils.getStringArray(this, id);
        for( int i = 0; i < ss.length; i++ ){
            if( !ss[i].equals("") ) result.add(ss[i]);
        }
        return result;
    }
    /**
     * Filters like getStringList but wraps each non-empty item in a DropDownListItem.
     */
    public List<DropDownListItem> getDropDownItems(int id){
        List<DropDownListItem> result = new ArrayList<>();
        String[] ss = ResourceUtils.getStringArray(this, id);
        for( int i = 0; i < ss.length; i++ ){
            if( !ss[i].equals("") ) result.add(new DropDownListItem(ss[i]));
        }
        return result;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared and rebuilt each time it is prepared, so the labels follow the
        // current script choice from isCantonese without needing a restart.
        menu.clear();

        boolean cantonese = ClientSettings.isCantonese();
        menu.add(0, R.id.refresh, 1, cantonese ? "刷新頁面" : "刷新页面").setIcon(R.drawable.m_1sd);
        menu.add(0, R.id.setting, 2, cantonese ? "功能設置" : "功能设置").setIcon(R.drawable.m_2sd);
        menu.add(0, R.id.feedback, 3, cantonese ? "意見反饋" : "意见反馈").setIcon(R.drawable.m_3sd);
        menu.add(0, R.id.exit, 4, cantonese ? "退出客戶端" : "退出客户端").setIcon(R.drawable.m_4sd);
        return true;
    }

    private boolean isMenuShowing(){
        return (menuPopup != null && menuPopup.isShowing());
    }
    /**
     * true checks topPopup and false checks bottomPopup; a null popup counts as not showing.
     */
    public boolean isPopupShowing(boolean top){
        return top ? (topPopup != null && topPopup.isShowing()) : (bottomPopup != null && bottomPopup.isShowing());
    }
    /**
     * Nulls the field after dismissing, so the popup must be created again before it can be shown.
     */
    public void dismissPopup(boolean top){
        if(top) {
            if(topPopup != null) topPopup.dismiss();
            topPopup = null;
        }else {
            if(bottomPopup != null) bottomPopup.dismiss();
            bottomPopup = null;
        }
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Toggles a custom bottom popup built from the prepared menu: a second open request while
        // it is showing closes it.
        if(isMenuShowing()) {
            menuPopup.dismiss();
        }else{
            MenuView menuView = new MenuView(this);
            menuView.setBackgroundResource(ClientSettings.isExtraModeOn() ? R.drawable.menu_bg_img_skin_yj : R.drawable.menu_bg_img);
            menuView.addMenu(menu);
            menuPopup = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            menuPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every choice closes the custom menu popup at the end, including an id that matches no
        // case.
        int id = item.getItemId();
        Intent intent = new Intent();
        switch (id) {
            case R.id.refresh:
                onRefresh();
                break;
            case R.id.setting:
                intent.setClass(this, MoreSettingActivity.class);
                // REORDER_TO_FRONT brings an existing instance of the screen forward rather than
                // stacking a second one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                break;
            case R.id.feedback:
                intent.setClass(this, FeedbackActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                break;
            case R.id.exit:
                showExitDialog();
                break;
        }
        if(isMenuShowing()) menuPopup.dismiss();
        return true;
    }


    @Override
    public void onPageClose() {
        try {
            if( loadingDialog != null ){
                if( loadingDialog.isShowing() ) loadingDialog.dismiss();
            }
        }catch (Exception e){
        }
    }

    public void dismissDownloadDialog(){
        try {
            if( downloadDialog != null ){
                if( downloadDialog.isShowing() ) downloadDialog.dismiss();
            }
        }catch (Exception e){
        }
    }

    /**
     * Shows the loading dialog with the default loading text from resources.
     */
    public void showLoading(){
        onPage(getResString(R.string.refresher_loding));
    }

    @Override
    public void onPage(String message) {
        try {
            if( loadingDialog == null || !loadingDialog.isShowing() ) {
                loadingDialog = new Dialog(this,R.style.dialog_simple);
                loadingDialog.setContentView(R.layout.loadingview);
                loadingDialog.setCancelable(true);
                if( message != null && !message.equals("") ){
                    TextView tv = (TextView)loadingDialog.findViewById(R.id.progress_message);
                    tv.setText(message);
                }
                loadingDialog.show();
            }
        }catch (Exception e){
            Logger.log("ShowLoadingDialog exp:" + e.toString());
        }
    }

    @Override
    public void onSessionChanged(SessionManager.SessionListener.SessionEvent event) {
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected() {
    }

    /**
     * Listens for two custom action strings. The flag is set before registering and is cleared
     * again in onPause after unregistering.
     */
    protected void registerActionReceiver(){
        if (!isReceiverRegistered) {
            isReceiverRegistered = true;
            actionReceiver = new ActionReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("2017041798");
            intentFilter.addAction("2017041799");
            registerReceiver(actionReceiver, intentFilter);
        }
    }
    boolean isReceiverRegistered = false;

    /**
     * For the first action it runs the data hooks and the realtime popup, then calls
     * onStatusChanged or onDataRefreshed depending on the "isStatusChange" extra, which defaults
     * to false. For the second action it may run the config version check (when "suw" is true),
     * then calls onAccountChanged and preloads ads.
     */
    class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if( intent.getAction().equals("2017041798") ) {

                onDataUpdated();
                showRealtimePopup();

                onRealtimeUpdated();
                if(intent.getBooleanExtra("isStatusChange", false)) onStatusChanged();
                else onDataRefreshed();
            }else if( intent.getAction().equals("2017041799") ) {
                if(intent.getBooleanExtra("suw", false)) checkVersionFromConfig();
                onAccountChanged();
                preloadAds();
            }
        }
    }

    protected void checkVersionFromConfig(){
        // Proceeds only when isNotifyPending is true, configParts has at least four elements and
        // element 2 is "1"; a non-empty element 3 is then passed as the version string. With suw
        // set to true, checkVersion stays silent when there is no newer version.
        if(!ScoreApplication.isNotifyPending || ScoreApplication.configParts == null || ScoreApplication.configParts.length <= 3 || !ScoreApplication.configParts[2].equals("1")) return;
        if(!ScoreApplication.configParts[3].equals("")) checkVersion(ScoreApplication.configParts[3], true);
    }

    protected void preloadAds() {
        // Walks the ads for position 33 and starts loading each image that is not already cached,
        // into a throwaway ImageView.
        List<AdEntry> ads = AdEntry.loadAds(33);
        for (int i = 0; i < ads.size(); i++) {
            String imageUrl = ads.get(i).getName();
            if (ScoreApplication.loadBitmap(imageUrl) == null) CommonUtils.loadImage(new ImageView(this), imageUrl);
        }
    }

    /**
     * Empty hooks that ActionReceiver and onUploadInfo call; subclasses override the ones they
     * need.
     */
    public void onAccountChanged() {
    }

    public void onDataUpdated() {
    }

    public void onDataRefreshed() {
    }

    public void onStatusChanged() {
    }

    public void onRealtimeUpdated() {
    }

    public void onLoginKicked(String message){
    }
    /**
     * These views belong to the first popup content and are reused by every later popup update.
     */
    TextView liveHomeName;
    TextView liveAwayName;
    TextView liveHomeScore;
    TextView liveAwayScore;
    TextView liveLeagueName;
    TextView liveStartTime;
    public void showRealtimePopup() {
        try {
            List<MatchEvent> events = ScoreApplication.pendingNotices;
            // Uses only the last pending event. Every path below, whether it shows, filters or
            // rejects a stale event, clears the whole list.
            if(events.size() == 0) return;

            MatchEvent event = events.get(events.size() - 1);
            // Because && binds tighter than ||, this discards a type 1 event when isPopWinJq is
            // off, or a type 2 event when isPopWinHp is off. Type 3 events are never filtered
            // here.
            if( event.type == 1 && !ClientSettings.isPopWinJq(this) || event.type == 2 && !ClientSettings.isPopWinHp(this)){
                events.clear();
                return;
            }

            // Events older than 10 s are dropped: if lastMatchUpdateTime was 12000 ms ago, nothing
            // is shown and the list is cleared.
            if ((new Date()).getTime() - ScoreApplication.lastMatchUpdateTime > 1000 * 10) {
                events.clear();
                return;
            }

            View game = getWindow().getDecorView().findViewById(android.R.id.content);
            if( game != null ) {
                LayoutInflater inflater = LayoutInflater.from(this);
                // A fresh view is inflated on every call, but only the first one becomes the
                // popup's content; after that only the cached text views are updated.
                View contentView = inflater.inflate(R.layout.realtime_score_popup, null);
                if (realtimePopup == null) {
                    // Converts 256 × 60 dp to pixels for the current screen density.
                    int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 256, this.getResources().getDisplayMetrics());
                    int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, this.getResources().getDisplayMetrics());
                    realtimePopup = new PopupWindow(contentView, width, height);

                    liveHomeName = (TextView) contentView.findViewById(R.id.live_home_team_name);
                    liveAwayName = (TextView) contentView.findViewById(R.id.live_away_team_name);
                    liveHomeScore = (TextView) contentView.findViewById(R.id.live_home_team_score);
                    liveAwayScore = (TextView) contentView.findViewById(R.id.live_away_team_score);
                    liveLeagueName = (TextView) contentView.findViewById(R.id.live_league_name);
                    liveStartTime = (TextView) contentView.findViewById(R.id.live_start_time);
                }

                liveHomeName.setText(event.teamHome);
                liveAwayName.setText(event.teamAway);
                liveHomeScore.setText(event.homeName);
                liveAwayScore.setText(event.awayName);
                liveLeagueName.setText(event.leagueName);
                liveStartTime.setText(event.matchDate);
                // The start-time and away-score colours are reset on each call because the same
                // views serve every event.
                liveStartTime.setTextColor(Color.parseColor("#FF61180a"));
                liveAwayScore.setTextColor(Color.parseColor("#FF61180a"));
                // subType 2 marks the home side, 3 the away side, and any other value both sides.
                // Type 1 colours the score red, while types 2 and 3 clear the text and show a red
                // or yellow card drawable in its place.
                if (event.subType == 2){
                    if (event.type == 1){
                        liveHomeScore.setTextColor(Color.RED);
                        liveHomeScore.setBackgroundResource(0);
                        liveAwayScore.setBackgroundResource(0);
                    } else if (event.type == 2){
                        liveHomeScore.setText("");
                        liveAwayScore.setText("");
                        liveHomeScore.setBackgroundResource(R.drawable.shape_redcard);
                        liveAwayScore.setBackgroundResource(0);

                    } else if (event.type == 3){
                        liveHomeScore.setText("");
                        liveAwayScore.setText("");
                        liveHomeScore.setBackgroundResource(R.drawable.shape_yellowcard);
                        liveAwayScore.setBackgroundResource(0);
                    }
                } else if (event.subType == 3) {
                    if (event.type == 1){
                        liveAwayScore.setTextColor(Color.RED);
                        liveHomeScore.setBackgroundResource(0);
                        liveAwayScore.setBackgroundResource(0);
                    } else if (event.type == 2){
                        liveHomeScore.setText("");
                        liveAwayScore.setText("");
                        liveHomeScore.setBackgroundResource(0);
                        liveAwayScore.setBackgroundResource(R.drawable.shape_redcard);
                    } else if (event.type == 3){
                        liveHomeScore.setText("");
                        liveAwayScore.setText("");
                        liveHomeScore.setBackgroundResource(0);
                        liveAwayScore.setBackgroundResource(R.drawable.shape_yellowcard);
                    }
                }else {
                    if (event.type == 1){
                        liveHomeScore.setBackgroundResource(0);
                        liveAwayScore.setBackgroundResource(0);
                        liveHomeScore.setTextColor(Color.RED);
                        liveAwayScore.setTextColor(Color.RED);
                    } else if (event.type == 2){
                        liveHomeScore.setText("");
                        liveHomeScore.setBackgroundResource(R.drawable.shape_redcard);
                        liveAwayScore.setText("");
                        liveAwayScore.setBackgroundResource(R.drawable.shape_redcard);
                    } else if (event.type == 3){
                        liveHomeScore.setText("");
                        liveHomeScore.setBackgroundResource(R.drawable.shape_yellowcard);
                        liveAwayScore.setText("");
                        liveAwayScore.setBackgroundResource(R.drawable.shape_yellowcard);
                    }
                }

                // Dismissing first lets showAtLocation below place the popup again with the
                // updated content.
                if (realtimePopup.isShowing())
                    realtimePopup.dismiss();
                realtimePopup.setTouchable(true);
                realtimePopup.setTouchInterceptor(new DismissPopupOnTouchListener(this));
                realtimePopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_transparent));

                // The bottom offset is 10 px, raised to 55 dp when the hosting parent activity is
                // Score_MainActivity.
                int defaultPaddingPx = 10;
                if (this.getParent() != null && this.getParent().getClass().toString().equals(Score_MainActivity.class.toString())) {
                    defaultPaddingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            55, this.getResources().getDisplayMetrics());
                }
                realtimePopup.showAtLocation(game, Gravity.NO_GRAVITY | Gravity.BOTTOM, 0, defaultPaddingPx);
                ScoreApplication.pendingNotices.clear();
                // Queues an automatic dismiss eight seconds after showing.
                scheduleRealtimeDismiss();
            }
        }catch(Exception e){}
    }

    /**
     * Sends message 1018 to DismissDialogHandler after 8000 ms.
     */
    void scheduleRealtimeDismiss(){
        Message msg = new Message();
        msg.what = 1018;
        dismissHandler.sendMessageDelayed(msg, 1000 * 8);
    }
    Handler dismissHandler = new DismissDialogHandler(this);

    /**
     * Expects a caret-separated string with at least five fields: 0 is the version code, 1 the
     * version name shown, 2 the download URL and 4 the change notes. The -1 split limit keeps
     * trailing empty fields, so "5^1.5^u^^" still gives five. When the installed code is not
     * lower, only a user-requested check (suw false) reports that there is no update.
     */
    public void checkVersion(String es, boolean suw){
        PackageManager manager = getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String[] ss = es.split("\\^", -1);
            if(ss.length < 5) return;

            int ver = info.versionCode;
            int newVer = CommonUtils.parseIntSafe(ss[0]);
            if (newVer <= ver) {
                if (!suw) {
                    (new SimpleDialogBuilder(this))
                            .setMessage(getResString(R.string.alertNoNewVersion))
                            .addButton(getResString(R.string.ok), null)
                            .create()
                            .show();
                }
            } else {
                String s = ResourceUtils.getString(this, R.string.currentVersion) + "：" + info.versionName
                        + "\n更新版本：" + ss[1];
                if(!ss[4].equals("")) s = s + "\n\n更新" + getResString(R.string.btnContent) + "：\n" + ss[4].trim() + "\n";
                String url = ss[2];
                String channel = ScoreApplication.channelName;
                int p = url.lastIndexOf("/");
                String a2 = url.substring(p + 1);
                // Adds the channel name as a path segment before the file name unless the URL
                // contains ":8222" or the channel is null, empty or the one excluded default. For
                // example, "host/d/app.apk" with channel "c1" gives a2 "app.apk" and a3
                // "host/d/c1/app.apk".
                String a3 = (!url.contains(":8222") && channel != null && !channel.equals("") && !channel.equals("bet007score")) ? url.substring(0, p) + "/" + channel + "/" + a2 : url;
                (new SimpleDialogBuilder(this))
                        .setTitle(getResString(R.string.tip_has_new_version))
                        .setMessage(s).setMessageGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL)
                        .addButton( "立即更新", new RateAppClickListener(this, a2, a3))
                        .addButton(getResString(R.string.tip_update_late), null)
                        .create()
                        .show();
            }
        }catch (Exception e){
            // Parsing or package-lookup failures are logged together with the raw string, and no
            // dialog appears.
            Logger.log(e.toString() + " , " + es);
        }
    }

    @Override
    public void onResult(String playSound, String fileName, String downloadUrl) {
        String strFileName;
        // An empty fileName falls back to the URL's last path segment, so "host/f/pkg.apk" gives
        // "pkg.apk".
        if(fileName.equals("")){
            int p = downloadUrl.lastIndexOf("/");
            strFileName = downloadUrl.substring(p + 1);
        }else{
            strFileName = fileName;
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(R.layout.simple_dialog_download, null);
        TextView tvDone = (TextView)contentView.findViewById(R.id.tv_done);
        TextView tvProgress = (TextView)contentView.findViewById(R.id.tv_progress);
        ProgressBar progressBar = (ProgressBar)contentView.findViewById(R.id.progressBar);

        // The download starts before the dialog is built. The cancel button hands this task to
        // CancelTaskClickListener, and the "DownloadFile" branch of onUploadInfo dismisses the
        // dialog.
        DownloadTask task = new DownloadTask(this, strFileName, downloadUrl, tvDone, tvProgress, progressBar);
        task.execute();

        downloadDialog = (new SimpleDialogBuilder(this))
            .setCustomView(contentView)
            .setCancelableOnTouchOutside(false)
            .setTitle(playSound + "正在下载...")
            .addButton(getResString(R.string.cancl), new CancelTaskClickListener(this, task))
            .create();
        downloadDialog.show();
    }

    protected void openPptvVideo(String url){
        // Does nothing for a null or empty url.
        if(url == null || url.equals("")) return;

        // When the external package passes isAppVersionOk, its player is opened directly through
        // an explicit component and a custom-scheme URI. A launch failure only shows a toast.
        // Otherwise a dialog offers installation through PptvInstallListener.
        if(CommonUtils.isAppVersionOk(this, "com.pplive.androidphone.sport")) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("pplive2://" + url + "?source=qiutan"));
            intent.setComponent(new ComponentName("com.pplive.androidphone.sport", "com.pplive.androidphone.ui.VideoPlayerActivity"));
            try{
                startActivity(intent);
            }catch(Exception e){
                Logger.log(e.toString());
                ToastUtils.show(this, getResString(R.string.exception_pptv));
            }
        }else{
                (new SimpleDialogBuilder(this))
                .setMessage(getResString(R.string.sureview_pptv))
                .addButton(getResString(R.string.ok), new PptvInstallListener(this))
                .addButton(getResString(R.string.cancl), null)
                .create()
                .show();
        }
    }
    boolean isGoogle = false;
    /**
     * Holds the container that fillAdLayout filled most recently.
     */
    LinearLayout adLayout;

    /**
     * showAdLine and showSecondAdLine fill the two fixed ad containers, R.id.line_ad and
     * R.id.line_ad2.
     */
    protected void showAdLine(int position, int index){
        fillAdLayout(R.id.line_ad, position, index);
    }

    protected void showSecondAdLine(int position, int index){
        fillAdLayout(R.id.line_ad2, position, index);
    }

    private void fillAdLayout(int id, int position, int index){
        adLayout = (LinearLayout) findViewById(id);
        if( adLayout == null ) return;

        // The container is cleared before the checks, so a disabled ad or a missing index leaves
        // it empty and never shows a stale ad.
        adLayout.removeAllViews();
        if( !com.garvavio.mobile.score.model.AdEntry.shouldShowAd() ) return;

        List<AdEntry> ads = com.garvavio.mobile.score.model.AdEntry.loadAds(position);
        // index must be below the list size; for example, two ads with index 2 shows nothing.
        if( ads.size() <= index || ads.size() == 0 ) return;

        AdEntry adEntry = ads.get(index);
        View ad = CommonUtils.createAdViewWithHandler(this, adEntry, null, this);
        adLayout.addView(ad);
    }

    public void showExitDialog() {
        final Dialog dialog = new Dialog(this,R.style.dialog_simple);
        dialog.setContentView(ClientSettings.isExtraModeOn() ? R.layout.popwin_exit_skin_yj : R.layout.popwin_exit);
        final CheckedTextView checkbox = (CheckedTextView)dialog.findViewById(R.id.cbt_exit_notify_score);
        Button btnSure = (Button)dialog.findViewById(R.id.btnSure);
        Button btnCancel = (Button)dialog.findViewById(R.id.btnCancel);

        boolean initValue = false;
        // For clientType 3 the checkbox is hidden and always starts unchecked. Otherwise it starts
        // from the saved setting and toggles on click.
        if( ScoreApplication.clientType == 3) {
            checkbox.setVisibility(View.GONE);
        }else{
            initValue = ClientSettings.isExitNotifyCheck(null);
            checkbox.setOnClickListener(new ToggleCheckListener(this, checkbox));
        }
        checkbox.setChecked(initValue);

        // The confirm listener gets the checkbox so that it can read the final checked state when
        // the user exits.
        btnSure.setOnClickListener(new CheckedDismissListener(this, checkbox, dialog));
        btnCancel.setOnClickListener(new DismissDialogListener(this, dialog));
        dialog.show();
    }

    public void restartMainActivity(){
        Intent intent = new Intent(this, Score_MainActivity.class);
        // CLEAR_TOP removes every activity above an existing main instance. The extra
        // "Intent_Para_ShutDown" with value "0" goes to the main activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("Intent_Para_ShutDown", "0");
        this.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the custom menu first, then any top or bottom popup, and consumes the key in
        // each case; it reaches the default handling only when nothing is open.
        if( keyCode == KeyEvent.KEYCODE_BACK ) {
            if(isMenuShowing()) {
                menuPopup.dismiss();
                return true;
            } else if(isPopupShowing(true) || isPopupShowing(false)) {
                if(isPopupShowing(true)) dismissPopup(true);
                if(isPopupShowing(false)) dismissPopup(false);
                return true;
            }
        }else if( keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ){
            // Volume keys always adjust the music stream and show the system volume UI, whatever
            // stream would otherwise be active.
            AudioManager audio = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            return true;
        }else if( keyCode == KeyEvent.KEYCODE_VOLUME_UP ){
            AudioManager audio = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showAlert(String message) {
        try {
            // Empty messages show nothing. A null message throws inside the try and is swallowed,
            // so it also shows nothing.
            if (!message.equals(""))
                (new SimpleDialogBuilder(this))
                        .setMessage(message).addButton(ResourceUtils.getString(R.string.ok), null).create().show();
        } catch (Exception e) {
        }
    }

    public void showMessage(String msg) {
        showMessageDialog(msg, false);
    }

    /**
     * A non-empty message shows a dialog whose OK button finishes the activity, and
     * canceledOnTouchOutside controls whether cancelling counts as pressing that button. An empty
     * message finishes the activity at once.
     */
    public void showMessageDialog(String msg, boolean canceledOnTouchOutside) {
        if (!msg.equals("")) {
            (new SimpleDialogBuilder(this))
                    .setMessage(msg)
                    .setCancelCallsFirstButton(canceledOnTouchOutside)
                    .addButton(ResourceUtils.getString(R.string.ok), new FinishActivityListener(this))
                    .create()
                    .show();
        } else {
            this.finish();
        }
    }

    public void showToast(String message){
        // Empty messages are ignored. A null message throws, because nothing here catches the
        // exception.
        if( !message.equals("") ) ToastUtils.show(this, message);
    }

    public void openActivity(Class<? extends Activity> targetActivityClass) {
        Intent intent = new Intent(this, targetActivityClass);
        startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int resultCode) {
        // When no one is logged in and the target class is marked according to AnnotationChecker,
        // LoginActivity is started instead and given the original intent and request code. The
        // parameter named resultCode is the request code.
        if( SessionManager.getCurrentUser() == null
                && intent.getComponent() != null
                && intent.getComponent().getClassName() != null
                && AnnotationChecker.isMarked(intent.getComponent().getClassName()) ) {
            LoginActivity.start(this, intent, resultCode);
        } else {
            super.startActivityForResult(intent, resultCode);
        }
    }

    protected void handleError(String code, String msg) {
        // Network-type codes give a brief toast, while every other code gets a modal alert.
        if(code.equals("999") || code.equals("NETWORK_ERROR") || code.equals("SERVER_ERROR")) {
            showToast(msg);
        }else {
            showAlert(msg);
        }
    }

    @Override
    public void onUploadInfo(String code, String msg, String extra, int count, String playSound, String tag) {

        // The loading dialog is always closed first. Branches are chosen by playSound and tag
        // before the plain result code, and each handled branch sets pendingResult so that callers
        // can tell through consumePendingResult.
        onPageClose();

        if( playSound.equals("DownloadFile") ){
            dismissDownloadDialog();
            // On "100", extra holds the downloaded file's path, and it is opened with the
            // package-archive MIME type so that the system installer handles it.
            if(code.equals("100")){
                File file = new File(extra);
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                startActivity(intent);
            }else{
                showAlert(msg);
            }
            pendingResult = true;
        } else if (tag.equals("CheckLogin")) {

            // "101" logs out silently. "109" calls the onLoginKicked hook, logs out and offers to
            // log in again.
            if (code.equals("101")) {
                SessionManager.logout();
            } else if (code.equals("109")) {
                onLoginKicked(msg);
                SessionManager.logout();
                (new SimpleDialogBuilder(this))
                        .setMessage(msg).addButton("重新登录", new LoginRedirectListener(this)).addButton("返回", null).create().show();
            }
            // The server sends the heartbeat in seconds, so extra "120" gives 120000 ms. A zero
            // result falls back to three minutes, 180000 ms.
            ScoreApplication.heartbeatMs = CommonUtils.parseIntSafe(extra) * 1000;
            if (ScoreApplication.heartbeatMs == 0) ScoreApplication.heartbeatMs = 60 * 3 * 1000;
            pendingResult = true;
        } else if (playSound.equals("DoLogin")) {

            if (code.equals("100")) {
                // A "100" login result stores the returned user; other codes are not handled
                // further here.
                SessionManager.parseUser(extra);
            }
            pendingResult = true;
        } else if (code.equals("101")) {
            SessionManager.logout();
            LoginActivity.start(this, null, 9001);
            pendingResult = true;

        } else if (code.equals("106")) {
            (new SimpleDialogBuilder(this))
                    .setMessage(msg.equals("") ? null : msg).addButton(getResString(R.string.ok), new EditMobileRedirectListener(this)).addButton(getResString(R.string.cancl), null).create().show();
            pendingResult = true;
        } else if (code.equals("108")) {
            CommonUtils.showConfirmDialog(this, msg, new UserDoneDialogListener2(this, playSound, tag));
            pendingResult = true;
        } else if( code.equals("102")) {
            (new SimpleDialogBuilder(this))
                    .setMessage(msg.equals("") ? null : msg)
                    .addButton(getResString(R.string.ok), null)
                    .addButton("充值", new ChangeActivityRedirectListener(this))
                    .create()
                    .show();
            pendingResult = true;
        }
    }

    boolean pendingResult = false;
    /**
     * Returns true once for each handled result and resets the flag. A second call with no new
     * result returns false.
     */
    public boolean consumePendingResult(){
        boolean result = false;
        if( pendingResult ){
            pendingResult = false;
            result = true;
        }
        return result;
    }

    public void openZqAnalysis(Zq_Match match, String toGuess){
        Intent intent = new Intent();

        // An empty toGuess opens the plain analysis, "2" opens FenXiGuess_GP and any other value
        // opens FenXiGuess_YP. The match and toGuess both go in the extras.
        if( toGuess.equals("") ){
            intent.setClass(this, Zq_FenXi.class);
        }else if( toGuess.equals("2") ){
            intent.setClass(this, FenXiGuess_GP.class);
        }else{
            intent.setClass(this, FenXiGuess_YP.class);
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable("match", match);
        bundle.putString("toguess", toGuess);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void openLqAnalysis(Lq_Match match, String toGuess){
        Intent intent = new Intent();
        // Only the match is passed here; toGuess picks the target screen but is not put in the
        // extras.
        if(toGuess.equals("")){
            intent.setClass(this, Lq_FenXi.class);
        }else{
            intent.setClass(this, FenXiGuess_LP.class);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("match", match);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Both spellings of each team name are passed: the TC value under "hometeam"/"guestteam" and
     * the SC value under the keys ending in "2".
     */
    public void openWqAnalysis(String matchId, String homeTeamTC, String homeTeamSC, String guestTeamTC, String guestTeamSC, String status, String matchTime, String homeScore, String guestScore){
        Intent intent = new Intent();
        intent.setClass(this, Wq_FenXi.class);

        Bundle bundle = new Bundle();
        bundle.putString("matchId", matchId);
        bundle.putString("hometeam", homeTeamTC);
        bundle.putString("hometeam2", homeTeamSC);
        bundle.putString("guestteam", guestTeamTC);
        bundle.putString("guestteam2", guestTeamSC);
        bundle.putString("status", status);
        bundle.putString("matchtime", matchTime);
        bundle.putString("homescore", homeScore);
        bundle.putString("guestscore", guestScore);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void showShareDialog(String title, String text, String url) {
        // Refuses to open without rootView and does nothing when isGooglePlay is true. A call
        // while the popup is showing only closes it, so the method works as a toggle.
        if( rootView == null ){
            showToast("Root未定义");
            return;
        }

        if( CommonUtils.isGooglePlay() ) return;
        if( dismissShareDialogIfShowing() ) return;

        View mMenuView;
        LayoutInflater inflater = LayoutInflater.from(this);
        mMenuView = inflater.inflate(R.layout.popwin_share, null);
        TextView wxv = (TextView) mMenuView.findViewById(R.id.tv_wx);
        TextView wxcv = (TextView) mMenuView.findViewById(R.id.tv_wxc);
        TextView qqv = (TextView) mMenuView.findViewById(R.id.tv_qq);
        TextView sinav = (TextView) mMenuView.findViewById(R.id.tv_sina);

        UMImage image = new UMImage(this, R.drawable.icon);

        // Each of the four share targets gets its own listener, built with the same title, text,
        // link and app icon image.
        wxv.setOnClickListener(new WeixinShareListener(this, title, text, image, url));

        wxcv.setOnClickListener(new WeixinCircleShareListener(this, title, text, url, image));

        qqv.setOnClickListener(new QQShareListener(this, text, title, image, url));

        sinav.setOnClickListener(new SinaShareListener(this, title, text, url, image));

        // An existing popup is reused, and only a newly created one takes the view inflated here.
        if( sharePopup == null ) sharePopup = new PopupWindow(mMenuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ColorDrawable dw = new ColorDrawable(ClientSettings.isExtraModeOn() ? 0x1a1a1a : 0xFFFFFF);

        sharePopup.setBackgroundDrawable(dw);

        // Dims the whole window behind the popup to 40 % opacity.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 0.4f;
        getWindow().setAttributes(layoutParams);

        // Outside touch and focus let a tap outside or the back key close the popup. The
        // background drawable set above is what allows this on older platform versions.
        sharePopup.setOutsideTouchable(true);
        sharePopup.setFocusable(true);

        sharePopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        sharePopup.update();

        // The dismiss listener is attached after showing and receives this activity.
        sharePopup.setOnDismissListener(new PopupDismissListener(this));
    }

    public boolean dismissShareDialogIfShowing(){
        try{
            // Nulls the field after dismissing so that the next showShareDialog builds a new popup
            // with fresh listeners. Exceptions are swallowed and count as not showing.
            if( sharePopup != null && sharePopup.isShowing()) {
                sharePopup.dismiss();
                sharePopup = null;
                return true;
            }
        }catch(Exception e){
        }
        return false;
    }

    public void setShareCallback(ShareCallback callback) {
        shareCallback = callback;
    }

    /**
     * These listener objects are created with the activity at construction, so each one holds this
     * instance from the start.
     */
    UMShareListener shareListener = new ShareResultListener(this);
    UploadInfoCallback uploadInfoCallback = new UnionLoginCallback(this);

    protected UMAuthListener shareAuthListener = new ShareAuthListener(this);

    protected void submitGuess(int guessType, String matchId){
        // pendingLevel is set before the request: 15 for types 1 and 3, and 5 for type 2. All
        // three requests send "2" as the last argument, while toggleSubscription sends "1".
        pendingLevel = 15;
        showLoading();
        if( guessType == 1 ){
            new ApiClient().submitType1(this, "", matchId, "2");
        }else if( guessType == 2 ){
            pendingLevel = 5;
            new ApiClient().submitType2(this, "", matchId, "2");
        }else if( guessType == 3 ){
            new ApiClient().submitType3(this, "", matchId, "2");
        }
    }

    /**
     * Public, so that it can be read after the request started by submitGuess or
     * toggleSubscription.
     */
    public int pendingLevel = 0;
    public UMAuthListener loginAuthListener = new ShareAuthListener(this);

    protected void showVerifyCodeDialog(int guessType, String matchId) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(R.layout.simple_dialog_textbox, null);

        TextView tvContent = (TextView)contentView.findViewById(R.id.tv_content);
        tvContent.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.tip));

        TextView tvType = (TextView)contentView.findViewById(R.id.tv_type);
        tvType.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.tip));

        EditText etMobile = (EditText)contentView.findViewById(R.id.tb_code);
        etMobile.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));
        // The edit box's background changes with the skin while keeping its padding.
        CommonUtils.setBackgroundKeepPadding(etMobile, R.drawable.bg_feedback, R.drawable.bg_feedback_skin_yj);

        (new SimpleDialogBuilder(this))
                .setTitle("第一次订阅需填写手机验证码")
                .setCustomView(contentView)
                .addButton("确定", new CaptchaConfirmListener(this, etMobile, guessType, matchId))
                .addButton("取消", null)
                .setCancelableOnTouchOutside(false)
                .create().show();

    }
    
    public void toggleSubscription(int guessType, boolean toggle, String matchId){
        // Turning on sends the request at once with the same pendingLevel rules as submitGuess.
        // Turning off first asks for confirmation through OnAuthCodeClickListener.
        if( toggle ) {
            pendingLevel = 15;
            showLoading();
            if( guessType == 1 )
                new ApiClient().submitType1(this, "", matchId, "1");
            else if( guessType == 2 ){
                pendingLevel = 5;
                new ApiClient().submitType2(this, "", matchId, "1");
            }
            else if( guessType == 3 )
                new ApiClient().submitType3(this, "", matchId, "1");
        }else{
            (new SimpleDialogBuilder(this))
                    .setMessage("确定取消订阅？")
                    .addButton("确定", new OnAuthCodeClickListener(this, guessType, matchId))
                    .addButton("取消", null)
                    .create()
                    .show();
        }
    }

    public void toggleNotify(boolean toggle, String tag){
        // Both directions ask for confirmation first, and the tag is passed to the confirming
        // listener.
        if(toggle) {
            (new SimpleDialogBuilder(this))
                    .setMessage("接收该用户参与竞猜提醒？")
                    .addButton("确定", new OnServerTypeClickListener(this, tag))
                    .addButton("取消", null)
                    .create()
                    .show();
        } else {
            (new SimpleDialogBuilder(this))
                    .setMessage("确定取消提醒？")
                    .addButton("确定", new ModeSwitchClickListener(this, tag))
                    .addButton("取消", null)
                    .create()
                    .show();
        }
    }

    @Override
    public void onStateChanged(int state, String matchId, boolean isType2, boolean isZq, boolean isFaBu) {
        // The base price is maxPreloadCount for type 2 and maxRetryCount otherwise. State 2
        // replaces it with configIndexLimit or maxLiveCount, and isFaBu doubles it. For example,
        // state 2, not type 2, with maxLiveCount 10 and isFaBu gives 20.
        int cost = 0;
        if( isType2 )
            cost = ScoreApplication.maxPreloadCount;
        else
            cost = ScoreApplication.maxRetryCount;

        if( state ==  2 ){
            if( isType2 )
                cost = ScoreApplication.configIndexLimit;
            else
                cost = ScoreApplication.maxLiveCount;
        }

        if( isFaBu )
            cost *= 2;

        if( getCurrentUser() != null ){
            String s = "\n（剩余" + getCurrentUser().getRatingText() + "球币）";
            // A balance below the price offers to recharge; otherwise the user is asked to confirm
            // the payment through ActionDialogClickListener. A logged-out user is sent to the
            // login screen.
            if( getCurrentUser().getRating() < cost ){
                (new SimpleDialogBuilder(this))
                        .setMessage("查看需" + cost + "球币，马上充值？" + s)
                        .addButton(getResString(R.string.ok), new OpenChangeActivityListener(this))
                        .addButton(getResString(R.string.cancl), null)
                        .create().show();
            }else {
                (new SimpleDialogBuilder(this))
                    .setMessage("支付" + cost + "球币" + ((isZq ? "查看专家" + (isType2 ? "重点" : "竞猜") : "进行查看")) + "？" + s)
                    .addButton(getResString(R.string.ok), new ActionDialogClickListener(this, state, matchId))
                    .addButton(getResString(R.string.cancl), null)
                    .create().show();
            }
        }else{
            openActivity(LoginActivity.class);
        }
    }

    @Override
    public void onStateText(int state, String matchId) {
        Intent intent = new Intent();
        // The id is compared, as an integer, with the current user's sequence id. A match opens
        // ManagerActivity without extras; any other id opens UserViewActivity with "userid" and
        // "toguess" set to state.
        if( getCurrentUser() != null && getCurrentUser().getSequenceId() == CommonUtils.parseIntSafe(matchId)) {
            intent.setClass(this, ManagerActivity.class);
        }else{
            intent.setClass(this, UserViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("userid", matchId);
            bundle.putInt("toguess", state);
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Field initializers run at construction, so these handlers and callbacks already exist when
     * onCreate and onResume use them.
     */
    CountCallback countCallback = new VipCheckListener(this);
    Handler loginCheckHandler = new LoginCheckHandler(this);

    /**
     * Receives one message per cache entry, whose what is the entry id.
     */
    final Handler refreshTimerHandler = new RefreshTimerHandler(this);

    public String getArrayItem(String[] ss, int index){
        // Returns "" for a null array or an index past the end, and trims otherwise: {"a ", " b"}
        // with index 1 gives "b", and index 5 gives "". A negative index throws.
        String se = "";
        if(ss == null) return se;
        if(ss.length > index) se = ss[index].trim();
        return se;
    }

    public Json_Config getAppConfig(){
        // Never returns null; when no config is loaded it returns a new default Json_Config.
        return ScoreApplication.appConfig != null ? ScoreApplication.appConfig : new Json_Config();
    }

    List<CacheEntry> cacheEntries = new ArrayList<>();
    /**
     * Ids are unique within the list: the first entry with an id wins, and a later one with the
     * same id is ignored even if its period differs.
     */
    public void addCacheEntry(CacheEntry entry){
        boolean exists = false;
        for(int i = 0; i < cacheEntries.size(); i++){
            if( cacheEntries.get(i).id == entry.id ){
                exists = true;
                break;
            }
        }
        if(!exists) cacheEntries.add(entry);
    }

    void startCacheEntries(){
        // Schedules every entry according to how much of its period remains.
        for(int i = 0; i < cacheEntries.size(); i++){
            scheduleCacheEntry(cacheEntries.get(i));
        }
    }

    void stopCacheEntries(){
        // Cancels queued messages but keeps the entries, so startCacheEntries can schedule them
        // again.
        for(int i = cacheEntries.size() - 1; i >= 0; i--){
            int what = cacheEntries.get(i).id;
            if( refreshTimerHandler.hasMessages(what) ) refreshTimerHandler.removeMessages(what);
        }
    }

    /**
     * Schedules the entry with the given id again according to its timestamp. An unknown id does
     * nothing.
     */
    public void triggerCacheEntry(int id){
        for(int i = 0; i < cacheEntries.size(); i++){
            if( cacheEntries.get(i).id == id ) {
                scheduleCacheEntry(cacheEntries.get(i));
            }
        }
    }

    protected void removeCacheEntry(int ct){
        // Walks backwards so that removing an element never shifts an index still to be visited;
        // every entry with the id is removed.
        for(int j = cacheEntries.size()-1; j >= 0; j--){
            if( cacheEntries.get(j).id == ct ) {
                cacheEntries.remove(j);
            }
        }
    }

    void scheduleCacheEntry(CacheEntry entry){
        // An entry that is fresh and has no positive period is never scheduled.
        if( entry.expiresAt <= 0 && entry.fresh ) return;

        Message msg = new Message();
        msg.what = entry.id;
        // Sends at once when the period has already passed; otherwise waits out the rest. For
        // example, with expiresAt 30000 and a timestamp 12000 ms ago the delay is 18000, and at
        // 31000 ms ago the message is sent at once.
        long diff = (new Date()).getTime() - entry.timestamp;
        if( diff >= entry.expiresAt )
            refreshTimerHandler.sendMessage(msg);
        else
            refreshTimerHandler.sendMessageDelayed(msg, entry.expiresAt - diff);
    }

    protected void scheduleFakeRefresh(ClearCallback callback){
        // nextInt(500) returns 0 to 499, so the delay lies between 500 and 999 ms. A repeated call
        // adds nothing because the id already exists, but it still schedules the new entry with
        // its own callback.
        int expiresAt = new Random().nextInt(500) + 500;
        CacheEntry cacheEntry = new CacheEntry(R.id.fake_refresh_what, "伪刷新", expiresAt, new ActivityRefreshListener(this, callback), false);
        addCacheEntry(cacheEntry);
        scheduleCacheEntry(cacheEntry);
    }

    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a touch-down within 200 ms of the last accepted one is dropped; the move and up
        // events of that gesture still reach super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isRapidClick()) return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * lastClickTime advances only on accepted taps. Taps at 0, 150 and 250 ms give rejected for
     * 150 (150 < 200) and accepted for 250, which is measured from 0.
     */
    public boolean isRapidClick() {
        long time = System.currentTimeMillis();
        if( time - lastClickTime < 200){
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public com.garvavio.mobile.score.model.Zq_Match findZqMatch(String matchId){
        // Prefers the result store's copy of the match and falls back to the live lookup when that
        // is null. findLqMatch does the same for the other match type.
        com.garvavio.mobile.score.fenxi.MatchStore ms = ((ScoreApplication)getApplication()).getLiveRepo().getSelection();
        com.garvavio.mobile.score.model.Zq_Match match = ms.getZqResultMatch(matchId);
        if( match == null ) return ms.getZqMatch(matchId);
        else return match;
    }

    public com.garvavio.mobile.score.model.Lq_Match findLqMatch(String matchId){
        com.garvavio.mobile.score.fenxi.MatchStore ms = ((ScoreApplication)getApplication()).getLiveRepo().getSelection();
        com.garvavio.mobile.score.model.Lq_Match match = ms.getLqResultMatch(matchId);
        if( match == null ) return ms.getLqMatch(matchId);
        else return match;
    }

    protected void switchFragment(int contentResId, Fragment fragment) {
        // A null fragment or the one already current does nothing. Otherwise the current fragment
        // is hidden and the target is added the first time and only shown afterwards.
        // commitAllowingStateLoss avoids the exception a normal commit throws after the state has
        // been saved.
        if (fragment != null && fragment != currentFragment) {
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            if(!fragment.isAdded()) {
                if(currentFragment == null)
                    transaction.add(contentResId, fragment).commitAllowingStateLoss();
                else{
                    transaction.hide(currentFragment).add(contentResId, fragment).commitAllowingStateLoss();
                }
            }else{
                if(currentFragment == null)
                    transaction.show(fragment).commitAllowingStateLoss();
                else
                    transaction.hide(currentFragment).show(fragment).commitAllowingStateLoss();
            }
            currentFragment = fragment;
        }
    }

    protected void bindFinishClick(int viewId){
        // The view must exist in the current layout, or setting the listener throws.
        View view = findViewById(viewId);
        view.setOnClickListener(new FinishOnClickListener(this));
    }

}
