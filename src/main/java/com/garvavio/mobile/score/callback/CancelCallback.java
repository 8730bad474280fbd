/*
 * Single-method listener that is notified through onCancel, a call that carries no arguments.
 */
package com.garvavio.mobile.score.callback;

/**
 * 取消监听
 */
public interface CancelCallback {

    void onCancel();
}
