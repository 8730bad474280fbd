/*
 * Single-method listener whose onSource call passes an OddsType together with two strings.
 */
package com.garvavio.mobile.score.callback;

import com.garvavio.mobile.score.constants.OddsType;

/**
 * 来源回调
 */
public interface SourceCallback {
    void onSource(OddsType type, String info, String info2);
}
