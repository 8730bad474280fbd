// Stands in for Umeng share's platform list (SHARE_MEDIA).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only four of Umeng's platforms appear here; Umeng's real enum lists many more.
     */
    QQ, WEIXIN, WEIXIN_CIRCLE, SINA
}
