/*
 * Holds the logged-in user in static state and notifies registered listeners on login and logout.
 * parseUser turns a caret-separated server reply into a MatchInfo, copies some fields into
 * ScoreApplication settings and shared preferences, and logs that user in. loginWithCredentials
 * starts a password login whose reply goes to the given callback. logout expires the session
 * cookie and clears the user, and clearSession also blanks stored login keys. Listeners are called
 * in registration order on the calling thread.
 */
package com.garvavio.mobile.score.event;

import android.content.Context;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.DeviceId;
import com.garvavio.mobile.score.callback.UploadInfoCallback;
import com.garvavio.mobile.score.matchdata.ScoreRequestLauncher2;
import com.garvavio.mobile.score.model.MatchInfo;
import com.garvavio.mobile.score.network.HttpHelper;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * 会话事件管理，负责处理用户登录/登出业务。
 */
public class SessionManager {

    /**
     * null before the first login and after logout. getEncryptedUserId dereferences it, so call
     * that method only while a user is logged in.
     */
    private static MatchInfo currentUser;
    /**
     * LinkedHashSet keeps notification order equal to registration order and ignores a listener
     * that is added twice.
     */
    private static final Set<SessionListener> listeners = new LinkedHashSet<SessionListener>();

    private static final String SESSION_ID_KEY = "ASP.NET_SessionId";

    private SessionManager() {
    }

    public static MatchInfo getCurrentUser() {
        return currentUser;
    }

    /**
     * Returns false when there is no user or the user's sequence id is 0, so a userId that parses
     * to 0 never matches.
     */
    public static boolean isCurrentUser(String userId) {
        return currentUser != null && currentUser.getSequenceId() != 0 && currentUser.getSequenceId() == CommonUtils.parseIntSafe(userId);
    }

    public static String getEncryptedUserId(Context context) {
        return CommonUtils.rsaDecrypt(context, String
                .valueOf(currentUser.getSequenceId()));
    }

    public static void login(MatchInfo user) {
        SessionManager.currentUser = user;
        // currentUser is assigned before notification, so listeners can read the new user through
        // getCurrentUser.
        notifyListeners(SessionListener.SessionEvent.LOGIN);
    }

    /**
     * Listeners must not add or remove listeners inside onSessionChanged. The loop walks the live
     * set, and changing a LinkedHashSet during iteration throws ConcurrentModificationException.
     */
    private static void notifyListeners(SessionListener.SessionEvent evt) {
        for (SessionListener listener : listeners) {
            listener.onSessionChanged(evt);
        }
    }

