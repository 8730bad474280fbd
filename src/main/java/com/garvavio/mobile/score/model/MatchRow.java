/*
 * Holds one row of match data in a shape chosen by type. The long constructor fills the full match
 * record, the info-row constructor builds a type 2 row of strings, and the localized-name
 * constructor builds a type 3 row with home name variants and a sort index. compareTo sorts rows
 * through compareMatch, which uses hidden state, the number parsed from leagueCode (passed to
 * Zq_Match as a status), then time, date, id and row number. The getLocalized methods choose a
 * name variant by ScoreApplication.errorCount, and two methods add or clear bits in the home and
 * away flag sets.
 */
package com.garvavio.mobile.score.model;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.CommonUtils;

/**
 * Implements raw Comparable, so sorting a list of rows calls compareMatch through compareTo.
 */
public class MatchRow implements Comparable {

    /**
     * Used as a string tie-breaker in compareMatch for types other than 0 and 1, reached only when
     * status, time and date are all equal.
     */
    String matchId;
    String date;
    /**
     * Read as a number with CommonUtils.parseIntSafe: getStageLabel hands that number to Zq_Match
     * as a status, and compareMatch orders rows by it.
     */
    String leagueCode;
    /**
     * Compared as a plain string in compareMatch, so the order is lexicographic: "09:30" comes
     * before "10:15" because '0' is less than '1'.
     */
    String time;
    String homeTeam;
    String awayTeam;
    String score;
    /**
     * getLocalizedAwayTeam and getLocalizedLeague choose among the Default, Trad and Simp variants
     * of the away and league names.
     */
    String awayTeamDefault;
    String leagueNameDefault;
    String awayTeamTrad;
    String leagueNameTrad;
    String awayTeamSimp;
    String leagueNameSimp;
    String homeRank;
    String awayRank;
    String halfScore;
    String homeOdds;
    String awayOdds;
    String handicap;
    String homeDetail;
    String awayDetail;
    String leagueDetail;
    int homeGoals;
    int awayGoals;
    String stateLabel;
    String stateLabelSimp;
    String stateLabelTrad;
    String homeTeamShort;
    String awayTeamShort;
    String leagueShort;
    String homeTeamLong;
    String awayTeamLong;
    String leagueLong;
    boolean homeFlagged;
    boolean awayFlagged;
    boolean neutral;
    boolean live;
    boolean finished;
    boolean postponed;
    boolean flagged;
    /**
     * compareMatch checks this before status, so a hidden row of type 0, 2 or 3 sorts ahead of a
     * visible row it is compared with. The exception is a type 0 row facing a type 1 row.
     */
    boolean hidden;
    /**
     * addFlagByCompare adds bits to these sets and setFlagBit clears them. Every constructor
     * leaves both sets at 0.
     */
    int homeFlags;
    int awayFlags;
    String infoO;
    String infoE;
    String infoF;
    String infoG;
    String infoH;
    String infoI;
    String infoJ;
    String infoK;
    String infoL;
    String infoA;
    String infoB;
    String infoC;
    String infoD;
    String infoM;
    String infoN;
    String extraInfo;
    String infoLine;
    /**
     * Last tie-breaker in compareMatch for types other than 0 and 1. Only the type 2 constructor
     * sets it, and there is no setter, so other rows keep 0.
     */
    int rowNumber;
    public MatchRow related;
    public String remarks;
    public String notes;
    String homeTeamDefault;
    String homeTeamTrad;
    String homeTeamSimp;
    /**
     * Set by the type 3 constructor and setSortIndex. compareMatch does not read it.
     */
    int sortIndex;

    @Override
    public int compareTo(Object other) {
        // Casts without checking, so passing anything that is not a MatchRow throws
        // ClassCastException.
        return compareMatch((MatchRow) other);
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int value) {
        sortIndex = value;
    }

    public int getRowNumber() {
        return rowNumber;
    }

    public String getInfoLine() {
        return infoLine;
    }

    public String getInfoA() {
        return infoA;
    }

    public String getInfoB() {
        return infoB;
    }

    public String getInfoC() {
        return infoC;
    }

    public String getInfoD() {
        return infoD;
    }

