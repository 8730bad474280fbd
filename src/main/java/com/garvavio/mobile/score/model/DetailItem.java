/*
 * Holds one expert guess row as public strings that list adapters read directly. Three
 * constructors fill it for the plain list, the list with detail toggles and the in-play list. The
 * two longer ones delegate to the first, so the shared fields are always set in one place. No
 * value is parsed or checked: each is stored as received.
 */
package com.garvavio.mobile.score.model;

import com.handmark.pulltorefresh.library.e_2;

/**
 * A followed expert's guess (list row, itemType 1): the user and his board ranks, the match,
 * the guessed market (kind "1" let-ball, "2" big/small, "3"/"4" their half-time forms) and line,
 * and, once bought, betInfo (the pick) and result. The live fields are filled in the in-play list.
 */
public class DetailItem extends e_2 {
    public String userId, userName, userPhoto, weekRank, monthRank, seasonRank, prizeRank, recentResults, zdFlag;
    public String guessId, kind, handicap, result, betInfo, matchTime, homeTeam, guestTeam, homeScore, guestScore;
    /**
     * The live fields start as "" rather than null, so rows built by the first two constructors
     * can be shown without null checks.
     */
    public String viewCount, liveTime = "", liveScore = "", liveUpOdds = "", liveDownOdds = "";
    /**
     * Both flags stay false unless the second or third constructor sets them, and the third sets
     * only detailFlag.
     */
    public boolean detailFlag, detailState;

    public DetailItem(String userId, String userName, String userPhoto, String weekRank, String monthRank,
                      String seasonRank, String prizeRank, String recentResults, String zdFlag, String guessId,
                      String kind, String handicap, String result, String betInfo, String matchTime,
                      String homeTeam, String guestTeam, String homeScore, String guestScore, String viewCount) {
        // Every constructor ends with itemType 1, since the other two reach it through this one.
        this.itemType = 1;
        this.userId = userId;
        this.userName = userName;
        this.userPhoto = userPhoto;
        this.weekRank = weekRank;
        this.monthRank = monthRank;
        this.seasonRank = seasonRank;
        this.prizeRank = prizeRank;
        this.recentResults = recentResults;
        this.zdFlag = zdFlag;
        this.guessId = guessId;
        this.kind = kind;
        this.handicap = handicap;
        this.result = result;
        this.betInfo = betInfo;
        this.matchTime = matchTime;
        this.homeTeam = homeTeam;
        this.guestTeam = guestTeam;
        this.homeScore = homeScore;
        this.guestScore = guestScore;
        this.viewCount = viewCount;
    }

    /**
     * viewCount comes last here, after the two flags, while in the in-play constructor it sits
     * before the live fields; callers must keep each order.
     */
    public DetailItem(String userId, String userName, String userPhoto, String weekRank, String monthRank,
                      String seasonRank, String prizeRank, String recentResults, String zdFlag, String guessId,
                      String kind, String handicap, String result, String betInfo, String matchTime,
                      String homeTeam, String guestTeam, String homeScore, String guestScore,
                      boolean detailFlag, boolean detailState, String viewCount) {
        this(userId, userName, userPhoto, weekRank, monthRank, seasonRank, prizeRank, recentResults, zdFlag, guessId,
                kind, handicap, result, betInfo, matchTime, homeTeam, guestTeam, homeScore, guestScore, viewCount);
        this.detailFlag = detailFlag;
        this.detailState = detailState;
    }

    /**
     * In-play row; detailFlag is "1" when the detail can be viewed.
     */
    public DetailItem(String userId, String userName, String userPhoto, String weekRank, String monthRank,
                      String seasonRank, String prizeRank, String recentResults, String zdFlag, String guessId,
                      String kind, String handicap, String result, String betInfo, String matchTime,
                      String homeTeam, String guestTeam, String homeScore, String guestScore, String viewCount,
                      String liveTime, String liveScore, String liveUpOdds, String liveDownOdds, String detailFlag) {
        this(userId, userName, userPhoto, weekRank, monthRank, seasonRank, prizeRank, recentResults, zdFlag, guessId,
                kind, handicap, result, betInfo, matchTime, homeTeam, guestTeam, homeScore, guestScore, viewCount);
        this.liveTime = liveTime;
        this.liveScore = liveScore;
        this.liveUpOdds = liveUpOdds;
        this.liveDownOdds = liveDownOdds;
        // Only the exact string "1" gives true, and "0", "" or any other value gives false; a null
        // detailFlag throws NullPointerException.
        this.detailFlag = detailFlag.equals("1");
    }
}
