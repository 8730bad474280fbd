/*
 * Carries one row of the stats list rendered by ZqStatAdapter. Each of the seven constructors
 * fills only its row kind's fields and leaves the rest null, false or 0; five fix itemType and two
 * take it as a parameter.
 */
package com.garvavio.mobile.score.activity.fenxi;

import com.garvavio.mobile.score.model.AdEntry;
import com.handmark.pulltorefresh.library.e_2;

class ZqStatItem extends e_2 {
    public String analysisMarkup;
    public String content;
    public String cpDraw;
    public String cpLose;
    public String cpWin;
    public String guest;
    public String guestScore;
    public String guestTotal;
    public String guestWin;
    /**
     * Assigned after construction; TrendDelegate uses it to choose the background colour pair.
     */
    public boolean highlighted;
    public String home;
    public String homeScore;
    public String homeTotal;
    public String homeWin;
    public String jsDraw;
    public String jsLose;
    public String jsWin;
    public String jtlType;
    public String league;
    public boolean bold;
    public AdEntry model;
    /**
     * Chooses the label on type 2 title rows; on type 3 rows, values 1 and 3 change how cpDraw is
     * shown and compared.
     */
    public int resultType;
    public String title;
    public String trendDraw;
    public String trendLose;
    public String trendType;
    public String trendWin;
    public String zfData;
    public String zfType;

    /**
     * For message rows that show content, such as types 4, 10, 11 and 12.
     */
    public ZqStatItem(int itemType, String content, boolean isBold) {
        this.itemType = itemType;
        this.content = content;
        this.bold = isBold;
    }

    /**
     * Type 1 message row; the text goes into title, not content, because getView reads title for
     * type 1.
     */
    public ZqStatItem(String content, boolean isBold) {
        this.itemType = 1;
        this.title = content;
        this.bold = isBold;
    }

    /**
     * Type 2 title row when itemType is 2; only resultType is read for it.
     */
    public ZqStatItem(int itemType, int resultType) {
        this.itemType = itemType;
        this.resultType = resultType;
    }

    /**
     * Type 3 percent row; resultType controls cpDraw formatting and comparison flags.
     */
    public ZqStatItem(int resultType, String league, String home, String guest, String homeScore, String guestScore, String cpWin, String cpDraw, String cpLose, String jsWin, String jsDraw, String jsLose, String analysisMarkup) {
        this.itemType = 3;
        this.resultType = resultType;
        this.league = league;
        this.home = home;
        this.guest = guest;
        this.homeScore = homeScore;
        this.guestScore = guestScore;
        this.cpWin = cpWin;
        this.cpDraw = cpDraw;
        this.cpLose = cpLose;
        this.jsWin = jsWin;
        this.jsDraw = jsDraw;
        this.jsLose = jsLose;
        this.analysisMarkup = analysisMarkup;
    }

    /**
     * Type 5 row; values stay strings and are shown as win/total.
     */
    public ZqStatItem(String homeWin, String homeTotal, String jtlType, String guestWin, String guestTotal) {
        this.itemType = 5;
        this.homeWin = homeWin;
        this.homeTotal = homeTotal;
        this.jtlType = jtlType;
        this.guestWin = guestWin;
        this.guestTotal = guestTotal;
    }

    /**
     * Type 8 ad row; only model is set.
     */
    public ZqStatItem(AdEntry model) {
        this.itemType = 8;
        this.model = model;
    }

    /**
     * Type 9 compact match row; the cp and js fields stay null because Percent20Delegate does not
     * show them.
     */
    public ZqStatItem(String league, String home, String guest, String homeScore, String guestScore, String analysisMarkup) {
        this.itemType = 9;
        this.league = league;
        this.home = home;
        this.guest = guest;
        this.homeScore = homeScore;
        this.guestScore = guestScore;
        this.analysisMarkup = analysisMarkup;
    }
}
