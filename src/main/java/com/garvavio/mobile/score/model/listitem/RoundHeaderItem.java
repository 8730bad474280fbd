/*
 * Round header row: either a caller-chosen item type alone, or one with rank, titles, date,
 * scores, status, venue and referee copied in the order given.
 */
package com.garvavio.mobile.score.model.listitem;

import com.handmark.pulltorefresh.library.e_2;

public class RoundHeaderItem extends e_2 {
    public String subtitle;
    public String title;
    public String date;
    public String venue;
    public String referee;
    public int rank;
    public int homeScore;
    public int awayScore;
    public int status;

    /**
     * Leaves every field null or 0.
     */
    public RoundHeaderItem(int itemType) {
        this.itemType = itemType;
    }

    public RoundHeaderItem(int itemType, int rank, String title, String subtitle, String date, int homeScore, int awayScore, int status, String venue, String referee) {
        this.itemType = itemType;
        this.rank = rank;
        this.title = title;
        this.subtitle = subtitle;
        this.date = date;
        this.homeScore = homeScore;
        this.awayScore = awayScore;
        this.status = status;
        this.venue = venue;
        this.referee = referee;
    }
}
