/*
 * Decodes a match list together with its name tables. parseFrom hands the bytes to a new instance,
 * and the inherited loop then calls readField for each tag.
 */
package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Wire format (no descriptor came with it): entries = 2 (repeated MatchEntry), companyMap = 3
 * (AnalysisLanguage name tables); field 1 is the day's league list, as in MatchDateData, and is
 * not read. The football match list of the live-score tabs.
 */
public class FilterState extends PlainMessage {
    private static final long serialVersionUID = 1L;

    private final List<MatchEntry> entries = new ArrayList<>();
    /**
     * Starts as the shared default instance, so getCompanyMap never returns null even when field 3
     * is absent.
     */
    private CompanyMap companyMap = CompanyMap.getDefaultInstance();

    public static FilterState parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(data, new FilterState());
    }

    @Override
    boolean readField(int tag, CodedInputStream input) throws IOException {
        // Tag 18 is field 2 and tag 26 is field 3, both length-delimited. Tag 10 (field 1) falls
        // to default and returns false.
        switch (tag) {
            case 18:
                entries.add(readNested(input, new MatchEntry()));
                return true;
            case 26:
                // The PlainMessage readField has no registry parameter, so this nested read uses
                // the empty registry. A second field 3 replaces the first.
                companyMap = input.readMessage(CompanyMap.parser(), ExtensionRegistryLite.getEmptyRegistry());
                return true;
            default:
                return false;
        }
    }

    public List<MatchEntry> getEntries() {
        return entries;
    }

    public CompanyMap getCompanyMap() {
        return companyMap;
    }
}
