// Stand-in for the bundled music SDK (com.rich.player): JSON of the player's beans, handing on to Gson.
package com.rich.player.asynplay;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtil {

    private static final Gson GSON = new Gson();

    /** The bean's JSON; with a class given, only the fields that class declares. */
    public static String bean2json(Object bean, Type type) {
        return type == null ? GSON.toJson(bean) : GSON.toJson(bean, type);
    }

    /** Null for empty or unreadable text. */
    public static Object json2bean(String json, Type type) {
        try {
            return json == null || json.isEmpty() ? null : GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
