/*
 * Mirrors the JSON for a match's base data and each team's recent results. MatchBaseInfo uses
 * Home/Guest naming, while TeamNearInfo uses Home/Away, so match the field names carefully when
 * mapping between them. Strings have no initializer and start null, and ints start at 0.
 */
package com.garvavio.mobile.score.model.json;

import java.util.List;

public class Json_Lq_Fenxi {

    public  class MatchBaseInfo{

        public int ScheduleID = 0;
        public int LeagueID = 0;
        public String LeagueName;
        public String MatchTimeString;
        public int HomeTeamID = 0;
        public String HomeTeam;
        public String HomeArea;
        public int GuestTeamID = 0;
        public String GuestTeam;
        public String GuestArea;

    }

    /**
     * Firstgoal and Result are strings and may be null, while the scores are ints that default to
     * 0.
     */
    public  class TeamNearInfo{
     public   int  HomeTeamID    = 0;
     public   String HomeTeam;
     public   int  AwayTeamID     = 0;
     public   String AwayTeam;
     public   String LeagueName;
     public   int SclassID    = 0;
     public   String  MatchTimeStr;
     public   String  Firstgoal;
     public   int HomeScore    = 0;
     public   int AwayScore    = 0;
     public   String Result;
     public   int  ScheduleID    = 0;
     public   int  IsN    = 0;    //中立判断  >0 中立
    }

    /**
     * Both lists start null until filled.
     */
    public  class NearInfoGroup{

         public    List<TeamNearInfo> HomeInfo;
         public    List<TeamNearInfo> GuestInfo;
    }


    public   MatchBaseInfo BaseInfo;


    public  NearInfoGroup NearInfo;

    public Json_Lq_Fenxi(){

    }

}
