/*
 * Wraps a value and a display name for drop-down adapters. The shorter constructors chain down to
 * the three-argument one, so entries built without a type become itemType 1.
 */
package com.garvavio.mobile.score.model;

import com.handmark.pulltorefresh.library.e_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry of a drop-down or choice dialog. itemType selects the row of DropdownAdapter: 1 and 2
 * checkable rows (single and multiple choice), 3 and 4 button rows, others a separator. value is
 * the code sent or compared, name the text shown.
 */
public class DropDownListItem extends e_2 {
    public String value = "";
    public String name = "";

    /**
     * Shows and sends the same text, so value and name are equal.
     */
    public DropDownListItem(String text) {
        this(text, text);
    }

    public DropDownListItem(String value, String name) {
        this(1, value, name);
    }

    public DropDownListItem(int itemType, String value, String name) {
        this.itemType = itemType;
        this.value = value;
        this.name = name;
    }

    /**
     * Keeps the input order and gives an empty list for empty input; each entry uses its text as
     * both value and name.
     */
    public static List<DropDownListItem> fromStrings(List<String> texts) {
        List<DropDownListItem> items = new ArrayList<>();
        for (String text : texts) {
            items.add(new DropDownListItem(text));
        }
        return items;
    }
}
