/*
 * Describes one row of a match link list. Each constructor sets the inherited itemType and the
 * data that row needs: type 7 an AdEntry, 3 a Lq_Match, 2 an OddsRecord, 5 three strings, or a
 * caller-chosen type with no data.
 */
package com.garvavio.mobile.score.model.detailitem;

import com.garvavio.mobile.score.model.AdEntry;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.OddsRecord;
import com.handmark.pulltorefresh.library.e_2;

public class MatchLinkItem  extends e_2 {
    public AdEntry matchInfo;
    public  OddsRecord matchStatus;
    public  Lq_Match basketballMatch;

    public  String title;

    public  String subtitle;

    public String note;

    public MatchLinkItem(AdEntry matchInfo) {
        itemType = 7;
        this.matchInfo = matchInfo;
    }

    public MatchLinkItem(Lq_Match basketballMatch) {
        itemType = 3;
        this.basketballMatch = basketballMatch;
    }

    public MatchLinkItem(int type) {
        itemType = type;
    }

    /**
     * The three strings go to title, subtitle and note in order, whatever the parameter names.
     */
    public MatchLinkItem(String url, String update, String mainTeamID) {
        itemType = 5;
        this.title = url;
        this.subtitle = update;
        this.note = mainTeamID;
    }

    public MatchLinkItem(OddsRecord matchStatus) {
        itemType = 2;
        this.matchStatus = matchStatus;
    }

}
