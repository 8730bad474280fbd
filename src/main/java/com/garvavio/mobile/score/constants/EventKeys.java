/*
 * Groups string identifiers for custom events. These are page keys, two families of keys for
 * separate contest modules, and top-level keys for odds and for user service and guess screens.
 * Callers only read these constants.
 */
package com.garvavio.mobile.score.constants;

/**
 * 自定义事件KEY
 *
 */
public class EventKeys {

    /**
     * Inner classes that are not static can still declare compile-time constant fields, so callers
     * read EventKeys.PageKeys.SCORE without creating any instance.
     */
    public class PageKeys {
        /**
         * 比分页面
         */
        public static final String SCORE = "Score";

        /**
         * 关注页面
         */
        public static final String FOLLOW = "Follow";

        /**
         * 关注页面（初始化）
         */
        public static final String FOLLOW_INIT = "Follow_Init";

        /**
         * 联赛页面
         */
        public static final String LEAGUE = "League";
    }

    /**
     * Every key in this group starts with "RTD_", which keeps them apart from the similarly named
     * RtpKeys.
     */
    public class RtdKeys {
        /**
         * 滚盘王首页
         */
        public static final String RTD_INDEX = "RTD_Index";

        /**
         * 滚盘王修改密码
         */
        public static final String RTD_EDIT = "RTD_Edit";

        /**
         * 滚盘王兑换奖品
         */
        public static final String RTD_PRIZE = "RTD_Prize";
    }

    /**
     * Every key in this group starts with "RTP_". These keys cover the home page and the final and
     * weekly ranking views.
     */
    public class RtpKeys {
        /**
         * 有奖盘王首页
         */
        public static final String RTP_INDEX = "RTP_Index";

        /**
         * 有奖盘王最终排名
         */
        public static final String RTP_FINAL = "RTP_Final";

        /**
         * 有奖盘王本周排名
         */
        public static final String RTP_WEEKLY = "RTP_Weekly";
    }

    /**
     * 比分相关体彩报名信息
     */
    public static final String COMPANY = "Company";

    /**
     * 即时指数公司列表
     */
    public static final String ODDS_INDEX = "OddsIndex";

    /**
     * 即时指数变化
     */
    public static final String ODDS_INDEX_CHANGE = "OddsIndexChange";

    /**
     * 足球我的服务，雷打不动
     */
    public static final String USER_DONE_DEFAULT = "UserDone_Default";

    /**
     * 足球我的服务，滚盘王
     */
    public static final String USER_DONE_GOING = "UserDone_Going";

    /**
     * 足球我的服务，篮球
     */
    public static final String USER_DONE_BASKET = "UserDone_Basket";

    /**
     * 足球我的服务，竞彩天地
     */
    public static final String USER_DONE_JC = "UserDone_Jc";

    /**
     * 竞猜，首页，足球
     */
    public static final String USER_GUESS_DEFAULT = "UserGuess_Default";

    /**
     * 竞猜，首页，滚盘王
     */
    public static final String USER_GUESS_GOING = "UserGuess_Going";

    /**
     * 竞猜，首页，篮球
     */
    public static final String USER_GUESS_BASKET = "UserGuess_Basket";

    /**
     * 竞猜，首页，竞彩天地
     */
    public static final String USER_GUESS_JC = "UserGuess_Jc";
}
