/*
 * Handles Baidu push callbacks: bind and unbind set ScoreApplication.isPushRunning, tag results
 * update tag lists in shared preferences, and messages become notifications. onMessage splits the
 * JSON "description" on '^' and branches on the numeric first field. Types 0 to 2 are gated by
 * version and channel, types 11 to 15 and 21 to 23 need a followed match, and type 30 needs a tag
 * recorded by the tag callback.
 */
package com.garvavio.mobile.score.network;

import android.content.Context;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.common.Md5Util;
import com.garvavio.mobile.score.fenxi.NotificationHelper;
import com.garvavio.mobile.score.model.MatchEvent;
import com.garvavio.mobile.score.model.SoundSettings;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends com.baidu.android.pushservice.PushMessageReceiver {
    /**
     * TAG to Log
     */
    public static final String TAG = PushMessageReceiver.class.getSimpleName();

    @Override
    public void onBind(Context context, int errorCode, String appId, String userId, String channelId, String requestId) {
        Logger.log("BDPushSDK", "PushManager.startWork onBind");

        // Only errorCode 0 marks push as running; a failed bind leaves the flag unchanged.
        if (errorCode == 0) {
            ScoreApplication.isPushRunning = true;
        }
    }

    @Override
    public void onMessage(Context context, String message, String customContentString) {

        // Read once per message: isExitNotifyMsg gates types 0 to 2, and score events need
        // isExitNotifyScore on and Key_Service_Running off.
        boolean isExitNotifyScore = ClientSettings.isExitNotifyScore(context);
        boolean isExitNotifyMsg = ClientSettings.isExitNotifyMsg(context);
        boolean isServiceRunning = ScoreApplication.getSharedBoolean(context, "Key_Service_Running", false);
        Logger.log("BDPushSDK", "isExitNotifyScore " + isExitNotifyScore + ", isExitNotifyMsg " + isExitNotifyMsg + ", isServiceRunning " + isServiceRunning);

        try {
            JSONObject jsonObject = CommonUtils.parseJsonCompat(message);
            // A missing "description" throws JSONException, and the empty catch drops the message.
            String result = jsonObject.getString("description");
            Logger.log("BDPushSDK", "onMessage result : " + result);

                // The -1 limit keeps trailing empty fields: "1^a^^" yields four, which the length
                // checks count.
                String[] split =result.split("\\^",-1);
                if(split.length != 0) {
                    int type = CommonUtils.parseIntSafe(split[0]);
                    boolean isZqEvent = (type >= 11 && type <= 15);   //足球
                    boolean isLqEvent = (type >= 21 && type <= 23);   //篮球

                    if (split[0].equals("0") || type == 1 || type == 2) { //后台推送的广告信息
                        // Needs six or more fields; an empty field 4 or 5 matches any version or
                        // channel.
                        if (isExitNotifyMsg && split.length >= 6 && (split[4].equals("") || split[4].equals(ScoreApplication.versionName)) && (split[5].equals("") || split[5].equals(ScoreApplication.channelName))) {
                            String md5 = Md5Util.md5Hex(result.getBytes());
                            // Only the MD5 of the last shown text is kept, so an immediate repeat
                            // is suppressed but A, B, A shows A twice.
                            if (!ScoreApplication.getSharedString(context, "2017022701", "").equals(md5)) {
                                ScoreApplication.putSharedString(context, "2017022701", md5);
                                Logger.log("BDPushSDK", "addADNotification: " + result);
                                NotificationHelper.showRecommendations(context, result);
                            }
                        }
                    } else if (isZqEvent || isLqEvent) {
                        // Fewer than 12 fields, at least 10 for isZqEvent and 8 for isLqEvent:
                        // type 12 with 9 fields is dropped, type 22 with 9 passes.
                        if (split.length < 12 && (isZqEvent == false || split.length >= 10) && (isLqEvent == false || split.length >= 8))
                        {
                            if (isExitNotifyScore && !isServiceRunning) {
                                if (isZqEvent) {
                                    String co = ScoreApplication.getSharedString(context, "ShareKey_Follow_Zq", "");

                                    // Commas around the list make field 1 match whole entries
                                    // only: with "12,34" stored, "34" matches but "3" does not.
                                    if (("," + co + ",").contains("," + split[1] + ",")) {
                                        MatchEvent event = MatchEvent.parseEvent(split);
                                        if (event != null) {
                                            NotificationHelper.showMatchUpdate(context, event, true);

                                            // Sound plays only when the event yields non-null
                                            // settings; the notification is already shown.
                                            SoundSettings se = event.toSoundSettings();
                                            if (se != null) {
                                                CommonUtils.playNotification(context, se);
                                            }
                                        }
                                    }
                                } else if (isLqEvent) {
                                    String co = ScoreApplication.getSharedString(context, "ShareKey_Follow_Lq", "");
                                    if (("," + co + ",").contains("," + split[1] + ",")) {
                                        // Same check against ShareKey_Follow_Lq, using
                                        // parseLqEvent, showMatchStatus and toAlertSettings.
                                        MatchEvent event = MatchEvent.parseLqEvent(split);

                                        if (event != null) {
                                            NotificationHelper.showMatchStatus(context, event);

                                            SoundSettings se = event.toAlertSettings();
                                            if (se != null) {
                                                CommonUtils.playNotification(context, se);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else if (type == 30) {
                        if (split.length >= 4 && CommonUtils.isRssTime()) {    //后台存储的推送
                            String userInfo = ScoreApplication.getSharedString(context, "Key_Last_User", "");
                            // Rebuilds the key written by the tag callback: fields "30", "5", "7"
                            // with user "u1" give "30_5_7_u1", found by substring test.
                            String storeTag = split[0] + "_" + split[1] + "_" + split[2] + "_" + userInfo;
                            String storeTags = ScoreApplication.getSharedString(context, "Key_StoreSuccess_Tag", "");
                            if (storeTags.contains(storeTag)) {
                                NotificationHelper.showGuessJoined(context, split);
                            }
                        }
                    }
                }
        } catch (JSONException e) {
        }
    }

    @Override
    public void ʻ(Context context, String title, String description, String customContent) {
        Logger.log("BDPushSDK", "通知点击 title=\"" + title + "\" description=\""
                + description + "\" customContent=" + customContent);
    }

    @Override
    public void ʼ(Context context, String title, String description, String customContent) {
        Logger.log("BDPushSDK", "onNotificationArrived s=" + title + " s1=" + description + " s2=" + customContent);
    }

    /**
     * Each accepted tag joins pendingKeys and leaves Key_NeedPush_Tag; "30_" tags are also stored
     * in Key_StoreSuccess_Tag with "_" and the last user appended, as onMessage type 30 expects.
     */
    @Override
    public void ʻ(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId) {
        Logger.log("BDPushSDK", "onSetTags errorCode=" + errorCode + " sucessTags=" + successTags
                + " failTags=" + failTags + " requestId=" + requestId);
        if (successTags != null && successTags.size() > 0) {
            ScoreApplication.pendingKeys.addAll(successTags);
            for (int j = 0; j < successTags.size(); j++) {
                if (successTags.get(j).startsWith("30_")) {
                    String userInfo = ScoreApplication.getSharedString(context, "Key_Last_User", "");
                    CommonUtils.addToList(context, successTags.get(j) + "_" + userInfo, "Key_StoreSuccess_Tag");
                }
                CommonUtils.removeFromList(context, successTags.get(j), "Key_NeedPush_Tag");
            }
        }
    }

    /**
     * Accepted tags only leave Key_NeedPush_Tag; pendingKeys and Key_StoreSuccess_Tag are
     * untouched.
     */
    @Override
    public void ʼ(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId) {
        Logger.log("BDPushSDK", "onDelTags errorCode=" + errorCode + " sucessTags=" + successTags
                + " failTags=" + failTags + " requestId=" + requestId);
        if (successTags != null && successTags.size() > 0) {
            for (int j = 0; j < successTags.size(); j++) {
                CommonUtils.removeFromList(context, successTags.get(j), "Key_NeedPush_Tag");
            }
        }
    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
        Logger.log("BDPushSDK", "onListTags errorCode=" + errorCode + " tags=" + tags);
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        Logger.log("BDPushSDK", "onUnbind errorCode=" + errorCode + " requestId = " + requestId);

        // As in onBind, only errorCode 0 changes isPushRunning.
        if (errorCode == 0) {
            ScoreApplication.isPushRunning = false;
        }
    }
}
