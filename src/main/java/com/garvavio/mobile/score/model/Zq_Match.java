/*
 * Holds one row of a match list: a match with its teams, scores, cards, ranks, logos and odds
 * strings, or an ad row (adEntry) or a header row, told apart by the itemType each constructor
 * sets. Integer status codes drive a set of mappers that turn a status into a filter group, a
 * label, a text colour, and active or over flags. The live minute is worked out from
 * startTimeText, the device clock and the server time offset in ClientSettings. Instances sort by
 * status and then by startTime, and cross process boundaries as a Parcelable whose write and read
 * orders must match field for field.
 */
package com.garvavio.mobile.score.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.DateStrUtils;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.common.OddsFormatter;
import com.garvavio.mobile.score.common.ResourceUtils;
import com.garvavio.mobile.score.constants.MatchStatusFilter;
import com.handmark.pulltorefresh.library.e_2;

import java.util.Calendar;
import java.util.Date;

public class Zq_Match extends e_2 implements Parcelable, Comparable {
    /**
     * Seven opaque colours. getColor and colorForIndex pick one by taking a value modulo the array
     * length, so adding or removing entries changes the colour every league gets.
     */
    static final int[] TEAM_COLORS = {
            Color.argb(255, 81, 142, 210),
            Color.argb(255, 232, 129, 26),
            Color.argb(255, 148, 151, 32),
            Color.argb(255, 141, 109, 214),
            Color.argb(255, 83, 172, 152),
            Color.argb(255, 229, 127, 0),
            Color.argb(255, 204, 0, 255)
    };

    public boolean isHeader;
    public AdEntry adEntry;
    /**
     * Sentinel for cachedColor meaning "not computed yet". The cached value is also written to the
     * parcel, so a restored object keeps its colour without recomputing it.
     */
    static final int UNSET = -1;
    public int cachedColor = UNSET;
    /**
     * Milliseconds since the epoch, stamped by updateFrom. It stays 0 until the first update.
     */
    public long updatedAt = 0;
    /**
     * Status code read by the mapping methods. In getMatchStatus, 1 to 4 and -13 count as ongoing,
     * and -1, -10, -11, -12 and -14 count as finished. Every other value, 0 included, counts as
     * not started.
     */
    public int status;
    /**
     * The string fields default to "" so that a no-argument instance can be compared and hashed.
     * Constructor arguments replace these defaults and may bring in null.
     */
    public String matchId = "", leagueId = "", leagueName = "", seasonName = "";
    /**
     * startTime is read as a 14-character digit string by getShortTime, getDisplayTime and
     * isLateNightMatch. startTimeText is parsed with the pattern yyyyMMddHHmmss by getStartDate.
     */
    public String homeName = "", awayName = "", startTimeText = "", startTime = "";
    public boolean hasLineup, hasVideo, hasAnalysis, isStarred, hasStats, hasLiveText, isFavorite;
    /**
     * homeTeamDisplay stays null until getHomeTeamName fills it from homeTeamId.
     */
    public String homeTeamId = "", homeTeamDisplay = null, extraInfo = "";
    public String homeScore = "", awayScore = "", homeHalfScore = "", awayHalfScore = "";
    public String homeRedCards = "", awayRedCards = "", homeYellowCards = "", awayYellowCards = "";
    public String homeCorners = "";
    public String homeRank = "", awayRank = "";
    public String referee = "", weather = "", homeLogoUrl = "", awayLogoUrl = "";
    public String homeFormation = "", awayFormation = "";
    public String oddsSource = "", oddsLine = "";
    public boolean isFollowed;
    /**
     * note has no default, so it stays null unless a constructor that takes a remark sets it.
     */
    public String note;
    /** Group (country) of the league, copied from the league list. */
    public String leagueCountry = "";

    public Zq_Match() {
    }

    /**
     * Sets only status and the two time fields. itemType keeps whatever value the superclass gives
     * it.
     */
    public Zq_Match(int status, String startTime, String startTimeText) {
        this.status = status;
        this.startTime = startTime;
        this.startTimeText = startTimeText;
    }

    /**
     * Ad row: matchId is "0" and every other string keeps its "" default.
     */
    public Zq_Match(AdEntry adEntry) {
        this.matchId = "0";
        this.itemType = 1;
        this.adEntry = adEntry;
    }