    public void setInfoO(String value) {
        infoO = value;
    }

    public void setInfoE(String value) {
        infoE = value;
    }

    public void setInfoF(String value) {
        infoF = value;
    }

    public void setInfoJ(String value) {
        infoJ = value;
    }

    public void setInfoK(String value) {
        infoK = value;
    }

    public void setInfoL(String value) {
        infoL = value;
    }

    public String getInfoO() {
        return infoO;
    }

    public String getInfoE() {
        return infoE;
    }

    public String getInfoF() {
        return infoF;
    }

    public String getInfoG() {
        return infoG;
    }

    public String getInfoH() {
        return infoH;
    }

    public String getInfoI() {
        return infoI;
    }

    public String getInfoJ() {
        return infoJ;
    }

    public String getInfoK() {
        return infoK;
    }

    public String getInfoL() {
        return infoL;
    }

    public String getInfoM() {
        return infoM;
    }

    public String getInfoN() {
        return infoN;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean value) {
        flagged = value;
    }

    /**
     * Chooses the branch compareMatch takes. The info-row constructor fixes it at 2 and the
     * localized-name constructor at 3, while the other two constructors take it as an argument.
     */
    int type;

    public int getType() {
        return type;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean value) {
        hidden = value;
    }

    public void setHomeFlagged(boolean value) {
        homeFlagged = value;
    }

    public void setAwayFlagged(boolean value) {
        awayFlagged = value;
    }

    public void setNeutral(boolean value) {
        neutral = value;
    }

    public void setLive(boolean value) {
        live = value;
    }

    public void setFinished(boolean value) {
        finished = value;
    }

    public void setPostponed(boolean value) {
        postponed = value;
    }

    public boolean isHomeFlagged() {
        return homeFlagged;
    }

    public boolean isAwayFlagged() {
        return awayFlagged;
    }

    public boolean isNeutral() {
        return neutral;
    }

