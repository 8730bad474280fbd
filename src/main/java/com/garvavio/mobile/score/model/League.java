/*
 * Carries one league through list screens and between Android components. Each constructor, made
 * for one data source, fills only that source's fields. writeToParcel and the Parcel constructor
 * move every field as three arrays plus the season list, and compareTo orders leagues for display.
 * Cup groups are added per season through setRange and read back through the group map. markUsed
 * is the only counter; loaders call it once per match and drop leagues still at 0.
 */
package com.garvavio.mobile.score.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garvavio.mobile.score.common.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A league (or tour) in the select and filter screens. id is the key every LeagueManager map
 * uses. name is the simplified name, alternateName the traditional one. group is the level-1
 * flag ("1"/"0") for score leagues and the country code for repository leagues. matchCount
 * counts the matches seen (markUsed); leagues left at 0 are dropped by the loaders.
 */
public class League implements Parcelable, Comparable {
    public String id = "", name = "", alternateName = "", shortName = "", simpName = "", group = "";
    public String logoUrl = "", seasonName = "", round = "", kind = "", kindId = "", month = "", startDate = "", endDate = "";
    public int type, matchCount, sortOrder, index;
    public boolean isTop, followed, selected;
    /**
     * Starts empty so the Parcel constructor can read into it. Constructors that take a list
     * assign the caller's list itself, so both sides share it.
     */
    List<String> seasons = new ArrayList<>();
    /**
     * Keyed by season; each setRange call for a season replaces that season's list.
     */
    Map<String, List<Group>> groupMap = new HashMap<>();

    public static final Creator<League> CREATOR = new LeagueCreator();

    public League() {
    }

