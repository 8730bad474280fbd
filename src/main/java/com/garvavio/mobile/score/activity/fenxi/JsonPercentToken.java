/*
 * Subclasses Gson's TypeToken so the Json_Percent type is kept at runtime for deserialization.
 */
package com.garvavio.mobile.score.activity.fenxi;

import com.garvavio.mobile.score.model.json.Json_Percent;
import com.google.gson.reflect.TypeToken;

class JsonPercentToken extends TypeToken<Json_Percent> {
    final Zq_FenXi owner;

    JsonPercentToken(Zq_FenXi owner) {
        this.owner = owner;
    }
}
