/*
 * Plain integer result codes. Each constant is named after its own value and is used for comparing
 * returned status numbers.
 */
package com.garvavio.mobile.score.constants;

/**
 * 一般返回值
 */
public class ResultCodes {
    public static final int CODE_3 = 3;
    public static final int CODE_2 = 2;
    public static final int CODE_1 = 1;
    public static final int CODE_0 = 0;
    public static final int CODE_MINUS_1 = -1;
    public static final int CODE_MINUS_10 = -10;
    public static final int CODE_MINUS_11 = -11;
    public static final int CODE_MINUS_12 = -12;
    public static final int CODE_MINUS_13 = -13;
    public static final int CODE_MINUS_14 = -14;
    public static final int CODE_MINUS_1985 = -1985;
    public static final int CODE_4 = 4;
}
