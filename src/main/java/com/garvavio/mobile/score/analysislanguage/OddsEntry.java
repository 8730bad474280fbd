/*
 * Holds one odds line decoded from protobuf wire bytes by readField through PlainMessage.parse:
 * its kind as an OddsType, a live flag and three float values. When a field is absent it keeps its
 * default of HANDICAP, false or 0F.
 */
package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

/**
 * Wire format (no descriptor came with it): type = 1 (OddsType), live = 2, first = 3, second = 4,
 * third = 5 (the three odds values). One odds line of the basketball overview.
 */
public class OddsEntry extends PlainMessage {
    private static final long serialVersionUID = 1L;

    private OddsType type = OddsType.forNumber(0);
    private boolean live = false;
    private float first = 0F;
    private float second = 0F;
    private float third = 0F;

    @Override
    boolean readField(int tag, CodedInputStream input) throws IOException {
        switch (tag) {
            case 8:
                // readEnum returns the raw number, and forNumber folds anything but 1 into
                // HANDICAP. An enum number the code does not know therefore never fails the parse.
                type = OddsType.forNumber(input.readEnum());
                return true;
            case 16:
                live = input.readBool();
                return true;
            // 29 = 3 * 8 + 5, a fixed 4-byte float. Tags 37 and 45 are the same for fields 4 and
            // 5.
            case 29:
                first = input.readFloat();
                return true;
            case 37:
                second = input.readFloat();
                return true;
            case 45:
                third = input.readFloat();
                return true;
            default:
                return false;
        }
    }

    public OddsType getType() {
        return type;
    }

    public boolean isLive() {
        return live;
    }

    public float getFirst() {
        return first;
    }

    public float getSecond() {
        return second;
    }

    public float getThird() {
        return third;
    }
}
