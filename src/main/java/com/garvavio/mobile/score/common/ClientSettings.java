/*
 * Static accessors for client settings. The values come from ScoreApplication's shared storage and
 * static fields (skinType, errorCount, clientType). The boolean readers all go through get, which
 * passes a null context, so their context argument is not used. The writers and the int readers
 * pass the context on. The keys and defaults are fixed here, so a changed key or default changes
 * what existing users read back.
 */
package com.garvavio.mobile.score.common;

import android.content.Context;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.constants.OddsDisplayMode;
import com.garvavio.mobile.score.model.SoundSettings;

/**
 * 客户端设置，读写 ScoreApplication 中保存的设置值。context 可为 null。
 */
public class ClientSettings {
    /**
     * 刷新间隔的最小秒数（设置页进度条的起点）
     */
    public static int defaultLevel = 3;

    /**
     * 服务器时间减本地时间，单位秒
     */
    static long serverTimeDiff = 0;

    /**
     * 夜间皮肤
     */
    public static boolean isExtraModeOn() {
        // Only skinType 1 counts; any other value reads as off.
        return ScoreApplication.skinType == 1;
    }

    /**
     * 繁体（粤语）显示
     */
    public static boolean isCantonese() {
        // Only errorCount 1 counts; the same field also picks the mode in getLanguage.
        return ScoreApplication.errorCount == 1;
    }

    public static OddsDisplayMode getLanguage() {
        // Returns the first mode whose value equals errorCount, and MANDARY when none matches.
        for (OddsDisplayMode mode : OddsDisplayMode.values()) {
            if (mode.getValue() == ScoreApplication.errorCount) return mode;
        }
        return OddsDisplayMode.MANDARY;
    }

    static boolean get(String key, boolean defaultValue) {
        // A null context is passed, whatever the caller gave.
        return ScoreApplication.getSharedBoolean(null, key, defaultValue);
    }

    public static boolean isLock(Context context) {
        return get("ShareKey_ClientSet_More_Lock", false);
    }

    public static boolean isFullScreenFlag(Context context) {
        return get("ShareKey_ClientSet_More_FullScreen", false);
    }

    public static boolean isPopWinJq(Context context) {
        return get("ShareKey_ClientSet_More_PopWin_JQ", true);
    }

    public static boolean isPopWinHp(Context context) {
        return get("ShareKey_ClientSet_More_PopWin_HP", true);
    }

    public static boolean isSoundJq(Context context) {
        return get("ShareKey_ClientSet_More_Sound_JQ", true);
    }

    public static boolean isSoundHp(Context context) {
        return get("ShareKey_ClientSet_More_Sound_HP", true);
    }

    public static boolean isSoundJqLq(Context context) {
        return get("ShareKey_ClientSet_More_Sound_JQ_Lq", true);
    }

    public static boolean isVibrateJq(Context context) {
        return get("ShareKey_ClientSet_More_Vibrate_JQ", false);
    }

    public static boolean isVibrateHp(Context context) {
        return get("ShareKey_ClientSet_More_Vibrate_HP", false);
    }

    public static boolean isVibrateJqLq(Context context) {
        return get("ShareKey_ClientSet_More_Vibrate_JQ_Lq", false);
    }

    public static boolean isFollowedOnly(Context context) {
        return get("ShareKey_ClientSet_More_OnlyFollow", false);
    }

    /**
     * isZq 为 true 读足球的通知栏设置，否则读篮球的
     */
    public static boolean isNotifyEnabled(Context context, boolean isZq) {
        // The basketball key is the football key with "_Lq" appended. Both default to enabled.
        return get(isZq ? "ShareKey_ClientSet_More_Notify" : "ShareKey_ClientSet_More_Notify_Lq", true);
    }

    public static boolean isShowYellow(Context context) {
        return get("ShareKey_ClientSet_More_ShowYellow", true);
    }

    public static boolean isShowRank(Context context) {
        return get("ShareKey_ClientSet_More_ShowRank", true);
    }

    public static boolean isNotifyGoal(Context context) {
        return get("2017032901", true);
    }

    public static boolean isNotifyState(Context context) {
        return get("2017032902", true);
    }

