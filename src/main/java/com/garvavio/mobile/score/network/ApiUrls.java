/*
 * Builds the request URLs and POST parameter lists for the app's football, basketball, tennis,
 * ballpub, guessing, account and award endpoints, and sends the requests itself. Each URL starts
 * from one of the ServerConfig bases (getApkUrl, getTxtUrl, getDataUrl or getClientUrl). The
 * request... methods block until HttpHelper returns: doRequest handles most of them,
 * requestRawData returns bytes, and a few void methods start a CachedTextNetworkTask that gets a
 * callback instead of returning a result. Parameter lists are built with addParam or
 * addParamIfPresent, which differ only in whether a "0" value is sent. State shared across calls
 * is the static PARTNER_ID and SIGN_KEY used by the signed requests, plus ScoreApplication statics
 * such as errorCount, clientType, listMode, channelName and configParts, which are read each time
 * a URL is built.
 */
package com.garvavio.mobile.score.network;

import android.accounts.NetworkErrorException;
import android.text.TextUtils;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.UploadInfoCallback;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.common.ResourceUtils;
import com.garvavio.mobile.score.constants.LevelType;
import com.garvavio.mobile.score.constants.MatchCategory;
import com.garvavio.mobile.score.constants.OddsDisplayMode;
import com.garvavio.mobile.score.constants.OddsType;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.image.digest.HashUtils;

import org.apache.http.NameValuePair;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Builds the server URLs and POST parameters used by the app and performs the plain requests.
 */
public class ApiUrls {

    /**
     * Default base for getAttackDetailUrl, used only when the configured value is empty; it ends
     * in an "id=" query key, so the id is appended straight after it.
     */
    private static final String ATTACK_DETAIL_URL = "http://m.score-app.example/Api/attackDetail.aspx?id=";

    /**
     * Partner value sent as the "partnerid" parameter by the three signed requests. It is static
     * and not final, so whatever it holds when a signed request runs is what gets sent and signed.
     */
    static String PARTNER_ID = "YOUR_PARTNER_ID";
    /**
     * Text appended to the joined parameter string before hashing in the signed requests. It
     * becomes part of the hashed input only and is never added as a parameter itself.
     */
    static String SIGN_KEY = "";

    /** Requests raw bytes; the result carries a status code, a message and the data. */
    public static DataRecord requestRawData(String urlStr) {
        DataRecord result;
        // The connectivity check comes before any URL work, so an offline device returns a
        // NETWORK_ERROR record with the tipNetOverTime text and null data, with no request and no
        // log line.
        if (!NetworkInfoHelper.isNetworkConnected(ScoreApplication.getAppContext())) {
            result = new DataRecord("NETWORK_ERROR", ResourceUtils.getString(R.string.tipNetOverTime), null);
            return result;
        }
        // The current time in milliseconds has three uses: it is the "ran" query value, the prefix
        // on both log lines, and the first argument passed to HttpHelper.requestBytes.
        String cacheKey = String.valueOf(new Date().getTime());
        String logTag = "scoredefault";
        String currentUrl = urlStr;
        try {
            // Joins "ran" with "&" when the URL already has a query and with "?" otherwise. For
            // example, "a.aspx?id=5" becomes "a.aspx?id=5&ran=<millis>" and "b.txt" becomes
            // "b.txt?ran=<millis>". currentUrl starts as the raw URL, so if this line fails the
            // catch blocks still log something.
            currentUrl = urlStr + (urlStr.contains("?") ? "&" : "?") + "ran=" + cacheKey;
            Logger.log(logTag, cacheKey + " Request: " + currentUrl);
            // Apart from the key and URL, every argument is null: no POST parameters, no files,
            // and none of the "from"/"appname"/"version" values that doRequest adds for .aspx
            // paths.
            byte[] doRequestBytes = HttpHelper.requestBytes(cacheKey, currentUrl, null, null, null, null);
            Logger.log(logTag, cacheKey + " Response: " + (doRequestBytes == null ? "null" : String.valueOf(doRequestBytes.length)));
            // The code "100" marks success even when HttpHelper returned null bytes, so callers
            // must check the data field as well as the code. The log line prints "null" or the
            // byte count, never the content.
            result = new DataRecord("100", "", doRequestBytes);
        } catch (NetworkErrorException e) {
            // Exceptions map to codes from the most specific to the catch-all:
            // NetworkErrorException gives NETWORK_ERROR, NetworkException gives SERVER_ERROR, and
            // anything else gives "999". Each code comes with its own localized message in a
            // separate field instead of being joined into the code string as doRequest does.
            Logger.log(logTag, "url exp: " + currentUrl + ", NetworkErrorException: " + e.toString());
            result = new DataRecord("NETWORK_ERROR", ResourceUtils.getString(R.string.tipNetOverTime), null);
        } catch (NetworkException e2) {
            Logger.log(logTag, "url exp: " + currentUrl + ", ServerErrorException: " + e2.toString());
            result = new DataRecord("SERVER_ERROR", ResourceUtils.getString(R.string.tipNetService), null);
        } catch (Exception e3) {
            Logger.log(logTag, "url exp: " + currentUrl + ", Exception: " + e3.toString());
            result = new DataRecord("999", ResourceUtils.getString(R.string.tipOtherError), null);
        }
        return result;
    }

    public static String requestPlain(String url) {
        // Plain mode with no body. For a path containing ".aspx", doRequest still builds a new
        // list holding from, appname and version, so HttpHelper gets a non-empty parameter list
        // even here.
        return doRequest(false, url, null, null);
    }

    public static String requestPlainWithFiles(String url, List<NameValuePair> postParams, Map<String, File> files) {
        // Plain mode, so failures return bare codes. For .aspx paths, a non-null postParams list
        // is extended in place with from/appname/version, so the caller's list grows.
        return doRequest(false, url, postParams, files);
    }

    public static String requestFlagged(String url, List<NameValuePair> postParams) {
        // Flagged mode: failures return "CODE#message#" strings the caller can split on "#". The
        // caller's list is changed in place for .aspx paths.
        return doRequest(true, url, postParams, null);
    }

    public static String requestFlaggedWithFiles(String url, List<NameValuePair> postParams, Map<String, File> files) {
        // Flagged mode with a multipart file map. The map goes to HttpHelper unchanged, and the
        // same map is sent again if the XML retry in doRequest fires.
        return doRequest(true, url, postParams, files);
    }

    /**
     * Shared HTTP request.
     *
     * loginFlag = true:  error strings include localized messages
     *                    ("NETWORK_ERROR#[tipNetOverTime]#", "SERVER_ERROR#[tipNetService]#", "999#[tipOtherError]#")
     * loginFlag = false: error strings are bare codes ("NETWORK_ERROR", "SERVER_ERROR", or "" for other errors)
     *
     * Paths containing ".aspx" get from/appname/version parameters.
     * Paths containing "change" are logged under "scorechange"; all others under "scoredefault".
     */
    private static String doRequest(boolean loginFlag, String path, List<NameValuePair> postParams, Map<String, File> files) {
        // Holds the error code or error string being assembled for the current failure branch. It
        // is assigned only on error paths and is never used on success.
        String emptyFallback;

        // Offline is checked before any parameters are added, so in that case the caller's list is
        // not modified. Flagged result: "NETWORK_ERROR#" + tipNetOverTime text + "#". Plain
        // result: "NETWORK_ERROR".
        if (!NetworkInfoHelper.isNetworkConnected(ScoreApplication.getAppContext())) {
            emptyFallback = "NETWORK_ERROR";
            StringBuilder errorResult2 = new StringBuilder();
            errorResult2.append(emptyFallback);
            errorResult2.append(loginFlag ? "#" + ResourceUtils.getString(R.string.tipNetOverTime) + "#" : "");
            return errorResult2.toString();
        }

        // Build mutable postParams list (create empty if null)
        List<NameValuePair> postParams_ = postParams == null ? new ArrayList<>() : postParams;

        // Auto-append from/appname/version for .aspx paths
        if (path.contains(".aspx")) {
            // Only the URL's own query is checked, not the parameter list. "x.aspx?from=2" gets no
            // extra from, "x.aspx?id=1" gets from=1, and a list that already holds a from pair
            // gets a second one.
            if (!path.contains("?from=") && !path.contains("&from=")) {
                addParam(postParams_, "from", "1");
            }
            // appname and version are added on every call. Passing the same list into two requests
            // therefore sends these pairs twice in the second one. Callers that reuse a list
            // should build a fresh one each time.
            addParam(postParams_, "appname", "android");
            addParam(postParams_, "version", "7");
        }

        // Select log tag
        String logTag = path.contains("change") ? "scorechange" : "scoredefault";

        // Build timestamped URL
        String ran = String.valueOf(new Date().getTime());
        try {
            // The same "?"/"&" rule as requestRawData. "login.aspx" becomes
            // "login.aspx?ran=<millis>" and "register.aspx?step=1" becomes
            // "register.aspx?step=1&ran=<millis>".
            String endpoint = path;
            if (endpoint.contains("?")) {
                endpoint = endpoint + "&";
            } else {
                endpoint = endpoint + "?";
            }
            // From here on, path holds the full timestamped URL. The catch blocks below log this
            // value, or the raw path if the failure came before this assignment.
            path = endpoint + "ran=" + ran;

            // Only parameter names are logged; values may hold passwords, codes or tokens
            StringBuilder paramNames = new StringBuilder();
            // Only names go into the log, joined by spaces and then trimmed. A login sends "user
            // pwd id subversion from appname version" with no values.
            for (NameValuePair param : postParams_) {
                paramNames.append(param.getName()).append(' ');
            }
            Logger.log(logTag, ran + " Request: " + path + " postParams: " + paramNames.toString().trim());
            // Blocks until HttpHelper returns. ran is reused as the request key, the third and
            // sixth arguments are null, and the list and file map are passed unchanged.
            String response = HttpHelper.requestString(ran, path, null, postParams_, files, null);

            // An XML answer is retried once
            if (response != null && response.trim().startsWith("<?xml")) {
                // A body that starts with an XML declaration, after trimming, triggers exactly one
                // more identical request with the same ran and the same parameters. The second
                // answer is kept whatever it contains, XML included.
                response = HttpHelper.requestString(ran, path, null, postParams_, files, null);
            }
            // Turning null into "" means a request that reaches the server never returns null. An
            // empty body and a missing body look the same to the caller.
            if (response == null) {
                response = "";
            }

            // The full response body is logged, unlike the request, which logs only parameter
            // names.
            Logger.log(logTag, ran + " Response: " + response);
            return response;
        } catch (NetworkErrorException e) {
            // Transport failure during the request. Flagged mode returns
            // "NETWORK_ERROR#<tipNetOverTime>#" and plain mode returns "NETWORK_ERROR", the same
            // strings as the offline case above.
            Logger.log(logTag, "url exp: " + path + ", NetworkErrorException: " + e.toString());
            emptyFallback = "NETWORK_ERROR";
            StringBuilder errorResult2 = new StringBuilder();
            errorResult2.append(emptyFallback);
            errorResult2.append(loginFlag ? "#" + ResourceUtils.getString(R.string.tipNetOverTime) + "#" : "");
            return errorResult2.toString();
        } catch (NetworkException e2) {
            // Server-side failure reported by HttpHelper. Flagged mode returns
            // "SERVER_ERROR#<tipNetService>#" and plain mode returns "SERVER_ERROR".
            Logger.log(logTag, "url exp: " + path + ", ServerErrorException: " + e2.toString());
            emptyFallback = "SERVER_ERROR";
            StringBuilder errorResult2 = new StringBuilder();
            errorResult2.append(emptyFallback);
            errorResult2.append(loginFlag ? "#" + ResourceUtils.getString(R.string.tipNetService) + "#" : "");
            return errorResult2.toString();
        } catch (Exception e3) {
            Logger.log(logTag, "url exp: " + path + ", Exception: " + e3.toString());
            // In plain mode, any other exception returns "", which cannot be told apart from a
            // successful empty body. In flagged mode it returns "999#<tipOtherError>#".
            if (!loginFlag) {
                emptyFallback = "";
            } else {
                emptyFallback = "999" + "#" + ResourceUtils.getString(R.string.tipOtherError) + "#";
            }
            return emptyFallback;
        }
    }

    /** Server time */
    public static String getServerTimeUrl() {
        // Uses the APK base. The .aspx suffix means a request through doRequest also carries
        // from/appname/version.
        return ServerConfig.getApkUrl() + "/phone/configs/servertime.aspx";
    }

    /** Data config (host list, protobuf); used until the server config names one */
    public static String getDataConfigUrl() {
        // This no-argument form uses the APK base. The getDataConfigUrl(String) overload below
        // uses the data base and adds kind and subversion, so the two are separate endpoints.
        return ServerConfig.getApkUrl() + "/phone/configs/dataconfig.aspx";
    }

    /** Returns the stored value only when it matches the stored key. */
    public static String resolveHost() {
        String key = CommonUtils.decryptDefaultKey("");
        String value = CommonUtils.desDecryptBase64("", key);
        return (key.equals("") || CommonUtils.isBlank(value) || !key.equals(value)) ? "" : value;
    }

