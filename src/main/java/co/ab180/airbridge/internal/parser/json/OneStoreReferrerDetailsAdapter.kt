/*
 * Converts OneStoreReferrerDetails to and from a JSONObject, one key per field, with parse and
 * serialize sharing the same four names.
 */
package co.ab180.airbridge.internal.parser.json

import co.ab180.airbridge.internal.network.model.OneStoreReferrerDetails

import org.json.JSONObject

@co.ComposableAnnotation
internal class OneStoreReferrerDetailsAdapter : JsonAdapter<OneStoreReferrerDetails>() {
    override fun parse(jsonObject: JSONObject): OneStoreReferrerDetails {
        // No field is required: a missing pid or referrer parses to an empty string, and missing
        // or non-numeric timestamps parse to 0, so an empty object still yields a value.
        return OneStoreReferrerDetails(
            pid = jsonObject.optString(key("pid")),
            referrer = jsonObject.optString(key("referrer")),
            referrerClickTimestampSeconds = jsonObject.optLong(key("referrerClickTimestampSeconds")),
            installBeginTimestampSeconds = jsonObject.optLong(key("installBeginTimestampSeconds"))
        )
    }

    override fun serialize(src: OneStoreReferrerDetails): JSONObject {
        return newObject().apply {
            put(key("pid"), src.pid)
            put(key("referrer"), src.referrer)
            put(key("referrerClickTimestampSeconds"), src.referrerClickTimestampSeconds)
            put(key("installBeginTimestampSeconds"), src.installBeginTimestampSeconds)
        }
    }
}
