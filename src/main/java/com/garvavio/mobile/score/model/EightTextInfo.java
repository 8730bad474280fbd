/*
 * Keeps eight display strings in a fixed array, and each getter reads one slot.
 */
package com.garvavio.mobile.score.model;

import com.handmark.pulltorefresh.library.e_2;

/**
 * List row (itemType 1) of eight strings kept in constructor order. Only the texts read by the
 * prize lists have getters.
 */
public class EightTextInfo extends e_2 {
    /**
     * The array is zero-based, so getTextN reads texts[N - 1]. Slots 1, 3 and 6 (text2, text4,
     * text7) are stored but never read here.
     */
    final String[] texts;

    public EightTextInfo(String text1, String text2, String text3, String text4, String text5, String text6, String text7, String text8) {
        this.itemType = 1;
        this.texts = new String[]{text1, text2, text3, text4, text5, text6, text7, text8};
    }

    public String getText1() {
        return texts[0];
    }

    public String getText3() {
        return texts[2];
    }

    public String getText5() {
        return texts[4];
    }

    public String getText6() {
        return texts[5];
    }

    public String getText8() {
        return texts[7];
    }
}
