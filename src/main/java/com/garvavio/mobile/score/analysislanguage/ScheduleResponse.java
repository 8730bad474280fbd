/*
 * Carries the reply of a by-date match query: a status code, an error text and an optional
 * MatchDateData payload, decoded through the descriptor-backed WireMessage base. Parsing enters
 * through PARSER, whose parsePartialFrom calls the private constructor, and readField stores each
 * known tag. The payload is kept as null when absent: hasData reports that case, and getData
 * substitutes the default instance so callers need no null check. Builders start from
 * DEFAULT_INSTANCE, and the descriptor and accessor table come from MatchDateProto.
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
 * Protobuf type {@code google.protobuf.MatchDate} (MatchDate.proto, message 0). Answer of the
 * matches by date: status 0 is success, else errMessage says why.
 */
public final class ScheduleResponse extends WireMessage implements MatchDateOrBuilder {
    private static final long serialVersionUID = 0L;

    private int status = 0;
    private String errMessage = "";
    /**
     * Stays null unless field 3 arrives, which is how hasData tells an absent payload from an
     * empty one.
     */
    private MatchDateData data;

    private ScheduleResponse() {
    }

    private ScheduleResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        parse(input, extensionRegistry);
    }

    @Override
    boolean readField(int tag, CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        switch (tag) {
            case 8:
                status = input.readInt32();
                return true;
            case 18:
                errMessage = input.readStringRequireUtf8();
                return true;
            case 26:
                // A repeated field 3 replaces the earlier payload instead of merging with it.
                data = input.readMessage(MatchDateData.parser(), extensionRegistry);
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

    public MatchDateData getData() {
        // Never returns null. With no payload the result is MatchDateData's default instance,
        // whose fields read the same as an empty payload's, so only hasData tells the two apart.
        return data == null ? MatchDateData.getDefaultInstance() : data;
    }


    public ByteString getErrMessageBytes() {
        // Encodes the string again on every call, so each call returns a new ByteString.
        return ByteString.copyFromUtf8(getErrMessage());
    }

    @Override
    public MatchDateDataOrBuilder getDataOrBuilder() {
        // Returns the same object as getData, which is the default instance when no payload was
        // read.
        return getData();
    }

    public static Descriptors.Descriptor getDescriptor() {
        return MatchDateProto.internal_static_MatchDate_descriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return MatchDateProto.internal_static_MatchDate_fieldAccessorTable;
    }

    public static ScheduleResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ScheduleResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ScheduleResponse parseFrom(InputStream input) throws IOException {
        return parseWithIOException(PARSER, input);
    }

    public static Builder newBuilder() {
        return new Builder(null);
    }

    public static Builder newBuilder(ScheduleResponse prototype) {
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

    public static final class Builder extends WireBuilder<ScheduleResponse, Builder> {
        private Builder(BuilderParent parent) {
            super(DEFAULT_INSTANCE, parent);
        }
    }

    /**
     * Its constructor reads no input, so its status is 0, its errMessage is empty and its data is
     * null.
     */
    private static final ScheduleResponse DEFAULT_INSTANCE = new ScheduleResponse();

    public static ScheduleResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public ScheduleResponse getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<ScheduleResponse> PARSER = new AbstractParser<ScheduleResponse>() {
        @Override
        public ScheduleResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new ScheduleResponse(input, extensionRegistry);
        }
    };

    public static Parser<ScheduleResponse> parser() {
        return PARSER;
    }

    @Override
    public Parser<ScheduleResponse> getParserForType() {
        return PARSER;
    }
}
