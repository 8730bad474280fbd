/*
 * Immutable holder of four strings for one odds change, set once in the constructor and read
 * through getters; the fields are package-visible and final, so code in this package can read them
 * directly but nothing can reassign them.
 */
package com.garvavio.mobile.score.model;

/**
 * One change of a company's odds: detail is the change time (yyyyMMddHHmmss), label the home
 * (or big) odds, value the line, hint the away (or small) odds.
 */
public class StatItem {
    final String detail;
    final String label;
    final String value;
    final String hint;

    public StatItem(String detail, String label, String value, String hint) {
        this.detail = detail;
        this.label = label;
        this.value = value;
        this.hint = hint;
    }

    public String getDetail() {
        return detail;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getHint() {
        return hint;
    }
}
