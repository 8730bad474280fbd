/*
 * Mirrors the JSON for a team profile and its match list. The profile fields are strings that
 * default to empty. ListDetail has no initializer and starts null. Each MatchCls row carries its
 * kind in the inherited itemType field.
 */
package com.garvavio.mobile.score.model.json;

import com.handmark.pulltorefresh.library.e_2;

import java.util.List;

public class Json_TeamInfo {

    /**
     * Unlike the other match classes, ScheduleID, MatchState and the scores are strings here, and
     * the neutral flag isN is a boolean that starts false.
     */
    public static class MatchCls extends e_2 {
        public String ScheduleID = "";
        public int SclassID = 0;
        public String SclassName = "";
        public String MatchTime = "";
        public String HomeTeam = "";
        public String AwayTeam = "";
        public int HomeTeamID = 0;
        public int AwayTeamID = 0;
        public String MatchState = "";
        public String HomeScore = "";
        public String AwayScore = "";
        public String Letgoal = "";
        public String Result = "";
        public String AwayScoreHalf = "";
        public String HomeScoreHalf = "";
        public String LetgoalHalf = "";
        public String ResultHalf = "";
        public boolean isN= false;

        /**
         * This is the only constructor, so every row must be created with an item type. The match
         * fields start empty until assigned.
         */
        public MatchCls(int itemType) {
            this.itemType = itemType;
        }

    }

    public String TeamID = "";
    public String TeamName = "";
    public String TeamImageUrl = "";
    public String City = "";
    public String Gym = "";
    public String Establish = "";
    public String SclassName = "";
    public String Season = "";

    public List<MatchCls> ListDetail;


    public Json_TeamInfo() {
    }
}
