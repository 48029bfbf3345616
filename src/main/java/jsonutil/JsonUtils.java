package jsonutil;

import org.json.JSONObject;

/**
 * Lenient readers for the legacy info rows: a missing key or a JSON null never throws, it reads as
 * an empty string, zero or false.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static String optString(JSONObject json, String key) {
        if (json == null || json.isNull(key)) {
            return "";
        }
        return json.optString(key, "");
    }

    public static String getString(JSONObject json, String key) {
        return optString(json, key);
    }

    public static int getInt(JSONObject json, String key) {
        return json == null ? 0 : json.optInt(key, 0);
    }

    public static boolean optBoolean(JSONObject json, String key) {
        return json != null && json.optBoolean(key, false);
    }

    public static boolean getBoolean(JSONObject json, String key) {
        return optBoolean(json, key);
    }

    /** The value to put into a JSONObject: a null becomes JSONObject.NULL so the key is kept. */
    public static Object toJsonValue(Object value) {
        return value == null ? JSONObject.NULL : value;
    }
}