    public League(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * group "1" marks a level-1 (top) league.
     */
    public League(String id, String name, String group) {
        this(id, name);
        this.group = group;
        // group must not be null here, since equals is called on it, and only "1" sets isTop.
        this.isTop = group.equals("1");
    }

    public League(String id, String name, String group, int matchCount) {
        this(id, name, group);
        this.matchCount = matchCount;
    }

    public League(String id, String name, String alternateName, String shortName) {
        this(id, name);
        this.alternateName = alternateName;
        this.shortName = shortName;
    }

    /**
     * In-play leagues: default, traditional and simplified names, then the level-1 flag ("1"/"0"),
     * which also marks the leagues shown by default.
     */
    public League(String id, String name, String alternateName, String simpName, String level, int matchCount) {
        this(id, name, level, matchCount);
        this.alternateName = alternateName;
        this.simpName = simpName;
        // Level-1 leagues start selected, so they are shown by default; others start unselected.
        this.selected = isTop;
    }

    /**
     * Repository leagues. type is compared with CompetitionType values, group holds the
     * country code.
     */
    public League(String id, String name, String alternateName, String group, int type, List<String> seasons) {
        this(id, name);
        this.alternateName = alternateName;
        this.group = group;
        // type is set only by this constructor; every other constructor leaves it 0.
        this.type = type;
        this.seasons = seasons;
    }

    public League(String id, String name, boolean followed, int sortOrder, int index) {
        this(id, name);
        this.followed = followed;
        this.sortOrder = sortOrder;
        this.index = index;
    }

    /**
     * Tennis repository tours.
     */
    public League(String id, String name, String alternateName, String kind, String kindId, String month,
                  String startDate, String endDate) {
        this(id, name);
        this.alternateName = alternateName;
        this.kind = kind;
        this.kindId = kindId;
        this.month = month;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public League(String id, String name, List<String> seasons) {
        this(id, name);
        this.seasons = seasons;
    }

    /**
     * Field order must match writeToParcel.
     */
    League(Parcel in) {
        // The sizes 14, 4 and 3 must equal the lengths written by writeToParcel. A new field must
        // go in the same position on both sides, or every later field is read into the wrong slot.
        String[] s = new String[14];
        in.readStringArray(s);
        id = s[0]; name = s[1]; alternateName = s[2]; shortName = s[3]; simpName = s[4]; group = s[5];
        logoUrl = s[6]; seasonName = s[7]; round = s[8]; kind = s[9]; kindId = s[10]; month = s[11];
        startDate = s[12]; endDate = s[13];
        int[] n = new int[4];
        in.readIntArray(n);
        type = n[0]; matchCount = n[1]; sortOrder = n[2]; index = n[3];
        boolean[] b = new boolean[3];
        in.readBooleanArray(b);
        isTop = b[0]; followed = b[1]; selected = b[2];
        // Appends to the empty list made by the field initializer, so the restored league has its
        // own list.
        in.readStringList(seasons);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(new String[]{id, name, alternateName, shortName, simpName, group,
                logoUrl, seasonName, round, kind, kindId, month, startDate, endDate});
        dest.writeIntArray(new int[]{type, matchCount, sortOrder, index});
        dest.writeBooleanArray(new boolean[]{isTop, followed, selected});
        dest.writeStringList(seasons);
    }

    /**
     * Orders by the server sort order, then by the list position; leagues without either stay
     * equal, so a stable sort keeps their order.
     */
    @Override
    public int compareTo(Object o) {
        // Comparable is used raw, so passing anything but a League throws ClassCastException.
        League other = (League) o;
        if (sortOrder != other.sortOrder) {
            // Ascending: sortOrder 2 against 5 gives -3, so the first league sorts earlier. With
            // equal sortOrder, index 1 against 4 gives -3 the same way.
            return sortOrder - other.sortOrder;
        }
        return index - other.index;
    }

    /**
     * The ids of the leagues, which is what the league selections hold.
     */
    public static List<String> getNameList(List<League> leagues) {
        // Keeps the input order; an empty list gives an empty list.
        List<String> ids = new ArrayList<>();
        for (League league : leagues) {
            ids.add(league.id);
        }
        return ids;
    }

    public String getKey() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlternateName() {
        return alternateName;
    }

    public String getShortName() {
        return shortName;
    }

    public String getSimpName() {
        return simpName;
    }

    public String getGroup() {
        return group;
    }

    public String getCountryCode() {
        return group;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return matchCount;
    }

    /**
     * Counts one more match of this league.
     */
    public void markUsed() {
        // Counts up from the constructor's value, which is 0 unless matchCount was passed.
        matchCount++;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getSeasonName() {
        return seasonName;
    }

    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
    }

    public List<String> getSeasons() {
        return seasons;
    }

    public String getKind() {
        return kind;
    }

    public String getKindId() {
        return kindId;
    }

    public String getMonth() {
        return month;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * Stores the cup groups of a season. groupText lists the groups as "id^name^selected"
     * separated by "!", where selected "1" marks the group shown first.
     */
    public void setRange(String season, String groupText) {
        List<Group> groups = new ArrayList<>();
        // The -1 limit keeps trailing empty fields, so "3^A^" still splits into three parts.
        // Entries with fewer than two parts are skipped, such as the empty one after a trailing
        // "!" or an empty groupText.
        String[] items = groupText.split("!", -1);
        for (int i = 0; i < items.length; i++) {
            String[] f = items[i].split("\\^", -1);
            if (f.length >= 2) {
                // For "3^Group A^1!4^Group B" this adds Group A with id 3, selected, then Group B
                // with id 4, not selected, because a missing third field counts as not selected.
                // The id comes from CommonUtils.parseIntSafe on the first field.
                groups.add(new Group(f[1], CommonUtils.parseIntSafe(f[0]), f.length > 2 && f[2].equals("1")));
            }
        }
        // An empty or malformed groupText still stores an empty list, replacing any earlier groups
        // of that season.
        groupMap.put(season, groups);
    }

    public Map<String, List<Group>> getGroupMap() {
        return groupMap;
    }

    /**
     * One group (stage) of a cup season.
     */
    public static class Group {
        final String name;
        final int id;
        final boolean selected;

        Group(String name, int id, boolean selected) {
            this.name = name;
            this.id = id;
            this.selected = selected;
        }

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }

        public boolean isSelected() {
            return selected;
        }
    }
}
