/*
 * Parses a cup's group list and the index of the selected group from protobuf wire data. Tag 8
 * sets currentIndex and each tag 18 appends one nested CupGroupItem, so the groups keep wire
 * order; the constructor then makes the list read-only. Parse entry points, builders and the
 * default instance follow the same pattern as the other message types.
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
 * Protobuf type {@code google.protobuf.InfoCupPointGroup} (InfoCup.proto, message 2). The groups
 * of a cup and the selected one.
 */
public final class CupGroupInfo extends WireMessage {
    private static final long serialVersionUID = 0L;

    /**
     * Defaults to 0 when absent, which reads the same as an explicit 0; nothing here checks it
     * against the size of groupsList.
     */
    private int currentIndex = 0;
    private List<CupGroupItem> groupsList = new ArrayList<>();

    private CupGroupInfo() {
    }

    private CupGroupInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        parse(input, extensionRegistry);
        // Wrapped only after parse returns, because readField appends to the mutable list.
        groupsList = Collections.unmodifiableList(groupsList);
    }

    @Override
    boolean readField(int tag, CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        switch (tag) {
            // Tag 8 is field 1 with wire type 0 (varint): 1 << 3 | 0 = 8. A repeat overwrites the
            // earlier value.
            case 8:
                currentIndex = input.readInt32();
                return true;
            // Tag 18 is field 2, length-delimited. Repeated occurrences append, so three group
            // records give a list of size 3.
            case 18:
                groupsList.add(input.readMessage(CupGroupItem.parser(), extensionRegistry));
                return true;
            default:
                return false;
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Read-only after parsing; an empty list means no group records were sent.
     */
    public List<CupGroupItem> getGroupsList() {
        return groupsList;
    }

    public static Descriptors.Descriptor getDescriptor() {
        return InfoCupOuterClass.infoCupPointGroupDescriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return InfoCupOuterClass.infoCupPointGroupFieldAccessorTable;
    }

    public static CupGroupInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static CupGroupInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    /**
     * The stream form can throw a plain IOException, unlike the byte-array and ByteString forms.
     */
    public static CupGroupInfo parseFrom(InputStream input) throws IOException {
        return parseWithIOException(PARSER, input);
    }

    public static Builder newBuilder() {
        return new Builder(null);
    }

    public static Builder newBuilder(CupGroupInfo prototype) {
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

    public static final class Builder extends WireBuilder<CupGroupInfo, Builder> {
        private Builder(BuilderParent parent) {
            super(DEFAULT_INSTANCE, parent);
        }
    }

    /**
     * Built by the no-arg constructor, so currentIndex is 0 and the list is empty.
     */
    private static final CupGroupInfo DEFAULT_INSTANCE = new CupGroupInfo();

    public static CupGroupInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public CupGroupInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared parser; each call constructs a fresh CupGroupInfo from the stream.
     */
    private static final Parser<CupGroupInfo> PARSER = new AbstractParser<CupGroupInfo>() {
        @Override
        public CupGroupInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new CupGroupInfo(input, extensionRegistry);
        }
    };

    public static Parser<CupGroupInfo> parser() {
        return PARSER;
    }

    @Override
    public Parser<CupGroupInfo> getParserForType() {
        return PARSER;
    }
}
