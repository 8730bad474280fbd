/*
 * Decodes a protobuf message holding a selected index and a repeated list of season strings. The
 * wire-reading constructor runs the inherited parse loop, which calls readField once per tag, and
 * only afterwards freezes the collected list. PARSER reaches that constructor for every parseFrom
 * overload. Builders start from DEFAULT_INSTANCE and copy values in with mergeFrom.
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
 * Protobuf type {@code google.protobuf.InfoCupPointSeason} (InfoCup.proto, message 4). The seasons
 * of a cup and the selected one.
 */
public final class CupSeasonInfo extends WireMessage {
    private static final long serialVersionUID = 0L;

    private int currentIndex = 0;
    /**
     * Starts as a mutable ArrayList so readField can append to it while parsing. The constructor
     * replaces it with an unmodifiable view once parse returns.
     */
    private List<String> seasonsList = new ArrayList<>();

    private CupSeasonInfo() {
    }

    private CupSeasonInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        parse(input, extensionRegistry);
        // This must run after parse, because wrapping first would make every seasonsList.add in
        // readField throw UnsupportedOperationException. After this step, callers of
        // getSeasonsList can't add to or remove from a parsed message's list.
        seasonsList = Collections.unmodifiableList(seasonsList);
    }

    @Override
    boolean readField(int tag, CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // Tag 8 is field 1 as a varint, and tag 18 is field 2 as a length-delimited value. Each
        // tag 18 appends, so a message carrying "2022" and then "2023" yields a list of two in
        // wire order. A later tag 8 overwrites an earlier one.
        switch (tag) {
            case 8:
                currentIndex = input.readInt32();
                return true;
            case 18:
                // Invalid UTF-8 makes readStringRequireUtf8 throw InvalidProtocolBufferException,
                // which ends the parse.
                seasonsList.add(input.readStringRequireUtf8());
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns 0 when field 1 is absent. The value is not checked against the size of
     * getSeasonsList, so it may fall outside the list.
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    public List<String> getSeasonsList() {
        return seasonsList;
    }

    public static Descriptors.Descriptor getDescriptor() {
        return InfoCupOuterClass.infoCupPointSeasonDescriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return InfoCupOuterClass.infoCupPointSeasonFieldAccessorTable;
    }

    public static CupSeasonInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static CupSeasonInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static CupSeasonInfo parseFrom(InputStream input) throws IOException {
        return parseWithIOException(PARSER, input);
    }

    public static Builder newBuilder() {
        return new Builder(null);
    }

    public static Builder newBuilder(CupSeasonInfo prototype) {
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

    public static final class Builder extends WireBuilder<CupSeasonInfo, Builder> {
        private Builder(BuilderParent parent) {
            super(DEFAULT_INSTANCE, parent);
        }
    }

    /**
     * Made with the no-argument constructor, so its index is 0 and its list is empty.
     */
    private static final CupSeasonInfo DEFAULT_INSTANCE = new CupSeasonInfo();

    public static CupSeasonInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public CupSeasonInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every parse call creates a new CupSeasonInfo, so each parsed message gets its own list.
     */
    private static final Parser<CupSeasonInfo> PARSER = new AbstractParser<CupSeasonInfo>() {
        @Override
        public CupSeasonInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new CupSeasonInfo(input, extensionRegistry);
        }
    };

    public static Parser<CupSeasonInfo> parser() {
        return PARSER;
    }

    @Override
    public Parser<CupSeasonInfo> getParserForType() {
        return PARSER;
    }
}
