/*
 * Listener that receives either a single string through onTextOne or two strings through
 * onTextPair.
 */
package com.garvavio.mobile.score.callback;

/**
 * 文本回调监听
 */
public interface TextPairCallback {

    void onTextOne(String info);

    void onTextPair(String info, String info2);
}
