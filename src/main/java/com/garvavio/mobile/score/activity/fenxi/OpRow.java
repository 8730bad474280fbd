/*
 * Plain holder for one European odds row: title marks a company heading, and name, win and lose
 * fill the three columns.
 */
package com.garvavio.mobile.score.activity.fenxi;

/**
 * 网球欧赔行：title 行为公司名与胜/负标签，其余为初盘或即时的胜、负赔率。
 */
class OpRow {
    boolean title;
    String name;
    String win;
    String lose;

    public OpRow(boolean title, String name, String win, String lose) {
        this.title = title;
        this.name = name;
        this.win = win;
        this.lose = lose;
    }
}
