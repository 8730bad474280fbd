/*
 * Holds eleven numeric values (nine int32, one double and one float) as an immutable protocol
 * buffer message, and converts them to and from the wire format. Bytes come in through the static
 * parseFrom methods, which all go through PARSER and the stream-reading constructor.
 * ScoreStatsBuilder collects values through setters or merges, then copies them into a fresh
 * message in buildPartial. Output goes through writeTo, and getSerializedSize, equals and hashCode
 * read the same fields. Zero values count as absent when writing and merging, and unknown fields
 * are dropped rather than kept.
 */
package com.garvavio.mobile.score.analysislanguage;

public final class ScoreStats extends
        com.google.protobuf.GeneratedMessageV3 implements
        ScoreStatsOrBuilder {

    private static final long serialVersionUID = 0L;

    // Use ScoreStats.newBuilder() to construct.
    private ScoreStats(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        // Only buildPartial calls this. The builder's values are copied into the new message's
        // fields afterwards, not by this constructor.
        super(builder);
    }

    /**
     * Leaves every field at zero. DEFAULT_INSTANCE uses it, and the stream-reading constructor
     * starts from it.
     */
    private ScoreStats() {
    }

    @Override
    public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
        return com.google.protobuf.UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Reads tags until the stream ends, storing each known field as it arrives. Each tag is the
     * field number shifted left by three, ORed with the wire type. For example, 8 = (1 << 3) | 0
     * is field 1 as a varint, 41 = (5 << 3) | 1 is the 64-bit double of field 5, and 53 = (6 << 3)
     * | 5 is the 32-bit float of field 6. A field repeated in the input overwrites the earlier
     * value, so the last occurrence wins.
     */
    private ScoreStats(com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        this();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                // A tag of 0 means the input has no more fields.
                case 0:
                    done = true;
                    break;
                // The place of default among the case labels does not matter in a Java switch. Any
                // tag not listed below lands here and its value is discarded. That includes a
                // known field number with an unexpected wire type, such as tag 10 for field 1.
                default: {
                    // skipField returns false on an end-group tag, which ends the loop just as tag
                    // 0 does.
                    if (!input.skipField(tag)) {
                        done = true;
                    }
                    break;
                }
                case 8: {

                    field1_ = input.readInt32();
                    break;
                }
                case 16: {

                    field2_ = input.readInt32();
                    break;
                }
                case 24: {

                    field3_ = input.readInt32();
                    break;
                }
                case 32: {

                    field4_ = input.readInt32();
                    break;
                }
                case 41: {

                    field5_ = input.readDouble();
                    break;
                }
                case 53: {

                    field6_ = input.readFloat();
                    break;
                }
                case 56: {

                    field7_ = input.readInt32();
                    break;
                }
                case 64: {

                    field8_ = input.readInt32();
                    break;
                }
                case 72: {

                    field9_ = input.readInt32();
                    break;
                }
                case 80: {

                    field10_ = input.readInt32();
                    break;
                }
                case 88: {

                    field11_ = input.readInt32();
                    break;
                }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the partly filled message, so a caller such as the builder's mergeFrom can
            // still recover the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O failures are wrapped so callers see a single exception type, again
            // carrying the partial message.
            throw new com.google.protobuf.InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, before the message is returned or handed out with
            // an exception.
            makeExtensionsImmutable();
        }
    }

    /**
     * Static access to the message schema held by ScoreStatsProto; the builder's getDescriptor
     * returns the same object.
     */
    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return ScoreStatsProto.descriptor;
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Maps the descriptor's fields onto this class and its builder for reflective access.
        // ensureFieldAccessorsInitialized sets the table up on first use.
        return ScoreStatsProto.fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        ScoreStats.class, ScoreStatsBuilder.class);
    }

    /**
     * Field numbers used on the wire. writeTo and getSerializedSize repeat the same numbers as
     * literals, and hashCode mixes these constants into the hash.
     */
    public static final int FIELD_NUMBER_1 = 1;
    private int field1_;

    @Override
    public int getField1() {
        return field1_;
    }

    public static final int FIELD_NUMBER_2 = 2;
    private int field2_;

    @Override
    public int getField2() {
        return field2_;
    }

    public static final int FIELD_NUMBER_3 = 3;
    private int field3_;

    @Override
    public int getField3() {
        return field3_;
    }

    public static final int FIELD_NUMBER_4 = 4;
    private int field4_;

    @Override
    public int getField4() {
        return field4_;
    }

    public static final int FIELD_NUMBER_5 = 5;
    /**
     * Written as a fixed 8-byte value, unlike the varint-encoded int fields.
     */
    private double field5_;

    @Override
    public double getField5() {
        return field5_;
    }

    public static final int FIELD_NUMBER_6 = 6;
    /**
     * Written as a fixed 4-byte value.
     */
    private float field6_;

    @Override
    public float getField6() {
        return field6_;
    }

    public static final int FIELD_NUMBER_7 = 7;
    private int field7_;

    @Override
    public int getField7() {
        return field7_;
    }

    public static final int FIELD_NUMBER_8 = 8;
    private int field8_;

    @Override
    public int getField8() {
        return field8_;
    }

    public static final int FIELD_NUMBER_9 = 9;
    private int field9_;

    @Override
    public int getField9() {
        return field9_;
    }

    public static final int FIELD_NUMBER_10 = 10;
    private int field10_;

    @Override
    public int getField10() {
        return field10_;
    }

    public static final int FIELD_NUMBER_11 = 11;
    private int field11_;

    @Override
    public int getField11() {
        return field11_;
    }

    /**
     * A value of -1 means not yet checked and 1 means initialized. Nothing is actually checked, so
     * the first call stores 1 and later calls return it directly.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Each field is written only when it differs from zero, in field-number order, so the
        // default instance serializes to zero bytes.
        if (field1_ != 0) {
            output.writeInt32(1, field1_);
        }
        if (field2_ != 0) {
            output.writeInt32(2, field2_);
        }
        if (field3_ != 0) {
            output.writeInt32(3, field3_);
        }
        if (field4_ != 0) {
            output.writeInt32(4, field4_);
        }
        // A double of -0.0 compares equal to 0D, so it is not written and reads back as 0.0. NaN
        // is not equal to zero, so it is written. The float below behaves the same way.
        if (field5_ != 0D) {
            output.writeDouble(5, field5_);
        }
        if (field6_ != 0F) {
            output.writeFloat(6, field6_);
        }
        if (field7_ != 0) {
            output.writeInt32(7, field7_);
        }
        if (field8_ != 0) {
            output.writeInt32(8, field8_);
        }
        if (field9_ != 0) {
            output.writeInt32(9, field9_);
        }
        if (field10_ != 0) {
            output.writeInt32(10, field10_);
        }
        if (field11_ != 0) {
            output.writeInt32(11, field11_);
        }
    }

    @Override
    public int getSerializedSize() {
        // A memoizedSize of -1 means not computed. The fields never change after construction, so
        // the cached sum stays valid.
        int size = memoizedSize;
        if (size != -1)
            return size;

        size = 0;
        // These zero checks must mirror writeTo, or the reported size disagrees with the bytes
        // written. Each int32 field costs one tag byte plus its varint. For example, field1_ = 5
        // gives 2 bytes, while -1 is sign-extended to a 10-byte varint and gives 11. Field 5 adds
        // 1 + 8 = 9 bytes and field 6 adds 1 + 4 = 5.
        if (field1_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(1, field1_);
        }
        if (field2_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(2, field2_);
        }
        if (field3_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(3, field3_);
        }
        if (field4_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(4, field4_);
        }
        if (field5_ != 0D) {
            size += com.google.protobuf.CodedOutputStream
                    .computeDoubleSize(5, field5_);
        }
        if (field6_ != 0F) {
            size += com.google.protobuf.CodedOutputStream
                    .computeFloatSize(6, field6_);
        }
        if (field7_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(7, field7_);
        }
        if (field8_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(8, field8_);
        }
        if (field9_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(9, field9_);
        }
        if (field10_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(10, field10_);
        }
        if (field11_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(11, field11_);
        }
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Any argument that is not a ScoreStats falls back to the base class comparison.
        if (!(obj instanceof ScoreStats)) {
            return super.equals(obj);
        }
        ScoreStats other = (ScoreStats) obj;

        boolean result = true;
        result = result && (getField1() == other.getField1());
        result = result && (getField2() == other.getField2());
        result = result && (getField3() == other.getField3());
        result = result && (getField4() == other.getField4());
        // The double and float are compared by bit pattern. Two NaN values with the same bits are
        // therefore equal, while 0.0 and -0.0 are not, which keeps equals consistent with
        // hashCode.
        result = result
                && (Double.doubleToLongBits(getField5()) == Double
                        .doubleToLongBits(other.getField5()));
        result = result
                && (Float.floatToIntBits(getField6()) == Float
                        .floatToIntBits(other.getField6()));
        result = result && (getField7() == other.getField7());
        result = result && (getField8() == other.getField8());
        result = result && (getField9() == other.getField9());
        result = result && (getField10() == other.getField10());
        result = result && (getField11() == other.getField11());
        return result;
    }

    @Override
    public int hashCode() {
        // A memoizedHashCode of 0 means not computed. A hash that happens to come out as 0 is
        // therefore recomputed on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Folds in the descriptor, then each field number and its value, with fixed multipliers.
        int hash = 41;
        hash = (19 * hash) + getDescriptorForType().hashCode();
        hash = (37 * hash) + FIELD_NUMBER_1;
        hash = (53 * hash) + getField1();
        hash = (37 * hash) + FIELD_NUMBER_2;
        hash = (53 * hash) + getField2();
        hash = (37 * hash) + FIELD_NUMBER_3;
        hash = (53 * hash) + getField3();
        hash = (37 * hash) + FIELD_NUMBER_4;
        hash = (53 * hash) + getField4();
        hash = (37 * hash) + FIELD_NUMBER_5;
        // The double is reduced to an int through its bit pattern and hashLong; the float uses its
        // int bit pattern directly.
        hash = (53 * hash)
                + com.google.protobuf.Internal
                        .hashLong(Double.doubleToLongBits(getField5()));
        hash = (37 * hash) + FIELD_NUMBER_6;
        hash = (53 * hash) + Float.floatToIntBits(getField6());
        hash = (37 * hash) + FIELD_NUMBER_7;
        hash = (53 * hash) + getField7();
        hash = (37 * hash) + FIELD_NUMBER_8;
        hash = (53 * hash) + getField8();
        hash = (37 * hash) + FIELD_NUMBER_9;
        hash = (53 * hash) + getField9();
        hash = (37 * hash) + FIELD_NUMBER_10;
        hash = (53 * hash) + getField10();
        hash = (37 * hash) + FIELD_NUMBER_11;
        hash = (53 * hash) + getField11();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every parseFrom variant delegates to PARSER, which builds the message through the
     * stream-reading constructor. The ByteString and byte array forms report malformed input as
     * InvalidProtocolBufferException.
     */
    public static ScoreStats parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ScoreStats parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ScoreStats parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ScoreStats parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ScoreStats parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        // parseWithIOException unwraps the parse exception, so a failure of the underlying stream
        // surfaces as a plain IOException.
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static ScoreStats parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix, then exactly that many bytes as one message, so several
     * messages can follow each other on one stream. Returns null if the stream is already at its
     * end before the prefix.
     */
    public static ScoreStats parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static ScoreStats parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static ScoreStats parseFrom(com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static ScoreStats parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public ScoreStatsBuilder newBuilderForType() {
        return newBuilder();
    }

    public static ScoreStatsBuilder newBuilder() {
        // The default instance's toBuilder returns an empty builder without merging.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ScoreStatsBuilder newBuilder(ScoreStats prototype) {
        // mergeFrom3 copies only non-zero values, which on an empty builder reproduces the
        // prototype exactly.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom3(prototype);
    }

    @Override
    public ScoreStatsBuilder toBuilder() {
        // The all-zero default instance gets a fresh builder directly, since merging it would
        // change nothing. Any other message is copied in through mergeFrom3.
        return this == DEFAULT_INSTANCE
                ? new ScoreStatsBuilder() : new ScoreStatsBuilder()
                        .mergeFrom3(this);
    }

    @Override
    protected com.google.protobuf.Message.Builder newBuilderForType(
            BuilderParent parent) {
        // Used by the base class when this message is edited inside a parent builder. The parent
        // is passed on so the nested builder can report changes to it.
        return newBuilder(parent);
    }

    protected ScoreStatsBuilder newBuilder(
            BuilderParent parent) {
        ScoreStatsBuilder builder = new ScoreStatsBuilder(parent);
        return builder;
    }

    /**
     * Mutable counterpart of the message. It holds its own copies of the eleven fields, changes
     * them through setters, clear and the merge methods, and hands them to a new ScoreStats in
     * buildPartial. Each setter and clearer calls onChanged, so a parent builder, if there is one,
     * learns of the change.
     */
    public static final class ScoreStatsBuilder extends
            com.google.protobuf.GeneratedMessageV3.Builder<ScoreStatsBuilder> implements
            ScoreStatsOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
            return ScoreStatsProto.descriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return ScoreStatsProto.fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ScoreStats.class, ScoreStatsBuilder.class);
        }

        // Construct using com.garvavio.mobile.score.analysislanguage.ScoreStats.newBuilder()
        private ScoreStatsBuilder() {
            maybeForceBuilderInitialization();
        }

        private ScoreStatsBuilder(
                BuilderParent parent) {
            // Links the builder to a parent so onChanged reaches it.
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public ScoreStatsBuilder clear() {
            // Resets the base builder state first, then every field to zero, matching the default
            // instance.
            super.clear();
            field1_ = 0;

            field2_ = 0;

            field3_ = 0;

            field4_ = 0;

            field5_ = 0D;

            field6_ = 0F;

            field7_ = 0;

            field8_ = 0;

            field9_ = 0;

            field10_ = 0;

            field11_ = 0;

            return this;
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
            return ScoreStatsProto.descriptor;
        }

        @Override
        public ScoreStats getDefaultInstanceForType() {
            return ScoreStats.getDefaultInstance();
        }

        @Override
        public ScoreStats build() {
            // The message's isInitialized always returns true, so this never throws and gives the
            // same result as buildPartial.
            ScoreStats result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ScoreStats buildPartial() {
            // Copies the current values into a fresh message without checks. All fields are
            // primitives, so later changes to the builder do not affect the returned message.
            ScoreStats result = new ScoreStats(this);
            result.field1_ = field1_;
            result.field2_ = field2_;
            result.field3_ = field3_;
            result.field4_ = field4_;
            result.field5_ = field5_;
            result.field6_ = field6_;
            result.field7_ = field7_;
            result.field8_ = field8_;
            result.field9_ = field9_;
            result.field10_ = field10_;
            result.field11_ = field11_;
            // Tells the base builder a message was built, so its next change notifies a parent
            // again.
            onBuilt();
            return result;
        }

        @Override
        public ScoreStatsBuilder clone() {
            return (ScoreStatsBuilder) super.clone();
        }

        @Override
        public ScoreStatsBuilder setField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            // These reflective overrides only narrow the return type to this builder. The base
            // class does the work through the field accessor table.
            return super.setField(field, value);
        }

        @Override
        public ScoreStatsBuilder clearField(
                com.google.protobuf.Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public ScoreStatsBuilder clearOneof(
                com.google.protobuf.Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public ScoreStatsBuilder setRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public ScoreStatsBuilder addRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public ScoreStatsBuilder mergeFrom(
                com.google.protobuf.Message other) {
            // Uses the typed merge when the other message is a ScoreStats, and otherwise falls
            // back to the base class's reflective merge.
            if (other instanceof ScoreStats) {
                return mergeFrom3((ScoreStats) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Copies each non-zero field of other over this builder's value and leaves the rest alone.
         * For example, a builder holding field1 = 7 keeps 7 when other has 0, but takes 3 when
         * other has 3. Since zero means absent, a merge can never reset a field to zero. A null
         * other passes the identity check, then throws NullPointerException at the first getter.
         */
        public ScoreStatsBuilder mergeFrom3(ScoreStats other) {
            // Identity check against the default instance: it has no non-zero fields, so the
            // builder is returned unchanged.
            if (other == ScoreStats.getDefaultInstance())
                return this;
            if (other.getField1() != 0) {
                setField1(other.getField1());
            }
            if (other.getField2() != 0) {
                setField2(other.getField2());
            }
            if (other.getField3() != 0) {
                setField3(other.getField3());
            }
            if (other.getField4() != 0) {
                setField4(other.getField4());
            }
            if (other.getField5() != 0D) {
                setField5(other.getField5());
            }
            if (other.getField6() != 0F) {
                setField6(other.getField6());
            }
            if (other.getField7() != 0) {
                setField7(other.getField7());
            }
            if (other.getField8() != 0) {
                setField8(other.getField8());
            }
            if (other.getField9() != 0) {
                setField9(other.getField9());
            }
            if (other.getField10() != 0) {
                setField10(other.getField10());
            }
            if (other.getField11() != 0) {
                setField11(other.getField11());
            }
            // Called even when every field of other was zero, so a parent hears of every merge
            // that gets past the default check.
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so the builder always reports itself ready to build.
            return true;
        }

        @Override
        public ScoreStatsBuilder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            // Parses a whole message from the stream and merges its non-zero fields into this
            // builder.
            ScoreStats parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // On a parse error, the partly read message is taken from the exception. The
                // finally block still merges it before the error propagates, so fields read before
                // the failure stay set.
                parsedMessage = (ScoreStats) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException if the parse error wrapped
                // one, and otherwise the parse error itself.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom3(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Builder copies of the message fields, starting at zero. Each has a getter, a setter that
         * accepts any value including zero, and a clearer that resets it to zero.
         */
        private int field1_;

        @Override
        public int getField1() {
            return field1_;
        }

        public ScoreStatsBuilder setField1(int value) {

            field1_ = value;
            onChanged();
            return this;
        }

        public ScoreStatsBuilder clearField1() {

            field1_ = 0;
            onChanged();
            return this;
        }

        private int field2_;

        @Override
        public int getField2() {
            return field2_;
        }

        public ScoreStatsBuilder setField2(int value) {

            field2_ = value;
            onChanged();
            return this;
        }

        public ScoreStatsBuilder clearField2() {

            field2_ = 0;
            onChanged();
            return this;
        }

        private int field3_;

        @Override
        public int getField3() {
            return field3_;
        }

        public ScoreStatsBuilder setField3(int value) {

            field3_ = value;
            onChanged();
            return this;
        }

        public ScoreStatsBuilder clearField3() {

            field3_ = 0;
            onChanged();
            return this;
        }

        private int field4_;

        @Override
        public int getField4() {
            return field4_;
        }

        public ScoreStatsBuilder setField4(int value) {

            field4_ = value;
            onChanged();
            return this;
        }

        public ScoreStatsBuilder clearField4() {

            field4_ = 0;
            onChanged();
            return this;
        }

        private double field5_;

        @Override
        public double getField5() {
            return field5_;
        }

        public ScoreStatsBuilder setField5(double value) {

            field5_ = value;
            onChanged();
            return this;
        }

        /**
         * Resets to 0D, a value that writeTo then omits.
         */
        public ScoreStatsBuilder clearField5() {

            field5_ = 0D;
            onChanged();
            return this;
        }

        private float field6_;

        @Override
        public float getField6() {
            return field6_;
        }

        public ScoreStatsBuilder setField6(float value) {

            field6_ = value;
            onChanged();
            return this;
        }

        public ScoreStatsBuilder clearField6() {

            field6_ = 0F;
            onChanged();
            return this;
        }

        private int field7_;

        @Override
        public int getField7() {
            return field7_;
        }

        public ScoreStatsBuilder setField7(int value) {

            field7_ = value;
            onChanged();
            return this;
        }

        public ScoreStatsBuilder clearField7() {

            field7_ = 0;
            onChanged();
            return this;
        }

        private int field8_;

        @Override
        public int getField8() {
            return field8_;
        }

        public ScoreStatsBuilder setField8(int value) {

            field8_ = value;
            onChanged();
            return this;
        }

        public ScoreStatsBuilder clearField8() {

            field8_ = 0;
            onChanged();
            return this;
        }

        private int field9_;

        @Override
        public int getField9() {
            return field9_;
        }

        public ScoreStatsBuilder setField9(int value) {

            field9_ = value;
            onChanged();
            return this;
        }

        public ScoreStatsBuilder clearField9() {

            field9_ = 0;
            onChanged();
            return this;
        }

        private int field10_;

        @Override
        public int getField10() {
            return field10_;
        }

        public ScoreStatsBuilder setField10(int value) {

            field10_ = value;
            onChanged();
            return this;
        }

        public ScoreStatsBuilder clearField10() {

            field10_ = 0;
            onChanged();
            return this;
        }

        private int field11_;

        @Override
        public int getField11() {
            return field11_;
        }

        public ScoreStatsBuilder setField11(int value) {

            field11_ = value;
            onChanged();
            return this;
        }

        public ScoreStatsBuilder clearField11() {

            field11_ = 0;
            onChanged();
            return this;
        }

        @Override
        public final ScoreStatsBuilder setUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            // Ignores the given set and returns the builder unchanged, so unknown fields are never
            // stored on it. mergeUnknownFields below does the same.
            return this;
        }

        @Override
        public final ScoreStatsBuilder mergeUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            return this;
        }

    } // End of ScoreStatsBuilder

    /**
     * All-zero instance created once when the class loads. newBuilder, toBuilder and mergeFrom3
     * compare against it by identity.
     */
    private static final ScoreStats DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ScoreStats();
    }

    public static ScoreStats getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * One parser shared by all callers. Each call creates a new message through the stream-reading
     * constructor, and the parser keeps no per-call state of its own.
     */
    private static final com.google.protobuf.Parser<ScoreStats> PARSER = new com.google.protobuf.AbstractParser<ScoreStats>() {
        @Override
        public ScoreStats parsePartialFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return new ScoreStats(input, extensionRegistry);
        }
    };

    public static com.google.protobuf.Parser<ScoreStats> parser() {
        // Returns the same PARSER used by the parseFrom methods and getParserForType.
        return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<ScoreStats> getParserForType() {
        return PARSER;
    }

    @Override
    public ScoreStats getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
