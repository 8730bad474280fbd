/*
 * Status codes for a match: 0, ongoing codes 1 to 5 for rounds in play, ended codes equal to the
 * round number times 11 (round 3 gives 33), and negative codes -1 to -6 for named special states.
 */
package com.garvavio.mobile.score.model;

public class MatchCode {

	public static final int GROUP = 0;

	/**
	 * MatchInfo2's switches repeat these numbers as literals, so changing a value here does not
	 * change them.
	 */
	public static final int ROUND_1_ONGOING = 1;
	public static final int ROUND_1_ENDED = 11;
	public static final int ROUND_2_ONGOING = 2;
	public static final int ROUND_2_ENDED = 22;
	public static final int ROUND_3_ONGOING = 3;
	public static final int ROUND_3_ENDED = 33;
	public static final int ROUND_4_ONGOING = 4;
	public static final int ROUND_4_ENDED = 44;
	public static final int ROUND_5_ONGOING = 5;
	public static final int ROUND_5_ENDED = 55;

	public static final int STATUS_CANCELLED = -1;
	public static final int STATUS_POSTPONED = -2;
	public static final int STATUS_TC = -3;
	public static final int STATUS_DD = -4;
	public static final int STATUS_P1OUT = -5;
	public static final int STATUS_P2OUT = -6;


}
