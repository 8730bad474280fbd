/*
 * List row with a caller-chosen type and row id, plus up to ten string cells copied from a list
 * into the fields value1 to value10.
 */
package com.garvavio.mobile.score.model.listitem;

import com.handmark.pulltorefresh.library.e_2;

import java.util.List;

public class StatListItem extends e_2 {
    public int rowId;

    public String value1;
    public String value2;
    public String value3;
    public String value4;
    public String value5;
    public String value6;
    public String value7;
    public String value8;
    public String value9;
    public String value10;

    /**
     * Each cell is copied only if the list reaches that index. Three values fill value1 to value3
     * and leave value4 to value10 null, while twelve values drop the last two. A null list throws
     * a NullPointerException at the first size() call.
     */
    public StatListItem(int itemType, int rowId, List<String> values) {
        this.itemType = itemType;
        this.rowId = rowId;
        if (values.size() > 0) this.value1 = values.get(0);
        if (values.size() > 1) this.value2 = values.get(1);
        if (values.size() > 2) this.value3 = values.get(2);
        if (values.size() > 3) this.value4 = values.get(3);
        if (values.size() > 4) this.value5 = values.get(4);
        if (values.size() > 5) this.value6 = values.get(5);
        if (values.size() > 6) this.value7 = values.get(6);
        if (values.size() > 7) this.value8 = values.get(7);
        if (values.size() > 8) this.value9 = values.get(8);
        if (values.size() > 9) this.value10 = values.get(9);
    }
}
