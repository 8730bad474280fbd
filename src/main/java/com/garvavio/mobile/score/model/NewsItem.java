/*
 * Holds one news or score row: text fields for title, date, time, teams, scores, status, league,
 * notes, color and tag, plus a selected flag. Both constructors set itemType to 1, and setters
 * exist only for color, tag and selected.
 */
package com.garvavio.mobile.score.model;

import com.handmark.pulltorefresh.library.e_2;

public class NewsItem extends e_2 {
    String title;
    String subtitle;
    String time;
    String date;
    String homeTeam;
    String awayTeam;
    String homeScore;
    String awayScore;
    String status;
    String league;
    String info;
    String note;
    String color;
    /**
     * Null after the first constructor until setTag is called.
     */
    String tag;

    /**
     * False unless the second constructor sets it or setSelected is called.
     */
    boolean selected;

    public String getInfo() { return info; }
    public String getNote() { return note; }
    public String getColor() { return color; }
    public void setColor(String colorIn) { color = colorIn; }
    public String getTag() { return tag; }
    public void setTag(String tagIn) { tag = tagIn; }
    public String getLeague() { return league; }

    public boolean isSelected() { return selected; }
    public void setSelected(boolean selectedIn) { selected = selectedIn; }

    public String getTitle() { return title; }
    public String getStatus() { return status; }
    public String getSubtitle() { return subtitle; }
    public String getTime() { return time; }
    public String getDate() { return date; }
    public String getHomeTeam() { return homeTeam; }
    public String getAwayTeam() { return awayTeam; }
    public String getHomeScore() { return homeScore; }
    public String getAwayScore() { return awayScore; }

    public NewsItem(String titleIn, String subtitleIn, String dateIn, String timeIn, String homeTeamIn, String awayTeamIn, String homeScoreIn, String awayScoreIn, String statusIn, String leagueIn, String infoIn, String noteIn, String colorIn) {
        // This constructor leaves tag null and selected false.
        itemType = 1;
        title = titleIn;
        subtitle = subtitleIn;
        time = timeIn;
        date = dateIn;
        homeTeam = homeTeamIn;
        awayTeam = awayTeamIn;
        homeScore = homeScoreIn;
        awayScore = awayScoreIn;
        status = statusIn;
        league = leagueIn;
        info = infoIn;
        note = noteIn;
        color = colorIn;
    }

    /**
     * Argument order differs from the first constructor: status precedes the team names and color
     * precedes info, and subtitle and league are not taken, so they stay null.
     */
    public NewsItem(boolean selectedIn, String titleIn, String dateIn, String timeIn, String statusIn, String homeTeamIn, String awayTeamIn, String homeScoreIn, String awayScoreIn, String colorIn, String infoIn, String noteIn, String tagIn) {
        itemType = 1;
        selected = selectedIn;
        title = titleIn;
        date = dateIn;
        time = timeIn;
        status = statusIn;
        homeTeam = homeTeamIn;
        awayTeam = awayTeamIn;
        homeScore = homeScoreIn;
        awayScore = awayScoreIn;
        color = colorIn;
        info = infoIn;
        note = noteIn;
        tag = tagIn;
    }
}
