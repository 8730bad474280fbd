/*
 * Single-method listener whose onMessage call delivers one message string.
 */
package com.garvavio.mobile.score.callback;

/**
 * 消息监听接口
 */
public interface MessageCallback {

    void onMessage(String msg);
}
