package helper

import org.json.JSONObject

/**
 * JSON object builders.
 */
object JsonObjects {
    /** A JSON object holding the one entry [key] = [value]. */
    @JvmStatic
    fun create(value: Any?, key: String): JSONObject = JSONObject().put(key, value)
}
