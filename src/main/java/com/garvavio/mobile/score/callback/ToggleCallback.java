/*
 * Single-method listener whose onToggle call passes a string together with a boolean.
 */
package com.garvavio.mobile.score.callback;

public interface ToggleCallback {

    void onToggle(String count, boolean info);
}