    /** Register device push token */
    public static String requestRegister(int platform, String token) {
        // platform is formatted with %d. token goes into the query string exactly as given, with
        // no encoding, and the request uses plain mode.
        return requestPlain(ServerConfig.getApkUrl() + String.format("/phone/register.aspx?kind=%d&token=%s", platform, token));
    }

    /** Feedback push */
    public static String requestZqPush(String userId, String content, String phoneSystem, String appVersion, String osVersion, String email) {
        // Feedback goes as POST fields rather than query parameters. Null, empty or "0" values are
        // left out by addParam, so a blank email sends no email field at all.
        String path = ServerConfig.getApkUrl() + "/phone/zqpush.aspx";
        ArrayList postParams = new ArrayList();
        addParam(postParams, "ptype", "4");
        addParam(postParams, "userid", userId);
        addParam(postParams, "phonesys", phoneSystem);
        addParam(postParams, "appversion", appVersion);
        addParam(postParams, "psversion", osVersion);
        addParam(postParams, "content", content);
        addParam(postParams, "email", email);
        // subversion is added after the user fields. Order in the list is only the order in which
        // pairs are sent.
        addParam(postParams, "subversion", "2");
        return requestPlainWithFiles(path, postParams, null);
    }

    /** Rank */
    public static String requestRank() {
        // Uses the client base, the same one the signed regist.aspx requests use, instead of the
        // APK base.
        return requestPlain(ServerConfig.getClientUrl() + "/score/rank.aspx");
    }

    /** Schedule by date */
    public static String getScheduleByDateUrl(String date, int kind) {
        // date and kind go in as given. kind is an int, so 0 is written as "kind=0" because no
        // parameter filtering happens in a URL string.
        return ServerConfig.getApkUrl() + "/phone/scheduleByDate.aspx?date=" + date + "&subversion=2&kind=" + kind;
    }

    /** League list by date */
    public static String getLeagueListUrl(String date) {
        // Same endpoint as getScheduleByDateUrl, but it asks for the league list with leagueList=1
        // and sends no kind.
        return ServerConfig.getApkUrl() + "/phone/scheduleByDate.aspx?date=" + date + "&subversion=2&leagueList=1";
    }

    /** Basketball live text */
    public static String requestLiveText(OddsDisplayMode o) {
        // The display mode's numeric value is sent as lang through %d.
        return requestPlain(ServerConfig.getApkUrl() + String.format("/phone/lqtextlive.aspx?lang=%d", o.getValue()));
    }

    /** Text live by schedule id */
    public static String requestTxtLive(String scheduleId, boolean simplified) {
        String result = "";
        // Ids shorter than three characters return "" with no request. Longer ids are split into a
        // one-character folder and a two-character folder: "1234567" gives "/1/23/1234567...".
        if (scheduleId.length() >= 3) {
            long timestamp = new Date().getTime();
            // The simplified flag picks the file suffix: "1234567cg.js" when true, "1234567.js"
            // when false. flesh takes the current millis, and doRequest then adds ran as well.
            if (simplified) {
                result = requestPlain(ServerConfig.getTxtUrl() + "/jsdata/txtlive/" + scheduleId.substring(0, 1) + "/" + scheduleId.substring(1, 3) + "/" + scheduleId + "cg.js?flesh=" + timestamp);
            } else {
                result = requestPlain(ServerConfig.getTxtUrl() + "/jsdata/txtlive/" + scheduleId.substring(0, 1) + "/" + scheduleId.substring(1, 3) + "/" + scheduleId + ".js?flesh=" + timestamp);
            }
        }
        return result;
    }

    /** Basketball team technic */
    public static String getBasketTeamTechnicUrl(String scheduleId, int lang) {
        // The fixed v=1 is sent on every call. scheduleId and lang are put in unchecked.
        return ServerConfig.getApkUrl() + "/phone/lqteamtechnic.aspx?id=" + scheduleId + "&lang=" + lang + "&v=1";
    }

    /** Tech js */
    public static String getTechJsUrl(String scheduleId) {
        String result = "";
        // Same folder split as requestTxtLive, but only the URL is returned. flesh is fixed when
        // the URL is built, so a caller that keeps the string reuses that value.
        if (scheduleId.length() >= 3) {
            long timestamp = new Date().getTime();
            result = ServerConfig.getTxtUrl() + "/jsdata/tech/" + scheduleId.substring(0, 1) + "/" + scheduleId.substring(1, 3) + "/" + scheduleId + ".js?flesh=" + timestamp;
        }
        return result;
    }

    /** Basketball analysis */
    public static String getBasketAnalysisUrl(String scheduleId, int type) {
        String result = "";
        if (scheduleId.length() >= 3) {
            // type 1 selects the "big" folder and every other value selects "cn". The result is a
            // static .htm path, so no from/appname/version are added if it is fetched through
            // doRequest.
            String typeStr = type == 1 ? "big" : "cn";
            result = ServerConfig.getTxtUrl() + "/phone/basketball/lqanalysis/" + scheduleId.substring(0, 1) + "/" + scheduleId.substring(1, 3) + "/" + typeStr + "/" + scheduleId + ".htm";
        }
        return result;
    }

    /** Basketball handicap （让球盘）*/
    public static String getBasketHandicapUrl(String scheduleId, int lang) {
        // Basketball handicap by schedule id. lang is numeric and inserted as given.
        return ServerConfig.getApkUrl() + "/phone/lqhandicap2.aspx?id=" + scheduleId + "&lang=" + lang;
    }

    /** Basketball 1x2 (欧赔) */
    public static String getBasket1x2Url(String scheduleId, int lang) {
        // Basketball 1x2 page keyed by "id", like the handicap and over/under pages.
        return ServerConfig.getApkUrl() + "/phone/lq1x2.aspx?id=" + scheduleId + "&lang=" + lang;
    }

    /** Basketball over/under（大小盘） */
    public static String getBasketOverUnderUrl(String scheduleId, int lang) {
        // Basketball over/under page. Callers switch among these three by endpoint name only.
        return ServerConfig.getApkUrl() + "/phone/lqoverunder.aspx?id=" + scheduleId + "&lang=" + lang;
    }

    /** Tennis team technic */
    public static String requestTennisTeamTechnic(String scheduleId, int lang) {
        // The tennis endpoints take the id as "scheid" instead of "id", unlike the basketball
        // pages above.
        return requestPlain(ServerConfig.getApkUrl() + "/phone/tennis/wqteamtechnic.aspx?scheid=" + scheduleId + "&lang=" + lang);
    }

    /** Tennis analysis */
    public static String requestTennisAnalysis(String scheduleId, int lang) {
        // Tennis analysis, plain mode, so failures come back as bare codes or "".
        return requestPlain(ServerConfig.getApkUrl() + "/phone/tennis/wqanalysis.aspx?scheid=" + scheduleId + "&lang=" + lang);
    }

    /** Tennis asian odds list */
    public static String requestTennisAsianOddsList(String scheduleId, int lang) {
        // Tennis asian odds list, same parameters as the other tennis requests.
        return requestPlain(ServerConfig.getApkUrl() + "/phone/tennis/wqyapeilist.aspx?scheid=" + scheduleId + "&lang=" + lang);
    }

    /** Tennis euro odds list */
    public static String requestTennisEuroOddsList(String scheduleId, int lang) {
        // Tennis euro odds list, same parameters as the other tennis requests.
        return requestPlain(ServerConfig.getApkUrl() + "/phone/tennis/wqoupeilist.aspx?scheid=" + scheduleId + "&lang=" + lang);
    }

    /** Combined interface for a schedule and team */
    public static String getAllInterfaceUrl(String scheduleId, String teamId, int lang) {
        // bfkind=1 is fixed. The schedule id and team id are sent together in one combined call.
        return ServerConfig.getApkUrl() + "/phone/allinterface.aspx?bfkind=1&scheid=" + scheduleId + "&teamid=" + teamId + "&lang=" + lang;
    }

    /** Analysis odds detail */
    public static String getAnalyOddsDetailUrl(String scheduleId, String matchTime, int oddsType, boolean isHalf) {
        // isHalf becomes "1" or "0". matchTime is inserted as given, with no formatting or
        // encoding.
        return ServerConfig.getApkUrl() + "/phone/analyoddsdetail.aspx?scheid=" + scheduleId + "&matchtime=" + matchTime + "&oddstype=" + oddsType + "&ishalf=" + (isHalf ? "1" : "0");
    }

    /** Basketball analysis odds detail */
    public static String getBasketAnalyOddsDetailUrl(String scheduleId, int oddsType, boolean isHalf) {
        // The basketball version takes no match time. Otherwise it matches getAnalyOddsDetailUrl.
        return ServerConfig.getApkUrl() + "/phone/lqanalyoddsdetail.aspx?scheid=" + scheduleId + "&oddstype=" + oddsType + "&ishalf=" + (isHalf ? "1" : "0");
    }

    /** Corner detail */
    public static String getCornerDetailUrl(String sid, String kind) {
        // Both sid and kind are strings inserted unchanged.
        return ServerConfig.getApkUrl() + "/phone/cornerdetail.aspx?sid=" + sid + "&kind=" + kind;
    }

    /** Euro companies list */
    public static String getEuroCompaniesUrl() {
        // A static text file. Since the path has no ".aspx", doRequest would add only ran to it.
        return ServerConfig.getApkUrl() + "/phone/versions/eurocompanies_v2.txt";
    }

    /** Analysis header */
    public static String requestAnalysisHeader(String scheduleId, int lang) {
        // lang 4 maps to "en", 1 to "big" and anything else to "cn". There is no length guard:
        // scheduleId needs at least three characters, or substring throws
        // StringIndexOutOfBoundsException before any request is made.
        return requestPlain(ServerConfig.getApkUrl() + "/phone/txt/analysisheader/" + (lang == 4 ? "en" : lang == 1 ? "big" : "cn") + "/" + scheduleId.substring(0, 1) + "/" + scheduleId.substring(1, 3) + "/" + scheduleId + ".txt");
    }

    /** Basketball analysis header */
    public static String getBasketAnalysisHeaderUrl(String scheduleId) {
        String result = "";
        if (scheduleId.length() >= 3) {
            // Guarded version of the header path. A short id returns "", and "98765" gives
            // "/9/87/98765.txt".
            result = ServerConfig.getApkUrl() + "/phone/txt/lqanalysisheader/" + scheduleId.substring(0, 1) + "/" + scheduleId.substring(1, 3) + "/" + scheduleId + ".txt";
        }
        return result;
    }

    /** Air live page */
    public static String getAirLiveUrl(String scheduleId) {
        // Always the "cn" folder, with the same three-character minimum and the same folder split
        // as the other schedule-id paths.
        return scheduleId.length() < 3 ? "" : ServerConfig.getTxtUrl() + "/phone/airlive/cn/" + scheduleId.substring(0, 1) + "/" + scheduleId.substring(1, 3) + "/" + scheduleId + ".htm";
    }

    /** Lineup */
    public static String getLineupUrl(String scheduleId, int lang) {
        // Lineup by id and numeric lang.
        return ServerConfig.getApkUrl() + "/phone/lineup.aspx?id=" + scheduleId + "&lang=" + lang;
    }

    /** Analysis detail 交锋*/
    public static String getAnalysisUrl(String id, int type, String timeString) {
        String result = "";
        if (id.length() >= 3) {
            // The folder defaults to "cn".
            String analysisType = "cn";
            if (type == 1) {
                analysisType = "big";
            } else if (type == 2 && CommonUtils.timeDifference(timeString, "20150824000000") > 0L) {
                // "sb" is chosen only when type is 2 and CommonUtils.timeDifference of timeString
                // against the fixed cutoff is positive. Type 2 with a non-positive difference
                // stays "cn", and type 1 always gives "big".
                analysisType = "sb";
            }
            // Example: id "1234567" with type 1 gives "/phone/analysis/1/23/big/1234567.htm".
            result = ServerConfig.getTxtUrl() + "/phone/analysis/" + id.substring(0, 1) + "/" + id.substring(1, 3) + "/" + analysisType + "/" + id + ".htm";
        }
        return result;
    }

    /** Analysis odds text */
    public static String getAnalyOddsTxtUrl(String scheduleId) {
        // Same folder split and three-character minimum as getAirLiveUrl.
        return scheduleId.length() < 3 ? "" : ServerConfig.getTxtUrl() + "/phone/analyoddstxt/" + scheduleId.substring(0, 1) + "/" + scheduleId.substring(1, 3) + "/" + scheduleId + ".htm";
    }

    /** Analysis page */
    public static String getAnalysisPageUrl(String id, int lang) {
        // subversion=2 and kind=1 are fixed. id is sent as scheid.
        return ServerConfig.getApkUrl() + "/phone/analysis.aspx?subversion=2&scheid=" + id + "&kind=1&lang=" + lang;
    }

    /** Handicap 亚盘*/
    public static String getHandicapUrl(String id, int lang) {
        // Asian handicap page by id and lang.
        return ServerConfig.getApkUrl() + "/phone/handicap.aspx?id=" + id + "&lang=" + lang;
    }

    /** Handicap detail 亚盘详情*/
    public static String requestHandicapDetail(String oddsId) {
        // oddsId goes in through %s, so a null prints as "null".
        return requestPlain(ServerConfig.getApkUrl() + String.format("/phone/handicapdetail.aspx?oddsid=%s", oddsId));
    }

