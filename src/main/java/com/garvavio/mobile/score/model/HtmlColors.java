/*
 * Maps named colors to a light and a dark hex string and uses them for colored output. getColorHex
 * returns the dark value when ClientSettings.isExtraModeOn() is true and the light one otherwise.
 * The other methods either parse that hex to an int or wrap text in an HTML font tag, optionally
 * returned as a Spanned.
 */
package com.garvavio.mobile.score.model;

import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;

import com.garvavio.mobile.score.common.ClientSettings;

public class HtmlColors {

    public enum ResultColor {
        win("#ff2424", "#880000"),
        draw("#00a800", "#00a800"),
        lose("#366cb6", "#3468af"),

        /**
         * The _g variants keep the win color but swap draw and lose: draw_g uses the blue pair and
         * lose_g the green pair.
         */
        win_g("#ff2424", "#880000"),
        draw_g("#366cb6", "#3468af"),
        lose_g("#00a800", "#00a800"),

        red("#ff2424", "#880000"),
        blue("#366cb6", "#3468af"),
        green("#00a800", "#00a800"),

        blue_366cb6("#366cb6", "#122540"),
        blue_004b7e("#004B7E", "#3468af"),
        white_light("#8bb4d5", ""),
        yellow("#F8E71C", "#6C6508"),

        black("#000000", ""),
        white("#ffffff", ""),
        orange("#ff6600", "#883600"),
        tip("#24456e", ""),
        sep_line("#C4D3DF", "#212A32"),

        black_light("#3B3B3B", ""),
        gray_999999("#999999", ""),
        red_ff6766("#FF6766", "#550000"),

        fx_head("#FFFDDE", "#242100"),
        bg_item("#FFFFFF", "#111217");

        String lightColor;
        String darkColor;

        private ResultColor(String lc, String dc) {
            this.lightColor = lc;
            // The listed constants pass the literal "", which is interned, so == matches it and
            // those entries get #666666 as their dark color.
            this.darkColor = dc == "" ? "#666666" : dc;
        }
    }

    public static String getColorHex(ResultColor color) {
        if (ClientSettings.isExtraModeOn()) {
            return color.darkColor;
        } else {
            return color.lightColor;
        }
    }

    public static int getColorInt(ResultColor color) {
        return Color.parseColor(getColorHex(color));
    }

    public static String wrapText(ResultColor color, String text) {
        return "<font color=\"" + getColorHex(color) + "\">" + text + "</font>";
    }

    public static String wrapObject(ResultColor color, Object text) {
        return "<font color=\"" + getColorHex(color) + "\">" + text + "</font>";
    }

    public static String wrapWithHex(String color, Object text) {
        return "<font color=\"" + color + "\">" + text + "</font>";
    }

    public static Spanned toSpanned(ResultColor color, String text) {
        return Html.fromHtml("<font color=\"" + getColorHex(color) + "\">" + text + "</font>");
    }

    public static String highlightOutcomes(String text) {
        // Three passes run in order and wrap each matched character in a font tag of the win, draw
        // or lose color. The inserted tags hold only ASCII, so later passes never match inside
        // earlier ones. Example in light mode: 走 becomes <font color="#00a800">走</font>.
        return text.replaceAll("(赢|贏|胜|勝|大)", "<font color=\"" + getColorHex(ResultColor.win) + "\">$1</font>")
                .replaceAll("(走|平)", "<font color=\"" + getColorHex(ResultColor.draw) + "\">$1</font>")
                .replaceAll("(输|輸|负|負|小)", "<font color=\"" + getColorHex(ResultColor.lose) + "\">$1</font>");
    }
}
