/*
 * Holds process-wide state and performs startup. onCreate opens the database that backs every
 * getShared/putShared helper, then loads client settings and the stored config. It installs the
 * crash handler and starts a server config fetch. restartServices releases the wake lock, stops
 * the update service and runs resetState, which swaps in fresh repository objects and clears
 * caches. handleScoreUpdate turns score text into store updates, notices, one sound and a
 * broadcast. Exits go through exitApp, which waits on a worker thread for other tasks before
 * calling System.exit on the main looper.
 */
package com.garvavio.mobile.score.app;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;

import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushSettings;
import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.analysislanguage.ServerConfig;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.common.PushUtil;
import com.garvavio.mobile.score.common.ResourceUtils;
import com.garvavio.mobile.score.common.SerializationUtil;
import com.garvavio.mobile.score.constants.DeviceVerifier;
import com.garvavio.mobile.score.constants.ViewEnums;
import com.garvavio.mobile.score.database.DbHelper;
import com.garvavio.mobile.score.database.SystemDao;
import com.garvavio.mobile.score.event.SessionManager;
import com.garvavio.mobile.score.fenxi.MatchDetailLoader;
import com.garvavio.mobile.score.fenxi.MatchListManager;
import com.garvavio.mobile.score.fenxi.MatchListStore;
import com.garvavio.mobile.score.fenxi.MatchOddsManager;
import com.garvavio.mobile.score.fenxi.MatchStore;
import com.garvavio.mobile.score.fenxi.NotificationHelper;
import com.garvavio.mobile.score.fenxi.OddsLoader;
import com.garvavio.mobile.score.fenxi.RepositoryService;
import com.garvavio.mobile.score.fenxi.ServerConfigLoader;
import com.garvavio.mobile.score.matchdata.MatchDataStore;
import com.garvavio.mobile.score.image.cache.ImageCache;
import com.garvavio.mobile.score.image.util.ImageDebugUtils;
import com.garvavio.mobile.score.image.util.ImageSize;
import com.garvavio.mobile.score.model.AdEntry;
import com.garvavio.mobile.score.model.ImagePicker;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.MatchEvent;
import com.garvavio.mobile.score.model.SoundSettings;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.model.json.Json_Config;
import com.garvavio.mobile.score.service.ScoreUpdateService;
import com.google.gson.Gson;
import com.sina.util.dnscache.DNSCache;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The instance is set in onCreate. getInstance and getAppContext return null or fail before that
 * point.
 */
public class ScoreApplication extends Application {
    private static ScoreApplication instance;
    /**
     * The wake lock is created non-reference-counted in acquireWakeLock and nulled on release, so
     * at most one is held.
     */
    PowerManager.WakeLock wakeLock;
    public SQLiteDatabase database = null;
    //比分数据

    RepositoryService footballRepo = new RepositoryService();

    OddsLoader matchRepo = new OddsLoader();

    MatchOddsManager eventRepo = new MatchOddsManager();

    MatchListManager liveRepo = new MatchListManager();

    MatchDetailLoader newsRepo = new MatchDetailLoader();

    MatchListStore oddsRepo = new MatchListStore();

    MatchDataStore rankRepo = new MatchDataStore();

    MatchListManager scheduleRepo = new MatchListManager();

    /**
     * This cache, matchListCache and stringCache are static, shared by the whole process, and
     * emptied together by resetState.
     */
    public static HashMap<String, String> cachedStrings = new HashMap<>();

    public MatchDataStore getRankRepo() {
        return rankRepo;
    }


    public MatchListManager getLiveRepo() {
        return liveRepo;
    }

    public MatchDetailLoader getNewsRepo() {
        return newsRepo;
    }

    public MatchListStore getOddsRepo() {
        return oddsRepo;
    }

    public MatchListManager getScheduleRepo() {
        return scheduleRepo;
    }

    public RepositoryService getFootballRepo() {
        return footballRepo;
    }

    public OddsLoader getMatchRepo() {
        return matchRepo;
    }

    public MatchOddsManager getEventRepo() {
        return eventRepo;
    }


