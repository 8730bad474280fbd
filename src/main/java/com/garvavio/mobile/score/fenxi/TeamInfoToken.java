/*
 * Gson TypeToken for Json_TeamInfo that also keeps the MatchAnalysis passed in.
 */
package com.garvavio.mobile.score.fenxi;

import com.garvavio.mobile.score.model.json.Json_TeamInfo;
import com.google.gson.reflect.TypeToken;

class TeamInfoToken extends TypeToken<Json_TeamInfo> {
    final MatchAnalysis analysis;

    TeamInfoToken(MatchAnalysis analysis) {
        super();
        this.analysis = analysis;
    }
}
