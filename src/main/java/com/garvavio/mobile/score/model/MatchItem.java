/*
 * Carries one row of a match list in public fields, filled by one of seven constructors that each
 * suit a different row shape. Every constructor sets itemType; each sets only its own group of
 * fields and leaves the rest at null or false, except venue, which starts as an empty string. Only
 * the sixteen-argument constructor sets hasDetail, and only the constructors that begin with a
 * boolean set isHeader. Readers need to know which constructor built an item before relying on a
 * field.
 */
package com.garvavio.mobile.score.model;

import com.handmark.pulltorefresh.library.e_2;

public class MatchItem extends e_2 {

    public String title;
    public String subtitle;
    public String time;
    public String homeName;
    public String awayName;
    public String homeScore;
    public String status;
    public String awayScore;

    /**
     * True only for items made by the sixteen-argument constructor; every other constructor leaves
     * it false.
     */
    public boolean hasDetail;
    public String matchId;
    public String leagueName;
    public String homeTeam;
    public String awayTeam;
    public String homeLogo;
    public String awayLogo;
    public String homeRank;
    public String awayRank;
    public boolean isLive;
    public String detailUrl;
    public String videoUrl;
    public boolean isFinished;
    public String remark;
    public String extraInfo;
    public String moreInfo;
    public boolean isHeader;
    public String startTime;
    public String endTime;
    public String stage;
    public String group;
    public String round;
    public boolean isNew;
    public boolean isTop;
    public String oddsInfo;
    /**
     * The only field with a non-null default; just the last constructor overwrites it, and then
     * with whatever it is passed, null included.
     */
    public String venue = "";

    // Constructor with only the item type
    public MatchItem(int typeIn) {
        // Every other field keeps its default: null strings, false flags and venue as "".
        itemType = typeIn;
    }

    // Full constructor with display fields
    public MatchItem(int typeIn, String titleIn, String subtitleIn, String timeIn, String homeNameIn, String awayNameIn, String homeScoreIn, String awayScoreIn, String statusIn) {
        // hasDetail stays false and the match fields stay null here; only the display strings are
        // filled.
        itemType = typeIn;
        title = titleIn;
        subtitle = subtitleIn;
        time = timeIn;
        homeName = homeNameIn;
        awayName = awayNameIn;
        homeScore = homeScoreIn;
        awayScore = awayScoreIn;
        status = statusIn;
    }

    // Constructor that marks the item as having detail data
    public MatchItem(int typeIn, String matchIdIn, String leagueNameIn, String homeTeamIn, String awayTeamIn,
                     String homeLogoIn, String awayLogoIn, String homeRankIn, String awayRankIn,
                     boolean isLiveIn, String detailUrlIn, String videoUrlIn, boolean isFinishedIn,
                     String remarkIn, String extraInfoIn, String moreInfoIn) {
        // The only constructor that sets this flag; isHeader stays false here.
        hasDetail = true;
        itemType = typeIn;
        matchId = matchIdIn;
        leagueName = leagueNameIn;
        homeTeam = homeTeamIn;
        awayTeam = awayTeamIn;
        homeLogo = homeLogoIn;
        awayLogo = awayLogoIn;
        homeRank = homeRankIn;
        awayRank = awayRankIn;
        isLive = isLiveIn;
        detailUrl = detailUrlIn;
        videoUrl = videoUrlIn;
        isFinished = isFinishedIn;
        remark = remarkIn;
        extraInfo = extraInfoIn;
        moreInfo = moreInfoIn;
    }

