/*
 * Holds one row of odds-change data as eight strings, plus a row kind stored in the inherited
 * itemType field. The data is set only through the constructor, and every field stays public, so
 * it can be changed later.
 */
package com.garvavio.mobile.score.model.json;

import com.handmark.pulltorefresh.library.e_2;

public class Json_SBDetail extends e_2  {

     public   String  Score    = "";
     public   String  HomeOdds    = "";
     public   String  PanKou    = "";
     public   String  AwayOdds    = "";
     public   String  HappenTime    = "";
     public   String  ModifyTime    = "";
     public   String  IsClosed    = "";
     public   String  Type    = "";

    /**
     * Copies each argument in order, with no checks, so a null stays null. The dataType argument
     * lands in the field Type, and itemType is set first, from the last parameter.
     */
    public Json_SBDetail(String    score,
                          String    homeOdds,
                          String    panKou,
                          String    awayOdds,
                          String    happenTime,
                          String    modifyTime,
                          String    isClosed,
                          String    dataType,
                          int      itemType){
        this.itemType = itemType;
        this.Score = score;
        this.HomeOdds = homeOdds;
        this.PanKou = panKou;
        this.AwayOdds = awayOdds;
        this.HappenTime = happenTime;
        this.ModifyTime = modifyTime;
        this.IsClosed = isClosed;
        this.Type = dataType;
    }
}
