package com.garvavio.mobile.score.constants;

/**
 * 比赛状态标签
 *
 **/
public enum MatchStatusFilter {
    /**
     * 全部
     */
    ALL(0),
    /**
     * 没开赛
     */
    NOT_STARTED(1),
    /**
     * 已开赛
     */
    ONGOING(2),
    /**
     * 完场
     */
    FINISH(3),
    /**
     * 关注
     */
    FOLLOWED(4),
    ;

    // ----- 构造方法定义 -----

    /**
     * 构造方法
     *
     * @param code 标签编号
     */
    MatchStatusFilter(int code) {
        this.code = code;
    }

    // ----- 成员变量定义 -----

    /**
     * 标签编号
     */
    final int code;

    // ----- 属性定义  -----

    /**
     * 获取标签编号
     *
     * @return 标签编号
     */
    public int getCode() {
        return code;
    }
}
