/*
 * Holds one banner's numeric code, title, subtitle and three URLs, set together by the constructor
 * and read through getters; the fields are package-private, so code in this package can still
 * reassign them.
 */
package com.garvavio.mobile.score.model;

public class AdBanner {
    int code;

    String title;
    String subtitle;
    String url;
    String imageUrl;
    String linkUrl;

    public int getCode() { return code; }
    public String getTitle() { return title; }
    public String getSubtitle() { return subtitle; }
    public String getUrl() { return url; }
    public String getImageUrl() { return imageUrl; }
    public String getLinkUrl() { return linkUrl; }

    public AdBanner(int codeIn, String titleIn, String subtitleIn, String urlIn, String imageUrlIn, String linkUrlIn) {
        code = codeIn;
        title = titleIn;
        subtitle = subtitleIn;
        url = urlIn;
        imageUrl = imageUrlIn;
        linkUrl = linkUrlIn;
    }
}
