/*
 * Parses the match-page header as two nested messages, a block of numbers and a block of flags.
 * readNested decodes each one through its own readField.
 */
package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Wire format (no descriptor came with it): info = 1 (LqHeaderInfo), flags = 2 (LqHeaderFlags).
 * The header of the basketball match page.
 */
public class LqHeaderMessage extends PlainMessage {
    private static final long serialVersionUID = 1L;

    /**
     * Both parts start as empty instances, so getInfo and getFlags never return null, even when a
     * field is missing.
     */
    private LqHeaderInfo info = new LqHeaderInfo();
    private LqHeaderFlags flags = new LqHeaderFlags();

    public static LqHeaderMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(data, new LqHeaderMessage());
    }

    @Override
    boolean readField(int tag, CodedInputStream input) throws IOException {
        switch (tag) {
            case 10:
                // A repeated field replaces the earlier nested message instead of merging with it.
                info = readNested(input, new LqHeaderInfo());
                return true;
            case 18:
                flags = readNested(input, new LqHeaderFlags());
                return true;
            default:
                return false;
        }
    }

    public LqHeaderInfo getInfo() {
        return info;
    }

    public LqHeaderFlags getFlags() {
        return flags;
    }
}
