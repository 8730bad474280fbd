/*
 * Single-method listener whose notifyObject call passes an untyped Object plus two strings.
 */
package com.garvavio.mobile.score.callback;

/**
 * 结果回调
 */
public interface ObjectCallback {
    void notifyObject(Object object, String info, String info2);
}