    public static String requestFormatted(String s) {
        // Builds the basketball handicap detail URL with s as oddsid and requests it in plain
        // mode.
        return requestPlain(ServerConfig.getApkUrl() + String.format("/phone/lqhandicapdetail.aspx?oddsid=%s", s));
    }

    /** 1x2 */
    public static String get1x2Url(String id, int lang) {
        // subversion=2 comes after lang, and the order has no effect on the query.
        return ServerConfig.getApkUrl() + "/phone/1x2.aspx?id=" + id + "&lang=" + lang + "&subversion=2";
    }

    /** Over/under 大小盘*/
    public static String getOverUnderUrl(String id, int lang) {
        // Over/under page by id and lang.
        return ServerConfig.getApkUrl() + "/phone/overunder.aspx?id=" + id + "&lang=" + lang;
    }

    /** Percent */
    public static String requestPercent(String id, int lang, String kind) {
        // Only builds and returns the percent URL. It makes no request, so callers still have to
        // pass the result to a request method.
        return ServerConfig.getApkUrl() + "/phone/percent.aspx?subversion=1&id=" + id + "&lang=" + lang + "&kind=" + kind;
    }

    /** Over/under detail */
    public static String requestOverUnderDetail(String oddsId) {
        // Over/under detail by odds id, plain mode.
        return requestPlain(ServerConfig.getApkUrl() + String.format("/phone/overunderdetail.aspx?oddsid=%s", oddsId));
    }

    /** 1x2 detail */
    public static String request1x2EuroDetail(String scheId, String oddsId) {
        // Both ids go in through %s.
        return requestPlain(ServerConfig.getApkUrl() + String.format("/phone/1x2eurodetail.aspx?scheid=%s&oddsid=%s", scheId, oddsId));
    }

    /** Basketball over/under detail (大小盘变化情况) */
    public static String requestBasketOverUnderDetail(String oddsId) {
        // Basketball over/under change detail by odds id.
        return requestPlain(ServerConfig.getApkUrl() + String.format("/phone/lqoverunderdetail.aspx?oddsid=%s", oddsId));
    }

    /** Basketball 1x2 detail */
    public static String requestBasket1x2Detail(String scheId, String oddsId) {
        // Built with concatenation instead of format, so null ids also appear as "null".
        return requestPlain(ServerConfig.getApkUrl() + "/phone/lq1x2detail.aspx?scheid=" + scheId + "&oddsid=" + oddsId);
    }

    /** Schedule */
    public static String getScheduleUrl() {
        // Schedule endpoint. Its POST body comes from buildMatchParams.
        return ServerConfig.getApkUrl() + "/phone/schedule.aspx";
    }

    /** Schedule POST params */
    public static List<NameValuePair> buildMatchParams(int lang, int type, String matchIds) {
        ArrayList params = new ArrayList();
        // showid=1 is added only for types 3 and 4.
        if (type == 3 || type == 4) {
            addParam(params, "showid", "1");
        }
        // lang goes through addParamIfPresent, so lang 0 is still sent as "0". type goes through
        // addParam, so type 0 is dropped. buildMatchParams(0, 0, "1,2") yields lang=0 and
        // matchids=1,2, with no type.
        addParamIfPresent(params, "lang", String.valueOf(lang));
        addParam(params, "type", String.valueOf(type));
        // A null, empty or "0" matchIds adds no matchids pair at all.
        addParam(params, "matchids", matchIds);
        return params;
    }

    /** League (sclass) text */
    public static String getSclassTxtUrl(int id) {
        // League text file named by its numeric id, for example "sclass_36.txt".
        return ServerConfig.getApkUrl() + "/phone/sclass_" + id + ".txt";
    }

    /** Schedule text */
    public static String getScheduleTxtUrl(int dxhMode, int showButtons) {
        // Both numbers go into the file name: mode 1 with buttons 0 gives "schedule_1_0.txt".
        return ServerConfig.getTxtUrl() + "/phone/schedule_" + dxhMode + "_" + showButtons + ".txt";
    }

    /** Basketball schedule text */
    public static String getBasketScheduleTxtUrl(int dxhMode, int showButtons) {
        // Same naming as getScheduleTxtUrl, under the lqscore folder.
        return ServerConfig.getTxtUrl() + "/phone/lqscore/schedule_" + dxhMode + "_" + showButtons + ".txt";
    }

    /** Basketball schedule */
    public static String getBasketScheduleUrl() {
        // Basketball schedule endpoint. Its POST body comes from buildBasketParams.
        return ServerConfig.getApkUrl() + "/phone/lqschedule.aspx";
    }

    /** Basketball schedule POST params */
    public static List<NameValuePair> buildBasketParams(int lang, int type, String matchIds) {
        ArrayList params = new ArrayList();
        // Same rules as buildMatchParams without the showid case: lang 0 is kept and type 0 is
        // dropped.
        addParamIfPresent(params, "lang", String.valueOf(lang));
        addParam(params, "type", String.valueOf(type));
        addParam(params, "matchids", matchIds);
        return params;
    }

    /** Basketball schedule request */
    public static String requestBasketSchedule(OddsDisplayMode lang, int type, String matchIds) {
        // Builds the same pairs as buildBasketParams, with lang taken from the display mode, and
        // posts them in flagged mode in one step.
        String path = ServerConfig.getApkUrl() + "/phone/lqschedule.aspx";
        ArrayList postParams = new ArrayList();
        addParamIfPresent(postParams, "lang", String.valueOf(lang.getValue()));
        addParam(postParams, "type", String.valueOf(type));
        addParam(postParams, "matchids", matchIds);
        return requestFlagged(path, postParams);
    }

    /** Tennis scores */
    public static String getTennisScoreTxtUrl() {
        // Static tennis score text under the txt base.
        return ServerConfig.getTxtUrl() + "/phone/phonexml/tennis_score.txt";
    }

    /** Tennis followed schedule */
    public static String getTennisFollowScheduleUrl() {
        // Followed-schedule endpoint. Its body comes from buildMatchIdParams.
        return ServerConfig.getApkUrl() + "/phone/tennis/wqfollowschedule.aspx";
    }

    /** Match ids POST params */
    public static List<NameValuePair> buildMatchIdParams(String matchIds) {
        ArrayList params = new ArrayList();
        // A single matchids pair. It is left out for null, empty or "0", which leaves the list
        // empty.
        addParam(params, "matchids", matchIds);
        return params;
    }

    /** Tennis followed schedule request */
    public static String requestTennisFollowSchedule(String matchIds) {
        // The same pair as buildMatchIdParams, sent at once in flagged mode.
        String path = ServerConfig.getApkUrl() + "/phone/tennis/wqfollowschedule.aspx";
        ArrayList postParams = new ArrayList();
        addParam(postParams, "matchids", matchIds);
        return requestFlagged(path, postParams);
    }

    /** Schedule by date */
    public static String requestTennisScheduleByDate(OddsDisplayMode oddsDisplayMode, String date) {
        // Lowercase schedulebydate.aspx, distinct from scheduleByDate.aspx used by
        // getScheduleByDateUrl.
        return requestPlain(ServerConfig.getApkUrl() + String.format("/phone/schedulebydate.aspx?lang=%d&date=%s", oddsDisplayMode.getValue(), date));
    }

    /** Basketball schedule by date */
    public static String requestBasketScheduleByDate(OddsDisplayMode oddsDisplayMode, String date) {
        // lang is boxed and formatted with %s, which prints the same digits as %d.
        return requestPlain(ServerConfig.getApkUrl() + String.format("/phone/lqschedule.aspx?lang=%s&date=%s", Integer.valueOf(oddsDisplayMode.getValue()), date));
    }

    /** Tennis final score */
    public static String requestTennisFinalScore(OddsDisplayMode oddsDisplayMode, String date, boolean byDate) {
        String realUrl = ServerConfig.getApkUrl() + "/phone/tennis/wqfinalscore.aspx?lang=" + oddsDisplayMode.getValue();
        // byDate adds the date parameter. Otherwise the request asks for unfinished matches with
        // isFinish=0 and the date argument is ignored.
        if (byDate) {
            realUrl = realUrl + "&date=" + date;
        } else {
            realUrl = realUrl + "&isFinish=" + "0";
        }
        return requestPlain(realUrl);
    }

    /** Basketball live change */
    public static String requestBasketLiveChange() {
        // Basketball live change file, plain mode.
        return requestPlain(ServerConfig.getTxtUrl() + "/phone/lqscore/lqlivechange.txt");
    }

    /** Tennis live change */
    public static String requestTennisChange() {
        // Tennis live change file under phonexml.
        return requestPlain(ServerConfig.getTxtUrl() + "/phone/phonexml/tennis_change.txt");
    }

    /** Football live change */
    public static String requestLiveChange() {
        // Football live change file at the txt root.
        return requestPlain(ServerConfig.getTxtUrl() + "/phone/livechange.txt");
    }

    /** Company */
    public static String getCompanyUrl() {
        // Company list endpoint under the APK base.
        return ServerConfig.getApkUrl() + "/phone/company.aspx";
    }

    /** Odds */
    public static String getOddsUrl(String date, String companyId, OddsDisplayMode lang, LevelType level, OddsType oddsType) {
        int typeValue = level.getValue();
        // ALL_Top is sent with the value of ALL, so the server sees the same type for both levels.
        if (level == LevelType.ALL_Top) {
            typeValue = LevelType.ALL.getValue();
        }
        // All five values go in through %s. lang and oddsType are the numeric values of their
        // enums.
        return ServerConfig.getApkUrl() + String.format("/phone/odds.aspx?date=%s&companyid=%s&lang=%s&type=%s&odds=%s", date, companyId, lang.getValue(), typeValue, oddsType.getValue());
    }

    /** Odds text */
    public static String getOddsTxtUrl(OddsType oddsDisplayMode, LevelType roundType) {
        String s2 = "";
        // The level becomes a digit: ALL and ALL_Top give "0", FIRST gives "1", and any other
        // level leaves the segment empty.
        if (roundType == LevelType.ALL || roundType == LevelType.ALL_Top) {
            s2 = String.valueOf(0);
        } else if (roundType == LevelType.FIRST) {
            s2 = String.valueOf(1);
        }

        String s3 = "";
        // Each odds type picks a file prefix. A type other than these three leaves the prefix
        // empty.
        if (oddsDisplayMode == OddsType.YAPEI) {
            s3 = "asianodds";
        } else if (oddsDisplayMode == OddsType.OUPEI) {
            s3 = "euroodds";
        } else if (oddsDisplayMode == OddsType.DAXIAO) {
            s3 = "ouodds";
        }
        // ScoreApplication.errorCount is the middle segment. YAPEI with FIRST and errorCount 1
        // gives "/phone/txt/asianodds_1_1.txt". An unmapped level gives "asianodds_1_.txt".
        return ServerConfig.getTxtUrl() + "/phone/txt/" + s3 + "_" + ScoreApplication.errorCount + "_" + s2 + ".txt";
    }

    /** Odds detail */
    public static String requestOddsDetail(String companyId, String scheduleId, String key) {
        String result = "";
        // key is matched exactly and case-sensitively against three names. A null key throws
        // NullPointerException, and any other key leaves the path empty before requestPlain is
        // called.
        if (key.equals("YAPEI")) {
            result = ServerConfig.getApkUrl() + "/phone/asiandetail.aspx?companyid=" + companyId + "&scheid=" + scheduleId;
        } else if (key.equals("OUPEI")) {
            result = ServerConfig.getApkUrl() + "/phone/1x2eurodetail.aspx?companyid=" + companyId + "&scheid=" + scheduleId;
        } else if (key.equals("DAXIAO")) {
            result = ServerConfig.getApkUrl() + "/phone/oudetail.aspx?companyid=" + companyId + "&scheid=" + scheduleId;
        }
        // Plain mode, so the caller gets the body, a bare error code or "".
        return requestPlain(result);
    }

    /** Basketball odds detail */
    public static String requestBasketOddsDetail(String companyId, String scheduleId, String key) {
        String result = "";
        // Same key mapping as requestOddsDetail, but with the lq-prefixed basketball endpoints.
        if (key.equals("YAPEI")) {
            result = ServerConfig.getApkUrl() + "/phone/lqasiandetail.aspx?companyid=" + companyId + "&scheid=" + scheduleId;
        } else if (key.equals("OUPEI")) {
            result = ServerConfig.getApkUrl() + "/phone/lq1x2eurodetail.aspx?companyid=" + companyId + "&scheid=" + scheduleId;
        } else if (key.equals("DAXIAO")) {
            result = ServerConfig.getApkUrl() + "/phone/lqoudetail.aspx?companyid=" + companyId + "&scheid=" + scheduleId;
        }
        // As in requestOddsDetail, an unmatched key passes an empty path on.
        return requestPlain(result);
    }

    /** Zoudi change */
    public static String getZoudiChangeUrl() {
        // Static odds-trend change file. requestNowOdds uses it as its default.
        return ServerConfig.getTxtUrl() + "/phone/txt/zoudichange.txt";
    }

