/*
 * Reads connectivity from ConnectivityManager and the proxy from the JVM system properties
 * http.proxyHost and http.proxyPort. Only getApn and the static check use a Context; the proxy
 * methods depend on those two properties alone.
 */
package com.garvavio.mobile.score.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

/**
 * Connectivity and system proxy of the device.
 */
public class NetworkInfoHelper {

    private final Context context;

    public NetworkInfoHelper(Context context) {
        this.context = context;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null, so a missing service is treated like having no active
        // network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * True when the active network is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * True when a system proxy host is set.
     */
    public boolean isProxyNetwork() {
        // TextUtils.isEmpty treats null and "" alike, so this holds exactly when getProxyHost
        // returns non-null.
        return !TextUtils.isEmpty(getProxyHost());
    }

    /**
     * The system proxy host, or null when none is set.
     */
    public String getProxyHost() {
        String host = System.getProperty("http.proxyHost");
        return TextUtils.isEmpty(host) ? null : host;
    }

    /**
     * The system proxy port, "80" when a host is set without one.
     */
    public String getProxyPort() {
        String port = System.getProperty("http.proxyPort");
        // The port is not tied to the host: with no host set, this still returns "80".
        return TextUtils.isEmpty(port) ? "80" : port;
    }

    /**
     * The access point name of the active mobile network, or "" for other networks.
     */
    public String getApn() {
        NetworkInfo info = activeNetwork(context);
        // getExtraInfo can be null, for example on networks without an access point name; null
        // becomes "", so callers need no null check.
        String apn = info == null ? null : info.getExtraInfo();
        return apn == null ? "" : apn;
    }
}
