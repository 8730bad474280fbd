/*
 * Supplies Gson with the full generic type Json_Config when parsing configuration JSON.
 */
package com.garvavio.mobile.score.app;

import com.garvavio.mobile.score.model.json.Json_Config;
import com.google.gson.reflect.TypeToken;

final class ConfigTypeToken extends TypeToken<Json_Config> {
        }
