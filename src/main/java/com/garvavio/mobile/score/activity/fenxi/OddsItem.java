/*
 * Holds the odds strings for one entry of the summary list, and each constructor stamps itemType
 * with the value OddsSummaryAdapter.getView branches on. Type 3 is a per-company row with match
 * time, company, and opening and current win and lose values. Type 2 is the summary row with
 * twelve values. Fields a constructor does not take stay null, so a type-3 item has no draw, mid,
 * final or last values and a type-2 item has no company or match time.
 */
package com.garvavio.mobile.score.activity.fenxi;

class OddsItem extends com.handmark.pulltorefresh.library.e_2 {
    String company;
    String matchTime;

    String winOpen;
    String loseOpen;

    String winNow;
    String loseNow;

    /**
     * In the summary these two also serve as the baseline that winMid and loseMid are compared
     * against.
     */
    String drawOpen;
    String drawNow;

    String winMid;
    String loseMid;

    String winFinal;
    String loseFinal;

    String winLast;
    String loseLast;


    public String getCompany() {
        return company;
    }

    public String getMatchTime() {
        return matchTime;
    }


    public String getWinOpen() {
        return winOpen;
    }

    public String getLoseOpen() {
        return loseOpen;
    }

    public String getWinNow() {
        return winNow;
    }

    public String getLoseNow() {
        return loseNow;
    }

    public String getDrawOpen() {
        return drawOpen;
    }

    public String getDrawNow() {
        return drawNow;
    }

    public String getWinMid() {
        return winMid;
    }

    public String getLoseMid() {
        return loseMid;
    }

    public String getWinFinal() {
        return winFinal;
    }

    public String getLoseFinal() {
        return loseFinal;
    }

    public String getWinLast() {
        return winLast;
    }

    public String getLoseLast() {
        return loseLast;
    }


    /**
     * Parameter order starts with matchTime and then company, unlike the field order, so callers
     * must pass them in this sequence.
     */
    public OddsItem(String matchTime,
                    String company,
                    String winOpen,
                    String loseOpen,
                    String winNow,
                    String loseNow) {
        this.itemType = 3;
        this.matchTime = matchTime;
        this.company = company;
        this.winOpen = winOpen;
        this.loseOpen = loseOpen;
        this.winNow = winNow;
        this.loseNow = loseNow;
    }

    public OddsItem(String winOpen,
                    String loseOpen,
                    String winNow,
                    String loseNow,
                    String drawOpen,
                    String drawNow,
                    String winMid,
                    String loseMid,
                    String winFinal,
                    String loseFinal,
                    String winLast,
                    String loseLast) {
        itemType = 2;
        this.winOpen = winOpen;
        this.loseOpen = loseOpen;
        this.winNow = winNow;
        this.loseNow = loseNow;
        this.drawOpen = drawOpen;
        this.drawNow = drawNow;
        this.winMid = winMid;
        this.loseMid = loseMid;
        this.winFinal = winFinal;
        this.loseFinal = loseFinal;
        this.winLast = winLast;
        this.loseLast = loseLast;
    }

}
