/*
 * Lists the odds cells; getValue maps each to 1 shifted by its ordinal, so yp_home, the seventh
 * constant, gives 64.
 */
package com.garvavio.mobile.score.model;

/**
 * 赔率格子。h_ 半场、a_ 全场（分析页），yp_ 亚盘、dx_ 大小、op_ 欧赔（_h 为半场）。
 * getValue 是互不相同的二进制位，可并入 MatchRow 的 homeFlags/awayFlags。
 */
public enum BetOptionType {
    h_home, h_pankou, h_guest, a_home, a_pankou, a_guest,
    yp_home, yp_pankou, yp_guest, yp_home_h, yp_pankou_h, yp_guest_h,
    dx_da, dx_pankou, dx_xiao, dx_da_h, dx_pankou_h, dx_xiao_h,
    op_home, op_draw, op_guest, op_home_h, op_draw_h, op_guest_h;

    public int getValue() {
        // Reordering or inserting constants changes every later value; with 24 constants the
        // highest is 1 << 23.
        return 1 << ordinal();
    }
}
