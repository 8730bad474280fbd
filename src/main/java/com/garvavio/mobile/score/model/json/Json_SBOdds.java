/*
 * Mirrors the JSON for one match's odds. It has three markets: home/draw/away, handicap, and
 * over/under. Each market has a current triplet and a First-prefixed triplet, all strings that
 * default to empty. BFOdds starts null and must be checked before use.
 */
package com.garvavio.mobile.score.model.json;

public class Json_SBOdds {

    /**
     * Each measure is split into home, guest and draw. The cjl, yk and lr values are ints, and bl
     * and jw are doubles. All of them start at 0.
     */
    public static class BFOddsCls{
        public int     cjl_home;// 成交率
        public int     cjl_guest;
        public int     cjl_draw;

        public double  bl_home;
        public double  bl_guest;
        public double  bl_draw;

        public double  jw_home;
        public double  jw_guest;
        public double  jw_draw;

        public int     yk_home;
        public int     yk_guest;
        public int     yk_draw;

        public int     lr_home;// 利润
        public int     lr_guest;
        public int     lr_draw;
    }

    public String   HomeWin    = "";
    public String   Standoff    = "";
    public String   AwayWin    = "";

    public String   FirstHomeWin    = "";
    public String   FirstStandoff    = "";
    public String   FirstAwayWin    = "";

    /**
     * LetGoal sits between HomeOdds and AwayOdds in the same way OU sits between OverOdds and
     * UnderOdds.
     */
    public String   HomeOdds    = "";
    public String   LetGoal    = "";
    public String   AwayOdds    = "";

    public String   FirstHomeOdds    = "";
    public String   FirstLetGoal    = "";
    public String   FirstAwayOdds    = "";

    public String   OverOdds    = "";
    public String   OU    = "";
    public String   UnderOdds    = "";

    public String   FirstOverOdds    = "";
    public String   FirstOU    = "";
    public String   FirstUnderOdds    = "";
    /**
     * ScheduleID is the only int among the top-level fields and defaults to 0.
     */
    public int   ScheduleID    = 0;

    public BFOddsCls BFOdds;

    public Json_SBOdds(){

    }
}