    /** Corner live */
    public static String getCornerXmlUrl(String scheduleId) {
        // Uses two-character folders and needs at least four characters. "12345678" gives
        // "/xml/corner/12/34/ch_12345678.xml", and a shorter id gives "".
        return scheduleId.length() < 4 ? "" : ServerConfig.getTxtUrl() + "/xml/corner/" + scheduleId.substring(0, 2) + "/" + scheduleId.substring(2, 4) + "/ch_" + scheduleId + ".xml";
    }

    /** Ballpub homepage */
    public static String getHomepageUrl() {
        // Adds qt=2. getHomepageUrl below points at the same page without qt.
        return ServerConfig.getDataUrl() + "/ballpub/homepage.aspx?qt=2";
    }

    /** Current odds trend */
    public static String requestNowOdds(boolean zoudi, int zou) {
        // zoudi=true always uses the zoudichange file. Otherwise zou 1 or 2 selects nowodds.txt, 3
        // selects nowoddsanaly.txt, 4 selects nowoddsanalyou.txt, and any other value falls back
        // to zoudichange.
        String path = getZoudiChangeUrl();
        if (!zoudi) {
            if (zou != 1 && zou != 2) {
                if (zou == 3) {
                    path = ServerConfig.getTxtUrl() + "/phone/txt/nowoddsanaly.txt";
                } else if (zou == 4) {
                    path = ServerConfig.getTxtUrl() + "/phone/txt/nowoddsanalyou.txt";
                }
            } else {
                path = ServerConfig.getTxtUrl() + "/phone/txt/nowodds.txt";
            }
        }
        return requestPlain(path);
    }

    /** Basketball odds */
    public static String requestBasketOdds(String date, String companyId, boolean change, OddsDisplayMode oddsDisplayMode, MatchCategory matchCategory) {
        String result;
        if (!change) {
            // A null date becomes "" so the query reads "date=&companyid=..." instead of
            // "date=null". companyId has no such guard, so a null companyId is formatted as
            // "null".
            if (date == null) {
                date = "";
            }
            result = requestPlain(ServerConfig.getApkUrl() + String.format("/phone/lqodds.aspx?date=%s&companyid=%s&lang=%s&type=%s", date, companyId, oddsDisplayMode.getValue(), matchCategory.getValue()));
        } else {
            // The change branch names the file by companyId, for example "lqoddschange3.txt", and
            // ignores the date, mode and category arguments.
            result = requestPlain(ServerConfig.getTxtUrl() + "/phone/txt/lqoddschange" + companyId + ".txt");
        }
        return result;
    }

    /** Basketball odds change */
    public static String getBasketOddsChangeUrl() {
        // Fixed file for company 3, the same file requestBasketOdds fetches for companyId "3" in
        // change mode.
        return ServerConfig.getTxtUrl() + "/phone/txt/lqoddschange3.txt";
    }

    /** Tennis odds */
    public static String requestTennisOdds(String date, boolean change, int lang) {
        String result;
        if (!change) {
            // date and lang are used only in this branch.
            result = requestPlain(ServerConfig.getApkUrl() + String.format("/phone/tennis/wqoddsindex.aspx?date=%s&lang=%d", date, lang));
        } else {
            // The change branch ignores date and lang. The format call has no arguments, so the
            // path is sent unchanged.
            result = requestPlain(ServerConfig.getApkUrl() + String.format("/phone/tennis/wqoddschange.aspx"));
        }
        return result;
    }

    /** Odds change */
    public static String getOddsChangeUrl(OddsType oddsType) {
        // Chosen by numeric value: 2 selects ouchange.txt, 3 selects eurochange.txt, and every
        // other value keeps asianchange.txt.
        String path = ServerConfig.getTxtUrl() + "/phone/txt/asianchange.txt";
        if (oddsType.getValue() == 2) {
            path = ServerConfig.getTxtUrl() + "/phone/txt/ouchange.txt";
        } else if (oddsType.getValue() == 3) {
            path = ServerConfig.getTxtUrl() + "/phone/txt/eurochange.txt";
        }
        return path;
    }

    /** Basketball standings */
    public static String getBasketJifenUrl(String id, String season) {
        // subversion=2 is fixed. id and season go in as given.
        return ServerConfig.getApkUrl() + "/phone/LqJifen.aspx?id=" + id + "&season=" + season + "&subversion=2";
    }

    /** League list */
    public static String requestInfoIndex(int lang) {
        // League index for a numeric lang.
        return requestPlain(ServerConfig.getApkUrl() + String.format("/phone/infoindex.aspx?lang=%d", lang));
    }

    /** Basketball league list */
    public static String requestBasketInfoIndex(int lang) {
        // Basketball league index for a numeric lang.
        return requestPlain(ServerConfig.getApkUrl() + String.format("/phone/lqinfoindex.aspx?lang=%d", lang));
    }

    /** Tennis rank list */
    public static String requestTennisRankList(int lang, String kind, int pageSize, int page) {
        // pageSize and page are boxed for %d, which formats the same as the plain ints.
        return requestPlain(ServerConfig.getApkUrl() + String.format("/phone/tennis/wqinforanklist.aspx?lang=%d&kind=%s&pagesize=%d&pageindex=%d", lang, kind, Integer.valueOf(pageSize), Integer.valueOf(page)));
    }

    /** Tennis schedule list */
    public static String requestTennisInfoScheduleList(int lang, String kind, String season) {
        // kind and season are strings put in through %s.
        return requestPlain(ServerConfig.getApkUrl() + String.format("/phone/tennis/wqinfoschedulelist.aspx?lang=%d&kind=%s&season=%s", lang, kind, season));
    }

    /** Tennis schedule detail */
    public static String requestTennisInfoScheduleDetail(int lang, String tourId, String kindId, String kind, String season, String area) {
        // All six values go into the query, and null strings print as "null".
        return requestPlain(ServerConfig.getApkUrl() + String.format("/phone/tennis/wqinfoscheduledetail.aspx?lang=%d&tourid=%s&kindid=%s&kind=%s&season=%s&area=%s", lang, tourId, kindId, kind, season, area));
    }

    /** Basketball league fixture */
    public static String getBasketSaichengUrl(String sclassId, String season, int lang, String kind, String month, String pid) {
        // The three required values are always present.
        String result = ServerConfig.getApkUrl() + "/phone/lqsaicheng2.aspx?sclassid=" + sclassId + "&season=" + season + "&lang=" + lang;
        // kind, month and pid are added only when they are not "". Each must be non-null, since
        // equals is called on it.
        if (!kind.equals("")) {
            result = result + "&kind=" + kind;
        }
        if (!month.equals("")) {
            result = result + "&m=" + month;
        }
        if (!pid.equals("")) {
            result = result + "&pid=" + pid;
        }
        return result;
    }

    /** Basketball team count */
    public static String getBasketTeamCountUrl(String sclassId, String season, String kind, int lang) {
        // Every value is put in as given, with no optional parts.
        return ServerConfig.getApkUrl() + "/phone/lqteamcount.aspx?id=" + sclassId + "&season=" + season + "&kind=" + kind + "&lang=" + lang;
    }

    /** Basketball player technic */
    public static String getBasketPlayerTechnicUrl(String sclassId, String season, String kind, String type, int lang) {
        // type is a string, unlike lang.
        return ServerConfig.getApkUrl() + "/phone/lqplayertechnic.aspx?id=" + sclassId + "&season=" + season + "&kind=" + kind + "&type=" + type + "&lang=" + lang;
    }

    /** Basketball cup fixture */
    public static String getBasketCupSaichengUrl(String sclassId, String season, String groupId) {
        // subversion=2 is fixed.
        return ServerConfig.getApkUrl() + "/phone/lqcupsaicheng.aspx?id=" + sclassId + "&season=" + season + "&groupid=" + groupId + "&subversion=2";
    }

    /** League standings */
    public static String requestBasketJifenDetail(String sclassId, String season, String subId, int pointsKind) {
        // Uses the general jifen2.aspx endpoint with lang taken from ScoreApplication.errorCount.
        // pointsKind is always written, 0 included.
        String result = ServerConfig.getApkUrl() + "/phone/jifen2.aspx?sclassid=" + sclassId + "&season=" + season + "&lang=" + ScoreApplication.errorCount + "&subversion=2&pointskind=" + pointsKind;
        // subId is optional: null or "" adds nothing.
        if (!(subId == null || subId.equals(""))) {
            result = result + "&subid=" + subId;
        }
        return requestPlain(result);
    }

    /** League fixture */
    public static String requestSaicheng(String sclassId, String season, String round, String subId) {
        String result = ServerConfig.getApkUrl() + String.format("/phone/saicheng2.aspx?sclassid=%s&season=%s", sclassId, season);
        // round is compared after trimming. A round of "0" or " 0 " adds no round parameter.
        String trimmedRound = round.trim();
        if (!(trimmedRound.equals("0") || trimmedRound.equals("0"))) {
            result = result + "&round=" + round;
        }
        // As in requestBasketJifenDetail, subId is added only when it is non-null and not empty.
        if (!(subId == null || subId.equals(""))) {
            result = result + "&subid=" + subId;
        }
        return requestPlain(result);
    }

    /** Handicap record */
    public static String requestPanlu(String id, String season) {
        // Handicap record by id and season.
        return requestPlain(ServerConfig.getApkUrl() + String.format("/phone/panlu.aspx?id=%s&season=%s", id, season));
    }

    /** Over/under record */
    public static String requestDaxiao(String id, String season) {
        // Over/under record, with the same parameters as requestPanlu.
        return requestPlain(ServerConfig.getApkUrl() + String.format("/phone/daxiao.aspx?id=%s&season=%s", id, season));
    }

    /** Scorers; only for the listed league ids */
    public static String requestArcher(String id, String season, int lang) {
        String bossSclassIds = "";
        String result = "";
        if (bossSclassIds.contains("," + id + ",")) {
            result = requestPlain(ServerConfig.getApkUrl() + String.format("/phone/archer.aspx?id=%s&season=%s&lang=%d", id, season, lang));
        }
        return result;
    }

    /** Cup fixture */
    public static String requestCupSaicheng(String id, String season, String groupId) {
        // groupId is always included, even when empty.
        return requestPlain(ServerConfig.getApkUrl() + String.format("/phone/cupsaicheng.aspx?id=%s&season=%s&groupid=%s", id, season, groupId));
    }

    /** Schedule text path */
    public static String getScheduleTxtPath(int dxhMode, int listMode) {
        // dxhMode 1 gives the "_1" file and any other value gives "_0". listMode 2, 3 and 5 select
        // the running, basket and jingcai folders, and any other value uses the root. For example,
        // (0, 3) gives "/basket/schedule_0.txt".
        String result = ServerConfig.getDataUrl() + "/schedule_" + (dxhMode == 1 ? "1" : "0") + ".txt";
        if (listMode == 2) {
            result = ServerConfig.getDataUrl() + "/running/schedule_" + (dxhMode == 1 ? "1" : "0") + ".txt";
        } else if (listMode == 3) {
            result = ServerConfig.getDataUrl() + "/basket/schedule_" + (dxhMode == 1 ? "1" : "0") + ".txt";
        } else if (listMode == 5) {
            result = ServerConfig.getDataUrl() + "/jingcai/schedule_" + (dxhMode == 1 ? "1" : "0") + ".txt";
        }
        return result;
    }

    /** Ranking */
    public static void loadRanking(boolean loadMore, UploadInfoCallback uploadInfoCallback, int kind, int page, int join, String userId, String date) {
        // Parameters go through addParam, so a page, join or kind of 0 and an empty userId or date
        // are not sent.
        ArrayList postParams = new ArrayList();
        addParam(postParams, "kind", String.valueOf(kind));
        addParam(postParams, "page", String.valueOf(page));
        addParam(postParams, "join", String.valueOf(join));
        addParam(postParams, "userid", userId);
        addParam(postParams, "date", date);
        String path = ServerConfig.getDataUrl() + "/ranking.aspx";
        // clientType 2 wins over listMode, so a basketball client always uses the basket endpoint,
        // whatever the list mode.
        if (ScoreApplication.clientType == 2) {
            path = ServerConfig.getDataUrl() + "/basket/ranking.aspx";
        } else if (ScoreApplication.listMode == 2) {
            path = ServerConfig.getDataUrl() + "/running/ranking.aspx";
        }
        // Nothing is returned. The task receives the callback, the kind, the tag "loadrank", a
        // "load1"/"load0" marker from loadMore, and the path and parameters, and it starts when
        // execute is called with an empty array.
        new CachedTextNetworkTask(uploadInfoCallback, kind, "loadrank", "load" + (loadMore ? "1" : "0"), path, postParams, null).execute(new String[0]);
    }

    /** User guess */
    public static String requestUserGuess(String username) {
        ArrayList postParams = new ArrayList();
        // kind 10 is fixed for football.
        addParam(postParams, "kind", "10");
        addParam(postParams, "user", username);
        return requestFlagged(ServerConfig.getDataUrl() + "/userguess.aspx", postParams);
    }

    /** Running user guess */
    public static String requestRunningUserGuess(String username) {
        ArrayList postParams = new ArrayList();
        // The running endpoint uses kind 9 instead of 10.
        addParam(postParams, "kind", "9");
        addParam(postParams, "user", username);
        return requestFlagged(ServerConfig.getDataUrl() + "/running/userguess.aspx", postParams);
    }

