/*
 * Single-method listener whose onModel call hands over one GroupedItem instance.
 */
package com.garvavio.mobile.score.callback;

import com.garvavio.mobile.score.model.GroupedItem;

/**
 * 数据模型回调监听
 */
public interface ModelCallback {

    void onModel(GroupedItem trendHolder);
}
