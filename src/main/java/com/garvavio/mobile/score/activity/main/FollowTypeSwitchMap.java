/*
 * Maps each MatchStatusFilter ordinal to a case number, with ALL as 1 and FOLLOWED as 2, and every
 * other ordinal left at 0; the array is sized to values().length and filled once when the class
 * initializes.
 */
package com.garvavio.mobile.score.activity.main;

import com.garvavio.mobile.score.constants.MatchStatusFilter;

// Switch lookup table for FilterType
class FollowTypeSwitchMap {
    static final int[] $SwitchMap$com$bet007$mobile$score$c$f_2;
    
    static {
        $SwitchMap$com$bet007$mobile$score$c$f_2 = new int[MatchStatusFilter.values().length];
        // Each entry has its own try, so a NoSuchFieldError for one constant leaves only that slot
        // at 0.
        try {
            $SwitchMap$com$bet007$mobile$score$c$f_2[MatchStatusFilter.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$bet007$mobile$score$c$f_2[MatchStatusFilter.FOLLOWED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
    }
}
