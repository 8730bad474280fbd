/*
 * Describes a selectable list entry with a code, a name, a group key and flags for hot, live,
 * finished, pinned and favorite. Each constructor with flags fills a different subset of them from
 * strings and leaves the rest false. compareTo orders items pinned first, then favorite, then by
 * the upper-cased first letter of the name.
 */
package com.garvavio.mobile.score.model;

public class GroupedItem implements Comparable {
    String groupKey;

    boolean selected = false;

    String code;
    String name;

    boolean hot;
    boolean live;
    boolean finished;
    boolean pinned;
    boolean favorite;

    @Override
    public int compareTo(Object other) {
        return compareByKey((GroupedItem) other);
    }

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public GroupedItem(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Only the exact string "1" sets a flag, and any other value leaves it false; a null argument
     * throws NullPointerException from equals.
     */
    public GroupedItem(String code, String name, String isPinned, String isLove) {
        this.code = code;
        this.name = name;

        this.pinned = isPinned.equals("1");
        this.favorite = isLove.equals("1");
    }

    public GroupedItem(String code, String name, String isHot, String isLive, String isFinished) {
        this.code = code;
        this.name = name;

        this.hot = isHot.equals("1");
        this.live = isLive.equals("1");
        this.finished = isFinished.equals("1");
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public int compareByKey(GroupedItem otherItem) {
        // Pinned first, then favorites, then by upper-cased first letter of the name
        String thisKey = (isPinned() ? "0" : "1") + (isFavorite() ? "0" : "1") + ("" + getName().charAt(0)).toUpperCase();
        // Example: a pinned, non-favorite "apple" gives "01A" and an unpinned favorite "zed" gives
        // "10Z", so the pinned item sorts first. Two items with the same flags and the same first
        // letter compare equal, and an empty name throws from charAt(0).
        String otherKey = (otherItem.isPinned() ? "0" : "1") + (otherItem.isFavorite() ? "0" : "1") + ("" + otherItem.getName().charAt(0)).toUpperCase();

        return thisKey.compareTo(otherKey);
    }
}
