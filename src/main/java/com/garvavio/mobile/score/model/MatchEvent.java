/*
 * Turns live score data into change events and maps each event to notification flags. fromZqMatch
 * and fromLqMatch compare a pushed field array with the cached match and return null when nothing
 * they track has changed. parseEvent and parseLqEvent read event records whose first field is a
 * numeric code. Each factory fills the shared public fields differently, so what a field holds
 * depends on which factory built the event. toSoundSettings and toAlertSettings then combine type,
 * subType and minute with ClientSettings switches, using isRedCard and isYellowCard to test status
 * codes.
 */
package com.garvavio.mobile.score.model;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.Logger;

/**
 * 比分变化事件。
 */
public class MatchEvent {
	// type=1 进球
	// type=2 红卡
	// type=3 黄卡
	// type=4 状态变化
	public static final int TYPE_SCORE       = 1;
	public static final int TYPE_RED_CARD    = 2;
	public static final int TYPE_YELLOW_CARD = 3;
	public static final int TYPE_STATUS      = 4;
	/**
	 * fromLqMatch sets TYPE_5 and TYPE_6, and fromZqMatch sets TYPE_7 and TYPE_8; toDisplayText,
	 * toSoundSettings and toAlertSettings give these types no text and no flags.
	 */
	public static final int TYPE_5           = 5;
	public static final int TYPE_6           = 6;
	public static final int TYPE_7           = 7;
	public static final int TYPE_8           = 8;

	// subType=1 双方
	// subType=2 主队
	// subType=3 客队
	public static final int SIDE_BOTH = 1;
	public static final int SIDE_HOME = 2;
	public static final int SIDE_AWAY = 3;

	/**
	 * Only fromLqMatch fills this group, from fields 2 and 5 to 15; parseLqEvent also sets
	 * homeSide, from field 4.
	 */
	public String detailA;
	public String detailB;
	public String detailC;
	public String detailD;
	public String detailE;
	public String detailF;
	public String detailG;
	public String detailH;
	public String statusInfo;
	public String homeSide;
	public String awayPlayer;
	public String detailTwo;
	public int subType;

	/**
	 * Every factory writes this group, but from different sources: in fromLqMatch homeTeam holds
	 * match.matchTime, while parseEvent stores field 3 there.
	 */
	public String leagueName;
	public String homeName;
	public String awayName;
	public String homeTeam;
	public String awayTeam;
	public String matchId;
	public String teamHome;
	public String teamAway;
	public int type;
	public int minute;
	/**
	 * Stays "0" unless fromLqMatch copies match.statusKind into it; notes stays "" unless
	 * fromZqMatch gets an 18th field.
	 */
	public String scoreText = "0";
	public String yellowCardPlayer;
	public String yellowCardMinute;
	public String scoreHalf;
	public String scoreExtra;
	public String extraInfo;
	public String notes = "";
	public String scoreHome;
	public String scoreDetail;
	public String matchDate;
	public String redCardPlayer;
	public String redCardMinute;
	public String statusText = "";
	public String statusDetail = "";


