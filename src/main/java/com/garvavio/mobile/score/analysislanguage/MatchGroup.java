/*
 * Represents one cup group: a name plus two repeated nested messages, read through the
 * descriptor-backed WireMessage base. The private parsing constructor is reached only through
 * PARSER; it fills the fields via readField and then freezes both lists. The shared
 * DEFAULT_INSTANCE starts empty and backs every Builder. getDescriptor and
 * internalGetFieldAccessorTable hand out the tables from InfoCupOuterClass, which reflective
 * protobuf code uses to reach these fields.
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
 * Protobuf type {@code google.protobuf.InfoCupPointHash} (InfoCup.proto, message 5). One group:
 * its name, standings rows and matches.
 */
public final class MatchGroup extends WireMessage {
    private static final long serialVersionUID = 0L;

    private String groupName = "";
    /**
     * Holds InfoCupPointDetail messages from field 2. It stays a growable ArrayList until parsing
     * ends.
     */
    private List<InfoCupPointDetail> oddsEntries = new ArrayList<>();
    private List<HandicapEntry> handicapEntries = new ArrayList<>();

    private MatchGroup() {
    }

    private MatchGroup(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // parse must run before the lists are wrapped, because readField appends to them. Wrapping
        // first would make every add throw UnsupportedOperationException.
        parse(input, extensionRegistry);
        // After wrapping, the getters return read-only views, so callers cannot change a parsed
        // group.
        oddsEntries = Collections.unmodifiableList(oddsEntries);
        handicapEntries = Collections.unmodifiableList(handicapEntries);
    }

    @Override
    boolean readField(int tag, CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        switch (tag) {
            case 10:
                groupName = input.readStringRequireUtf8();
                return true;
            case 18:
                // Each occurrence of field 2 appends one element in wire order; zero occurrences
                // leave the list empty. Field 3 works the same way for handicapEntries.
                oddsEntries.add(input.readMessage(InfoCupPointDetail.parser(), extensionRegistry));
                return true;
            case 26:
                handicapEntries.add(input.readMessage(HandicapEntry.parser(), extensionRegistry));
                return true;
            default:
                return false;
        }
    }

    public String getGroupName() {
        return groupName;
    }

    public List<InfoCupPointDetail> getOddsEntries() {
        return oddsEntries;
    }

    public List<HandicapEntry> getHandicapEntries() {
        return handicapEntries;
    }

    public static Descriptors.Descriptor getDescriptor() {
        return InfoCupOuterClass.infoCupPointHashDescriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return InfoCupOuterClass.infoCupPointHashFieldAccessorTable;
    }

    public static MatchGroup parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // AbstractParser.parseFrom parses through parsePartialFrom and reports malformed bytes as
        // InvalidProtocolBufferException.
        return PARSER.parseFrom(data);
    }

    public static MatchGroup parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MatchGroup parseFrom(InputStream input) throws IOException {
        return parseWithIOException(PARSER, input);
    }

    public static Builder newBuilder() {
        return new Builder(null);
    }

    public static Builder newBuilder(MatchGroup prototype) {
        // Copies prototype into a fresh builder that starts from DEFAULT_INSTANCE.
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

    public static final class Builder extends WireBuilder<MatchGroup, Builder> {
        private Builder(BuilderParent parent) {
            super(DEFAULT_INSTANCE, parent);
        }
    }

    /**
     * Built with the no-argument constructor, so it holds an empty name and empty lists. Every
     * Builder starts from it.
     */
    private static final MatchGroup DEFAULT_INSTANCE = new MatchGroup();

    public static MatchGroup getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public MatchGroup getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<MatchGroup> PARSER = new AbstractParser<MatchGroup>() {
        @Override
        public MatchGroup parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Every parse creates a new object, so parsing never modifies the default instance.
            return new MatchGroup(input, extensionRegistry);
        }
    };

    public static Parser<MatchGroup> parser() {
        return PARSER;
    }

    @Override
    public Parser<MatchGroup> getParserForType() {
        return PARSER;
    }
}
