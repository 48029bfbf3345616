package json

import org.json.JSONArray

/** The strings as a JSON array, in list order. */
fun List<String>.toJsonArray(): JSONArray = JSONArray(this)