	/**
	 * 从足球实时比分数据创建事件。
	 */
	public static MatchEvent fromZqMatch(Zq_Match match, String[] fields) {
		// Only an empty array is rejected here, but fields 0 to 15 are read unguarded below, so
		// any non-empty array with fewer than 16 entries throws out of this method.
		if (match == null || fields == null || fields.length == 0) return null;
		MatchEvent e = new MatchEvent();

		// Field 1 is compared as a string with match.status, and the same field is later parsed as
		// the event's minute.
		boolean statusChanged = !CommonUtils.isStrEqual(fields[1], match.status);
		boolean homeScoreChanged = !CommonUtils.isStrEqual((Object) fields[4], (Object) match.homeScore);
		boolean awayScoreChanged = !CommonUtils.isStrEqual((Object) fields[5], (Object) match.awayScore);
		boolean homeRedChanged = !CommonUtils.isStrEqual((Object) fields[8], (Object) match.homeRedCards);
		boolean awayRedChanged = !CommonUtils.isStrEqual((Object) fields[9], (Object) match.awayRedCards);
		boolean homeYellowChanged = !CommonUtils.isStrEqual((Object) fields[10], (Object) match.homeYellowCards);
		boolean awayYellowChanged = !CommonUtils.isStrEqual((Object) fields[11], (Object) match.awayYellowCards);
		boolean formationChanged = !CommonUtils.isStrEqual((Object) fields[13], (Object) match.homeFormation);
		// Field 17 is optional, so the odds comparison counts only when the array has at least 18
		// entries.
		boolean oddsChanged = fields.length > 17 && !CommonUtils.isStrEqual((Object) fields[17], (Object) match.oddsSource);
		boolean homeRankChanged = !CommonUtils.isStrEqual((Object) fields[14], (Object) match.homeRank);
		boolean awayRankChanged = !CommonUtils.isStrEqual((Object) fields[15], (Object) match.awayRank);

		// 后面的判断优先级更高，会覆盖前面的类型
		if (formationChanged || oddsChanged) {
			e.type = TYPE_7;
		}
		if (homeRankChanged || awayRankChanged) {
			e.type = TYPE_8;
			// The side rule is the same in each paired block: both changed gives SIDE_BOTH, only
			// home gives SIDE_HOME, otherwise SIDE_AWAY.
			if (homeRankChanged && awayRankChanged) {
				e.subType = SIDE_BOTH;
			} else if (homeRankChanged) {
				e.subType = SIDE_HOME;
			} else {
				e.subType = SIDE_AWAY;
			}
		}
		if (homeYellowChanged || awayYellowChanged) {
			e.type = TYPE_YELLOW_CARD;
			if (homeYellowChanged && awayYellowChanged) {
				e.subType = SIDE_BOTH;
			} else if (homeYellowChanged) {
				e.subType = SIDE_HOME;
			} else {
				e.subType = SIDE_AWAY;
			}
		}
		if (homeRedChanged || awayRedChanged) {
			e.type = TYPE_RED_CARD;
			if (homeRedChanged && awayRedChanged) {
				e.subType = SIDE_BOTH;
			} else if (homeRedChanged) {
				e.subType = SIDE_HOME;
			} else {
				e.subType = SIDE_AWAY;
			}
		}

		if (homeScoreChanged || awayScoreChanged) {
			e.type = TYPE_SCORE;
			if (homeScoreChanged && awayScoreChanged) {
				e.subType = SIDE_BOTH;
			} else if (homeScoreChanged) {
				e.subType = SIDE_HOME;
			} else {
				e.subType = SIDE_AWAY;
			}
		}

		// A status change wins over everything else but does not reset subType, so any side left
		// by an earlier block stays on the event.
		if (statusChanged) {
			e.type = TYPE_STATUS;
		}

		// type 0 means none of the compared fields differed, so the caller gets null rather than
		// an empty event.
		if (e.type == 0) {
			return null;
		}

		e.matchId = fields[0];
		e.minute = CommonUtils.parseIntSafe(fields[1]);
		e.homeTeam = fields[2];
		e.awayTeam = fields[3];
		// homeName and awayName get fields 4 and 5, the values compared with homeScore and
		// awayScore above, which is why toDisplayText prints them as "home:away".
		e.homeName = fields[4];
		e.awayName = fields[5];
		e.scoreHome = fields[6];
		e.scoreDetail = fields[7];
		e.redCardPlayer = fields[8];
		e.redCardMinute = fields[9];
		e.yellowCardPlayer = fields[10];
		e.yellowCardMinute = fields[11];
		e.statusText = fields[13];
		// Built from field 13, the field also compared with homeFormation, together with the
		// cached team names.
		e.statusDetail = CommonUtils.buildEventSummary(fields[13], match.homeName, match.homeName, match.awayName, match.awayName);
		e.scoreHalf = fields[14];
		e.scoreExtra = fields[15];
		if (fields.length > 16) e.extraInfo = fields[16];
		if (fields.length > 17) e.notes = fields[17].trim();

		e.teamHome = match.homeName;
		e.teamAway = match.awayName;
		e.leagueName = match.leagueName;
		// The cached match supplies names, league and matchDate, because the pushed array carries
		// only changing values.
		e.matchDate = match.getMatchMinute();

		// The log line is empty for TYPE_7 and TYPE_8, because toDisplayText covers only types 1
		// to 4.
		Logger.log(e.toDisplayText());

		return e;
	}

