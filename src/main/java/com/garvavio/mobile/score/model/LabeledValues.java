/*
 * Holds three strings, assigned in constructor order to element, egName and opName, with no
 * accessors.
 */
package com.garvavio.mobile.score.model;

public class LabeledValues {
    String element;
    String egName;
    String opName;

    public LabeledValues(String key, String value, String unit) {
        this.element = key;
        this.egName = value;
        this.opName = unit;
    }
}
