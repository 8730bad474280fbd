/*
 * Base of the hand-read messages. parse pulls tags until the end of input or the current limit and
 * hands each to the subclass's readField. readNested runs the same loop inside a length limit for
 * embedded messages.
 */
package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.Serializable;

/**
 * Base of the messages of this package that come without a descriptor. They are read straight
 * from the protobuf wire format; fields a class does not know are skipped.
 */
abstract class PlainMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    final void parse(CodedInputStream input) throws InvalidProtocolBufferException {
        try {
            int tag;
            // readTag returns 0 at the end of input or at a pushed limit, which ends the loop. It
            // throws on a tag whose field number is 0 inside the data.
            while ((tag = input.readTag()) != 0) {
                // skipField returns false only for an end-group tag, and that stops parsing of
                // this message.
                if (!readField(tag, input) && !input.skipField(tag)) {
                    break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            // Other I/O failures are wrapped, so callers see only InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e);
        }
    }

    /**
     * Reads the field of this tag and returns true, or returns false for a field it does not know.
     */
    abstract boolean readField(int tag, CodedInputStream input) throws IOException;

    static <T extends PlainMessage> T parseFrom(byte[] data, T message) throws InvalidProtocolBufferException {
        message.parse(CodedInputStream.newInstance(data));
        return message;
    }

    /**
     * Reads a length-delimited nested message into message.
     */
    static <T extends PlainMessage> T readNested(CodedInputStream input, T message) throws IOException {
        // The length varint comes first. pushLimit makes readTag report 0 at the end of the nested
        // bytes, so the inner parse stops there. popLimit then restores the outer limit so the
        // parent can read its remaining fields.
        int oldLimit = input.pushLimit(input.readRawVarint32());
        message.parse(input);
        input.popLimit(oldLimit);
        return message;
    }
}
