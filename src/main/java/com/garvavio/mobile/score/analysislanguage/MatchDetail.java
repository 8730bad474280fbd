/*
 * Holds one basketball match read from protobuf wire bytes. PlainMessage.parse feeds each tag to
 * readField, which stores the value in the matching field. readField reports unknown tags, so the
 * base class skips them. Every field starts at its proto3 default (0, empty string, 0F), so a
 * field absent from the bytes reads back as that default, and a field seen twice keeps the last
 * value. The getters only return the stored values.
 */
package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

/**
 * Wire format (no descriptor came with it): id = 1, matchDate = 2, leagueName = 3, homeTeam = 4,
 * awayTeam = 5, homeScore = 6, awayScore = 7, halfHomeScore = 8, halfAwayScore = 9, homeRank = 10,
 * awayRank = 11, homeOdds = 12, drawOdds = 13, awayOdds = 14, lineType = 15. The basketball match
 * of the overview tab.
 */
public class MatchDetail extends PlainMessage {
    private static final long serialVersionUID = 1L;

    private int id = 0;
    private String matchDate = "";
    private String leagueName = "";
    private String homeTeam = "";
    private String awayTeam = "";
    private int homeScore = 0;
    private int awayScore = 0;
    private int halfHomeScore = 0;
    private int halfAwayScore = 0;
    private String homeRank = "";
    private String awayRank = "";
    private float homeOdds = 0F;
    private float drawOdds = 0F;
    private float awayOdds = 0F;
    private int lineType = 0;

    @Override
    boolean readField(int tag, CodedInputStream input) throws IOException {
        // Each case is the full tag, which is the field number times 8 plus the wire type: 8 is
        // field 1 as a varint (type 0), and 18 is field 2 length-delimited (type 2). If a known
        // field arrives with another wire type, its tag differs, so it falls to default and is
        // skipped rather than misread.
        switch (tag) {
            case 8:
                id = input.readInt32();
                return true;
            case 18:
                // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes that are
                // not valid UTF-8, and that ends the whole parse.
                matchDate = input.readStringRequireUtf8();
                return true;
            case 26:
                leagueName = input.readStringRequireUtf8();
                return true;
            case 34:
                homeTeam = input.readStringRequireUtf8();
                return true;
            case 42:
                awayTeam = input.readStringRequireUtf8();
                return true;
            case 48:
                homeScore = input.readInt32();
                return true;
            case 56:
                awayScore = input.readInt32();
                return true;
            case 64:
                halfHomeScore = input.readInt32();
                return true;
            case 72:
                halfAwayScore = input.readInt32();
                return true;
            case 82:
                homeRank = input.readStringRequireUtf8();
                return true;
            case 90:
                awayRank = input.readStringRequireUtf8();
                return true;
            // 101 is 12 * 8 + 5, which is field 12 with wire type 5, a fixed 4-byte little-endian
            // float. Tags 109 and 117 follow the same pattern for fields 13 and 14.
            case 101:
                homeOdds = input.readFloat();
                return true;
            case 109:
                drawOdds = input.readFloat();
                return true;
            case 117:
                awayOdds = input.readFloat();
                return true;
            // 120 is 15 * 8 + 0 and still fits in one varint byte, since field numbers up to 15
            // give one-byte tags.
            case 120:
                lineType = input.readInt32();
                return true;
            // Returning false hands the tag back to PlainMessage.parse, which skips its value.
            default:
                return false;
        }
    }

    public int getId() {
        return id;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public String getAwayTeam() {
        return awayTeam;
    }

    public int getHomeScore() {
        return homeScore;
    }

    public int getAwayScore() {
        return awayScore;
    }

    public int getHalfHomeScore() {
        return halfHomeScore;
    }

    public int getHalfAwayScore() {
        return halfAwayScore;
    }

    public String getHomeRank() {
        return homeRank;
    }

    public String getAwayRank() {
        return awayRank;
    }

    public float getHomeOdds() {
        return homeOdds;
    }

    public float getDrawOdds() {
        return drawOdds;
    }

    public float getAwayOdds() {
        return awayOdds;
    }

    public int getLineType() {
        return lineType;
    }
}
