package formatutil

import org.json.JSONObject

/** A JSON object holding the one entry [key] = [value]. */
fun jsonObjectOf(value: Any?, key: String): JSONObject = JSONObject().put(key, value)
