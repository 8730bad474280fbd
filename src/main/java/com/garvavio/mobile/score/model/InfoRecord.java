/*
 * A list item with itemType 1 that stores seven strings. The constructor assigns them by position
 * rather than by parameter name, so the label argument lands in code and the iconUrl argument in
 * label.
 */
package com.garvavio.mobile.score.model;

import com.handmark.pulltorefresh.library.e_2;

public class InfoRecord extends e_2 {
    public String iconUrl;
    public String label;
    public String name;
    public String summary;
    public String type;
    public String url;
    public String code;

    public InfoRecord(String str, String value, String label, String iconUrl, String summary, String url, String str7) {
        this.itemType = 1;
        this.name = str;
        this.type = value;
        this.code = label;
        this.label = iconUrl;
        this.url = summary;
        this.iconUrl = url;
        this.summary = str7;
    }
}
