/*
 * Models one basketball match for list rows, analysis headers and guess-index rows; each
 * constructor fills its own subset of fields and sets itemType. Static helpers turn the integer
 * status into a filter bucket, display text, score colour and per-period cell text, and instance
 * wrappers apply them to this match's status. applyEvent overwrites the live fields from a pushed
 * MatchEvent and stamps updatedAt, which also times the score highlight. The match crosses screens
 * as a Parcelable whose read order must mirror writeToParcel, and it orders by status, time and
 * code while equality uses matchId alone.
 */
package com.garvavio.mobile.score.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ResourceUtils;
import com.garvavio.mobile.score.constants.MatchStatusFilter;
import com.handmark.pulltorefresh.library.e_2;

import java.util.Calendar;
import java.util.Date;

/**
 * Basketball match, the twin of Zq_Match. itemType 1 is an ad row (AdEntry constructor) and 2 a
 * match row. Status codes: 0 not started, 1-4 quarters (halves use 1 and 3), 5 and up overtime,
 * 50 half-time, -1 finished, -2 pending, -3 interrupted, -4 cancelled, -5 postponed.
 * statusKind is "2" for a two-halves match; the second half then sits in the third period
 * fields. Period scores 1-4 are homeSub1..4, overtime is homeSub5 (guest likewise).
 */
public class Lq_Match extends e_2 implements Parcelable, Comparable {
    /**
     * Only the ad constructor sets this; every other constructor leaves it null.
     */
    public AdEntry adEntry;
    /**
     * Milliseconds of the last applyEvent call; 0 means no push has been applied yet.
     */
    public long updatedAt = 0;
    public int status;
    /**
     * Strings default to "" rather than null, so constructors that skip a field still leave
     * compareTo in compareMatch and equals("") in halfScore with a non-null value.
     */
    public String matchId = "", leagueId = "", leagueName = "", leagueNameF = "", leagueShortName = "";
    /**
     * The default is a colour string that Color.parseColor accepts, so a match built without a
     * league colour still parses.
     */
    public String leagueColor = "#000000", seasonName = "", statusKind = "";
    public String matchTime = "", matchDate = "", leftTime = "";
    public String homeTeam = "", guestTeam = "", homeTeamShort = "", guestTeamShort = "";
    public String homeScore = "", guestScore = "", homeGoals = "", awayGoals = "";
    public String homeSub1 = "", homeSub2 = "", homeSub3 = "", homeSub4 = "", homeSub5 = "";
    public String guestSub1 = "", guestSub2 = "", guestSub3 = "", guestSub4 = "", guestSub5 = "";
    public String handicap = "", letGoal = "", totalGoal = "", matchCode = "", scoreWord = "", userCount = "";
    public boolean isHot, userCountHighlighted, hasVideo, followed, selected, isChecked;
    /**
     * scoreChanged, homeScored and scoreChangeTime are set together only by a score event in
     * applyEvent; no method here clears scoreChanged.
     */
    public boolean scoreChanged, homeScored;
    public long scoreChangeTime;

    public Lq_Match() {
    }

    /**
     * matchId "0" gives the ad row a non-null key, because equals and hashCode use matchId alone;
     * every other match field keeps its default.
     */
    public Lq_Match(AdEntry adEntry) {
        this.matchId = "0";
        this.itemType = 1;
        this.adEntry = adEntry;
    }

    /**
     * Short form used to open the analysis screen from schedules and user pages.
     */
    public Lq_Match(String matchId, String homeTeam, String guestTeam, int status, String matchTime,
                    String homeScore, String guestScore, String leagueName, String statusKind, boolean hasVideo) {
        // itemType 2 marks a match row; fields not passed here, such as leagueColor and the period
        // scores, keep their defaults.
        this.itemType = 2;
        this.matchId = matchId;
        this.homeTeam = homeTeam;
        this.guestTeam = guestTeam;
        this.status = status;
        this.matchTime = matchTime;
        this.homeScore = homeScore;
        this.guestScore = guestScore;
        this.leagueName = leagueName;
        this.statusKind = statusKind;
        this.hasVideo = hasVideo;
    }

