/*
 * Reads a result code, an error text and a nested payload from protobuf wire bytes. Every field
 * starts at a non-null default, so an empty message yields result 0, an empty error and an empty
 * payload.
 */
package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Wire format (no descriptor came with it): result = 1 (0 is success), error = 2, payload = 3.
 * Answer of the basketball league standings (jifen paiming).
 */
public class JfpmResponse extends PlainMessage {
    private static final long serialVersionUID = 1L;

    private int result = 0;
    private String error = "";
    private JfpmPayload payload = new JfpmPayload();

    public static JfpmResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(data, new JfpmResponse());
    }

    @Override
    boolean readField(int tag, CodedInputStream input) throws IOException {
        // Each tag is the field number times eight plus the wire type: 8 is field 1 as a varint,
        // and 18 and 26 are fields 2 and 3 as length-delimited bytes.
        switch (tag) {
            case 8:
                result = input.readInt32();
                return true;
            case 18:
                error = input.readStringRequireUtf8();
                return true;
            case 26:
                // A repeated field 3 replaces the earlier payload instead of merging into it.
                payload = readNested(input, new JfpmPayload());
                return true;
            default:
                return false;
        }
    }

    public int getResult() {
        return result;
    }

    public String getError() {
        return error;
    }

    public JfpmPayload getPayload() {
        return payload;
    }
}
