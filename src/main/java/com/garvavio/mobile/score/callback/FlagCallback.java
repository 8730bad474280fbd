/*
 * Single-method listener whose onFlag call passes a string together with a boolean.
 */
package com.garvavio.mobile.score.callback;

/**
 * 标志事件监听接口
 */
public interface FlagCallback {
    void onFlag(String info, boolean info2);
}
