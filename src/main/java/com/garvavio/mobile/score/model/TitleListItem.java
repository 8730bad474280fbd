/*
 * Holds one itemType 1 list row of seven strings set at construction; six are package-private with
 * getters, while extraData is a public field that callers may change.
 */
package com.garvavio.mobile.score.model;

import com.handmark.pulltorefresh.library.e_2;

public class TitleListItem extends e_2 {
    public String extraData;
    String caption;
    String footer;
    String heading;
    String link;
    String subheading;
    String tag;

    /**
     * Parameters run heading, subheading, footer, caption, link, tag, extraData, which differs
     * from the field order; none is checked for null.
     */
    public TitleListItem(String heading, String subheading, String footer, String caption, String link, String tag, String extraData) {
        this.itemType = 1;
        this.tag = tag;
        this.heading = heading;
        this.subheading = subheading;
        this.footer = footer;
        this.caption = caption;
        this.link = link;
        this.extraData = extraData;
    }

    public String getCaption() {
        return this.caption;
    }

    public String getFooter() {
        return this.footer;
    }

    public String getHeading() {
        return this.heading;
    }

    public String getLink() {
        return this.link;
    }

    public String getSubheading() {
        return this.subheading;
    }

    public String getTag() {
        return this.tag;
    }
}
