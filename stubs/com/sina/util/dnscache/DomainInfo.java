// Stands in for the DNS cache's answer (DomainInfo): the request URL with its host replaced by an address.
package com.sina.util.dnscache;

public class DomainInfo {
    public final String url;

    public DomainInfo(String url) {
        this.url = url;
    }
}
