/*
 * Decodes three on/off flags from varint fields; any flag not on the wire stays false.
 */
package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

/**
 * Wire format (no descriptor came with it): guess = 1, database = 2, vCai = 3: which entry buttons
 * the match page shows.
 */
public class LqHeaderFlags extends PlainMessage {
    private static final long serialVersionUID = 1L;

    private boolean guess = false;
    private boolean database = false;
    private boolean vCai = false;

    @Override
    boolean readField(int tag, CodedInputStream input) throws IOException {
        switch (tag) {
            // Tags 8, 16 and 24 are fields 1 to 3 with wire type 0. readBool treats any non-zero
            // varint as true.
            case 8:
                guess = input.readBool();
                return true;
            case 16:
                database = input.readBool();
                return true;
            case 24:
                vCai = input.readBool();
                return true;
            default:
                return false;
        }
    }

    /**
     * Despite the has prefix, this returns the flag's value, so false covers both an absent field
     * and an explicit false.
     */
    public boolean hasGuess() {
        return guess;
    }

    public boolean hasDatabase() {
        return database;
    }

    public boolean hasVCai() {
        return vCai;
    }
}