    /**
     * Header row that carries only a start time. It uses itemType 3, unlike the match rows.
     */
    public Zq_Match(boolean isHeader, String startTime) {
        this.isHeader = isHeader;
        this.itemType = 3;
        this.startTime = startTime;
    }

    /**
     * The homeHalfScore and awayHalfScore fields take scoreChk and midResult. This overload takes
     * remark before teamId1, while the next overload takes teamId1 before remark. A call that
     * mixes up the two swaps note and homeTeamId without any compile error.
     */
    public Zq_Match(String matchId, String leagueId, String leagueName, int status, String startTime, String startTimeText, String homeName,
                    String awayName, String homeScore, String awayScore, String scoreChk, String midResult, String redCardhome, String redCardAway,
                    String yellowCardHome, String yellowCardAway, String referee, String weather, String remark, String teamId1, boolean isStarred, boolean hasStat, boolean hasLiveText) {
        this.itemType = 1;
        this.matchId = matchId;
        this.leagueId = leagueId;
        this.leagueName = leagueName;
        this.status = status;
        this.startTime = startTime;
        this.startTimeText = startTimeText;
        this.homeName = homeName;
        this.awayName = awayName;
        this.homeScore = homeScore;
        this.awayScore = awayScore;
        this.homeHalfScore = scoreChk;
        this.awayHalfScore = midResult;
        this.homeRedCards = redCardhome;
        this.awayRedCards = redCardAway;
        this.homeYellowCards = yellowCardHome;
        this.awayYellowCards = yellowCardAway;
        this.referee = referee;
        this.weather = weather;
        this.homeTeamId = teamId1;
        this.note = remark;
        this.hasLiveText = hasLiveText;
        this.isStarred = isStarred;
        this.hasStats = hasStat;
    }

    /**
     * Same as the overload above except that hasLiveText is missing, so it stays false, and
     * teamId1 and remark come in swapped order.
     */
    public Zq_Match(String matchId, String leagueId, String leagueName, int status, String startTime, String startTimeText, String homeName,
                    String awayName, String homeScore, String awayScore, String scoreChk, String midResult, String redCardhome, String redCardAway,
                    String yellowCardHome, String yellowCardAway, String referee, String weather, String teamId1, String remark,
                    boolean isStarred, boolean hasStat) {
        this.itemType = 1;
        this.matchId = matchId;
        this.leagueId = leagueId;
        this.leagueName = leagueName;
        this.status = status;
        this.startTime = startTime;
        this.startTimeText = startTimeText;
        this.homeName = homeName;
        this.awayName = awayName;
        this.homeScore = homeScore;
        this.awayScore = awayScore;
        this.homeHalfScore = scoreChk;
        this.awayHalfScore = midResult;
        this.homeRedCards = redCardhome;
        this.awayRedCards = redCardAway;
        this.homeYellowCards = yellowCardHome;
        this.awayYellowCards = yellowCardAway;
        this.referee = referee;
        this.weather = weather;
        this.homeTeamId = teamId1;
        this.note = remark;
        this.isStarred = isStarred;
        this.hasStats = hasStat;

    }


    /**
     * When the given startTimeText is empty, the field falls back to startTime, so both time fields hold
     * the same value.
     */
    public Zq_Match(String matchId, String leagueId, int status, String startTime, String startTimeText, String homeName, String awayName,
                    String homeScore, String awayScore) {
        // itemType is not set here, and leagueName keeps "", which also takes part in equals.
        this.matchId = matchId;
        this.leagueId = leagueId;
        this.status = status;
        this.startTime = startTime;
        this.startTimeText = !CommonUtils.isBlank(startTimeText) ? startTimeText : startTime;
        this.homeName = homeName;
        this.awayName = awayName;
        this.homeScore = homeScore;
        this.awayScore = awayScore;

    }

