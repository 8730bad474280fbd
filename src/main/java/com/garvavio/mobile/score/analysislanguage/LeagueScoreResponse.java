/*
 * Decodes a reply made of a status code, an error text and an optional LeagueGroup from protobuf
 * bytes. Parsing runs through PARSER into the private stream constructor, which hands each tag to
 * readField. Absent fields keep their initial values. Callers check status and then read data,
 * which falls back to the empty LeagueGroup default when the field was not sent.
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
 * Protobuf type {@code google.protobuf.MatchDateLeague} (MatchDateLeague.proto, message 0). Answer
 * of the league list by date: status 0 is success, else errMessage says why.
 */
public final class LeagueScoreResponse extends WireMessage implements MatchDateLeagueOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Defaults to 0, so an empty message reads the same as one that explicitly reports success.
     */
    private int status = 0;
    private String errMessage = "";
    /**
     * Null until tag 26 arrives; hasData reports which case applies.
     */
    private LeagueGroup data;

    private LeagueScoreResponse() {
    }

    private LeagueScoreResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        parse(input, extensionRegistry);
    }

    @Override
    boolean readField(int tag, CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        switch (tag) {
            // Tag 8 is field 1 as a varint, and tags 18 and 26 are fields 2 and 3 as
            // length-delimited bytes.
            case 8:
                status = input.readInt32();
                return true;
            case 18:
                // Input that is not valid UTF-8 makes this throw InvalidProtocolBufferException,
                // which fails the whole parse.
                errMessage = input.readStringRequireUtf8();
                return true;
            case 26:
                // A repeated field 3 replaces the earlier group rather than merging with it.
                data = input.readMessage(LeagueGroup.parser(), extensionRegistry);
                return true;
            default:
                return false;
        }
    }

    public int getStatus() {
        return status;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public boolean hasData() {
        return data != null;
    }

    public LeagueGroup getData() {
        // Never null: an unset field yields the shared empty LeagueGroup, whose lists are empty.
        return data == null ? LeagueGroup.getDefaultInstance() : data;
    }


    public ByteString getErrMessageBytes() {
        // Encodes the string to UTF-8 bytes on every call rather than caching them.
        return ByteString.copyFromUtf8(getErrMessage());
    }

    @Override
    public LeagueGroupOrBuilder getDataOrBuilder() {
        // Returns the same object as getData, so it is never null either.
        return getData();
    }

    public static Descriptors.Descriptor getDescriptor() {
        return MatchDateLeagueProto.internal_static_MatchDateLeague_descriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return MatchDateLeagueProto.internal_static_MatchDateLeague_fieldAccessorTable;
    }

    public static LeagueScoreResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static LeagueScoreResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static LeagueScoreResponse parseFrom(InputStream input) throws IOException {
        return parseWithIOException(PARSER, input);
    }

    public static Builder newBuilder() {
        return new Builder(null);
    }

    /**
     * Starts an empty builder and merges the prototype into it.
     */
    public static Builder newBuilder(LeagueScoreResponse prototype) {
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

    public static final class Builder extends WireBuilder<LeagueScoreResponse, Builder> {
        private Builder(BuilderParent parent) {
            super(DEFAULT_INSTANCE, parent);
        }
    }

    /**
     * Created with the no-arg constructor, so status is 0, errMessage is empty and data is null.
     */
    private static final LeagueScoreResponse DEFAULT_INSTANCE = new LeagueScoreResponse();

    public static LeagueScoreResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public LeagueScoreResponse getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<LeagueScoreResponse> PARSER = new AbstractParser<LeagueScoreResponse>() {
        @Override
        public LeagueScoreResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Each parse builds a new instance through the stream constructor.
            return new LeagueScoreResponse(input, extensionRegistry);
        }
    };

    public static Parser<LeagueScoreResponse> parser() {
        return PARSER;
    }

    @Override
    public Parser<LeagueScoreResponse> getParserForType() {
        return PARSER;
    }
}