	/**
	 * Builds a one-line summary such as "score A 1:0 B" from the fields the chosen factory filled;
	 * any other type returns "".
	 */
	public String toDisplayText() {
		String text = "";
		try {
			if (type == TYPE_SCORE) {
				text = "score" + " " + teamHome + " " + homeName + ":" + awayName + " " + teamAway;
			} else if (type == TYPE_RED_CARD) {
				text = "red" + " " + teamHome + " " + redCardPlayer + ":" + redCardMinute + " " + teamAway;
			} else if (type == TYPE_YELLOW_CARD) {
				text = "yellow" + " " + teamHome + " " + yellowCardPlayer + ":" + yellowCardMinute + " " + teamAway;
			} else if (type == TYPE_STATUS) {
				text = "status" + " " + teamHome + " " + minute + " " + teamAway;
			}
		} catch (Exception e) {
		}
		return text;
	}

	/**
	 * 从篮球实时比分数据创建事件。
	 */
	public static MatchEvent fromLqMatch(Lq_Match match, String[] fields) {
		// As in fromZqMatch, fields 0 to 15 are read without a length check, so a shorter
		// non-empty array throws.
		if (match == null || fields == null || fields.length == 0) return null;
		MatchEvent e = new MatchEvent();

		boolean homeScoreChanged = !CommonUtils.isStrEqual((Object) fields[3], (Object) match.homeScore);
		boolean awayScoreChanged = !CommonUtils.isStrEqual((Object) fields[4], (Object) match.guestScore);

		// 事件类型
		if (homeScoreChanged || awayScoreChanged) {
			e.type = TYPE_SCORE;

			if (homeScoreChanged && awayScoreChanged) {
				e.subType = SIDE_BOTH;
			} else if (homeScoreChanged) {
				e.subType = SIDE_HOME;
			} else if (awayScoreChanged) {
				e.subType = SIDE_AWAY;
			}
		} else {
			// Unlike the string check in fromZqMatch, the status is compared as an int, so text
			// that parseIntSafe maps to the same number counts as unchanged.
			boolean stateChanged = match.status != CommonUtils.parseIntSafe(fields[1]);
			if (stateChanged) {
				e.type = TYPE_STATUS;
			} else if (!CommonUtils.isStrEqual((Object) fields[2].trim(), (Object) match.leftTime)) {
				e.type = TYPE_5;
			} else if (!CommonUtils.isStrEqual((Object) fields[5].trim(), (Object) match.scoreWord)) {
				e.type = TYPE_6;
			} else {
				// 没有变化
				return null;
			}
		}

		e.matchId = fields[0];
		e.minute = CommonUtils.parseIntSafe(fields[1]);
		// Fields 2 and 5 are trimmed here as they were for the comparisons, so a later diff
		// against these values sees the same text.
		e.homeSide = fields[2].trim();
		e.homeName = fields[3];
		e.awayName = fields[4];
		e.awayPlayer = fields[5].trim();
		e.statusInfo = fields[6];

		e.detailC = fields[7];
		e.detailA = fields[8];
		e.detailD = fields[9];
		e.detailTwo = fields[10];
		e.detailF = fields[11];
		e.detailB = fields[12];
		e.detailG = fields[13];
		e.detailE = fields[14];
		e.detailH = fields[15];

		// scoreText, leagueName, homeTeam and the team names come from the cached match rather
		// than the pushed fields.
		e.scoreText = match.statusKind;
		e.leagueName = match.leagueName;
		e.homeTeam = match.matchTime;

		e.teamHome = match.homeTeam;
		e.teamAway = match.guestTeam;

		return e;
	}

