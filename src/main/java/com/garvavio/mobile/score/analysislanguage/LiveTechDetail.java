/*
 * Decodes one row of three strings from wire bytes: a home value, a label and an away value. Every
 * field defaults to an empty string, so a missing side reads as blank rather than null.
 */
package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

/**
 * Wire format (no descriptor came with it): homeData = 1, name = 2, awayData = 3. One statistic
 * row of a match.
 */
public class LiveTechDetail extends PlainMessage {
    private static final long serialVersionUID = 1L;

    private String homeData = "";
    private String name = "";
    private String awayData = "";

    @Override
    boolean readField(int tag, CodedInputStream input) throws IOException {
        switch (tag) {
            // Tags 10, 18 and 26 are fields 1 to 3, all length-delimited. Invalid UTF-8 in any of
            // them throws during the parse.
            case 10:
                homeData = input.readStringRequireUtf8();
                return true;
            case 18:
                name = input.readStringRequireUtf8();
                return true;
            case 26:
                awayData = input.readStringRequireUtf8();
                return true;
            default:
                return false;
        }
    }

    public String getHomeData() {
        return homeData;
    }

    public String getName() {
        return name;
    }

    public String getAwayData() {
        return awayData;
    }
}
