// Stands in for the Sina DNS cache (DNSCache): resolves hosts through the JDK (InetAddress) and keeps them 10 minutes.
package com.sina.util.dnscache;

import android.content.Context;

import java.net.InetAddress;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DNSCache {
    static final long TTL = 10 * 60 * 1000L;
    static DNSCache instance;
    final Map<String, String> addresses = new ConcurrentHashMap<>();
    final Map<String, Long> times = new ConcurrentHashMap<>();

    public static void Init(Context context) {
        instance = new DNSCache();
    }

    public static DNSCache getInstance() {
        if (instance == null) instance = new DNSCache();
        return instance;
    }

    /** Resolves the hosts in the background. */
    public void preLoadDomains(final String[] hosts) {
        Thread thread = new Thread(() -> {
            for (String host : hosts) resolve(host);
        });
        thread.setDaemon(true);
        thread.start();
    }

    String resolve(String host) {
        Long time = times.get(host);
        if (time != null && System.currentTimeMillis() - time < TTL) return addresses.get(host);
        try {
            String address = InetAddress.getByName(host).getHostAddress();
            addresses.put(host, address);
            times.put(host, System.currentTimeMillis());
            return address;
        } catch (Exception e) {
            return null;
        }
    }

    /** The URL with its host replaced by the host's address; null when the host does not resolve. */
    public DomainInfo[] getDomainServerIp(String url) {
        try {
            String host = new URI(url).getHost();
            String address = host == null ? null : resolve(host);
            if (address == null) return null;
            if (address.contains(":")) address = "[" + address + "]";
            int at = url.indexOf(host);
            return new DomainInfo[]{new DomainInfo(url.substring(0, at) + address + url.substring(at + host.length()), host)};
        } catch (Exception e) {
            return null;
        }
    }
}
