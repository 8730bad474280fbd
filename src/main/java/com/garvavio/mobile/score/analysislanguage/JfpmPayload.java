/*
 * Decodes a payload of seasons, repeated groups, name tables and an id. Each nested value is
 * filled as the inherited loop passes tags to readField.
 */
package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Wire format (no descriptor came with it): seasonInfo = 1, groups = 2 (repeated RoundGroup),
 * companyMap = 3 (AnalysisLanguage name tables), companyId = 4 (the league id).
 */
public class JfpmPayload extends PlainMessage {
    private static final long serialVersionUID = 1L;

    /**
     * Season info and the company map start as empty instances, so their getters never return null
     * when a field is missing.
     */
    private JfpmSeasons seasonInfo = new JfpmSeasons();
    private final List<RoundGroup> groups = new ArrayList<>();
    private CompanyMap companyMap = CompanyMap.getDefaultInstance();
    private int companyId = 0;

    @Override
    boolean readField(int tag, CodedInputStream input) throws IOException {
        // Tags 10, 18 and 26 are fields 1 to 3, length-delimited, and tag 32 is field 4 as a
        // varint. Field 2 appends in wire order, while the others keep the last value read.
        switch (tag) {
            case 10:
                seasonInfo = readNested(input, new JfpmSeasons());
                return true;
            case 18:
                groups.add(readNested(input, new RoundGroup()));
                return true;
            case 26:
                // The plain readField gets no registry, so this nested read uses the empty one.
                companyMap = input.readMessage(CompanyMap.parser(), ExtensionRegistryLite.getEmptyRegistry());
                return true;
            case 32:
                companyId = input.readInt32();
                return true;
            default:
                return false;
        }
    }

    public JfpmSeasons getSeasonInfo() {
        return seasonInfo;
    }

    public List<RoundGroup> getGroups() {
        return groups;
    }

    public CompanyMap getCompanyMap() {
        return companyMap;
    }

    public int getCompanyId() {
        return companyId;
    }
}
