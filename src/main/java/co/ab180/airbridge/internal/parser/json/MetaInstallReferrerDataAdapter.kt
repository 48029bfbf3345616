/*
 * Converts MetaInstallReferrerData to and from a JSONObject, one key per field, and reads each
 * field through the JSON extension helpers imported above instead of the plain opt getters.
 */
package co.ab180.airbridge.internal.parser.json

import co.ab180.airbridge.internal.extension.optBooleanValue
import co.ab180.airbridge.internal.extension.optLongOrNull
import co.ab180.airbridge.internal.extension.optStringOrNull
import co.ab180.airbridge.internal.network.model.MetaInstallReferrerData

import org.json.JSONObject

internal class MetaInstallReferrerDataAdapter : JsonAdapter<MetaInstallReferrerData>() {
    override fun parse(jsonObject: JSONObject): MetaInstallReferrerData {
        return MetaInstallReferrerData(
            referrer = jsonObject.optStringOrNull(key("referrer")),
            actualTimestampSeconds = jsonObject.optLongOrNull(key("actualTimestampSeconds")),
            isCT = jsonObject.optBooleanValue(key("isCT")),
            error = jsonObject.optStringOrNull(key("error")),
        )
    }

    override fun serialize(src: MetaInstallReferrerData): JSONObject {
        return newObject().apply {
            // When a field is null, put leaves its key out instead of writing JSON null, so only
            // fields that are set appear in the output.
            put(key("referrer"), src.referrer)
            put(key("actualTimestampSeconds"), src.actualTimestampSeconds)
            put(key("isCT"), src.isCT)
            put(key("error"), src.error)
        }
    }
}
