/*
 * Immutable holder of a country or region's id, name and continent id, all set once in the
 * constructor and exposed through getters.
 */
package com.garvavio.mobile.score.model;

/**
 * @Description:国家（地区）实体类，continentId 为所属大洲
 */
public class Country {
    private final String countryId;
    private final String countryName;
    private final String continentId;

    /**
     * Values are stored as given, nulls included.
     */
    public Country(String countryId, String countryName, String continentId) {
        this.countryId = countryId;
        this.countryName = countryName;
        this.continentId = continentId;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getContinentId() {
        return continentId;
    }
}
