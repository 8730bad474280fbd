/*
 * Decodes the cup standings message, whose three single sub-messages may be absent and whose match
 * groups repeat. The wire-reading constructor runs the inherited parse loop, which calls readField
 * once per tag. For nested fields, readField delegates to each sub-message's own parser with the
 * same extension registry. Once parsing ends, the constructor freezes the groups list. Getters
 * turn absent sub-messages into their default instances, while has* reports presence.
 * InfoCupPointDataBuilder offers the same read interface by building a partial message on every
 * call.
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
 * Protobuf type {@code google.protobuf.InfoCupPointData} (InfoCup.proto, message 1). Cup
 * standings: seasons, groups, one table per group, the name tables and the league id.
 */
public final class InfoCupPointData extends WireMessage implements InfoCupPointDataOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * seasonInfo, groupInfo and companyMap stay null until their tags are read. Null is how has*
     * tells an absent field from one sent empty, so keep the null checks in the getters if these
     * fields change.
     */
    private CupSeasonInfo seasonInfo;
    private CupGroupInfo groupInfo;
    /**
     * Mutable while parsing so readField can append to it. The constructor replaces it with an
     * unmodifiable view.
     */
    private List<MatchGroup> matchGroups = new ArrayList<>();
    private CompanyMap companyMap;
    private int nameKey = 0;

    private InfoCupPointData() {
    }

    private InfoCupPointData(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        parse(input, extensionRegistry);
        // Wrapping must follow parse, or the add for tag 26 would throw
        // UnsupportedOperationException.
        matchGroups = Collections.unmodifiableList(matchGroups);
    }

    @Override
    boolean readField(int tag, CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // Tags 10, 18, 26 and 34 are fields 1 to 4, length-delimited, and tag 40 is field 5 as a
        // varint. For fields 1, 2 and 4 a second occurrence replaces the first. Field 3 appends
        // instead, so three groups on the wire give a list of three in that order.
        switch (tag) {
            case 10:
                // readMessage reads the length prefix, limits the stream to that length and runs
                // the nested parser. A length that runs past the end of the input therefore fails
                // with InvalidProtocolBufferException.
                seasonInfo = input.readMessage(CupSeasonInfo.parser(), extensionRegistry);
                return true;
            case 18:
                groupInfo = input.readMessage(CupGroupInfo.parser(), extensionRegistry);
                return true;
            case 26:
                matchGroups.add(input.readMessage(MatchGroup.parser(), extensionRegistry));
                return true;
            case 34:
                companyMap = input.readMessage(CompanyMap.parser(), extensionRegistry);
                return true;
            case 40:
                nameKey = input.readInt32();
                return true;
            default:
                return false;
        }
    }

    public boolean hasSeasonInfo() {
        return seasonInfo != null;
    }

    public CupSeasonInfo getSeasonInfo() {
        // Returns the shared default instance when field 1 was never read, so callers get an empty
        // CupSeasonInfo (index 0, no seasons) instead of null. Use hasSeasonInfo to tell the two
        // cases apart.
        return seasonInfo == null ? CupSeasonInfo.getDefaultInstance() : seasonInfo;
    }

    public boolean hasGroupInfo() {
        return groupInfo != null;
    }

    public CupGroupInfo getGroupInfo() {
        return groupInfo == null ? CupGroupInfo.getDefaultInstance() : groupInfo;
    }

    public List<MatchGroup> getMatchGroups() {
        return matchGroups;
    }

    public boolean hasCompanyMap() {
        return companyMap != null;
    }

    public CompanyMap getCompanyMap() {
        return companyMap == null ? CompanyMap.getDefaultInstance() : companyMap;
    }

    public int getNameKey() {
        return nameKey;
    }

    public static Descriptors.Descriptor getDescriptor() {
        return InfoCupOuterClass.infoCupPointDataDescriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return InfoCupOuterClass.infoCupPointDataFieldAccessorTable;
    }

    public static InfoCupPointData parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static InfoCupPointData parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static InfoCupPointData parseFrom(InputStream input) throws IOException {
        return parseWithIOException(PARSER, input);
    }

    public static InfoCupPointDataBuilder newBuilder() {
        return new InfoCupPointDataBuilder(null);
    }

    public static InfoCupPointDataBuilder newBuilder(InfoCupPointData prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public InfoCupPointDataBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public InfoCupPointDataBuilder toBuilder() {
        return newBuilder().mergeFrom(this);
    }

    @Override
    protected InfoCupPointDataBuilder newBuilderForType(BuilderParent parent) {
        return new InfoCupPointDataBuilder(parent);
    }

    /**
     * Each getter calls buildPartial to build a message from the builder's current state, then
     * reads from that message. A loop that calls these getters repeats the build every time.
     */
    public static final class InfoCupPointDataBuilder extends WireBuilder<InfoCupPointData, InfoCupPointDataBuilder> implements InfoCupPointDataOrBuilder {
        private InfoCupPointDataBuilder(BuilderParent parent) {
            super(DEFAULT_INSTANCE, parent);
        }

        @Override
        public boolean hasSeasonInfo() {
            return buildPartial().hasSeasonInfo();
        }

        @Override
        public CupSeasonInfo getSeasonInfo() {
            return buildPartial().getSeasonInfo();
        }

        @Override
        public boolean hasGroupInfo() {
            return buildPartial().hasGroupInfo();
        }

        @Override
        public CupGroupInfo getGroupInfo() {
            return buildPartial().getGroupInfo();
        }

        @Override
        public List<MatchGroup> getMatchGroups() {
            return buildPartial().getMatchGroups();
        }

        @Override
        public boolean hasCompanyMap() {
            return buildPartial().hasCompanyMap();
        }

        @Override
        public CompanyMap getCompanyMap() {
            return buildPartial().getCompanyMap();
        }

        @Override
        public int getNameKey() {
            return buildPartial().getNameKey();
        }
    }

    /**
     * Holds nulls for all three sub-messages and an empty list, so its getters return default
     * instances and its has* methods return false.
     */
    private static final InfoCupPointData DEFAULT_INSTANCE = new InfoCupPointData();

    public static InfoCupPointData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public InfoCupPointData getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<InfoCupPointData> PARSER = new AbstractParser<InfoCupPointData>() {
        @Override
        public InfoCupPointData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new InfoCupPointData(input, extensionRegistry);
        }
    };

    public static Parser<InfoCupPointData> parser() {
        return PARSER;
    }

    @Override
    public Parser<InfoCupPointData> getParserForType() {
        return PARSER;
    }
}
