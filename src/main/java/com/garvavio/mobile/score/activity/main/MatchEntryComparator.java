/*
 * Orders Map.Entry objects by their Lq_Match keys, delegating the ordering to
 * Lq_Match.compareMatch; entry values play no part.
 */
package com.garvavio.mobile.score.activity.main;

import com.garvavio.mobile.score.model.Lq_Match;

import java.util.Comparator;
import java.util.Map;

class MatchEntryComparator implements Comparator {
    final Lq_RealtimeIndexActivity activity;

    MatchEntryComparator(Lq_RealtimeIndexActivity activity) {
        this.activity = activity;
    }

    public int compare(Object a, Object b) {
        // Both arguments must be Map.Entry objects keyed by Lq_Match, otherwise the casts throw
        // ClassCastException.
        return ((Lq_Match)((Map.Entry)a).getKey()).compareMatch((Lq_Match)((Map.Entry)b).getKey());
    }
}
