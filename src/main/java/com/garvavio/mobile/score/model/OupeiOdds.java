/*
 * Keeps one company's odds for a match: opening (Chupei) and instant values for home win, draw and
 * away win, all as numeric strings, on top of the CachedListItem fields. updateInstantOdds
 * compares fresh instant values with the stored ones and reports each rise or fall through addFlag
 * with an OddsTarget bit. It then stores the fresh values, so the next call compares against them.
 */
package com.garvavio.mobile.score.model;

/**
 * @ClassName: OupeiOdds
 * @Description: 欧赔
 */
public class OupeiOdds extends CachedListItem {
    String homeWinChupei;
    String drawWinChupei;
    String awayWinChupei;
    String homeWinInstantOdds;
    String drawInstantOdds;
    String awayWinInstantOdds;

    public OupeiOdds(String matchId, String companyId, String oddsId, String handicap, String homeWinChupei, String drawWinChupei, String awayWinChupei,
                     String homeWinInstantOdds, String drawInstantOdds, String awayWinInstantOdds) {
        // itemType is set to 2 after the super call, so this object carries 2 whatever the parent
        // constructor assigned.
        super(matchId, oddsId, handicap, companyId);
        this.itemType = 2;
        this.homeWinChupei = homeWinChupei;
        this.drawWinChupei = drawWinChupei;
        this.awayWinChupei = awayWinChupei;
        this.homeWinInstantOdds = homeWinInstantOdds;
        this.drawInstantOdds = drawInstantOdds;
        this.awayWinInstantOdds = awayWinInstantOdds;
    }

    /**
     * @Title: updateInstantOdds
     * @Description: 更新即时赔率
     * @return: void
     */
    public void updateInstantOdds(String currentHomeWinInstantOdds, String currentAwayWinInstantOdds, String currentDrawInstantOdds) {
        // The parameter order is home, away, draw, unlike the constructor's home, draw, away.
        // Example: a stored home value "1.85" and a new one "1.90" call addFlag(1, true), while
        // equal values add nothing. Each string is parsed with Double.parseDouble, so a null or
        // non-numeric value, new or stored, throws.
        if (Double.parseDouble(currentHomeWinInstantOdds) > Double.parseDouble(this.homeWinInstantOdds)) {
            addFlag(OddsTarget.js_home.getValue(), true);
        } else if (Double.parseDouble(currentHomeWinInstantOdds) < Double.parseDouble(this.homeWinInstantOdds)) {
            addFlag(OddsTarget.js_home.getValue(), false);
        }
        if (Double.parseDouble(currentAwayWinInstantOdds) > Double.parseDouble(this.awayWinInstantOdds)) {
            addFlag(OddsTarget.js_guest.getValue(), true);
        } else if (Double.parseDouble(currentAwayWinInstantOdds) < Double.parseDouble(this.awayWinInstantOdds)) {
            addFlag(OddsTarget.js_guest.getValue(), false);
        }
        if (Double.parseDouble(currentDrawInstantOdds) > Double.parseDouble(this.drawInstantOdds)) {
            addFlag(OddsTarget.js_pk.getValue(), true);
        } else if (Double.parseDouble(currentDrawInstantOdds) < Double.parseDouble(this.drawInstantOdds)) {
            addFlag(OddsTarget.js_pk.getValue(), false);
        }
        // The fields are written only after all three comparisons, so a parse failure leaves every
        // stored value unchanged, though flags from comparisons already done stay added.
        this.homeWinInstantOdds = currentHomeWinInstantOdds;
        this.awayWinInstantOdds = currentAwayWinInstantOdds;
        this.drawInstantOdds = currentDrawInstantOdds;
    }

    @Override
    public String toString() {
        // title, subtitle and detail are printed under the labels matchId, companyId and oddsId.
        return "OupeiOdds [matchId=" + title + ", companyId=" + subtitle + ", oddsId=" + detail + ", homeWinChupei=" + homeWinChupei + ", drawWinChupei=" + drawWinChupei + ", awayWinChupei=" + awayWinChupei + ", homeWinInstantOdds=" + homeWinInstantOdds + ", drawInstantOdds=" + drawInstantOdds + ", awayWinInstantOdds=" + awayWinInstantOdds + "]";
    }

    public String getHomeWinChupei() {
        return homeWinChupei;
    }

    public void setHomeWinChupei(String homeWinChupei) {
        this.homeWinChupei = homeWinChupei;
    }

    public String getDrawWinChupei() {
        return drawWinChupei;
    }

    public void setDrawWinChupei(String drawWinChupei) {
        this.drawWinChupei = drawWinChupei;
    }

    public String getAwayWinChupei() {
        return awayWinChupei;
    }

    public void setAwayWinChupei(String awayWinChupei) {
        this.awayWinChupei = awayWinChupei;
    }

    public String getHomeWinInstantOdds() {
        return homeWinInstantOdds;
    }

    public void setHomeWinInstantOdds(String homeWinInstantOdds) {
        this.homeWinInstantOdds = homeWinInstantOdds;
    }

    public String getDrawInstantOdds() {
        return drawInstantOdds;
    }

    public void setDrawInstantOdds(String drawInstantOdds) {
        this.drawInstantOdds = drawInstantOdds;
    }

    public String getAwayWinInstantOdds() {
        return awayWinInstantOdds;
    }

    public void setAwayWinInstantOdds(String awayWinInstantOdds) {
        this.awayWinInstantOdds = awayWinInstantOdds;
    }

    public enum OddsTarget {
        /**
         * Each value is a distinct bit, so the three targets can be combined in one mask.
         */
        js_home(1), js_pk(2), js_guest(4);
        final int value;

        private OddsTarget(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

}