	/**
	 * Reads an event record of at least 8 fields whose field 0 is a code: 21 is a home score, 22
	 * an away score, 23 a status change, and any other code returns null. Any exception, including
	 * one from a null array or a short field 2, is swallowed and returns null. matchId is not set.
	 */
	public static MatchEvent parseLqEvent(String[] fields) {
		MatchEvent event = null;

		try {
			if (fields.length >= 8) {
				MatchEvent parsed = new MatchEvent();

				int type = CommonUtils.parseIntSafe(fields[0]);
				boolean typeHome = type == 21;
				boolean typeAway = type == 22;
				boolean typeState = type == 23;
				if (typeHome || typeAway) {
					parsed.type = TYPE_SCORE;

					if (typeHome && typeAway) {
						parsed.subType = SIDE_BOTH;
					} else if (typeHome) {
						parsed.subType = SIDE_HOME;
					} else if (typeAway) {
						parsed.subType = SIDE_AWAY;
					}
				} else if (typeState) {
					parsed.type = TYPE_STATUS;
				} else {
					return null;
				}

				// 按语言设置选择联赛名和队名
				String[] arr = fields[2].split("\\$", -1);
				// Field 2 holds '$'-separated names, and the -1 limit keeps trailing empty
				// entries. For "A$B$C$D$E$F", setting 1 picks B, D and F as league, home and away;
				// any other value picks A, C and E.
				int SP = ScoreApplication.getSharedInt(null, "ShareKey_ClientSet_More_Lang_Lq", 0);
				if (SP == 1) {
					parsed.leagueName = arr[1];
					parsed.teamHome = arr[3];
					parsed.teamAway = arr[5];
				} else {
					parsed.leagueName = arr[0];
					parsed.teamHome = arr[2];
					parsed.teamAway = arr[4];
				}

				parsed.homeTeam = fields[3];
				parsed.homeSide = fields[4];

				parsed.minute = CommonUtils.parseIntSafe(fields[5]);
				parsed.homeName = fields[6];
				parsed.awayName = fields[7];
				event = parsed;
			}
		} catch (Exception e) {
		}

		return event;
	}

	/**
	 * 从足球事件数据创建事件。
	 */
	public static MatchEvent parseEvent(String[] fields) {
		// Reads an event record of at least 10 fields in which field 0 is the code and field 1 the
		// match id; codes 11 to 15 are handled and any other code returns null. Exceptions are
		// swallowed the same way as in parseLqEvent.
		MatchEvent event = null;

		try {
			if (fields.length >= 10) {
				MatchEvent parsed = new MatchEvent();

				parsed.matchId = fields[1];

				int type = CommonUtils.parseIntSafe(fields[0]);
				boolean typeHomeGoal = type == 11;
				boolean typeAwayGoal = type == 12;
				boolean typeHomeCard = type == 13;
				boolean typeAwayCard = type == 14;
				boolean typeState = type == 15;
				if (typeHomeGoal || typeAwayGoal) {
					parsed.type = TYPE_SCORE;

					if (typeHomeGoal) {
						parsed.subType = SIDE_HOME;
					} else {
						parsed.subType = SIDE_AWAY;
					}
				} else if (typeHomeCard || typeAwayCard) {
					// Codes 13 and 14 both map to TYPE_RED_CARD; no yellow card type comes from
					// this parser.
					parsed.type = TYPE_RED_CARD;

					if (typeHomeCard) {
						parsed.subType = SIDE_HOME;
					} else {
						parsed.subType = SIDE_AWAY;
					}
				} else if (typeState) {
					parsed.type = TYPE_STATUS;
				} else {
					return null;
				}

				// 按语言设置选择联赛名和队名
				String[] arr = fields[2].split("\\$", -1);

				// Same '$' name layout as parseLqEvent, but the choice is read from the Zq
				// language key.
				int SP = ScoreApplication.getSharedInt(null, "ShareKey_ClientSet_More_Lang_Zq", 0);
				if (SP == 1) {
					parsed.leagueName = arr[1];
					parsed.teamHome = arr[3];
					parsed.teamAway = arr[5];
				} else {
					parsed.leagueName = arr[0];
					parsed.teamHome = arr[2];
					parsed.teamAway = arr[4];
				}

				parsed.homeTeam = fields[3];
				parsed.matchDate = fields[4];
				parsed.minute = CommonUtils.parseIntSafe(fields[5]);

				parsed.homeName = fields[6];
				parsed.awayName = fields[7];

				parsed.redCardPlayer = fields[8];
				parsed.redCardMinute = fields[9];
				event = parsed;
			}
		} catch (Exception e) {
		}

		return event;
	}

