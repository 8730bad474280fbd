/*
 * Holds one row of the user's guess record as plain text fields plus three flags, each read and
 * written through its own getter and setter with no checks. Every text field starts as an empty
 * string, so a row built without setters shows blanks rather than null.
 */
package com.garvavio.mobile.score.model;

import com.handmark.pulltorefresh.library.e_2;

/**
 * One guess of the user's record list. Only the first record of a day group carries the date and
 * the day's profit; the others have an empty date.
 */
public class BetRecord extends e_2 {
    /**
     * All values are kept as the text they were set with; numbers such as profit, odds or winJifen
     * are not parsed here.
     */
    String date = "", profit = "", betTime = "", homeTeamName = "", awayTeamName = "", guessType = "";
    String odds = "", pankou = "", shuiwei = "", flag = "", minute = "", score = "";
    String homeScore = "", awayScore = "", statusName = "", winJifen = "", extraInfo = "";
    /**
     * The three flags default to false and are set independently; nothing here keeps them
     * consistent with each other or with statusName.
     */
    boolean settled, won, cancelled;

    public String getDate() {
        return date;
    }

    /**
     * A null passed to any setter is stored as null, replacing the empty default.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getBetTime() {
        return betTime;
    }

    public void setBetTime(String betTime) {
        this.betTime = betTime;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public String getGuessType() {
        return guessType;
    }

    public void setGuessType(String guessType) {
        this.guessType = guessType;
    }

    public String getOdds() {
        return odds;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public String getPankou() {
        return pankou;
    }

    public void setPankou(String pankou) {
        this.pankou = pankou;
    }

    public String getShuiwei() {
        return shuiwei;
    }

    public void setShuiwei(String shuiwei) {
        this.shuiwei = shuiwei;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getWinJifen() {
        return winJifen;
    }

    public void setWinJifen(String winJifen) {
        this.winJifen = winJifen;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public boolean isSettled() {
        return settled;
    }

    public void setSettled(boolean settled) {
        this.settled = settled;
    }

    public boolean isWon() {
        return won;
    }

    public void setWon(boolean won) {
        this.won = won;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
