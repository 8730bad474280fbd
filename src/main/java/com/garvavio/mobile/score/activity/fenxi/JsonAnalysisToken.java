/*
 * Subclasses Gson's TypeToken so the Json_Analysis type is kept at runtime for deserialization.
 */
package com.garvavio.mobile.score.activity.fenxi;

import com.garvavio.mobile.score.model.json.Json_Analysis;
import com.google.gson.reflect.TypeToken;

class JsonAnalysisToken extends TypeToken<Json_Analysis> {
    final Zq_FenXi owner;

    JsonAnalysisToken(Zq_FenXi owner) {
        this.owner = owner;
    }
}
