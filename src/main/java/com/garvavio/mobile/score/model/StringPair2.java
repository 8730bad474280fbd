/*
 * Holds a key and a value string, set once in the constructor; the class has no setters.
 */
package com.garvavio.mobile.score.model;

public class StringPair2 {
    String key;
    String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public StringPair2(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
