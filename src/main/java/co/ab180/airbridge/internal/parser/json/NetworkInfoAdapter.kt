/*
 * Converts NetworkInfo, which holds carrier codes and connection flags, to and from a JSONObject,
 * one key per field.
 */
package co.ab180.airbridge.internal.parser.json

import co.ab180.airbridge.internal.extension.optBooleanOrNull
import co.ab180.airbridge.internal.network.model.NetworkInfo

import org.json.JSONObject

internal class NetworkInfoAdapter : JsonAdapter<NetworkInfo>() {
    override fun parse(jsonObject: JSONObject): NetworkInfo {
        // cellular and wifi default to false when they are missing or not boolean, while bluetooth
        // is read through optBooleanOrNull; carrier and both codes default to empty strings.
        return NetworkInfo(
            carrier = jsonObject.optString(key("carrier")),
            mobileCountryCode = jsonObject.optString(key("mobileCountryCode")),
            mobileNetworkCode = jsonObject.optString(key("mobileNetworkCode")),
            cellular = jsonObject.optBoolean(key("cellular")),
            wifi = jsonObject.optBoolean(key("wifi")),
            bluetooth = jsonObject.optBooleanOrNull(key("bluetooth")),
        )
    }

    override fun serialize(src: NetworkInfo): JSONObject {
        return newObject().apply {
            put(key("carrier"), src.carrier)
            put(key("mobileCountryCode"), src.mobileCountryCode)
            put(key("mobileNetworkCode"), src.mobileNetworkCode)
            put(key("cellular"), src.cellular)
            put(key("wifi"), src.wifi)
            // If bluetooth is null, put omits the key instead of writing JSON null.
            put(key("bluetooth"), src.bluetooth)
        }
    }
}
