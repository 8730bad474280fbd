/*
 * Holds one row of a football match list as display strings, plus a header flag. The one-argument
 * constructor marks a placeholder through RowItem and leaves every field null, so
 * FootballFenxiAdapter checks isPlaceholder before calling any getter. The full constructor fills
 * every field for header and match rows.
 */
package com.garvavio.mobile.score.activity.repository;

class FootballMatchItem extends RowItem {
    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getExtraMessage(){ return extraMessage; }

    public String getLabel() {
        return label;
    }

    public boolean isHeader() {
        return header;
    }

    public String getVenue() {
        return venue;
    }

    public String getDate() {
        return date;
    }

    public String getHomeName() {
        return homeName;
    }

    public String getLeague() {
        return league;
    }

    public String getGuestName() {
        return guestName;
    }

    public String getRound() {
        return round;
    }

    /**
     * Status is kept as text. The adapter parses it and shows vs for 0 and a coloured score for
     * -1.
     */
    public String getStatus() {
        return status;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public String getAwayScore() {
        return awayScore;
    }

    /**
     * An empty halfHome makes the adapter leave out the half-time score.
     */
    public String getHalfHome() {
        return halfHome;
    }

    public String getHalfAway() {
        return halfAway;
    }

    public FootballMatchItem(boolean placeholder){
        super(placeholder);
    }

    /**
     * This constructor relies on RowItem's no-argument constructor for the placeholder flag.
     */
    public FootballMatchItem(boolean header, String label,
                             String venue,
                             String date,
                             String homeName,
                             String league, String guestName, String round, String status, String homeScore,
                             String awayScore, String halfHome, String halfAway, String extraMessage, String prefix, String suffix) {
        this.label = label;
        this.header = header;
        this.venue = venue;
        this.date = date;
        this.homeName = homeName;
        this.league = league;
        this.guestName = guestName;
        this.round = round;
        this.status = status;
        this.homeScore = homeScore;
        this.awayScore = awayScore;
        this.halfHome = halfHome;
        this.halfAway = halfAway;
        this.extraMessage = extraMessage;
        this.prefix = prefix;
        this.suffix = suffix;
    }
    String label;
    boolean header;
    String venue;
    String date;
    String homeName;
    String league;
    String guestName;
    String round;
    String status;
    String homeScore;
    String awayScore;
    String halfHome;
    String halfAway;
    String extraMessage;
    /**
     * The adapter shows the prefix in brackets before the home name and the suffix after the guest
     * name. Empty strings add nothing.
     */
    String prefix;
    String suffix;
}
