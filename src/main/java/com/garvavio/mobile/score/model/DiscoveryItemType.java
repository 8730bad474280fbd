/*
 * Maps each discovery entry kind to the int code the feed compares; getCode returns the value
 * given in the declaration.
 */
package com.garvavio.mobile.score.model;

/**
 * 发现页条目类型。广告类的代码都小于非广告（AdEntry.isAdSlot），2、3 两种在广告视图里有自己的高度。
 */
public enum DiscoveryItemType {
    广告(0),
    旧发现_图片(1),
    发现_图片(2),
    发现_H5推荐(3),
    非广告(4);

    final int code;

    DiscoveryItemType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