    /** Basketball ranking */
    public static String requestBasketRanking(String user) {
        ArrayList postParams = new ArrayList();
        // Sends only the user field, in flagged mode.
        addParam(postParams, "user", user);
        return requestFlagged(ServerConfig.getDataUrl() + "/basket/ranking.aspx", postParams);
    }

    /** User POST params */
    public static List<NameValuePair> buildUserParams(String user) {
        ArrayList params = new ArrayList();
        // A single user pair, dropped when null, empty or "0".
        addParam(params, "user", user);
        return params;
    }

    /** Register step 1 URL */
    public static String getRegisterStep1Url() {
        // The step is part of the URL, not the body.
        return ServerConfig.getDataUrl() + "/register.aspx?step=1";
    }

    /** Register step 1 */
    public static String requestRegisterStep1(String user) {
        // Flagged mode, so errors come back as "CODE#message#".
        List params = buildUserParams(user);
        return requestFlagged(getRegisterStep1Url(), params);
    }

    /** Register step 2 */
    public static String requestRegisterStep2(String phoneNum, String areaCode) {
        ArrayList postParams = new ArrayList();
        // Phone number and area code as POST fields.
        addParam(postParams, "phoneNum", phoneNum);
        addParam(postParams, "areacode", areaCode);
        return requestFlagged(ServerConfig.getDataUrl() + "/register.aspx?step=2", postParams);
    }

    /** Register step 3 */
    public static String requestRegisterStep3(String user, String pwd, String phoneNum, String areaCode, String yanzheng, String id) {
        ArrayList postParams = new ArrayList();
        // Each of the six fields is dropped if null, empty or "0".
        addParam(postParams, "user", user);
        addParam(postParams, "pwd", pwd);
        addParam(postParams, "phoneNum", phoneNum);
        addParam(postParams, "areacode", areaCode);
        addParam(postParams, "yanzheng", yanzheng);
        addParam(postParams, "id", id);
        // agentfrom is "android_" plus ScoreApplication.channelName, read at call time.
        addParam(postParams, "agentfrom", "android_" + ScoreApplication.channelName);
        return requestFlagged(ServerConfig.getDataUrl() + "/register.aspx?step=3", postParams);
    }

    /** Login */
    public static String requestLogin(String user, String pwd, String id) {
        ArrayList postParams = new ArrayList();
        // Credentials go in the POST body. doRequest logs their names but never their values.
        addParam(postParams, "user", user);
        addParam(postParams, "pwd", pwd);
        addParam(postParams, "id", id);
        addParam(postParams, "subversion", "1");
        return requestFlagged(ServerConfig.getDataUrl() + "/login.aspx", postParams);
    }

    /** Logout */
    public static String requestLogout() {
        // A null list. For this .aspx path, doRequest creates a list holding only from, appname
        // and version.
        return requestFlagged(ServerConfig.getDataUrl() + "/logout.aspx", (List) null);
    }

    /** Guess match */
    public static String getGuessMatchUrl(String sid) {
        // subversion=1 version. getGuessMatchUrlV2 below differs only in sending 2.
        return ServerConfig.getDataUrl() + "/guessmacth.aspx?sid=" + sid + "&subversion=1";
    }

    /** Basketball guess match */
    public static String getBasketGuessMatchUrl(String sid) {
        // Basketball guess match, subversion 1.
        return ServerConfig.getDataUrl() + "/basket/guessmacth.aspx?sid=" + sid + "&subversion=1";
    }

    /** Running guess match */
    public static String getRunningGuessMatchUrl(String sid) {
        // The running version sends no subversion.
        return ServerConfig.getDataUrl() + "/running/guessmacth.aspx?sid=" + sid;
    }

    /** Guess match v2 */
    public static String getGuessMatchUrlV2(String sid) {
        // Same page as getGuessMatchUrl with subversion=2.
        return ServerConfig.getDataUrl() + "/guessmacth.aspx?sid=" + sid + "&subversion=2";
    }

    /** Basketball guess match v2 */
    public static String getBasketGuessMatchUrlV2(String sid) {
        // Basketball guess match with subversion=2.
        return ServerConfig.getDataUrl() + "/basket/guessmacth.aspx?sid=" + sid + "&subversion=2";
    }

    /** Data config */
    public static String requestDataConfig(String type) {
        // Calls the overload that takes a type, so the request goes to the data base, not the
        // no-argument APK config URL.
        return requestFlagged(getDataConfigUrl(type), (List) null);
    }

    /** Data config url */
    public static String getDataConfigUrl(String type) {
        // type is sent as kind, next to a fixed subversion=2.
        return ServerConfig.getDataUrl() + "/dataconfig.aspx?kind=" + type + "&subversion=2";
    }

    /** Statement text */
    public static String requestAgreement() {
        // Static statement text. The path has no .aspx, so only ran is added.
        return requestPlain(ServerConfig.getApkUrl() + "/phone/shengming.txt");
    }

    /** Adds the pair unless the value is null, empty or "0". */
    public static void addParam(List<NameValuePair> params, String key, String value) {
        // Skips null, "" and "0". For example, addParam(l, "coin", "0") adds nothing, while "00"
        // or " 0" is added. Use addParamIfPresent where a zero has to reach the server.
        if (value == null || value.equals("") || value.equals("0")) return;
        params.add(new org.apache.http.message.BasicNameValuePair(key, value));
    }

    /** Adds the pair unless the value is null or empty; "0" is kept. */
    public static void addParamIfPresent(List<NameValuePair> params, String key, String value) {
        // Skips only null and "". For example, ("lang", "0") is added, which is why lang and goal
        // use this method.
        if (value == null || value.equals("")) return;
        params.add(new org.apache.http.message.BasicNameValuePair(key, value));
    }

    /** Forgotten password */
    public static String requestForgetPassword(int step, String user, String phoneNum, String areaCode, String yanzheng, String pwd) {
        ArrayList postParams = new ArrayList();
        // The step is sent with addParam, so step 0 is not sent at all.
        addParam(postParams, "step", String.valueOf(step));
        addParam(postParams, "user", user);
        addParam(postParams, "phoneNum", phoneNum);
        addParam(postParams, "areacode", areaCode);
        addParam(postParams, "yanzheng", yanzheng);
        addParam(postParams, "pwd", pwd);
        return requestFlagged(ServerConfig.getDataUrl() + "/forget.aspx", postParams);
    }

    /** File upload to userdone */
    public static String requestUserDoneUpload(Map<String, File> files) {
        ArrayList postParams = new ArrayList();
        // kind 7 is fixed. The files travel as multipart data in flagged mode.
        addParam(postParams, "kind", "7");
        return requestFlaggedWithFiles(ServerConfig.getDataUrl() + "/userdone.aspx", postParams, files);
    }

    /** Exchange */
    public static String requestExchange(int kind, int money) {
        ArrayList postParams = new ArrayList();
        // money 0 is dropped by addParam, as is kind 0.
        addParam(postParams, "kind", String.valueOf(kind));
        addParam(postParams, "money", String.valueOf(money));
        addParam(postParams, "subversion", "1");
        return requestFlagged(ServerConfig.getDataUrl() + "/exchange.aspx", postParams);
    }

    /** Deposit */
    public static String requestDeposit(String userId, int kind, int money) {
        ArrayList postParams = new ArrayList();
        // userId, kind and money each follow the addParam rules.
        addParam(postParams, "userid", userId);
        addParam(postParams, "kind", String.valueOf(kind));
        addParam(postParams, "money", String.valueOf(money));
        return requestFlagged(ServerConfig.getDataUrl() + "/pay/androiddeposit.aspx", postParams);
    }

    /** Apply token; params are sorted and signed */
    public static String requestApplyToken(String jcId, String jcUserName) {
        List postParams = new ArrayList();
        // Empty values are dropped here, before sorting, so they are neither sent nor part of the
        // signed text.
        addParam(postParams, "partnerid", PARTNER_ID);
        addParam(postParams, "timestamp", String.valueOf(new Date().getTime()));
        addParam(postParams, "service", "ck.login.apply_token");
        addParam(postParams, "jc_id", jcId);
        addParam(postParams, "jc_uname", jcUserName);
        // Sorting fixes the order in which pairs are joined, and therefore the signature. A
        // different comparator or sort order changes the hash.
        Collections.sort(postParams, new ItemKeyComparator());
        String paramString = "";
        // Joins the sorted pairs as name=value with "&" between them and none after the last one.
        // Pairs (a,1) and (b,2) give "a=1&b=2".
        for (int i = 0; i < postParams.size(); i++) {
            paramString = paramString + ((NameValuePair) postParams.get(i)).getName() + "=" + ((NameValuePair) postParams.get(i)).getValue();
            if (i != postParams.size() - 1) {
                paramString = paramString + "&";
            }
        }
        // SIGN_KEY goes straight after the last value, with no separator.
        String signKey = paramString + SIGN_KEY;
        try {
            // The sign pair is added after the join, so it is not part of its own input. The hash
            // covers the UTF-8 bytes, and sign ends up last in the list.
            addParam(postParams, "sign", HashUtils.digest(signKey.getBytes("UTF8")));
        } catch (Exception e) {
        }
        // Signed requests go to the client base in flagged mode.
        return requestFlagged(ServerConfig.getClientUrl() + "/score/regist.aspx", postParams);
    }

    /** Send verification code */
    public static String requestSendCode(String mobile) {
        ArrayList postParams = new ArrayList();
        addParam(postParams, "jc_mobile", mobile);
        addParam(postParams, "service", "ck.login.sendcode");
        addParam(postParams, "subversion", "2");
        return requestFlagged(ServerConfig.getClientUrl() + "/score/regist.aspx", postParams);
    }

    /** Register authorize; params are sorted and signed */
    public static String requestAuthorize(String token, String jcId, String userName, String password, String mobile, String code, String realName, String idNumber) {
        List postParams = new ArrayList();
        // Sensitive fields such as ck_pwd and jc_idnumber are part of the signed string like every
        // other value.
        addParam(postParams, "jc_id", jcId);
        addParam(postParams, "ck_uname", userName);
        addParam(postParams, "ck_pwd", password);
        addParam(postParams, "jc_mobile", mobile);
        addParam(postParams, "jc_code", code);
        addParam(postParams, "jc_realname", realName);
        addParam(postParams, "jc_idnumber", idNumber);
        addParam(postParams, "partnerid", PARTNER_ID);
        addParam(postParams, "timestamp", String.valueOf(new Date().getTime()));
        addParam(postParams, "service", "ck.login.authorize");
        addParam(postParams, "token", token);
        addParam(postParams, "subversion", "2");
        // This method sorts with ItemNameComparator, while requestApplyToken uses
        // ItemKeyComparator and requestVerifyName uses ItemTitleComparator. Each signature depends
        // on its own comparator.
        Collections.sort(postParams, new ItemNameComparator());
        String paramString = "";
        for (int i = 0; i < postParams.size(); i++) {
            // The same join as requestApplyToken: sorted name=value pairs separated by "&".
            paramString = paramString + ((NameValuePair) postParams.get(i)).getName() + "=" + ((NameValuePair) postParams.get(i)).getValue();
            if (i != postParams.size() - 1) {
                paramString = paramString + "&";
            }
        }
        String signKey = paramString + SIGN_KEY;
        try {
            // sign is appended after the join, as in the other signed requests.
            addParam(postParams, "sign", HashUtils.digest(signKey.getBytes("UTF8")));
        } catch (Exception e) {
        }
        return requestFlagged(ServerConfig.getClientUrl() + "/score/regist.aspx", postParams);
    }

    /** Verify user name; params are sorted and signed */
    public static String requestVerifyName(String ck_uname) {
        List postParams = new ArrayList();
        // Only three fields are signed here, and there is no timestamp.
        addParam(postParams, "service", "ck.login.verify_name");
        addParam(postParams, "ck_uname", ck_uname);
        addParam(postParams, "partnerid", PARTNER_ID);
        // ItemTitleComparator decides the order of the three pairs before they are joined.
        Collections.sort(postParams, new ItemTitleComparator());
        String paramString = "";
        for (int i = 0; i < postParams.size(); i++) {
            paramString = paramString + ((NameValuePair) postParams.get(i)).getName() + "=" + ((NameValuePair) postParams.get(i)).getValue();
            if (i != postParams.size() - 1) {
                paramString = paramString + "&";
            }
        }
        String signKey = paramString + SIGN_KEY;
        try {
            // The hash is taken over the joined string plus SIGN_KEY.
            addParam(postParams, "sign", HashUtils.digest(signKey.getBytes("UTF8")));
        } catch (Exception e) {
        }
        return requestFlagged(ServerConfig.getClientUrl() + "/score/regist.aspx", postParams);
    }

    /** Video play */
    public static String getVideoPlayUrl(String scheId) {
        // bt=2 is fixed. scheId is sent as scheduleid.
        return ServerConfig.getApkUrl() + "/phone/video/vairplay.aspx?bt=2&scheduleid=" + scheId;
    }

