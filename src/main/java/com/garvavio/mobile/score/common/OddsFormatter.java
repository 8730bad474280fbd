/*
 * Turns numeric handicap and total lines into display text by rounding them to quarter-ball steps.
 */
package com.garvavio.mobile.score.common;

/**
 * 盘口显示：让球盘口转为中文名称，大小球盘口转为 "2/2.5" 形式。不是数字的原样返回。
 */
public class OddsFormatter {
    static final String[] HANDICAP_NAMES = {"平手", "平/半", "半球", "半/一", "一球", "一/球半", "球半", "球半/两",
            "两球", "两/两球半", "两球半", "两球半/三", "三球", "三/三球半", "三球半", "三球半/四", "四球",
            "四/四球半", "四球半", "四球半/五", "五球"};

    /**
     * 让球盘口，如 0.25 为 "平/半"，-0.5 为 "受半球"
     */
    public static String formatHandicap(String value) {
        try {
            double d = Double.parseDouble(value.trim());
            // Rounds to quarter balls: 0.25 → 1 "平/半", -0.5 → 2, shown as "受半球".
            int quarters = (int) Math.round(Math.abs(d) * 4);
            // 5.25 balls or more (21 quarters and up) is returned unchanged.
            if (quarters >= HANDICAP_NAMES.length) return value;
            return (d < 0 ? "受" : "") + HANDICAP_NAMES[quarters];
        } catch (Exception e) {
            // A value that is not numeric, or is null, is returned as given.
            return value;
        }
    }

    /**
     * 大小球盘口，如 2.25 为 "2/2.5"，2.5 为 "2.5"
     */
    public static String formatTotal(String value) {
        try {
            double d = Double.parseDouble(value.trim());
            int quarters = (int) Math.round(d * 4);
            // 2.5 → 10 quarters, even, so "2.5". An odd count is split into its two neighbours:
            // 2.25 → 9 → "2" + "/" + "2.5".
            if (quarters % 2 == 0) return trim(quarters / 4.0);
            return trim((quarters - 1) / 4.0) + "/" + trim((quarters + 1) / 4.0);
        } catch (Exception e) {
            return value;
        }
    }

    static String trim(double d) {
        // Whole numbers lose their ".0", so 2.0 becomes "2".
        return d == Math.floor(d) ? String.valueOf((long) d) : String.valueOf(d);
    }
}
