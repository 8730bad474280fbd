/*
 * Mirrors the JSON for a match's base data and the recent matches of each team. It has the same
 * shape as the matching parts of Json_Analysis, except that the string fields here have no
 * initializer. Those strings start null instead of empty, so code moved over from Json_Analysis
 * must add null checks. The classes hold data only and are all inner classes.
 */
package com.garvavio.mobile.score.model.json;

import java.util.List;

public class Json_JQZJ {

    /**
     * Only the four id fields have defaults. The team, league and time strings stay null until
     * set.
     */
    public   class JBaseInfo{
     public   String HomeTeam;
     public   String GuestTeam;
     public   String LeagueName;
     public   String  MatchTimeString;

     public   int  ScheduleID    = 0;
     public   int  LeagueID    = 0;
     public   int  HomeTeamID    = 0;
     public   int  GuestTeamID    = 0;
    }

    /**
     * Both lists start null. TeamData is nested inside JNearInfo, so creating one by hand needs a
     * JNearInfo instance, which in turn needs a Json_JQZJ.
     */
    public  class JNearInfo{
         public    List<TeamData> HomeInfo;
         public    List<TeamData> GuestInfo;

         public class TeamData{

             public   int  ScheduleID    =  0;
             public   int  SclassID    =  0;
             public   String SclassName;
             public   int  HomeTeamID    =  0;
             public   String HomeTeam;
             public   int  GuestTeamID    =  0;
             public   String GuestTeam;
             public   String MatchTimeStr;
             public   int  MatchState    =  0;                     //比赛状态
             public   int  HomeScore    =  0;         //主场分数
             public   int  GuestScore    =  0;          //客场分数
             public   int  HomeHalfScore    =  0;          //主场半场分数
             public   int  GuestHalfScore    =  0;         //客场半场分数
             public   String  Letgoal;                 //让球数
             public   String  Result;                 //赛果
             public   String  ResultHalf;                 //上半场赛果
             public   int  IsN    =  0;                 //是否中立

             public   String  ResultOU;     //赛果大小球
             /**
              * These four strings, like the commented ones above, start null.
              */
             public   String  ResultOUHalf;
             public   String  FirstOU;
             public   String  FirstLetgoalHalf;
             public   String  FirstOUHalf;

         }
    }

    public   JBaseInfo BaseInfo;

    public  JNearInfo NearInfo;

    public Json_JQZJ(){

    }
}
