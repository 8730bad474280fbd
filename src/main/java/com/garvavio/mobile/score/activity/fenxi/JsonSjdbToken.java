/*
 * Subclasses Gson's TypeToken so the Json_SJDB type is kept at runtime for deserialization.
 */
package com.garvavio.mobile.score.activity.fenxi;

import com.garvavio.mobile.score.model.json.Json_SJDB;
import com.google.gson.reflect.TypeToken;

class JsonSjdbToken extends TypeToken<Json_SJDB> {
    final Zq_FenXi owner;

    JsonSjdbToken(Zq_FenXi owner) {
        this.owner = owner;
    }
}
