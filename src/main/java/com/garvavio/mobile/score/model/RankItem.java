/*
 * Stores one report entry in final fields set once by the constructor and read through getters.
 * Ordering uses only sortKey, compared as a string.
 */
package com.garvavio.mobile.score.model;

/**
 * One entry of a basketball text report: the score after it, its text (HTML), the period name,
 * the time and the team it concerns (1 home, 2 guest, else none). Entries sort by sortKey
 * (period_index) descending, so the newest entry comes first, as pushed entries do.
 */
public class RankItem implements Comparable {
    final String sortKey;
    final String homeScore;
    final String guestScore;
    final String text;
    final String stageName;
    final String time;
    /**
     * Any value other than 1 or 2 means the entry concerns no team.
     */
    final int teamType;

    public RankItem(String sortKey, String homeScore, String guestScore, String text, String stageName, String time, int teamType) {
        this.sortKey = sortKey;
        this.homeScore = homeScore;
        this.guestScore = guestScore;
        this.text = text;
        this.stageName = stageName;
        this.time = time;
        this.teamType = teamType;
    }

    /** Home score. */
    public String getLogoUrl() {
        return homeScore;
    }

    /** Guest score. */
    public String getRankText() {
        return guestScore;
    }

    /** Entry text (HTML). */
    public String getScoreText() {
        return text;
    }

    /** Period name. */
    public String getPointsText() {
        return stageName;
    }

    /** Time of the entry. */
    public String getDetailUrl() {
        return time;
    }

    /** Team type: 1 home, 2 guest. */
    public int getOrder() {
        return teamType;
    }

    @Override
    public int compareTo(Object o) {
        // The arguments are swapped, so the greater key sorts first: "3_1" comes before "2_5". The
        // comparison goes character by character, not by number.
        return ((RankItem) o).sortKey.compareTo(sortKey);
    }
}
