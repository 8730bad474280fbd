/*
 * Mirrors the JSON for one match's live detail: state code, odds strings, corner odds, goal
 * timing, technical statistics, an event list and lineups. The classes only hold data and contain
 * no logic. The four nested classes near the top are static and can be built alone. JSQInfo,
 * JSQCls and the corner-odds classes are inner classes that need a Json_Event instance to exist.
 */
package com.garvavio.mobile.score.model.json;

import com.garvavio.mobile.score.model.BitFlagCounter;

import java.util.List;

public class Json_Event {

    public static class EventAirplay{
        public String Url = "";
        public String Name = "";
        public boolean    AlwaysClickabled;
    }

    /**
     * The player names come in three pairs, by the J, F and SB suffixes. isHome is an int, not a
     * boolean, and like Kind it starts at 0.
     */
    public static class EventSJ{
        public String PlayerNameJ = "";
        public String PlayerName2J = "";
        public String PlayerNameF = "";
        public String PlayerName2F = "";
        public String PlayerNameSB = "";
        public String PlayerName2SB = "";
        public String happenTime = "";
        public int Kind = 0;
        public int isHome = 0;

    }

    public static class EventTech{
        public String Name = "";
        public String HomeData = "";
        public String AwayData = "";
    }

    /**
     * The four lists are independent fields. Nothing here copies Home into Home_bak or Guest into
     * Guest_bak, and all four start null.
     */
    public static class EventLineup{
        public List<Json_LineupInfo> Home;
        public List<Json_LineupInfo> Guest;

        public List<Json_LineupInfo> Home_bak;
        public List<Json_LineupInfo> Guest_bak;
    }

    public class JSQInfo{
        public String JQ    =  "";
        public String SQ    =  "";
        public String Time    =  "";
    }

    /**
     * JSQ_Count is stored apart from the two lists and is never computed from their sizes here, so
     * it can disagree with them.
     */
    public class JSQCls{
        public List<JSQInfo> JSQ_Home;
        public List<JSQInfo> JSQ_Guest;

        public int JSQ_Count;
    }

    /**
     * Holds two sets of three doubles, one prefixed Js_ and one prefixed Cp_. Each set has an up,
     * a goal-line and a down value, all starting at 0.0.
     */
    public class CornerOdds_Dx_Cls{
        public double Js_Up;
        public double  Js_Goal;
        public double Js_Down;

        public double Cp_Up;
        public double  Cp_Goal;
        public double Cp_Down;
    }

    public class CornerOdds_Rf_Cls{
        public double  Js_Home;
        public double  Js_Guest;
        public double  Js_Goal;

        public double  Cp_Home;
        public double  Cp_Guest;
        public double  Cp_Goal;
    }

    /**
     * Keeps everything it inherits from BitFlagCounter and adds the two odds groups, which both
     * start null.
     */
    public class CornerOddsCls extends BitFlagCounter{
        public CornerOdds_Dx_Cls Dx_Odds;
        public CornerOdds_Rf_Cls Rf_Odds;
    }


       public int       IsProcess    = 0;// 0: 还没开, 1: 滚球, 2: 中场, 3: 完场/取消
       public String    LetGoalOddsString = "";     //让球赔率1 平手赔率 让球赔率2
       public String    OUOddsString = "";       // 大球赔率1 大小球-盘口 小球赔率2
       public String    AllHalf = "";           //全场夏两个数字,空格隔开 基本信息的全半场显示用
       public CornerOddsCls CornerOdds;         //角球 盘赔
       public JSQCls JSQ_50 ;            //50分钟进球情况
       public JSQCls JSQ ;            // 进球时间 动画数据
       /**
        * Json_Percent carries the per-team averages and referee record shown under this field.
        */
       public Json_Percent JTL;         //接口中这个名字不对,实际为技术统计
       public List<EventAirplay> listAirplay;
       public List<EventSJ> listItems;
       public List<EventTech> listItemsTech;

       public EventLineup Lineup ;

        public Json_Event(){
        }
}
