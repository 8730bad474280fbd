/*
 * Fixed numeric ids for continents, read through getId.
 */
package com.garvavio.mobile.score.constants;

/**
 * 资料库的大洲
 */
public enum Continent {
    INTERNATION(0),
    EUROPE(1),
    AMERICA(2),
    ASIA(3),
    OCEANIA(4),
    AFRICA(5);

    final int id;

    Continent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
