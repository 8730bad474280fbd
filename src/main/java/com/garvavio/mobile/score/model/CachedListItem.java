/*
 * Holds a list row's four display strings, a pair of on and off bit sets and three public
 * counters, and tells whether the row is still within a shared time window. The string constructor
 * fills the text, and the int constructor sets only the inherited itemType. createdAt is stamped
 * at construction, and isFresh measures the row's age from it.
 */
package com.garvavio.mobile.score.model;

public class CachedListItem extends com.handmark.pulltorefresh.library.e_2 {
    String detail;
    String subtitle;
    String title;
    String footer;
    /**
     * Static, so one window is shared by every instance, and isFresh reads it on each call.
     */
    static int cacheDurationMs = 10000;
    public String label;

    int onFlags;
    int offFlags;
    public int countA = 0;
    public int countB = 0;
    public int countC = 0;
    public long createdAt = System.currentTimeMillis();
    public int getOnFlags() {
        return onFlags;
    }

    public void setOnFlags(int value) {
        onFlags = value;
    }

    public int getOffFlags() {
        return offFlags;
    }

    public void setOffFlags(int value) {
        offFlags = value;
    }


    public boolean isFresh() {
        // Fresh while no more than cacheDurationMs has passed: with 10000, a row checked 10000 ms
        // after creation is fresh, and at 10001 ms it is not.
        return System.currentTimeMillis() - this.createdAt <= (long)cacheDurationMs;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String value) {
        footer = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        title = value;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String value) {
        subtitle = value;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String value) {
        detail = value;
    }

    public CachedListItem(String title, String subtitle, String detail, String footer) {
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.footer = footer;
    }

    public CachedListItem(int itemtype) {
        this.itemType = itemtype;
    }

    public void addFlag(int flag, boolean isOn) {
        if (isOn) {
            // Adds only when not all of flag's bits are already set: onFlags 4 with flag 2 becomes
            // 6, and flag 4 leaves it at 4.
            if ((this.onFlags & flag) != flag)
                this.onFlags = (this.onFlags + flag);

        } else {
            if ((this.offFlags & flag) != flag)
                this.offFlags = (this.offFlags + flag);
        }

    }

    public void removeFlag(int flag, boolean isOn) {
        if (isOn) {
            // Subtracts only when all of flag's bits are present, so removing an absent flag
            // leaves the value unchanged.
            if ((this.onFlags & flag) == flag)
                this.onFlags = (this.onFlags - flag);

        } else {
            if ((this.offFlags & flag) == flag)
                this.offFlags = (this.offFlags - flag);
        }

    }

}
