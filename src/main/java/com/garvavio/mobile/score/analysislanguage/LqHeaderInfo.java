/*
 * Decodes the header numbers of a match: league ids, a status, total scores, a time string, and
 * each side's regular and overtime scores. Each value sits in an int or string field that stays 0
 * or empty when absent.
 */
package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

/**
 * Wire format (no descriptor came with it): leagueId = 1, leagueType = 2, status = 3, homeScore =
 * 4, awayScore = 5, matchTime = 6, homeRegular = 7, homeOvertime = 8, awayRegular = 9,
 * awayOvertime = 10.
 */
public class LqHeaderInfo extends PlainMessage {
    private static final long serialVersionUID = 1L;

    private int leagueId = 0;
    private int leagueType = 0;
    private int status = 0;
    private int homeScore = 0;
    private int awayScore = 0;
    private String matchTime = "";
    private int homeRegular = 0;
    private int homeOvertime = 0;
    private int awayRegular = 0;
    private int awayOvertime = 0;

    @Override
    boolean readField(int tag, CodedInputStream input) throws IOException {
        // The field number is the tag shifted right three bits. Tags 8 to 40 are fields 1 to 5,
        // and tags 56 to 80 are fields 7 to 10, all varints.
        switch (tag) {
            case 8:
                // A value sent more than once keeps its last occurrence.
                leagueId = input.readInt32();
                return true;
            case 16:
                leagueType = input.readInt32();
                return true;
            case 24:
                status = input.readInt32();
                return true;
            case 32:
                // Nothing ties homeScore to the sum of homeRegular and homeOvertime; each value is
                // stored as sent.
                homeScore = input.readInt32();
                return true;
            case 40:
                awayScore = input.readInt32();
                return true;
            // Tag 50 is field 6 with wire type 2, the only length-delimited field here, and its
            // text must be valid UTF-8.
            case 50:
                matchTime = input.readStringRequireUtf8();
                return true;
            case 56:
                homeRegular = input.readInt32();
                return true;
            case 64:
                homeOvertime = input.readInt32();
                return true;
            case 72:
                awayRegular = input.readInt32();
                return true;
            case 80:
                awayOvertime = input.readInt32();
                return true;
            default:
                return false;
        }
    }

    public int getLeagueId() {
        return leagueId;
    }

    public int getLeagueType() {
        return leagueType;
    }

    public int getStatus() {
        return status;
    }

    public int getHomeScore() {
        return homeScore;
    }

    public int getAwayScore() {
        return awayScore;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public int getHomeRegular() {
        return homeRegular;
    }

    public int getHomeOvertime() {
        return homeOvertime;
    }

    public int getAwayRegular() {
        return awayRegular;
    }

    public int getAwayOvertime() {
        return awayOvertime;
    }
}
