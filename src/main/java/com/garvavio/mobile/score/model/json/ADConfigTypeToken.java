/*
 * Captures the generic type Json_ADConfig so that Gson can read a JSON string straight into that
 * class.
 */
package com.garvavio.mobile.score.model.json;

import com.google.gson.reflect.TypeToken;

final class ADConfigTypeToken extends TypeToken<Json_ADConfig> {

}
