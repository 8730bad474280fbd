// Stands in for Baidu push's receiver base (PushMessageReceiver): hands broadcast push intents to the callbacks.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    /**
     * action.MESSAGE: extras "message", "custom_content"; action.notification.CLICK: "title", "description",
     * "custom_content"; action.RECEIVE with "method" "bind": "error_code", "app_id", "user_id", "channel_id", "request_id".
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only message, notification-click and bind intents reach a callback in this stub; Baidu's
        // receiver also reports unbind, tag, tag-list and notification-arrived events, whose
        // callbacks are never called here.
        String action = String.valueOf(intent.getAction());
        if (action.endsWith(".action.MESSAGE")) {
            onMessage(context, intent.getStringExtra("message"), intent.getStringExtra("custom_content"));
        } else if (action.endsWith(".action.notification.CLICK")) {
            ʻ(context, intent.getStringExtra("title"), intent.getStringExtra("description"), intent.getStringExtra("custom_content"));
        } else if (action.endsWith(".action.RECEIVE") && "bind".equals(intent.getStringExtra("method"))) {
            onBind(context, intent.getIntExtra("error_code", 0), intent.getStringExtra("app_id"), intent.getStringExtra("user_id"),
                    intent.getStringExtra("channel_id"), intent.getStringExtra("request_id"));
        }
    }

    public abstract void onBind(Context context, int errorCode, String appId, String userId, String channelId, String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    public abstract void onMessage(Context context, String message, String customContent);

    /** Notification clicked. */
    public abstract void ʻ(Context context, String title, String description, String customContent);

    /** Notification arrived. */
    public abstract void ʼ(Context context, String title, String description, String customContent);

    /** Tags set. */
    public abstract void ʻ(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

    /** Tags deleted. */
    public abstract void ʼ(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);
}
