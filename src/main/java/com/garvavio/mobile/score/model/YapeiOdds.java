/*
 * Stores one company's Asian handicap odds for a match, with the opening values fixed and the live
 * values replaced through updateOdds. Before overwriting, updateOdds compares each new value with
 * the old one and records the direction of any change as a flag on the inherited CachedListItem.
 * Each side owns its own bit in OddsSide, so home, line and away changes can be flagged at the
 * same time.
 */
package com.garvavio.mobile.score.model;

/**
 * Asian handicap odds row for one company and match, the twin of OverUnderOdds: title is the
 * match id, subtitle the company id and footer the league key.
 */
public class YapeiOdds extends CachedListItem {
	String chupan;
	String homeChupan;
	String awayChupan;
	String instantOdds;
	String homeOdds;
	String awayOdds;

	public YapeiOdds(String matchId, String leagueKey, String companyId, String detail, String chupan,
					 String homeChupan, String awayChupan, String instantOdds, String homeOdds, String awayOdds) {
		// The arguments are reordered for the superclass: match id, company id, detail, then
		// league key.
		super(matchId, companyId, detail, leagueKey);
		this.itemType = 2;
		this.chupan = chupan;
		this.homeChupan = homeChupan;
		this.awayChupan = awayChupan;
		this.instantOdds = instantOdds;
		this.homeOdds = homeOdds;
		this.awayOdds = awayOdds;
	}

	/**
	 * Marks a rise with addFlag(bit, true) and a drop with addFlag(bit, false), then stores the
	 * new values. All values must parse as numbers.
	 */
	public void updateOdds(String newHomeOdds, String newAwayOdds, String newInstantOdds) {
		// The comparisons must run before the assignments below, because markChange reads the old
		// values from the fields.
		markChange(OddsSide.js_home, newHomeOdds, homeOdds);
		markChange(OddsSide.js_guest, newAwayOdds, awayOdds);
		markChange(OddsSide.js_pk, newInstantOdds, instantOdds);
		this.homeOdds = newHomeOdds;
		this.awayOdds = newAwayOdds;
		this.instantOdds = newInstantOdds;
	}

	private void markChange(OddsSide side, String newValue, String oldValue) {
		// Comparing as doubles makes "0.90" and "0.9" equal, so a formatting difference sets no
		// flag; 0.85 to 0.92 calls addFlag(bit, true). A non-numeric string throws
		// NumberFormatException: flags set by earlier calls stay, and no field is overwritten.
		double n = Double.parseDouble(newValue), o = Double.parseDouble(oldValue);
		if (n != o) {
			this.addFlag(side.getValue(), n > o);
		}
	}

	public String getChupan() {
		return chupan;
	}

	public String getHomeChupan() {
		return homeChupan;
	}

	public String getAwayChupan() {
		return awayChupan;
	}

	public String getInstantOdds() {
		return instantOdds;
	}

	public String getHomeOdds() {
		return homeOdds;
	}

	public String getAwayOdds() {
		return awayOdds;
	}

	/**
	 * Home odds, handicap line and away odds as distinct bits.
	 */
	public enum OddsSide {
		/**
		 * Powers of two, so the bits combine in one int; home and away together give 1 + 4 = 5.
		 */
		js_home(1), js_pk(2), js_guest(4);

		final int value;

		OddsSide(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}
}
