/*
 * A list item with itemType 1 holding six strings and a selection flag. The flag starts false and
 * is changed through setSelected. The getters read fields assigned by position: getCode returns
 * the first constructor argument, getTitle the second and getSubtitle the third.
 */
package com.garvavio.mobile.score.model;

import com.handmark.pulltorefresh.library.e_2;

public class SelectableItem extends e_2 {
    String subtitle;
    String url;
    String desc;
    String extra;
    String imageUrl;
    boolean isSelected;
    String title;

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public String getCode() {
        return this.title;
    }

    public String getTitle() {
        return this.extra;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getUrl() {
        return this.url;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getDescription() {
        return this.desc;
    }

    /**
     * The fourth, fifth and sixth arguments go to url, imageUrl and desc, which getUrl,
     * getImageUrl and getDescription read back.
     */
    public SelectableItem(String countryName, String leagueName, String title, String subtitle, String comment, String matchTime) {
        this.itemType = 1;
        this.title = countryName;
        this.extra = leagueName;
        this.subtitle = title;
        this.url = subtitle;
        this.imageUrl = comment;
        this.desc = matchTime;
    }
}
