/*
 * Defines an immutable proto3 message with seven scalar fields: two strings, three floats, one
 * int64 and one bool. Input bytes reach it through PARSER, which calls the private stream
 * constructor. A mutable Builder collects values, and buildPartial copies them into a new
 * instance. Descriptors and the reflective accessor table come from static state in
 * LqSbDetailProto, which initializes the first time one of those fields is read. Fields at their
 * default value are not written, and merges copy only non-default fields. Unrecognized tags are
 * skipped during parsing and are not stored anywhere.
 */
package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class LqSbDetailDataDetail extends
        GeneratedMessageV3 implements
        LqSbDetailDataDetailOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use LqSbDetailDataDetail.newBuilder() to construct.
    private LqSbDetailDataDetail(GeneratedMessageV3.Builder<?> builder) {
        // Only base state comes from the builder here; buildPartial assigns every field on the new
        // instance right after this constructor returns.
        super(builder);
    }

    /**
     * Sets every field to its proto3 default. DEFAULT_INSTANCE uses this constructor, and the
     * stream constructor starts from it, so a field absent from the input keeps this value.
     */
    private LqSbDetailDataDetail() {
        happenTime_ = "";
        score_ = "";
        homeOdds_ = 0F;
        drawOdds_ = 0F;
        awayOdds_ = 0F;
        matchTime_ = 0L;
        isClosed_ = false;
    }

    /**
     * Reports an empty set on every call, which matches the parser skipping unrecognized tags
     * instead of recording them.
     */
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Reads tags until input ends (tag 0) or skipField reports an end-group tag, assigning each
     * recognized field as it comes. If a field number appears twice, the later value wins.
     */
    private LqSbDetailDataDetail(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        boolean done = false;
        try {
            while (!done) {
                // A tag packs the field number and wire type as (number << 3) | type. For example
                // 10 = 1 << 3 | 2 is field 1 length-delimited, and 29 = 3 << 3 | 5 is field 3 as a
                // fixed 32-bit value.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        // Unrecognized tags land here and are skipped without being kept. That
                        // includes a known field sent with another wire type, such as 24 for field
                        // 3 as a varint. skipField returns false on an end-group tag, which ends
                        // this message.
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                    case 10: {
                        // Throws InvalidProtocolBufferException when the bytes are not valid
                        // UTF-8, so both string fields hold decodable text after parsing.
                        String s = input.readStringRequireUtf8();

                        happenTime_ = s;
                        break;
                    }
                    case 18: {
                        String s = input.readStringRequireUtf8();

                        score_ = s;
                        break;
                    }
                    // Fields 3 to 5 arrive as 4-byte fixed values (wire type 5), so their size on
                    // the wire never depends on the number itself.
                    case 29: {

                        homeOdds_ = input.readFloat();
                        break;
                    }
                    case 37: {

                        drawOdds_ = input.readFloat();
                        break;
                    }
                    case 45: {

                        awayOdds_ = input.readFloat();
                        break;
                    }
                    // Tag 48 is field 6 as a plain varint. Values 0 to 127 take one byte, and any
                    // negative value takes ten.
                    case 48: {

                        matchTime_ = input.readInt64();
                        break;
                    }
                    case 56: {

                        // readBool treats any nonzero varint as true.
                        isClosed_ = input.readBool();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so callers such as Builder.mergeFrom can still
            // merge the fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Wraps plain I/O failures so the constructor only ever throws
            // InvalidProtocolBufferException, which also carries the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // Reading this static field triggers LqSbDetailProto's static initializer, so the
        // descriptor exists before it is returned.
        return LqSbDetailProto.lqSbDetailDataDetailDescriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds field names to accessor methods by reflection on first use. The names listed in
        // LqSbDetailProto must match the method names here and in Builder; for example, HappenTime
        // resolves to getHappenTime and setHappenTime.
        return LqSbDetailProto.lqSbDetailDataDetailFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        LqSbDetailDataDetail.class, Builder.class);
    }

    /**
     * These field numbers match the parser's tag values (number << 3 | wire type), and hashCode
     * also mixes them in.
     */
    public static final int HAPPENTIME_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a UTF-8 ByteString. Each accessor converts on demand and caches the
     * converted form, and volatile publishes the swapped reference to other threads. The text
     * itself does not change after build.
     */
    private volatile Object happenTime_;

    /**
     * <code>string happenTime = 1;</code>
     */
    @Override
    public String getHappenTime() {
        // Copying into a local first means a concurrent swap by getHappenTimeBytes cannot change
        // the type between the instanceof check and the cast.
        Object ref = happenTime_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            // Parsing stores a String, so this branch runs only after getHappenTimeBytes has
            // swapped in bytes, or when a builder passed a ByteString. Caching the decoded String
            // spares later calls the conversion.
            String s = bs.toStringUtf8();
            happenTime_ = s;
            return s;
        }
    }

    /**
     * <code>string happenTime = 1;</code>
     */
    @Override
    public ByteString
    getHappenTimeBytes() {
        Object ref = happenTime_;
        if (ref instanceof String) {
            // Encodes once and caches the bytes. writeTo and getSerializedSize call this to test
            // for emptiness, and the cache leaves happenTime_ holding the ByteString they then
            // write.
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            happenTime_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int SCORE_FIELD_NUMBER = 2;
    /**
     * Uses the same String-or-ByteString caching scheme as happenTime_.
     */
    private volatile Object score_;

    /**
     * <code>string score = 2;</code>
     */
    @Override
    public String getScore() {
        Object ref = score_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            score_ = s;
            return s;
        }
    }

    /**
     * <code>string score = 2;</code>
     */
    @Override
    public ByteString
    getScoreBytes() {
        Object ref = score_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            score_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int HOMEODDS_FIELD_NUMBER = 3;
    /**
     * 0F is the proto3 default, so a zero value is neither written nor copied by mergeFromDetail.
     */
    private float homeOdds_;

    /**
     * <code>float homeOdds = 3;</code>
     */
    @Override
    public float getHomeOdds() {
        return homeOdds_;
    }

    public static final int DRAWODDS_FIELD_NUMBER = 4;
    private float drawOdds_;

    /**
     * <code>float drawOdds = 4;</code>
     */
    @Override
    public float getDrawOdds() {
        return drawOdds_;
    }

    public static final int AWAYODDS_FIELD_NUMBER = 5;
    private float awayOdds_;

    /**
     * <code>float awayOdds = 5;</code>
     */
    @Override
    public float getAwayOdds() {
        return awayOdds_;
    }

    public static final int MATCHTIME_FIELD_NUMBER = 6;
    private long matchTime_;

    /**
     * <code>int64 matchTime = 6;</code>
     */
    @Override
    public long getMatchTime() {
        return matchTime_;
    }

    public static final int ISCLOSED_FIELD_NUMBER = 7;
    /**
     * Only true is ever written; false is the default and is omitted.
     */
    private boolean isClosed_;

    /**
     * <code>bool isClosed = 7;</code>
     */
    @Override
    public boolean getIsClosed() {
        return isClosed_;
    }

    /**
     * -1 means not yet checked and 1 means true. isInitialized runs no field tests, so the first
     * call stores 1, and nothing here stores 0.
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
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws IOException {
        // Fields are written in ascending field-number order, and any field at its default is
        // skipped, so an all-default message serializes to zero bytes. Calling getHappenTimeBytes
        // first leaves happenTime_ as the cached ByteString that writeString then reads.
        if (!getHappenTimeBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, happenTime_);
        }
        if (!getScoreBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, score_);
        }
        // NaN is not equal to 0F, so a NaN value is written.
        if (homeOdds_ != 0F) {
            output.writeFloat(3, homeOdds_);
        }
        if (drawOdds_ != 0F) {
            output.writeFloat(4, drawOdds_);
        }
        if (awayOdds_ != 0F) {
            output.writeFloat(5, awayOdds_);
        }
        if (matchTime_ != 0L) {
            output.writeInt64(6, matchTime_);
        }
        if (isClosed_ != false) {
            output.writeBool(7, isClosed_);
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1, and caching is sound because fields cannot change after
        // build. Each term mirrors a condition in writeTo, so the two methods must change
        // together. Example: happenTime "12:30" adds 1 tag + 1 length + 5 bytes = 7, homeOdds 1.5F
        // adds 1 + 4 = 5, and matchTime 100 adds 1 + 1 = 2, for a total of 14.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (!getHappenTimeBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, happenTime_);
        }
        if (!getScoreBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, score_);
        }
        if (homeOdds_ != 0F) {
            size += com.google.protobuf.CodedOutputStream
                    .computeFloatSize(3, homeOdds_);
        }
        if (drawOdds_ != 0F) {
            size += com.google.protobuf.CodedOutputStream
                    .computeFloatSize(4, drawOdds_);
        }
        if (awayOdds_ != 0F) {
            size += com.google.protobuf.CodedOutputStream
                    .computeFloatSize(5, awayOdds_);
        }
        if (matchTime_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(6, matchTime_);
        }
        if (isClosed_ != false) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(7, isClosed_);
        }
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LqSbDetailDataDetail)) {
            // Objects of any other type fall back to the base class's reflective equality.
            return super.equals(obj);
        }
        LqSbDetailDataDetail other = (LqSbDetailDataDetail) obj;

        boolean result = true;
        // Comparing through the String getters makes a String-held value and a ByteString-held
        // value with the same text equal.
        result = result && getHappenTime()
                .equals(other.getHappenTime());
        result = result && getScore()
                .equals(other.getScore());
        // Floats compare by bit pattern, so two NaN values are equal but 0.0F and -0.0F are not.
        // hashCode uses the same bits, which keeps the two methods consistent.
        result = result && (
                Float.floatToIntBits(getHomeOdds())
                        == Float.floatToIntBits(
                        other.getHomeOdds()));
        result = result && (
                Float.floatToIntBits(getDrawOdds())
                        == Float.floatToIntBits(
                        other.getDrawOdds()));
        result = result && (
                Float.floatToIntBits(getAwayOdds())
                        == Float.floatToIntBits(
                        other.getAwayOdds()));
        result = result && (getMatchTime()
                == other.getMatchTime());
        result = result && (getIsClosed() == other.getIsClosed());
        return result;
    }

    @Override
    public int hashCode() {
        // 0 in memoizedHashCode means not yet computed, so a hash that itself comes out as 0 is
        // recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptorForType().hashCode();
        // Each field mixes in its number times 37 and then its value times 53, so the same value
        // in a different field gives a different hash.
        hash = (37 * hash) + HAPPENTIME_FIELD_NUMBER;
        hash = (53 * hash) + getHappenTime().hashCode();
        hash = (37 * hash) + SCORE_FIELD_NUMBER;
        hash = (53 * hash) + getScore().hashCode();
        hash = (37 * hash) + HOMEODDS_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
                getHomeOdds());
        hash = (37 * hash) + DRAWODDS_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
                getDrawOdds());
        hash = (37 * hash) + AWAYODDS_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
                getAwayOdds());
        hash = (37 * hash) + MATCHTIME_FIELD_NUMBER;
        // Internal.hashLong folds the high and low 32 bits together, and Internal.hashBoolean
        // gives 1231 for true and 1237 for false.
        hash = (53 * hash) + Internal.hashLong(
                getMatchTime());
        hash = (37 * hash) + ISCLOSED_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getIsClosed());
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static LqSbDetailDataDetail parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // Every parseFrom overload goes through PARSER. PARSER builds through the stream
        // constructor and then rejects uninitialized results, which never happens here, so only
        // malformed input fails.
        return PARSER.parseFrom(data);
    }

    public static LqSbDetailDataDetail parseFrom(
            ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static LqSbDetailDataDetail parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static LqSbDetailDataDetail parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static LqSbDetailDataDetail parseFrom(java.io.InputStream input)
            throws IOException {
        // parseWithIOException unwraps the parse error, so callers see an underlying IOException
        // itself instead of one wrapped in InvalidProtocolBufferException.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static LqSbDetailDataDetail parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static LqSbDetailDataDetail parseDelimitedFrom(java.io.InputStream input)
            throws IOException {
        // Reads a varint length prefix first and parses exactly that many bytes, so several
        // messages can share one stream. Returns null if the stream is already at its end.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static LqSbDetailDataDetail parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static LqSbDetailDataDetail parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static LqSbDetailDataDetail parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // DEFAULT_INSTANCE.toBuilder() takes the identity branch and returns a fresh empty
        // Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(LqSbDetailDataDetail prototype) {
        // Starts empty and merges in the prototype's non-default fields; on a fresh builder that
        // amounts to copying every field.
        return DEFAULT_INSTANCE.toBuilder().mergeFromDetail(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to merge, so it skips mergeFromDetail and returns a
        // plain new Builder.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFromDetail(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // Used when this message is nested inside a parent builder; onChanged calls on the
        // returned builder notify that parent.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code protobuf.LqSbDetailDataDetail}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            LqSbDetailDataDetailOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return LqSbDetailProto.lqSbDetailDataDetailDescriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return LqSbDetailProto.lqSbDetailDataDetailFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            LqSbDetailDataDetail.class, Builder.class);
        }

        // Construct using LqSbDetailDataDetail.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            // Resets every field to the same defaults the no-arg message constructor sets, so
            // build() right after clear() gives a message equal to the default instance.
            super.clear();
            happenTime_ = "";

            score_ = "";

            homeOdds_ = 0F;

            drawOdds_ = 0F;

            awayOdds_ = 0F;

            matchTime_ = 0L;

            isClosed_ = false;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return LqSbDetailProto.lqSbDetailDataDetailDescriptor;
        }

        @Override
        public LqSbDetailDataDetail getDefaultInstanceForType() {
            return LqSbDetailDataDetail.getDefaultInstance();
        }

        @Override
        public LqSbDetailDataDetail build() {
            LqSbDetailDataDetail result = buildPartial();
            // Builder.isInitialized always returns true, so this check never throws here.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public LqSbDetailDataDetail buildPartial() {
            // String fields are copied as whichever form the builder holds, String or ByteString.
            // Both are immutable, so later builder changes do not reach this result.
            LqSbDetailDataDetail result = new LqSbDetailDataDetail(this);
            result.happenTime_ = happenTime_;
            result.score_ = score_;
            result.homeOdds_ = homeOdds_;
            result.drawOdds_ = drawOdds_;
            result.awayOdds_ = awayOdds_;
            result.matchTime_ = matchTime_;
            result.isClosed_ = isClosed_;
            // onBuilt marks the builder clean, so the next onChanged notifies any parent builder
            // again.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            // The reflective setters below route through the field accessor table to the typed
            // setters; the casts only narrow the return type to Builder.
            return (Builder) super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
            // A message of the same type takes the typed fast path. Any other message goes to the
            // base class's reflective merge, which matches fields by descriptor.
            if (other instanceof LqSbDetailDataDetail) {
                return mergeFromDetail((LqSbDetailDataDetail) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Applies proto3 merge rules: only fields of other that differ from their defaults
         * overwrite this builder. Example: with score "a" and homeOdds 2.5F here, and score "" and
         * homeOdds 1.8F in other, the result keeps score "a" and takes homeOdds 1.8F.
         */
        public Builder mergeFromDetail(LqSbDetailDataDetail other) {
            // The identity check skips all work for the shared default instance, which has no
            // non-default fields anyway.
            if (other == LqSbDetailDataDetail.getDefaultInstance())
                return this;
            if (!other.getHappenTime().isEmpty()) {
                // getHappenTime is used only for the emptiness test; the raw field is copied in
                // whatever form it currently holds.
                happenTime_ = other.happenTime_;
                onChanged();
            }
            if (!other.getScore().isEmpty()) {
                score_ = other.score_;
                onChanged();
            }
            if (other.getHomeOdds() != 0F) {
                // Numeric fields go through their setters, each of which calls onChanged itself.
                setHomeOdds(other.getHomeOdds());
            }
            if (other.getDrawOdds() != 0F) {
                setDrawOdds(other.getDrawOdds());
            }
            if (other.getAwayOdds() != 0F) {
                setAwayOdds(other.getAwayOdds());
            }
            if (other.getMatchTime() != 0L) {
                setMatchTime(other.getMatchTime());
            }
            if (other.getIsClosed() != false) {
                setIsClosed(other.getIsClosed());
            }
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // There are no required-field checks, so build() never throws for missing values.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            LqSbDetailDataDetail parsedMessage = null;
            try {
                // Parses a complete message and then merges it. If parsing fails, the finally
                // block still merges the partial message from the exception before the error
                // propagates, so fields read before the failure stay in this builder.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (LqSbDetailDataDetail) e.getUnfinishedMessage();
                // Rethrows the underlying IOException itself when the parse error wrapped one.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFromDetail(parsedMessage);
                }
            }
            return this;
        }

        /**
         * The builder's copy of field 1, held as a String or a ByteString. It starts as an empty
         * String so a new builder matches the default instance.
         */
        private Object happenTime_ = "";

        /**
         * <code>string happenTime = 1;</code>
         */
        @Override
        public String getHappenTime() {
            Object ref = happenTime_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                happenTime_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string happenTime = 1;</code>
         */
        @Override
        public ByteString
        getHappenTimeBytes() {
            Object ref = happenTime_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                happenTime_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string happenTime = 1;</code>
         */
        public Builder setHappenTime(
                String value) {
            // Null is rejected because the field has no null state; clearHappenTime is the way
            // back to empty.
            if (value == null) {
                throw new NullPointerException();
            }

            happenTime_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string happenTime = 1;</code>
         */
        public Builder clearHappenTime() {

            // The default instance's value here is the empty string.
            happenTime_ = getDefaultInstance().getHappenTime();
            onChanged();
            return this;
        }

        /**
         * <code>string happenTime = 1;</code>
         */
        public Builder setHappenTimeBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Throws IllegalArgumentException for bytes that are not valid UTF-8, holding values
            // set directly to the same rule the parser applies with readStringRequireUtf8.
            checkByteStringIsUtf8(value);

            happenTime_ = value;
            onChanged();
            return this;
        }

        /**
         * Uses the same String-or-ByteString scheme and null and UTF-8 rules as happenTime_ in
         * this builder.
         */
        private Object score_ = "";

        /**
         * <code>string score = 2;</code>
         */
        @Override
        public String getScore() {
            Object ref = score_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                score_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string score = 2;</code>
         */
        @Override
        public ByteString
        getScoreBytes() {
            Object ref = score_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                score_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string score = 2;</code>
         */
        public Builder setScore(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            score_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string score = 2;</code>
         */
        public Builder clearScore() {

            score_ = getDefaultInstance().getScore();
            onChanged();
            return this;
        }

        /**
         * <code>string score = 2;</code>
         */
        public Builder setScoreBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            score_ = value;
            onChanged();
            return this;
        }

        /**
         * Values are stored exactly as given, including NaN and negatives, with no range check.
         * Setting 0F is the same on the wire as never setting the field.
         */
        private float homeOdds_;

        /**
         * <code>float homeOdds = 3;</code>
         */
        @Override
        public float getHomeOdds() {
            return homeOdds_;
        }

        /**
         * <code>float homeOdds = 3;</code>
         */
        public Builder setHomeOdds(float value) {

            homeOdds_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>float homeOdds = 3;</code>
         */
        public Builder clearHomeOdds() {

            homeOdds_ = 0F;
            onChanged();
            return this;
        }

        private float drawOdds_;

        /**
         * <code>float drawOdds = 4;</code>
         */
        @Override
        public float getDrawOdds() {
            return drawOdds_;
        }

        /**
         * <code>float drawOdds = 4;</code>
         */
        public Builder setDrawOdds(float value) {

            drawOdds_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>float drawOdds = 4;</code>
         */
        public Builder clearDrawOdds() {

            drawOdds_ = 0F;
            onChanged();
            return this;
        }

        private float awayOdds_;

        /**
         * <code>float awayOdds = 5;</code>
         */
        @Override
        public float getAwayOdds() {
            return awayOdds_;
        }

        /**
         * <code>float awayOdds = 5;</code>
         */
        public Builder setAwayOdds(float value) {

            awayOdds_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>float awayOdds = 5;</code>
         */
        public Builder clearAwayOdds() {

            awayOdds_ = 0F;
            onChanged();
            return this;
        }

        /**
         * Any long is accepted. A value of 0 is not serialized, so it cannot be told apart from
         * unset after a round trip.
         */
        private long matchTime_;

        /**
         * <code>int64 matchTime = 6;</code>
         */
        @Override
        public long getMatchTime() {
            return matchTime_;
        }

        /**
         * <code>int64 matchTime = 6;</code>
         */
        public Builder setMatchTime(long value) {

            matchTime_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>int64 matchTime = 6;</code>
         */
        public Builder clearMatchTime() {

            matchTime_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Only true survives serialization; setting false is the same as clearing the field.
         */
        private boolean isClosed_;

        /**
         * <code>bool isClosed = 7;</code>
         */
        @Override
        public boolean getIsClosed() {
            return isClosed_;
        }

        /**
         * <code>bool isClosed = 7;</code>
         */
        public Builder setIsClosed(boolean value) {

            isClosed_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>bool isClosed = 7;</code>
         */
        public Builder clearIsClosed() {

            isClosed_ = false;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Returns this without storing the given set, which matches getUnknownFields always
            // being empty.
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Like setUnknownFields, this returns this and keeps nothing from the given set.
            return this;
        }
    }

    /**
     * The shared all-default instance. toBuilder and mergeFromDetail compare by identity, which
     * relies on getDefaultInstance always returning this one object.
     */
    private static final LqSbDetailDataDetail DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new LqSbDetailDataDetail();
    }

    public static LqSbDetailDataDetail getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<LqSbDetailDataDetail>
            PARSER = new AbstractParser<LqSbDetailDataDetail>() {
        @Override
        public LqSbDetailDataDetail parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new LqSbDetailDataDetail(input, extensionRegistry);
        }
    };

    public static Parser<LqSbDetailDataDetail> parser() {
        return PARSER;
    }

    @Override
    public Parser<LqSbDetailDataDetail> getParserForType() {
        return PARSER;
    }

    @Override
    public LqSbDetailDataDetail getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
