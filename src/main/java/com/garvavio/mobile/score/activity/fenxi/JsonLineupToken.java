/*
 * Subclasses Gson's TypeToken so the Json_Lineup type is kept at runtime for deserialization.
 */
package com.garvavio.mobile.score.activity.fenxi;

import com.garvavio.mobile.score.model.json.Json_Lineup;
import com.google.gson.reflect.TypeToken;

class JsonLineupToken extends TypeToken<Json_Lineup> {
    final Zq_FenXi owner;

    JsonLineupToken(Zq_FenXi owner) {
        this.owner = owner;
    }
}
