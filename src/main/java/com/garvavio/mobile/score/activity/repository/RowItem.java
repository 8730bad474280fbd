/*
 * Base for list row data, carrying only the placeholder flag. The no-argument constructor leaves
 * the flag false.
 */
package com.garvavio.mobile.score.activity.repository;

/**
 * 列表行数据基类
 *
 */
class RowItem {

    boolean isPlaceholder;

    public boolean isPlaceholder(){
        return isPlaceholder;

    }

    public RowItem(){
    }

    public RowItem(boolean isPlaceholder){
        this.isPlaceholder = isPlaceholder;

    }
}
