/*
 * Carries the data for one stats-list child row; the constructor used sets itemType, which
 * LqStatAdapter reads to pick the row view, and fields not set by that constructor stay null.
 */
package com.garvavio.mobile.score.activity.fenxi;

import com.garvavio.mobile.score.model.AdEntry;
import com.handmark.pulltorefresh.library.e_2;

class LqStatItem extends e_2 {
    public String block;
    public String flag;
    public String foul;
    public String headerText;
    public AdEntry model;
    public String points;
    public String rebound;
    public String score;
    public String steal;
    public String teamName;
    public String threePoint;
    public String assist;

    /**
     * Ad row (type 1): only model is set, so every text field stays null.
     */
    public LqStatItem(AdEntry model) {
        this.itemType = 1;
        this.model = model;
    }

    /**
     * Message row (type 4): only headerText is set.
     */
    public LqStatItem(String headerText) {
        this.itemType = 4;
        this.headerText = headerText;
    }

    /**
     * Header or data row: itemType is passed in, 2 for the header and 3 for data rows in
     * LqStatAdapter; a flag equal to "1" after trimming highlights teamName.
     */
    public LqStatItem(int itemType, String flag, String teamName, String score, String steal, String threePoint, String foul, String rebound, String assist, String block, String points) {
        this.itemType = itemType;
        this.flag = flag;
        this.teamName = teamName;
        this.score = score;
        this.steal = steal;
        this.threePoint = threePoint;
        this.foul = foul;
        this.rebound = rebound;
        this.assist = assist;
        this.block = block;
        this.points = points;
    }
}
