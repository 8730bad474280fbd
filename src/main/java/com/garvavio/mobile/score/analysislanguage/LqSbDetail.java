/*
 * Decodes a schedule id and an ordered list of LqSbDetailDataDetail entries from protobuf bytes.
 * The parser calls the private stream constructor, which appends each tag-18 entry in wire order
 * and then wraps the list read-only. The indexed getters and the OrBuilder getters all read that
 * one list. The shared default instance supplies an empty list and id 0.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code protobuf.LqSbDetail} (LqSbDetail.proto, message 0). The odds changes of one
 * match.
 */
public final class LqSbDetail extends WireMessage implements LqSbDetailOrBuilder {
    private static final long serialVersionUID = 0L;

    private int scheduleID = 0;
    /**
     * For parsed instances this is mutable only while the constructor parses; afterwards it is an
     * unmodifiable view.
     */
    private List<LqSbDetailDataDetail> detailList = new ArrayList<>();

    private LqSbDetail() {
    }

    private LqSbDetail(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        parse(input, extensionRegistry);
        // Must come after parse, since appending to the unmodifiable view would throw
        // UnsupportedOperationException.
        detailList = Collections.unmodifiableList(detailList);
    }

    @Override
    boolean readField(int tag, CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        switch (tag) {
            case 8:
                // Tag 8 is field 1 as a varint; if the value is repeated, the last one is kept.
                scheduleID = input.readInt32();
                return true;
            case 18:
                // Tag 18 is field 2. Each occurrence is parsed as its own nested message and
                // appended, so three occurrences give a list of three.
                detailList.add(input.readMessage(LqSbDetailDataDetail.parser(), extensionRegistry));
                return true;
            default:
                return false;
        }
    }

    public int getScheduleID() {
        return scheduleID;
    }

    public List<LqSbDetailDataDetail> getDetailList() {
        return detailList;
    }


    @Override
    public LqSbDetailDataDetail getDetail(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getDetailCount() - 1.
        return detailList.get(index);
    }

    @Override
    public int getDetailCount() {
        return detailList.size();
    }

    @Override
    public List<? extends LqSbDetailDataDetailOrBuilder> getDetailOrBuilderList() {
        // Returns the same list as getDetailList, typed to the OrBuilder interface.
        return detailList;
    }

    @Override
    public LqSbDetailDataDetailOrBuilder getDetailOrBuilder(int index) {
        return detailList.get(index);
    }

    public static Descriptors.Descriptor getDescriptor() {
        return LqSbDetailProto.lqSbDetailDescriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return LqSbDetailProto.lqSbDetailFieldAccessorTable;
    }

    public static LqSbDetail parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static LqSbDetail parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static LqSbDetail parseFrom(InputStream input) throws IOException {
        // Reads the stream through the base-class helper, using the shared PARSER.
        return parseWithIOException(PARSER, input);
    }

    public static Builder newBuilder() {
        return new Builder(null);
    }

    public static Builder newBuilder(LqSbDetail prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Builder toBuilder() {
        // Starts an empty builder and merges this message into it.
        return newBuilder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(BuilderParent parent) {
        return new Builder(parent);
    }

    public static final class Builder extends WireBuilder<LqSbDetail, Builder> {
        private Builder(BuilderParent parent) {
            super(DEFAULT_INSTANCE, parent);
        }
    }

    /**
     * No-arg construction leaves scheduleID at 0 and detailList as an empty list.
     */
    private static final LqSbDetail DEFAULT_INSTANCE = new LqSbDetail();

    public static LqSbDetail getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public LqSbDetail getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<LqSbDetail> PARSER = new AbstractParser<LqSbDetail>() {
        @Override
        public LqSbDetail parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Each parse builds a new instance through the stream constructor, which does both the
            // reading and the wrapping.
            return new LqSbDetail(input, extensionRegistry);
        }
    };

    public static Parser<LqSbDetail> parser() {
        return PARSER;
    }

    @Override
    public Parser<LqSbDetail> getParserForType() {
        return PARSER;
    }
}
