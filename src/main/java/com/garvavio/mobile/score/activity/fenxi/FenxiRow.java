/*
 * Holds one row of the list that FenxiListAdapter draws: the kind of row plus the strings shown in
 * it. The constructor used decides the kind. The AdEntry constructor sets view type 2, the int
 * constructor sets any type, and the boolean constructor passes a flag to FlagBase. The two long
 * constructors fill the company and value fields and leave view type at 0. Nothing here changes a
 * field after construction, and the getters return the fields as stored.
 */
package com.garvavio.mobile.score.activity.fenxi;

import com.garvavio.mobile.score.model.AdEntry;

class FenxiRow extends FlagBase {

    /**
     * Defaults to 0. In FenxiListAdapter, 1 draws a header row and 2 an ad row; any other value
     * falls through to the highlighted or ordinary layout.
     */
    int viewType;

    /**
     * Six win/draw/lose groups: ordinary rows show only the first two groups, and highlighted rows
     * show all six.
     */
    String companyName, companyCode, leagueName, matchTime, handicap,
            firstWin, firstDraw, firstLose, secondWin, secondDraw, secondLose,
            thirdWin, thirdDraw, thirdLose, fourthWin, fourthDraw, fourthLose,
            fifthWin, fifthDraw, fifthLose, sixthWin, sixthDraw, sixthLose;

    /**
     * highlighted selects the six-group layout. mainCompany and exchangeCompany choose the row's
     * icon, and mainCompany is checked first.
     */
    boolean mainCompany, exchangeCompany, highlighted;

    /**
     * Null unless the AdEntry constructor is used.
     */
    AdEntry analysis;
    public AdEntry getAnalysis() {
        return analysis;
    }

    /**
     * Only the type is set, so a row built here has null company and value data. A type-1 header
     * row passes the whole row object to CompanyClickListener2.
     */
    public FenxiRow(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getHandicap() {
        return handicap;
    }

    public String getFirstWin() {
        return firstWin;
    }

    public String getFirstDraw() {
        return firstDraw;
    }

    public String getFirstLose() {
        return firstLose;
    }

    public String getSecondWin() {
        return secondWin;
    }

    public String getSecondDraw() {
        return secondDraw;
    }

    public String getSecondLose() {
        return secondLose;
    }

    public String getThirdWin() {
        return thirdWin;
    }

    public String getThirdDraw() {
        return thirdDraw;
    }

    public String getThirdLose() {
        return thirdLose;
    }

    public String getFourthWin() {
        return fourthWin;
    }

    public String getFourthDraw() {
        return fourthDraw;
    }

    public String getFourthLose() {
        return fourthLose;
    }

    public String getFifthWin() {
        return fifthWin;
    }

    public String getFifthDraw() {
        return fifthDraw;
    }

    public String getFifthLose() {
        return fifthLose;
    }

    public String getSixthWin() {
        return sixthWin;
    }

    public String getSixthDraw() {
        return sixthDraw;
    }

    public String getSixthLose() {
        return sixthLose;
    }

    boolean isMainCompany() {
        return mainCompany;
    }

    boolean isExchangeCompany() {
        return exchangeCompany;
    }

    /**
     * Ad row: the adapter passes analysis to CommonUtils.createAdView and reads nothing else from
     * this row.
     */
    public FenxiRow(AdEntry analysis) {
        viewType = 2;
        this.analysis = analysis;
    }

    /**
     * Flag row: the adapter checks item.flag before any other field, so none of this row's other
     * data is shown.
     */
    public FenxiRow(boolean isFlag) {
        super(isFlag);
    }

    /**
     * Two-group form: the third to sixth values stay null. This matters when highlighted is true,
     * because the highlighted layout shows all six groups.
     */
    public FenxiRow(boolean highlighted, String companyName,
                    String companyCode, String leagueName, String matchTime,
                    String handicap, String firstWin, String firstDraw,
                    String firstLose, String secondWin, String secondDraw,
                    String secondLose, boolean mainCompany, boolean exchangeCompany) {
        this.highlighted = highlighted;
        this.companyName = companyName;
        this.companyCode = companyCode;
        this.leagueName = leagueName;
        this.matchTime = matchTime;
        this.handicap = handicap;
        this.firstWin = firstWin;
        this.firstDraw = firstDraw;
        this.firstLose = firstLose;
        this.secondWin = secondWin;
        this.secondDraw = secondDraw;
        this.secondLose = secondLose;
        this.mainCompany = mainCompany;
        this.exchangeCompany = exchangeCompany;

    }

    /**
     * Six-group form. Its first argument is stored as highlighted, not as the FlagBase flag, and
     * both company-type flags stay false.
     */
    public FenxiRow(boolean flag, String companyName, String companyCode,
                    String leagueName, String matchTime, String handicap,
                    String firstWin, String firstDraw, String firstLose,
                    String secondWin, String secondDraw, String secondLose,
                    String thirdWin, String thirdDraw, String thirdLose,
                    String fourthWin, String fourthDraw, String fourthLose,
                    String fifthWin, String fifthDraw, String fifthLose,
                    String sixthWin, String sixthDraw, String sixthLose) {
        this.highlighted = flag;
        this.companyName = companyName;
        this.companyCode = companyCode;
        this.leagueName = leagueName;
        this.matchTime = matchTime;
        this.handicap = handicap;
        this.firstWin = firstWin;
        this.firstDraw = firstDraw;
        this.firstLose = firstLose;
        this.secondWin = secondWin;
        this.secondDraw = secondDraw;
        this.secondLose = secondLose;
        this.thirdWin = thirdWin;
        this.thirdDraw = thirdDraw;
        this.thirdLose = thirdLose;
        this.fourthWin = fourthWin;
        this.fourthDraw = fourthDraw;
        this.fourthLose = fourthLose;
        this.fifthWin = fifthWin;
        this.fifthDraw = fifthDraw;
        this.fifthLose = fifthLose;
        this.sixthWin = sixthWin;
        this.sixthDraw = sixthDraw;
        this.sixthLose = sixthLose;
    }

}
