/*
 * Stores four display strings in final fields for a single list row type; nothing changes after
 * construction.
 */
package com.garvavio.mobile.score.model;

import com.handmark.pulltorefresh.library.e_2;

/**
 * List row (itemType 1) of four strings; getText1 to getText4 return them in constructor order.
 */
public class FourTextItem extends e_2 {
    /**
     * Final, so a row never changes its texts; a changed row must be a new FourTextItem.
     */
    final String text1, text2, text3, text4;

    public FourTextItem(String text1, String text2, String text3, String text4) {
        this.itemType = 1;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public String getText3() {
        return text3;
    }

    public String getText4() {
        return text4;
    }
}
