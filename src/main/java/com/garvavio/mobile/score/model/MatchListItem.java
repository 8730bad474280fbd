/*
 * Holds one match row's display strings, its id and a sort key, and orders rows for sorting. Rows
 * with null keys come first, and identical keys or the same match id fall back to the key.
 * Otherwise unfinished matches go before finished ones and then the key decides. isFinished looks
 * up the status by match id in one of two sources chosen by ScoreApplication.clientType, so
 * sorting queries the status on every comparison of distinct matches.
 */
package com.garvavio.mobile.score.model;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.constants.MatchStatusFilter;

public class MatchListItem implements Comparable {

    String title;
    String subtitle;
    String sortKey;

    int matchId;

    String homeName;
    String guestName;
    String score;
    String time;
    String league;

    @Override
    public int compareTo(Object other) {
        return compareMatches((MatchListItem) other);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getGuestName() {
        return guestName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public MatchListItem() {
    }

    public MatchListItem(String title, String subtitle, String sortKey, int matchId, String homeName, String guestName, String score, String time, String league) {
        this.title = title;
        this.subtitle = subtitle;
        this.sortKey = sortKey;
        this.matchId = matchId;
        this.homeName = homeName;
        this.guestName = guestName;
        this.score = score;
        this.time = time;
        this.league = league;
    }

    public int compareMatches(MatchListItem otherItem) {
        // A null sort key sorts before any non-null one, and two null keys count as equal. == compares
        // references, so equal text in distinct String objects continues to the checks below.
        if (this.sortKey == null || otherItem.sortKey == null) {
            return this.sortKey == null ? (otherItem.sortKey == null ? 0 : -1) : 1;
        }
        if (this.sortKey == otherItem.sortKey) {
            return 0;
        }

        // Rows of the same match skip the status lookup and are ordered by sort key alone.
        if (this.matchId == otherItem.matchId) {
            return this.sortKey.compareTo(otherItem.sortKey);
        }

        // Finished items sort after unfinished ones
        boolean isFinished = isFinished();
        boolean isFinished2 = otherItem.isFinished();

        // Example: a finished row keyed "a" sorts after an unfinished row keyed "b", even though
        // "a" comes before "b".
        if (isFinished && !isFinished2) {
            return 1;
        }

        if (!isFinished && isFinished2) {
            return -1;
        }

        // Reached when both rows share the same finished state, so the key alone decides.
        return this.sortKey.compareTo(otherItem.sortKey);
    }

    public boolean isFinished() {
        // With clientType 3 the status comes from MatchInfo2.statusOf, and with any other value
        // from Lq_Match.getStatus; only a result equal to MatchStatusFilter.FINISH counts as
        // finished.
        if (ScoreApplication.clientType == 3) {
            return MatchInfo2.statusOf(this.matchId) == MatchStatusFilter.FINISH;
        } else {
            return Lq_Match.getStatus(this.matchId) == MatchStatusFilter.FINISH;
        }
    }
}
