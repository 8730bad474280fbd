/*
 * Single-method listener whose onUploadData call passes strings, a byte array and an int in a
 * single call.
 */
package com.garvavio.mobile.score.callback;

/**
 * 数据回调监听
 */
public interface UploadCallback {

    void onUploadData(String info, String info2, byte[] bytes, int count, String info3, String info4);
}
