/*
 * String codes shared by network callers, plus a lookup that maps the two generic error codes to
 * localized messages. DownloadTask reports failures with CODE_999 and success with "100".
 */
package com.garvavio.mobile.score.network;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ResourceUtils;

public final class NetworkErrorCodes {

    public static final String CODE_100 = "100";

    public static final String NETWORK_ERROR = "NETWORK_ERROR";
    public static final String SERVER_ERROR = "SERVER_ERROR";
    public static final String NO_DATA = "NO_DATA";

    /**
     * Same value as CODE_100, so comparisons against either constant behave the same.
     */
    public static final String CODE_100_ALT = "100";
    public static final String CODE_101 = "101";
    public static final String CODE_102 = "102";
    public static final String CODE_104 = "104";
    public static final String CODE_105 = "105";
    public static final String CODE_106 = "106";
    public static final String CODE_107 = "107";
    public static final String CODE_108 = "108";
    public static final String CODE_109 = "109";
    public static final String CODE_112 = "112";
    public static final String CODE_113 = "113";
    public static final String CODE_114 = "114";
    public static final String CODE_999 = "999";

    /**
     * NETWORK_ERROR yields the tipNetOverTime string and SERVER_ERROR the tipNetService string,
     * both read through the application context; any other code gives an empty string, and a null
     * code throws NullPointerException at equals.
     */
    public static String getErrorMessage(String errorCode) {
        if (errorCode.equals(NETWORK_ERROR)) {
            return ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.tipNetOverTime);
        } else if (errorCode.equals(SERVER_ERROR)) {
            return ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.tipNetService);
        }

        return "";
    }
}
