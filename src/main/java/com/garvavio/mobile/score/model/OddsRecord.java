/*
 * Holds the opening and live values of three odds markets for one match as strings, plus two int
 * bit masks that record which live values last rose or fell. setChanged sets one field's bit in
 * one mask and clears it in the other. reduceValue clears bits from a single mask, and getUpValue
 * and getDownValue expose the current masks. As long as changes go through setChanged, a bit never
 * sits in both masks at once. MatchField gives each live field its own power-of-two bit, so
 * several changes combine in one int.
 */
package com.garvavio.mobile.score.model;

import com.garvavio.mobile.score.analysislanguage.OddsType;
import com.handmark.pulltorefresh.library.e_2;

/**
 * Basketball odds of one match: rf handicap, zf total points, op win/lose; Cp is the opening
 * value, Js the live one. Live changes are kept as two bit masks (MatchField values), one for
 * rises and one for drops, until the views have shown and reduced them. Values are never null.
 */
public class OddsRecord extends e_2 {
    /**
     * Only the analysis constructor sets this; the full constructor leaves it null.
     */
    public OddsType oddsType;
    String matchId = "", leagueId = "";
    String rfCpHomeTeam = "", rfCpPk = "", rfCpGuestTeam = "", rfJsHomeTeam = "", rfJsPk = "", rfJsGuestTeam = "";
    String zfCpHomeTeam = "", zfCpPk = "", zfCpGuestTeam = "", zfJsHomeTeam = "", zfJsPk = "", zfJsGuestTeam = "";
    String opCpHomeTeam = "", opCpGuestTeam = "", opJsHomeTeam = "", opJsGuestTeam = "";
    /**
     * Both masks start at 0, meaning no change is marked.
     */
    int upValue, downValue;

    /**
     * Analysis record holding only the handicap or only the total-points values.
     */
    public OddsRecord(OddsType oddsType) {
        // Every value string stays "", and itemType keeps its inherited default.
        this.oddsType = oddsType;
    }

