/*
 * Odds display modes, each with an int value that can be changed at runtime.
 */
package com.garvavio.mobile.score.constants;

public enum OddsDisplayMode {
    /**
     * 华语盘显示
     */
    MANDARY(0),
    /**
     * 粤语盘显示
     */
    CANTONESE(1),
    /**
     * 皇冠指数显示
     */
    CROWN(2);

    int value;

    /**
     * 构造方法
     *
     * @param value 枚举值
     */
    OddsDisplayMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Enum constants are singletons, so this changes the value for every user of that constant
     * across the process.
     */
    public void setValue(int value) {
        this.value = value;
    }
}
