/*
 * Immutable protobuf message with three scalar fields: an int32 at field 1, a bool at field 2 and
 * an int32 at field 3. Outside parsing, the nested Builder is the way to set them. Bytes come in
 * through PARSER, whose parsePartialFrom runs the private stream constructor. They go out through
 * writeTo, which, like getSerializedSize, leaves out any field at its default value.
 * Builder.buildPartial copies the builder's fields into a new instance, and toBuilder and
 * newBuilder(prototype) copy them back through mergeFrom. Descriptor and reflection lookups read
 * statics that MatchDateLeagueProto fills in its static initializer.
 */
package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Protobuf type {@code MatchDateLeagueList}
 */
public final class MatchDateLeagueList extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:MatchDateLeagueList)
        MatchDateLeagueListOrBuilder {
    /**
     * Field numbers on the wire. hashCode mixes these constants in, but writeTo and
     * getSerializedSize write the same numbers as the literals 1, 2 and 3, so renumbering a field
     * means changing both places.
     */
    public static final int LEAGUE_ID_FIELD_NUMBER = 1;
    public static final int IS_LEVEL1_FIELD_NUMBER = 2;
    public static final int COUNT_FIELD_NUMBER = 3;
    private static final long serialVersionUID = 0L;
    /**
     * Shared instance with every field at its default. toBuilder and the typed mergeFrom compare
     * against it by identity to take a shortcut.
     */
    private static final com.garvavio.mobile.score.analysislanguage.MatchDateLeagueList DEFAULT_INSTANCE;
    /**
     * Stateless parser shared by every parseFrom overload. parsePartialFrom returns the message
     * without the initialization check, and the library's parseFrom then applies that check.
     */
    private static final com.google.protobuf.Parser<MatchDateLeagueList> PARSER = new com.google.protobuf.AbstractParser<MatchDateLeagueList>() {
        @Override
        public com.garvavio.mobile.score.analysislanguage.MatchDateLeagueList parsePartialFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return new com.garvavio.mobile.score.analysislanguage.MatchDateLeagueList(input, extensionRegistry);
        }
    };

    // @@protoc_insertion_point(class_scope:MatchDateLeagueList)
    private int leagueID_;

    static {
        // Built with the no-argument constructor, so the three fields are 0, false and 0.
        DEFAULT_INSTANCE = new com.garvavio.mobile.score.analysislanguage.MatchDateLeagueList();
    }

    // Use MatchDateLeagueList.newBuilder() to construct.
    private MatchDateLeagueList(GeneratedMessageV3.Builder<?> builder) {
        // Leaves the fields at Java defaults; buildPartial assigns them right after this call.
        super(builder);
    }

    // Use MatchDateLeagueList.newBuilder() to construct.
    private MatchDateLeagueList() {
        // The stream constructor calls this first, so any field absent from the input keeps these
        // zero values.
        leagueID_ = 0;
        isLevel1_ = false;
        count_ = 0;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return UnknownFieldSet.getDefaultInstance();
    }

    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        // Returns entry 2 of the message types in the MatchDateLeagueProto file descriptor.
        return com.garvavio.mobile.score.analysislanguage.MatchDateLeagueProto.internal_static_MatchDateLeagueList_descriptor;
    }

    /**
     * Reads tag and value pairs until readTag returns 0 at end of input. If the same field appears
     * again, the later value overwrites the earlier one, so leagueID sent as 4 and then as 9 ends
     * as 9.
     */
    private MatchDateLeagueList(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();

        boolean done = false;
        try {
            while (!done) {
                // A tag packs the field number and the wire type as number << 3 | type. All three
                // listed fields are varints, so 8 is field 1, 16 is field 2 and 24 is field 3.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // skipField consumes and drops any tag not listed, for example field 1
                        // sent length-delimited (tag 10). It returns false on an end-group tag,
                        // which also ends the loop.
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {

                        // readInt32 reads a varint and keeps its low 32 bits, so a negative value
                        // sent as ten bytes comes back as the same negative int.
                        leagueID_ = input.readInt32();
                        break;
                    }
                    case 16: {

                        // Any non-zero varint reads as true.
                        isLevel1_ = input.readBool();
                        break;
                    }
                    case 24: {

                        count_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so that a caller such as Builder.mergeFrom can
            // still use the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Wraps other I/O failures in the protobuf exception type, which also carries the
            // partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs whether parsing succeeds or fails.
            makeExtensionsImmutable();
        }
    }

    /**
     * <code>bool isLevel1 = 2;</code>
     */
    private boolean isLevel1_;
    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds the reflective accessors named in MatchDateLeagueProto (LeagueID, IsLevel1, Count)
        // to this class and Builder. ensureFieldAccessorsInitialized does the binding on first use
        // and returns the same table afterwards.
        return com.garvavio.mobile.score.analysislanguage.MatchDateLeagueProto.internal_static_MatchDateLeagueList_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        com.garvavio.mobile.score.analysislanguage.MatchDateLeagueList.class, Builder.class);
    }

    /**
     * <pre>
     *
     * 联赛ID leagueID
     * </pre>
     *
     * <code>int32 leagueID = 1;</code>
     */
    public int getLeagueID() {
        return leagueID_;
    }

    /**
     * <code>bool isLevel1 = 2;</code>
     */
    public boolean getIsLevel1() {
        return isLevel1_;
    }

    /**
     * <pre>
     *
     * 数量 count
     * </pre>
     *
     * <code>int32 count = 3;</code>
     */
    private int count_;

    /**
     * <pre>
     *
     * 数量 count
     * </pre>
     *
     * <code>int32 count = 3;</code>
     */
    public int getCount() {
        return count_;
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means true.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        // No field is required, so the first call caches 1 and each call returns true.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws IOException {
        // A field at its default is not written, so an all-default message serializes to zero
        // bytes. leagueID 5 with the other fields at default writes two bytes: tag 8, then 5.
        if (leagueID_ != 0) {
            output.writeInt32(1, leagueID_);
        }
        if (isLevel1_ != false) {
            output.writeBool(2, isLevel1_);
        }
        if (count_ != 0) {
            output.writeInt32(3, count_);
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1. The cached value stays valid because the fields are assigned
        // only in constructors and in buildPartial, before the instance is handed out.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // Each term is one tag byte plus the varint length. leagueID 5 adds 2, leagueID 300 adds
        // 3, and a negative leagueID adds 11, because negative int32 values are written as
        // ten-byte varints.
        if (leagueID_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(1, leagueID_);
        }
        // A true bool always adds 2 bytes: one for the tag and one for the value.
        if (isLevel1_ != false) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(2, isLevel1_);
        }
        if (count_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(3, count_);
        }
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // An argument of any other type goes to the inherited equals instead of being rejected
        // here.
        if (!(obj instanceof com.garvavio.mobile.score.analysislanguage.MatchDateLeagueList)) {
            return super.equals(obj);
        }
        com.garvavio.mobile.score.analysislanguage.MatchDateLeagueList other = (com.garvavio.mobile.score.analysislanguage.MatchDateLeagueList) obj;

        // Compares only the three field values, so two separately built instances with equal
        // values are equal.
        boolean result = true;
        result = result && (getLeagueID()
                == other.getLeagueID());
        result = result && (getIsLevel1()
                == other.getIsLevel1());
        result = result && (getCount()
                == other.getCount());
        return result;
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed, so a hash that comes out as exactly 0 is recomputed on
        // every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes in the type, then each field number followed by its value, using different
        // multipliers. hashBoolean gives 1231 for true and 1237 for false, the same as
        // Boolean.hashCode.
        int hash = 41;
        hash = (19 * hash) + getDescriptorForType().hashCode();
        hash = (37 * hash) + LEAGUE_ID_FIELD_NUMBER;
        hash = (53 * hash) + getLeagueID();
        hash = (37 * hash) + IS_LEVEL1_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
                getIsLevel1());
        hash = (37 * hash) + COUNT_FIELD_NUMBER;
        hash = (53 * hash) + getCount();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * The in-memory overloads report malformed bytes as InvalidProtocolBufferException. The stream
     * overloads below go through parseWithIOException, so a real read failure reaches the caller
     * as an IOException.
     */
    public static com.garvavio.mobile.score.analysislanguage.MatchDateLeagueList parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static com.garvavio.mobile.score.analysislanguage.MatchDateLeagueList parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.garvavio.mobile.score.analysislanguage.MatchDateLeagueList parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static com.garvavio.mobile.score.analysislanguage.MatchDateLeagueList parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Consumes the stream to its end, so it cannot read several messages in a row from one stream.
     * parseDelimitedFrom does that.
     */
    public static com.garvavio.mobile.score.analysislanguage.MatchDateLeagueList parseFrom(java.io.InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static com.garvavio.mobile.score.analysislanguage.MatchDateLeagueList parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix, then exactly that many bytes. It returns null when the stream
     * is already at its end, so a loop reading consecutive messages stops on null.
     */
    public static com.garvavio.mobile.score.analysislanguage.MatchDateLeagueList parseDelimitedFrom(java.io.InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static com.garvavio.mobile.score.analysislanguage.MatchDateLeagueList parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static com.garvavio.mobile.score.analysislanguage.MatchDateLeagueList parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static com.garvavio.mobile.score.analysislanguage.MatchDateLeagueList parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        // Ignores the instance it is called on and gives the same result as the static newBuilder.
        return newBuilder();
    }

    public static Builder newBuilder() {
        // The default instance takes the toBuilder shortcut and yields an empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(com.garvavio.mobile.score.analysislanguage.MatchDateLeagueList prototype) {
        // The typed mergeFrom copies only the prototype's non-default fields. Because the starting
        // builder is all defaults, the result still matches the prototype.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The identity check skips a merge that would copy nothing.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // The parent receives change notifications whenever this builder's setters call onChanged.
        Builder builder = new Builder(parent);
        return builder;
    }

    public static com.garvavio.mobile.score.analysislanguage.MatchDateLeagueList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.Parser<MatchDateLeagueList> parser() {
        return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<MatchDateLeagueList> getParserForType() {
        return PARSER;
    }

    @Override
    public com.garvavio.mobile.score.analysislanguage.MatchDateLeagueList getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Mutable counterpart that keeps its own copies of the three fields. Setters and clears call
     * onChanged, and buildPartial copies the values into a new message, so the builder can be
     * reused afterwards.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:MatchDateLeagueList)
            com.garvavio.mobile.score.analysislanguage.MatchDateLeagueListOrBuilder {
        private int leagueID_;

        private boolean isLevel1_;

        private int count_;

        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return com.garvavio.mobile.score.analysislanguage.MatchDateLeagueProto.internal_static_MatchDateLeagueList_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return com.garvavio.mobile.score.analysislanguage.MatchDateLeagueProto.internal_static_MatchDateLeagueList_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            com.garvavio.mobile.score.analysislanguage.MatchDateLeagueList.class, Builder.class);
        }

        // Construct using com.garvavio.mobile.score.analysislanguage.MatchDateLeagueList.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (com.garvavio.mobile.score.analysislanguage.MatchDateLeagueList.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            // Resets the base builder state, then the three fields, and returns this builder for
            // chaining.
            super.clear();
            leagueID_ = 0;

            isLevel1_ = false;

            count_ = 0;

            return this;
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
            return com.garvavio.mobile.score.analysislanguage.MatchDateLeagueProto.internal_static_MatchDateLeagueList_descriptor;
        }

        @Override
        public com.garvavio.mobile.score.analysislanguage.MatchDateLeagueList getDefaultInstanceForType() {
            return com.garvavio.mobile.score.analysislanguage.MatchDateLeagueList.getDefaultInstance();
        }

        @Override
        public com.garvavio.mobile.score.analysislanguage.MatchDateLeagueList build() {
            // isInitialized is always true for this type, so build never throws here and returns
            // the same thing as buildPartial.
            com.garvavio.mobile.score.analysislanguage.MatchDateLeagueList result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public com.garvavio.mobile.score.analysislanguage.MatchDateLeagueList buildPartial() {
            // The fields are copied by value, so later setter calls do not change the returned
            // message. Calling buildPartial twice gives two distinct, equal instances.
            com.garvavio.mobile.score.analysislanguage.MatchDateLeagueList result = new com.garvavio.mobile.score.analysislanguage.MatchDateLeagueList(this);
            result.leagueID_ = leagueID_;
            result.isLevel1_ = isLevel1_;
            result.count_ = count_;
            // Marks the builder clean, so the next onChanged notifies a parent again.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            // A shallow copy is enough because all three fields are primitives.
            return (Builder) super.clone();
        }

        /**
         * These reflective overrides only narrow the return type. They reach the typed setters
         * through the table that internalGetFieldAccessorTable binds.
         */
        @Override
        public Builder setField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.setField(field, value);
        }

        @Override
        public Builder clearField(
                com.google.protobuf.Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                com.google.protobuf.Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
            // An argument of the same type takes the typed merge below; any other Message goes
            // through the reflective merge in the base class.
            if (other instanceof com.garvavio.mobile.score.analysislanguage.MatchDateLeagueList) {
                return mergeFrom((com.garvavio.mobile.score.analysislanguage.MatchDateLeagueList) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(com.garvavio.mobile.score.analysislanguage.MatchDateLeagueList other) {
            // Merging the default instance changes nothing and does not call onChanged.
            if (other == com.garvavio.mobile.score.analysislanguage.MatchDateLeagueList.getDefaultInstance()) return this;
            // Only non-default values overwrite. A builder with count 7 keeps 7 when merged with
            // count 0 and becomes 3 when merged with count 3, so a merge can never reset a field
            // to its default.
            if (other.getLeagueID() != 0) {
                setLeagueID(other.getLeagueID());
            }
            if (other.getIsLevel1() != false) {
                setIsLevel1(other.getIsLevel1());
            }
            if (other.getCount() != 0) {
                setCount(other.getCount());
            }
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Parses into a new message and merges it in the finally block, so fields read before
            // an error are still applied to this builder before the exception propagates.
            com.garvavio.mobile.score.analysislanguage.MatchDateLeagueList parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // getUnfinishedMessage returns the partial message that the stream constructor
                // attached. unwrapIOException rethrows an underlying IOException as itself.
                parsedMessage = (com.garvavio.mobile.score.analysislanguage.MatchDateLeagueList) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * <pre>
         *
         * 联赛ID leagueID
         * </pre>
         *
         * <code>int32 leagueID = 1;</code>
         */
        @Override
        public int getLeagueID() {
            return leagueID_;
        }

        /**
         * <pre>
         *
         * 联赛ID leagueID
         * </pre>
         *
         * <code>int32 leagueID = 1;</code>
         */
        public Builder setLeagueID(int value) {

            // Any int is stored, including 0 and negative values. Setting 0 makes the field look
            // unset on the wire, because writeTo leaves it out.
            leagueID_ = value;
            // Notifies a parent builder, if one is attached, that this builder's content has
            // changed.
            onChanged();
            return this;
        }

        /**
         * <pre>
         *
         * 联赛ID leagueID
         * </pre>
         *
         * <code>int32 leagueID = 1;</code>
         */
        public Builder clearLeagueID() {

            // Restores the default, so writeTo will leave the field out.
            leagueID_ = 0;
            onChanged();
            return this;
        }

        /**
         * <code>bool isLevel1 = 2;</code>
         */
        @Override
        public boolean getIsLevel1() {
            return isLevel1_;
        }

        /**
         * <code>bool isLevel1 = 2;</code>
         */
        public Builder setIsLevel1(boolean value) {

            isLevel1_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>bool isLevel1 = 2;</code>
         */
        public Builder clearIsLevel1() {

            isLevel1_ = false;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *
         * 数量 count
         * </pre>
         *
         * <code>int32 count = 3;</code>
         */
        @Override
        public int getCount() {
            return count_;
        }

        /**
         * <pre>
         *
         * 数量 count
         * </pre>
         *
         * <code>int32 count = 3;</code>
         */
        public Builder setCount(int value) {

            count_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *
         * 数量 count
         * </pre>
         *
         * <code>int32 count = 3;</code>
         */
        public Builder clearCount() {

            count_ = 0;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            return this;
        }

        // @@protoc_insertion_point(builder_scope:MatchDateLeagueList)
    }
}
