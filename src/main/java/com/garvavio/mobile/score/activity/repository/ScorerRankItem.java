/*
 * Holds one top-scorer row as display strings, with player and team names in both simplified and
 * traditional characters so ScorerRankAdapter can pick by language. The one-argument constructor
 * marks a placeholder through RowItem and leaves every field null. The adapter checks the
 * placeholder flag before calling any getter.
 */
package com.garvavio.mobile.score.activity.repository;

// 射手榜
class ScorerRankItem extends RowItem {
    public boolean isHeader() {
        return header;
    }

    public String getRank() {
        return rank;
    }

    public String getPlayerSimplified() {
        return playerSimplified;
    }

    public String getPlayerTraditional() {
        return playerTraditional;
    }

    public String getSeason() {
        return season;
    }

    public String getTeamSimplified() {
        return teamSimplified;
    }

    public String getTeamTraditional() {
        return teamTraditional;
    }

    public String getGoals() {
        return goals;
    }

    public String getHomeGoals() {
        return homeGoals;
    }

    public String getGuestGoals() {
        return guestGoals;
    }

    public ScorerRankItem(boolean placeholder){
        super(placeholder);
    }
    /**
     * Sets every field and leaves the placeholder flag to RowItem's no-argument constructor.
     */
    public ScorerRankItem(boolean header,
                          String rank,
                          String playerSimplified,
                          String playerTraditional,
                          String season,
                          String teamSimplified,
                          String teamTraditional,
                          String goals,
                          String homeGoals,
                          String guestGoals) {
        this.header = header;
        this.rank = rank;
        this.playerSimplified = playerSimplified;
        this.playerTraditional = playerTraditional;
        this.season = season;
        this.teamSimplified = teamSimplified;
        this.teamTraditional = teamTraditional;
        this.goals = goals;
        this.homeGoals = homeGoals;
        this.guestGoals = guestGoals;
    }

    boolean header;
    String rank;
    String playerSimplified;
    String playerTraditional;
    String season;
    String teamSimplified;
    String teamTraditional;
    /**
     * Goal counts are kept as text and shown unchanged, so any formatting must happen before
     * construction.
     */
    String goals;
    String homeGoals;
    String guestGoals;

}
