/*
 * Decodes a protobuf message holding an int id and two UTF-8 strings into an immutable object.
 * Every parseFrom overload, parser() and getParserForType go through PARSER, which builds each
 * instance with the wire-reading constructor. That constructor hands the stream to the inherited
 * parse loop, which calls readField once per tag. Builders all start from DEFAULT_INSTANCE, and
 * newBuilder(prototype) and toBuilder copy a message's values into a fresh builder with mergeFrom.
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
 * Protobuf type {@code google.protobuf.InfoCupPointGroupName} (InfoCup.proto, message 3). A group
 * id with its simplified and traditional names.
 */
public final class CupGroupItem extends WireMessage {
    private static final long serialVersionUID = 0L;

    /**
     * Fields keep 0 and "" when their tags never appear, which is also what DEFAULT_INSTANCE
     * holds. Protobuf leaves default values off the wire, so an id of 0 can't be told apart from
     * an absent id.
     */
    private int id = 0;
    private String name = "";
    private String altName = "";

    private CupGroupItem() {
    }

    private CupGroupItem(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        parse(input, extensionRegistry);
    }

    @Override
    boolean readField(int tag, CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // A tag is the field number shifted left three bits, ORed with the wire type. 8 is field 1
        // as a varint (1<<3|0), and 18 and 26 are fields 2 and 3 as length-delimited values
        // (2<<3|2, 3<<3|2). A repeated tag overwrites the earlier value, so the last occurrence
        // wins.
        switch (tag) {
            case 8:
                id = input.readInt32();
                return true;
            case 18:
                // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes that aren't
                // valid UTF-8, so one bad name fails the whole parse.
                name = input.readStringRequireUtf8();
                return true;
            case 26:
                altName = input.readStringRequireUtf8();
                return true;
            default:
                // Unmatched tags return false, which leaves them to the calling parse loop.
                return false;
        }
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAltName() {
        return altName;
    }

    public static Descriptors.Descriptor getDescriptor() {
        return InfoCupOuterClass.infoCupPointGroupNameDescriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return InfoCupOuterClass.infoCupPointGroupNameFieldAccessorTable;
    }

    public static CupGroupItem parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static CupGroupItem parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static CupGroupItem parseFrom(InputStream input) throws IOException {
        return parseWithIOException(PARSER, input);
    }

    public static Builder newBuilder() {
        return new Builder(null);
    }

    public static Builder newBuilder(CupGroupItem prototype) {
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

    public static final class Builder extends WireBuilder<CupGroupItem, Builder> {
        private Builder(BuilderParent parent) {
            super(DEFAULT_INSTANCE, parent);
        }
    }

    /**
     * Built with the no-argument constructor, so it holds 0 and "" in every field. The
     * getDefaultInstance methods and every Builder share this one instance.
     */
    private static final CupGroupItem DEFAULT_INSTANCE = new CupGroupItem();

    public static CupGroupItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public CupGroupItem getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Each parse creates a new CupGroupItem through the private wire-reading constructor, so
     * parsed messages never share state with each other or with DEFAULT_INSTANCE.
     */
    private static final Parser<CupGroupItem> PARSER = new AbstractParser<CupGroupItem>() {
        @Override
        public CupGroupItem parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new CupGroupItem(input, extensionRegistry);
        }
    };

    public static Parser<CupGroupItem> parser() {
        return PARSER;
    }

    @Override
    public Parser<CupGroupItem> getParserForType() {
        return PARSER;
    }
}