    public OddsRecord(String matchId, String leagueId, String rfCpHomeTeam, String rfCpPk, String rfCpGuestTeam,
                      String rfJsHomeTeam, String rfJsPk, String rfJsGuestTeam, String zfCpHomeTeam, String zfCpPk,
                      String zfCpGuestTeam, String zfJsHomeTeam, String zfJsPk, String zfJsGuestTeam,
                      String opCpHomeTeam, String opCpGuestTeam, String opJsHomeTeam, String opJsGuestTeam) {
        // An odds row (type 1), as the odds adapters draw it.
        this.itemType = 1;
        // Arguments are stored as given; the opening win/lose values can be set only here.
        this.matchId = matchId;
        this.leagueId = leagueId;
        this.rfCpHomeTeam = rfCpHomeTeam;
        this.rfCpPk = rfCpPk;
        this.rfCpGuestTeam = rfCpGuestTeam;
        this.rfJsHomeTeam = rfJsHomeTeam;
        this.rfJsPk = rfJsPk;
        this.rfJsGuestTeam = rfJsGuestTeam;
        this.zfCpHomeTeam = zfCpHomeTeam;
        this.zfCpPk = zfCpPk;
        this.zfCpGuestTeam = zfCpGuestTeam;
        this.zfJsHomeTeam = zfJsHomeTeam;
        this.zfJsPk = zfJsPk;
        this.zfJsGuestTeam = zfJsGuestTeam;
        this.opCpHomeTeam = opCpHomeTeam;
        this.opCpGuestTeam = opCpGuestTeam;
        this.opJsHomeTeam = opJsHomeTeam;
        this.opJsGuestTeam = opJsGuestTeam;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getRfCpHomeTeam() {
        return rfCpHomeTeam;
    }

    /**
     * Setters only store the value and mark nothing, so a highlighted change also needs setChanged
     * with the matching MatchField bit.
     */
    public void setRfCpHomeTeam(String value) {
        rfCpHomeTeam = value;
    }

    public String getRfCpPk() {
        return rfCpPk;
    }

    public void setRfCpPk(String value) {
        rfCpPk = value;
    }

    public String getRfCpGuestTeam() {
        return rfCpGuestTeam;
    }

    public void setRfCpGuestTeam(String value) {
        rfCpGuestTeam = value;
    }

    public String getRfJsHomeTeam() {
        return rfJsHomeTeam;
    }

    public void setRfJsHomeTeam(String value) {
        rfJsHomeTeam = value;
    }

    public String getRfJsPk() {
        return rfJsPk;
    }

    public void setRfJsPk(String value) {
        rfJsPk = value;
    }

    public String getRfJsGuestTeam() {
        return rfJsGuestTeam;
    }

    public void setRfJsGuestTeam(String value) {
        rfJsGuestTeam = value;
    }

    public String getZfCpHomeTeam() {
        return zfCpHomeTeam;
    }

    public void setZfCpHomeTeam(String value) {
        zfCpHomeTeam = value;
    }

    public String getZfCpPk() {
        return zfCpPk;
    }

    public void setZfCpPk(String value) {
        zfCpPk = value;
    }

    public String getZfCpGuestTeam() {
        return zfCpGuestTeam;
    }

    public void setZfCpGuestTeam(String value) {
        zfCpGuestTeam = value;
    }

    public String getZfJsHomeTeam() {
        return zfJsHomeTeam;
    }

    public void setZfJsHomeTeam(String value) {
        zfJsHomeTeam = value;
    }

    public String getZfJsPk() {
        return zfJsPk;
    }

    public void setZfJsPk(String value) {
        zfJsPk = value;
    }

    public String getZfJsGuestTeam() {
        return zfJsGuestTeam;
    }

    public void setZfJsGuestTeam(String value) {
        zfJsGuestTeam = value;
    }

    /**
     * The opening win/lose values have getters only, so they stay as the full constructor set
     * them.
     */
    public String getOpCpHomeTeam() {
        return opCpHomeTeam;
    }

    public String getOpCpGuestTeam() {
        return opCpGuestTeam;
    }

    public String getOpJsHomeTeam() {
        return opJsHomeTeam;
    }

    public void setOpJsHomeTeam(String value) {
        opJsHomeTeam = value;
    }

    public String getOpJsGuestTeam() {
        return opJsGuestTeam;
    }

    public void setOpJsGuestTeam(String value) {
        opJsGuestTeam = value;
    }

    public int getUpValue() {
        return upValue;
    }

    public int getDownValue() {
        return downValue;
    }

    /**
     * Marks the field bit as risen (up) or dropped; a later change of the other direction
     * replaces the earlier one.
     */
    public void setChanged(int bit, boolean up) {
        // For example, setChanged(2, true) with downValue 6 adds 2 to upValue and leaves downValue
        // at 4, so rf_js_pk is marked as risen only.
        if (up) {
            upValue |= bit;
            downValue &= ~bit;
        } else {
            downValue |= bit;
            upValue &= ~bit;
        }
    }

    /**
     * Clears the given bits from the rise mask (up) or the drop mask.
     */
    public void reduceValue(int bits, boolean up) {
        // bits may combine several fields. reduceValue(1 | 4, true) clears the home and guest
        // handicap rises at once and leaves the drop mask untouched.
        if (up) {
            upValue &= ~bits;
        } else {
            downValue &= ~bits;
        }
    }

    /**
     * Live fields whose changes are marked, one bit each.
     */
    public enum MatchField {
        /**
         * The values are distinct powers of two, so the eight fields OR together without overlap
         * and fill the range 0 to 255. The next field would need 256.
         */
        rf_js_hometeam(1), rf_js_pk(2), rf_js_guestteam(4),
        zf_js_hometeam(8), zf_js_pk(16), zf_js_guestteam(32),
        op_js_hometeam(64), op_js_guestteam(128);

        final int value;

        MatchField(int value) {
            this.value = value;
        }

        /**
         * This is the bit to pass to setChanged and reduceValue and to test against the masks.
         */
        public int getValue() {
            return value;
        }
    }
}
