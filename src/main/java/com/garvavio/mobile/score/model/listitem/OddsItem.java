/*
 * List row with a caller-chosen type; either it carries no data, or it carries a team with three
 * counts, three odds and a position.
 */
package com.garvavio.mobile.score.model.listitem;

import com.handmark.pulltorefresh.library.e_2;

public class OddsItem extends e_2 {
    public double homeOdds ;
    public double drawOdds;
    public double awayOdds;
    public int position;
    public  String teamName;
    public int  teamId;
    public int wins;
    public int draws;
    public int losses;

    public OddsItem(int itemType) {
        this.itemType = itemType;
    }

    /**
     * The ints map by position: currentcount to wins, total to draws, revenue to losses, and
     * sequence to position.
     */
    public OddsItem(int itemType, int teamId, String teamname, int currentcount, int total, int revenue, double homeodds, double drawodds, double awayodds, int sequence) {
        this.itemType = itemType;
        this.teamId = teamId;
        this.teamName = teamname;
        this.wins = currentcount;
        this.draws = total;
        this.losses = revenue;
        this.homeOdds = homeodds;
        this.drawOdds = drawodds;
        this.awayOdds = awayodds;
        this.position = sequence;
    }

}
