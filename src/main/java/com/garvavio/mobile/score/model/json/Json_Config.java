/*
 * Holds app-wide settings: a network timeout, several refresh intervals, layout numbers for a
 * discovery grid, and cache version markers. Every field has a default. A Json_Config built
 * through its constructor also creates disConfig and cacheConfig, so neither sub-object starts
 * null.
 */
package com.garvavio.mobile.score.model.json;

public class Json_Config {

    public  class RootPadding{
        public int left = 20;
        public int right = 20;
        public int top = 10;
        public int bottom = 10;

    }

    public class CacheVersion{
        /**
         * The help value is one comma-separated string, not an array, so code reading it must
         * split it.
         */
        public String help = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0";
        public int about = 0;
        public int db_zq = 0;
        public int db_lq = 0;
    }

    public  class Discovery{
        public int adNum = 3;
        /**
         * Each Discovery instance creates its own RootPadding, so changing one instance's padding
         * leaves the others alone.
         */
        public RootPadding padding = new RootPadding();
        public int colSpan = 20;
        public int imgWidth = 170;
        public int imgHeight = 100;
        public boolean  isUseWeight = true;

    }

    public int netTimeOut = 20;
    public Discovery disConfig = new Discovery();
    public CacheVersion cacheConfig = new CacheVersion();

    public int scoreRefresh = 20;
    public int airLiveRefresh = 10;
    public int airLive_Oddds = 10;
    public int airLive_Corner = 10;
    public int analysis_Odds = 30;


    public Json_Config(){
    }
}
