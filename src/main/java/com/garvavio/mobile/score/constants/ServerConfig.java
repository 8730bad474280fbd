/*
 * Holds the mutable server host settings and builds request base URLs from them. Several getters
 * append a port suffix when ClientSettings reports network type 2. The configured variants read
 * their host from shared settings, with a built-in default. parseItems rebuilds the items list
 * from a delimited string.
 */
package com.garvavio.mobile.score.constants;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.model.LabeledValues;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务的相关地址
 */
public class ServerConfig {
    /**
     * 地址更新信息
     */
    public static List<LabeledValues> items = new ArrayList<>();

    /**
     * 是否启用服务地址更新
     */
    public static boolean enabled = true;

    /**
     * APK主机地址
     */
    public static String apkHost = "http://apk.scores.example";

    /**
     * TXT主机地址
     */
    public static String txtHost = "http://txt.scores.example";

    /**
     * 接口主机地址
     */
    public static String dataHost = "http://data.scores.example";

    /**
     * 服务、客户端、比分图片主机地址
     */
    public static String mobileHost = "http://m.scores.example";
    public static String clientHost = "http://client.portal.example";
    public static String picHost = "http://pic.scores.example";

    /**
     * 根据数据解析相关地址
     *
     * @param value 数据
     */
    public static void parseItems(String value) {
        // An empty string leaves the previous items untouched, and a null value throws
        // NullPointerException.
        if (!value.equals("")) {
            items.clear();
            // The limit -1 keeps trailing empty fields. "a^b^!" splits into "a^b^" and "". The
            // first becomes three fields (the last one empty) and is kept; the second has one
            // field and is skipped.
            String[] arrItems = value.split("\\!", -1);
            for (String item : arrItems) {
                String[] arrInfo = item.split("\\^", -1);
                // Items with fewer than three fields are dropped, and fields past the third are
                // ignored.
                if (arrInfo.length >= 3) {
                    items.add(new LabeledValues(arrInfo[0],
                            arrInfo[1], arrInfo[2]));
                }
            }
        }
    }

    private static boolean isSpecialNetwork() {
        // Network type 2 is the only case that adds the port suffixes below.
        return ClientSettings.getNetType(ScoreApplication.getAppContext()) == 2;
    }

    /**
     * 获取测试接口主机地址
     *
     * @return 主机地址
     */
    public static String getTestApiHost() {
        // The test hosts are fixed and do not depend on the host fields or the network type.
        return "http://192.168.10.243:8222";
    }

    /**
     * 获取测试数据接口主机地址
     *
     * @return 主机地址
     */
    public static String getTestDataHost() {
        return "http://192.168.10.243:8333";
    }

    /**
     * 获取测试APK图片主机地址
     *
     * @return 主机地址
     */
    public static String getTestApkHost() {
        return "http://192.168.10.116:93";
    }

    /**
     * 获取测试数据文件主机地址
     *
     * @return 主机地址
     */
    public static String getTestTxtHost() {
        return "http://192.168.10.115:88";
    }

    /**
     * 获取APK图片请求路径
     *
     * @return 请求路径
     */
    public static String getApkUrl() {
        // For example, on network type 2 this returns apkHost followed by ":77"; otherwise it
        // returns apkHost alone.
        return apkHost + (isSpecialNetwork() ? ":77" : "");
    }

    /**
     * 获取数据文件请求路径
     *
     * @return 请求路径
     */
    public static String getTxtUrl() {
        return txtHost + (isSpecialNetwork() ? ":77" : "");
    }

    /**
     * 获取数据接口请求路径
     *
     * @return 请求路径
     */
    public static String getDataUrl() {
        // Uses port suffix ":333", which is different from the ":77" used for the APK and TXT
        // hosts.
        return dataHost + (isSpecialNetwork() ? ":333" : "");
    }

    /**
     * 获取服务地址
     *
     * @return 服务地址
     */
    public static String getMobileUrl() {
        // The mobile, client and picture hosts are returned as they are, with no network-based
        // port.
        return mobileHost;
    }

    /**
     * 获取客户端地址
     *
     * @return 客户端地址
     */
    public static String getClientUrl() {
        return clientHost;
    }

    /**
     * 获取比分图片请求路径
     *
     * @return 请求路径
     */
    public static String getPicUrl() {
        return picHost;
    }

    /**
     * 获取数据接口请求路径
     *
     * @return 请求路径
     */
    public static String getConfiguredDataUrl() {
        // This local variable hides the static dataHost field, which this method neither reads nor
        // changes.
        String dataHost = ScoreApplication.getSharedString(null,
                "Key_Host_Data", "http://data.scores.example");
        return dataHost + (isSpecialNetwork() ? ":333" : "");
    }

    /**
     * 获取后台接口请求路径
     *
     * @return 请求路径
     */
    public static String getConfiguredBaUrl() {
        String dataHost = ScoreApplication.getSharedString(null,
                "Key_Host_Ba", "http://ba1.scores.example");
        // The Ba host gets its own suffix, ":70", on network type 2.
        return dataHost + (isSpecialNetwork() ? ":70" : "");
    }
}
