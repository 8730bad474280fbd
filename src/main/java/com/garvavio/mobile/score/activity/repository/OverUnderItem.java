/*
 * Holds one over/under statistics row as strings, or a placeholder row when built with the
 * one-argument constructor.
 */
package com.garvavio.mobile.score.activity.repository;

/**
 * class to represent a row info of over under
 *
 */
class OverUnderItem extends RowItem
{
    boolean isHighlighted;
    String matchId;
    /**
     * Counts and odds are kept as display strings and placed on text views unchanged.
     */
    String leagueName, teamName, teamNameAlt, totalCount, overCount, underCount, pushCount;
    String overOdds, underOdds, pushOdds;

    public boolean isHighlighted()
    {
        return isHighlighted;
    }

    public String getMatchId()
    {
        return matchId;
    }

    public String getLeagueName()
    {
        return leagueName;
    }

    public String getTeamName()
    {
        return teamName;
    }

    public String getTeamNameAlt()
    {
        return teamNameAlt;
    }

    public String getTotalCount()
    {
        return totalCount;
    }

    public String getOverCount()
    {
        return overCount;
    }

    public String getPushCount()
    {
        return pushCount;
    }

    public String getUnderCount()
    {
        return underCount;
    }

    public String getOverOdds()
    {
        return overOdds;
    }

    public String getPushOdds()
    {
        return pushOdds;
    }

    public String getUnderOdds()
    {
        return underOdds;
    }

    /**
     * The argument becomes RowItem's isPlaceholder. Passing true makes the adapter draw an empty
     * simple row instead of reading the other fields, which stay null.
     */
    public OverUnderItem(boolean isSimpleRow)
    {
        super(isSimpleRow);
    }

    /**
     * Argument order is over, push, under for both counts and odds, unlike the field declaration
     * order. This constructor calls RowItem() implicitly, so isPlaceholder stays false.
     */
    public OverUnderItem(boolean isHighlighted, String matchId, String leagueName, String teamName,
            String teamNameAlt, String totalCount, String overCount, String pushCount, String underCount,
            String overOdds, String pushOdds, String underOdds)
    {
        this.isHighlighted = isHighlighted;
        this.matchId = matchId;
        this.leagueName = leagueName;
        this.teamName = teamName;
        this.teamNameAlt = teamNameAlt;
        this.totalCount = totalCount;
        this.overCount = overCount;
        this.pushCount = pushCount;
        this.underCount = underCount;
        this.overOdds = overOdds;
        this.pushOdds = pushOdds;
        this.underOdds = underOdds;
    }
}
