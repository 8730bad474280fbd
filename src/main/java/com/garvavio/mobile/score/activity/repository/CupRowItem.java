/*
 * Row model for CupGroupAdapter; the placeholder constructor leaves header false and cols null, so
 * only data rows carry columns.
 */
package com.garvavio.mobile.score.activity.repository;

/**
 * 杯赛小组积分行：header 为表头；cols 依次为排名、球队 id、球队（简/繁）、赛、胜、平、负、得、失、净、积分等 14 列。
 */
class CupRowItem extends RowItem {
    boolean header;
    String[] cols;

    public CupRowItem(boolean placeholder) {
        super(placeholder);
    }

    public CupRowItem(boolean header, String... cols) {
        this.header = header;
        this.cols = cols;
    }
}
