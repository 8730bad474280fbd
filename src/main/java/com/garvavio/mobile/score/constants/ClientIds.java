package com.garvavio.mobile.score.constants;

/**
 * 客户端ID常量
 *
 */
public class ClientIds {
    /**
     * 默认客户端
     */
    public static final String DEFAULT_CLIENT = "default_client_android";
    /**
     * 腾讯QQ客户端
     */
    public static final String QQ_CLIENT = "qq_client_android";
    /**
     * 新浪微博客户端
     */
    public static final String SINA_CLIENT = "sina_client_android";
    /**
     * 腾讯微信客户端
     */
    public static final String WEIXIN_CLIENT = "weixin_client_android";
}
