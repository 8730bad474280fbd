/*
 * Single-method listener whose onResult call passes three strings together.
 */
package com.garvavio.mobile.score.callback;

/**
 * 信息回调监听
 */
public interface ResultCallback {

    void onResult(String info, String info2, String info3);
}
