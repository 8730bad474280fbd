/*
 * Single-method listener whose onText call delivers one string.
 */
package com.garvavio.mobile.score.callback;

/**
 * 文本回调接口
 */
public interface TextCallback {
    void onText(String info);
}
