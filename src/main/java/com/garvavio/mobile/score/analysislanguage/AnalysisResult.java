/*
 * Reads a match detail, an odds list and an event list from three nested wire fields, one per tag.
 */
package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

/**
 * Wire format (no descriptor came with it): matchDetail = 1, oddsList = 2, eventList = 3. The
 * basketball overview tab (GK).
 */
public class AnalysisResult extends PlainMessage {
    private static final long serialVersionUID = 1L;

    /**
     * Each part starts as an empty instance, so the getters never return null even when the field
     * is absent.
     */
    private MatchDetail matchDetail = new MatchDetail();
    private OddsList oddsList = new OddsList();
    private EventList eventList = new EventList();

    @Override
    boolean readField(int tag, CodedInputStream input) throws IOException {
        switch (tag) {
            // Tags 10, 18 and 26 are fields 1 to 3 with wire type 2. Each read starts from a new
            // instance, so a repeated field replaces the earlier one.
            case 10:
                matchDetail = readNested(input, new MatchDetail());
                return true;
            case 18:
                oddsList = readNested(input, new OddsList());
                return true;
            case 26:
                eventList = readNested(input, new EventList());
                return true;
            default:
                return false;
        }
    }

    public MatchDetail getMatchDetail() {
        return matchDetail;
    }

    public OddsList getOddsList() {
        return oddsList;
    }

    public EventList getEventList() {
        return eventList;
    }
}
