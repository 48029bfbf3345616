/*
 * Converts LogInfo to and from a JSONObject, one key per field.
 */
package co.ab180.airbridge.internal.parser.json

import co.ab180.airbridge.internal.extension.optStringOrNull
import co.ab180.airbridge.internal.network.body.LogInfo

import org.json.JSONObject

internal class LogInfoAdapter : JsonAdapter<LogInfo>() {
    override fun parse(jsonObject: JSONObject): LogInfo {
        // A missing level or message becomes an empty string through optString; throwable is read
        // through optStringOrNull.
        return LogInfo(
            level = jsonObject.optString(key("level")),
            message = jsonObject.optString(key("message")),
            throwable = jsonObject.optStringOrNull(key("throwable")),
        )
    }

    override fun serialize(src: LogInfo): JSONObject {
        return newObject().apply {
            put(key("level"), src.level)
            put(key("message"), src.message)
            // If throwable is null, put leaves its key out.
            put(key("throwable"), src.throwable)
        }
    }
}
