/*
 * Single-method listener whose onItem call passes a text, an int and one more string.
 */
package com.garvavio.mobile.score.callback;

/**
 * 文本回调接口
 */
public interface ItemCallback {

    void onItem(String text, int count, String info);
}
