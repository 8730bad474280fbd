/*
 * Holds four strings behind getter and setter pairs that each touch a differently named field:
 * name uses label, value uses event, path uses key, and key uses index.
 */
package com.garvavio.mobile.score.model;

public class Attribute {
    String event;
    String index;
    String key;
    String label;

    public String getName() {
        return this.label;
    }

    public void setName(String name) {
        this.label = name;
    }

    public String getValue() {
        return this.event;
    }

    public void setValue(String value) {
        this.event = value;
    }

    public String getPath() {
        return this.key;
    }

    public void setPath(String path) {
        this.key = path;
    }

    public String getKey() {
        return this.index;
    }

    public void setKey(String key) {
        this.index = key;
    }

    /**
     * Uses the same field mapping as the setters, so the key argument is read back through getKey.
     */
    public Attribute(String name, String value, String path, String key) {
        this.label = name;
        this.event = value;
        this.key = path;
        this.index = key;
    }
}
