/*
 * Sends GET or POST requests through one shared Apache HttpClient and returns the response body as
 * bytes or text. requestBytes and requestString call execute, which does several steps in order:
 * it appends query pairs, may swap the URL for one from DNSCache, picks GET or a form or multipart
 * POST, and applies proxy and gzip settings. It returns the entity only for status 200. The client
 * is built lazily by getClient and held in a static field that resetClient clears; the cookie
 * helpers read that same field and do nothing while it is null.
 */
package com.garvavio.mobile.score.network;

import android.accounts.NetworkErrorException;
import android.os.Build;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.Logger;
import com.sina.util.dnscache.DNSCache;
import com.sina.util.dnscache.DomainInfo;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.params.ConnRouteParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class HttpHelper {
    public static final String SESSION_ID_COOKIE = "ASP.NET_SessionId";

    /**
     * Created by getClient and set back to null by resetClient. The cookie methods read it
     * directly and treat null as having no cookies.
     */
    private static DefaultHttpClient client;

    private static final String TAG = HttpHelper.class.getSimpleName();
    private static final Object LOCK = new Object();

    private HttpHelper() {
    }

    /**
     * Returns the shared client, building it on first use or on the first call after resetClient.
     * The null check is repeated under LOCK, the lock resetClient holds while clearing the field.
     */
    private static synchronized HttpClient getClient() {
        DefaultHttpClient current = client;
        if (current == null) {
            synchronized (LOCK) {
                if (client == null)
                    client = createClient();
                current = client;
            }
        }
        return current;
    }

    /**
     * The pool holds 100 connections in total and 50 per route, and the client waits 10 s for a
     * pooled connection and 10 s to connect. The read timeout is read from appConfig.netTimeOut
     * once, here, so a changed value applies only after resetClient.
     */
    private static DefaultHttpClient createClient() {
        // set the UA of device
        String userAgent = String.format("Score (Android %s; %s) ", Build.VERSION.RELEASE,
                Build.MODEL);
        HttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, "UTF-8");
        HttpProtocolParams.setUseExpectContinue(params, true);
        HttpProtocolParams.setUserAgent(params, userAgent);
        ConnManagerParams.setMaxTotalConnections(params, 100);
        ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(50));
        ConnManagerParams.setTimeout(params, 10000L);
        HttpConnectionParams.setConnectionTimeout(params,10000);
        // Seconds to milliseconds: netTimeOut 15 gives 15000 ms; with no appConfig the default 10
        // gives 10000 ms.
        HttpConnectionParams.setSoTimeout(params, ((ScoreApplication.appConfig != null) ? ScoreApplication.appConfig.netTimeOut :10) * 1000);
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);
        return new DefaultHttpClient(manager, params);
    }

    /**
     * A NullPointerException is retried, up to three attempts in all; any other exception ends the
     * call at once. When execute returns null after an encoding or protocol error, the result is
     * null.
     */
    public static byte[] requestBytes(String dnsTag, String url, List<NameValuePair> params,
                                       List<NameValuePair> formParams, Map<String, File> files, HttpParams paramsSetting)
            throws NetworkException, NetworkErrorException, IOException {
        int count = 0;
        do {
            try {
                HttpEntity entity = execute(dnsTag, url, params, formParams, files, paramsSetting);
                return readBytes(entity);
            } catch (NullPointerException e) {
                count++;
                // count reaches 3 on the third failure, which is rethrown instead of retried.
                if (count >= 3)
                    throw e;
            }
        } while (true);
    }

    /**
     * Same retry loop as requestBytes, but the body is decoded by readString.
     */
    public static String requestString(String dnsTag, String url, List<NameValuePair> params, List<NameValuePair> formParams, Map<String, File> files, HttpParams paramsSetting) throws NetworkException, NetworkErrorException, IOException {
        int count = 0;
        do {
            try {
                HttpEntity entity = execute(dnsTag, url, params, formParams, files, paramsSetting);
                return readString(entity);
            } catch (NullPointerException e) {
                count++;
                if (count >= 3) {
                    throw e;
                }
            }
        } while (true);
    }

    /**
     * On a NullPointerException the request is aborted and the exception rethrown, so the callers
     * can retry.
     */
    private static HttpEntity execute(String dnsTag, String url,
                                              List<NameValuePair> params, List<NameValuePair> formParams, Map<String, File> files, HttpParams paramsSetting)
            throws NetworkException, NetworkErrorException {
        HttpRequestBase httpRequest = null;
        String content = null;
        try {
            content = appendQuery(url, params);
            // tag only picks the log channel for the rewrite message below.
            String tag = "dnsdefault";
            if (content.contains("livechange"))
                tag = "dnslivechange";
            DomainInfo[] domainServiceIps = null;
            int netType = ClientSettings.getNetType(ScoreApplication.getAppContext());
            // DNSCache is asked only when ServerConfig.enabled is set, netType is 0 and the URL
            // holds neither ".com:" nor "192.168"; otherwise the built URL is used as is.
            if (ServerConfig.enabled && netType == 0 && content.contains(".com:") == false && !content.contains("192.168"))
                domainServiceIps = DNSCache.getInstance().getDomainServerIp(content);

            // url detect
            if (domainServiceIps != null) {
                Logger.log(tag, dnsTag + " tourl: " + domainServiceIps[0].url);
                // For "data." URLs, the host of the first resolved URL is stored in
                // pendingPushTag; later results get their host replaced by it. Example: first
                // result host A is stored and used, a later result with host B is rewritten to A.
                // On any exception the resolved URL is used unchanged. Only entry 0 is ever used.
                if (content.contains("data.")) {
                    try {
                        String domain = CommonUtils.extractHost(domainServiceIps[0].url);
                        if (ScoreApplication.pendingPushTag.equals("")) {
                            ScoreApplication.pendingPushTag = domain;
                            content = domainServiceIps[0].url;
                        } else {
                            content = domainServiceIps[0].url.replaceFirst(domain, ScoreApplication.pendingPushTag);
                        }
                    } catch (Exception e) {
                        content = domainServiceIps[0].url;
                    }
                } else {
                    content = domainServiceIps[0].url;
                }
            }

            // if post formParams is not null, create http post request.
            if (formParams != null && !formParams.isEmpty()) {
                HttpPost httpPost = new HttpPost(content);
                if (files != null) {
                    MultipartEntity entity = buildMultipartBody(formParams,
                            files);
                    httpPost.setEntity(entity);
                } else {
                    UrlEncodedFormEntity entity = new UrlEncodedFormEntity(formParams, "UTF-8");
                    httpPost.setEntity(entity);
                }
                httpRequest = httpPost;
            } else {
                HttpGet httpGet = new HttpGet(content);
                httpRequest = httpGet;
            }

            if (domainServiceIps != null) {
                // Host comes from the same cache entry as the rewritten URL.
                httpRequest.setHeader("host", domainServiceIps[0].host);
            }

            if (Build.VERSION.SDK_INT > 4) {
                // Paired with the unwrap below: a gzip Content-Encoding element makes the entity a
                // GzipHttpEntity.
                httpRequest.addHeader("Accept-Encoding", "gzip");
            }

            NetworkInfoHelper networkHelper = new NetworkInfoHelper(ScoreApplication.getAppContext());
            if (networkHelper.isProxyNetwork()) {
                String proxy = networkHelper.getProxyHost();
                if (proxy != null) {
                    // The proxy port goes through parseIntSafe. A fresh BasicHttpParams is made
                    // when the caller passed none, so the proxy still applies.
                    HttpHost httpProxy = new HttpHost(proxy, CommonUtils.parseIntSafe(networkHelper.getProxyPort()));
                    if (paramsSetting == null)
                        paramsSetting = new BasicHttpParams();
                    ConnRouteParams.setDefaultProxy(paramsSetting, httpProxy);
                }
            }
            if (paramsSetting != null) {
                // Set on the request, not the shared client, so these settings affect this call
                // only.
                httpRequest.setParams(paramsSetting);
            }


            HttpResponse response = getClient().execute(httpRequest);

            // Any final status other than 200 aborts the connection and raises NetworkException
            // with a user-facing message.
            if (response.getStatusLine().getStatusCode() != 200) {
                httpRequest.abort();
                throw new NetworkException("服务器繁忙，请稍后再试");
            }


            HttpEntity entity = response.getEntity();
            if (entity != null) {
                Header contentEncoding = entity.getContentEncoding();
                if (contentEncoding != null) {
                    for (HeaderElement codec : contentEncoding
                            .getElements()) {
                        if (codec.getName().equalsIgnoreCase("gzip")) {
                            entity = new GzipHttpEntity(entity);
                        }
                    }
                }
            }
            return entity;
        } catch (UnsupportedEncodingException e) {
            // This catch and the next fall through to return null.
            if (httpRequest != null)
                httpRequest.abort();
        } catch (ClientProtocolException e) {
            if (httpRequest != null)
                httpRequest.abort();
        } catch (IOException e) {
            if (httpRequest != null)
                httpRequest.abort();
            // I/O failures, timeouts included, become NetworkErrorException with the cause
            // attached.
            throw new NetworkErrorException("连接不成功，请检查网络设置", e);
        } catch (NullPointerException e) {
            if (httpRequest != null)
                httpRequest.abort();
            throw e;
        }
        return null;
    }

    /**
     * When EntityUtils.getContentCharSet gives "ISO-8859-1", the decoded text is turned back into ISO-8859-1 bytes
     * and read again as UTF-8.
     */
    private static String readString(HttpEntity entity) throws IOException {
        // EntityUtils uses the declared charset and falls back to UTF-8 only when none is
        // declared. ISO-8859-1 maps each byte to one char, so re-encoding restores the raw bytes
        // for a UTF-8 decode.
        boolean enableWP = false;
        if (entity != null && EntityUtils.getContentCharSet(entity) != null
                && EntityUtils.getContentCharSet(entity).equals("ISO-8859-1"))
            enableWP = true;
        String content = (entity == null) ? null : EntityUtils.toString(
                entity, "UTF-8");
        if (enableWP && content != null)
            content = new String(content.getBytes("ISO-8859-1"), "UTF-8");
        return content;
    }

    private static byte[] readBytes(HttpEntity entity) throws IOException {
        return (entity == null) ? null : EntityUtils.toByteArray(entity);
    }

    /**
     * Adds '?' or, if url already contains '?', '&', then joins the pairs with '&' and drops the
     * trailing '&'. Only the value of each pair goes through URLEncoder. A null or empty list
     * returns url unchanged.
     */
    private static String appendQuery(String url, List<NameValuePair> params)
            throws UnsupportedEncodingException {
        if (params != null && !params.isEmpty()) {
            StringBuilder paramBuilder = new StringBuilder();
            // Example: "a?x=1" with pair (b, "c d") becomes "a?x=1&b=c+d"; names are appended as
            // given.
            paramBuilder.append(url).append(url.indexOf('?') >= 0 ? '&' : '?');
            for (NameValuePair nameValuePair : params) {
                paramBuilder.append(nameValuePair.getName()).append('=').append(
                        URLEncoder.encode(nameValuePair.getValue(), "UTF-8"))
                        .append('&');
            }
            // The list is non-empty here, so a trailing '&' is always present.
            paramBuilder.deleteCharAt(paramBuilder.length() - 1);
            url = paramBuilder.toString();
        }
        return url;
    }

    public static void clearCookies() {
        if (client != null)
            client.getCookieStore().clear();
    }

    /**
     * Changes a cookies exp date to the past (Date and Time) to remove Cookie Jar.
     * @param cookieName The Cookie Name
     */
    public static void expireCookie(String cookieName) {
        if (client != null) {
            Cookie cookieToExpire = null;
            for (Cookie cookie : client.getCookieStore().getCookies()) {
                if (cookie.getName().equals(cookieName)) {
                    cookieToExpire = cookie;
                    break;
                }
            }
            if (cookieToExpire != null) {
                // The copy keeps name, domain and path so adding it replaces the stored cookie
                // with that identity. Only the first cookie with the name is handled, whatever its
                // domain.
                BasicClientCookie cookie = new BasicClientCookie(cookieToExpire.getName(),
                        cookieToExpire.getValue());
                cookie.setDomain(cookieToExpire.getDomain());
                cookie.setPath(cookieToExpire.getPath());
                cookie.setSecure(cookieToExpire.isSecure());
                cookie.setVersion(cookieToExpire.getVersion());
                cookie.setComment(cookieToExpire.getComment());
                // Expire it one second ago so the cookie store drops it.
                cookie.setExpiryDate(new Date(System.currentTimeMillis() - 1000));
                client.getCookieStore().addCookie(cookie);
            }
        }
    }

    /**
     * First exact name match wins; null when nothing matches or no client exists yet.
     */
    public static String getCookieValue(String cookieName) {
        if (client != null) {
            for (Cookie cookie : client.getCookieStore().getCookies()) {
                if (cookie.getName().equals(cookieName)) {
                    return cookie.getValue();
                }
            }
        }
        return null;
    }

    /**
     * The next getClient builds a new client with an empty cookie store and the current
     * netTimeOut.
     */
    public static void resetClient() {
        synchronized (LOCK) {
            client = null;
        }
    }

    private static MultipartEntity buildMultipartBody(
            List<NameValuePair> params, Map<String, File> files)
            throws UnsupportedEncodingException {
        // Text parts come first, as UTF-8, then one file part per map entry named by its key, in
        // the map's iteration order.
        MultipartEntity entity = new MultipartEntity();
        if (params != null && !params.isEmpty()) {
            for (NameValuePair nameValuePair : params) {
                entity.addPart(nameValuePair.getName(),
                        new StringBody(
                                nameValuePair.getValue(), Charset.forName("UTF-8")));
            }
        }
        if (files != null && files.size() > 0) {
            for (Map.Entry<String, File> file : files.entrySet()) {
                entity.addPart(file.getKey(),
                        new FileBody(file
                                .getValue()));
            }
        }
        return entity;
    }
}
