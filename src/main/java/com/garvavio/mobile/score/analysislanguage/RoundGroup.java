/*
 * Holds one conference read through PlainMessage.parse: an int32 region code and, in wire order,
 * every ScoreStats of field 2. ScoreStats is a descriptor-backed message, so it is read with its
 * own parser rather than readNested.
 */
package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Wire format (no descriptor came with it): regionCode = 1, matches = 2 (repeated ScoreStats). One
 * conference of the basketball standings.
 */
public class RoundGroup extends PlainMessage {
    private static final long serialVersionUID = 1L;

    private int regionCode = 0;
    private final List<ScoreStats> matches = new ArrayList<>();

    @Override
    boolean readField(int tag, CodedInputStream input) throws IOException {
        switch (tag) {
            case 8:
                regionCode = input.readInt32();
                return true;
            case 18:
                // Each field 2 adds one element, parsed with an empty extension registry.
                // getMatches returns this mutable list itself.
                matches.add(input.readMessage(ScoreStats.parser(), ExtensionRegistryLite.getEmptyRegistry()));
                return true;
            default:
                return false;
        }
    }

    public int getRegionCode() {
        return regionCode;
    }

    public List<ScoreStats> getMatches() {
        return matches;
    }
}
