/*
 * Collects a selected index and an ordered list of season strings from wire bytes. Each tag-18
 * entry is appended, so the order follows the input and duplicates are kept.
 */
package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Wire format (no descriptor came with it): selectedIndex = 1, seasons = 2 (repeated string), as
 * in InfoCupPointSeason.
 */
public class JfpmSeasons extends PlainMessage {
    private static final long serialVersionUID = 1L;

    private int selectedIndex = 0;
    private final List<String> seasons = new ArrayList<>();

    @Override
    boolean readField(int tag, CodedInputStream input) throws IOException {
        switch (tag) {
            case 8:
                // A later tag 8 overwrites an earlier one.
                selectedIndex = input.readInt32();
                return true;
            case 18:
                seasons.add(input.readStringRequireUtf8());
                return true;
            default:
                return false;
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public List<String> getSeasons() {
        // Returns the backing list itself, not a copy, so changes by a caller show in this
        // message.
        return seasons;
    }
}
