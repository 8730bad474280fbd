/*
 * List row that is either type 3 with a single text, or a caller-typed row whose name, numbers and
 * strings come from the ten-argument constructor.
 */
package com.garvavio.mobile.score.model.listitem;

import com.handmark.pulltorefresh.library.e_2;

public class EventItem extends e_2 {
    public String text;
    public float weight;
    public int ordinal;
    public int itemIndex;
    public String name;
    public int level;
    public double ratio;
    public String code;
    public String label;
    public int priority;

    public EventItem(String input) {
        this.itemType = 3;
        this.text = input;
    }

    /**
     * Arguments map by position, not by name: hostname to name, currentcount to ordinal, total to
     * level, revenue to ratio, homeodds to weight as a float, drawodds to code, awayodds to label,
     * and sequence to priority.
     */
    public EventItem(int itemType, int itemIndex, String hostname, int currentcount, int total, double revenue, float homeodds, String drawodds, String awayodds, int sequence) {
        this.itemType = itemType;
        this.name = hostname;
        this.ordinal = currentcount;
        this.level = total;
        this.ratio = revenue;
        this.weight = homeodds;
        this.code = drawodds;
        this.label = awayodds;
        this.priority = sequence;
        this.itemIndex = itemIndex;
    }
}
