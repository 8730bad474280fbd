/*
 * Holds one ranking row as strings filled through setters. Every field defaults to "", so an unset
 * field shows empty rather than null. Sorting compares the numeric rank.
 */
package com.garvavio.mobile.score.model;

import com.garvavio.mobile.score.common.CommonUtils;
import com.handmark.pulltorefresh.library.e_2;

/**
 * A user's line in the prize match ranking or its history. Sorts by rank number.
 */
public class OddsRank extends e_2 implements Comparable {
    String rank = "", profit = "", rewardCount = "", reward = "", logoUrl = "", userName = "";

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int compareTo(Object o) {
        // Ranks sort ascending as integers, so "10" comes after "9", unlike string order. The
        // value taken for an empty or non-numeric rank is whatever CommonUtils.parseIntSafe
        // returns.
        return CommonUtils.parseIntSafe(rank) - CommonUtils.parseIntSafe(((OddsRank) o).rank);
    }
}
