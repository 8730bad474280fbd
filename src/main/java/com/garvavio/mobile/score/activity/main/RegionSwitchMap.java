/*
 * Maps each Continent constant's ordinal to a case number from 1 to 6 for switching on regions.
 */
package com.garvavio.mobile.score.activity.main;

import com.garvavio.mobile.score.constants.Continent;

class RegionSwitchMap {
	/**
	 * Sized from Continent.values(), so any constant not set below keeps 0. A constant absent at
	 * runtime raises NoSuchFieldError, which is caught so the other entries still load.
	 */
	static final int[] MAP = new int[Continent.values().length];
	static {
		try { MAP[Continent.INTERNATION.ordinal()] = 1; } catch (NoSuchFieldError err) {}
		try { MAP[Continent.EUROPE.ordinal()] = 2; } catch (NoSuchFieldError err) {}
		try { MAP[Continent.AMERICA.ordinal()] = 3; } catch (NoSuchFieldError err) {}
		try { MAP[Continent.ASIA.ordinal()] = 4; } catch (NoSuchFieldError err) {}
		try { MAP[Continent.AFRICA.ordinal()] = 5; } catch (NoSuchFieldError err) {}
		try { MAP[Continent.OCEANIA.ordinal()] = 6; } catch (NoSuchFieldError err) {}
	}
}