    /**
     * Header of the analysis data. Period scores come in home/guest pairs: 1, 2, 3, 4, overtime.
     */
    public Lq_Match(String matchId, String matchTime, String leagueName, String homeTeam, String guestTeam,
                    String homeSub1, String guestSub1, String homeSub2, String guestSub2, String homeSub3,
                    String guestSub3, String homeSub4, String guestSub4, String homeSub5, String guestSub5) {
        this.itemType = 2;
        this.matchId = matchId;
        this.matchTime = matchTime;
        this.leagueName = leagueName;
        this.homeTeam = homeTeam;
        this.guestTeam = guestTeam;
        // setPeriods takes the period scores in the same interleaved home/guest order as these
        // parameters.
        setPeriods(homeSub1, guestSub1, homeSub2, guestSub2, homeSub3, guestSub3, homeSub4, guestSub4, homeSub5, guestSub5);
    }

    /**
     * Realtime list row. leagueColor must be a colour string Color.parseColor takes (#RRGGBB).
     * The short team names are not in the realtime data, so callers pass "".
     */
    public Lq_Match(String matchId, String leagueId, String leagueColor, String statusKind, int status,
                    String matchTime, String leftTime, String homeTeam, String guestTeam, String homeScore,
                    String guestScore, String homeSub1, String guestSub1, String homeSub2, String guestSub2,
                    String homeTeamShort, String guestTeamShort,
                    String homeSub3, String guestSub3, String homeSub4, String guestSub4, String homeSub5,
                    String guestSub5, String scoreWord, String handicap, String matchCode, String leagueNameF,
                    boolean hasVideo, boolean followed, String letGoal, String totalGoal) {
        this.itemType = 2;
        this.matchId = matchId;
        this.leagueId = leagueId;
        this.leagueColor = leagueColor;
        this.statusKind = statusKind;
        this.status = status;
        this.matchTime = matchTime;
        this.leftTime = leftTime;
        this.homeTeam = homeTeam;
        this.guestTeam = guestTeam;
        this.homeScore = homeScore;
        this.guestScore = guestScore;
        this.homeTeamShort = homeTeamShort;
        this.guestTeamShort = guestTeamShort;
        setPeriods(homeSub1, guestSub1, homeSub2, guestSub2, homeSub3, guestSub3, homeSub4, guestSub4, homeSub5, guestSub5);
        this.scoreWord = scoreWord;
        this.handicap = handicap;
        this.matchCode = matchCode;
        this.leagueNameF = leagueNameF;
        this.hasVideo = hasVideo;
        this.followed = followed;
        this.letGoal = letGoal;
        this.totalGoal = totalGoal;
    }

    /**
     * Result (guess index) row: userCount is the number of guesses, isHot and
     * userCountHighlighted the two row marks. itemType 1 is the row type GuessIndexLqAdapter draws.
     */
    public Lq_Match(String matchId, String leagueId, String leagueColor, String statusKind, int status,
                    String matchTime, String leftTime, String homeTeam, String guestTeam, String homeScore,
                    String guestScore, String homeSub1, String guestSub1, String homeSub2, String guestSub2,
                    String homeSub3, String guestSub3, String homeSub4, String guestSub4, String homeSub5,
                    String guestSub5, String handicap, String userCount, boolean isHot, String leagueName,
                    boolean followed, boolean userCountHighlighted) {
        this.itemType = 1;
        this.matchId = matchId;
        this.leagueId = leagueId;
        this.leagueColor = leagueColor;
        this.statusKind = statusKind;
        this.status = status;
        this.matchTime = matchTime;
        this.leftTime = leftTime;
        this.homeTeam = homeTeam;
        this.guestTeam = guestTeam;
        this.homeScore = homeScore;
        this.guestScore = guestScore;
        setPeriods(homeSub1, guestSub1, homeSub2, guestSub2, homeSub3, guestSub3, homeSub4, guestSub4, homeSub5, guestSub5);
        this.handicap = handicap;
        this.userCount = userCount;
        this.isHot = isHot;
        this.leagueName = leagueName;
        this.followed = followed;
        this.userCountHighlighted = userCountHighlighted;
    }

    /**
     * Assigns the ten period cells from interleaved arguments: h1 and g1 are period 1, and h5 and
     * g5 are overtime. Every constructor, the Parcel reader and applyEvent go through here, so the
     * pairing is defined in one place.
     */
    private void setPeriods(String h1, String g1, String h2, String g2, String h3, String g3, String h4, String g4, String h5, String g5) {
        homeSub1 = h1;
        guestSub1 = g1;
        homeSub2 = h2;
        guestSub2 = g2;
        homeSub3 = h3;
        guestSub3 = g3;
        homeSub4 = h4;
        guestSub4 = g4;
        homeSub5 = h5;
        guestSub5 = g5;
    }

