/*
 * Models an entry in a match list: either a match row with a status code, sort text and many
 * string columns, or an ad row holding an AdEntry. Constructors taking 32, 40 and 9 arguments fill
 * different subsets of fields; the 40-argument one sets itemType 2 and the ad constructor sets 1.
 * getStatusType, statusOf, statusColor and statusText turn status codes into a filter bucket, a
 * color and text, and compareWith orders rows by status and flags text. isFollowed holds MatchFlag
 * bits changed by addFlag and removeFlag, and tennis accessors reuse the same fields under set,
 * tie-break and point names.
 */
package com.garvavio.mobile.score.model;

import android.graphics.Color;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ResourceUtils;
import com.garvavio.mobile.score.constants.MatchStatusFilter;
import com.handmark.pulltorefresh.library.e_2;

public class MatchInfo2 extends e_2 implements Comparable {
	/**
	 * Returned by both getHeaderFlag and getMatchId; the ad constructor sets it to "0".
	 */
	String headerFlag ="";
	String flag = "";
	String score;
	/**
	 * Changed only by setFlagUrl; the 40-argument constructor sends its flagUrl argument to
	 * isSticky instead.
	 */
	boolean flagUrl = false;

	boolean hint = false;

	boolean oddsId = false;

	public MatchInfo2() {
		super();
	}
	/**
	 * The AdEntry of an ad row, set only by the ad constructor and returned by getAdEntry.
	 */
	AdEntry isStarred;

	/**
	 * Comparable is raw here, so the argument is cast and anything other than a MatchInfo2 raises
	 * ClassCastException.
	 */
	public int compareTo(Object another) {
		return compareWith((MatchInfo2) another);
	}

	public boolean isSticky(){
		return this.isSticky;
	}

	/**
	 * Followed (sticky) state of a match row.
	 */
	public void setSticky(boolean sticky) {
		this.isSticky = sticky;
	}
	public AdEntry getAdEntry(){
		return this.isStarred;
	}
	/**
	 * Returns the MatchFlag bit set held in isFollowed, not the flags text; that text comes from
	 * getFlagsText.
	 */
	public int getFlags() {
		return isFollowed;
	}

	/**
	 * Replaces the whole bit set at once; addFlag and removeFlag change single bits.
	 */
	public void setFlags(int flags) {
		this.isFollowed = flags;
	}

	public String getHeaderFlag() {
		return headerFlag;
	}

