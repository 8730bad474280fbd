/*
 * Counts matches per handicap line for a filter list, keyed by the odds string and ordered
 * numerically with the empty line at the end.
 */
package com.garvavio.mobile.score.model;

import com.garvavio.mobile.score.common.CommonUtils;

/**
 * Handicap line ("盘口") of the pankou filter: odds is the line used as the filter key, name its
 * display text, count the number of matches on it. Lines sort by value, the empty line last.
 */
public class OddsItem implements Comparable {
    final String odds;
    final String name;
    /**
     * Starts at 0 and is raised one match at a time through incrementCount, or set directly.
     */
    int count;

    public OddsItem(String odds, String name) {
        this.odds = odds;
        this.name = name;
    }

    public String getOdds() {
        return odds;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void incrementCount() {
        count++;
    }

    @Override
    public int compareTo(Object o) {
        OddsItem other = (OddsItem) o;
        // If either line is empty, the result is 1 or -1 for empty against non-empty and 0 for two
        // empties. For example, "" against "0.5" gives 1 - 0 = 1, so the empty line sorts after.
        if (odds.equals("") || other.odds.equals("")) {
            return (odds.equals("") ? 1 : 0) - (other.odds.equals("") ? 1 : 0);
        }
        return CommonUtils.compareFloat(odds, other.odds);
    }
}
