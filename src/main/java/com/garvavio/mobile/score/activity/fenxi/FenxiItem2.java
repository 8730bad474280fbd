/*
 * Holds one row for a list built on e_2: each constructor stamps itemType and fills only the
 * fields that row kind uses, leaving the rest null, false or zero. Most constructors fix itemType
 * (1, 4, 6 and 8 to 13), while three take it from the caller. Because many overloads start with a
 * boolean followed only by strings, the number and kind of arguments select the row kind; for
 * example, a boolean and four strings yields type 13, and a boolean and one string yields type 6.
 */
package com.garvavio.mobile.score.activity.fenxi;

import com.garvavio.mobile.score.model.AdEntry;
import com.handmark.pulltorefresh.library.e_2;

class FenxiItem2 extends e_2 {
    public String title;
    public boolean selected;
    public int rank;
    public String labelA;
    public String labelB;
    public String labelC;
    public String labelD;
    public String labelE;
    public int index;
    public String name;
    public String value;
    public String detail1;
    public String detail2;
    public String detail3;
    public String detail4;
    /**
     * Ad entry for type-1 rows; null for every other kind.
     */
    public AdEntry model;
    /**
     * Set by types 6 and 8; in type 6 it receives the constructor's only boolean.
     */
    public boolean checked;
    public String header;
    public String hostName;
    public String guestName;
    public String finalScore;
    public String halfScore;
    public String matchTime;
    public String matchStatus;
    public String titleA;
    public String titleB;
    public String titleC;
    public String titleD;
    public String titleE;
    public String titleF;
    public String titleG;
    public String titleH;
    public String titleI;
    public String hint;
    public String extra;
    public String remark;
    public String tip;
    public String companyName;
    public String companyAlias;
    public String initialOdds;
    public String liveOdds;
    public String payout;
    public String returnRate;
    public String oddsLabel;
    public String oddsValue;
    public String oddsUp;
    public String oddsDown;
    public String firstLabel;
    public String secondLabel;
    public String firstValue;
    public String secondValue;
    public String thirdValue;
    public String fourthValue;
    public String fifthValue;
    public String sixthValue;
    public String seventhValue;
    public String caption;
    public String subCaption;
    public String note;

    /**
     * Type 1: carries an ad entry and no text fields.
     */
    public FenxiItem2(AdEntry model) {
        this.itemType = 1;
        this.model = model;
    }

    /**
     * The caller chooses the type and only title is filled, so any kind built here can draw on
     * title alone.
     */
    public FenxiItem2(int type, String title) {
        itemType = type;
        this.title = title;
    }

    /**
     * Type 4: nine title columns stored in argument order, titleA through titleI.
     */
    public FenxiItem2(boolean selected, String titleA, String titleB, String titleC, String titleD, String titleE, String titleF, String titleG, String titleH, String titleI) {
        this.itemType = 4;
        this.selected = selected;
        this.titleA = titleA;
        this.titleB = titleB;
        this.titleC = titleC;
        this.titleD = titleD;
        this.titleE = titleE;
        this.titleF = titleF;
        this.titleG = titleG;
        this.titleH = titleH;
        this.titleI = titleI;
    }

    /**
     * The caller chooses the type; rank and index are both stored as ints, followed by a name, a
     * value and four detail strings.
     */
    public FenxiItem2(int type, boolean selected, int rank, int index, String name, String value, String detail1, String detail2, String detail3, String detail4) {
        itemType = type;
        this.selected = selected;
        this.rank = rank;
        this.index = index;
        this.name = name;
        this.value = value;
        this.detail1 = detail1;
        this.detail2 = detail2;
        this.detail3 = detail3;
        this.detail4 = detail4;
    }

    /**
     * Type 6: the boolean goes into checked rather than selected, so code reading selected for
     * this kind sees false.
     */
    public FenxiItem2(boolean selected, String header) {
        this.itemType = 6;
        this.checked = selected;
        this.header = header;
    }

    /**
     * Type 8: the first boolean goes to selected and the second to checked, followed by two labels
     * and seven values.
     */
    public FenxiItem2(boolean selected, boolean selected2, String firstLabel, String secondLabel, String firstValue, String secondValue, String thirdValue, String fourthValue, String fifthValue, String sixthValue, String seventhValue) {
        this.itemType = 8;
        this.selected = selected;
        this.checked = selected2;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
        this.sixthValue = sixthValue;
        this.seventhValue = seventhValue;
    }

    /**
     * Type 9: parameters arrive as note, remark, tip but are assigned tip then remark; each lands
     * in its same-named field, so the order of assignment does not matter.
     */
    public FenxiItem2(boolean selected, int rank, String caption, String subCaption, String note, String remark, String tip, String hint, String extra) {
        this.itemType = 9;
        this.selected = selected;
        this.rank = rank;
        this.caption = caption;
        this.subCaption = subCaption;
        this.note = note;
        this.tip = tip;
        this.remark = remark;
        this.hint = hint;
        this.extra = extra;
    }

    /**
     * Type 10: starts with a boolean and an int like type 9 but takes five strings, which fill
     * labelA through labelE.
     */
    public FenxiItem2(boolean selected, int rank, String labelA, String labelB, String labelC, String labelD, String labelE) {
        this.itemType = 10;
        this.selected = selected;
        this.rank = rank;
        this.labelA = labelA;
        this.labelB = labelB;
        this.labelC = labelC;
        this.labelD = labelD;
        this.labelE = labelE;
    }

    /**
     * Type 11: one match line with host and guest names, full and half scores, time and status.
     */
    public FenxiItem2(boolean selected, String hostName, String guestName, String finalScore, String halfScore, String matchTime, String matchStatus) {
        this.itemType = 11;
        this.selected = selected;
        this.hostName = hostName;
        this.guestName = guestName;
        this.finalScore = finalScore;
        this.halfScore = halfScore;
        this.matchTime = matchTime;
        this.matchStatus = matchStatus;
    }

    /**
     * Type 12: company name and alias, initial and live odds, payout and return rate.
     */
    public FenxiItem2(boolean selected, boolean pair, String companyName, String companyAlias, String initialOdds, String liveOdds, String payout, String returnRate) {
        this.itemType = 12;
        this.selected = selected;
        this.companyName = companyName;
        this.companyAlias = companyAlias;
        this.initialOdds = initialOdds;
        this.liveOdds = liveOdds;
        this.payout = payout;
        this.returnRate = returnRate;
    }

    /**
     * Type 13: an odds label and value together with up and down strings.
     */
    public FenxiItem2(boolean selected, String oddsLabel, String oddsValue, String oddsUp, String oddsDown) {
        this.itemType = 13;
        this.selected = selected;
        this.oddsLabel = oddsLabel;
        this.oddsValue = oddsValue;
        this.oddsUp = oddsUp;
        this.oddsDown = oddsDown;
    }

    /**
     * Only itemType is set; every other field keeps its default.
     */
    public FenxiItem2(int type) {
        this.itemType = type;
    }

}
