/*
 * Gson TypeToken subclass that fixes Json_Lq_Fenxi as the generic type, so its getType() can be
 * handed to Gson for parsing.
 */
package com.garvavio.mobile.score.activity.fenxi;

import com.garvavio.mobile.score.model.json.Json_Lq_Fenxi;
import com.google.gson.reflect.TypeToken;

class LqFenxiTypeToken extends TypeToken<Json_Lq_Fenxi> {

    final Lq_FenXi activity;

    LqFenxiTypeToken(Lq_FenXi lqFenXi) {
        this.activity = lqFenXi;
    }
}
