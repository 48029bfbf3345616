package json

import org.json.JSONObject

/**
 * Starts a log property object: a JSONObject holding [value] under [key] (the callers pass the
 * 1-based position under "position" and add the other properties with put).
 */
object JsonBuilder {
    fun create(value: Any?, key: String): JSONObject = JSONObject().put(key, value)

    fun of(value: Any?, key: String): JSONObject = create(value, key)
}
