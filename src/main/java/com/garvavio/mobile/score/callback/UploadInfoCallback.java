/*
 * Single-method listener whose onUploadInfo call passes five strings and one int in a fixed order.
 */
package com.garvavio.mobile.score.callback;

/**
 * 访问服务器后返回的信息
 */

public interface UploadInfoCallback {

    void onUploadInfo(String info, String msg, String info2, int count, String info3, String info4);
}
