/*
 * Football match levels, each with a fixed int code from 0 to 5 in declaration order, read through
 * getValue.
 */
package com.garvavio.mobile.score.constants;

/**
 * 足球赛事的级别
 */
public enum LevelType {
    /**
     * 全部赛事
     */
    ALL(0),
    /**
     * 一级赛事
     */
    FIRST(1),
    /**
     * 足彩赛事
     */
    ZUCAI(2),
    /**
     * 竞彩赛事
     */
    JINGCAI(3),
    /**
     * 北京单场
     */
    DANCHANGE(4),
    /**
     * 全部赛事（默认选中热门联赛），请求时按全部
     */
    ALL_Top(5);

    final int value;

    LevelType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
