/*
 * Converts HuaweiStoreReferrerDetails to and from a JSONObject, one key per field, with parse and
 * serialize using the same three names from key().
 */
package co.ab180.airbridge.internal.parser.json

import co.ab180.airbridge.internal.network.model.HuaweiStoreReferrerDetails

import org.json.JSONObject

internal class HuaweiStoreReferrerDetailsAdapter : JsonAdapter<HuaweiStoreReferrerDetails>() {
    override fun parse(jsonObject: JSONObject): HuaweiStoreReferrerDetails {
        // No field is required: a missing referrer becomes an empty string through optString, and
        // missing or non-numeric timestamps become 0 through optLong, so an empty object still
        // parses.
        return HuaweiStoreReferrerDetails(
            referrer = jsonObject.optString(key("referrer")),
            referrerClickTimestampSeconds = jsonObject.optLong(key("referrerClickTimestampSeconds")),
            installBeginTimestampSeconds = jsonObject.optLong(key("installBeginTimestampSeconds")),
        )
    }

    override fun serialize(src: HuaweiStoreReferrerDetails): JSONObject {
        return newObject().apply {
            put(key("referrer"), src.referrer)
            put(key("referrerClickTimestampSeconds"), src.referrerClickTimestampSeconds)
            put(key("installBeginTimestampSeconds"), src.installBeginTimestampSeconds)
        }
    }
}
