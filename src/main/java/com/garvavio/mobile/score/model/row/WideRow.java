/*
 * Holds one table row of twenty-six strings, for tables wider than CompactRow allows. The only
 * constructor copies each argument to the field with the same number. It always sets itemType to
 * 1, so every WideRow reports the same row kind.
 */
package com.garvavio.mobile.score.model.row;

import com.handmark.pulltorefresh.library.e_2;

public class WideRow extends e_2{
    /**
     * Every text field is public and can be changed after construction, and no field is derived
     * from another.
     */
    public String  text1;
    public String  text2;
    public String  text3;
    public String  text4;
    public String  text5;
    public String  text6;
    public String  text7;
    public String  text8;
    public String  text9;
    public String  text10;
    public String  text11;
    public String  text12;
    public String  text13;
    public String  text14;
    public String  text15;
    public String  text16;
    public String  text17;
    public String  text18;
    public String  text19;
    public String  text20;
    public String  text21;
    public String  text22;
    public String  text23;
    public String  text24;
    public String  text25;
    public String  text26;

    /**
     * Takes twenty-six positional String parameters and no item type. A pair of swapped arguments
     * still builds and fills the wrong columns without any error, and null arguments are stored as
     * null. To add a column, add a field, a parameter and an assignment, and update every caller,
     * because there is no shorter overload.
     */
    public WideRow(String  text1,
                   String  text2,
                   String  text3,
                   String  text4,
                   String  text5,
                   String  text6,
                   String  text7,
                   String  text8,
                   String  text9,
                   String  text10,
                   String  text11,
                   String  text12,
                   String  text13,
                   String  text14,
                   String  text15,
                   String  text16,
                   String  text17,
                   String  text18,
                   String  text19,
                   String  text20,
                   String  text21,
                   String  text22,
                   String  text23,
                   String  text24,
                   String  text25,
                   String  text26){
        // Fixed at 1 for every instance, unlike CompactRow and the other rows, which take their
        // kind from the caller. Code that branches on itemType therefore treats all wide rows as
        // one kind.
        this.itemType = 1;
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
        this.text13 = text13;
        this.text14 = text14;
        this.text15 = text15;
        this.text16 = text16;
        this.text17 = text17;
        this.text18 = text18;
        this.text19 = text19;
        this.text20 = text20;
        this.text21 = text21;
        this.text22 = text22;
        this.text23 = text23;
        this.text24 = text24;
        this.text25 = text25;
        this.text26 = text26;
    }
}