    /**
     * Detailed match row with itemType 2. There is no leagueName or homeFormation parameter, so
     * both keep "", while awayFormation is taken from its argument.
     */
    public Zq_Match(String matchId, String leagueId, int status, String startTime, String startTimeText,
                    String homeName, String awayName, String homeScore, String awayScore, String homeHalfsScore, String awayHalfScore,
                    String redCardHome, String redCardAway, String yellowCardHome, String yellowCardAway, String homeTeamId,
                    String homeLogo, String AwayLogo, boolean hasLineup, String referee, String weather,
                    String awayFormation, String oddsLine, boolean hasVideo, boolean hasAnalysis, boolean isFollowed,
                    String homeRank, String awayRank, String homeCorners, String oddsSource, String extraInfo) {
        this.itemType = 2;
        this.matchId = matchId;
        this.leagueId = leagueId;
        this.status = status;
        this.startTime = startTime;
        this.startTimeText = startTimeText;
        this.homeName = homeName;
        this.awayName = awayName;
        this.homeScore = homeScore;
        this.awayScore = awayScore;
        this.homeHalfScore = homeHalfsScore;
        this.awayHalfScore = awayHalfScore;
        this.homeRedCards = redCardHome;
        this.awayRedCards = redCardAway;
        this.homeYellowCards = yellowCardHome;
        this.awayYellowCards = yellowCardAway;
        this.homeTeamId = homeTeamId;
        this.homeLogoUrl = homeLogo;
        this.awayLogoUrl = AwayLogo;
        this.hasLineup = hasLineup;
        this.referee = referee;
        this.weather = weather;
        this.isFollowed = isFollowed;
        this.oddsLine = oddsLine;
        this.awayFormation = awayFormation;
        this.hasVideo = hasVideo;
        this.hasAnalysis = hasAnalysis;
        this.homeRank = homeRank;
        this.awayRank = awayRank;
        this.homeCorners = homeCorners;
        this.oddsSource = oddsSource;
        this.extraInfo = extraInfo;
    }

    /**
     * itemType is 2, and startTimeText copies startTime, so getMatchMinute parses the same value
     * that sorting uses.
     */
    public Zq_Match(String matchId, String leagueId, String leagueName, int status,
                    String startTime, String homeName, String awayName, String homeScore, String awayScore,
                    String homeId, String referee, String weather, String remark, boolean isStarred, boolean hasStat) {
        itemType = 2;
        this.matchId = matchId;
        this.leagueId = leagueId;
        this.leagueName = leagueName;
        this.status = status;
        this.startTime = startTime;
        this.startTimeText = startTime;
        this.homeName = homeName;
        this.awayName = awayName;
        this.homeScore = homeScore;
        this.awayScore = awayScore;
        this.homeTeamId = homeId;
        this.referee = referee;
        this.weather = weather;
        this.note = remark;
        this.isStarred = isStarred;
        this.hasStats = hasStat;
    }


    /**
     * Android looks up this public static CREATOR field when it rebuilds instances from a Parcel.
     */
    public static final Creator<Zq_Match> CREATOR = new MatchCreator2();

    /**
     * Reads fields in exactly the order writeToParcel writes them, with booleans as single bytes
     * where non-zero means true. A field added to one method must go into the other at the same
     * position. adEntry is neither written nor read, so it is null after a round trip.
     */
    protected Zq_Match(Parcel in) {
        isHeader = in.readByte() != 0;
        cachedColor = in.readInt();
        updatedAt = in.readLong();
        status = in.readInt();
        matchId = in.readString();
        leagueId = in.readString();
        leagueName = in.readString();
        seasonName = in.readString();
        homeName = in.readString();
        awayName = in.readString();
        startTime = in.readString();
        startTimeText = in.readString();
        homeTeamId = in.readString();
        homeTeamDisplay = in.readString();
        extraInfo = in.readString();
        referee = in.readString();
        weather = in.readString();
        homeScore = in.readString();
        awayScore = in.readString();
        homeHalfScore = in.readString();
        awayHalfScore = in.readString();
        homeRedCards = in.readString();
        awayRedCards = in.readString();
        homeYellowCards = in.readString();
        awayYellowCards = in.readString();
        homeRank = in.readString();
        awayRank = in.readString();
        homeCorners = in.readString();
        isFollowed = in.readByte() != 0;
        homeLogoUrl = in.readString();
        awayLogoUrl = in.readString();
        hasLineup = in.readByte() != 0;
        homeFormation = in.readString();
        awayFormation = in.readString();
        oddsSource = in.readString();
        oddsLine = in.readString();
        note = in.readString();
        hasVideo = in.readByte() != 0;
        hasAnalysis = in.readByte() != 0;
        isStarred = in.readByte() != 0;
        hasStats = in.readByte() != 0;
        hasLiveText = in.readByte() !=0;
        isFavorite = in.readByte() != 0;
        leagueCountry = in.readString();
        itemType = in.readInt();
    }

