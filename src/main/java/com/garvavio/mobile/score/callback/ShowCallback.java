/*
 * Single-method listener whose onShow call delivers one string to present.
 */
package com.garvavio.mobile.score.callback;

/**
 * 内容呈现监听
 */
public interface ShowCallback {
    void onShow(String info);
}
