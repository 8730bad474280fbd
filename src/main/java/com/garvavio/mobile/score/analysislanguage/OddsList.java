/*
 * Collects the repeated OddsEntry messages of field 1 in wire order, each read by readNested into
 * a new OddsEntry.
 */
package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Wire format (no descriptor came with it): entries = 1 (repeated OddsEntry).
 */
public class OddsList extends PlainMessage {
    private static final long serialVersionUID = 1L;

    private final List<OddsEntry> entries = new ArrayList<>();

    @Override
    boolean readField(int tag, CodedInputStream input) throws IOException {
        switch (tag) {
            case 10:
                entries.add(readNested(input, new OddsEntry()));
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns the live list, not a copy. Input without field 1 gives an empty list.
     */
    public List<OddsEntry> getEntries() {
        return entries;
    }
}
