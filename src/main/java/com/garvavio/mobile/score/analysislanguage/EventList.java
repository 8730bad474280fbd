/*
 * Collects every occurrence of field 1 into a list of LiveTechDetail messages, reading each one
 * through readNested into a fresh instance.
 */
package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Wire format (no descriptor came with it): items = 1 (repeated LiveTechDetail).
 */
public class EventList extends PlainMessage {
    private static final long serialVersionUID = 1L;

    private final List<LiveTechDetail> items = new ArrayList<>();

    @Override
    boolean readField(int tag, CodedInputStream input) throws IOException {
        switch (tag) {
            // Tag 10 is field 1, length-delimited. Each occurrence appends one item, so the list
            // keeps wire order.
            case 10:
                items.add(readNested(input, new LiveTechDetail()));
                return true;
            default:
                return false;
        }
    }

    public List<LiveTechDetail> getItems() {
        return items;
    }
}
