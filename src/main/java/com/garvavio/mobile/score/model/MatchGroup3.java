/*
 * Pairs a section title with the MatchInfo2 rows listed under it.
 */
package com.garvavio.mobile.score.model;

import java.util.List;

public class MatchGroup3 {

	public String title;
	public List<MatchInfo2> matches;

	public MatchGroup3(String title, List<MatchInfo2> matches) {
		this.title = title;
		this.matches = matches;
	}
}
