/*
 * Converts LocationInfo to and from a JSONObject, one key per field.
 */
package co.ab180.airbridge.internal.parser.json

import co.ab180.airbridge.internal.extension.optFloat
import co.ab180.airbridge.internal.network.model.LocationInfo

import org.json.JSONObject

internal class LocationInfoAdapter : JsonAdapter<LocationInfo>() {
    override fun parse(jsonObject: JSONObject): LocationInfo {
        // Absent or non-numeric coordinates fall back to 0.0, which cannot be told apart from a
        // real 0.0; speed is read through the optFloat extension.
        return LocationInfo(
            latitude = jsonObject.optDouble(key("latitude"), 0.0),
            longitude = jsonObject.optDouble(key("longitude"), 0.0),
            altitude = jsonObject.optDouble(key("altitude"), 0.0),
            speed = jsonObject.optFloat(key("speed")),
        )
    }

    override fun serialize(src: LocationInfo): JSONObject {
        return newObject().apply {
            // put throws JSONException on NaN or infinite numbers.
            put(key("latitude"), src.latitude)
            put(key("longitude"), src.longitude)
            put(key("altitude"), src.altitude)
            put(key("speed"), src.speed)
        }
    }
}
