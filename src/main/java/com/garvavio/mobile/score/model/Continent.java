/*
 * Holds a continent's id and name as mutable strings, set together by the constructor or one at a
 * time by the setters; toString prints both fields in brackets.
 */
package com.garvavio.mobile.score.model;

/**
 * @Description:大洲实体类
 */
public class Continent {
    private String continentId;
    private String name;

    public Continent(String continentId, String name) {
        super();
        this.continentId = continentId;
        this.name = name;
    }

    @Override
    public String toString() {
        return "Continent [continentId=" + continentId + ", name=" + name + "]";
    }

    public String getContinentId() {
        return continentId;
    }

    public void setContinentId(String continentId) {
        this.continentId = continentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
