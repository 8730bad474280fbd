/*
 * Holds an immutable protobuf message with six bytes fields, numbered 1 to 6, and a mutable
 * Builder that creates it. Parsing runs through the static PARSER into the private stream
 * constructor, which fills the fields tag by tag. Building copies the Builder's fields into a new
 * instance. Both classes take their descriptor and reflection accessor table from
 * AnalysisLanguageProto, so using either one reflectively first runs that class's static setup.
 * Empty fields are left off the wire, getUnknownFields always reports an empty set, and size and
 * hash code are cached on the instance after their first computation.
 */
package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * Instances are treated as immutable once built: fields are set only by the constructors and by
 * Builder.buildPartial, and the memoized size and hash code depend on that.
 */
public final class AnalysisLanguageAll extends
        GeneratedMessageV3 implements
        AnalysisLanguageAllOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use AnalysisLanguageAll.newBuilder() to construct.
    private AnalysisLanguageAll(GeneratedMessageV3.Builder<?> builder) {
        // The six fields are still null after this call; buildPartial assigns all of them right
        // after constructing.
        super(builder);
    }

    /**
     * Used for DEFAULT_INSTANCE and as the starting state for parsing, so every field starts as
     * the empty ByteString rather than null; writeTo and getSerializedSize call isEmpty on each
     * field and rely on this.
     */
    private AnalysisLanguageAll() {
        cn = ByteString.EMPTY;
        hk = ByteString.EMPTY;
        en = ByteString.EMPTY;
        sb = ByteString.EMPTY;
        th = ByteString.EMPTY;
        vn = ByteString.EMPTY;
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        // Returns the shared empty set for every instance, because the stream constructor drops
        // unrecognized fields instead of storing them.
        return UnknownFieldSet.getDefaultInstance();
    }

    // Reads the message from the wire; unknown fields are skipped and not kept.
    private AnalysisLanguageAll(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs the no-arg constructor first, so any field absent from the input keeps the empty
        // default.
        this();
        boolean done = false;
        try {
            while (!done) {
                // readTag returns 0 at the end of the input or of the current length limit, which
                // ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Each tag packs the field number and wire type as (number << 3) | 2 for
                    // length-delimited bytes, so field 1 reads as 10 and field 6 as 50; if a tag
                    // appears twice, the later value overwrites the earlier one.
                    case 10:
                        cn = input.readBytes();
                        break;
                    case 18:
                        hk = input.readBytes();
                        break;
                    case 26:
                        en = input.readBytes();
                        break;
                    case 34:
                        sb = input.readBytes();
                        break;
                    case 42:
                        th = input.readBytes();
                        break;
                    case 50:
                        vn = input.readBytes();
                        break;
                    default:
                        // skipField returns false on an end-group tag, which also stops the loop.
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message, so Builder.mergeFrom can still merge the fields
            // read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Wraps any other read failure in the protobuf exception type, so parsing surfaces a
            // single checked exception type.
            throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    /**
     * Served from AnalysisLanguageProto, where this type is message index 2 of the file.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return AnalysisLanguageProto.analysisLanguageAllDescriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // On first call, ensureFieldAccessorsInitialized binds the names listed in
        // AnalysisLanguageProto to this class's and the Builder's getters and setters; reflective
        // get and set through the Message interface depend on it.
        return AnalysisLanguageProto.analysisLanguageAllFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        AnalysisLanguageAll.class, AnalysisLanguageAll.Builder.class);
    }

    /**
     * Field numbers 1 to 6 match the tags in the stream constructor, the numbers passed to
     * writeBytes and the numbers mixed into hashCode.
     */
    public static final int CN_FIELD_NUMBER = 1;
    private ByteString cn;

    @Override
    public ByteString getCn() {
        return cn;
    }

    public static final int HK_FIELD_NUMBER = 2;
    private ByteString hk;

    @Override
    public ByteString getHk() {
        return hk;
    }

    public static final int EN_FIELD_NUMBER = 3;
    private ByteString en;

    @Override
    public ByteString getEn() {
        return en;
    }

    public static final int SB_FIELD_NUMBER = 4;
    private ByteString sb;

    @Override
    public ByteString getSb() {
        return sb;
    }

    public static final int TH_FIELD_NUMBER = 5;
    private ByteString th;

    @Override
    public ByteString getTh() {
        return th;
    }

    public static final int VN_FIELD_NUMBER = 6;
    private ByteString vn;

    @Override
    public ByteString getVn() {
        return vn;
    }

    /**
     * Memo for isInitialized, where -1 means not yet checked, 0 means false and 1 means true; with
     * no required fields the check always ends at 1.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Writes fields in ascending number order and omits any empty field, so an empty value and
        // an absent one give the same bytes and parse back to the same message.
        if (!cn.isEmpty()) {
            output.writeBytes(1, cn);
        }
        if (!hk.isEmpty()) {
            output.writeBytes(2, hk);
        }
        if (!en.isEmpty()) {
            output.writeBytes(3, en);
        }
        if (!sb.isEmpty()) {
            output.writeBytes(4, sb);
        }
        if (!th.isEmpty()) {
            output.writeBytes(5, th);
        }
        if (!vn.isEmpty()) {
            output.writeBytes(6, vn);
        }
    }

    @Override
    public int getSerializedSize() {
        // A value other than -1 means the size was already computed; caching it is sound only
        // because the fields never change after construction.
        int size = memoizedSize;
        if (size != -1) return size;

        // Each present field costs a tag, a length varint and its data. A 3-byte cn adds 1 + 1 + 3
        // = 5 bytes, and a 200-byte en adds 1 + 2 + 200 = 203, because lengths of 128 or more take
        // two varint bytes.
        size = 0;
        if (!cn.isEmpty()) {
            size += CodedOutputStream
                    .computeBytesSize(1, cn);
        }
        if (!hk.isEmpty()) {
            size += CodedOutputStream
                    .computeBytesSize(2, hk);
        }
        if (!en.isEmpty()) {
            size += CodedOutputStream
                    .computeBytesSize(3, en);
        }
        if (!sb.isEmpty()) {
            size += CodedOutputStream
                    .computeBytesSize(4, sb);
        }
        if (!th.isEmpty()) {
            size += CodedOutputStream
                    .computeBytesSize(5, th);
        }
        if (!vn.isEmpty()) {
            size += CodedOutputStream
                    .computeBytesSize(6, vn);
        }
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AnalysisLanguageAll)) {
            // An object of another type goes to the base-class comparison rather than returning
            // false outright.
            return super.equals(obj);
        }
        AnalysisLanguageAll other = (AnalysisLanguageAll) obj;

        // Compares byte content field by field; unknown fields need no comparison because none are
        // kept.
        if (!getCn()
                .equals(other.getCn())) return false;
        if (!getHk()
                .equals(other.getHk())) return false;
        if (!getEn()
                .equals(other.getEn())) return false;
        if (!getSb()
                .equals(other.getSb())) return false;
        if (!getTh()
                .equals(other.getTh())) return false;
        if (!getVn()
                .equals(other.getVn())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 marks the hash as not yet computed, so a hash that happens to equal 0 is recomputed on
        // every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Mixes in the descriptor, then each field number followed by its value, so messages that
        // compare equal get the same hash whether they were built or parsed.
        hash = (19 * hash) + getDescriptorForType().hashCode();
        hash = (37 * hash) + CN_FIELD_NUMBER;
        hash = (53 * hash) + getCn().hashCode();
        hash = (37 * hash) + HK_FIELD_NUMBER;
        hash = (53 * hash) + getHk().hashCode();
        hash = (37 * hash) + EN_FIELD_NUMBER;
        hash = (53 * hash) + getEn().hashCode();
        hash = (37 * hash) + SB_FIELD_NUMBER;
        hash = (53 * hash) + getSb().hashCode();
        hash = (37 * hash) + TH_FIELD_NUMBER;
        hash = (53 * hash) + getTh().hashCode();
        hash = (37 * hash) + VN_FIELD_NUMBER;
        hash = (53 * hash) + getVn().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every parseFrom overload hands off to PARSER. The byte-based ones throw
     * InvalidProtocolBufferException on malformed data, and the stream-based ones go through
     * parseWithIOException so that read failures surface as IOException.
     */
    public static AnalysisLanguageAll parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static AnalysisLanguageAll parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static AnalysisLanguageAll parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static AnalysisLanguageAll parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static AnalysisLanguageAll parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static AnalysisLanguageAll parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix, then exactly that many bytes, so several messages can be read
     * one after another from a single stream.
     */
    public static AnalysisLanguageAll parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static AnalysisLanguageAll parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static AnalysisLanguageAll parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static AnalysisLanguageAll parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // DEFAULT_INSTANCE.toBuilder returns a fresh empty Builder, so each call gets its own.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(AnalysisLanguageAll prototype) {
        // Starts from an empty Builder and copies the prototype's non-empty fields into it.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // Skips the merge for the default instance, whose fields are all empty.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // A Builder attached to a parent reports its changes to that parent through onChanged.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code google.protobuf.AnalysisLanguageAll}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            AnalysisLanguageAllOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return AnalysisLanguageProto.analysisLanguageAllDescriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return AnalysisLanguageProto.analysisLanguageAllFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            AnalysisLanguageAll.class, AnalysisLanguageAll.Builder.class);
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (AnalysisLanguageAll
                    .alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            // super.clear resets the base-class state; the six fields then go back to the empty
            // default that writeTo treats as absent.
            super.clear();
            cn = ByteString.EMPTY;

            hk = ByteString.EMPTY;

            en = ByteString.EMPTY;

            sb = ByteString.EMPTY;

            th = ByteString.EMPTY;

            vn = ByteString.EMPTY;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return AnalysisLanguageProto.analysisLanguageAllDescriptor;
        }

        @Override
        public AnalysisLanguageAll getDefaultInstanceForType() {
            return AnalysisLanguageAll.getDefaultInstance();
        }

        @Override
        public AnalysisLanguageAll build() {
            // A fresh instance's isInitialized always ends true, so the exception branch is not
            // reached for this type.
            AnalysisLanguageAll result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public AnalysisLanguageAll buildPartial() {
            // Passing this runs the base constructor with the Builder; the field copies follow
            // because that constructor leaves the six fields null.
            AnalysisLanguageAll result = new AnalysisLanguageAll(this);
            result.cn = cn;
            result.hk = hk;
            result.en = en;
            result.sb = sb;
            result.th = th;
            result.vn = vn;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Uses the field-by-field merge when the message is the same type; any other Message
            // goes to the base class's descriptor-driven merge.
            if (other instanceof AnalysisLanguageAll) {
                return mergeFrom((AnalysisLanguageAll) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(AnalysisLanguageAll other) {
            // Returns early for the default instance, whose fields are all empty, so merging it
            // changes nothing and fires no change notification.
            if (other == AnalysisLanguageAll.getDefaultInstance()) return this;
            // A field is copied only when it is not ByteString.EMPTY, so an empty value keeps the
            // Builder's current one. For example, merging a two-byte cn onto a Builder whose cn
            // holds other bytes replaces them, while merging an empty cn keeps them.
            if (other.getCn() != ByteString.EMPTY) {
                setCn(other.getCn());
            }
            if (other.getHk() != ByteString.EMPTY) {
                setHk(other.getHk());
            }
            if (other.getEn() != ByteString.EMPTY) {
                setEn(other.getEn());
            }
            if (other.getSb() != ByteString.EMPTY) {
                setSb(other.getSb());
            }
            if (other.getTh() != ByteString.EMPTY) {
                setTh(other.getTh());
            }
            if (other.getVn() != ByteString.EMPTY) {
                setVn(other.getVn());
            }
            // Fires once after the six checks, even though each setter it called already fired it.
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so a Builder can always build.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            AnalysisLanguageAll parsedMessage = null;
            try {
                // parsePartialFrom skips the initialization check, which this type cannot fail.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Keeps whatever was read before the error so the finally block merges it; the
                // Builder therefore holds partial data when the exception reaches the caller.
                parsedMessage = (AnalysisLanguageAll) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException when the parse error wraps
                // one, and the protobuf exception itself otherwise.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Builder copy of field 1. It starts empty, so if it is never set, field 1 is left out of
         * the built message's output.
         */
        private ByteString cn = ByteString.EMPTY;

        @Override
        public ByteString getCn() {
            return cn;
        }

        /**
         * Rejects null with NullPointerException; an empty ByteString is accepted and has the same
         * effect as clearCn.
         */
        public Builder setCn(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }

            cn = value;
            onChanged();
            return this;
        }

        public Builder clearCn() {

            // The default instance holds ByteString.EMPTY here, so this gives the same value as
            // clear.
            cn = getDefaultInstance().getCn();
            onChanged();
            return this;
        }

        private ByteString hk = ByteString.EMPTY;

        @Override
        public ByteString getHk() {
            return hk;
        }

        /**
         * Same null rule as setCn; every other setter in this Builder follows it too.
         */
        public Builder setHk(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }

            hk = value;
            onChanged();
            return this;
        }

        public Builder clearHk() {

            // Resets to the empty default, the same value that clear sets.
            hk = getDefaultInstance().getHk();
            onChanged();
            return this;
        }

        private ByteString en = ByteString.EMPTY;

        @Override
        public ByteString getEn() {
            return en;
        }

        public Builder setEn(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }

            en = value;
            onChanged();
            return this;
        }

        public Builder clearEn() {

            en = getDefaultInstance().getEn();
            onChanged();
            return this;
        }

        private ByteString sb = ByteString.EMPTY;

        @Override
        public ByteString getSb() {
            return sb;
        }

        /**
         * An empty value set here is also treated as absent by mergeFrom and writeTo.
         */
        public Builder setSb(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }

            sb = value;
            onChanged();
            return this;
        }

        public Builder clearSb() {

            sb = getDefaultInstance().getSb();
            onChanged();
            return this;
        }

        private ByteString th = ByteString.EMPTY;

        @Override
        public ByteString getTh() {
            return th;
        }

        public Builder setTh(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }

            th = value;
            onChanged();
            return this;
        }

        public Builder clearTh() {

            // Like the other clear methods, this calls onChanged even when the field was already
            // empty.
            th = getDefaultInstance().getTh();
            onChanged();
            return this;
        }

        private ByteString vn = ByteString.EMPTY;

        @Override
        public ByteString getVn() {
            return vn;
        }

        public Builder setVn(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }

            vn = value;
            onChanged();
            return this;
        }

        public Builder clearVn() {

            vn = getDefaultInstance().getVn();
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Ignores the given set and returns this, matching the message's practice of never
            // keeping unknown fields.
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Drops the given fields for the same reason, so merged unknown data is lost.
            return this;
        }

    }

    /**
     * Shared empty message used by getDefaultInstance, newBuilder and the clear methods; the
     * static block creates it before PARSER, which is declared after it.
     */
    private static final AnalysisLanguageAll DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new AnalysisLanguageAll();
    }

    public static AnalysisLanguageAll getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every parse path in this class reaches the stream constructor through this parser;
     * AbstractParser's parseFrom methods add the initialization check after parsePartialFrom.
     */
    private static final Parser<AnalysisLanguageAll>
            PARSER = new AbstractParser<AnalysisLanguageAll>() {
        @Override
        public AnalysisLanguageAll parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Each call builds a new instance.
            return new AnalysisLanguageAll(input, extensionRegistry);
        }
    };

    public static Parser<AnalysisLanguageAll> parser() {
        return PARSER;
    }

    @Override
    public Parser<AnalysisLanguageAll> getParserForType() {
        return PARSER;
    }

    @Override
    public AnalysisLanguageAll getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
