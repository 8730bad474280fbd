/*
 * Listener with three separate calls, each delivering one string for the first, second or third
 * text.
 */
package com.garvavio.mobile.score.callback;

/**
 * 文本回调监听
 */
public interface MultiTextCallback {

    void onFirstText(String text);

    void onSecondText(String text);

    void onThirdText(String text);
}