    /** Time range */
    public static String requestTimeRange(String start, String end) {
        String path = ServerConfig.getDataUrl() + "/userdone.aspx";
        ArrayList postParams = new ArrayList();
        addParam(postParams, "kind", "18");
        // Start and end are joined with "^" into one field: "a" and "b" give "time=a^b".
        addParam(postParams, "time", start + "^" + end);
        return requestFlagged(path, postParams);
    }

    /** Ballpub qt=23 step 1 */
    public static String getBallpubStep1Url() {
        // Step 1 of the qt=23 flow, with no other parameters.
        return ServerConfig.getDataUrl() + "/ballpub/UserDone.aspx?qt=23&step=1";
    }

    /** Ballpub qt=23 step 2 */
    public static String getBallpubStep2Url(String themeId, int hours) {
        // Step 2 adds themeid, hours and from=1.
        return ServerConfig.getDataUrl() + "/ballpub/UserDone.aspx?qt=23&step=2&themeid=" + themeId + "&hours=" + hours + "&from=1";
    }

    /** Ballpub info */
    public static String getBallpubInfoUrl(int kind, int page) {
        // kind and page are written as given, 0 included.
        return ServerConfig.getDataUrl() + "/ballpub/wqinfo.aspx?kind=" + kind + "&page=" + page;
    }

    /** Ballpub homepage */
    public static String getBallpubHomeUrl() {
        // The same page as getHomepageUrl without qt.
        return ServerConfig.getDataUrl() + "/ballpub/homepage.aspx";
    }

    /** Hot tips */
    public static String getHotTipsUrl() {
        // Static hot-tips text.
        return ServerConfig.getDataUrl() + "/ballpub/hottips.txt";
    }

    /** Hot or top ballpubs */
    public static String getHotTopBallpubUrl() {
        // Static hot-or-top list.
        return ServerConfig.getDataUrl() + "/ballpub/hotortopballpub.txt";
    }

    /** Ballpub index */
    public static String getBallpubIndexUrl() {
        // Ballpub index endpoint.
        return ServerConfig.getDataUrl() + "/ballpub/index.aspx";
    }

    /** Followed or paid themes */
    public static String getThemeActionUrl(int kind, int page) {
        // kind 2 gives followtheme.aspx and any other kind gives paytheme.aspx. Both pass page as
        // p.
        return kind == 2 ? ServerConfig.getDataUrl() + "/ballpub/followtheme.aspx?p=" + page : ServerConfig.getDataUrl() + "/ballpub/paytheme.aspx?p=" + page;
    }

    /** User list */
    public static String getUserListUrl(int page) {
        // qt=1 user list, paged with p.
        return ServerConfig.getDataUrl() + "/ballpub/userlist.aspx?qt=1&p=" + page;
    }

    /** Pub list */
    public static String getPubListUrl(int kind, String pubType, int page) {
        // kind 1 gives the user's own pubs and ignores pubType. Any other kind uses pubs.aspx with
        // pubtype.
        return kind == 1 ? ServerConfig.getDataUrl() + "/ballpub/mypub.aspx?p=" + page : ServerConfig.getDataUrl() + "/ballpub/pubs.aspx?pubtype=" + pubType + "&p=" + page;
    }

    /** Ballpub search */
    public static void searchQiuba(boolean loadMore, UploadInfoCallback uploadInfoCallback, String pubName, int page, boolean withSubversion) {
        ArrayList postParams = new ArrayList();
        addParam(postParams, "qt", "2");
        addParam(postParams, "pubname", pubName);
        // Page 0 is dropped by addParam, so the first page is requested without p.
        addParam(postParams, "p", String.valueOf(page));
        // subversion=1 is added only when withSubversion is true.
        if (withSubversion) {
            addParam(postParams, "subversion", "1");
        }
        String path = ServerConfig.getDataUrl() + "/ballpub/pubs.aspx";
        // loadMore becomes 1 or 0 as the task's second argument. The tag is "searchqiuba", and an
        // empty string is passed as the marker.
        new CachedTextNetworkTask(uploadInfoCallback, loadMore ? 1 : 0, "searchqiuba", "", path, postParams, null).execute(new String[0]);
    }

    /** Pub info */
    public static String getPubInfoUrl(String pid, int qt, int ot, int page) {
        // Every value goes into the query as given.
        return ServerConfig.getDataUrl() + "/ballpub/pubinfo.aspx?pid=" + pid + "&qt=" + qt + "&ot=" + ot + "&p=" + page;
    }

    /** Pub limit */
    public static String getPubLimitUrl(String pid) {
        // subversion=1 comes before pid.
        return ServerConfig.getDataUrl() + "/ballpub/ballpublimit.aspx?subversion=1&pid=" + pid;
    }

    /** Pub settings */
    public static String getPubSettingUrl(String pid, int join, int speak, int check, int comment, int speakTime, int commentTime) {
        // All six int settings are written, zeros included. subversion=1 and qt=1 are fixed.
        return ServerConfig.getDataUrl() + "/ballpub/pubseting.aspx?subversion=1&qt=" + "1&pid=" + pid + "&join=" + join + "&speak=" + speak + "&check=" + check + "&comment=" + comment + "&speakTime=" + speakTime + "&commentTime=" + commentTime;
    }

    /** Pub user list */
    public static String getPubUserListUrl(String pid, int ct, int page, String keyword) {
        // keyword goes in unencoded, and an empty keyword still writes "keyword=".
        return ServerConfig.getDataUrl() + "/ballpub/userlist.aspx?qt=2&p=" + page + "&pid=" + pid + "&ct=" + ct + "&keyword=" + keyword;
    }

    /** Pub messages */
    public static String getPubMessageUrl(String pid, int page) {
        // Messages paged with p.
        return ServerConfig.getDataUrl() + "/ballpub/ballpubmsg.aspx?p=" + page + "&pid=" + pid;
    }

    /** Pub log */
    public static String getPubLogUrl(String pid, int page) {
        // Log paged with p.
        return ServerConfig.getDataUrl() + "/ballpub/ballpublog.aspx?p=" + page + "&pid=" + pid;
    }

    /** Own or other user page */
    public static String getUserPageUrl(boolean isMine, String uid, int qt, int page) {
        // isMine picks mypage.aspx and leaves out uid. Otherwise userpage.aspx gets "&uid=" plus
        // the id.
        return ServerConfig.getDataUrl() + "/ballpub/" + (isMine ? "mypage" : "userpage") + ".aspx?qt=" + qt + "&p=" + page + (isMine ? "" : "&uid=" + uid);
    }

    /** All hot ballpubs */
    public static String getAllHotBallpubUrl() {
        // Static list of every hot ballpub.
        return ServerConfig.getDataUrl() + "/ballpub/allhotballpub.txt";
    }

    /** Theme info */
    public static String getThemeInfoUrl(String tid, int qt, int ct, int ot, int page) {
        // tid, qt, ct, ot and page are all written, zeros included.
        return ServerConfig.getDataUrl() + "/ballpub/themeinfo.aspx?tid=" + tid + "&qt=" + qt + "&ct=" + ct + "&ot=" + ot + "&p=" + page;
    }

    /** Pub userdone qt=4 or 3 */
    public static String getPubUserDoneUrl(String pid, boolean flag) {
        // true gives qt=4 and false gives qt=3.
        return ServerConfig.getDataUrl() + "/ballpub/userdone.aspx?qt=" + (flag ? "4" : "3") + "&pid=" + pid;
    }

    /** Theme userdone qt=5 */
    public static String getThemeUserDoneUrl(String tid) {
        // qt=5 with a theme id.
        return ServerConfig.getDataUrl() + "/ballpub/userdone.aspx?qt=5&tid=" + tid;
    }

    /** User userdone qt=2 or 1 */
    public static String getUserDoneUidUrl(String uid, boolean flag) {
        // true gives qt=2 and false gives qt=1.
        return ServerConfig.getDataUrl() + "/ballpub/userdone.aspx?qt=" + (flag ? "2" : "1") + "&uid=" + uid;
    }

    /** Theme userdone qt=6 with coin and note */
    public static String getUserDoneNoteUrl(String tid, boolean isMsg, int coin, String note) {
        // isMsg becomes "1" or "0". coin and note go in as given, and note is not encoded.
        return ServerConfig.getDataUrl() + "/ballpub/userdone.aspx?qt=6&isMsg=" + (isMsg ? "1" : "0") + "&coin=" + coin + "&note=" + note + "&tid=" + tid;
    }

    /** Submit topic */
    public static void submitTopic(UploadInfoCallback uploadInfoCallback, String pid, String title, String text, int coin, Map<String, File> files, String openText, boolean isOpen) {
        ArrayList postParams = new ArrayList();
        addParam(postParams, "qt", "8");
        addParam(postParams, "pid", pid);
        addParam(postParams, "title", title);
        addParam(postParams, "text", text);
        addParam(postParams, "opentext", openText);
        // checkType is "2" for a positive coin and "1" otherwise.
        addParam(postParams, "checkType", coin > 0 ? "2" : "1");
        // A coin of 0 is dropped by addParam, so free topics send checkType=1 with no coin field.
        addParam(postParams, "coin", String.valueOf(coin));
        // Because addParam drops "0", open=1 is sent only when isOpen is true. A closed topic
        // sends no open field.
        addParam(postParams, "open", isOpen ? "1" : "0");
        addParam(postParams, "subversion", "2");
        String path = ServerConfig.getDataUrl() + "/ballpub/userdone.aspx";
        // The task gets kind 0, the tag "DoSubmitTopic", an empty marker, and the file map for
        // multipart upload.
        new CachedTextNetworkTask(uploadInfoCallback, 0, "DoSubmitTopic", "", path, postParams, files).execute(new String[0]);
    }

    /** Submit reply */
    public static void submitReply(UploadInfoCallback uploadInfoCallback, String pid, String tid, String host, String commentType, String toCommentId, String toUserId, String text, Map<String, File> files) {
        ArrayList postParams = new ArrayList();
        // qt=10 reply. Every optional id is dropped when null, empty or "0".
        addParam(postParams, "qt", "10");
        addParam(postParams, "pid", pid);
        addParam(postParams, "tid", tid);
        addParam(postParams, "host", host);
        addParam(postParams, "commentType", commentType);
        addParam(postParams, "toCommentId", toCommentId);
        addParam(postParams, "toUserid", toUserId);
        addParam(postParams, "text", text);
        String path = ServerConfig.getDataUrl() + "/ballpub/userdone.aspx";
        // Same task pattern as submitTopic, with the tag "DoSubmitReply".
        new CachedTextNetworkTask(uploadInfoCallback, 0, "DoSubmitReply", "", path, postParams, files).execute(new String[0]);
    }

    /** Share to ballpub */
    public static void submitShareQiuba(UploadInfoCallback uploadInfoCallback, String pid, String guessId, String guessType, String title, String text, Map<String, File> files) {
        ArrayList postParams = new ArrayList();
        // qt=16 shares a guess into a pub.
        addParam(postParams, "qt", "16");
        addParam(postParams, "pid", pid);
        addParam(postParams, "guessid", guessId);
        addParam(postParams, "guessType", guessType);
        addParam(postParams, "title", title);
        addParam(postParams, "text", text);
        String path = ServerConfig.getDataUrl() + "/ballpub/userdone.aspx";
        // Tag "DoSubmitShareQiuba", with files passed through.
        new CachedTextNetworkTask(uploadInfoCallback, 0, "DoSubmitShareQiuba", "", path, postParams, files).execute(new String[0]);
    }

    /** Pub member setting */
    public static String getPubSetUidUrl(String pid, String uid, int st) {
        // st is written even when it is 0.
        return ServerConfig.getDataUrl() + "/ballpub/pubseting.aspx?qt=2&pid=" + pid + "&uid=" + uid + "&st=" + st;
    }

    /** Theme setting */
    public static String getThemeSetUrl(String tid, int top, int wonderful, int highlight, int close) {
        // The four int flags are written as given.
        return ServerConfig.getDataUrl() + "/ballpub/pubseting.aspx?qt=3&tid=" + tid + "&top=" + top + "&wonderful=" + wonderful + "&highlight=" + highlight + "&close=" + close;
    }

    /** Theme setting qt=4 */
    public static String getThemeSetQt4Url(String tid) {
        // qt=4 with a theme id only.
        return ServerConfig.getDataUrl() + "/ballpub/pubseting.aspx?qt=4&tid=" + tid;
    }

    /** Theme setting qt=5 */
    public static String getThemeSetQt5Url(String tid) {
        // qt=5 with a theme id only.
        return ServerConfig.getDataUrl() + "/ballpub/pubseting.aspx?qt=5&tid=" + tid;
    }

    /** Comment action qt=14 */
    public static String getCommentDeleteUrl(String cid) {
        // qt=14 with a comment id.
        return ServerConfig.getDataUrl() + "/ballpub/userdone.aspx?qt=14&cid=" + cid;
    }

    /** Userdone qt=17 */
    public static String getUserDoneTypeUrl(int type, String id) {
        // qt=17 with a numeric type and an id.
        return ServerConfig.getDataUrl() + "/ballpub/userdone.aspx?qt=17&type=" + type + "&id=" + id;
    }

    /** Theme userdone qt=11 or 12 */
    public static String getThemeFollowUrl(boolean flag, String themeId) {
        // true gives qt=11 and false gives qt=12.
        return ServerConfig.getDataUrl() + "/ballpub/userdone.aspx?qt=" + (flag ? "11" : "12") + "&themeid=" + themeId;
    }

