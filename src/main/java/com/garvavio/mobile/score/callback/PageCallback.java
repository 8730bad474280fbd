/*
 * Listener that receives a page string through onPage and a separate, argument-free close signal
 * through onPageClose.
 */
package com.garvavio.mobile.score.callback;

/**
 * 页面监听接口
 */

public interface PageCallback {

    void onPage(String page);

    void onPageClose();
}
