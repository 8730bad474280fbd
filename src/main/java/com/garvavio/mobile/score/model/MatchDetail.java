/*
 * A match row extending e_2 whose constructors set itemType and fill different subsets of its
 * string fields. The nine-argument form fills the public info fields; the others fill the private
 * team, score and statistics fields that the getters read. Each getter simply returns a field, so
 * any field the chosen constructor skipped comes back null. Many arguments are stored in a field
 * other than the one their parameter name suggests, so follow the assignments rather than the
 * names.
 */
package com.garvavio.mobile.score.model;

import com.handmark.pulltorefresh.library.e_2;

public class MatchDetail extends e_2 {
    public String attendance;
    String cardCount;
    public String coach;
    String cornerCount;
    String draws;
    public String events;
    String extra;
    String form;
    String gameId;
    String halfScore;
    String handicap;
    public String lineup;
    String losses;
    String notes;
    String oddsValue;
    String points;
    String rank;
    String rankIndex;
    String ranking;
    public String referee;
    String scoreFor;
    String scoreAgainst;
    String status;
    String streak;
    public String substitutes;
    String teamAway;
    String teamHome;
    public String time;
    public String venue;
    public String weather;
    String winRate;
    String wins;
    String zone;

    /**
     * Sets itemType to 3. The last three arguments shift by one field: ranking goes to lineup,
     * lineup to substitutes, and substitutes to events. The private ranking field is left unset.
     */
    public MatchDetail(String time, String venue, String referee, String weather, String attendance, String coach, String ranking, String lineup, String substitutes) {
        this.itemType = 3;
        this.time = time;
        this.venue = venue;
        this.referee = referee;
        this.weather = weather;
        this.attendance = attendance;
        this.coach = coach;
        this.lineup = ranking;
        this.substitutes = lineup;
        this.events = substitutes;
    }

    public String getHomeName() {
        return this.teamHome;
    }

    public String getGameId() {
        return this.gameId;
    }

    public String getAwayName() {
        return this.teamAway;
    }

    public String getHomeScore() {
        return this.scoreFor;
    }

    public String getAwayScore() {
        return this.scoreAgainst;
    }

    public String getStatus() {
        return this.status;
    }

    public String getHalfScore() {
        return this.halfScore;
    }

    public String getCornerCount() {
        return this.cornerCount;
    }

    public String getCardCount() {
        return this.cardCount;
    }

    public String getOddsValue() {
        return this.oddsValue;
    }

    public String getHandicap() {
        return this.handicap;
    }

    public String getDraws() {
        return this.draws;
    }

    /**
     * getGoalsFor returns winRate and getGoalsAgainst returns rankIndex. The twenty-argument
     * constructor fills these from its winRate and rankIndexAway arguments.
     */
    public String getGoalsFor() {
        return this.winRate;
    }

    public String getGoalsAgainst() {
        return this.rankIndex;
    }

    public String getForm() {
        return this.form;
    }

    public String getStreak() {
        return this.streak;
    }

    public String getRanking() {
        return this.ranking;
    }

    public String getPoints() {
        return this.points;
    }

    public String getWins() {
        return this.wins;
    }

    public String getRank() {
        return this.rank;
    }

    public String getLosses() {
        return this.losses;
    }

    public String getZone() {
        return this.zone;
    }

    public String getNotes() {
        return this.notes;
    }

    public String getExtra() {
        return this.extra;
    }

    /**
     * Sets itemType to 1. gameId takes the first argument, scoreAgainst the second, status the
     * third and scoreFor the fifth. From time onward each argument goes to a differently named
     * field; for example time goes to halfScore and ranking to cornerCount. rank, points, wins and
     * losses stay null.
     */
    public MatchDetail(String str, String str2, String str3, String teamHome, String str5, String teamAway, String time, String ranking, String rankIndex, String points, String losses, String draws, String winRate, String rankIndexAway, String streak, String extra, String zone, String notes, String cornerCount, String weather) {
        this.itemType = 1;
        this.gameId = str;
        this.teamHome = teamHome;
        this.teamAway = teamAway;
        this.scoreFor = str5;
        this.scoreAgainst = str2;
        this.status = str3;
        this.halfScore = time;
        this.cornerCount = ranking;
        this.cardCount = rankIndex;
        this.oddsValue = points;
        this.handicap = losses;
        this.draws = draws;
        this.winRate = winRate;
        this.rankIndex = rankIndexAway;
        this.form = streak;
        this.streak = extra;
        this.ranking = zone;
        this.zone = notes;
        this.notes = cornerCount;
        this.extra = weather;
    }

    /**
     * Uses the same leading mapping as the twenty-argument form but with a caller-chosen itemType.
     * It stops after handicap and puts the last argument in extra, so draws, winRate, rankIndex,
     * form, streak, ranking, zone and notes stay null.
     */
    public MatchDetail(int type, String str, String str2, String str3, String teamHome, String str5, String teamAway, String time, String ranking, String rankIndex, String points, String losses, String extra) {
        this.itemType = type;
        this.gameId = str;
        this.teamHome = teamHome;
        this.teamAway = teamAway;
        this.scoreFor = str5;
        this.scoreAgainst = str2;
        this.status = str3;
        this.halfScore = time;
        this.cornerCount = ranking;
        this.cardCount = rankIndex;
        this.oddsValue = points;
        this.handicap = losses;
        this.extra = extra;
    }

    /**
     * Sets itemType to 1 and uses a different argument order from the other constructors. The
     * first argument is rank, the second status, the third teamHome, the fourth scoreFor and the
     * seventh gameId. The last three arguments fill points, wins and losses.
     */
    public MatchDetail(String rank, String str2, String str3, String teamHome, String str5, String teamAway, String time, String ranking, String status, String rankIndex, String points) {
        this.itemType = 1;
        this.rank = rank;
        this.status = str2;
        this.teamHome = str3;
        this.scoreFor = teamHome;
        this.teamAway = str5;
        this.halfScore = teamAway;
        this.gameId = time;
        this.scoreAgainst = ranking;
        this.points = status;
        this.wins = rankIndex;
        this.losses = points;
    }
}
