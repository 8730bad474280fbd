/*
 * Decodes a standings row of six int32 values and three doubles into an immutable object. PARSER
 * sends every parseFrom overload through the wire-reading constructor, whose inherited parse loop
 * calls readField once per tag. Builders start from DEFAULT_INSTANCE and copy values in with
 * mergeFrom. Each parse creates a new instance, so parsed rows never share state.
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
 * Protobuf type {@code google.protobuf.InfoCupPointDetail} (InfoCup.proto, message 6). A standings
 * row. Getters keep the names of the list row they fill: position is the rank, wins the games
 * played, draws the wins, losses the losses, the three odds the win rate and average points for
 * and against, and rank the streak.
 */
public final class InfoCupPointDetail extends WireMessage {
    private static final long serialVersionUID = 0L;

    /**
     * Every field stays at 0 or 0.0 when its tag is absent, because protobuf leaves default values
     * off the wire. A team with no games played therefore looks the same as a row with those
     * fields missing.
     */
    private int teamId = 0;
    private int position = 0;
    private int wins = 0;
    private int draws = 0;
    private int losses = 0;
    /**
     * The three doubles arrive as fixed 64-bit fields rather than varints, so each takes exactly
     * eight bytes after its tag.
     */
    private double homeOdds = 0D;
    private double drawOdds = 0D;
    private double awayOdds = 0D;
    private int rank = 0;

    private InfoCupPointDetail() {
    }

    private InfoCupPointDetail(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        parse(input, extensionRegistry);
    }

    @Override
    boolean readField(int tag, CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // A tag is the field number shifted left three bits, ORed with the wire type. Fields 1 to
        // 5 are varints (tags 8 to 40), fields 6 to 8 use wire type 1 for fixed 64-bit values
        // (6<<3|1 = 49, then 57 and 65), and field 9 is a varint again (9<<3|0 = 72). A double
        // sent under a varint tag such as 48 would match no case and fall to default.
        switch (tag) {
            case 8:
                teamId = input.readInt32();
                return true;
            case 16:
                position = input.readInt32();
                return true;
            case 24:
                wins = input.readInt32();
                return true;
            case 32:
                draws = input.readInt32();
                return true;
            case 40:
                losses = input.readInt32();
                return true;
            case 49:
                // readDouble reads eight little-endian bytes as an IEEE 754 double, so NaN or
                // infinity pass through unchanged.
                homeOdds = input.readDouble();
                return true;
            case 57:
                drawOdds = input.readDouble();
                return true;
            case 65:
                awayOdds = input.readDouble();
                return true;
            case 72:
                rank = input.readInt32();
                return true;
            default:
                // Unknown tags return false, which leaves them to the calling parse loop.
                return false;
        }
    }

    public int getTeamId() {
        return teamId;
    }

    public int getPosition() {
        return position;
    }

    public int getWins() {
        return wins;
    }

    public int getDraws() {
        return draws;
    }

    public int getLosses() {
        return losses;
    }

    public double getHomeOdds() {
        return homeOdds;
    }

    public double getDrawOdds() {
        return drawOdds;
    }

    public double getAwayOdds() {
        return awayOdds;
    }

    public int getRank() {
        return rank;
    }

    public static Descriptors.Descriptor getDescriptor() {
        return InfoCupOuterClass.infoCupPointDetailDescriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return InfoCupOuterClass.infoCupPointDetailFieldAccessorTable;
    }

    public static InfoCupPointDetail parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static InfoCupPointDetail parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static InfoCupPointDetail parseFrom(InputStream input) throws IOException {
        return parseWithIOException(PARSER, input);
    }

    public static Builder newBuilder() {
        return new Builder(null);
    }

    public static Builder newBuilder(InfoCupPointDetail prototype) {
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

    public static final class Builder extends WireBuilder<InfoCupPointDetail, Builder> {
        private Builder(BuilderParent parent) {
            super(DEFAULT_INSTANCE, parent);
        }
    }

    /**
     * Made by the no-argument constructor, so every count is 0 and every double is 0.0.
     */
    private static final InfoCupPointDetail DEFAULT_INSTANCE = new InfoCupPointDetail();

    public static InfoCupPointDetail getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public InfoCupPointDetail getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<InfoCupPointDetail> PARSER = new AbstractParser<InfoCupPointDetail>() {
        @Override
        public InfoCupPointDetail parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new InfoCupPointDetail(input, extensionRegistry);
        }
    };

    public static Parser<InfoCupPointDetail> parser() {
        return PARSER;
    }

    @Override
    public Parser<InfoCupPointDetail> getParserForType() {
        return PARSER;
    }
}
