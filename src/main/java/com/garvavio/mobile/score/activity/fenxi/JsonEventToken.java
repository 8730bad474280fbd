/*
 * Subclasses Gson's TypeToken so the Json_Event type is kept at runtime for deserialization.
 */
package com.garvavio.mobile.score.activity.fenxi;

import com.garvavio.mobile.score.model.json.Json_Event;
import com.google.gson.reflect.TypeToken;

class JsonEventToken extends TypeToken<Json_Event> {
    final Zq_FenXi owner;

    JsonEventToken(Zq_FenXi owner) {
        this.owner = owner;
    }
}