    // Constructor with start/end time and stage, group, round
    public MatchItem(boolean isHeaderIn, int typeIn, String matchIdIn, String leagueNameIn,
                     String homeTeamIn, String awayTeamIn, String homeLogoIn, String awayLogoIn,
                     String homeRankIn, String awayRankIn, String startTimeIn, String endTimeIn,
                     boolean isLiveIn, String extraInfoIn, String moreInfoIn,
                     String stageIn, String groupIn, String roundIn) {
        // Told apart from the other eighteen-argument constructor by argument types: here the
        // second boolean is the thirteenth argument, after startTime and endTime, while there it
        // is the twelfth, after oddsInfo.
        isHeader = isHeaderIn;
        itemType = typeIn;
        matchId = matchIdIn;
        leagueName = leagueNameIn;
        homeTeam = homeTeamIn;
        awayTeam = awayTeamIn;
        homeLogo = homeLogoIn;
        awayLogo = awayLogoIn;
        homeRank = homeRankIn;
        awayRank = awayRankIn;
        startTime = startTimeIn;
        endTime = endTimeIn;
        isLive = isLiveIn;
        extraInfo = extraInfoIn;
        moreInfo = moreInfoIn;
        stage = stageIn;
        group = groupIn;
        round = roundIn;
    }

    // Constructor with start/end time and the new/top flags
    public MatchItem(boolean isHeaderIn, int typeIn, String matchIdIn, String leagueNameIn,
                     String homeTeamIn, String awayTeamIn, String homeLogoIn, String awayLogoIn,
                     String homeRankIn, String awayRankIn, String startTimeIn, String endTimeIn,
                     boolean isLiveIn, String extraInfoIn, String moreInfoIn,
                     boolean isNewIn, boolean isTopIn) {
        // Seventeen arguments ending in two booleans, isNew then isTop; stage, group, round and
        // oddsInfo stay null.
        isHeader = isHeaderIn;
        itemType = typeIn;
        matchId = matchIdIn;
        leagueName = leagueNameIn;
        homeTeam = homeTeamIn;
        awayTeam = awayTeamIn;
        homeLogo = homeLogoIn;
        awayLogo = awayLogoIn;
        homeRank = homeRankIn;
        awayRank = awayRankIn;
        startTime = startTimeIn;
        endTime = endTimeIn;
        isLive = isLiveIn;
        extraInfo = extraInfoIn;
        moreInfo = moreInfoIn;
        isNew = isNewIn;
        isTop = isTopIn;
    }

    // Constructor with oddsInfo
    public MatchItem(boolean isHeaderIn, int typeIn, String matchIdIn, String leagueNameIn,
                     String homeTeamIn, String awayTeamIn, String homeLogoIn, String awayLogoIn,
                     String homeRankIn, String awayRankIn, String oddsInfoIn,
                     boolean isLiveIn, String extraInfoIn, String moreInfoIn) {
        // Fourteen arguments with oddsInfo in place of the start and end times, so startTime and
        // endTime stay null.
        isHeader = isHeaderIn;
        itemType = typeIn;
        matchId = matchIdIn;
        leagueName = leagueNameIn;
        homeTeam = homeTeamIn;
        awayTeam = awayTeamIn;
        homeLogo = homeLogoIn;
        awayLogo = awayLogoIn;
        homeRank = homeRankIn;
        awayRank = awayRankIn;
        oddsInfo = oddsInfoIn;
        isLive = isLiveIn;
        extraInfo = extraInfoIn;
        moreInfo = moreInfoIn;
    }

    // Constructor with oddsInfo, stage, group, round and venue
    public MatchItem(boolean isHeaderIn, int typeIn, String matchIdIn, String leagueNameIn,
                     String homeTeamIn, String awayTeamIn, String homeLogoIn, String awayLogoIn,
                     String homeRankIn, String awayRankIn, String oddsInfoIn,
                     boolean isLiveIn, String extraInfoIn, String moreInfoIn,
                     String stageIn, String groupIn, String roundIn, String venueIn) {
        // Same leading fields as the constructor above plus stage, group, round and venue; it is
        // the only one that replaces the empty-string default of venue.
        isHeader = isHeaderIn;
        itemType = typeIn;
        matchId = matchIdIn;
        leagueName = leagueNameIn;
        homeTeam = homeTeamIn;
        awayTeam = awayTeamIn;
        homeLogo = homeLogoIn;
        awayLogo = awayLogoIn;
        homeRank = homeRankIn;
        awayRank = awayRankIn;
        oddsInfo = oddsInfoIn;
        isLive = isLiveIn;
        extraInfo = extraInfoIn;
        moreInfo = moreInfoIn;
        stage = stageIn;
        group = groupIn;
        round = roundIn;
        venue = venueIn;
    }
}
