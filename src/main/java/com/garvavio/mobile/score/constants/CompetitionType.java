package com.garvavio.mobile.score.constants;

/**
 * 赛事类型：联赛或杯赛
 *
 */
public enum CompetitionType {
    /**
     * 联赛
     */
    LEAGUE(1),
    /**
     * 杯赛
     */
    CUP(2);

    int value;

    /**
     * 构造方法
     *
     * @param value 枚举值
     */
    CompetitionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
