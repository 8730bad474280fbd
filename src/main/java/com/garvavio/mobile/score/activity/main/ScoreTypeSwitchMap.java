/*
 * Maps MatchStatusFilter ALL to case 1 and FOLLOWED to 2. Other constants keep 0, and a constant
 * missing at runtime is skipped.
 */
package com.garvavio.mobile.score.activity.main;

import com.garvavio.mobile.score.constants.MatchStatusFilter;

class ScoreTypeSwitchMap {
	static final int[] MAP = new int[MatchStatusFilter.values().length];
	static {
		try { MAP[MatchStatusFilter.ALL.ordinal()] = 1; } catch (NoSuchFieldError err) {}
		try { MAP[MatchStatusFilter.FOLLOWED.ordinal()] = 2; } catch (NoSuchFieldError err) {}
	}
}
