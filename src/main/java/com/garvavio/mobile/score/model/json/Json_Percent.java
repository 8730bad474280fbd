/*
 * Holds a flat record of match statistics that Json_Event exposes as JTL. Seven metrics, from
 * Yellow to ControlPrecent, repeat under four suffixes, _h10, _h3, _g10 and _g3, giving 28 doubles
 * that all start at 0. After them come two summary doubles, three presence flags and a referee
 * record. The class has no logic, so any averaging happens wherever these values are filled in.
 */
package com.garvavio.mobile.score.model.json;

public class Json_Percent {

     public   double  Yellow_h10   = 0;
     public   double  Goals_h10   = 0;
     public   double  LossGoals_h10   = 0;
     public   double  Corner_h10   = 0;
     public   double  BeShot_h10   = 0;
     public   double  Fouls_h10   = 0;
     public   double  ControlPrecent_h10   = 0;
     public   double  Yellow_h3   = 0;
     public   double  Goals_h3   = 0;
     public   double  LossGoals_h3   = 0;
     public   double  Corner_h3   = 0;
     public   double  BeShot_h3   = 0;
     public   double  Fouls_h3   = 0;
     public   double  ControlPrecent_h3   = 0;
     public   double  Yellow_g10   = 0;
     public   double  Goals_g10   = 0;
     public   double  LossGoals_g10   = 0;
     public   double  Corner_g10   = 0;
     public   double  BeShot_g10   = 0;
     public   double  Fouls_g10   = 0;
     public   double  ControlPrecent_g10   = 0;
     public   double  Yellow_g3   = 0;
     public   double  Goals_g3   = 0;
     public   double  LossGoals_g3   = 0;
     public   double  Corner_g3   = 0;
     public   double  BeShot_g3   = 0;
     public   double  Fouls_g3   = 0;
     public   double  ControlPrecent_g3   = 0;
     public   double  YellowAvg   = 0;
     public   double  WinPanPrecent   = 0;
     /**
      * The three Has fields are ints, not booleans, and start at 0. Test them against 0 rather
      * than expecting true or false.
      */
     public   int     HasHome   = 0;//是否有主队
     public   int     HasGuest   = 0;//是否有客队
     public   int     HasReferee   = 0;//是否有裁判
     /**
      * The two referee names have no initializer and start null, unlike every numeric field here.
      */
     public   String  RefereeNameCn;
     public   String  RefereeNameBig;
     /**
      * Win, draw and loss counts come in two sets, _h and _g, each defaulting to 0.
      */
     public   int  RefereeWin_h   = 0;
     public   int  RefereeDraw_h   = 0;
     public   int  RefereeLoss_h   = 0;
     public   int  RefereeWin_g   = 0;
     public   int  RefereeDraw_g   = 0;
     public   int  RefereeLoss_g   = 0;

    public Json_Percent(){

    }
}
