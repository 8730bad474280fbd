/*
 * Gson TypeToken subclass that keeps the generic type List<Json_SBDetail> at runtime and holds a
 * MatchAnalysis reference.
 */
package com.garvavio.mobile.score.fenxi;

import com.garvavio.mobile.score.model.json.Json_SBDetail;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SbDetailListToken extends TypeToken<List<Json_SBDetail>> {
    final MatchAnalysis analysis;

    SbDetailListToken(MatchAnalysis analysis) {
        super();
        this.analysis = analysis;
    }
}
