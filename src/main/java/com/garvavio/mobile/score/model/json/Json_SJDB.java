/*
 * Holds two lists of per-team match summaries, listHome and listAway, which start null until
 * filled. In each SJDB_Matches, counts are ints and the scale and average values are strings.
 */
package com.garvavio.mobile.score.model.json;

import java.util.List;

public class Json_SJDB {

    public  static class SJDB_Matches{
        public int TeamID = 0;
        public int TotalMatch = 0;
        public String DrawScale = "";
        public String LoseScale = "";
        public String WinScale = "";
        public int Obtain = 0;
        public int Lose = 0;
        public String AvgObtain = "";
        public int Net = 0;
    }

    public List<SJDB_Matches> listHome;

    public List<SJDB_Matches> listAway;


    public Json_SJDB(){

    }
}
