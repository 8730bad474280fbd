/*
 * Holds one match row as plain strings (identifier, league, time, home and away teams, full and
 * half scores, four odds values and a remark), read back through getters. The one-argument
 * constructor hands its flag to RowItem and leaves every field here at its default, so isValid
 * stays false. The full constructor fills every field here and, by Java rules, implicitly calls
 * RowItem's no-argument constructor.
 */
package com.garvavio.mobile.score.activity.repository;

class MatchRecord extends RowItem {
    boolean isValid;
    String matchId, league, matchTime, homeTeam, awayTeam;
    String score, halfScore, odds1, odds2, odds3, odds4;
    String remark;

    /**
     * The flag goes only to RowItem; this class's isValid field is not set here.
     */
    public MatchRecord(boolean isInvalid) {
        super(isInvalid);
    }

    /**
     * Returns this class's own flag, which only the full constructor assigns.
     */
    public boolean isValid() {
        return this.isValid;
    }

    public String getMatchId() {
        return this.matchId;
    }

    public String getLeague() {
        return this.league;
    }

    public String getMatchTime() {
        return this.matchTime;
    }

    public String getHomeTeam() {
        return this.homeTeam;
    }

    public String getAwayTeam() {
        return this.awayTeam;
    }

    public String getScore() {
        return this.score;
    }

    public String getHalfScore() {
        return this.halfScore;
    }

    public String getOdds1() {
        return this.odds1;
    }

    public String getOdds2() {
        return this.odds2;
    }

    public String getOdds3() {
        return this.odds3;
    }

    public String getOdds4() {
        return this.odds4;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Copies each argument into the matching field, with no null or format checks.
     */
    public MatchRecord(boolean isValid, String matchId, String league, String matchTime, String homeTeam, String awayTeam,
                       String score, String halfScore, String odds1, String odds2,
                       String odds3, String odds4, String remark) {
        this.isValid = isValid;
        this.matchId = matchId;
        this.league = league;
        this.matchTime = matchTime;
        this.homeTeam = homeTeam;
        this.awayTeam = awayTeam;
        this.score = score;
        this.halfScore = halfScore;
        this.odds1 = odds1;
        this.odds2 = odds2;
        this.odds3 = odds3;
        this.odds4 = odds4;
        this.remark = remark;
    }

}
