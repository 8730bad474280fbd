package com.garvavio.mobile.score.activity.main;

import com.garvavio.mobile.score.config.ScoreType;

class ScoreTypeSwitchMap {
	/**
	 * Maps ScoreType ordinals to case numbers 1 and 2; other constants stay 0.
	 */
	static final int[] MAP = new int[ScoreType.values().length];
	static {
		try { MAP[ScoreType.ALL.ordinal()] = 1; } catch (NoSuchFieldError err) {}
		try { MAP[ScoreType.FOLLOWED.ordinal()] = 2; } catch (NoSuchFieldError err) {}
	}
}
