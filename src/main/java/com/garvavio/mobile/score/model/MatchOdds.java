/*
 * Pairs a basketball match with its odds record; both references are fixed once built.
 */
package com.garvavio.mobile.score.model;

/**
 * A basketball match with its odds, one group of the realtime index list.
 */
public class MatchOdds {
    public final Lq_Match match;
    public final OddsRecord odds;

    public MatchOdds(Lq_Match match, OddsRecord odds) {
        this.match = match;
        this.odds = odds;
    }
}
