/*
 * Gives the read-only protobuf messages of this package a shared base. A subclass parses through
 * parse, which first copies every field of one message, byte for byte, into raw and then replays
 * those bytes to the subclass's readField. Writing, size, equality, hashing and the unknown-field
 * view all work on raw, so they always match the parsed input. WireBuilder holds serialized bytes
 * instead of fields and, on build, runs them through the prototype's parser, so every message,
 * built or parsed, goes through parse.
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
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

/**
 * Base of the read-only messages of this package. A message keeps the bytes it was parsed from,
 * so writing, equality and hashing work on those bytes and need no field reflection. Its builder
 * only collects serialized messages; merging protobuf messages is the same as joining their bytes.
 */
abstract class WireMessage extends GeneratedMessageV3 {
    private static final long serialVersionUID = 0L;

    /**
     * Starts empty, so a message that was never parsed writes zero bytes, has size 0 and equals
     * any other such message of the same class.
     */
    private ByteString raw = ByteString.EMPTY;

    /**
     * Copies one message's fields from input, then hands each field to readField. Fields that
     * readField does not take are skipped.
     */
    final void parse(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        try {
            // First pass: skipField(tag, copy) writes each field's tag and value into copy as it
            // skips it. The loop ends at end of input (tag 0), or at an end-group tag, where
            // skipField returns false.
            ByteString.Output bytes = ByteString.newOutput();
            CodedOutputStream copy = CodedOutputStream.newInstance(bytes);
            int tag;
            while ((tag = input.readTag()) != 0 && input.skipField(tag, copy)) {
            }
            // Without the flush, bytes still buffered in copy would be missing from raw.
            copy.flush();
            raw = bytes.toByteString();
            // Second pass reads the kept bytes, so readField sees exactly the bytes that writeTo
            // will write out later.
            CodedInputStream fields = raw.newCodedInput();
            while ((tag = fields.readTag()) != 0) {
                if (!readField(tag, fields, extensionRegistry)) {
                    // A field readField does not take is skipped here but stays in raw, so it is
                    // still written out and still appears in getUnknownFields.
                    fields.skipField(tag);
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message goes with the error; if the first pass failed, raw is
            // still as it was before this call.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike.
            makeExtensionsImmutable();
        }
    }

    /**
     * Reads the field of this tag and returns true, or returns false for a field it does not know.
     */
    abstract boolean readField(int tag, CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException;

    /**
     * Reads one map entry (int32 key = 1, message value = 2) into a two-slot array.
     */
    static <T extends MessageLite> Object[] readIntMapEntry(CodedInputStream input, Parser<T> valueParser,
                                                           ExtensionRegistryLite extensionRegistry) throws IOException {
        // Defaults: key 0 and value null stay in place when the entry has no field 1 or no field
        // 2.
        Object[] entry = {0, null};
        // The entry is length-delimited, so the length is read first and the limit keeps the reads
        // below inside this entry; popLimit restores the outer limit afterwards.
        int oldLimit = input.pushLimit(input.readRawVarint32());
        int tag;
        while ((tag = input.readTag()) != 0) {
            // Tag 8 is field 1 as a varint ((1 << 3) | 0). Tag 18 is field 2 as length-delimited
            // ((2 << 3) | 2).
            if (tag == 8) {
                entry[0] = input.readInt32();
            } else if (tag == 18) {
                entry[1] = input.readMessage(valueParser, extensionRegistry);
            } else if (!input.skipField(tag)) {
                // skipField returns false on an end-group tag; the loop stops there instead of
                // reading past it.
                break;
            }
        }
        input.popLimit(oldLimit);
        return entry;
    }

    /**
     * The fields are not listed by descriptor; toString shows them by number from the kept bytes.
     */
    @Override
    public Map<Descriptors.FieldDescriptor, Object> getAllFields() {
        // Reflection-based readers of this message see no fields at all.
        return Collections.emptyMap();
    }

    /**
     * Parses raw again on every call, so the whole message appears as unknown fields numbered as
     * on the wire. If raw does not parse, the empty default set is returned.
     */
    @Override
    public final UnknownFieldSet getUnknownFields() {
        try {
            return UnknownFieldSet.parseFrom(raw);
        } catch (InvalidProtocolBufferException e) {
            return UnknownFieldSet.getDefaultInstance();
        }
    }

    /**
     * There are no required-field checks; every message counts as complete.
     */
    @Override
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Writes the kept bytes unchanged. getSerializedSize below returns raw.size(), so the two
     * always agree.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        output.writeRawBytes(raw);
    }

    @Override
    public int getSerializedSize() {
        return raw.size();
    }

    /**
     * Two messages are equal only when they are of the same class and their bytes are identical.
     * The same fields in a different order therefore do not compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj == this || (obj != null && obj.getClass() == getClass() && ((WireMessage) obj).raw.equals(raw));
    }

    @Override
    public int hashCode() {
        // Built from the same class and bytes as equals, so equal messages hash alike.
        return getClass().hashCode() * 31 + raw.hashCode();
    }

    /**
     * Builder that collects serialized messages and parses them on build.
     */
    static class WireBuilder<M extends WireMessage, B extends WireBuilder<M, B>>
            extends GeneratedMessageV3.Builder<B> {
        /**
         * Gives the builder its parser, its accessor table and its default instance.
         */
        private final M prototype;
        /**
         * All bytes merged so far, joined in merge order.
         */
        private ByteString data = ByteString.EMPTY;

        WireBuilder(M prototype, BuilderParent parent) {
            super(parent);
            this.prototype = prototype;
        }

        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return prototype.internalGetFieldAccessorTable();
        }

        @Override
        public M getDefaultInstanceForType() {
            return prototype;
        }

        @Override
        public M build() {
            // Same as buildPartial, because no message ever fails an initialization check.
            return buildPartial();
        }

        @SuppressWarnings("unchecked")
        @Override
        public M buildPartial() {
            try {
                // The bytes are parsed only here. With no merges, data is empty and the result is
                // a message with empty raw. Bytes that do not parse raise IllegalStateException
                // instead of a checked exception.
                M result = (M) prototype.getParserForType().parseFrom(data);
                onBuilt();
                return result;
            } catch (InvalidProtocolBufferException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public B clear() {
            super.clear();
            data = ByteString.EMPTY;
            return self();
        }

        @Override
        public B mergeFrom(Message other) {
            // Accepts a message of any type. Only its serialized bytes are kept, and they are read
            // as M when the message is built.
            data = data.concat(other.toByteString());
            onChanged();
            return self();
        }

        @Override
        public B mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // Reads one message from the stream with the prototype's parser, then appends its
            // bytes through mergeFrom(Message).
            return mergeFrom((Message) prototype.getParserForType().parsePartialFrom(input, extensionRegistry));
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public final B setUnknownFields(UnknownFieldSet unknownFields) {
            // Returns without touching data, so unknown fields passed here are dropped.
            // mergeUnknownFields below does the same.
            return self();
        }

        @Override
        public final B mergeUnknownFields(UnknownFieldSet unknownFields) {
            return self();
        }
    }
}