    /**
     * The result comes from DateStrUtils.parseDate. getMatchMinute treats a null result as "no
     * minute".
     */
    public Date getStartDate() {
        return DateStrUtils.parseDate(startTimeText, "yyyyMMddHHmmss");
    }

    /**
     * Static grouping of a raw status into a list filter. Any code not listed falls through to
     * NOT_STARTED.
     */
    public static MatchStatusFilter getMatchStatus(int status) {
        switch (status) {
            case 1:
            case 2:
            case 3:
            case 4:
            case -13:
                return MatchStatusFilter.ONGOING;

            case -1:
            case -10:
            case -11:
            case -12:
            case -14:
                return MatchStatusFilter.FINISH;
            default:
                return MatchStatusFilter.NOT_STARTED;
        }
    }

    /**
     * Maps the instance status to a localized label. Status 4 has its own label, and any code not
     * listed shows the same label as 0.
     */
    public String getStatusText() {
        String statusStr;
        switch (status) {
            case 0:
                statusStr = ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_wk);
                break;
            case 1:
                statusStr = ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_sbc);
                break;
            case 2:
                statusStr = ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_zc);
                break;
            case 3:
                statusStr = ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_xbc);
                break;
            case 4:
                statusStr = ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_j);
                break;
            case -1:
                statusStr = ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_wc);
                break;
            case -10:
                statusStr = ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_qx);
                break;
            case -11:
                statusStr = ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_dd);
                break;
            case -12:
                statusStr = ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_yz);
                break;
            case -13:
                statusStr = ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_zd);
                break;
            case -14:
                statusStr = ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_tc);
                break;
            default:
                statusStr = ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_wk);
                break;
        }

        return statusStr;

    }

    /**
     * Unlike getStatusText, this method has no case for 4, and an unknown code is returned as its
     * decimal text. For example, statusTextFor(4) returns "4" and statusTextFor(7) returns "7".
     */
    public static String statusTextFor(int status) {
        switch (status) {
            case 0:
                return ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_wk);
            case 1:
                return ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_sbc);
            case 2:
                return ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_zc);
            case 3:
                return ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_xbc);
            case -1:
                return ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_wc);
            case -10:
                return ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_qx);
            case -11:
                return ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_dd);
            case -12:
                return ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_yz);
            case -13:
                return ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_zd);
            case -14:
                return ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.status_tc);
            default:
                return status + "";
        }
    }

    @Override
    public String toString() {
        return "[" + "matchId=" + matchId + ", home=" + homeName + ", away=" + awayName + "]";
    }

    /**
     * Overwrites this row with the values of a MatchEvent, assigning fields one to one as listed.
     * Because the source field names differ from the target names, any change must follow the
     * assignments shown, not the names. A null event changes nothing, updatedAt included.
     */
    public void updateFrom(MatchEvent match) {
        if (match == null) {
            return;
        }

        updatedAt = new Date().getTime();
        status = match.minute;
        startTimeText = match.awayTeam;
        startTime = match.homeTeam;
        homeScore = match.homeName;
        awayScore = match.awayName;
        homeHalfScore = match.scoreHome;
        awayHalfScore = match.scoreDetail;
        homeRedCards = match.redCardPlayer;
        awayRedCards = match.redCardMinute;
        homeYellowCards = match.yellowCardPlayer;
        awayYellowCards = match.yellowCardMinute;
        homeFormation = match.statusText;
        awayFormation = match.statusDetail;
        homeRank = match.scoreHalf;
        awayRank = match.scoreExtra;
        homeCorners = match.extraInfo;
        oddsSource = match.notes;

        // Only types 1 and 2 touch isFavorite, and only to set it true. No update here clears it.
        switch (match.type) {
            case 1:
            case 2:
                isFavorite = true;
                break;
        }


    }

    /**
     * Needs at least 14 characters and takes characters 8–9 as the hour and 10–11 as the minute.
     * If those characters are 1930, the result is "19:30". A null or shorter value gives "".
     */
    public String getShortTime() {
        if (startTime != null && startTime.length() >= 14) {
            return startTime.substring(8, 10) + ":" + startTime.substring(10, 12);
        }
        return "";
    }

    /**
     * Same length rule as getShortTime, with characters 6–7 as the day placed before "日 " and then
     * HH:mm.
     */
    public String getDisplayTime() {
        if (startTime != null && startTime.length() >= 14) {
            return startTime.substring(6, 8) + "日 " + startTime.substring(8, 10) + ":" + startTime.substring(10, 12) + "";
        }
        return "";
    }

    /**
     * True for statuses 2, 3, 4 and -1. This set is not the same as the ONGOING group in
     * getMatchStatus, which includes 1 and -13 but not -1.
     */
    public boolean isInProgress() {
        return status == 2 || status == 3 || status == 4 || status == -1;
    }

    /**
     * Lazily formats homeTeamId through OddsFormatter.formatHandicap and caches the result. If the
     * formatter returns null, it runs again on the next call.
     */
    public String getHomeTeamName() {
        if (homeTeamDisplay == null) {
            homeTeamDisplay = OddsFormatter.formatHandicap(homeTeamId);
        }

        return homeTeamDisplay;
    }

    /**
     * cachedColor uses -1 as "not computed". Every table entry is opaque and none is white, so no
     * real entry equals -1. Example: a leagueId that parses to 10 gives 10 % 7 = 3, the fourth
     * colour.
     */
    public int getColor() {
        if (cachedColor != UNSET) {
            return cachedColor;
        }
        // The index is in range only for non-negative parsed values, because Java's % keeps the
        // sign of the dividend.
        int index = CommonUtils.parseIntSafe(leagueId) % TEAM_COLORS.length;
        cachedColor = TEAM_COLORS[index];

        return cachedColor;
    }

    /**
     * For example, an index of 9 gives 9 % 7 = 2, the third colour. Negative indexes are out of
     * range, as in getColor.
     */
    public static int colorForIndex(int index) {
        int i = index % TEAM_COLORS.length;
        return TEAM_COLORS[i];
    }

    /**
     * Like isInProgress, but status 1 and status -13 also count as active.
     */
    public static boolean isActive(int status) {
        switch (status) {
            case 1:
            case 2:
            case 3:
            case 4:
            case -1:
            case -13:
                return true;
            default:
                return false;
        }
    }

    /**
     * Statuses 1, 3 and 4 get an orange red, and 2 and -13 get blue. The finished codes get red,
     * or a darker red when ClientSettings.isExtraModeOn() is true. Anything else is gray.
     */
    public static int textColorForStatus(int status){
        int color;
        switch (status) {
            case 1:
            case 3:
            case 4:
                color = Color.argb(255, 255, 51, 0);
                break;
            case 2:
            case -13:
                color = Color.argb(255, 66, 149, 223);
                break;
            case -1:
            case -10:
            case -11:
            case -12:
            case -14:
                color = ClientSettings.isExtraModeOn() ? Color.parseColor("#aa0000") : Color.RED;
                break;
            default:
                color = Color.GRAY;
                break;
        }

        return color;
    }

    /**
     * The grouping differs from textColorForStatus: -13 shares the green of 1, 3 and 4, -14 shares
     * the blue of 2, and -14 is not among the red codes.
     */
    public static int statusColor(int matchStatus) {
        int color;
        switch (matchStatus) {
            case 1:
            case 3:
            case 4:
            case -13:
                color = ClientSettings.isExtraModeOn()
                        ? Color.parseColor("#154000")
                        : Color.argb(255, 51, 153, 0);
                break;
            case 2:
            case -14:
                color = Color.argb(255, 66, 149, 223);
                break;
            case -1:
            case -10:
            case -11:
            case -12:
                color = ClientSettings.isExtraModeOn() ? Color.parseColor("#880000") : Color.RED;
                break;
            default:
                color = Color.GRAY;
                break;
        }
        return color;
    }

    /**
     * Statuses 1 and 3 show the running minute from getMatchMinute. Every other status shows the
     * label from getStatusText.
     */
    public String getDisplayStatus() {
        switch (status) {
            case 1:
            case 3:
                return getMatchMinute();
            default:
                return getStatusText();
        }
    }

    /**
     * calculate live match's minute
     */
    public String getMatchMinute() {
        // Any exception, such as one from a null startTimeText, makes the result "" instead of
        // propagating.
        String match_minute;
        try {
            if (startTimeText.equals("")) {
                return "";
            }
            Date startTime = getStartDate();
            if (startTime == null)
                return "";

            Date nowTime = new Date();
            // Server offset in seconds, added so the elapsed time follows the server clock instead
            // of the device clock.
            long various = ClientSettings.getServerTimeDiff();

            switch (status) {
                case 1: //first half
                    // Elapsed whole seconds since startTimeText. 754 s gives 754 / 60 = 12, shown
                    // as "12'". Under 60 s, including negative values, gives "1'", and more than
                    // 2700 s gives "45+".
                    long num = (nowTime.getTime() / 1000) - (startTime.getTime() / 1000) + various;
                    if (num > 2700) {
                        match_minute = "45+";
                    } else {
                        if (num / 60 <= 0) {
                            match_minute = "1'";
                        } else {
                            match_minute = String.valueOf(num / 60) + "'";
                        }
                    }
                    break;

                case 3: //second half
                    // startTimeText is treated as the start of the second half, so 45 minutes are
                    // added. 600 s after it gives 3300 s, which is 55, shown as "55'".
                    num = (nowTime.getTime() / 1000) - (startTime.getTime() / 1000) + various + 45 * 60;
                    // A negative value is only logged. It then falls into the "46'" branch below.
                    if (num < 0) {
                        Logger.log("time", "small than zero, status:" + status + ", seconds: " + num + ",now: " + nowTime + ", start: " + startTime + ", diff:" + various);
                    }
                    if (num > 5400) {
                        match_minute = "90+";
                    } else {
                        // The minimum shown during the second half is 46. More than 5400 s gives
                        // "90+".
                        if (num / 60 <= 45) {
                            match_minute = "46'";
                        } else {
                            match_minute = String.valueOf(num / 60) + "'";
                        }
                    }
                    break;

                default:
                    match_minute = "";
                    break;
            }

        } catch (Exception ex) {
            match_minute = "";
        }

        return match_minute;
    }

    /**
     * 获取比赛分钟数
     */
    public String getMinuteNumber() {
        // Same arithmetic as getMatchMinute without the apostrophe or "+", but the edge checks
        // differ. Only a quotient of exactly 0 becomes "1", so a negative quotient is shown as is,
        // and only exactly 45 becomes "46".
        String matchMinute, chinneseHalfMatch = "中场";
        Date startTime;
        try {
            // getStartDate may return null. That surfaces as an exception in the status 1 and 3
            // branches, and the catch turns it into "".
            startTime = getStartDate();
            Date nowTime = new Date();
            switch (status) {
                case 1: //first half
                    if (startTimeText.equals("")) {
                        return "";
                    }
                    long num = (nowTime.getTime() / 1000) - (startTime.getTime() / 1000) + ClientSettings.getServerTimeDiff();
                    if (num > 2700) {
                        matchMinute = "45";
                    } else {
                        if (num / 60 == 0) {
                            matchMinute = "1";
                        } else {
                            matchMinute = String.valueOf(num / 60);
                        }
                    }
                    break;

                case 3: //second half
                    num = (nowTime.getTime() / 1000) - (startTime.getTime() / 1000) + ClientSettings.getServerTimeDiff() + 45 * 60;
                    if (num > 5400) {
                        matchMinute = "90";
                    } else {
                        if (num / 60 == 45) {
                            matchMinute = "46";
                        } else {
                            matchMinute = String.valueOf(num / 60);
                        }
                    }
                    break;
                case 2://中场
                    // Status 2 returns the half-time word after CommonUtils.encodeUtf8, not a
                    // number.
                    matchMinute = CommonUtils.encodeUtf8(chinneseHalfMatch);
                    break;
                default:
                    matchMinute = "";
                    break;
            }

        } catch (Exception ex) {
            matchMinute = "";
        }

        return matchMinute;
    }

    @Override
    public int compareTo(Object match) {
        // Throws ClassCastException for anything that is not a Zq_Match.
        return compareByStatusAndTime((Zq_Match) match);
    }

    /**
     * Rows with different statuses sort by isOver first, so unfinished rows come before finished
     * ones. Within the same group, higher codes come first: this=3 and other=1 give 1 - 3 = -2.
     * Equal statuses compare startTime as strings, which for fixed-width digit strings is
     * chronological.
     */
    public int compareByStatusAndTime(Zq_Match other) {
        int result;
        if (this.status != other.status) {
            boolean isFirstOne, isSecondOne;
            isFirstOne = this.isOver();
            isSecondOne = other.isOver();
            if (isFirstOne && !isSecondOne) {
                return 1;
            } else if (!isFirstOne && isSecondOne) {
                return -1;
            }

            result = other.status - this.status;
        } else {
            result = this.startTime.compareTo(other.startTime);
        }

        return result;
    }

    public boolean isLateNightMatch() {
        boolean special;
        // Only finished matches with a 14-character startTime are checked.
        if (!isOver() || startTime.length() != 14) {
            special = false;
        } else {
            Date sTime = CommonUtils.parseDateOrNow(startTime);
            // The reference point is 10:30:00 on the same calendar day as startTime.
            String refStr = startTime.substring(0, 8) + "103000";
            Date refTime = CommonUtils.parseDateOrNow(refStr);
            Calendar cal = Calendar.getInstance();
            cal.setTime(refTime);
            cal.add(Calendar.DAY_OF_YEAR, 1);
            Date theDayAfterRef = cal.getTime();
            // A start at or after 10:30, such as 23:00, becomes true from 10:30 on the next day. A
            // start before 10:30, such as 02:00, becomes true from 10:30 on the same day. In both
            // cases the result turns true once the first 10:30 after kickoff has passed.
            if (sTime.getTime() >= refTime.getTime()) {
                special = new Date().getTime() >= theDayAfterRef.getTime();
            } else {
                special = new Date().getTime() >= refTime.getTime();
            }
        }

        return special;
    }

    /**
     * Only 0 to 4 count as not over, so unknown codes and -13 count as over here even though
     * getMatchStatus puts -13 in ONGOING.
     */
    public boolean isOver() {
        switch (status) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                return false;

            default:
                return true;
        }
    }

    /**
     * Static form of isOver with the same code list. Change both together.
     */
    public static boolean isOverStatus(int status) {
        switch (status) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                return false;

            default:
                return true;
        }
    }

    /**
     * Equality uses matchId, leagueName, homeName and awayName only, and hashCode sums the hashes
     * of the same four. Change both together. These four fields must be non-null for either method
     * to work.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Zq_Match) {
            Zq_Match other = (Zq_Match) o;
            if (matchId.equals(other.matchId) && leagueName.equals(other.leagueName)
                    && homeName.equals(other.homeName) && awayName.equals(other.awayName))
                return true;
            else return false;

        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return matchId.hashCode() + leagueName.hashCode() + homeName.hashCode() + awayName.hashCode();
    }

    /**
     * 是否为取消、待定、腰斩、推迟、中断
     */
    public static boolean isAbandoned(int status){
        // Status -1 is not included, so a match with that code is never treated as abandoned here.
        return status == -11 || status == -12 || status == -14 || status == -13 || status == -10;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isHeader ? 1 : 0));
        dest.writeInt(cachedColor);
        dest.writeLong(updatedAt);
        dest.writeInt(status);
        dest.writeString(matchId);
        dest.writeString(leagueId);
        dest.writeString(leagueName);
        dest.writeString(seasonName);
        dest.writeString(homeName);
        dest.writeString(awayName);
        dest.writeString(startTime);
        dest.writeString(startTimeText);
        dest.writeString(homeTeamId);
        dest.writeString(homeTeamDisplay);
        dest.writeString(extraInfo);
        dest.writeString(referee);
        dest.writeString(weather);
        dest.writeString(homeScore);
        dest.writeString(awayScore);
        dest.writeString(homeHalfScore);
        dest.writeString(awayHalfScore);
        dest.writeString(homeRedCards);
        dest.writeString(awayRedCards);
        dest.writeString(homeYellowCards);
        dest.writeString(awayYellowCards);
        dest.writeString(homeRank);
        dest.writeString(awayRank);
        dest.writeString(homeCorners);
        dest.writeByte((byte) (isFollowed ? 1 : 0));
        dest.writeString(homeLogoUrl);
        dest.writeString(awayLogoUrl);
        dest.writeByte((byte) (hasLineup ? 1 : 0));
        dest.writeString(homeFormation);
        dest.writeString(awayFormation);
        dest.writeString(oddsSource);
        dest.writeString(oddsLine);
        dest.writeString(note);
        dest.writeByte((byte) (hasVideo ? 1 : 0));
        dest.writeByte((byte) (hasAnalysis ? 1 : 0));
        dest.writeByte((byte) (isStarred ? 1 : 0));
        dest.writeByte((byte) (hasStats ? 1 : 0));
        dest.writeByte((byte) (hasLiveText ? 1 : 0));
        dest.writeByte((byte) (isFavorite ? 1 : 0));
        dest.writeString(leagueCountry);
        dest.writeInt(itemType);
    }
}
