/*
 * A list item extending e_2 that sorts through Comparable by a number parsed from homeName. Its
 * four constructors, told apart by argument count and types, fill different field subsets. Some
 * getters read fields with other names; for example getStatusText returns leagueName and
 * getScoreText returns statusText.
 */
package com.garvavio.mobile.score.model;

import com.garvavio.mobile.score.common.CommonUtils;
import com.handmark.pulltorefresh.library.e_2;

public class RankedItem extends e_2 implements Comparable {
    String dateText;
    String awayName;
    String leagueText;
    String roundText;
    String homeName;
    String leagueName;
    String statusText;
    String teamCode;

    @Override
    public int compareTo(Object obj) {
        // Uses the raw Comparable type, so comparing against anything other than a RankedItem
        // throws ClassCastException at the cast.
        return compareRank((RankedItem) obj);
    }

    public String getScoreText() {
        return this.statusText;
    }

    public String getStatusText() {
        return this.leagueName;
    }

    public String getLeagueName() {
        return this.leagueText;
    }

    public String getRoundName() {
        return this.roundText;
    }

    public String getDateText() {
        return this.dateText;
    }

    public String getHomeName() {
        return this.homeName;
    }

    public String getAwayName() {
        return this.awayName;
    }

    public String getTeamCode() {
        return this.teamCode;
    }

    public void setHomeName(String str) {
        this.homeName = str;
    }

    public void setAwayName(String str) {
        this.awayName = str;
    }

    /**
     * Sets only homeName and teamCode. homeName is the value compareRank parses.
     */
    public RankedItem(int type, String alphabetLabel, String teamCodeValue) {
        this.itemType = type;
        this.homeName = alphabetLabel;
        this.teamCode = teamCodeValue;
    }

    public RankedItem(int type, String homeNameValue, String awayNameValue, String str3, String homeScoreValue, String awayScoreValue) {
        this.itemType = type;
        this.leagueText = homeNameValue;
        this.roundText = awayNameValue;
        this.dateText = str3;
        this.homeName = homeScoreValue;
        this.awayName = awayScoreValue;
    }

    /**
     * Stores the last two strings in statusText and leagueName, which getScoreText and
     * getStatusText return. homeName is not set here, so compareRank parses null for this item.
     */
    public RankedItem(int type, int i, String homeLabel, String awayLabel, String str3, String scoreTextValue, String teamCodeValue) {
        this.itemType = type;
        this.leagueText = homeLabel;
        this.roundText = awayLabel;
        this.dateText = str3;
        this.statusText = scoreTextValue;
        this.leagueName = teamCodeValue;
    }

    public RankedItem(int type, String teamCodeValue, String scoreTextValue, String str3) {
        this.itemType = type;
        this.roundText = teamCodeValue;
        this.statusText = scoreTextValue;
        this.leagueName = str3;
    }

    /**
     * Parses both homeName values with CommonUtils.parseIntSafe and compares them in ascending
     * order. Before comparing, 3 and 4 become 13 and 14, so they sort after any value up to 12.
     * For example, 3 against 5 becomes 13 minus 5, which is 8, so the 3 sorts after the 5.
     */
    public int compareRank(RankedItem rankedItem) {
        int intValueOf = CommonUtils.parseIntSafe(getHomeName());
        int intValueOf2 = CommonUtils.parseIntSafe(rankedItem.getHomeName());
        // values 3 and 4 are ordered after the others
        if (intValueOf == 3 || intValueOf == 4) {
            intValueOf += 10;
        }
        if (intValueOf2 == 3 || intValueOf2 == 4) {
            intValueOf2 += 10;
        }
        // When the keys are equal, the difference in itemType breaks the tie, so the lower
        // itemType comes first.
        if (intValueOf == intValueOf2) {
            return this.itemType - rankedItem.itemType;
        }
        return intValueOf - intValueOf2;
    }
}
