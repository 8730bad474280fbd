/*
 * Listener with two calls: a state change carrying an int, a string and three flags, and a text
 * update paired with an int.
 */
package com.garvavio.mobile.score.callback;

/**
 * 状态回调监听
 */
public interface StateCallback {

    void onStateChanged(int count, String info, boolean flag, boolean flag2,boolean flag3);

    void onStateText(int count, String msg);
}