    public boolean isLive() {
        return live;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isPostponed() {
        return postponed;
    }

    public void setStateLabel(String value) {
        stateLabel = value;
    }

    public void setStateLabelSimp(String value) {
        stateLabelSimp = value;
    }

    public void setStateLabelTrad(String value) {
        stateLabelTrad = value;
    }

    public void setHomeTeamShort(String value) {
        homeTeamShort = value;
    }

    public void setAwayShortName(String value) {
        awayTeamShort = value;
    }

    public void setLeagueShort(String value) {
        leagueShort = value;
    }

    public void setHomeTeamLong(String value) {
        homeTeamLong = value;
    }

    public void setAwayTeamLong(String value) {
        awayTeamLong = value;
    }

    public void setLeagueLong(String value) {
        leagueLong = value;
    }

    public String getAwayTeamTrad() {
        return awayTeamTrad;
    }

    public String getLeagueNameTrad() {
        return leagueNameTrad;
    }

    public String getAwayTeamSimp() {
        return awayTeamSimp;
    }

    public String getLeagueNameSimp() {
        return leagueNameSimp;
    }

    public String getStateLabel() {
        return stateLabel;
    }

    public String getStateLabelSimp() {
        return stateLabelSimp;
    }

    public String getStateLabelTrad() {
        return stateLabelTrad;
    }

    public String getHomeTeamShort() {
        return homeTeamShort;
    }

    public String getAwayTeamShort() {
        return awayTeamShort;
    }

    public String getLeagueShort() {
        return leagueShort;
    }

    public String getHomeTeamLong() {
        return homeTeamLong;
    }

    public String getAwayTeamLong() {
        return awayTeamLong;
    }

    public String getLeagueLong() {
        return leagueLong;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String value) {
        matchId = value;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String value) {
        date = value;
    }

    public String getLeagueCode() {
        return leagueCode;
    }

    public void setLeagueCode(String value) {
        leagueCode = value;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String value) {
        time = value;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(String value) {
        homeTeam = value;
    }

    public String getAwayTeam() {
        return awayTeam;
    }

    public void setAwayTeam(String value) {
        awayTeam = value;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String value) {
        score = value;
    }

    public String getAwayTeamDefault() {
        return awayTeamDefault;
    }

    public void setAwayTeamDefault(String value) {
        awayTeamDefault = value;
    }

    public String getLeagueNameDefault() {
        return leagueNameDefault;
    }

    public void setLeagueNameDefault(String value) {
        leagueNameDefault = value;
    }

    public String getHomeRank() {
        return homeRank;
    }

    public void setHomeRank(String value) {
        homeRank = value;
    }

    public String getAwayRank() {
        return awayRank;
    }

    public void setAwayRank(String value) {
        awayRank = value;
    }

    public String getHalfScore() {
        return halfScore;
    }

    public void setHalfScore(String value) {
        halfScore = value;
    }

    public String getHomeOdds() {
        return homeOdds;
    }

    public void setHomeOdds(String value) {
        homeOdds = value;
    }

    public String getAwayOdds() {
        return awayOdds;
    }

    public void setAwayOdds(String value) {
        awayOdds = value;
    }

    public String getHandicap() {
        return handicap;
    }

    public void setHandicap(String value) {
        handicap = value;
    }

    public String getHomeDetail() {
        return homeDetail;
    }

    public void setHomeDetail(String value) {
        homeDetail = value;
    }

    public String getAwayDetail() {
        return awayDetail;
    }

    public void setAwayDetail(String value) {
        awayDetail = value;
    }

    public String getLeagueDetail() {
        return leagueDetail;
    }

    public void setLeagueDetail(String value) {
        leagueDetail = value;
    }

    public int getHomeFlags() {
        return homeFlags;
    }

    public void setHomeFlags(int value) {
        homeFlags = value;
    }

    public int getAwayFlags() {
        return awayFlags;
    }

    public void setAwayFlags(int value) {
        awayFlags = value;
    }

    public int getHomeGoals() {
        return homeGoals;
    }

    public void setHomeGoals(int value) {
        homeGoals = value;
    }

    public int getAwayGoals() {
        return awayGoals;
    }

    public void setAwayGoals(int value) {
        awayGoals = value;
    }

    public String getHomeTeamDefault() {
        return homeTeamDefault;
    }

    public void setHomeTeamDefault(String value) {
        homeTeamDefault = value;
    }

    public String getHomeTeamTrad() {
        return homeTeamTrad;
    }

    public void setHomeTeamTrad(String value) {
        homeTeamTrad = value;
    }

    public String getHomeTeamSimp() {
        return homeTeamSimp;
    }

    public void setHomeTeamSimp(String value) {
        homeTeamSimp = value;
    }

    /**
     * Sets only type, so every other field keeps its default of null, 0 or false.
     */
    public MatchRow(int type) {
        this.type = type;
    }

    public void setInfoLine(String value) {
        infoLine = value;
    }

    public void setInfoC(String value) {
        infoC = value;
    }

    public void setInfoD(String value) {
        infoD = value;
    }

    public void setInfoG(String value) {
        infoG = value;
    }

    public void setInfoH(String value) {
        infoH = value;
    }

    public void setInfoI(String value) {
        infoI = value;
    }

    public void setInfoM(String value) {
        infoM = value;
    }

    public void setInfoN(String value) {
        infoN = value;
    }

    public void setExtraInfo(String value) {
        extraInfo = value;
    }

    /**
     * Copies each argument into the field of the same name. rowNumber, sortIndex, both flag sets,
     * the info strings, notes, remarks and the three home name variants keep their defaults.
     */
    public MatchRow(
            int type,
            String matchId,
            String date,
            String leagueCode,
            String time,
            String homeTeam,
            String awayTeam,
            String score,
            String awayTeamDefault,
            String awayTeamTrad,
            String awayTeamSimp,
            String leagueNameDefault,
            String leagueNameTrad,
            String leagueNameSimp,
            String homeRank,
            String awayRank,
            String halfScore,
            String homeOdds,
            String awayOdds,
            String handicap,
            String homeDetail,
            String awayDetail,
            String leagueDetail,
            int homeGoals,
            int awayGoals,
            String stateLabel,
            String stateLabelSimp,
            String stateLabelTrad,
            String homeTeamShort,
            String awayTeamShort,
            String leagueShort,
            String homeTeamLong,
            String awayTeamLong,
            String leagueLong,
            boolean homeFlagged,
            boolean awayFlagged,
            boolean neutral,
            boolean live,
            boolean finished,
            boolean postponed,
            boolean hidden) {
        this.type = type;
        this.matchId = matchId;
        this.date = date;
        this.leagueCode = leagueCode;
        this.time = time;
        this.homeTeam = homeTeam;
        this.awayTeam = awayTeam;
        this.score = score;
        this.awayTeamDefault = awayTeamDefault;
        this.leagueNameSimp = leagueNameSimp;
        this.awayTeamTrad = awayTeamTrad;
        this.leagueNameTrad = leagueNameTrad;
        this.awayTeamSimp = awayTeamSimp;
        this.leagueNameDefault = leagueNameDefault;
        this.homeRank = homeRank;
        this.awayRank = awayRank;
        this.halfScore = halfScore;
        this.homeOdds = homeOdds;
        this.awayOdds = awayOdds;
        this.handicap = handicap;
        this.homeDetail = homeDetail;
        this.awayDetail = awayDetail;
        this.leagueDetail = leagueDetail;
        this.homeGoals = homeGoals;
        this.awayGoals = awayGoals;
        this.stateLabel = stateLabel;
        this.stateLabelSimp = stateLabelSimp;
        this.stateLabelTrad = stateLabelTrad;
        this.homeTeamShort = homeTeamShort;
        this.awayTeamShort = awayTeamShort;
        this.leagueShort = leagueShort;
        this.homeTeamLong = homeTeamLong;
        this.awayTeamLong = awayTeamLong;
        this.leagueLong = leagueLong;
        this.homeFlagged = homeFlagged;
        this.awayFlagged = awayFlagged;
        this.neutral = neutral;
        this.live = live;
        this.finished = finished;
        this.postponed = postponed;
        this.hidden = hidden;
    }


    /**
     * Builds a type 2 row of info strings. date, time, leagueCode and all team fields stay null,
     * and hidden stays false.
     */
    public MatchRow(
            String matchId,
            int rowNumber,
            String infoC,
            String infoD,
            String infoA,
            String infoB,
            String infoO,
            String infoE,
            String infoF,
            String infoG,
            String infoH,
            String infoI,
            String infoJ,
            String infoK,
            String infoL,
            String infoM,
            String infoN,
            String extraInfo,
            String infoLine,
            String notes,
            String remarks) {
        this.type = 2;
        this.rowNumber = rowNumber;
        this.extraInfo = extraInfo;
        this.infoA = infoA;
        this.infoB = infoB;
        this.infoC = infoC;
        this.infoD = infoD;
        this.infoE = infoE;
        this.infoF = infoF;
        this.infoG = infoG;
        this.infoH = infoH;
        this.infoI = infoI;
        this.infoJ = infoJ;
        this.infoK = infoK;
        this.infoL = infoL;
        this.infoM = infoM;
        this.infoN = infoN;
        this.matchId = matchId;
        this.infoO = infoO;
        this.infoLine = infoLine;
        this.notes = notes;
        this.remarks = remarks;
    }


    /**
     * Builds a type 3 row. The three home name variants feed getLocalizedHomeTeam, sortIndex is
     * stored, and the rank, odds, goal and state fields keep their defaults.
     */
    public MatchRow(
            String matchId,
            String date,
            String homeTeamDefault,
            String homeTeamTrad,
            String homeTeamSimp,
            String awayTeam,
            String score,
            String awayTeamDefault,
            String leagueNameDefault,
            String awayTeamSimp,
            String leagueNameSimp,
            String awayTeamTrad,
            String leagueNameTrad,
            String time,
            String leagueCode,
            String homeTeam,
            boolean hidden,
            int sortIndex) {
        this.type = 3;
        this.matchId = matchId;
        this.date = date;
        this.homeTeamDefault = homeTeamDefault;
        this.homeTeamTrad = homeTeamTrad;
        this.homeTeamSimp = homeTeamSimp;
        this.awayTeam = awayTeam;
        this.score = score;
        this.awayTeamDefault = awayTeamDefault;
        this.leagueNameDefault = leagueNameDefault;
        this.awayTeamSimp = awayTeamSimp;
        this.leagueNameSimp = leagueNameSimp;
        this.awayTeamTrad = awayTeamTrad;
        this.leagueNameTrad = leagueNameTrad;
        this.time = time;
        this.leagueCode = leagueCode;
        this.homeTeam = homeTeam;
        this.hidden = hidden;
        this.sortIndex = sortIndex;
    }


    /**
     * Overwrites six fields in place. leagueCode drives compareMatch and getStageLabel, so a row
     * already in a sorted list can be out of order afterwards until the list is sorted again.
     */
    public void setTeamsAndGoals(
            String leagueCode,
            String homeTeam,
            String awayTeam,
            String score,
            int homeGoals,
            int awayGoals) {
        this.leagueCode = leagueCode;
        this.homeTeam = homeTeam;
        this.awayTeam = awayTeam;
        this.score = score;
        this.homeGoals = homeGoals;
        this.awayGoals = awayGoals;
    }

    /**
     * Parses leagueCode and builds a temporary Zq_Match from that status, time and homeTeam.
     * Returns its display status in full for status 1 or 3 and otherwise only its first character,
     * so status 2 with a display status of "Ab" gives "A".
     */
    public String getStageLabel() {
        int status = CommonUtils.parseIntSafe(leagueCode);
        Zq_Match model;
        model = new Zq_Match(status, this.time, this.homeTeam);
        return status != 1 && status != 3 ? model.getDisplayStatus().substring(0, 1) : model.getDisplayStatus();
    }

    public void addFlagByCompare(int flag, Object homeValue, Object awayValue) {
        // Only the sign of the result matters: positive marks the home side, negative marks the
        // away side, and zero marks neither.
        int r = CommonUtils.compareFloat(homeValue, awayValue);
        if (r > 0) {
            // Adds flag only when not all of its bits are set. homeFlags 0 with flag 4 becomes 4,
            // and a second call leaves it at 4.
            if ((this.homeFlags & flag) != flag)
                this.homeFlags = this.homeFlags + flag;
        } else if (r < 0) {
            if ((this.awayFlags & flag) != flag)
                this.awayFlags = this.awayFlags + flag;
        }
    }

    /**
     * Clears flag from homeFlags when home is true, otherwise from awayFlags, and subtracts only
     * when all of its bits are present. homeFlags 6 with flag 2 gives 4, and clearing 1 from 4
     * leaves 4.
     */
    public void setFlagBit(int flag, boolean home) {
        if (home) {
            if ((this.homeFlags & flag) == flag)
                this.homeFlags = this.homeFlags - flag;
        } else if ((this.awayFlags & flag) == flag) {
            this.awayFlags = this.awayFlags - flag;
        }

    }

    // Types 0 and 1 use a shorter ordering; hidden rows sort first, then by status, time and date.
    public int compareMatch(MatchRow other) {

        // Any path that leaves ret unassigned puts this row first. A type 1 row returns -1
        // against any row except another type 1, which it ties.
        int ret = -1;
        // Types other than 0 and 1 use the full chain: hidden state, then status, then time, date,
        // matchId and rowNumber.
        if (this.type != 0 && this.type != 1) {
            if (this.hidden) {
                if (!other.hidden) {
                    return ret;
                }
            } else if (other.hidden) {
                return 1;
            }
            // When statuses differ, a row whose status Zq_Match.isOverStatus accepts sorts after
            // one it rejects. When both or neither are accepted, other minus self puts the higher
            // status first: with neither accepted, self 3 and other 1 give 1 - 3 = -2, so self
            // comes first.
            if (CommonUtils.parseIntSafe(this.leagueCode) != CommonUtils.parseIntSafe(other.leagueCode)) {
                boolean selfActive = Zq_Match.isOverStatus(CommonUtils.parseIntSafe(this.leagueCode));
                boolean otherActive = Zq_Match.isOverStatus(CommonUtils.parseIntSafe(other.leagueCode));
                if (selfActive && !otherActive) {
                    ret = 1;
                } else if (selfActive || !otherActive) {
                    ret = CommonUtils.parseIntSafe(other.leagueCode) - CommonUtils.parseIntSafe(this.leagueCode);
                }
            } else if (!this.time.equals(other.time)) {
                ret = this.time.compareTo(other.time);
            } else if (!this.date.equals(other.date)) {
                ret = this.date.compareTo(other.date);
            } else if (!this.matchId.equals(other.matchId)) {
                ret = this.matchId.compareTo(other.matchId);
            } else if (this.rowNumber < other.rowNumber) {
                ret = -1;
            } else {
                ret = this.rowNumber > other.rowNumber ? 1 : 0;
            }
        } else if (this.type != 1) {
            if (other.type == 1) {
                ret = 1;
            } else {
                // A hidden type 0 row goes ahead of a visible one. Rows with the same hidden state
                // fall through to the status comparison.
                if (this.hidden) {
                    if (!other.hidden) {
                        return ret;
                    }
                } else if (this.type == 1) {
                    if (other.hidden) {
                        return 1;
                    }
                } else if (other.hidden || other.type == 1) {
                    return 1;
                }
                // Uses the same status rule as the longer chain above.
                if (CommonUtils.parseIntSafe(this.leagueCode) != CommonUtils.parseIntSafe(other.leagueCode)) {
                    boolean selfActive = Zq_Match.isOverStatus(CommonUtils.parseIntSafe(this.leagueCode));
                    boolean otherActive = Zq_Match.isOverStatus(CommonUtils.parseIntSafe(other.leagueCode));
                    if (selfActive && !otherActive) {
                        ret = 1;
                    } else if (selfActive || !otherActive) {
                        ret = CommonUtils.parseIntSafe(other.leagueCode) - CommonUtils.parseIntSafe(this.leagueCode);
                    }
                } else {
                    // Only time, then date, break status ties here, so two type 0 rows with equal
                    // status, time and date compare as 0.
                    ret = this.time.equals(other.time) ? this.date.compareTo(other.date) : this.time.compareTo(other.time);
                }
            }
        } else if (other.type == 1) {
            ret = 0;
        }

        return ret;
    }


    /**
     * Chooses the name by ScoreApplication.errorCount: 1 prefers homeTeamTrad and 2 prefers
     * homeTeamSimp. Any other value, or a blank preferred name, falls back to homeTeamDefault and
     * then to "". For example, errorCount 1 with a blank homeTeamTrad returns homeTeamDefault,
     * never homeTeamSimp.
     */
    public String getLocalizedHomeTeam() {
        return ScoreApplication.errorCount == 1 && !CommonUtils.isBlank(this.homeTeamTrad)
                ? this.homeTeamTrad
                : (ScoreApplication.errorCount == 2 && !CommonUtils.isBlank(this.homeTeamSimp)
                ? this.homeTeamSimp
                : (!CommonUtils.isBlank(this.homeTeamDefault)
                ? this.homeTeamDefault
                : ""));
    }


    /**
     * Same selection as getLocalizedHomeTeam, applied to the away names. Unlike the home variants,
     * the long constructor fills these.
     */
    public String getLocalizedAwayTeam() {
        return ScoreApplication.errorCount == 1 && !CommonUtils.isBlank(this.awayTeamTrad)
                ? this.awayTeamTrad
                : (ScoreApplication.errorCount == 2 && !CommonUtils.isBlank(this.awayTeamSimp)
                ? this.awayTeamSimp
                : (!CommonUtils.isBlank(this.awayTeamDefault)
                ? this.awayTeamDefault
                : ""));
    }


    /**
     * Same selection applied to the league names, returning "" when leagueNameDefault is also
     * blank.
     */
    public String getLocalizedLeague() {
        return ScoreApplication.errorCount == 1 && !CommonUtils.isBlank(this.leagueNameTrad)
                ? this.leagueNameTrad
                : (ScoreApplication.errorCount == 2 && !CommonUtils.isBlank(this.leagueNameSimp)
                ? this.leagueNameSimp
                : (!CommonUtils.isBlank(this.leagueNameDefault)
                ? this.leagueNameDefault
                : ""));
    }
}
