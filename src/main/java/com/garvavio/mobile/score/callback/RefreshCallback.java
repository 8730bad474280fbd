/*
 * Single-method listener whose createHolder call takes no arguments and returns nothing.
 */
package com.garvavio.mobile.score.callback;

public interface RefreshCallback {

    void createHolder();
}
