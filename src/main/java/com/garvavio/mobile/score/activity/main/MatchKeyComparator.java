/*
 * Orders Map.Entry objects by their Zq_Match keys using the match's own compareTo. Values are
 * ignored, and a key that is not a Zq_Match fails the cast.
 */
package com.garvavio.mobile.score.activity.main;

import com.garvavio.mobile.score.model.Zq_Match;

import java.util.Comparator;
import java.util.Map;

final class MatchKeyComparator implements Comparator {
	@Override
	public int compare(Object left, Object right) {
		Zq_Match l = (Zq_Match) ((Map.Entry) left).getKey();
		Zq_Match r = (Zq_Match) ((Map.Entry) right).getKey();
		return l.compareTo(r);
	}
}
