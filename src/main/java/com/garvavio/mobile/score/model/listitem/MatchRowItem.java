/*
 * List row whose type is chosen by the caller and whose thirteen strings are copied from the
 * single constructor.
 */
package com.garvavio.mobile.score.model.listitem;

import com.handmark.pulltorefresh.library.e_2;

public class MatchRowItem  extends e_2 {
    public String homeTeam;
    public String awayTeam;
    public String halfHomeScore;
    public String halfAwayScore;
    public String halfTime;
    public String fullTime;
    public String corners;
    public String cards;
    public String possession;
    public  String shots;
    public String fouls;
    public String offsides;
    public  String notes;

    /**
     * Mapping is by position: hfscore goes to fullTime, corner to corners, yellowRed to cards,
     * oddeven to possession, shot to shots, attack to fouls, danger to offsides, and
     * competitionname to notes.
     */
    public MatchRowItem(int itemType, String hostname, String guestname, String homehalfscore, String awayhalfscore, String halftime, String hfscore, String corner, String yellowRed, String oddeven, String shot, String attack, String danger, String competitionname) {
        this.itemType = itemType;
        this.homeTeam = hostname;
        this.awayTeam = guestname;
        this.halfHomeScore = homehalfscore;
        this.halfAwayScore = awayhalfscore;
        this.halfTime = halftime;
        this.fullTime = hfscore;
        this.corners = corner;
        this.cards = yellowRed;
        this.possession = oddeven;
        this.shots = shot;
        this.fouls = attack;
        this.offsides = danger;
        this.notes = competitionname;
    }

}
