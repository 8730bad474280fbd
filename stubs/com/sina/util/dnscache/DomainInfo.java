// Stands in for the DNS cache's answer (DomainInfo): the request URL with its host replaced by an address, and that host.
package com.sina.util.dnscache;

public class DomainInfo {
    public final String url, host;

    public DomainInfo(String url, String host) {
        this.url = url;
        this.host = host;
    }
}