    /** Theme info page */
    public static String getThemeInfoPageUrl(String tid, int page) {
        // qt=3 is fixed, and page goes in as p.
        return ServerConfig.getDataUrl() + "/ballpub/themeinfo.aspx?tid=" + tid + "&qt=3&p=" + page;
    }

    /** Theme pay */
    public static String getPayThemeUrl(String pid, String payId) {
        // qt=13 with pid and payid.
        return ServerConfig.getDataUrl() + "/ballpub/userdone.aspx?qt=13&pid=" + pid + "&payid=" + payId;
    }

    /** Update introduction */
    public static String getIntroduceUrl(String introduce) {
        // Uses the data-root userdone, not the ballpub one. introduce goes in unencoded.
        return ServerConfig.getDataUrl() + "/userdone.aspx?kind=24&introduce=" + introduce;
    }

    /** Guess type update */
    public static String getGuessTypeUrl(String guessType) {
        // qt=15 with guesstype.
        return ServerConfig.getDataUrl() + "/ballpub/userdone.aspx?qt=15&guesstype=" + guessType;
    }

    /** Pub userdone qt=19 */
    public static String getPubDetailUrl(String pubId) {
        // qt=19 keyed by pubid.
        return ServerConfig.getDataUrl() + "/ballpub/userdone.aspx?qt=19&pubid=" + pubId;
    }

    /** Pub hours */
    public static String getPubHoursUrl(int step, int pubId, int hours) {
        // qt=20 with step, pubid and hours as ints.
        return ServerConfig.getDataUrl() + "/ballpub/userdone.aspx?qt=20&step=" + step + "&pubid=" + pubId + "&hours=" + hours;
    }

    /** Pub userdone qt=21 */
    public static String getPubQt21Url(String pubId) {
        // qt=21 keyed by pubid.
        return ServerConfig.getDataUrl() + "/ballpub/userdone.aspx?qt=21&pubid=" + pubId;
    }

    /** Theme check */
    public static String getThemeCheckUrl(String pubId, String themeId, boolean flag, String host) {
        // flag true gives checktype=2 and false gives 1. host is passed unchanged.
        return ServerConfig.getDataUrl() + "/ballpub/userdone.aspx?qt=22&pubid=" + pubId + "&themeid=" + themeId + "&checktype=" + (flag ? "2" : "1") + "&host=" + host;
    }

    /** Football user guess */
    public static void userGuessDefault(UploadInfoCallback uploadInfoCallback, boolean loadMore, int kind, String page, String type, String userId, String timeType, String sid, String goal, String guessId) {
        ArrayList postParams = new ArrayList();
        addParam(postParams, "kind", String.valueOf(kind));
        addParam(postParams, "page", page);
        addParam(postParams, "type", type);
        addParam(postParams, "userid", userId);
        addParam(postParams, "timetype", timeType);
        addParam(postParams, "sid", sid);
        addParam(postParams, "guessid", guessId);
        // goal goes through addParamIfPresent, so a goal of "0" is still sent.
        addParamIfPresent(postParams, "goal", goal);
        // goalkind=1 is sent only for kind 9.
        if (kind == 9) {
            addParam(postParams, "goalkind", "1");
        }
        // lang is ScoreApplication.errorCount and is kept even when it is 0.
        addParamIfPresent(postParams, "lang", String.valueOf(ScoreApplication.errorCount));
        String path = ServerConfig.getDataUrl() + "/userguess.aspx";
        // The "type" pair was already added above, so changing type here only changes the task
        // marker. For kind 9 the marker is type^goal: "2" and "0.5" give "2^0.5". Any other kind
        // gets "1" or "0" from loadMore.
        if (kind == 9) {
            type = type + "^" + goal;
        } else {
            type = loadMore ? "1" : "0";
        }
        // The task tag is "UserGuess_Default". The kind is passed both in the parameters and as a
        // task argument.
        new CachedTextNetworkTask(uploadInfoCallback, kind, "UserGuess_Default", type, path, postParams, null).execute(new String[0]);
    }

    /** Running user guess */
    public static void userGuessGoing(UploadInfoCallback uploadInfoCallback, boolean loadMore, int kind, String page, String type, String userId, String timeType, String guessId, String user, String goal) {
        ArrayList postParams = new ArrayList();
        addParam(postParams, "kind", String.valueOf(kind));
        // type and page are added in a different order than in userGuessDefault. Only the order of
        // the pairs differs.
        addParam(postParams, "type", type);
        addParam(postParams, "page", page);
        addParam(postParams, "timetype", timeType);
        addParam(postParams, "userid", userId);
        addParam(postParams, "guessid", guessId);
        addParam(postParams, "user", user);
        addParamIfPresent(postParams, "lang", String.valueOf(ScoreApplication.errorCount));
        String path = ServerConfig.getDataUrl() + "/running/userguess.aspx";
        // Here kind 8, not 9, gets the type^goal marker. goal is used only in the marker, never as
        // a parameter.
        if (kind == 8) {
            type = type + "^" + goal;
        } else {
            type = loadMore ? "1" : "0";
        }
        // The task tag is "UserGuess_Going".
        new CachedTextNetworkTask(uploadInfoCallback, kind, "UserGuess_Going", type, path, postParams, null).execute(new String[0]);
    }

    /** Basketball user guess */
    public static void userGuessBasket(UploadInfoCallback uploadInfoCallback, boolean loadMore, int kind, String page, String type, String userId, String timeType, String sid, String goal, String guessId) {
        ArrayList postParams = new ArrayList();
        addParam(postParams, "kind", String.valueOf(kind));
        addParam(postParams, "page", page);
        addParam(postParams, "type", type);
        addParam(postParams, "userid", userId);
        addParam(postParams, "timetype", timeType);
        addParam(postParams, "sid", sid);
        // goal is kept when it is "0". subversion=1 is added below, unlike the football request.
        addParamIfPresent(postParams, "goal", goal);
        addParamIfPresent(postParams, "lang", String.valueOf(ScoreApplication.errorCount));
        addParam(postParams, "subversion", "1");
        addParam(postParams, "guessid", guessId);
        String path = ServerConfig.getDataUrl() + "/basket/userguess.aspx";
        // The same kind 9 marker rule as userGuessDefault.
        if (kind == 9) {
            type = type + "^" + goal;
        } else {
            type = loadMore ? "1" : "0";
        }
        // The task tag is "UserGuess_Basket".
        new CachedTextNetworkTask(uploadInfoCallback, kind, "UserGuess_Basket", type, path, postParams, null).execute(new String[0]);
    }

    /** Football userdone */
    public static String submitGuess(int kind, String guessId, String buy, String guid, String userId, String msgId, String oldValue, String newValue, String answer, String question, String goal, String sid, String user, String number, String step, String focus, String yanzheng, String buyKind, String id, String isFree, String time, String up, String down, String score, int isDouble) {
        ArrayList postParams = new ArrayList();
        addParam(postParams, "kind", String.valueOf(kind));
        addParam(postParams, "guessid", guessId);
        addParam(postParams, "buy", buy);
        addParam(postParams, "guid", guid);
        addParam(postParams, "userid", userId);
        addParam(postParams, "msgid", msgId);
        // old, goal, focus, lang and isfree go through addParamIfPresent and keep "0". Every other
        // field is dropped for "0".
        addParamIfPresent(postParams, "old", oldValue);
        addParam(postParams, "new", newValue);
        addParam(postParams, "answer", answer);
        addParam(postParams, "question", question);
        addParamIfPresent(postParams, "goal", goal);
        addParam(postParams, "sid", sid);
        addParam(postParams, "user", user);
        addParam(postParams, "number", number);
        addParam(postParams, "step", step);
        addParamIfPresent(postParams, "focus", focus);
        addParamIfPresent(postParams, "lang", String.valueOf(ScoreApplication.errorCount));
        addParam(postParams, "yanzheng", yanzheng);
        addParam(postParams, "buykind", buyKind);
        addParam(postParams, "id", id);
        addParam(postParams, "subversion", "4");
        addParamIfPresent(postParams, "isfree", isFree);
        addParam(postParams, "time", time);
        addParam(postParams, "up", up);
        addParam(postParams, "down", down);
        addParam(postParams, "score", score);
        // An isDouble of 0 becomes "0" and is dropped, so only nonzero values send isdouble.
        addParam(postParams, "isdouble", String.valueOf(isDouble));
        // Flagged mode at the data-root userdone.
        return requestFlagged(ServerConfig.getDataUrl() + "/userdone.aspx", postParams);
    }

    /** Running userdone */
    public static String submitRunningGuess(int kind, String step, String guessId, String time, String buy, String up, String goal, String down, String score, String focus, String guid, String userId, String yanzheng, String buyKind) {
        ArrayList postParams = new ArrayList();
        addParam(postParams, "kind", String.valueOf(kind));
        addParam(postParams, "step", step);
        addParam(postParams, "guessid", guessId);
        addParam(postParams, "time", time);
        addParam(postParams, "buy", buy);
        addParam(postParams, "up", up);
        // goal and focus keep "0". The other fields follow the addParam rules.
        addParamIfPresent(postParams, "goal", goal);
        addParam(postParams, "down", down);
        addParam(postParams, "score", score);
        addParamIfPresent(postParams, "focus", focus);
        addParam(postParams, "guid", guid);
        addParam(postParams, "userid", userId);
        addParam(postParams, "yanzheng", yanzheng);
        addParam(postParams, "buykind", buyKind);
        addParamIfPresent(postParams, "lang", String.valueOf(ScoreApplication.errorCount));
        addParam(postParams, "subversion", "1");
        // Running endpoint, subversion=1.
        return requestFlagged(ServerConfig.getDataUrl() + "/running/userdone.aspx", postParams);
    }

    /** Jingcai userdone */
    public static String submitJingcaiGuess(int kind, String step, String guessId, String detail, String buy, String goal, String focus) {
        ArrayList postParams = new ArrayList();
        addParam(postParams, "kind", String.valueOf(kind));
        addParam(postParams, "step", step);
        addParam(postParams, "guessid", guessId);
        // detail is sent through addParam.
        addParam(postParams, "detail", detail);
        addParam(postParams, "buy", buy);
        addParamIfPresent(postParams, "goal", goal);
        addParamIfPresent(postParams, "focus", focus);
        addParamIfPresent(postParams, "lang", String.valueOf(ScoreApplication.errorCount));
        // The jingcai endpoint sends no subversion.
        return requestFlagged(ServerConfig.getDataUrl() + "/jingcai/userdone.aspx", postParams);
    }

    /** Basketball userdone */
    public static String submitBasketGuess(int kind, String step, String guessId, String buy, String goal, String focus, String guid, String userId, String yanzheng, String buyKind) {
        ArrayList postParams = new ArrayList();
        addParam(postParams, "kind", String.valueOf(kind));
        addParam(postParams, "step", step);
        addParam(postParams, "guessid", guessId);
        addParam(postParams, "buy", buy);
        // goal and focus keep "0".
        addParamIfPresent(postParams, "goal", goal);
        addParamIfPresent(postParams, "focus", focus);
        addParam(postParams, "guid", guid);
        addParam(postParams, "userid", userId);
        addParam(postParams, "yanzheng", yanzheng);
        addParam(postParams, "buykind", buyKind);
        addParam(postParams, "subversion", "1");
        addParamIfPresent(postParams, "lang", String.valueOf(ScoreApplication.errorCount));
        // Basketball endpoint, flagged mode.
        return requestFlagged(ServerConfig.getDataUrl() + "/basket/userdone.aspx", postParams);
    }

    /** Login url */
    public static String getLoginUrl() {
        // URL only. requestLogin posts to the same address.
        return ServerConfig.getDataUrl() + "/login.aspx";
    }

    /** Register step 3 URL */
    public static String getRegisterStep3Url() {
        // URL only, the same address as requestRegisterStep3.
        return ServerConfig.getDataUrl() + "/register.aspx?step=3";
    }

    /** Third-party login params with token */
    public static List<NameValuePair> buildThirdPartyParams(String platform, String unionId, String token, String id) {
        ArrayList params = new ArrayList();
        // Third-party pairs with a token. Empty or "0" values are not sent.
        addParam(params, "platform", platform);
        addParam(params, "unionid", unionId);
        addParam(params, "token", token);
        addParam(params, "id", id);
        return params;
    }

    /** Third-party bind params */
    public static List<NameValuePair> buildBindParams(String platform, String unionId, String isBind, String id, String user, String pwd) {
        ArrayList params = new ArrayList();
        // isbind is a string and is dropped when it is "0".
        addParam(params, "platform", platform);
        addParam(params, "unionid", unionId);
        addParam(params, "isbind", isBind);
        addParam(params, "id", id);
        addParam(params, "user", user);
        addParam(params, "pwd", pwd);
        return params;
    }

    /** Third-party login params with user and password */
    public static List<NameValuePair> buildLoginParams(String platform, String unionId, String id, String user, String pwd) {
        ArrayList params = new ArrayList();
        // Same fields as buildBindParams without isbind, in a different order.
        addParam(params, "platform", platform);
        addParam(params, "unionid", unionId);
        addParam(params, "user", user);
        addParam(params, "pwd", pwd);
        addParam(params, "id", id);
        return params;
    }

