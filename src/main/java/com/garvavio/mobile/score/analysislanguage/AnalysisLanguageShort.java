/*
 * Parses one message holding three byte-string name fields, cn, hk and en, from protobuf wire
 * data. PARSER builds instances through the private stream constructor, which hands each tag to
 * readField, and every parseFrom overload routes through PARSER. Absent fields stay
 * ByteString.EMPTY, as in the shared DEFAULT_INSTANCE, and Builders start from DEFAULT_INSTANCE
 * via WireBuilder.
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
 * Protobuf type {@code google.protobuf.AnalysisLanguageShort} (AnalysisLanguage.proto, message 1).
 * One name as UTF-8 bytes per language.
 */
public final class AnalysisLanguageShort extends WireMessage {
    private static final long serialVersionUID = 0L;

    /**
     * Each name starts as ByteString.EMPTY, so the getters never return null and an absent field
     * reads as an empty name.
     */
    private ByteString cn = ByteString.EMPTY;
    private ByteString hk = ByteString.EMPTY;
    private ByteString en = ByteString.EMPTY;

    private AnalysisLanguageShort() {
    }

    private AnalysisLanguageShort(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        parse(input, extensionRegistry);
    }

    @Override
    boolean readField(int tag, CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // Tags combine field number and wire type as (field << 3) | 2 for length-delimited data:
        // 10 is field 1, 18 is field 2, and 26 is field 3.
        switch (tag) {
            case 10:
                // A repeated tag overwrites the earlier value, so the last occurrence wins.
                cn = input.readBytes();
                return true;
            case 18:
                hk = input.readBytes();
                return true;
            case 26:
                en = input.readBytes();
                return true;
            // false signals that this tag was not consumed here.
            default:
                return false;
        }
    }

    /**
     * Raw bytes are returned; decoding them to text is left to the caller.
     */
    public ByteString getCn() {
        return cn;
    }

    public ByteString getHk() {
        return hk;
    }

    public ByteString getEn() {
        return en;
    }

    public static Descriptors.Descriptor getDescriptor() {
        return AnalysisLanguageProto.analysisLanguageShortDescriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return AnalysisLanguageProto.analysisLanguageShortFieldAccessorTable;
    }

    public static AnalysisLanguageShort parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static AnalysisLanguageShort parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    /**
     * The stream overload can throw a plain IOException from reading, unlike the byte-array and
     * ByteString overloads.
     */
    public static AnalysisLanguageShort parseFrom(InputStream input) throws IOException {
        return parseWithIOException(PARSER, input);
    }

    public static Builder newBuilder() {
        return new Builder(null);
    }

    /**
     * Copies the prototype's fields into a fresh builder through mergeFrom.
     */
    public static Builder newBuilder(AnalysisLanguageShort prototype) {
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

    public static final class Builder extends WireBuilder<AnalysisLanguageShort, Builder> {
        private Builder(BuilderParent parent) {
            super(DEFAULT_INSTANCE, parent);
        }
    }

    /**
     * Built with the no-arg constructor, so all three fields are empty. It is declared before
     * PARSER and shared by getDefaultInstance and every Builder.
     */
    private static final AnalysisLanguageShort DEFAULT_INSTANCE = new AnalysisLanguageShort();

    public static AnalysisLanguageShort getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public AnalysisLanguageShort getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every parseFrom overload and parser() share this one instance, which creates a fresh message
     * per call.
     */
    private static final Parser<AnalysisLanguageShort> PARSER = new AbstractParser<AnalysisLanguageShort>() {
        @Override
        public AnalysisLanguageShort parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new AnalysisLanguageShort(input, extensionRegistry);
        }
    };

    public static Parser<AnalysisLanguageShort> parser() {
        return PARSER;
    }

    @Override
    public Parser<AnalysisLanguageShort> getParserForType() {
        return PARSER;
    }
}
