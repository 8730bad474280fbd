/*
 * Holds three mutable strings, label, value and extra, set together by the constructor or one at a
 * time by the setters.
 */
package com.garvavio.mobile.score.model;

public class TextTriple {
    String label;
    String value;
    String extra;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public TextTriple(String label, String value, String extra) {
        this.label = label;
        this.value = value;
        this.extra = extra;
    }
}