    /** Userdone kind=31 */
    public static String getUserDoneKind31Url() {
        // kind=31 is fixed.
        return ServerConfig.getDataUrl() + "/userdone.aspx?kind=31";
    }

    /** Register step params */
    public static List<NameValuePair> buildRegisterParams(String step, String phoneNum, String yanzheng) {
        ArrayList params = new ArrayList();
        // A step of "0" is dropped.
        addParam(params, "step", step);
        addParam(params, "phoneNum", phoneNum);
        addParam(params, "yanzheng", yanzheng);
        return params;
    }

    /** Ballpub userdone */
    public static String getBallpubUserDoneUrl() {
        // Base URL for posts built with buildPubParams.
        return ServerConfig.getDataUrl() + "/ballpub/userdone.aspx";
    }

    /** Ballpub qt=18 params */
    public static List<NameValuePair> buildPubParams(boolean isPay, String matchKind, String scheduleId, String scheduleName, int payAmount, String title, String content, boolean isOpen, int buy, String goal, int buy2, String goal2) {
        ArrayList params = new ArrayList();
        addParam(params, "qt", "18");
        // paykind and open use addParamIfPresent, so false still sends "0" here, unlike
        // submitTopic.
        addParamIfPresent(params, "paykind", isPay ? "1" : "0");
        addParam(params, "matchkind", matchKind);
        addParam(params, "scheduleid", scheduleId);
        addParam(params, "schedulename", scheduleName);
        // A payAmount of 0 is dropped, and so are buy 0 and buy2 0.
        addParam(params, "payacount", String.valueOf(payAmount));
        addParam(params, "title", title);
        addParam(params, "content", content);
        addParamIfPresent(params, "open", isOpen ? "1" : "0");
        addParam(params, "subversion", "2");
        addParam(params, "buy", String.valueOf(buy));
        addParam(params, "goal", goal);
        addParam(params, "buy2", String.valueOf(buy2));
        addParam(params, "goal2", goal2);
        return params;
    }

    /** User guess page */
    public static String getUserGuessPageUrl(int lang, int page, int sportType) {
        // sportType 2 selects the running page with kind=11, 3 selects the basket page with
        // kind=12, and any other value selects the football page.
        String path = ServerConfig.getDataUrl() + "/UserGuess.aspx?kind=12&lang=" + lang + "&page=" + page;
        if (sportType == 2) {
            path = ServerConfig.getDataUrl() + "/running/UserGuess.aspx?kind=11&lang=" + lang + "&page=" + page;
        } else if (sportType == 3) {
            path = ServerConfig.getDataUrl() + "/basket/UserGuess.aspx?kind=12&lang=" + lang + "&page=" + page;
        }
        return path;
    }

    /** User guess by view time */
    public static String getUserGuessViewUrl(int kind, String viewTime) {
        // kind 2 selects running with kind=12, 3 selects basket with kind=13, and any other value
        // gives football kind=13. viewtime is appended to whichever path is chosen.
        String path = ServerConfig.getDataUrl() + "/userguess.aspx?kind=13";
        if (kind == 2) {
            path = ServerConfig.getDataUrl() + "/running/userguess.aspx?kind=12";
        } else if (kind == 3) {
            path = ServerConfig.getDataUrl() + "/basket/userguess.aspx?kind=13";
        }
        return path + "&viewtime=" + viewTime;
    }

    /** Basketball schedule ids */
    public static String getBasketScheduleIdTxtUrl() {
        // Static basketball schedule id list.
        return ServerConfig.getDataUrl() + "/basket/basket_scheduleid.txt";
    }

    /** wqinfo kind=24 */
    public static String getInfoScheduleUrl(int matchKind, String scheduleId) {
        // kind=24 with matchKind as an int.
        return ServerConfig.getDataUrl() + "/ballpub/wqinfo.aspx?kind=24&matchkind=" + matchKind + "&scheduleid=" + scheduleId;
    }

    /** wqinfo kind=1 */
    public static String getWqInfoFirstUrl() {
        // kind=1 with no other parameters.
        return ServerConfig.getDataUrl() + "/ballpub/wqinfo.aspx?kind=1";
    }

    /** wqinfo kind=2 */
    public static String getWqInfoViewTimeUrl(String viewTime) {
        // kind=2 with viewtime.
        return ServerConfig.getDataUrl() + "/ballpub/wqinfo.aspx?kind=2&viewtime=" + viewTime;
    }

    /** wqinfo kind=3 */
    public static String getWqInfoPageUrl(int page) {
        // kind=3, paged.
        return ServerConfig.getDataUrl() + "/ballpub/wqinfo.aspx?kind=3&page=" + page;
    }

    /** wqinfo kind=20 */
    public static String getWqInfoMatchUrl(String matchKind, String scheduleId) {
        // kind=20 with matchKind as a string, unlike the kind=24 URL.
        return ServerConfig.getDataUrl() + "/ballpub/wqinfo.aspx?kind=20&matchkind=" + matchKind + "&scheduleid=" + scheduleId;
    }

    /** wqinfo kind=19 */
    public static String getWqInfoStepUrl(int step, String wqId, int hours) {
        // kind=19 with step, wqid and hours.
        return ServerConfig.getDataUrl() + "/ballpub/wqinfo.aspx?kind=19&step=" + step + "&wqid=" + wqId + "&hours=" + hours;
    }

    /** wqinfo kind=5 */
    public static String getWqInfoDetailUrl(String wqId) {
        // kind=5 by wqid.
        return ServerConfig.getDataUrl() + "/ballpub/wqinfo.aspx?kind=5&wqid=" + wqId;
    }

    /** wqinfo kind=21 */
    public static String getWqInfoKind21Url(String wqId) {
        // kind=21 by wqid.
        return ServerConfig.getDataUrl() + "/ballpub/wqinfo.aspx?kind=21&wqid=" + wqId;
    }

    /** wqinfo kind=15 */
    public static String getWqInfoKind15Url(String wqId) {
        // kind=15 by wqid.
        return ServerConfig.getDataUrl() + "/ballpub/wqinfo.aspx?kind=15&wqid=" + wqId;
    }

    /** wqinfo kind=18 */
    public static String getWqInfoPointsUrl(String wqId, int points) {
        // kind=18, and points is written even when it is 0.
        return ServerConfig.getDataUrl() + "/ballpub/wqinfo.aspx?kind=18&wqid=" + wqId + "&points=" + points;
    }

    /** wqinfo kind=13 */
    public static String getWqInfoKind13Url() {
        // kind=13 with no parameters.
        return ServerConfig.getDataUrl() + "/ballpub/wqinfo.aspx?kind=13";
    }

    /** wqinfo kind=14 */
    public static String getWqInfoKind14Url(int page) {
        // kind=14, paged.
        return ServerConfig.getDataUrl() + "/ballpub/wqinfo.aspx?kind=14&page=" + page;
    }

    /** wqinfo kind=22 */
    public static String getWqInfoQueryUrl(String queryId) {
        // kind=22 by queryid.
        return ServerConfig.getDataUrl() + "/ballpub/wqinfo.aspx?kind=22&queryid=" + queryId;
    }

    /** wqinfo kind=23 */
    public static String getWqInfoKind23Url() {
        // kind=23 with no parameters.
        return ServerConfig.getDataUrl() + "/ballpub/wqinfo.aspx?kind=23";
    }

    /** wqinfo kind=6 or 7 */
    public static String getWqInfoQueryPageUrl(boolean flag, String queryId, int page) {
        // true gives kind=6 and false gives kind=7, with queryid and page.
        return ServerConfig.getDataUrl() + "/ballpub/wqinfo.aspx?kind=" + (flag ? "6" : "7") + "&queryid=" + queryId + "&page=" + page;
    }

    /** wqinfo kind=8 */
    public static String getWqInfoKind8Url(int page) {
        // kind=8, paged.
        return ServerConfig.getDataUrl() + "/ballpub/wqinfo.aspx?kind=8&page=" + page;
    }

    /** wqinfo kind=9 */
    public static String getWqInfoKind9Url(int page) {
        // kind=9, paged.
        return ServerConfig.getDataUrl() + "/ballpub/wqinfo.aspx?kind=9&page=" + page;
    }

    /** wqinfo kind=10 */
    public static String getWqInfoKind10Url(int page) {
        // kind=10, paged.
        return ServerConfig.getDataUrl() + "/ballpub/wqinfo.aspx?kind=10&page=" + page;
    }

    /** wqinfo kind=11 */
    public static String getWqInfoKind11Url(int page, String queryId) {
        // kind=11, with page before queryid.
        return ServerConfig.getDataUrl() + "/ballpub/wqinfo.aspx?kind=11&page=" + page + "&queryid=" + queryId;
    }

    /** wqinfo kind=12 */
    public static String getWqInfoKind12Url(int page, String queryId) {
        // kind=12, with the same parameters as kind 11.
        return ServerConfig.getDataUrl() + "/ballpub/wqinfo.aspx?kind=12&page=" + page + "&queryid=" + queryId;
    }

    /** wqinfo kind=16 or 17 */
    public static String getWqInfoKind16Url(boolean flag, String queryId) {
        // true gives kind=16 and false gives kind=17.
        return ServerConfig.getDataUrl() + "/ballpub/wqinfo.aspx?kind=" + (flag ? "16" : "17") + "&queryid=" + queryId;
    }

    /** wqinfo kind=4 */
    public static String getWqInfoKind4Url(String viewTime) {
        // kind=4 with viewtime.
        return ServerConfig.getDataUrl() + "/ballpub/wqinfo.aspx?kind=4&viewtime=" + viewTime;
    }

    /** Award score config */
    public static String getAwardScoreTxtUrl() {
        // Static award score text under the txt base.
        return ServerConfig.getTxtUrl() + "/phone/txt/award/score.txt";
    }

    /** Award done kind=1 */
    public static String getAwardDoneKind1Url() {
        // kind=1 with no other parameters.
        return ServerConfig.getDataUrl() + "/awardguess/done.aspx?kind=1";
    }

    /** Award info kind=5 */
    public static String getAwardInfoKind5Url() {
        // kind=5 with no other parameters.
        return ServerConfig.getDataUrl() + "/awardguess/info.aspx?kind=5";
    }

    /** Award info by time */
    public static String getAwardInfoTimeUrl(String time) {
        // kind=3 with a time string.
        return ServerConfig.getDataUrl() + "/awardguess/info.aspx?kind=3&time=" + time;
    }

    /** Award info page */
    public static String getAwardInfoPageUrl(int page) {
        // kind=4, paged.
        return ServerConfig.getDataUrl() + "/awardguess/info.aspx?kind=4&page=" + page;
    }

    /** Award done kind=3 */
    public static String getAwardDoneKind3Url() {
        // kind=3 with from=1 fixed.
        return ServerConfig.getDataUrl() + "/awardguess/done.aspx?kind=3&from=1";
    }

    /** Award info by sid */
    public static String getAwardInfoSidUrl(String sid) {
        // kind=1 by sid.
        return ServerConfig.getDataUrl() + "/awardguess/info.aspx?kind=1&sid=" + sid;
    }

    /** Award guess match list (protobuf FilterState) */
    public static String getMatchListUrl() {
        // Match list endpoint with no parameters.
        return ServerConfig.getDataUrl() + "/awardguess/matchlist.aspx";
    }

    /** Award submit */
    public static String getAwardSubmitUrl(int run, String sid, int buy, int coin, Float goal, float up, float down, String minutes, int homeScore, int guestScore) {
        // The floats are written in Java's default form: up 1f gives "1.0" and goal 0.25f gives
        // "0.25". A null goal is written as "null".
        return ServerConfig.getDataUrl() + "/awardguess/done.aspx?subversion=1&kind=2&run=" + run + "&sid=" + sid + "&buy=" + buy + "&coin=" + coin + "&goal=" + goal + "&up=" + up + "&down=" + down + "&minutes=" + minutes + "&homescore=" + homeScore + "&guestscore=" + guestScore + "&form=1";
    }

    /** Award info paged */
    public static String getAwardInfoPagedUrl(int page, String queryId) {
        // lang is taken from ScoreApplication.errorCount. The id goes in as "qureyid" exactly as
        // written.
        return ServerConfig.getDataUrl() + "/awardguess/info.aspx?kind=2&page=" + page + "&lang=" + ScoreApplication.errorCount + "&qureyid=" + queryId;
    }

    /** Attack detail; the configured base url wins over the default */
    public static String getAttackDetailUrl(String id) {
        // Reads a configured base from ScoreApplication.configParts through
        // CommonUtils.getArrayItem.
        String result2 = CommonUtils.getArrayItem(ScoreApplication.configParts, 37);
        // A null or empty configured value falls back to ATTACK_DETAIL_URL, so any configured base
        // must also end where the id can be appended directly.
        if (TextUtils.isEmpty(result2)) {
            result2 = ATTACK_DETAIL_URL;
        }

        // The id is appended directly, followed by from=1, appname=android and the current millis
        // as ran.
        return result2 + id + "&from=" + "1" + "&appname=" + "android" + "&ran=" + new Date().getTime();
    }

}