	public void setHeaderFlag(String headerFlag) {
		this.headerFlag = headerFlag;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	/**
	 * This text is the sort key compareWith uses.
	 */
	public String getFlagsText() {
		return flags;
	}

	public void setFlags(String flags) {
		this.flags = flags;
	}

	/**
	 * The match id is the first constructor argument; the int field matchId holds the status code.
	 */
	public String getMatchId() {
		return headerFlag;
	}

	/**
	 * Writes the same field as setStatus, so it changes the status code, not the id returned by
	 * getMatchId.
	 */
	public void setMatchId(int matchId) {
		this.matchId = matchId;
	}

	/**
	 * No constructor assigns homeName, so it stays null until setHomeName is called.
	 */
	public String getHomeName() {
		return homeName;
	}

	public void setHomeName(String homeName) {
		this.homeName = homeName;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	/**
	 * Status code (see statusText); the String field status holds the gender code.
	 */
	public int getStatus() {
		return matchId;
	}

	public void setStatus(int status) {
		this.matchId = status;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getOdds() {
		return odds;
	}

	public void setOdds(String odds) {
		this.odds = odds;
	}

	/**
	 * Most of these fields are also read and written by the tennis accessors further down under
	 * other names; only roundName, time, homeScore and awayScore are not.
	 */
	String league;
	String roundName;
	String awayName;
	String time;
	String notes;
	String halfScore;
	String period;
	String venue;
	String subScore;
	String homeId;
	String awayId;
	String homeScore;
	String awayScore;
	String homeRed;
	String awayRed;
	String awayYellow2;
	String awayCorner;
	String homeYellow;
	String awayYellow;
	String homeRank;
	String awayRank;
	String extraUrl;
	String homeLogo;
	String extraInfo;
	String awayLogo;
	String homeUrl;
	String awayUrl;

	String homeTeamUrl;
	String awayTeamUrl;
	String liveUrl;
	String analysisUrl;
	String oddsUrl;
	String videoUrl;

	/**
	 * Defaults to 0, so a row built without a code, such as an ad row, reports NOT_STARTED.
	 */
	int matchId;
	String flags;
	String status;
	String remark;
	String homeName;
	String odds;
	/**
	 * Bit set of MatchFlag values; 0 means no flag is set.
	 */
	int isFollowed;
	/**
	 * Set from the 40-argument constructor's flagUrl argument, by the ad constructor, or by
	 * setSticky.
	 */
	boolean isSticky;
	public String getLeague() {
		return league;
	}
	/**
	 * roundName and time have no setters and are filled only by the 40-argument constructor; every
	 * other constructor leaves them null.
	 */
	public String getRoundName() {
		return roundName;
	}
	public void setLeague(String league) {
		this.league = league;
	}

	public String getAwayName() {
		return awayName;
	}

	public String getTime() {
		return time;
	}

	public void setAwayName(String awayName) {
		this.awayName = awayName;
	}

	public String getNotes() {
		return notes;
	}

	public String getHalfScore() {
		return halfScore;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getPeriod() {
		return period;
	}

	public String getVenue() {
		return venue;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getSubScore() {
		return subScore;
	}

	public void setSubScore(String subScore) {
		this.subScore = subScore;
	}

	public String getHomeId() {
		return homeId;
	}

	public void setHomeId(String homeId) {
		this.homeId = homeId;
	}

	public String getAwayId() {
		return awayId;
	}

	public void setAwayId(String awayId) {
		this.awayId = awayId;
	}

	public String getHomeScore() {
		return homeScore;
	}

	public void setHomeScore(String homeScore) {
		this.homeScore = homeScore;
	}

	public String getAwayScore() {
		return awayScore;
	}

	public void setAwayScore(String awayScore) {
		this.awayScore = awayScore;
	}

	public String getHomeRed() {
		return homeRed;
	}

	public void setHomeRed(String homeRed) {
		this.homeRed = homeRed;
	}

	public String getAwayRed() {
		return awayRed;
	}

	public void setAwayRed(String awayRed) {
		this.awayRed = awayRed;
	}

	public String getAwayYellow2() {
		return awayYellow2;
	}

	public void setAwayYellow2(String awayYellow2) {
		this.awayYellow2 = awayYellow2;
	}

	public String getAwayCorner() {
		return awayCorner;
	}

	public void setAwayCorner(String awayCorner) {
		this.awayCorner = awayCorner;
	}

	public String getHomeYellow() {
		return homeYellow;
	}

	public void setHomeYellow(String homeYellow) {
		this.homeYellow = homeYellow;
	}


	public String getAwayYellow() {
		return awayYellow;
	}

	public void setAwayYellow(String awayYellow) {
		this.awayYellow = awayYellow;
	}

	public String getHomeRank() {
		return homeRank;
	}

	public void setHomeRank(String homeRank) {
		this.homeRank = homeRank;
	}

	public String getAwayRank() {
		return awayRank;
	}

	public void setAwayRank(String awayRank) {
		this.awayRank = awayRank;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public String getExtraUrl() {
		return extraUrl;
	}

	public void setExtraUrl(String extraUrl) {
		this.extraUrl = extraUrl;
	}

	public String getHomeLogo() {
		return homeLogo;
	}

	public void setHomeLogo(String homeLogo) {
		this.homeLogo = homeLogo;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public String getAwayLogo() {
		return awayLogo;
	}

	public void setAwayLogo(String awayLogo) {
		this.awayLogo = awayLogo;
	}

	public String getHomeUrl() {
		return homeUrl;
	}

	public void setHomeUrl(String homeUrl) {
		this.homeUrl = homeUrl;
	}

	public String getAwayUrl() {
		return awayUrl;
	}

	public void setAwayUrl(String awayUrl) {
		this.awayUrl = awayUrl;
	}

	public String getHomeTeamUrl() {
		return homeTeamUrl;
	}

	public void setHomeTeamUrl(String homeTeamUrl) {
		this.homeTeamUrl = homeTeamUrl;
	}

	public String getAwayTeamUrl() {
		return awayTeamUrl;
	}

	public void setAwayTeamUrl(String awayTeamUrl) {
		this.awayTeamUrl = awayTeamUrl;
	}

	public String getLiveUrl() {
		return liveUrl;
	}

	public void setLiveUrl(String liveUrl) {
		this.liveUrl = liveUrl;
	}

	public String getAnalysisUrl() {
		return analysisUrl;
	}

	public void setAnalysisUrl(String analysisUrl) {
		this.analysisUrl = analysisUrl;
	}

	public String getOddsUrl() {
		return oddsUrl;
	}

	public void setOddsUrl(String oddsUrl) {
		this.oddsUrl = oddsUrl;
	}

	public boolean isFlagUrl() {
		return flagUrl;
	}
	public void setFlagUrl(boolean flagUrl) {
		this.flagUrl = flagUrl;
	}

	public boolean isHint() {
		return hint;
	}
	public void setHint(boolean hint) {
		this.hint = hint;
	}

	public boolean isOddsId() {
		return oddsId;
	}
	public void setOddsId(boolean oddsId) {
		this.oddsId = oddsId;
	}

	/**
	 * True for every code outside the ongoing and not-started lists, including unknown codes such
	 * as 99.
	 */
	public boolean isFinished() {
		return getStatusType() == MatchStatusFilter.FINISH;
	}

	public boolean isOngoing() {
		return getStatusType() == MatchStatusFilter.ONGOING;
	}

	/**
	 * Example: -2 and -4 count as ONGOING together with the round codes, while -1, -3, -5, -6 and
	 * any unlisted value fall to FINISH. statusOf repeats this table, so both must change together
	 * to stay in step.
	 */
	public MatchStatusFilter getStatusType() {
		switch (this.matchId) {
		case 0:
			return MatchStatusFilter.NOT_STARTED;
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case -2:
		case 11:
		case 22:
		case 33:
		case 44:
		case 55:
		case -4:
			return MatchStatusFilter.ONGOING;
		default:
			return MatchStatusFilter.FINISH;
		}
	}

	/**
	 * Same mapping as getStatusType, for a code not attached to a row; isFinishedCode builds on
	 * it.
	 */
	public static MatchStatusFilter statusOf(int matchId) {
		switch (matchId) {
		case 0:
			return MatchStatusFilter.NOT_STARTED;
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case -2:
		case 11:
		case 22:
		case 33:
		case 44:
		case 55:
		case -4:
			return MatchStatusFilter.ONGOING;
		default:
			return MatchStatusFilter.FINISH;
		}
	}

	public static boolean isFinishedCode(int matchId) {
		return statusOf(matchId) == MatchStatusFilter.FINISH;
	}

	/**
	 * Only -1 gets the first color; every other code, listed or not, returns the second, because
	 * the case group and the default give the same value.
	 */
	public static int statusColor(int matchId) {
		switch (matchId) {
		case -1:
			return Color.parseColor("#FF3300");
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case -2:
		case 11:
		case 22:
		case 33:
		case 44:
		case 55:
		case -4:
			return Color.parseColor("#2D5C91");
		default:
			return Color.parseColor("#2D5C91");
		}
	}

	/**
	 * 状态码对应的显示文字
	 */
	public static String statusText(int matchId) {
		// Each listed code reads a string resource using ScoreApplication.getAppContext(); codes
		// without a case return the number as text, so 7 gives "7".
		switch (matchId) {
		case -1:
			return ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_wc);
		case -2:
			return ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_zd);
		case -3:
			return ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_tc);
		case -4:
			return ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_dd);
		case -5:
			return ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_P1OUT);
		case -6:
			return ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_P2OUT);
		case 0:
			return ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_wks);
		case 1:
			return ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_S1ING);
		case 2:
			return ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_S2ING);
		case 3:
			return ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_S3ING);
		case 4:
			return ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_S4ING);
		case 5:
			return ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_S5ING);
		case 11:
			return ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_S1END);
		case 22:
			return ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_S2END);
		case 33:
			return ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_S3END);
		case 44:
			return ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_S4END);
		case 55:
			return ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_S5END);
		default:
			return matchId + "";
		}
	}

	/**
	 * Nulls first: a row whose flags is null sorts before every row with flags text, and two
	 * such rows are equal. Unfinished rows sort before finished ones, and ties are broken by the flags text.
	 */
	public int compareWith(MatchInfo2 item) {
		// Nulls are handled first so the compareTo calls below never run on null text.
		if (this.flags == null || item.flags == null) {
			return this.flags == null ? (item.flags == null ? 0 : -1) : 1;
		}
		// A reference check only; equal text held in separate String objects goes on through the
		// steps below.
		if (this.flags == item.flags) {
			return 0;
		}
		// Rows with the same status code skip the finished test. Example: rows coded 0 with flags
		// "b" and 11 with flags "a" are both unfinished, so "b" sorts after "a"; a row coded -1
		// sorts after a row coded 1 whatever their text.
		if (this.matchId == item.matchId) {
			return this.flags.compareTo(item.flags);
		}
		boolean isFinished1 = isFinished();
		boolean isFinished2 = item.isFinished();
		if (isFinished1 && !isFinished2) {
			return 1;
		}
		if (!isFinished1 && isFinished2) {
			return -1;
		}
		return this.flags.compareTo(item.flags);
	}

	/**
	 * 0 gives the group-stage label, 1 to 5 numbered rounds, and 11 to 13 the quarter-final,
	 * semi-final and final labels; unlisted ids return "". These ids differ from status codes:
	 * roundLabel(11) is the quarter-final label while statusText(11) reads status_S1END.
	 */
	public static String roundLabel(int roundId) {
		String round = "";
		switch (roundId) {
		case 0:
			round = "小组赛";
			break;
		case 1:
			round = "第一轮";
			break;
		case 2:
			round = "第二轮";
			break;
		case 3:
			round = "第三轮";
			break;
		case 4:
			round = "第四轮";
			break;
		case 5:
			round = "第五轮";
			break;
		case 11:
			round = "八强";
			break;
		case 12:
			round = "四强";
			break;
		case 13:
			round = "决赛";
			break;
		default:
			break;
		}
		return round;

	}

	/**
	 * Leaves roundName, time, halfScore, venue, awayYellow, analysisUrl and videoUrl null and
	 * assigns neither itemType nor isSticky, so for such a row getHomeNameTrad, getAwayNameTrad,
	 * getHomeTiebreak3, getGuestTiebreak4 and getGuestPoint return null.
	 */
	public MatchInfo2(String headerFlag, String flag, String status, String remark, String flags, int matchId, String league, String awayName, String notes, String period, String subScore, String homeId,
			String awayId, String homeScore, String awayScore, String homeRed, String awayRed, String awayYellow2, String awayCorner, String homeYellow, String homeRank, String awayRank,
			String extraUrl, String homeLogo, String extraInfo, String awayLogo, String homeUrl, String awayUrl, String homeTeamUrl, String awayTeamUrl, String liveUrl, String oddsUrl) {
		super();
		this.headerFlag = headerFlag;
		this.flag = flag;
		this.status = status;
		this.remark = remark;
		this.flags = flags;
		this.matchId = matchId;
		this.league = league;
		this.awayName = awayName;
		this.notes = notes;
		this.period = period;
		this.subScore = subScore;
		this.homeId = homeId;
		this.awayId = awayId;
		this.homeScore = homeScore;
		this.awayScore = awayScore;
		this.homeRed = homeRed;
		this.awayRed = awayRed;
		this.awayYellow2 = awayYellow2;
		this.awayCorner = awayCorner;
		this.homeYellow = homeYellow;
		this.homeRank = homeRank;
		this.awayRank = awayRank;
		this.extraUrl = extraUrl;
		this.homeLogo = homeLogo;
		this.extraInfo = extraInfo;
		this.awayLogo = awayLogo;
		this.homeUrl = homeUrl;
		this.awayUrl = awayUrl;
		this.homeTeamUrl = homeTeamUrl;
		this.awayTeamUrl = awayTeamUrl;
		this.liveUrl = liveUrl;
		this.oddsUrl = oddsUrl;
	}

	public MatchInfo2(String headerFlag, String flag, String status, String remark, String flags, int matchId, String league, String roundName, String awayName, String time, String notes,
			String halfScore, String period, String venue, String subScore, String homeId, String awayId, String homeScore, String awayScore, String homeRed, String awayRed, String awayYellow2,
			String awayCorner, String homeYellow, String awayYellow, String homeRank, String awayRank, String extraUrl, String homeLogo, String extraInfo, String awayLogo, String homeUrl,
			String awayUrl, String homeTeamUrl, String awayTeamUrl, String liveUrl, String analysisUrl, String oddsUrl, String videoUrl, boolean flagUrl) {
		super();
		// The only match constructor that assigns itemType; the ad constructor uses 1.
		this.itemType = 2;
		this.headerFlag = headerFlag;
		this.flag = flag;
		this.status = status;
		this.remark = remark;
		this.flags = flags;
		this.matchId = matchId;
		this.league = league;
		this.roundName = roundName;
		this.awayName = awayName;
		this.time = time;
		this.notes = notes;
		this.halfScore = halfScore;
		this.period = period;
		this.venue = venue;
		this.subScore = subScore;
		this.homeId = homeId;
		this.awayId = awayId;
		this.homeScore = homeScore;
		this.awayScore = awayScore;
		this.homeRed = homeRed;
		this.awayRed = awayRed;
		this.awayYellow2 = awayYellow2;
		this.awayCorner = awayCorner;
		this.homeYellow = homeYellow;
		this.awayYellow = awayYellow;
		this.homeRank = homeRank;
		this.awayRank = awayRank;
		this.extraUrl = extraUrl;
		this.homeLogo = homeLogo;
		this.extraInfo = extraInfo;
		this.awayLogo = awayLogo;
		this.homeUrl = homeUrl;
		this.awayUrl = awayUrl;
		this.homeTeamUrl = homeTeamUrl;
		this.awayTeamUrl = awayTeamUrl;
		this.liveUrl = liveUrl;
		this.analysisUrl = analysisUrl;
		this.oddsUrl = oddsUrl;
		this.videoUrl = videoUrl;
		// The flagUrl argument becomes the sticky state; the flagUrl field keeps its false
		// default.
		this.isSticky = flagUrl;
	}

	/**
	 * Builds a short row: the status argument is text turned into the int status code by
	 * CommonUtils.parseIntSafe, and the String field status stays null. Through the tennis
	 * accessors this fills both league names, the home and guest simplified names, home tie-break
	 * 4 and guest tie-break 5.
	 */
	public MatchInfo2(String headerFlag, String league, String awayName, String notes, String period,
			String status, String flags, String homeRank, String oddsUrl) {
		super();
		this.headerFlag = headerFlag;
		this.league = league;
		this.awayName = awayName;
		this.notes = notes;
		this.period = period;
		this.matchId = CommonUtils.parseIntSafe(status);
		this.flags = flags;
		this.homeRank = homeRank;
		this.oddsUrl = oddsUrl;
	}

	// 广告条目（itemType 为 1）
	public MatchInfo2(boolean isSticky, AdEntry isStarred){
		super();
		// Everything not assigned here stays null, including flags, so compareWith sorts this
		// entry before any row with flags text.
		this.headerFlag = "0";
		this.itemType = 1;
		this.isSticky = isSticky;
		this.isStarred= isStarred;
	}

	/**
	 * 25 distinct powers of two from 1 to 16777216 (bits 0 to 24), so any mix of them fits in the
	 * int isFollowed without overlap.
	 */
	public enum MatchFlag {
		h1(1), h2(2), h3(4), h4(8), h5(16), h12(32), h22(64), h32(128), h42(
				256), h52(512), h6(1024), h(2048), g1(4096), g2(8192), g3(16384), g4(32768), g5(
				65536), g12(131072), g22(262144), g32(524288), g42(1048576), g52(2097152), g6(4194304), g(
				8388608), s(16777216);

		final int value;

		MatchFlag(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

	}

	/**
	 * Acts as a bitwise OR for single-bit values such as a MatchFlag value: isFollowed 5 with
	 * value 2 gives 7, and a second call with 2 leaves 7.
	 */
	public void addFlag(int value) {
		if ((isFollowed & value) != value) {
			isFollowed = isFollowed + value;
		}
	}

	/**
	 * Clears the bits only when all of them are set: isFollowed 7 with value 2 gives 5, and a
	 * second call with 2 leaves 5.
	 */
	public void removeFlag(int value) {
		if ((isFollowed & value) == value) {
			isFollowed = isFollowed - value;
		}
	}

	/**
	 * 男/女 单打或双打
	 */
	public static String genderLabel(int gender) {
		// Any code other than 1 to 4 returns "". Unlike statusText, it calls
		// ResourceUtils.getString without passing a context.
		String genderString = "";
		if (gender == 1) {
			genderString = "男" + ResourceUtils.getString(R.string.wq_kind_dan);
		} else if (gender == 2) {
			genderString = "女" + ResourceUtils.getString(R.string.wq_kind_dan);
		}else if (gender == 3) {
			genderString = "男" + ResourceUtils.getString(R.string.wq_kind_shuang);
		}else if (gender == 4) {
			genderString = "女" + ResourceUtils.getString(R.string.wq_kind_shuang);
		}
		return genderString;
	}

	/*
	 * Tennis columns of a realtime row after the status code (column 5): 6 league (simplified),
	 * 7 round, 8 league (traditional), 9 time, 10/11 home name simplified/traditional, 12/13
	 * guest name simplified/traditional, 14 serving side, 15/16 home games of sets 1-2, 17/18
	 * sets won home/guest (getHomeScore/getAwayScore), 19-21 home games of sets 3-5, 22-26 home
	 * tie-break points of sets 1-5, 27 home game points, 28-32 guest games of sets 1-5, 33-37
	 * guest tie-break points, 38 guest game points. The player hints have no column and stay "".
	 */
	String homeHint = "", awayHint = "", liveInfo = "";

	/**
	 * These tennis names read existing fields: getLeagueTrad reads awayName and getSideFlag reads
	 * subScore, so setAwayName or setSubScore also changes them.
	 */
	public String getLeagueSimp() { return league; }
	public String getLeagueTrad() { return awayName; }
	public String getHomeNameSimp() { return notes; }
	public String getHomeNameTrad() { return halfScore; }
	public String getAwayNameSimp() { return period; }
	public String getAwayNameTrad() { return venue; }
	public String getSideFlag() { return subScore; }
	public String getHomeHint() { return homeHint; }
	public String getAwayHint() { return awayHint; }
	public void setLiveInfo(String liveInfo) { this.liveInfo = liveInfo; }

	/**
	 * Each pair shares a field with a football-named accessor, so setHomeSet1 changes getHomeId
	 * and setHomeTiebreak4 changes getHomeRank; sets won keep the names getHomeScore and
	 * getAwayScore.
	 */
	public String getHomeSet1() { return homeId; }
	public void setHomeSet1(String v) { homeId = v; }
	public String getHomeSet2() { return awayId; }
	public void setHomeSet2(String v) { awayId = v; }
	public String getHomeSet3() { return homeRed; }
	public void setHomeSet3(String v) { homeRed = v; }
	public String getHomeSet4() { return awayRed; }
	public void setHomeSet4(String v) { awayRed = v; }
	public String getHomeSet5() { return awayYellow2; }
	public void setHomeSet5(String v) { awayYellow2 = v; }
	public String getHomeTiebreak1() { return awayCorner; }
	public void setHomeTiebreak1(String v) { awayCorner = v; }
	public String getHomeTiebreak2() { return homeYellow; }
	public void setHomeTiebreak2(String v) { homeYellow = v; }
	public String getHomeTiebreak3() { return awayYellow; }
	public void setHomeTiebreak3(String v) { awayYellow = v; }
	public String getHomeTiebreak4() { return homeRank; }
	public void setHomeTiebreak4(String v) { homeRank = v; }
	public String getHomeTiebreak5() { return awayRank; }
	public void setHomeTiebreak5(String v) { awayRank = v; }
	public String getHomePoint() { return extraUrl; }
	public void setHomePoint(String v) { extraUrl = v; }
	public String getGuestSet1() { return homeLogo; }
	public void setGuestSet1(String v) { homeLogo = v; }
	public String getGuestSet2() { return extraInfo; }
	public void setGuestSet2(String v) { extraInfo = v; }
	public String getGuestSet3() { return awayLogo; }
	public void setGuestSet3(String v) { awayLogo = v; }
	public String getGuestSet4() { return homeUrl; }
	public void setGuestSet4(String v) { homeUrl = v; }
	public String getGuestSet5() { return awayUrl; }
	public void setGuestSet5(String v) { awayUrl = v; }
	public String getGuestTiebreak1() { return homeTeamUrl; }
	public void setGuestTiebreak1(String v) { homeTeamUrl = v; }
	public String getGuestTiebreak2() { return awayTeamUrl; }
	public void setGuestTiebreak2(String v) { awayTeamUrl = v; }
	public String getGuestTiebreak3() { return liveUrl; }
	public void setGuestTiebreak3(String v) { liveUrl = v; }
	public String getGuestTiebreak4() { return analysisUrl; }
	public void setGuestTiebreak4(String v) { analysisUrl = v; }
	public String getGuestTiebreak5() { return oddsUrl; }
	public void setGuestTiebreak5(String v) { oddsUrl = v; }
	/**
	 * videoUrl is also written by setVideoUrl, so either setter replaces the guest point.
	 */
	public String getGuestPoint() { return videoUrl; }
	public void setGuestPoint(String v) { videoUrl = v; }
}
