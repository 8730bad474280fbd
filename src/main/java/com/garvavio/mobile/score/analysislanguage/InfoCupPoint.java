/*
 * Models a message with three fields: an int32 status (field 1), a UTF-8 string errMessage (field
 * 2) and a nested InfoCupPointData (field 3). It also has a mutable builder. The stream
 * constructor reads the message, decoding wire tags and merging repeated occurrences of field 3.
 * writeTo and getSerializedSize write it, and both omit default values by the same rules.
 * Descriptor and accessor metadata come from InfoCupOuterClass static fields, which are set up
 * when that class is first used. The builder collects values and can merge from other messages or
 * streams; buildPartial then copies its state into a new instance.
 */
package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Fields are only assigned during construction: by the stream constructor, by buildPartial right
 * after the builder constructor, or for DEFAULT_INSTANCE.
 */
public final class InfoCupPoint extends GeneratedMessageV3 implements InfoCupPointOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Field values are copied in by buildPartial after this returns, so until then status is 0,
     * errMessage is null and data is null.
     */
    private InfoCupPoint(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets the proto3 defaults, so an absent status reads as 0 and an absent errMessage as the
     * empty string.
     */
    private InfoCupPoint() {
        status = 0;
        errMessage = "";
    }

    /**
     * The result is always empty because the stream constructor discards unrecognized tags instead
     * of collecting them.
     */
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Reads tag/value pairs until tag 0 (end of input) or until skipField refuses an end-group
     * tag. A tag is (field number << 3) | wire type, so 8 = 1<<3|0 is the status varint, 18 =
     * 2<<3|2 is the length-delimited string, and 26 = 3<<3|2 is the nested message.
     */
    InfoCupPoint(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8: {

                        status = input.readInt32();
                        break;
                    }
                    case 18: {
                        // Throws on invalid UTF-8, so a parsed errMessage always decodes cleanly
                        // later.
                        String s = input.readStringRequireUtf8();

                        errMessage = s;
                        break;
                    }
                    case 26: {
                        InfoCupPointData.InfoCupPointDataBuilder subBuilder = null;
                        if (data != null) {
                            subBuilder = data.toBuilder();
                        }
                        data = input.readMessage(InfoCupPointData.parser(), extensionRegistry);
                        // A second occurrence of field 3 is merged into the first rather than
                        // replacing it: earlier nested fields survive unless the later bytes set
                        // them.
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(data);
                            data = subBuilder.buildPartial();
                        }

                        break;
                    }
                    default: {
                        // Unknown fields are consumed and dropped; a false return means an
                        // end-group tag closed this message.
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so callers can fetch it with
            // getUnfinishedMessage, as the builder's stream mergeFrom does.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are wrapped so callers see one exception type that still carries
            // the partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            this.makeExtensionsImmutable();
        }
    }

    /**
     * Reading this static field triggers InfoCupOuterClass initialization on first use, which
     * builds all descriptors in that file.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return InfoCupOuterClass.infoCupPointDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // On first call, binds the names Status, ErrMessage and Data in the table to the matching
        // accessor methods of this class and its builder; reflective get/set depends on it.
        return InfoCupOuterClass.infoCupPointFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        InfoCupPoint.class, InfoCupPoint.InfoCupPointBuilder.class);
    }

    public static final int STATUS_FIELD_NUMBER = 1;
    /**
     * Zero is never written, so an explicit 0 and an absent status look the same after a round
     * trip.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public static final int ERR_MESSAGE_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a UTF-8 ByteString, and each getter caches its converted form back
     * here; volatile so a cached value written by one thread is visible to others.
     */
    private volatile Object errMessage;

    /**
     * Bytes from parsing are decoded on first call and the String replaces them, so later calls
     * return it directly.
     */
    public String getErrMessage() {
        Object ref = errMessage;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            errMessage = s;
            return s;
        }
    }

    /**
     * The reverse cache: a String is encoded once and the ByteString kept. writeTo and
     * getSerializedSize call this, so after serialization the field usually holds bytes.
     */
    public ByteString
    getErrMessageBytes() {
        Object ref = errMessage;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            errMessage = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int DATA_FIELD_NUMBER = 3;
    private InfoCupPointData data;

    public boolean hasData() {
        // Presence is tracked by null; unlike status and errMessage, the message field keeps
        // presence in proto3.
        return data != null;
    }

    /**
     * Never returns null: an absent field reads as InfoCupPointData's default instance, so callers
     * must use hasData to tell absent from empty.
     */
    public InfoCupPointData getData() {
        return data == null ? InfoCupPointData.getDefaultInstance() : data;
    }

    public InfoCupPointDataOrBuilder
    getDataOrBuilder() {
        return getData();
    }

    /**
     * -1 means not yet computed and 1 means true; with no required fields, isInitialized never
     * stores 0.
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

    /**
     * Writes in ascending field order and skips defaults. For example, status 5 with an empty
     * errMessage and no data produces just the bytes 08 05: tag 8, then varint 5.
     */
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (status != 0) {
            output.writeInt32(1, status);
        }
        // Going through getErrMessageBytes leaves the encoded form in errMessage, so writeString
        // receives a ByteString and does not encode again.
        if (!getErrMessageBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, errMessage);
        }
        if (data != null) {
            output.writeMessage(3, getData());
        }
    }

    /**
     * Cached in memoizedSize after the first call. It must apply exactly the same skip rules as
     * writeTo, or the length prefixes that enclosing messages write will not match the bytes. For
     * example, status 5 alone gives 1 tag byte + 1 varint byte = 2.
     */
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (status != 0) {
            size += CodedOutputStream
                    .computeInt32Size(1, status);
        }
        if (!getErrMessageBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, errMessage);
        }
        if (data != null) {
            size += CodedOutputStream
                    .computeMessageSize(3, getData());
        }
        memoizedSize = size;
        return size;
    }

    /**
     * Any other type falls back to the superclass's descriptor-based comparison. Strings are
     * compared through getErrMessage, so cached String and ByteString forms compare equal. data
     * counts only when both sides have it, so absent and present-but-empty differ.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof InfoCupPoint)) {
            return super.equals(obj);
        }
        InfoCupPoint other = (InfoCupPoint) obj;

        boolean result = true;
        result = result && (getStatus()
                == other.getStatus());
        result = result && getErrMessage()
                .equals(other.getErrMessage());
        result = result && (hasData() == other.hasData());
        if (hasData()) {
            result = result && getData()
                    .equals(other.getData());
        }
        return result;
    }

    /**
     * Mixes the descriptor, each field number and its value with fixed primes, and caches the
     * result in memoizedHashCode. A hash that comes out as 0 is recomputed on every call, because
     * 0 means not cached. data contributes only when present, matching equals.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptorForType().hashCode();
        hash = (37 * hash) + STATUS_FIELD_NUMBER;
        hash = (53 * hash) + getStatus();
        hash = (37 * hash) + ERR_MESSAGE_FIELD_NUMBER;
        hash = (53 * hash) + getErrMessage().hashCode();
        if (hasData()) {
            hash = (37 * hash) + DATA_FIELD_NUMBER;
            hash = (53 * hash) + getData().hashCode();
        }
        hash = (29 * hash) + this.unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every parse entry point delegates to PARSER. The InputStream and CodedInputStream variants
     * go through parseWithIOException so that I/O errors surface as IOException.
     */
    public static InfoCupPoint parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static InfoCupPoint parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static InfoCupPoint parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static InfoCupPoint parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static InfoCupPoint parseFrom(java.io.InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static InfoCupPoint parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Expects a varint length before the message bytes, so several messages can follow each other
     * in one stream.
     */
    public static InfoCupPoint parseDelimitedFrom(java.io.InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static InfoCupPoint parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static InfoCupPoint parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static InfoCupPoint parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public InfoCupPoint.InfoCupPointBuilder newBuilderForType() {
        return newBuilder();
    }

    /**
     * DEFAULT_INSTANCE.toBuilder() takes the identity branch in toBuilder and returns a fresh
     * empty builder.
     */
    public static InfoCupPoint.InfoCupPointBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Only the prototype's non-default fields are copied; see mergeFrom2.
     */
    public static InfoCupPoint.InfoCupPointBuilder newBuilder(InfoCupPoint prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom2(prototype);
    }

    /**
     * The default instance has nothing to copy, so merging is skipped; for any other message, its
     * set fields are merged into the new builder.
     */
    public InfoCupPoint.InfoCupPointBuilder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new InfoCupPoint.InfoCupPointBuilder() : new InfoCupPoint.InfoCupPointBuilder().mergeFrom2(this);
    }

    /**
     * The parent link lets edits on this builder notify the enclosing builder when this message is
     * edited as a nested field.
     */
    @Override
    protected InfoCupPoint.InfoCupPointBuilder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        InfoCupPoint.InfoCupPointBuilder builder = new InfoCupPoint.InfoCupPointBuilder(parent);
        return builder;
    }

    /**
     * Keeps data either as a plain value or inside a lazily created dataBuilder. data is only
     * non-null while dataBuilder is null, and every data accessor checks dataBuilder first.
     */
    public static final class InfoCupPointBuilder extends
            GeneratedMessageV3.Builder<InfoCupPoint.InfoCupPointBuilder> implements InfoCupPointOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return InfoCupOuterClass.infoCupPointDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return InfoCupOuterClass.infoCupPointFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            InfoCupPoint.class, InfoCupPoint.InfoCupPointBuilder.class);
        }

        private InfoCupPointBuilder() {
            maybeForceBuilderInitialization();
        }

        private InfoCupPointBuilder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (InfoCupPoint.alwaysUseFieldBuilders) {
            }
        }

        /**
         * Drops any nested builder, so a later getDataBuilder starts again from an empty
         * InfoCupPointData.
         */
        public InfoCupPoint.InfoCupPointBuilder clear() {
            super.clear();
            status = 0;

            errMessage = "";

            if (dataBuilder == null) {
                data = null;
            } else {
                data = null;
                dataBuilder = null;
            }
            return this;
        }

        public Descriptors.Descriptor
        getDescriptorForType() {
            return InfoCupOuterClass.infoCupPointDescriptor;
        }

        public InfoCupPoint getDefaultInstanceForType() {
            return InfoCupPoint.getDefaultInstance();
        }

        /**
         * For this type the isInitialized check never fails, so build returns the same result as
         * buildPartial.
         */
        public InfoCupPoint build() {
            InfoCupPoint result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * errMessage is handed over in whichever form, String or ByteString, the builder currently
         * holds. A nested builder is turned into a message at this point.
         */
        public InfoCupPoint buildPartial() {
            InfoCupPoint result = new InfoCupPoint(this);
            result.status = status;
            result.errMessage = errMessage;
            if (dataBuilder == null) {
                result.data = data;
            } else {
                result.data = dataBuilder.build();
            }
            onBuilt();
            return result;
        }

        public InfoCupPoint.InfoCupPointBuilder clone() {
            return super.clone();
        }

        @Override
        public InfoCupPoint.InfoCupPointBuilder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public InfoCupPoint.InfoCupPointBuilder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public InfoCupPoint.InfoCupPointBuilder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public InfoCupPoint.InfoCupPointBuilder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public InfoCupPoint.InfoCupPointBuilder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        /**
         * A message of the same type takes the fast path through mergeFrom2. Any other Message
         * goes through the superclass merge, which matches fields by descriptor.
         */
        public InfoCupPoint.InfoCupPointBuilder mergeFrom(Message other) {
            if (other instanceof InfoCupPoint) {
                return mergeFrom2((InfoCupPoint) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Follows proto3 merge rules: merging the default instance changes nothing, status and
         * errMessage overwrite only when the other side is non-default, and data merges
         * recursively. For example, status 3 merged with 0 stays 3, while merged with 7 it becomes
         * 7.
         */
        public InfoCupPoint.InfoCupPointBuilder mergeFrom2(InfoCupPoint other) {
            if (other == InfoCupPoint.getDefaultInstance()) return this;
            if (other.getStatus() != 0) {
                setStatus(other.getStatus());
            }
            if (!other.getErrMessage().isEmpty()) {
                // Copies the raw field, so a ByteString form is kept without being decoded.
                errMessage = other.errMessage;
                onChanged();
            }
            if (other.hasData()) {
                mergeData(other.getData());
            }
            this.onChanged();
            return this;
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * Whatever was read before a failure is still merged in the finally block before the
         * exception propagates, so after an error the builder can hold partial data.
         */
        @Override
        public InfoCupPoint.InfoCupPointBuilder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            InfoCupPoint parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (InfoCupPoint) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom2(parsedMessage);
                }
            }
            return this;
        }

        private int status;

        public int getStatus() {
            return status;
        }

        public InfoCupPoint.InfoCupPointBuilder setStatus(int value) {

            status = value;
            onChanged();
            return this;
        }

        public InfoCupPoint.InfoCupPointBuilder clearStatus() {

            status = 0;
            onChanged();
            return this;
        }

        /**
         * Same dual String/ByteString form as the message field, converted lazily by the two
         * getters below.
         */
        private Object errMessage = "";

        public String getErrMessage() {
            Object ref = errMessage;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                errMessage = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        public ByteString
        getErrMessageBytes() {
            Object ref = errMessage;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                errMessage = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Null is refused here, because the getters would otherwise cast it to ByteString and fail
         * later.
         */
        public InfoCupPoint.InfoCupPointBuilder setErrMessage(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            errMessage = value;
            onChanged();
            return this;
        }

        public InfoCupPoint.InfoCupPointBuilder clearErrMessage() {

            // Resets to the default instance's value, the empty string, which is never serialized.
            errMessage = getDefaultInstance().getErrMessage();
            onChanged();
            return this;
        }

        /**
         * Checks for valid UTF-8 before storing, matching the parser, which rejects invalid
         * strings.
         */
        public InfoCupPoint.InfoCupPointBuilder setErrMessageBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            errMessage = value;
            onChanged();
            return this;
        }

        private InfoCupPointData data = null;
        private SingleFieldBuilderV3<
                InfoCupPointData, InfoCupPointData.InfoCupPointDataBuilder, InfoCupPointDataOrBuilder> dataBuilder;

        /**
         * After getDataBuilder has been called this stays true, even if nothing was set on the
         * nested builder.
         */
        public boolean hasData() {
            return dataBuilder != null || data != null;
        }

        public InfoCupPointData getData() {
            if (dataBuilder == null) {
                return data == null ? InfoCupPointData.getDefaultInstance() : data;
            } else {
                return dataBuilder.getMessage();
            }
        }

        /**
         * When a nested builder exists, the value goes into it so that getData and buildPartial
         * both see it.
         */
        public InfoCupPoint.InfoCupPointBuilder setData(InfoCupPointData value) {
            if (dataBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                data = value;
                onChanged();
            } else {
                dataBuilder.setMessage(value);
            }

            return this;
        }

        /**
         * builderForValue is built right away, so later edits to it are not reflected here.
         */
        public InfoCupPoint.InfoCupPointBuilder setData(
                InfoCupPointData.InfoCupPointDataBuilder builderForValue) {
            if (dataBuilder == null) {
                data = builderForValue.build();
                onChanged();
            } else {
                dataBuilder.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * Existing data is merged field by field with value through InfoCupPointData's builder; if
         * no data exists yet, value is stored as is.
         */
        public InfoCupPoint.InfoCupPointBuilder mergeData(InfoCupPointData value) {
            if (dataBuilder == null) {
                if (data != null) {
                    data =
                            InfoCupPointData.newBuilder(data).mergeFrom(value).buildPartial();
                } else {
                    data = value;
                }
                onChanged();
            } else {
                dataBuilder.mergeFrom(value);
            }

            return this;
        }

        /**
         * Discards the nested builder, so builders handed out earlier by getDataBuilder no longer
         * feed into this one.
         */
        public InfoCupPoint.InfoCupPointBuilder clearData() {
            if (dataBuilder == null) {
                data = null;
                onChanged();
            } else {
                data = null;
                dataBuilder = null;
            }

            return this;
        }

        /**
         * Switches data to builder mode and returns a live nested builder whose edits show up in
         * getData and buildPartial.
         */
        public InfoCupPointData.InfoCupPointDataBuilder getDataBuilder() {

            onChanged();
            return getDataFieldBuilder().getBuilder();
        }

        public InfoCupPointDataOrBuilder
        getDataOrBuilder() {
            if (dataBuilder != null) {
                return dataBuilder.getMessageOrBuilder();
            } else {
                return data == null ?
                        InfoCupPointData.getDefaultInstance() : data;
            }
        }

        /**
         * Created on first use, starting from the current data (or the default). data is then
         * nulled so the nested builder is the only store.
         */
        private SingleFieldBuilderV3<
                InfoCupPointData, InfoCupPointData.InfoCupPointDataBuilder, InfoCupPointDataOrBuilder>
        getDataFieldBuilder() {
            if (dataBuilder == null) {
                dataBuilder = new SingleFieldBuilderV3<
                        InfoCupPointData, InfoCupPointData.InfoCupPointDataBuilder, InfoCupPointDataOrBuilder>(
                        getData(),
                        getParentForChildren(),
                        isClean());
                data = null;
            }
            return dataBuilder;
        }

        /**
         * Unknown fields are not kept: this and mergeUnknownFields ignore their argument and
         * return this, in line with getUnknownFields being always empty.
         */
        public final InfoCupPoint.InfoCupPointBuilder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return this;
        }

        public final InfoCupPoint.InfoCupPointBuilder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return this;
        }

    }

    /**
     * Shared all-default message. toBuilder and mergeFrom2 compare against it by identity to skip
     * work, and newBuilder starts from it.
     */
    private static final InfoCupPoint DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new InfoCupPoint();
    }

    public static InfoCupPoint getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Single parser shared by the static parse methods, parser(), getParserForType and the
     * builder's stream mergeFrom.
     */
    private static final Parser<InfoCupPoint>
            PARSER = new InfoCupPointParser();

    public static Parser<InfoCupPoint> parser() {
        return PARSER;
    }

    @Override
    public Parser<InfoCupPoint> getParserForType() {
        return PARSER;
    }

    public InfoCupPoint getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
