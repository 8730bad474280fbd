/*
 * One class serves every row of the guess list. Each constructor sets a fixed or given itemType
 * and only the fields that row uses, leaving the rest at "", false or 0. The colour resource pairs
 * are not constructor arguments: they stay 0 until the setters fill them, and the adapter reads
 * them back through the getters.
 */
package com.garvavio.mobile.score.model;

import com.handmark.pulltorefresh.library.e_2;

/**
 * Row of the analysis guess list. itemType 1/2 are let-ball and big/small guesses, 3/4 the
 * in-play ones, 7 handicap win/draw/lose, 8 an ad, 9 a section title and 10 the "no data" row.
 * title is the guess id, time the line, subtitle/status the left/right (win/lose) odds and label
 * the draw odds; url/imageUrl count the left/right picks, content is the user's pick. The int
 * pairs hold the button background and text colour resources: rank/sortIndex left,
 * startIndex/endIndex middle, pageIndex/total right.
 */
public class ListItem extends e_2 {
    String message = "";
    /**
     * Set only on ad rows and null on every other row.
     */
    AdEntry child;
    String title = "", time = "", subtitle = "", status = "", label = "", url = "", imageUrl = "", content = "", extra = "";
    boolean hot, highlighted, pinned, expanded, archived;
    /**
     * All six start at 0 and change only through their setters.
     */
    int rank, sortIndex, startIndex, endIndex, pageIndex, total;

    public ListItem(String message) {
        this.itemType = 9;
        this.message = message;
    }

    /**
     * The argument is ignored; any call builds the "no data" row.
     */
    public ListItem(boolean empty) {
        this.itemType = 10;
    }

    public ListItem(AdEntry child) {
        this.itemType = 8;
        this.child = child;
    }

    public ListItem(int itemType, String title, String time, String subtitle, String status, String url,
                    String imageUrl, String content, String extra, boolean hot, boolean highlighted) {
        // This form sets url and imageUrl (the pick counts) but not label, so the draw odds stay
        // "".
        this.itemType = itemType;
        this.title = title;
        this.time = time;
        this.subtitle = subtitle;
        this.status = status;
        this.url = url;
        this.imageUrl = imageUrl;
        this.content = content;
        this.extra = extra;
        this.hot = hot;
        this.highlighted = highlighted;
    }

    /**
     * In-play rows: expanded and archived enable the left and right button, pinned marks a
     * closed line.
     */
    public ListItem(int itemType, String title, String time, String subtitle, String status, String content,
                    String extra, boolean expanded, boolean archived, boolean pinned, boolean highlighted) {
        // In-play form: url, imageUrl and label stay "" and hot stays false. The three row flags
        // follow extra in the order expanded, archived, pinned.
        this.itemType = itemType;
        this.title = title;
        this.time = time;
        this.subtitle = subtitle;
        this.status = status;
        this.content = content;
        this.extra = extra;
        this.expanded = expanded;
        this.archived = archived;
        this.pinned = pinned;
        this.highlighted = highlighted;
    }

    public ListItem(int itemType, String title, String time, String subtitle, String label, String status,
                    String content, String extra, boolean hot) {
        // The only form that sets label, the draw odds. label comes before status in its
        // parameters, unlike the other two forms.
        this.itemType = itemType;
        this.title = title;
        this.time = time;
        this.subtitle = subtitle;
        this.label = label;
        this.status = status;
        this.content = content;
        this.extra = extra;
        this.hot = hot;
    }

    public String getMessage() {
        return message;
    }

    public AdEntry getChild() {
        return child;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getStatus() {
        return status;
    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    /**
     * setUrl and setImageUrl let the left and right pick counts change after construction.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getContent() {
        return content;
    }

    /**
     * Replaces the user's pick shown on the row.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isArchived() {
        return archived;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
