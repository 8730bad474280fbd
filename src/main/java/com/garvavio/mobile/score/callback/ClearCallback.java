/*
 * Single-method listener notified through onClear, a call that carries no data.
 */
package com.garvavio.mobile.score.callback;

/**
 * 删除回调监听
 */
public interface ClearCallback {

    void onClear();
}
