/*
 * Single-method listener whose onError call delivers one error text string.
 */
package com.garvavio.mobile.score.callback;

/**
 * 错误事件回调接口
 */
public interface ErrorCallback {
    void onError(String info);
}