    public static boolean isNotifyRed(Context context) {
        return get("2017032903", true);
    }

    public static boolean isExitNotifyMsg(Context context) {
        return get("Key_More_Exit_Notify_Msg", true);
    }

    public static boolean isExitNotifyCheck(Context context) {
        return get("Key_Exit_Notify_CheckFlag", false);
    }

    public static void setExitNotifyCheck(Context context, boolean value) {
        ScoreApplication.putSharedBoolean(context, "Key_Exit_Notify_CheckFlag", value);
    }

    public static boolean isExitNotifyScore(Context context) {
        return get("Key_Exit_Notify_Score", false);
    }

    public static void setExitNotifyScore(Context context, boolean value) {
        ScoreApplication.putSharedBoolean(context, "Key_Exit_Notify_Score", value);
    }

    /**
     * 网络方式，R.array.select_net 的下标
     */
    public static int getNetType(Context context) {
        return ScoreApplication.getSharedInt(context, "Key_More_Net_Int", 0);
    }

    /**
     * 当前客户端类型的刷新间隔（秒）
     */
    public static int getRefreshInterval(Context context) {
        String key = "ShareKey_ClientSet_More_Span_Zq";
        // clientType 2 reads the Lq key and 3 the Wq key; any other value reads the Zq key. Each
        // defaults to 10 seconds when nothing is saved.
        if (ScoreApplication.clientType == 2) {
            key = "ShareKey_ClientSet_More_Span_Lq";
        } else if (ScoreApplication.clientType == 3) {
            key = "ShareKey_ClientSet_More_Span_Wq";
        }
        return ScoreApplication.getSharedInt(context, key, 10);
    }

    static int getSoundIndex(Context context, boolean isZq, boolean home) {
        String key = home ? "Key_More_Sound_Home" : "Key_More_Sound_Guest";
        // For basketball the key gets "_Lq": home with isZq false reads "Key_More_Sound_Home_Lq".
        // The default index is 0.
        return ScoreApplication.getSharedInt(context, isZq ? key : key + "_Lq", 0);
    }

    public static String getSoundName(Context context, boolean isZq, boolean home) {
        String[] names = ResourceUtils.getStringArray(context, R.array.select_sound_list);
        int index = getSoundIndex(context, isZq, home);
        // An index outside the array gives "" instead of an exception.
        return index >= 0 && index < names.length ? names[index] : "";
    }

    /**
     * 提示音的资源 id：红牌用红牌音，进球用主/客队所选的声音
     */
    public static int getSoundResId(Context context, SoundSettings sound) {
        // A red-card alert (alarm set, jq not set) always uses the red-card sound, whichever sound
        // was picked.
        if (sound.getAlarm() && !sound.getJq()) return R.raw.sound_red;
        // Every clientType except 2 is treated as football here, including 3.
        boolean isZq = ScoreApplication.clientType != 2;
        switch (getSoundIndex(context, isZq, sound.getHome())) {
            case 1:
                return R.raw.sound_1;
            case 2:
                return R.raw.sound_2;
            default:
                // Index 0, or any index other than 1 and 2, falls back to the sport's default goal
                // sound.
                return isZq ? R.raw.goals_sound : R.raw.goals_sound_lq;
        }
    }

    public static void setClientType(Context context, int clientType) {
        // The stored value and the static field are written together, so later reads in this
        // process match what was saved.
        ScoreApplication.putSharedInt(context, "ShareKey_ClientSet_ClientType", clientType);
        ScoreApplication.clientType = clientType;
    }

    /**
     * 按服务器时间（yyyyMMddHHmmss，北京时间）校正时差
     */
    public static void syncServerTime(String serverTime) {
        java.util.Date date = DateStrUtils.parseDate(serverTime, "yyyyMMddHHmmss");
        if (date != null) {
            // Stored in whole seconds: a server 30.9 s ahead gives 30, because division truncates
            // toward zero. An unparseable time leaves the previous difference unchanged.
            serverTimeDiff = (date.getTime() - System.currentTimeMillis()) / 1000;
        }
    }

    public static long getServerTimeDiff() {
        return serverTimeDiff;
    }
}