    public static void addListener(SessionListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public static void removeListener(SessionListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public static void logout() {
        // The cookie is expired and the user cleared before LOGOUT goes out, so listeners already
        // see no current user.
        HttpHelper.expireCookie(SESSION_ID_KEY);
        SessionManager.currentUser = null;
        notifyListeners(SessionListener.SessionEvent.LOGOUT);
    }

    public static void loginWithCredentials(Context context, UploadInfoCallback loginCallback,
                                            String account, String password) {
        // Account and password are both passed through rsaDecrypt before the request, while the
        // raw account is still passed as the last argument.
        String userNameEnc = CommonUtils.rsaDecrypt(context, account);
        String pwdEnc = CommonUtils.rsaDecrypt(context, password);
        DeviceId deviceId = new DeviceId(context);
        UUID uuid = deviceId.getDeviceUuid();
        new ScoreRequestLauncher2().requestLogin(loginCallback, userNameEnc,
                pwdEnc, uuid.toString(), account);
    }

    public static void clearSession() {
        logout();
        // These keys are blanked only after logout has notified listeners, so a LOGOUT listener
        // still reads the old stored values.
        ScoreApplication.putSharedString(null, "20160404", "");
        ScoreApplication.putSharedString(null, "20160406", "");
        ScoreApplication.putSharedString(null, "Key_Last_User", "");
        ScoreApplication.pendingPushTag = "";

    }

    public static MatchInfo parseUser(String str) {
        // The -1 limit keeps trailing empty fields, so "a^b^" splits into 3 parts, not 2. A reply
        // ending in carets still counts toward the 30-field minimum.
        String[] strs = str.split("\\^", -1);
        MatchInfo guessInfo = new MatchInfo();
        // With fewer than 30 fields, an empty MatchInfo is returned with no login and no stored
        // changes.
        if (strs.length >= 30) {
            guessInfo.setSequenceId(CommonUtils.parseIntSafe(strs[0]));
            guessInfo.setScore(CommonUtils.parseDoubleSafe(strs[1]));
            guessInfo.setRating(CommonUtils.parseDoubleSafe(strs[2]));
            guessInfo.setStage(CommonUtils.parseIntSafe(strs[3]));
            guessInfo.setStageName(strs[4]);
            guessInfo.setAwayLogo(strs[5]);
            guessInfo.setGroupId(strs[6]);
            guessInfo.setAwayName(strs[7]);
            guessInfo.setVenue(strs[8]);
            guessInfo.setFinished(strs[9].equals("1"));
            // Field 11 is base64-decoded into the user name. Field 10 is written to Key_Host_Data
            // only when it is not empty, so an empty value keeps the earlier host data.
            guessInfo.setUserName(CommonUtils.base64Decode(strs[11]));
            if (!strs[10].equals("")) {
                ScoreApplication.putSharedString(null,
                        "Key_Host_Data", strs[10]);
            }
            // For fields 12 to 16, a value that parses to 0 leaves the current ScoreApplication
            // setting unchanged. Sending "0" therefore keeps the app's existing limit.
            if (CommonUtils.parseIntSafe(strs[12]) != 0) {
                ScoreApplication.maxRetryCount = CommonUtils.parseIntSafe(strs[12]);
            }
            if (CommonUtils.parseIntSafe(strs[13]) != 0) {
                ScoreApplication.maxPreloadCount = CommonUtils.parseIntSafe(strs[13]);
            }
            if (CommonUtils.parseIntSafe(strs[14]) != 0) {
                ScoreApplication.cacheSizeLimit = CommonUtils.parseIntSafe(strs[14]);
            }
            if (CommonUtils.parseIntSafe(strs[15]) != 0) {
                ScoreApplication.maxConcurrentLoads = CommonUtils.parseIntSafe(strs[15]);
            }
            if (CommonUtils.parseIntSafe(strs[16]) != 0) {
                ScoreApplication.pushDelayMs = CommonUtils.parseIntSafe(strs[16]);
            }
            guessInfo.setStartHour(CommonUtils.parseIntSafe(strs[17]));
            guessInfo.setSpanHours(CommonUtils.parseIntSafe(strs[18]));
            // Fields 17 and 18 are stored as the raw strings joined by a caret; for example "8"
            // and "12" are saved as "8^12".
            ScoreApplication.putSharedString(null, "Key_Rss_Config", strs[17] + "^" + strs[18]);
            guessInfo.setHomeGoals(CommonUtils.parseIntSafe(strs[19]));
            guessInfo.setDate(strs[20]);
            guessInfo.setTime(CommonUtils.base64Decode(strs[21]));
            guessInfo.setScoreValue(CommonUtils.parseDoubleSafe(strs[22]));
            guessInfo.setWeather(strs[23]);
            guessInfo.setRound(strs[24]);
            guessInfo.setLive(strs[25].equals("1"));
            guessInfo.setAwayGoals(CommonUtils.parseIntSafe(strs[26]));
            guessInfo.setSourceId(CommonUtils.parseIntSafe(strs[27]));
            guessInfo.setMinute(CommonUtils.parseIntSafe(strs[28]));
            guessInfo.setHomeTeam(strs[29]);
            // 旧版本返回的字段较少，后面几项可选
            if (strs.length > 30) {
                // Fields 30 and 31 follow the same rule that 0 keeps the current value, while
                // field 32 sets role with no zero check.
                if (CommonUtils.parseIntSafe(strs[30]) != 0) {
                    ScoreApplication.maxLiveCount = CommonUtils.parseIntSafe(strs[30]);
                }
            }
            if (strs.length > 31) {
                if (CommonUtils.parseIntSafe(strs[31]) != 0) {
                    ScoreApplication.configIndexLimit = CommonUtils.parseIntSafe(strs[31]);
                }
            }
            if (strs.length > 32) {
                guessInfo.role = CommonUtils.parseIntSafe(strs[32]);
            }
            // login runs only after every field is set, so listeners see a complete user.
            // Key_Last_User is saved after the listeners return.
            SessionManager.login(guessInfo);
            ScoreApplication.putSharedString(null, "Key_Last_User",
                    String.valueOf(guessInfo.getSequenceId()));

        }
        return guessInfo;
    }

    public interface SessionListener {

        void onSessionChanged(SessionEvent evt);

        enum SessionEvent {
            LOGIN, LOGOUT
        }

    }
}
