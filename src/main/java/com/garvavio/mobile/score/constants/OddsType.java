package com.garvavio.mobile.score.constants;

public enum OddsType {
    /**
     * 1:亚盘
     */
    YAPEI(1),
    /**
     * 2:大小
     */
    DAXIAO(2),
    /**
     * 3:欧赔
     */
    OUPEI(3);

    /**
     * 枚举值
     */
    final int value;

    /**
     * 构造方法
     *
     * @param value 枚举数值
     */
    OddsType(int value) {
        this.value = value;
    }

    /**
     * 获取枚举数值
     *
     * @return 枚举数值
     */
    public int getValue() {
        return value;
    }
}