    /**
     * Android uses CREATOR to rebuild the match from a Parcel through the protected constructor.
     */
    public static final Creator<Lq_Match> CREATOR = new Creator<Lq_Match>() {
        @Override
        public Lq_Match createFromParcel(Parcel in) {
            return new Lq_Match(in);
        }

        @Override
        public Lq_Match[] newArray(int size) {
            return new Lq_Match[size];
        }
    };

    /**
     * Reads in the order writeToParcel writes. adEntry is not parceled.
     */
    protected Lq_Match(Parcel in) {
        itemType = in.readInt();
        updatedAt = in.readLong();
        status = in.readInt();
        // The length 35 must equal the number of strings written in writeToParcel. A new field
        // needs the same index on both sides; otherwise every later field shifts by one.
        String[] s = new String[35];
        in.readStringArray(s);
        matchId = s[0]; leagueId = s[1]; leagueName = s[2]; leagueNameF = s[3]; leagueShortName = s[4];
        leagueColor = s[5]; seasonName = s[6]; statusKind = s[7]; matchTime = s[8]; matchDate = s[9];
        leftTime = s[10]; homeTeam = s[11]; guestTeam = s[12]; homeTeamShort = s[13]; guestTeamShort = s[14];
        homeScore = s[15]; guestScore = s[16]; homeGoals = s[17]; awayGoals = s[18];
        setPeriods(s[19], s[20], s[21], s[22], s[23], s[24], s[25], s[26], s[27], s[28]);
        handicap = s[29]; letGoal = s[30]; totalGoal = s[31]; matchCode = s[32]; scoreWord = s[33]; userCount = s[34];
        // The flag order in b must match the boolean array written: index 0 is isHot and index 7
        // is homeScored.
        boolean[] b = new boolean[8];
        in.readBooleanArray(b);
        isHot = b[0]; userCountHighlighted = b[1]; hasVideo = b[2]; followed = b[3]; selected = b[4];
        isChecked = b[5]; scoreChanged = b[6]; homeScored = b[7];
        // Read last because it is written last.
        scoreChangeTime = in.readLong();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is itemType, updatedAt, status, the string array, the boolean array, then
        // scoreChangeTime. The Parcel constructor reads in exactly this order.
        dest.writeInt(itemType);
        dest.writeLong(updatedAt);
        dest.writeInt(status);
        dest.writeStringArray(new String[]{matchId, leagueId, leagueName, leagueNameF, leagueShortName,
                leagueColor, seasonName, statusKind, matchTime, matchDate,
                leftTime, homeTeam, guestTeam, homeTeamShort, guestTeamShort,
                homeScore, guestScore, homeGoals, awayGoals,
                homeSub1, guestSub1, homeSub2, guestSub2, homeSub3, guestSub3, homeSub4, guestSub4, homeSub5, guestSub5,
                handicap, letGoal, totalGoal, matchCode, scoreWord, userCount});
        dest.writeBooleanArray(new boolean[]{isHot, userCountHighlighted, hasVideo, followed, selected,
                isChecked, scoreChanged, homeScored});
        dest.writeLong(scoreChangeTime);
    }

    /**
     * The analysis header is shown only for a non-empty match date.
     */
    public static boolean isValid(String date) {
        // A whitespace-only date counts as empty: "  " trims to "" and returns false.
        return date != null && !date.trim().equals("");
    }

    /**
     * 0 is not started; quarters, overtime, half-time and -3 (interrupted) are ongoing; -1 and
     * the other negative codes are finished.
     */
    public static MatchStatusFilter getStatus(int status) {
        if (status == 0) {
            return MatchStatusFilter.NOT_STARTED;
        }
        // Any positive code counts as ongoing, including half-time 50 and overtime 5 and up; -3 is
        // the only negative code that does. For example, -2 falls through to FINISH.
        if (status > 0 || status == -3) {
            return MatchStatusFilter.ONGOING;
        }
        return MatchStatusFilter.FINISH;
    }

