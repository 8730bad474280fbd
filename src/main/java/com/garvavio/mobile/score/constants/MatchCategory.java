/*
 * Match categories with numeric codes. Lookups map a code to the constant's name and to a Chinese
 * display label.
 */
package com.garvavio.mobile.score.constants;

/**
 * 赛事的分类
 *
 **/
public enum MatchCategory {
    /**
     * 全部赛事
     */
    ALL(0),
    /**
     * 一级赛事
     */
    FIRST(3),
    /**
     * 竞彩赛事
     */
    JINGCAI(2),
    /**
     * NBA
     */
    NBA(1),
    ;

    final int value;
    MatchCategory(int v) {
        value = v;
    }

    public int getValue() {
        return value;
    }

    /**
     * 根据数值获取枚举名称
     *
     * @param value 数值
     *
     * @return 枚举名称
     */
    public static String nameOf(int value) {
        String r;
        // Codes other than 0, 1 and 2 fall to the default, so 3 and any unknown value such as 7
        // both return "FIRST".
        switch (value) {
            case 0:
                r = "ALL";
                break;
            case 1:
                r = "NBA";
                break;
            case 2:
                r = "JINGCAI";
                break;
            default:
                r = "FIRST";
                break;
        }
        return r;
    }


    /**
     * 根据数值获取用于显示的名称
     *
     * @return 可以显示的中文名称
     */
    public String getDisplayName() {
        String r;
        // Shares nameOf's mapping, so FIRST (code 3) takes the default label, and so would any
        // other unmatched code.
        switch (getValue()) {
            case 0:
                r = "全部赛事";
                break;
            case 1:
                r = "NBA";
                break;
            case 2:
                r = "竞彩篮球";
                break;
            default:
                r = "一级赛事";
                break;
        }
        return r;
    }
}
