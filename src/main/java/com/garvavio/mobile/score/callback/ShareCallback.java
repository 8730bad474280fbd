/*
 * Listener for third-party sharing that receives either the chosen SHARE_MEDIA platform or a
 * cancel signal.
 */
package com.garvavio.mobile.score.callback;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享监听
 */
public interface ShareCallback {

    void onShare(SHARE_MEDIA shareMedia);

    void onShareCancel();
}
