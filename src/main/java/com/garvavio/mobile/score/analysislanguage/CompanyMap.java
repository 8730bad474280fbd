/*
 * Parses two integer-keyed name tables from protobuf wire data: sclassMap holds
 * AnalysisLanguageShort values and teamMap holds AnalysisLanguageAll values. Each map entry
 * arrives as its own field occurrence, which readField decodes and puts into a LinkedHashMap. Once
 * parsing ends, the constructor wraps both maps read-only. Lookups come in three forms: a
 * whole-map view, a lookup with a caller default, and a strict lookup that throws. Builders and
 * PARSER follow the same pattern as the other message types.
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
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Protobuf type {@code google.protobuf.AnalysisLanguage} (AnalysisLanguage.proto, message 0). Name
 * tables: league (sclass) names by id and team names by id.
 */
public final class CompanyMap extends WireMessage implements AnalysisLanguageOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * LinkedHashMap keeps entries in wire order for iteration.
     */
    private Map<Integer, AnalysisLanguageShort> sclassMap = new LinkedHashMap<>();
    private Map<Integer, AnalysisLanguageAll> teamMap = new LinkedHashMap<>();

    private CompanyMap() {
    }

    private CompanyMap(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Parsing must finish before the wrap, since readField puts into the mutable maps and a
        // put on the wrapped view would throw UnsupportedOperationException.
        parse(input, extensionRegistry);
        sclassMap = Collections.unmodifiableMap(sclassMap);
        teamMap = Collections.unmodifiableMap(teamMap);
    }

    @Override
    boolean readField(int tag, CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        switch (tag) {
            case 10: {
                // entry[0] is cast to the Integer key and entry[1] to the value. A null value is
                // replaced by the default instance, so the map never holds null.
                Object[] entry = readIntMapEntry(input, AnalysisLanguageShort.parser(), extensionRegistry);
                // A duplicate key replaces the earlier value but, being in a LinkedHashMap, keeps
                // its first position.
                sclassMap.put((Integer) entry[0], entry[1] == null ? AnalysisLanguageShort.getDefaultInstance() : (AnalysisLanguageShort) entry[1]);
                return true;
            }
            case 18: {
                // Tag 18 is field 2 with wire type 2; team entries follow the same null-to-default
                // rule.
                Object[] entry = readIntMapEntry(input, AnalysisLanguageAll.parser(), extensionRegistry);
                teamMap.put((Integer) entry[0], entry[1] == null ? AnalysisLanguageAll.getDefaultInstance() : (AnalysisLanguageAll) entry[1]);
                return true;
            }
            default:
                // false tells parse that this tag was not consumed here.
                return false;
        }
    }

    /**
     * After parsing this is the unmodifiable view, so callers cannot add entries.
     */
    public Map<Integer, AnalysisLanguageShort> getSclassMap() {
        return sclassMap;
    }

    public Map<Integer, AnalysisLanguageAll> getTeamMap() {
        return teamMap;
    }


    @Override
    public int getSclassCount() {
        return sclassMap.size();
    }

    @Override
    public boolean containsSclass(int key) {
        return sclassMap.containsKey(key);
    }

    /**
     * Returns the same map as getSclassMap.
     */
    @Override
    @Deprecated
    public Map<Integer, AnalysisLanguageShort> getSclass() {
        return sclassMap;
    }

    /**
     * Because stored values are never null, a null from get means the key is absent; for example,
     * a missing key 5 returns defaultValue.
     */
    @Override
    public AnalysisLanguageShort getSclassOrDefault(int key, AnalysisLanguageShort defaultValue) {
        AnalysisLanguageShort value = sclassMap.get(key);
        return value == null ? defaultValue : value;
    }

    /**
     * This is the strict form: a missing key throws IllegalArgumentException instead of returning
     * null.
     */
    @Override
    public AnalysisLanguageShort getSclass(int key) {
        AnalysisLanguageShort value = sclassMap.get(key);
        if (value == null) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    @Override
    public int getTeamCount() {
        return teamMap.size();
    }

    @Override
    public boolean containsTeam(int key) {
        return teamMap.containsKey(key);
    }

    @Override
    @Deprecated
    public Map<Integer, AnalysisLanguageAll> getTeam() {
        return teamMap;
    }

    /**
     * Applies the same absent-key rule as getSclassOrDefault to teamMap.
     */
    @Override
    public AnalysisLanguageAll getTeamOrDefault(int key, AnalysisLanguageAll defaultValue) {
        AnalysisLanguageAll value = teamMap.get(key);
        return value == null ? defaultValue : value;
    }

    /**
     * Throws IllegalArgumentException for an unknown team id.
     */
    @Override
    public AnalysisLanguageAll getTeam(int key) {
        AnalysisLanguageAll value = teamMap.get(key);
        if (value == null) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    public static Descriptors.Descriptor getDescriptor() {
        return AnalysisLanguageProto.analysisLanguageDescriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return AnalysisLanguageProto.analysisLanguageFieldAccessorTable;
    }

    public static CompanyMap parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static CompanyMap parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static CompanyMap parseFrom(InputStream input) throws IOException {
        return parseWithIOException(PARSER, input);
    }

    public static Builder newBuilder() {
        return new Builder(null);
    }

    public static Builder newBuilder(CompanyMap prototype) {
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

    public static final class Builder extends WireBuilder<CompanyMap, Builder> {
        private Builder(BuilderParent parent) {
            super(DEFAULT_INSTANCE, parent);
        }
    }

    /**
     * Created by the no-arg constructor, so both maps start empty.
     */
    private static final CompanyMap DEFAULT_INSTANCE = new CompanyMap();

    public static CompanyMap getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public CompanyMap getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * One shared parser; each call builds a new CompanyMap through the parsing constructor.
     */
    private static final Parser<CompanyMap> PARSER = new AbstractParser<CompanyMap>() {
        @Override
        public CompanyMap parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new CompanyMap(input, extensionRegistry);
        }
    };

    public static Parser<CompanyMap> parser() {
        return PARSER;
    }

    @Override
    public Parser<CompanyMap> getParserForType() {
        return PARSER;
    }
}
