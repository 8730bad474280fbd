/*
 * Decodes a day's leagues, its match records and an optional CompanyMap from protobuf bytes.
 * PARSER hands the stream to the private constructor. Through readField, the constructor appends
 * every nested league and match entry in wire order, then wraps both lists read-only. The getters
 * hand out those lists directly, and getCompanyMap substitutes the empty default when the map was
 * absent. The shared default instance, with empty lists and no map, seeds every Builder.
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
 * Protobuf type {@code google.protobuf.MatchDateData} (MatchDate.proto, message 1). The leagues
 * and matches of a day with the name tables.
 */
public final class MatchDateData extends WireMessage implements MatchDateDataOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Field 1. matchRecords below is field 2 and holds a different element type.
     */
    private List<MatchDateLeagueList> leagueList = new ArrayList<>();
    private List<MatchDateScheduleList> matchRecords = new ArrayList<>();
    /**
     * Null until tag 26 arrives; getCompanyMap never exposes the null.
     */
    private CompanyMap companyMap;

    private MatchDateData() {
    }

    private MatchDateData(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // parse fills the ArrayLists first; wrapping them before it would make every add throw.
        parse(input, extensionRegistry);
        leagueList = Collections.unmodifiableList(leagueList);
        matchRecords = Collections.unmodifiableList(matchRecords);
    }

    @Override
    boolean readField(int tag, CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        switch (tag) {
            case 10:
                // Tags 10 and 18 are fields 1 and 2 with wire type 2. Each occurrence is one
                // nested message appended to its list, so the order follows the input.
                leagueList.add(input.readMessage(MatchDateLeagueList.parser(), extensionRegistry));
                return true;
            case 18:
                matchRecords.add(input.readMessage(MatchDateScheduleList.parser(), extensionRegistry));
                return true;
            case 26:
                // A second field-3 occurrence replaces the earlier map rather than merging.
                companyMap = input.readMessage(CompanyMap.parser(), extensionRegistry);
                return true;
            default:
                return false;
        }
    }

    public List<MatchDateLeagueList> getLeagueList() {
        return leagueList;
    }

    public List<MatchDateScheduleList> getMatchRecords() {
        return matchRecords;
    }

    public boolean hasCompanyMap() {
        // This is the only way to tell an absent map from a present but empty one.
        return companyMap != null;
    }

    public CompanyMap getCompanyMap() {
        return companyMap == null ? CompanyMap.getDefaultInstance() : companyMap;
    }

    public static Descriptors.Descriptor getDescriptor() {
        return MatchDateProto.internal_static_MatchDateData_descriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return MatchDateProto.internal_static_MatchDateData_fieldAccessorTable;
    }

    public static MatchDateData parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MatchDateData parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MatchDateData parseFrom(InputStream input) throws IOException {
        // Uses the same PARSER as the byte overloads, through the base-class stream helper.
        return parseWithIOException(PARSER, input);
    }

    public static Builder newBuilder() {
        return new Builder(null);
    }

    public static Builder newBuilder(MatchDateData prototype) {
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

    public static final class Builder extends WireBuilder<MatchDateData, Builder> {
        private Builder(BuilderParent parent) {
            super(DEFAULT_INSTANCE, parent);
        }
    }

    /**
     * Built by the no-arg constructor, so it has empty lists and a null map.
     */
    private static final MatchDateData DEFAULT_INSTANCE = new MatchDateData();

    public static MatchDateData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public MatchDateData getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<MatchDateData> PARSER = new AbstractParser<MatchDateData>() {
        @Override
        public MatchDateData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Every parse returns a new instance built by the stream constructor.
            return new MatchDateData(input, extensionRegistry);
        }
    };

    public static Parser<MatchDateData> parser() {
        return PARSER;
    }

    @Override
    public Parser<MatchDateData> getParserForType() {
        return PARSER;
    }
}
