/*
 * Tracks, for each flag bit, whether a value went up or down, using two bitmasks, UpValue and
 * DownValue, that both start at 0. AddIntValue sets the bit in one mask according to the sign of
 * CommonUtils.compareFloat(oldValue, newValue), and ReduceIntValue clears it from the mask chosen
 * by upFlag.
 */
package com.garvavio.mobile.score.model;

import com.garvavio.mobile.score.common.CommonUtils;

public class BitFlagCounter {
    int UpValue;
    int DownValue;

    public enum FlagBit {
        v1(1),
        v2(2),
        v3(4),
        v4(8),
        v5(16),
        v6(32),
        v7(64),
        v8(128),
        v9(256),
        v10(512),
        v11(1024),
        v12(2048),
        v13(4096),
        v14(8192),
        v15(16384),
        v16(32768),
        v17(65536),
        v18(131072);

        final int bitValue;

        private FlagBit(int bitValue) {
            this.bitValue = bitValue;
        }

        public int getBitValue() {
            return bitValue;
        }
    }

    public int getUpValue() {
        return UpValue;
    }

    public int getDownValue() {
        return DownValue;
    }

    /**
     * @param flagBit The corresponding Bit Flag Value e.g. v1(1)
     * @Description AddIntValue:新变化标志
     */
    public void AddIntValue(int flagBit, Object oldValue, Object newValue) {
        int compareValue = CommonUtils.compareFloat(oldValue, newValue);
        if (compareValue > 0) {
            // The bit is added only when it is clear, so the mask cannot carry: with UpValue 4,
            // adding 4 again would give 8, which reads as v4. A zero comparison changes neither
            // mask.
            if ((UpValue & flagBit) != flagBit) {
                UpValue += flagBit;
            }
        } else if (compareValue < 0) {
            if ((DownValue & flagBit) != flagBit) {
                DownValue += flagBit;
            }
        }
    }

    public void ReduceIntValue(int flagBit, boolean upFlag) {
        if (upFlag) {
            // The bit is subtracted only when it is set, so nothing borrows: 5 (v1+v3) minus 2
            // would give 3, which clears v3 and sets v2.
            if ((UpValue & flagBit) == flagBit) {
                UpValue -= flagBit;
            }
        } else {
            if ((DownValue & flagBit) == flagBit) {
                DownValue -= flagBit;
            }
        }
    }
}
