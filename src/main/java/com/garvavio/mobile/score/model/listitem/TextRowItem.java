/*
 * List row with a caller-chosen type, holding either no data or eight event strings.
 */
package com.garvavio.mobile.score.model.listitem;

import com.handmark.pulltorefresh.library.e_2;

public class TextRowItem extends e_2 {
    public String time;
    public String player;
    public String event;
    public String minute;
    public String score;
    public String assist;
    public String card;
    public String detail;

    /**
     * Mapping is by position: shijian to time, zhuying to player, kdijian to event, assisted to
     * minute, defender to score, shoubao to assist, ruoshou to card, and tiqian to detail.
     */
    public TextRowItem(int itemType, String shijian, String zhuying, String kdijian, String assisted, String defender, String shoubao, String ruoshou, String tiqian) {
        this.itemType = itemType;
        this.time = shijian;
        this.player = zhuying;
        this.event = kdijian;
        this.minute = assisted;
        this.score = defender;
        this.assist = shoubao;
        this.card = ruoshou;
        this.detail = tiqian;
    }

    public TextRowItem(int itemType) {
        this.itemType = itemType;
    }
}
