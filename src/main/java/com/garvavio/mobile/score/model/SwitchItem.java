/*
 * Carries a list row of six strings and an on/off flag. Only text5 and the flag can change after
 * construction, which lets a row be marked read or toggled in place.
 */
package com.garvavio.mobile.score.model;

import com.handmark.pulltorefresh.library.e_2;

/**
 * List row (itemType 1) of six strings in constructor order with an on/off selection that
 * starts off. The message list uses text1 as the id, text5 as the read flag ("1" read).
 */
public class SwitchItem extends e_2 {
    /**
     * These five are final; text4 has no getter, so only code in this package can read it.
     */
    final String text1, text2, text3, text4, text6;
    String text5;
    /**
     * Starts false by Java field initialization, so each new row is deselected.
     */
    boolean enabled;

    public SwitchItem(String text1, String text2, String text3, String text4, String text5, String text6) {
        // The type is always 1, whatever arguments are passed.
        this.itemType = 1;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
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

    public String getText5() {
        return text5;
    }

    public void setText5(String text5) {
        this.text5 = text5;
    }

    public String getText6() {
        return text6;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
