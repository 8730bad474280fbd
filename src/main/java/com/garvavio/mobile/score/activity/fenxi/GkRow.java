/*
 * Holds one overview row: the one-argument constructor makes a flag placeholder, while the
 * four-argument one fills the header state and the three column texts.
 */
package com.garvavio.mobile.score.activity.fenxi;

/**
 * 网球概况行：header 为队名表头；只带 flag 的构造为无数据提示行。
 */
class GkRow extends FlagBase {
    boolean header;
    String homeText;
    String typeText;
    String guestText;

    public GkRow(boolean flag) {
        super(flag);
    }

    public GkRow(boolean header, String homeText, String typeText, String guestText) {
        this.header = header;
        this.homeText = homeText;
        this.typeText = typeText;
        this.guestText = guestText;
    }
}