    public MatchStatusFilter getStatusFilter() {
        return getStatus(status);
    }

    public static boolean isFinished(int status) {
        return getStatus(status) == MatchStatusFilter.FINISH;
    }

    public boolean isFinished() {
        return isFinished(status);
    }

    /**
     * Ongoing and normally finished matches carry a score.
     */
    public static boolean hasScore(int status) {
        // -1 is the only finished code that has a score. -2 to -5 and 0 return false.
        return getStatus(status) == MatchStatusFilter.ONGOING || status == -1;
    }

    public boolean hasScore() {
        return hasScore(status);
    }

    /**
     * Kind "2" names the periods as halves; other kinds as quarters.
     */
    public static String getStatusText(String kind, int status) {
        // "2".equals(kind) treats a null or unknown kind as quarters.
        boolean halves = "2".equals(kind);
        switch (status) {
            case 0:
                return ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_wk);
            case 1:
                // Only periods 1 and 3 differ between halves and quarters; periods 2 and 4 always
                // return the quarter literal.
                return halves ? ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_sbc) : "第一节";
            case 2:
                return "第二节";
            case 3:
                return halves ? ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_xbc) : "第三节";
            case 4:
                return "第四节";
            case 50:
                return ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_zc);
            case -1:
                return ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_wc);
            case -2:
                return ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_dd);
            case -3:
                return ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_zd);
            case -4:
                return ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_qx);
            case -5:
                return ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_tc);
            default:
                // Codes of 5 and up not matched above, such as 7, get the overtime text followed
                // by status - 4, which here is 3. Codes that match nothing, such as -6, are shown
                // as the bare number.
                if (status >= 5) {
                    // 5 is the first overtime: "加时1", 6 gives "加时2".
                    return ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_j) + (status - 4);
                }
                return status + "";
        }
    }

    /**
     * Score cell of a period (1-4, 5 = overtime). While the match is in play, periods not yet
     * reached show "". Other statuses show the score as given.
     */
    public static String formatScore(int period, String score, int status) {
        if (score == null) {
            return "";
        }
        int reached;
        // While a quarter is in play, reached is that quarter. For example, status 2 shows periods
        // 1 and 2 and blanks 3, 4 and overtime.
        if (status >= 1 && status <= 4) {
            reached = status;
        } else if (status == 50) {
            reached = 2;
        } else {
            // Not started, finished, overtime (5 and up) and unknown codes return the score
            // unchanged, so during overtime all five cells show.
            return score;
        }
        return period <= reached ? score : "";
    }

    /**
     * Ongoing scores are green, half-time blue, a finished score red; extra mode darkens green
     * and red.
     */
    public static int statusColor(int status) {
        if (status == 50) {
            // Half-time is tested before the ongoing check, because getStatus counts 50 as ongoing
            // and it would otherwise come out green.
            return Color.argb(255, 66, 149, 223);
        }
        // -1 is tested on its own because the other finished codes fall through to gray.
        if (status == -1) {
            return ClientSettings.isExtraModeOn() ? Color.parseColor("#880000") : Color.RED;
        }
        if (getStatus(status) == MatchStatusFilter.ONGOING) {
            return ClientSettings.isExtraModeOn() ? Color.parseColor("#154000") : Color.argb(255, 51, 153, 0);
        }
        // Status 0 and the finished codes other than -1 end up here.
        return Color.GRAY;
    }

    public int getScoreColor() {
        return statusColor(status);
    }

    /**
     * Both half-score getters follow this match's statusKind.
     */
    public String getHomeHalfScore() {
        return halfScore(homeSub1, homeSub2);
    }

    public String getGuestHalfScore() {
        return halfScore(guestSub1, guestSub2);
    }

    /**
     * First half: period 1 of a two-halves match, else the sum of quarters 1 and 2.
     */
    private String halfScore(String first, String second) {
        // In a two-halves match, period 1 already holds the whole half. An empty second period
        // also returns the first unchanged, so a match still in the first quarter shows its
        // first-quarter score.
        if ("2".equals(statusKind) || second.equals("")) {
            return first;
        }
        // For example, quarters "20" and "25" give "45".
        return String.valueOf(CommonUtils.parseIntSafe(first) + CommonUtils.parseIntSafe(second));
    }

    /**
     * Same rule as Zq_Match.isLateNightMatch: a finished match is dropped from the follows once
     * 10:30 of the day after (or of the start day, for an earlier start) has passed.
     */
    public boolean isAutoFollow() {
        // matchTime must be 14 characters (yyyyMMddHHmmss); otherwise the result is false, as it
        // is for any match that has not finished.
        if (!isFinished() || matchTime.length() != 14) {
            return false;
        }
        Date sTime = CommonUtils.parseDateOrNow(matchTime);
        // The first 8 characters are the start day (yyyyMMdd), so refTime is 10:30:00 on the start
        // day.
        Date refTime = CommonUtils.parseDateOrNow(matchTime.substring(0, 8) + "103000");
        Calendar cal = Calendar.getInstance();
        cal.setTime(refTime);
        // cal now holds 10:30 on the day after the start.
        cal.add(Calendar.DAY_OF_YEAR, 1);
        long now = new Date().getTime();
        // A 20:00 start is after that day's 10:30, so the match drops at 10:30 the next day. A
        // 02:00 start is before it, so the match drops at 10:30 the same day.
        if (sTime.getTime() >= refTime.getTime()) {
            return now >= cal.getTime().getTime();
        }
        return now >= refTime.getTime();
    }

    /**
     * Push fields: status, left time, scores, score word and the ten period scores in
     * home/guest pairs. A score event marks the scoring side for the highlight.
     */
    public void applyEvent(MatchEvent e) {
        if (e == null) {
            return;
        }
        // updatedAt is set first, so scoreChangeTime below equals the time of this very update.
        updatedAt = new Date().getTime();
        // The push carries its values in MatchEvent fields: minute becomes the status, homeSide
        // the left time, homeName and awayName the scores, and awayPlayer the score word.
        status = e.minute;
        leftTime = e.homeSide;
        homeScore = e.homeName;
        guestScore = e.awayName;
        scoreWord = e.awayPlayer;
        // In setPeriods order, statusInfo/detailC are period 1, detailA/detailD period 2,
        // detailTwo/detailF period 3, detailB/detailG period 4, and detailE/detailH overtime.
        setPeriods(e.statusInfo, e.detailC, e.detailA, e.detailD, e.detailTwo, e.detailF, e.detailB, e.detailG, e.detailE, e.detailH);
        // Other event types update the fields above but leave the score highlight untouched.
        if (e.type == MatchEvent.TYPE_SCORE) {
            scoreChanged = true;
            scoreChangeTime = updatedAt;
            // Any subType other than SIDE_AWAY marks the home side as the scorer.
            homeScored = e.subType != MatchEvent.SIDE_AWAY;
        }
    }

    @Override
    public int compareTo(Object o) {
        // The cast throws ClassCastException if the list holds anything but Lq_Match.
        return compareMatch((Lq_Match) o);
    }

    /**
     * Finished matches sort last; otherwise the higher status comes first, and equal statuses
     * go by matchTime (yyyyMMddHHmmss) and then by matchCode.
     */
    public int compareMatch(Lq_Match other) {
        // When statuses differ, a finished match goes after an unfinished one.
        if (this.status != other.status) {
            boolean over = isFinished(), otherOver = other.isFinished();
            if (over && !otherOver) {
                return 1;
            } else if (!over && otherOver) {
                return -1;
            }
            // Otherwise the higher status comes first. For example, status 3 against 1 gives 1 - 3
            // = -2, so the third-quarter match leads, half-time 50 precedes every quarter, and
            // not-started 0 follows them. Between two finished matches, -1 comes before -5.
            return other.status - this.status;
        }
        // With equal statuses, an earlier matchTime comes first; string order works because the
        // format has a fixed width. matchCode breaks ties.
        int result = this.matchTime.compareTo(other.matchTime);
        return result != 0 ? result : this.matchCode.compareTo(other.matchCode);
    }

    @Override
    public boolean equals(Object o) {
        // Two instances of the same match are equal even if their scores or statuses differ, which
        // matches hashCode.
        return o instanceof Lq_Match && matchId.equals(((Lq_Match) o).matchId);
    }

    @Override
    public int hashCode() {
        return matchId.hashCode();
    }

    @Override
    public String toString() {
        return "[" + "matchId=" + matchId + ", home=" + homeTeam + ", guest=" + guestTeam + "]";
    }
}
