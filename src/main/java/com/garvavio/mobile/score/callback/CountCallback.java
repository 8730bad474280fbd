/*
 * Single-method listener whose onCount call delivers one int value to the implementer.
 */
package com.garvavio.mobile.score.callback;

/**
 * 数量回调监听
 *
 * 回调时可获取对应的数量
 */
public interface CountCallback {

    void onCount(int info);
}
