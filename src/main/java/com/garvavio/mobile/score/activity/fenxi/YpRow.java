/*
 * Keeps the four team-name strings and the varargs array as given; YpAdapter reads the array by
 * index, so the order of its values matters.
 */
package com.garvavio.mobile.score.activity.fenxi;

/**
 * 网球让盘行：队名与 12 个字段（0 公司，1~3 初盘主/盘/客，4~6 即时主/盘/客，其余保留）。
 */
class YpRow {
    String homeTeam, homeTeam2, guestTeam, guestTeam2;
    String[] values;

    public YpRow(String homeTeam, String homeTeam2, String guestTeam, String guestTeam2, String... values) {
        this.homeTeam = homeTeam;
        this.homeTeam2 = homeTeam2;
        this.guestTeam = guestTeam;
        this.guestTeam2 = guestTeam2;
        this.values = values;
    }
}
