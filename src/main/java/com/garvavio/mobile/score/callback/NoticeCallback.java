/*
 * Single-method listener whose onNotice call delivers one notice string.
 */
package com.garvavio.mobile.score.callback;

/**
 * 通知事件
 */
public interface NoticeCallback {
    void onNotice(String info);
}