	/**
	 * True only for status events whose minute is one of the listed codes; toSoundSettings uses it
	 * to decide whether a status change notifies.
	 */
	public boolean isRedCard() {
		return type == TYPE_STATUS && (minute == -11 || minute == -12 || minute == -14 || minute == -13 || minute == -10 || minute == 2 || minute == -1);
	}

	/**
	 * The status-code test that toAlertSettings uses. The code -1 is in this list and in
	 * isRedCard's.
	 */
	public boolean isYellowCard() {
		return type == TYPE_STATUS && (minute == 50 || minute == -3 || minute == -2 || minute == -1 || minute == -5 || minute == -4);
	}

	/**
	 * Maps the event to notification flags using the Zq switches in ClientSettings. It returns
	 * null when no flag ends up set, including for every type other than score, red card and
	 * status.
	 */
	public SoundSettings toSoundSettings() {
		SoundSettings result = null;

		boolean bStatus = false;
		boolean bJQ = false;
		// Home is flagged for SIDE_HOME and SIDE_BOTH, so a both-sides change counts as home.
		boolean bHome = subType == SIDE_HOME || subType == SIDE_BOTH;

		boolean bAlarm = false;
		boolean bVibrate = false;

		if (type == TYPE_SCORE) {
			if (ClientSettings.isVibrateJq(null)) {
				bVibrate = true;
			}

			if (ClientSettings.isSoundJq(null)) {
				bJQ = true;
			}
		} else if (type == TYPE_RED_CARD) {
			// 红牌
			if (minute != -1) {
				// This block runs only when minute is not -1; a red card with minute -1 gets no
				// alarm and no vibration.
				if (ClientSettings.isVibrateHp(null)) {
					bVibrate = true;
				}

				if (ClientSettings.isSoundHp(null)) {
					bAlarm = true;
				}
			}
		} else if (type == TYPE_STATUS) {
			if (isRedCard()) {
				if (ClientSettings.isNotifyState(null)) {
					bStatus = true;
				}
			}
		}

		// Returning null instead of an all-false object lets callers test for null alone to skip
		// notifying.
		if (!bStatus && !bJQ && !bAlarm && !bVibrate) {
			result = null;
		} else {
			result = new SoundSettings(bStatus, bJQ, bAlarm, bVibrate, bHome);
		}

		return result;
	}

	/**
	 * The counterpart of toSoundSettings for Lq events, reading the Lq switches. alarm is always
	 * passed as false.
	 */
	public SoundSettings toAlertSettings() {
		SoundSettings result = null;

		boolean bStatus = false;
		boolean bJQ = false;
		boolean bHome = subType == SIDE_HOME || subType == SIDE_BOTH;

		boolean bVibrate = false;

		if (type == TYPE_SCORE) {
			if (ClientSettings.isVibrateJqLq(null)) {
				bVibrate = true;
			}

			if (ClientSettings.isSoundJqLq(null)) {
				bJQ = true;
			}
		} else if (type == TYPE_STATUS) {
			// Status events that pass isYellowCard set the status flag without checking any
			// ClientSettings switch.
			if (isYellowCard()) {
				bStatus = true;
			}
		}

		if (!bStatus && !bJQ && !bVibrate) {
			result = null;
		} else {
			result = new SoundSettings(bStatus, bJQ, false, bVibrate, bHome);
		}

		return result;
	}

	/**
	 * Passes the values positionally, so their order must match Zq_Match's constructor.
	 */
	public Zq_Match toZqMatch() {
		Zq_Match zqMatch = new Zq_Match(matchId, scoreText, minute, homeTeam, awayTeam, teamHome, teamAway, homeName, awayName);

		return zqMatch;
	}

}
