/*
 * Maps the wire number of an odds kind to a constant and back: getNumber gives the stored value
 * and forNumber picks the constant.
 */
package com.garvavio.mobile.score.analysislanguage;

/**
 * Kind of an odds line in the basketball overview: 0 handicap, 1 over/under.
 */
public enum OddsType {
    HANDICAP(0),
    OVER_UNDER(1);

    private final int value;

    OddsType(int value) {
        this.value = value;
    }

    public int getNumber() {
        return value;
    }

    /**
     * Unknown numbers read as HANDICAP.
     */
    public static OddsType forNumber(int value) {
        // forNumber(2) and forNumber(-1) both give HANDICAP, so getNumber after forNumber does not
        // always return the original number.
        return value == 1 ? OVER_UNDER : HANDICAP;
    }
}
