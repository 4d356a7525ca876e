// Stand-in for the bundled music SDK (com.rich.homeplatformlibrary): JSON to beans through Gson, and a map to a JSONObject.
package com.rich.homeplatformlibrary.util;

import com.google.gson.Gson;
import com.rich.gson.JsonSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class GsonUtil {

    private static final Gson GSON = new Gson();

    /** Throws JsonSyntaxException when the text is not JSON of that bean. */
    public static <T> T json2bean(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            throw new JsonSyntaxException(e);
        }
    }

    /** A value that is itself a JSON object or array goes in as JSON, any other as text. */
    public static JSONObject getJsonObject(Map<String, String> map) throws JSONException {
        JSONObject object = new JSONObject();
        for (Map.Entry<String, String> e : map.entrySet()) {
            String v = e.getValue() == null ? "" : e.getValue().trim();
            object.put(e.getKey(), v.startsWith("{") ? new JSONObject(v) : v.startsWith("[") ? new JSONArray(v) : e.getValue());
        }
        return object;
    }
}
