/*
 * Holds one table row of twelve strings together with its row kind in the inherited itemType
 * field. The constructor only copies values and nothing is computed, so any formatting must happen
 * before the row is built.
 */
package com.garvavio.mobile.score.model.row;

import com.handmark.pulltorefresh.library.e_2;

public class CompactRow extends e_2{

    public String text1;
    public String text2;
    public String text3;
    public String text4;
    public String text5;
    public String text6;
    public String text7;
    public String text8;
    public String text9;
    public String text10;
    public String text11;
    public String text12;

    /**
     * Arguments map by position, textN to field textN, and itemType comes first. Nothing is
     * checked, so a null stays null. Because all twelve text parameters are Strings, two swapped
     * arguments still build and silently show up in the wrong columns.
     */
    public CompactRow(int itemType,
                      String text1,
                      String text2,
                      String text3,
                      String text4,
                      String text5,
                      String text6,
                      String text7,
                      String text8,
                      String text9,
                      String text10,
                      String text11,
                      String text12){
        this.itemType = itemType;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.text9 = text9;
        this.text10 = text10;
        this.text11 = text11;
        this.text12 = text12;
    }
}