    static {
        // A failure to load the native library is printed and swallowed, so the class still loads.
        try {
            System.loadLibrary("score-lib");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static HashMap<String, List<ImagePicker>> matchListCache = new HashMap<String, List<ImagePicker>>();

    public static HashMap<String, String> stringCache = new HashMap<String, String>();

    /**
     * Reads only the in-memory image cache, under the key built for ImageSize.defaultSize. A bitmap
     * that is not already in memory is never fetched here.
     */
    public static Bitmap loadBitmap(String imgUrl) {
        // The key comes from the URL and the default size. A URL cached under another size is not
        // found here and gives null.
        String imgKey = ImageDebugUtils.generateCacheKey(imgUrl, ImageSize.defaultSize);
        return ImageCache.getInstance().memoryCache.get(imgKey);
    }

    public static Context getAppContext() {
        return getInstance().getApplicationContext();
    }

    /**
     * Set once in onCreate from the opened database. Every shared-setting helper below
     * dereferences it, so they require onCreate to have run.
     */
    static SystemDao preferences;

    /**
     * Bound to the main looper in onCreate. While it is null, exitApp calls System.exit directly.
     */
    static ExitHandler exitHandler;

    public boolean isBound = false;

    /**
     * Holds every "$$"-separated field from the last parseConfig call. Field 30 holds the JSON
     * config.
     */
    public static String[] configParts = null;

    public static int maxRetryCount = 10;
    public static int maxPreloadCount = 20;
    public static int maxLiveCount = 20;

    public static int configIndexLimit = 30;
    public static int cacheSizeLimit = 1000;
    public static int maxConcurrentLoads = 5;
    public static int pushDelayMs = 5000;

    /**
     * 1000 * 60 * 3 = 180000 ms, i.e. three minutes.
     */
    public static int heartbeatMs = 1000 * 60 * 3;

    public static int pageSize = 100;
    public static long wakeStartTime = 0;

    public static long lastSyncTime = 0;

    /**
     * Time left until the next login check, kept while no screen is in front.
     */
    public static long loginCheckRemain = 0;

    public static boolean isInBackground = false;

    public static String channelName = "";

    public static boolean isServiceDisabled = false;

    public static long lastMatchUpdateTime = 0;

    public static int networkType = 1;

    public static int clientType = 1;

    public static int listMode = 1;

    public static ViewEnums.ModuleType sportType = ViewEnums.ModuleType.比分;

    public static int errorCount = 0;

    public static int dataVersion = -1;

    public static int skinType = 0;

    public static String versionName = "";

    public static boolean hasNewData = false;

    /**
     * Set only by parseConfig. It stays as it was when the config string has too few fields.
     */
    public static Json_Config appConfig = null;

    public static String serverConfig = "";
    public static String secondaryConfig = "";

    public static boolean isNotifyPending = false;
    public static boolean isRefreshing = false;
    public static boolean isUpdating = false;

    public static long lastPushTime = 0;

    public static List<String> pendingKeys = new ArrayList<String>();

    public static List<MatchEvent> pendingNotices = new ArrayList<MatchEvent>();

    public static boolean isPushRunning = false;

    public static long lastReceiveTime = 0;

    public static boolean isDebug = false;

    public static String pendingPushTag = "";

    public static boolean isLoginDone = false;

    public static ScoreApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log("app_start", "Application onCreate ");
        // Set before any call to getAppContext below, because that method goes through
        // getInstance.
        instance = this;
        DNSCache.Init(this);
        // Pre-resolves three fixed host names into the DNS cache before any request is made.
        DNSCache.getInstance().preLoadDomains(new String[]{"txt.scoreapp.example", "apk.scoreapp.example", "data.scoreapp.example"});

        // Bound to the main looper, so ExitHandler.handleMessage and its System.exit run on the
        // main thread.
        exitHandler = new ExitHandler(getAppContext().getMainLooper());

        DbHelper dbHelper = new DbHelper(getAppContext());
        database = dbHelper.getWritableDatabase();
        // preferences must exist before the getSharedInt and getSharedString calls that follow,
        // since they read through it.
        preferences = new SystemDao(database);

        // The defaults 1, 0 and 1 apply when no value is stored or the stored text does not parse.
        clientType = getSharedInt(getAppContext(), "ShareKey_ClientSet_ClientType", 1);
        skinType = getSharedInt(getAppContext(), "ShareKey_ClientSet_More_Skin_Int", 0);
        networkType = getSharedInt(getAppContext(), "ShareKey_ClientSet_NetWork", 1);
        ResourceUtils.init(getAppContext());
        dataVersion = ClientSettings.getNetType(getAppContext());
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            versionName = pi.versionName;
            ApplicationInfo appInfo = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // A missing metadata bundle or any other failure in this block is swallowed.
            // channelName then keeps its previous value.
            channelName = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (Exception e) {
        }
        CrashHandler crashHandler = CrashHandler.getInstance();
        // Installed after the settings are loaded, so a crash earlier in onCreate is not reported
        // through CrashHandler.
        crashHandler.init(getApplicationContext());

        String configStr = getSharedString(getAppContext(), "Key_Server_Config", "");
        // Parses the config string saved by an earlier run. On first launch the stored value is
        // "", which splits into one field, so appConfig stays null.
        parseConfig(configStr);

        // Both strings are read under their stored keys. serverConfig stays on the static field,
        // while secondaryConfig is deserialized below.
        serverConfig = getSharedString(getAppContext(), "2017041701", "");

        secondaryConfig = getSharedString(getAppContext(), "2017041703", "");
        // The stored object is applied only if it deserializes to a ServerConfig; the
        // instanceof check also rules out null. The local serverConfig below shadows the static
        // field.
        Object configObj = SerializationUtil.deserialize(secondaryConfig);
        if (null != configObj && configObj instanceof ServerConfig) {
            ServerConfigLoader configLoader = new ServerConfigLoader(getAppContext());
            ServerConfig serverConfig = (ServerConfig) configObj;
            configLoader.applyServerUrls(serverConfig);
        }

        ServerConfigLoader configLoader = new ServerConfigLoader(getAppContext());
        // A fresh fetch starts every launch, after any stored server URLs have been applied.
        configLoader.fetchServerConfig(true);
    }

    /**
     * Replaces each repository with a new instance. Code that still holds an old reference from a
     * getter keeps the old object and its data.
     */
    public void resetRepositories() {
        footballRepo = new RepositoryService();
        matchRepo = new OddsLoader();
        liveRepo = new MatchListManager();
        newsRepo = new MatchDetailLoader();
        oddsRepo = new MatchListStore();
        rankRepo = new MatchDataStore();
        eventRepo = new MatchOddsManager();
        scheduleRepo = new MatchListManager();
    }

    public static int getSharedInt(Context context, String key, int defaultValue) {
        String value = preferences.getSetting(key);
        // The stored text is converted by parseIntOr, with defaultValue passed as the fallback.
        return CommonUtils.parseIntOr(value, defaultValue);
    }

    public static long getSharedLong(Context context, String key, long defaultValue) {
        String value = preferences.getSetting(key);
        return CommonUtils.parseLongOr(value, defaultValue);
    }

    public static String getSharedString(Context context, String key, String defaultValue) {
        return preferences.getSettingOrDefault(key, defaultValue);
    }

    public static String getSharedStringByClient(Context context, String key, String defaultValue) {
        // The key is suffixed with the current clientType; for example, key "Foo" with clientType
        // 2 reads "Foo_2".
        return preferences.getSettingOrDefault(key + "_" + clientType, defaultValue);
    }

    public static boolean getSharedBoolean(Context context, String key, Boolean defaultValue) {
        // The default is stringified, e.g. "true", and used when the key is absent. parseBoolOr
        // then converts the text back, with defaultValue as fallback.
        String value = preferences.getSettingOrDefault(key, String.valueOf(defaultValue));
        return CommonUtils.parseBoolOr(value, defaultValue);
    }

    public static void putSharedString(Context context, String key, String value) {
        preferences.saveSetting(key, value);
    }

    public static void putSharedStringIndexed(Context context, String key, String value, int index) {
        // Stores under key plus "_" plus index; for example, "Tab" with index 3 is saved as
        // "Tab_3".
        preferences.saveSetting(key + "_" + index, value);
    }

    public static void putSharedInt(Context context, String key, int value) {
        preferences.saveSetting(key, String.valueOf(value));
    }

    public static void putSharedLong(Context context, String key, long value) {
        preferences.saveSetting(key, String.valueOf(value));
    }

    public static void putSharedBoolean(Context context, String key, boolean value) {
        preferences.saveSetting(key, String.valueOf(value));
    }

    public static void parseConfig(String configStr) {
        // Splits on the literal "$$", and limit -1 keeps trailing empty fields. For example,
        // "a$$b$$" gives three fields: "a", "b" and "".
        configParts = configStr.split("\\$\\$", -1);
        // Field 30 exists only when there are at least 31 fields, that is, 30 separators.
        if (configParts.length > 30) {
            try {
                Gson gson = new Gson();
                appConfig = gson.fromJson(configParts[30], new ConfigTypeToken().getType());
            } catch (Exception e) {
                // Malformed JSON clears appConfig rather than leaving an earlier value.
                appConfig = null;
            }
        }
        Logger.debug("Configs_app is " + ((appConfig == null) ? "null" : "not null"));
    }

    private void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getInstance().getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ServiceWake");
            // With reference counting off, one release frees the lock however many times acquire
            // ran.
            wakeLock.setReferenceCounted(false);
            wakeLock.acquire();
        }
    }

    private void releaseWakeLock() {
        // The check on isHeld lets this be called when no lock was taken.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    public void startUpdateService() {
        // The lock is taken before the isServiceDisabled check, so it is held even when no service
        // is started.
        acquireWakeLock();

        if (!isServiceDisabled) {
            Logger.debug("startService");
            Intent intent = new Intent(getAppContext(), ScoreUpdateService.class);
            startService(intent);
        }
    }

    public void stopUpdateService() {
        Logger.debug("stopService");
        Intent intent = new Intent(getAppContext(), ScoreUpdateService.class);
        stopService(intent);
    }

    public void startPush() {
        if (!isPushRunning) {
            Logger.log("BDPushSDK", "startPush");
            if (DeviceVerifier.offlineMode) {
                PushSettings.enableDebugMode(getAppContext(), true);
            }
            // Starts push work with the "api_key" value from the app's metadata. Debug mode is
            // enabled only when offline mode is set.
            PushManager.startWork(getAppContext(), 0, PushUtil.getMetaValue(getAppContext(), "api_key"));
        }
    }

    public void stopPush() {
        if (isPushRunning) {
            Logger.log("BDPushSDK", "stopPush");
            PushManager.stopWork(getAppContext());
        }
    }

    public void restartServices(boolean isStopPush) {
        // Order: release the wake lock, stop the update service, clear state, then either start
        // push and schedule tag retries or stop push.
        releaseWakeLock();
        stopUpdateService();
        resetState();

        if (!isStopPush) {
            startPush();
            scheduleTagPush();
        } else {
            stopPush();
        }
    }

    public void resetState() {
        AdEntry.shownKeys = new ArrayList<>();
        // Logs out the session and restores the list mode and busy flags to their startup values.
        SessionManager.logout();
        listMode = 1;
        isNotifyPending = false;
        isRefreshing = false;
        isUpdating = false;
        NotificationManager manager = (NotificationManager) getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels every notification this app posted, including match updates from
        // handleScoreUpdate.
        manager.cancelAll();
        resetRepositories();
        cachedStrings.clear();
        matchListCache.clear();
        stringCache.clear();
    }

    public void exitIfIdle() {
        // Exits only when neither exit-notify option for scores nor for messages is on. The
        // settings are read with a null context.
        if (!ClientSettings.isExitNotifyScore(null) && !ClientSettings.isExitNotifyMsg(null)) {
            exitApp(0);
        }
    }

    private static void exitApp(final int code) {
        if (exitHandler == null) {
            Logger.debug("System.exit in DoSystemExit");
            System.exit(code);
        } else {
            // The exit is delegated to a worker thread, so the calling thread is not blocked by
            // ExitRunnable's polling.
            new Thread(new ExitRunnable(code)).start();
        }
    }


    /**
     * Receives exit requests on the main looper.
     */
    static final class ExitHandler extends Handler {
        private static final int MSG_EXIT = 1;

        public ExitHandler(Looper looper) {
            super(looper);
        }

        public void sendExit(int code) {
            // The exit code travels in arg1 of the MSG_EXIT message.
            sendMessage(obtainMessage(MSG_EXIT, code, 0));
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_EXIT:
                    try {
                        Logger.debug("System.exit in handleMessage");
                        System.exit(msg.arg1);
                    } catch (Exception e) {

                    }
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    /**
     * Returns true as soon as it finds a task of this package whose base activity is not
     * Score_MainActivity, or any running service of this package among the first 50 listed.
     * Otherwise it returns isPushRunning.
     */
    static boolean isOtherTaskRunning() {
        String appPackage = getAppContext().getPackageName();
        ActivityManager manager = (ActivityManager) getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        String mainActivityName = Score_MainActivity.class.getName();
        // 10000 is only an upper bound on how many tasks are returned.
        List<ActivityManager.RunningTaskInfo> taskInfos = manager.getRunningTasks(10000);
        for (ActivityManager.RunningTaskInfo task : taskInfos) {
            if (task.baseActivity.getPackageName().equals(appPackage) && !task.baseActivity.getClassName().equals(mainActivityName)) {
                return true;
            }
        }

        List<ActivityManager.RunningServiceInfo> serviceInfos = manager.getRunningServices(50);
        for (ActivityManager.RunningServiceInfo info : serviceInfos) {
            if (info.service.getPackageName().equals(appPackage)) {
                return true;
            }
        }
        return isPushRunning;
    }

    /**
     * Entries are separated by "!" and fields by "^". Limit -1 keeps empty fields. Field 0 is the
     * match id. Entries shorter than 16 fields (clientType 1 and 2) or 27 (clientType
     * 3) are skipped. Empty or error content sends no broadcast.
     */
    public void handleScoreUpdate(String content) {
        if (CommonUtils.isValidResponse(content)) {
            boolean changedAny = false;
            // Matches are looked up in the live repository's selection. Odds go to the event
            // repository and basketball-style scores to the news repository's store.
            MatchStore store = getLiveRepo().getSelection();
            MatchOddsManager eventStore = getEventRepo();
            MatchStore scheduleStore = getNewsRepo().getStore();
            List<SoundSettings> soundList = new ArrayList<SoundSettings>();
            String[] entries = content.split("\\!", -1);
            for (int i = 0; i < entries.length; i++) {
                boolean isNotice = false;
                boolean isSound = false;
                // clientType picks the parser for every entry: 1 for Zq_Match entries, 2 for
                // Lq_Match entries and 3 for raw updates.
                if (clientType == 1) {
                    String[] parts = entries[i].split("\\^", -1);
                    if (parts.length >= 16) {
                        // Odds are updated for every entry with at least 16 fields, before the
                        // match lookup, so an unknown match id still updates odds.
                        eventStore.updateOdds(parts[0], parts[1], parts[3], parts[4], parts[5], CommonUtils.parseIntSafe(parts[8]), CommonUtils.parseIntSafe(parts[9]));
                        Zq_Match match = store.getZqMatch(parts[0]);
                        if (match == null) {
                            match = store.getFollowedZqMatch(parts[0]);
                            // An id found neither among selected nor followed matches is skipped
                            // with no event, sound or notice.
                            if (match == null) continue;
                        }
                        MatchEvent event = MatchEvent.fromZqMatch(match, parts);
                        if (event != null) {
                            // |= keeps changedAny true once any entry produced a red card.
                            changedAny |= event.isRedCard();
                            store.applyEvent(parts, event);
                            // && binds tighter than ||: the condition holds for a type 1 event
                            // with the Jq popup on, or a type 2 event with the Hp popup on.
                            if (event.type == 1 && ClientSettings.isPopWinJq(getAppContext())
                                    || event.type == 2 && ClientSettings.isPopWinHp(getAppContext())) {
                                // A type 2 event for a match whose status is -1 adds no pending
                                // notice.
                                if (event.type == 2 && match.status == -1) {
                                } else {
                                    // When the followed-only option is on, only followed matches
                                    // queue a notice. Otherwise matches in the store or the
                                    // followed list qualify.
                                    if (ClientSettings.isFollowedOnly(getAppContext())) {
                                        if (store.getFollowedZqMatch(match.matchId) != null) {
                                            pendingNotices.add(event);
                                            lastMatchUpdateTime = new Date().getTime();
                                        }
                                    } else {
                                        if (store.hasZqMatch(match.matchId) || store.getFollowedZqMatch(match.matchId) != null) {
                                            pendingNotices.add(event);
                                            lastMatchUpdateTime = new Date().getTime();
                                        }
                                    }
                                }
                            }
                            // Followed matches get both a notification and a sound. Others get
                            // only a sound, and only when followed-only is off and the store holds
                            // the match.
                            if (store.getFollowedZqMatch(match.matchId) != null) {
                                isNotice = isSound = true;
                            } else {
                                if (!ClientSettings.isFollowedOnly(getAppContext()) && store.hasZqMatch(match.matchId)) {
                                    isSound = true;
                                }
                            }
                            if (isSound) {
                                SoundSettings sound = event.toSoundSettings();
                                if (sound != null) {
                                    soundList.add(sound);
                                }
                            }
                            if (isNotice) {
                                // A notification needs notifications enabled (default true here)
                                // or exit-notify on. The event must also be type 1, type 2 or a
                                // red card.
                                if ((ClientSettings.isNotifyEnabled(getAppContext(), true) || ClientSettings.isExitNotifyScore(null))) {
                                    if (event.type == 1 || event.type == 2 || event.isRedCard()) {
                                        NotificationHelper.showMatchUpdate(getAppContext(), event, false);
                                    }
                                }
                            }
                        }
                    }
                } else if (clientType == 2) {
                    String[] parts = entries[i].split("\\^", -1);
                    if (parts.length >= 16) {
                        // All fields go to the score store before the lookup, so an unknown id
                        // still updates it.
                        scheduleStore.updateLqScore(parts);
                        Lq_Match match = store.getLqMatch(parts[0]);
                        if (match == null) {
                            match = store.getFollowedLqMatch(parts[0]);
                            if (match == null) continue;
                        }
                        MatchEvent event = MatchEvent.fromLqMatch(match, parts);
                        if (event != null) {
                            changedAny |= event.isYellowCard();
                            store.applyEvent(parts, event);
                            if (store.getFollowedLqMatch(match.matchId) != null) {
                                isNotice = isSound = true;
                            } else {
                                // Unlike clientType 1, a non-followed match gets no sound when the
                                // exit-notify score option is on.
                                if (!ClientSettings.isExitNotifyScore(null) && !ClientSettings.isFollowedOnly(getAppContext()) && store.hasLqMatch(match.matchId)) {
                                    isSound = true;
                                }
                            }
                            if (isSound) {
                                SoundSettings sound = event.toAlertSettings();
                                if (sound != null) {
                                    soundList.add(sound);
                                }
                            }
                            if (isNotice) {
                                if ((ClientSettings.isNotifyEnabled(getAppContext(), false) || ClientSettings.isExitNotifyScore(null))) {
                                    if (event.isYellowCard()) {
                                        NotificationHelper.showMatchStatus(getAppContext(), event);
                                    }
                                }
                            }
                        }
                    }
                } else if (clientType == 3) {
                    String[] parts = entries[i].split("\\^", -1);
                    if (parts.length >= 27) {
                        // Entries need at least 27 fields. They are applied with no event, so they
                        // never add a sound, a notice or a status change.
                        store.applyEvent(parts, null);
                    }
                }
            }
            if (soundList.size() > 0) {
                // Only the last collected sound plays. If three entries each yield one, just the
                // third is heard, once per update.
                SoundSettings sound = soundList.get(soundList.size() - 1);
                CommonUtils.playNotification(getAppContext(), sound);
            }
            // Sent for every valid update, even when no entry matched.
            Intent intent = new Intent("2017041798");
            // isStatusChange is true only when some entry produced a red card (type 1) or yellow
            // card (type 2).
            intent.putExtra("isStatusChange", changedAny);
            sendBroadcast(intent);
        }
    }

    /* push tag */
    public void scheduleTagPush() {
        // Resets the counter and removes any queued message 1016, so only one retry chain runs.
        // The first send is immediate, and later ones follow at 60000 ms intervals.
        pushTryCount = 0;
        if (pushTagHandler.hasMessages(1016)) {
            pushTagHandler.removeMessages(1016);
        }
        Message msg = new Message();
        msg.what = 1016;
        pushTagHandler.sendMessage(msg);
    }

    /**
     * Shared with PushTagHandler, which increments it once per send and stops at 20.
     */
    int pushTryCount = 0;

    /**
     * Created with the no-argument Handler constructor, so it uses the looper of the thread that
     * constructs the application.
     */
    Handler pushTagHandler = new PushTagHandler(this);
}
