/*
 * Holds the SQLite database name and version, plus the column names for the match table and for a
 * system table that stores settings as name/value rows.
 */
package com.garvavio.mobile.score.constants;

/**
 * SqlLite 数据库相关配置
 *
 */
public class DbConfig {
    /**
     * 数据库名称
     */
    public static final String DB_NAME = "db_score";

    /**
     * 数据库版本号
     */
    public static final int DB_VERSION = 12;

    /**
     * 比赛记录表键名称对照
     */
    public static class MatchFieldKeys {
        /**
         * Column names are read by their string values, so changing one changes the stored schema
         * name that queries and rows use.
         */
        public static final String BACKVIEW = "backview";
        public static final String LEFT_TIME = "leftTime";
        public static final String BACKVIEW_LQ = "backview_lq";
        /**
         * The homeSub1–5 and guestSub1–5 constants are scattered through this block. Only their
         * string values matter, not their order.
         */
        public static final String HOME_SUB1 = "homeSub1";
        /**
         * Unlike most camelCase names here, this value is all lowercase ("matchid"), so code
         * should use the constant rather than retype the name.
         */
        public static final String MATCH_ID = "matchid";
        public static final String COLOR = "color";
        public static final String LEAGUE_ID = "leagueId";
        public static final String HOME_SUB3 = "homeSub3";
        public static final String LEAGUE_NAME = "leagueName";
        public static final String HOME_SUB2 = "homeSub2";
        /**
         * leagueName_f is a separate column from leagueName; the two hold different values.
         */
        public static final String LEAGUE_NAME_F = "leagueName_f";
        public static final String HOME_SUB5 = "homeSub5";
        public static final String HOME_NAME = "homeName";
        public static final String GUEST_SUB2 = "guestSub2";
        public static final String GUEST_NAME = "guestName";
        public static final String GUEST_SUB1 = "guestSub1";
        public static final String MATCH_TIME = "matchTime";
        public static final String GUEST_SUB4 = "guestSub4";
        public static final String STATUS = "status";
        public static final String GUEST_SUB3 = "guestSub3";
        public static final String CODE_STRING = "codeString";
        /**
         * isFollow and isSelected are flag columns kept with each match row.
         */
        public static final String IS_FOLLOW = "isFollow";
        public static final String GUEST_SUB5 = "guestSub5";
        public static final String IS_SELECTED = "isSelected";
        public static final String HOME_SCORE = "homeScore";
        public static final String GUEST_SCORE = "guestScore";
        public static final String HOME_SUB4 = "homeSub4";
        public static final String CROWN_CHUPAN = "crownChupan";
        public static final String HOME_RANK = "homeRank";
        /**
         * The corner and backview_lq names use underscores rather than camelCase; these keys must
         * be spelled exactly as given.
         */
        public static final String CORNER_H = "corner_h";
        public static final String GUEST_RANK = "guestRank";
        public static final String CORNER_G = "corner_g";
        public static final String HOME_HALF_SCORE = "homeHalfScore";
        public static final String GUEST_HALF_SCORE = "guestHalfScore";
        public static final String HOME_RED = "homeRed";
        public static final String GUEST_RED = "guestRed";
        public static final String HOME_YELLOW = "homeYellow";
        public static final String GUEST_YELLOW = "guestYellow";
        public static final String ADD_TIME_STRING = "addTimeString";
        public static final String HAS_CORNER = "hasCorner";
    }

    /**
     * 系统配置信息键名称对照
     */
    public static class SystemTableKeys {
        /**
         * The system table has exactly two named columns here: keyName holds the setting's name
         * and keyValue holds its value.
         */
        public static final String TABLE_NAME = "TABLE_NAME_SYSTEM";
        public static final String KEY_NAME = "keyName";
        public static final String KEY_VALUE = "keyValue";
    }
}
