/*
 * Subclasses Gson's TypeToken so the Json_SBOdds type is kept at runtime for deserialization.
 */
package com.garvavio.mobile.score.activity.fenxi;

import com.garvavio.mobile.score.model.json.Json_SBOdds;
import com.google.gson.reflect.TypeToken;

class JsonSbOddsToken extends TypeToken<Json_SBOdds> {
    final Zq_FenXi owner;

    JsonSbOddsToken(Zq_FenXi owner) {
        this.owner = owner;
    }
}
