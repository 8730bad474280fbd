/*
 * Holds one entry of a ranking list, which is a group title, a header or a team row according to
 * itemType. Entries are ordered by sortKey.
 */
package com.garvavio.mobile.score.activity.repository;

/**
 * class to represent a item info
 */
class RankItem extends com.handmark.pulltorefresh.library.e_2 implements Comparable
{
    public String title;
    /**
     * sortKey is the ordering key used by compareTo; rank is the number displayed.
     */
    public int sortKey;
    public int rank;
    public String leagueName, teamName, teamNameAlt, totalCount, winCount, pingCount, loseCount;
    public String getScoreText, loseScoreText;
    public String getScore, loseScore;
    public String bgColor, extraText;
    public String remark;
    public String note;

    /**
     * The cast throws ClassCastException when o is not a RankItem.
     */
    @Override
    public int compareTo(Object o)
    {
        return compareRank((RankItem)o);
    }

    /**
     * For title and header entries, only itemType, title and sortKey are set, and the team fields
     * stay null.
     */
    public RankItem(int itemType, String title, int sortKey)
    {
        this.itemType = itemType;
        this.title = title;
        this.sortKey = sortKey;
    }

    public RankItem(int sortKey, int rank, String leagueName, String teamName, String teamNameAlt,
            String totalCount, String winCount, String pingCount, String loseCount,
            String getScoreText, String loseScoreText, String getScore, String loseScore,
            String bgColor, String extraText, String remark, String note ) {
        this.itemType = 2; // 普通行
        this.sortKey = sortKey;
        this.rank = rank;
        this.leagueName = leagueName;
        this.teamName = teamName;
        this.teamNameAlt = teamNameAlt;
        this.totalCount = totalCount;
        this.winCount = winCount;
        this.pingCount = pingCount;
        this.loseCount = loseCount;
        this.getScoreText = getScoreText;
        this.loseScoreText = loseScoreText;
        this.getScore = getScore;
        this.loseScore = loseScore;
        this.bgColor = bgColor;
        this.extraText = extraText;
        this.remark = remark;
        this.note = note;

    }

    /**
     * Sorts ascending by sortKey. Keys 3 and 5 give -2, so the item with key 3 sorts first.
     */
    public int compareRank(RankItem other)
    {
        return this.sortKey - other.sortKey;
    }
}
