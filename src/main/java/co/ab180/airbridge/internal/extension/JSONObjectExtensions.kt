package co.ab180.airbridge.internal.extension

import org.json.JSONObject

/** The value of [name] as a Float; 0 when the key is missing or not a number. */
fun JSONObject.optFloat(name: String): Float = optDouble(name, 0.0).toFloat()

/** The value of [name] as a String; null when the key is missing or holds JSON null. */
fun JSONObject.optStringOrNull(name: String): String? =
    if (has(name) && !isNull(name)) optString(name) else null

/** The value of [name] as a Boolean; null when the key is missing or holds JSON null. */
fun JSONObject.optBooleanOrNull(name: String): Boolean? =
    if (has(name) && !isNull(name)) optBoolean(name) else null

/** The value of [name] as a Long; null when the key is missing or holds JSON null. */
fun JSONObject.optLongOrNull(name: String): Long? =
    if (has(name) && !isNull(name)) optLong(name) else null

/** The value of [name] as a Boolean; false when the key is missing or not a boolean. */
fun JSONObject.optBooleanValue(name: String): Boolean = optBoolean(name, false)
