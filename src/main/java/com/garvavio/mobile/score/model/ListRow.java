/*
 * Holds one user row for the follow and fans lists. The identity and display fields are final. The
 * fans count and follow state can be changed in place, so a follow action can update the row
 * without rebuilding it.
 */
package com.garvavio.mobile.score.model;

import com.handmark.pulltorefresh.library.e_2;

/**
 * A user in the follow and fans lists. index is the rank text ("" for none), followState "2"
 * followed and "3" mutual follow.
 */
public class ListRow extends e_2 {
    final String index, userId, username, avatar;
    String fansCount, followState;

    /**
     * itemType goes into the inherited field. Every string is stored as given with no null or
     * empty check, so a row without a rank must be passed "" for index.
     */
    public ListRow(int itemType, String index, String userId, String username, String avatar, String fansCount, String followState) {
        this.itemType = itemType;
        this.index = index;
        this.userId = userId;
        this.username = username;
        this.avatar = avatar;
        this.fansCount = fansCount;
        this.followState = followState;
    }

    public String getIndex() {
        return index;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public String getFollowState() {
        return followState;
    }

    public void setFollowState(String followState) {
        this.followState = followState;
    }
}
