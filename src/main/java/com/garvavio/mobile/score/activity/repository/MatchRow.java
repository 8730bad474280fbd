/*
 * Holds one league fixture row: a placeholder, the header, or a match whose strings arrive in
 * server order. MatchAdapter reads the fields directly, and the getters expose some of them,
 * including the traditional team names.
 */
package com.garvavio.mobile.score.activity.repository;

/**
 * 联赛赛程行。字段顺序同服务器：0 比赛 id，1 时间，2/3 主队（简/繁），4/5 客队（简/繁），6 状态，
 * 7/8 主客比分，9/10 半场比分，11/12 主客排名；extraMessage 为加时、点球等说明。
 */
class MatchRow extends RowItem {
    boolean header;
    String matchId, matchTime, homeTeam, homeTeamF, guestTeam, guestTeamF, state;
    String homeScore, awayScore, halfHome, halfAway, homeRank, guestRank, extraMessage;

    /**
     * Leaves every field null and header false; MatchAdapter returns for placeholders before
     * reading any of them.
     */
    public MatchRow(boolean placeholder) {
        super(placeholder);
    }

    /**
     * Values are stored exactly as given, with no parsing. For match rows, halfHome, homeRank and
     * guestRank must be non-null because MatchAdapter calls equals on them.
     */
    public MatchRow(boolean header, String matchId, String matchTime, String homeTeam, String homeTeamF,
                    String guestTeam, String guestTeamF, String state, String homeScore, String awayScore,
                    String halfHome, String halfAway, String homeRank, String guestRank, String extraMessage) {
        this.header = header;
        this.matchId = matchId;
        this.matchTime = matchTime;
        this.homeTeam = homeTeam;
        this.homeTeamF = homeTeamF;
        this.guestTeam = guestTeam;
        this.guestTeamF = guestTeamF;
        this.state = state;
        this.homeScore = homeScore;
        this.awayScore = awayScore;
        this.halfHome = halfHome;
        this.halfAway = halfAway;
        this.homeRank = homeRank;
        this.guestRank = guestRank;
        this.extraMessage = extraMessage;
    }

    public String getMatchId() { return matchId; }
    public String getMatchTime() { return matchTime; }
    public String getState() { return state; }
    public String getHomeTeam() { return homeTeam; }
    public String getHomeTeamTraditional() { return homeTeamF; }
    public String getGuestTeam() { return guestTeam; }
    public String getGuestTeamTraditional() { return guestTeamF; }
    /** 主队比分 */
    public String getScore() { return homeScore; }
    /** 客队比分 */
    public String getHalfScore() { return awayScore; }
}
