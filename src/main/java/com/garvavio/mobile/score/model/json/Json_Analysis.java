/*
 * Mirrors the JSON of a match analysis: base match data, a list of league statistics, recent
 * matches for each side, and pre-match text for home and away. The nested classes are plain
 * public-field holders with no logic. The top-level object and list fields have no initializer, so
 * they stay null until something fills them. All nested classes are non-static, so building one by
 * hand needs an enclosing Json_Analysis instance.
 */
package com.garvavio.mobile.score.model.json;

import java.util.List;

public class Json_Analysis {

    public  class MatchInfo{
     public   String HomeTeam    = "";
     public   String GuestTeam    = "";
     public   String LeagueName    = "";
     public   String  MatchTimeString    = "";

     public   int  ScheduleID    = 0;
     public   int  LeagueID    = 0;
     public   int  HomeTeamID    = 0;
     public   int  GuestTeamID    = 0;

    }

    /**
     * Describes one recent match. Scores and ids are ints that start at 0, while the handicap,
     * result and over/under fields are strings that start empty. An unset value therefore reads as
     * empty text, not null.
     */
    public  class JQZJInfo{
     public   int  ScheduleID    = 0;
     public   int  SclassID    = 0;
     public   String SclassName    = "";
     public   int  HomeTeamID    = 0;
     public   String HomeTeam    = "";
     public   int  GuestTeamID    = 0;
     public   String GuestTeam    = "";
     public   String MatchTimeStr    = "";
     public   int  MatchState    = 0;
    public   int  HomeScore    = 0;
    public   int  GuestScore    = 0;
    public   int  HomeHalfScore    = 0;
    public   int  GuestHalfScore    = 0;
    public   String  Letgoal    = "";
    public   String  Result    = "";
    public   String  ResultHalf    = "";
    public   int  IsN    = 0;

    public   String  ResultOU    = "";
    public   String  ResultOUHalf    = "";
    public   String  FirstOU    = "";
    public   String  FirstLetgoalHalf    = "";
    public   String  FirstOUHalf    = "";

    }

    /**
     * Both lists start null, so check them before iterating even when the rest of the analysis is
     * present.
     */
    public  class JQZJ{

         public    List<JQZJInfo> HomeInfo;
         public    List<JQZJInfo> GuestInfo;
    }

    /**
     * Yellow and Corner are doubles so they can hold fractional values, while the other fields are
     * whole counts. None of them has a default, so all start at 0.
     */
    public  class LeagueItem{

        public int Big;
        public int Small;
        public double Yellow;
        public double Corner;
        public int W_League;
        public int D_League;
        public int L_League;
        public int Draw;
        public int Round;
    }

    /**
     * ContentList has no initializer and is null until set.
     */
    public  class PreMatchSub{
        public String[] ContentList;
    }

    public   class PreMatch{

        public PreMatchSub HomeInfo;
        public PreMatchSub AwayInfo;
    }

    public   MatchInfo BaseInfo;

    public   List<LeagueItem> LeagueInfo;

    public  JQZJ NearInfo;

    public  PreMatch PreMatchInfo;

    public Json_Analysis(){

    }
}
