/*
 * Passes each connectivity broadcast to registered listeners. On every receive it checks
 * NetworkInfoHelper.isNetworkConnected and calls onConnected or onDisconnected on each listener in
 * the static list.
 */
package com.garvavio.mobile.score.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garvavio.mobile.score.common.Logger;

import java.util.ArrayList;

public class NetChangeReceiver  extends BroadcastReceiver {
    public interface NetworkChangeListener {
        void onConnected();
        void onDisconnected();
    }

    /**
     * Shared by all receiver instances; add and remove skip null and duplicates, so each listener
     * is called at most once per broadcast.
     */
    static ArrayList<NetworkChangeListener> listeners = new ArrayList<>();

    public static void addListener(NetworkChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(NetworkChangeListener listener) {
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isConnected = NetworkInfoHelper.isNetworkConnected(context);
        Logger.debug("net onReceive isConnected: " + isConnected);
        for (NetworkChangeListener listener : listeners) {
            if (isConnected)
                  listener.onConnected();
            else
                listener.onDisconnected();
        }
    }
}
