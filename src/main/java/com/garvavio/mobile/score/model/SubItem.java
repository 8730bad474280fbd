/*
 * Holds one reward-list row as strings plus an item type. The short constructors leave the id,
 * user id and image empty, and the long one delegates to the four-argument constructor before
 * filling those three.
 */
package com.garvavio.mobile.score.model;

import com.handmark.pulltorefresh.library.e_2;

/**
 * Row of a reward (打赏) list: itemType 1 is the list header, 2 the column header or a detail
 * row, 3 a reward row of a post. Texts may hold HTML.
 */
public class SubItem extends e_2 {
    /**
     * Every text starts as an empty string, so rows built with only a type, such as headers,
     * return "" rather than null from each getter.
     */
    String itemId = "", userName = "", prize = "", reason = "", userId = "", userImage = "";

    public SubItem(int itemType) {
        this.itemType = itemType;
    }

    public SubItem(int itemType, String userName, String prize, String reason) {
        this.itemType = itemType;
        this.userName = userName;
        this.prize = prize;
        this.reason = reason;
    }

    public SubItem(int itemType, String itemId, String userName, String prize, String reason, String userId, String userImage) {
        // Delegating first keeps the type, name, prize and reason assignments in one place; the
        // three extra fields are set afterwards.
        this(itemType, userName, prize, reason);
        this.itemId = itemId;
        this.userId = userId;
        this.userImage = userImage;
    }

    public String getItemId() {
        return itemId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPrize() {
        return prize;
    }

    public String getReason() {
        return reason;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserImage() {
        return userImage;
    }
}
