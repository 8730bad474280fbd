/*
 * Decodes one match record of twenty fields from protobuf bytes: ids, state, scores, card counts,
 * a time string, three odds strings, an explanation and two flags. PARSER builds each instance
 * through the private stream constructor, which passes every tag to readField. Fields not on the
 * wire keep their zero, empty or false initial values. The ...Bytes getters re-encode the string
 * fields to UTF-8 on each call, and the shared default instance seeds every Builder.
 */
package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Protobuf type {@code google.protobuf.MatchDateScheduleList} (MatchDate.proto, message 2). One
 * football match of a day.
 */
public final class MatchDateScheduleList extends WireMessage implements MatchDateScheduleListOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * All int fields start at 0, so an absent score and a real score of 0 look the same to
     * callers.
     */
    private int scheduleID = 0;
    private int leagueID = 0;
    private int matchState = 0;
    private int homeTeamID = 0;
    private int awayTeamID = 0;
    private int homeScore = 0;
    private int awayScore = 0;
    /**
     * String fields start empty rather than null, and the getters and the ...Bytes methods rely on
     * that.
     */
    private String matchTime = "";
    private int homeHalfScore = 0;
    private int awayHalfScore = 0;
    private int homeRed = 0;
    private int awayRed = 0;
    private int homeYellow = 0;
    private int awayYellow = 0;
    private String homeWin = "";
    private String draw = "";
    private String awayWin = "";
    private String explain = "";
    /**
     * Both flags start false, the same value readBool gives for a varint 0.
     */
    private boolean isTV = false;
    private boolean isN = false;

    private MatchDateScheduleList() {
    }

    private MatchDateScheduleList(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        parse(input, extensionRegistry);
    }

    @Override
    boolean readField(int tag, CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // Each tag is the field number times eight plus the wire type. Tags 8 to 56 are fields 1
        // to 7 as varints; for example, 56 = 7 times 8 plus 0.
        switch (tag) {
            case 8:
                scheduleID = input.readInt32();
                return true;
            case 16:
                leagueID = input.readInt32();
                return true;
            case 24:
                matchState = input.readInt32();
                return true;
            case 32:
                homeTeamID = input.readInt32();
                return true;
            case 40:
                awayTeamID = input.readInt32();
                return true;
            case 48:
                homeScore = input.readInt32();
                return true;
            case 56:
                awayScore = input.readInt32();
                return true;
            // 66 = 8 times 8 plus 2, so this is field 8, carried as length-delimited UTF-8 text.
            case 66:
                matchTime = input.readStringRequireUtf8();
                return true;
            // Fields 9 to 14 follow as varints, at tags 72 to 112 in steps of eight.
            case 72:
                homeHalfScore = input.readInt32();
                return true;
            case 80:
                awayHalfScore = input.readInt32();
                return true;
            case 88:
                homeRed = input.readInt32();
                return true;
            case 96:
                awayRed = input.readInt32();
                return true;
            case 104:
                homeYellow = input.readInt32();
                return true;
            case 112:
                awayYellow = input.readInt32();
                return true;
            // 122 = 15 times 8 plus 2: field 15, the first of four string fields in a row.
            case 122:
                homeWin = input.readStringRequireUtf8();
                return true;
            // 130 = 16 times 8 plus 2, so fields 16 to 18 are strings at tags 130, 138 and 146.
            // Tags from 128 up take two varint bytes on the wire but arrive here as one int.
            case 130:
                draw = input.readStringRequireUtf8();
                return true;
            case 138:
                awayWin = input.readStringRequireUtf8();
                return true;
            case 146:
                explain = input.readStringRequireUtf8();
                return true;
            // Tags 152 and 160 are fields 19 and 20 with wire type 0; readBool maps any non-zero
            // varint to true.
            case 152:
                isTV = input.readBool();
                return true;
            case 160:
                // A field repeated on the wire keeps its last value, as in every case above.
                isN = input.readBool();
                return true;
            // Any other tag returns false, leaving it to the caller.
            default:
                return false;
        }
    }

    public int getScheduleID() {
        return scheduleID;
    }

    public int getLeagueID() {
        return leagueID;
    }

    public int getMatchState() {
        return matchState;
    }

    public int getHomeTeamID() {
        return homeTeamID;
    }

    public int getAwayTeamID() {
        return awayTeamID;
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

    public int getHomeHalfScore() {
        return homeHalfScore;
    }

    public int getAwayHalfScore() {
        return awayHalfScore;
    }

    public int getHomeRed() {
        return homeRed;
    }

    public int getAwayRed() {
        return awayRed;
    }

    public int getHomeYellow() {
        return homeYellow;
    }

    public int getAwayYellow() {
        return awayYellow;
    }

    public String getHomeWin() {
        return homeWin;
    }

    public String getDraw() {
        return draw;
    }

    public String getAwayWin() {
        return awayWin;
    }

    public String getExplain() {
        return explain;
    }

    /**
     * Returns the field-19 flag, which is false when absent.
     */
    public boolean isTV() {
        return isTV;
    }

    /**
     * Returns the field-20 flag, which is false when absent.
     */
    public boolean isN() {
        return isN;
    }


    /**
     * Builds a fresh UTF-8 encoding of matchTime on each call, so callers in a loop pay for the
     * conversion every time.
     */
    public ByteString getMatchTimeBytes() {
        return ByteString.copyFromUtf8(getMatchTime());
    }

    public ByteString getHomeWinBytes() {
        return ByteString.copyFromUtf8(getHomeWin());
    }

    public ByteString getDrawBytes() {
        return ByteString.copyFromUtf8(getDraw());
    }

    public ByteString getAwayWinBytes() {
        return ByteString.copyFromUtf8(getAwayWin());
    }

    /**
     * Does the same re-encoding as the other ...Bytes getters, here for explain.
     */
    public ByteString getExplainBytes() {
        return ByteString.copyFromUtf8(getExplain());
    }

    public static Descriptors.Descriptor getDescriptor() {
        return MatchDateProto.internal_static_MatchDateScheduleList_descriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return MatchDateProto.internal_static_MatchDateScheduleList_fieldAccessorTable;
    }

    public static MatchDateScheduleList parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MatchDateScheduleList parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MatchDateScheduleList parseFrom(InputStream input) throws IOException {
        // Uses the same PARSER as the byte overloads, read through the base-class stream helper.
        return parseWithIOException(PARSER, input);
    }

    public static Builder newBuilder() {
        return new Builder(null);
    }

    public static Builder newBuilder(MatchDateScheduleList prototype) {
        // Starts an empty builder and merges the prototype into it.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Builder toBuilder() {
        return newBuilder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(BuilderParent parent) {
        return new Builder(parent);
    }

    public static final class Builder extends WireBuilder<MatchDateScheduleList, Builder> {
        private Builder(BuilderParent parent) {
            super(DEFAULT_INSTANCE, parent);
        }
    }

    /**
     * Made by the no-arg constructor, so all ints are 0, strings are empty and flags are false.
     */
    private static final MatchDateScheduleList DEFAULT_INSTANCE = new MatchDateScheduleList();

    public static MatchDateScheduleList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public MatchDateScheduleList getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<MatchDateScheduleList> PARSER = new AbstractParser<MatchDateScheduleList>() {
        @Override
        public MatchDateScheduleList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Each parse yields a new instance. An invalid UTF-8 string field throws
            // InvalidProtocolBufferException, and then no instance is returned.
            return new MatchDateScheduleList(input, extensionRegistry);
        }
    };

    public static Parser<MatchDateScheduleList> parser() {
        return PARSER;
    }

    @Override
    public Parser<MatchDateScheduleList> getParserForType() {
        return PARSER;
    }
}
