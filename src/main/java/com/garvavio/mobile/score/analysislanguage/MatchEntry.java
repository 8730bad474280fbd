/*
 * Holds one football match, decoded field by field from protobuf wire bytes through
 * PlainMessage.parse and readField. Scalars and strings start at proto3 defaults and each
 * occurrence overwrites them. leagueInfo starts as the MatchDateLeagueList default instance, so
 * getLeagueInfo never returns null. The last three fields keep raw bytes with no UTF-8 check.
 * Nothing is checked beyond the wire format, so ids, scores and card counts come back exactly as
 * sent, negatives included.
 */
package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;

/**
 * Wire format (no descriptor came with it): matchId = 1, leagueInfo = 2 (MatchDateLeagueList),
 * status = 3, homeTeamId = 4, awayTeamId = 5, homeScore = 6, awayScore = 7, startTime = 8,
 * homeHalfScore = 9, awayHalfScore = 10, homeRedCards = 11, awayRedCards = 12, homeYellowCards =
 * 13, awayYellowCards = 14, timeText = 15, weather = 16, referee = 17, extraInfo = 18, note = 19,
 * source = 20 (the last three UTF-8 bytes). One football match of FilterState.
 */
public class MatchEntry extends PlainMessage {
    private static final long serialVersionUID = 1L;

    private int matchId = 0;
    /**
     * Starts as the default instance rather than null, so callers can read leagueInfo of a match
     * that carried no field 2.
     */
    private MatchDateLeagueList leagueInfo = MatchDateLeagueList.getDefaultInstance();
    private int status = 0;
    private int homeTeamId = 0;
    private int awayTeamId = 0;
    private int homeScore = 0;
    private int awayScore = 0;
    private String startTime = "";
    private int homeHalfScore = 0;
    private int awayHalfScore = 0;
    private int homeRedCards = 0;
    private int awayRedCards = 0;
    private int homeYellowCards = 0;
    private int awayYellowCards = 0;
    private String timeText = "";
    private String weather = "";
    private String referee = "";
    private ByteString extraInfo = ByteString.EMPTY;
    private ByteString note = ByteString.EMPTY;
    private ByteString source = ByteString.EMPTY;

    @Override
    boolean readField(int tag, CodedInputStream input) throws IOException {
        switch (tag) {
            case 8:
                matchId = input.readInt32();
                return true;
            case 18:
                // The nested message is decoded by MatchDateLeagueList's own parser with an empty
                // extension registry. A later field 2 replaces the earlier value instead of
                // merging into it.
                leagueInfo = input.readMessage(MatchDateLeagueList.parser(), ExtensionRegistryLite.getEmptyRegistry());
                return true;
            case 24:
                status = input.readInt32();
                return true;
            case 32:
                homeTeamId = input.readInt32();
                return true;
            case 40:
                awayTeamId = input.readInt32();
                return true;
            case 48:
                homeScore = input.readInt32();
                return true;
            case 56:
                awayScore = input.readInt32();
                return true;
            // 66 is field 8 with wire type 2. Field 8 sent as a varint would be tag 64 and would
            // go to default.
            case 66:
                startTime = input.readStringRequireUtf8();
                return true;
            case 72:
                homeHalfScore = input.readInt32();
                return true;
            case 80:
                awayHalfScore = input.readInt32();
                return true;
            case 88:
                homeRedCards = input.readInt32();
                return true;
            case 96:
                awayRedCards = input.readInt32();
                return true;
            case 104:
                homeYellowCards = input.readInt32();
                return true;
            case 112:
                awayYellowCards = input.readInt32();
                return true;
            case 122:
                timeText = input.readStringRequireUtf8();
                return true;
            // From field 16 on, the tag takes two varint bytes: 16 * 8 + 2 = 130. readTag still
            // returns it as one int, so the case value is the plain sum.
            case 130:
                weather = input.readStringRequireUtf8();
                return true;
            case 138:
                referee = input.readStringRequireUtf8();
                return true;
            case 146:
                // readBytes returns the length-delimited payload as a ByteString without decoding
                // it. These fields therefore accept bytes that are not valid UTF-8, and turning
                // them into text is up to the caller.
                extraInfo = input.readBytes();
                return true;
            case 154:
                note = input.readBytes();
                return true;
            case 162:
                source = input.readBytes();
                return true;
            // Unknown tags return false, and PlainMessage.parse skips them.
            default:
                return false;
        }
    }

    public int getMatchId() {
        return matchId;
    }

    public MatchDateLeagueList getLeagueInfo() {
        return leagueInfo;
    }

    public int getStatus() {
        return status;
    }

    public int getHomeTeamId() {
        return homeTeamId;
    }

    public int getAwayTeamId() {
        return awayTeamId;
    }

    public int getHomeScore() {
        return homeScore;
    }

    public int getAwayScore() {
        return awayScore;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getHomeHalfScore() {
        return homeHalfScore;
    }

    public int getAwayHalfScore() {
        return awayHalfScore;
    }

    public int getHomeRedCards() {
        return homeRedCards;
    }

    public int getAwayRedCards() {
        return awayRedCards;
    }

    public int getHomeYellowCards() {
        return homeYellowCards;
    }

    public int getAwayYellowCards() {
        return awayYellowCards;
    }

    public String getTimeText() {
        return timeText;
    }

    public String getWeather() {
        return weather;
    }

    public String getReferee() {
        return referee;
    }

    public ByteString getExtraInfo() {
        return extraInfo;
    }

    public ByteString getNote() {
        return note;
    }

    public ByteString getSource() {
        return source;
    }
}
