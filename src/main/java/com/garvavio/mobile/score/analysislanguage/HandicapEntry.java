/*
 * Decodes a protobuf message of six int32 values and one string into an immutable object. PARSER
 * feeds each parseFrom overload through the wire-reading constructor, whose inherited parse loop
 * calls readField for every tag. Builders begin from DEFAULT_INSTANCE, where every field is 0 or
 * "". toBuilder and newBuilder(prototype) copy a message's current values in with mergeFrom.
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
 * Protobuf type {@code google.protobuf.InfoCupScheduleDetail} (InfoCup.proto, message 7). A cup
 * match: title is the schedule id, subtitle the match time and status the match state.
 */
public final class HandicapEntry extends WireMessage {
    private static final long serialVersionUID = 0L;

    /**
     * All seven fields stay at 0 or "" when their tags are absent, because protobuf leaves default
     * values off the wire. A 0–0 score therefore looks the same as a match with no scores sent.
     */
    private int title = 0;
    private int status = 0;
    private int homeScore = 0;
    private int awayScore = 0;
    private String subtitle = "";
    private int homeTeamId = 0;
    private int awayTeamId = 0;

    private HandicapEntry() {
    }

    private HandicapEntry(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        parse(input, extensionRegistry);
    }

    @Override
    boolean readField(int tag, CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // A tag is the field number shifted left three bits, ORed with the wire type. Fields 1 to
        // 4 arrive as varints (tags 8, 16, 24, 32), field 5 as a length-delimited string (5<<3|2 =
        // 42), and fields 6 and 7 as varints (48, 56). A repeated tag overwrites, so the last
        // value wins.
        switch (tag) {
            case 8:
                // readInt32 also accepts negative numbers, which are encoded as ten-byte varints.
                // Callers can't assume that title, status or the scores are non-negative.
                title = input.readInt32();
                return true;
            case 16:
                status = input.readInt32();
                return true;
            case 24:
                homeScore = input.readInt32();
                return true;
            case 32:
                awayScore = input.readInt32();
                return true;
            case 42:
                // Bytes that aren't valid UTF-8 make readStringRequireUtf8 throw
                // InvalidProtocolBufferException, and the parse fails.
                subtitle = input.readStringRequireUtf8();
                return true;
            case 48:
                homeTeamId = input.readInt32();
                return true;
            case 56:
                awayTeamId = input.readInt32();
                return true;
            default:
                // Tags other than the seven known ones return false, which leaves them to the
                // calling parse loop.
                return false;
        }
    }

    public int getTitle() {
        return title;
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

    public String getSubtitle() {
        return subtitle;
    }

    public int getHomeTeamId() {
        return homeTeamId;
    }

    public int getAwayTeamId() {
        return awayTeamId;
    }

    public static Descriptors.Descriptor getDescriptor() {
        return InfoCupOuterClass.infoCupScheduleDetailDescriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return InfoCupOuterClass.infoCupScheduleDetailFieldAccessorTable;
    }

    public static HandicapEntry parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static HandicapEntry parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static HandicapEntry parseFrom(InputStream input) throws IOException {
        return parseWithIOException(PARSER, input);
    }

    public static Builder newBuilder() {
        return new Builder(null);
    }

    public static Builder newBuilder(HandicapEntry prototype) {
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

    public static final class Builder extends WireBuilder<HandicapEntry, Builder> {
        private Builder(BuilderParent parent) {
            super(DEFAULT_INSTANCE, parent);
        }
    }

    /**
     * Made by the no-argument constructor, so every field holds 0 or "". All Builder instances and
     * the getDefaultInstance methods share this object.
     */
    private static final HandicapEntry DEFAULT_INSTANCE = new HandicapEntry();

    public static HandicapEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public HandicapEntry getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every parse call creates a new HandicapEntry through the private wire-reading constructor.
     */
    private static final Parser<HandicapEntry> PARSER = new AbstractParser<HandicapEntry>() {
        @Override
        public HandicapEntry parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new HandicapEntry(input, extensionRegistry);
        }
    };

    public static Parser<HandicapEntry> parser() {
        return PARSER;
    }

    @Override
    public Parser<HandicapEntry> getParserForType() {
        return PARSER;
    }
}
