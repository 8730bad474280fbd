/*
 * Holds four lists of MatchDateLeagueList entries and an optional CompanyMap decoded from a
 * protobuf message. The parser builds an instance through the private stream constructor. That
 * constructor fills mutable lists via readField and then wraps them read-only, so a parsed object
 * can't be changed through its getters. The shared default instance stands in when no data was
 * sent and keeps empty lists and a null map. Builders start from that default and merge in a
 * prototype.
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
 * Protobuf type {@code google.protobuf.MatchDateLeagueData} (MatchDateLeague.proto, message 1).
 * The leagues of a day, in full and per lottery type, with the name tables.
 */
public final class LeagueGroup extends WireMessage implements LeagueGroupOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Repeated field 1. The other three lists are fields 2, 3 and 4, all with the same element
     * type.
     */
    private List<MatchDateLeagueList> list = new ArrayList<>();
    private List<MatchDateLeagueList> zucaiList = new ArrayList<>();
    private List<MatchDateLeagueList> jingcaiList = new ArrayList<>();
    private List<MatchDateLeagueList> danchangeList = new ArrayList<>();
    /**
     * Null means field 5 never arrived; getCompanyMap hides that behind the default instance.
     */
    private CompanyMap companyMap;

    private LeagueGroup() {
    }

    private LeagueGroup(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // The fields must be filled before the wrapping below, since the unmodifiable views reject
        // add.
        parse(input, extensionRegistry);
        list = Collections.unmodifiableList(list);
        zucaiList = Collections.unmodifiableList(zucaiList);
        jingcaiList = Collections.unmodifiableList(jingcaiList);
        danchangeList = Collections.unmodifiableList(danchangeList);
    }

    @Override
    boolean readField(int tag, CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        switch (tag) {
            case 10:
                // Each length-delimited occurrence adds one element in wire order; tag 10 is field
                // 1 with wire type 2.
                list.add(input.readMessage(MatchDateLeagueList.parser(), extensionRegistry));
                return true;
            case 18:
                zucaiList.add(input.readMessage(MatchDateLeagueList.parser(), extensionRegistry));
                return true;
            case 26:
                jingcaiList.add(input.readMessage(MatchDateLeagueList.parser(), extensionRegistry));
                return true;
            case 34:
                danchangeList.add(input.readMessage(MatchDateLeagueList.parser(), extensionRegistry));
                return true;
            case 42:
                // Tag 42 is field 5. A second occurrence replaces the earlier map rather than
                // merging.
                companyMap = input.readMessage(CompanyMap.parser(), extensionRegistry);
                return true;
            default:
                return false;
        }
    }

    public List<MatchDateLeagueList> getList() {
        return list;
    }

    public List<MatchDateLeagueList> getZucaiList() {
        return zucaiList;
    }

    public List<MatchDateLeagueList> getJingcaiList() {
        return jingcaiList;
    }

    public List<MatchDateLeagueList> getDanchangeList() {
        return danchangeList;
    }

    public boolean hasCompanyMap() {
        return companyMap != null;
    }

    public CompanyMap getCompanyMap() {
        // Never returns null: an absent map reads as the empty default, so use hasCompanyMap to
        // tell the two cases apart.
        return companyMap == null ? CompanyMap.getDefaultInstance() : companyMap;
    }

    public static Descriptors.Descriptor getDescriptor() {
        return MatchDateLeagueProto.internal_static_MatchDateLeagueData_descriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return MatchDateLeagueProto.internal_static_MatchDateLeagueData_fieldAccessorTable;
    }

    public static LeagueGroup parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static LeagueGroup parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static LeagueGroup parseFrom(InputStream input) throws IOException {
        return parseWithIOException(PARSER, input);
    }

    public static Builder newBuilder() {
        return new Builder(null);
    }

    public static Builder newBuilder(LeagueGroup prototype) {
        // Starts an empty builder and merges the prototype into it; toBuilder does the same with
        // this message.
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

    public static final class Builder extends WireBuilder<LeagueGroup, Builder> {
        private Builder(BuilderParent parent) {
            super(DEFAULT_INSTANCE, parent);
        }
    }

    /**
     * Built with the no-arg constructor, so its lists stay empty and companyMap stays null. It
     * backs each Builder and getDefaultInstance.
     */
    private static final LeagueGroup DEFAULT_INSTANCE = new LeagueGroup();

    public static LeagueGroup getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public LeagueGroup getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<LeagueGroup> PARSER = new AbstractParser<LeagueGroup>() {
        @Override
        public LeagueGroup parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Every parse goes through the stream constructor, which does both the field reading
            // and the list wrapping.
            return new LeagueGroup(input, extensionRegistry);
        }
    };

    public static Parser<LeagueGroup> parser() {
        return PARSER;
    }

    @Override
    public Parser<LeagueGroup> getParserForType() {
        return PARSER;
    }
}
