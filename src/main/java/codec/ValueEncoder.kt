package codec

import org.json.JSONObject

/** Encodes values for JSON. */
object ValueEncoder {
    /**
     * Strings, numbers and booleans stay as they are, collections, arrays and maps become JSON
     * arrays and objects; anything else is written as its text.
     */
    @JvmStatic
    fun encode(value: Any): Any = JSONObject.wrap(value) ?: value.toString()
}
