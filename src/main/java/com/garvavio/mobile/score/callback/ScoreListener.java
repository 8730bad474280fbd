/*
 * Broad event listener that combines a failure message, a payment notification with order, price,
 * sport and key fields, and several calls that pass objects, texts, counts and flags; an
 * implementer must provide all eight methods.
 */
package com.garvavio.mobile.score.callback;

/**
 * 自定义事件回调接口
 */

public interface ScoreListener {

    void onFailure(String msg);

    void notifyPayment(int type, String orderType, String msg, String price, int sports, String orderId, String scoreKey, String payment);

    void notifyObject(Object object, String info, String info2);

    void notifyFourText(String src, String newKey, String newEs, String name, int type);

    void notifyTextCount(String info, String msg, int count);

    void notifyFlag(String info, boolean flag);

    void notifyCount(String msg, int count);

    void notifyCountText(String info, int count, String msg);
}
