/*
 * Maps InstallReferrerData, which holds up to three optional store referrer objects, to and from
 * JSON, and hands each nested object to what ParserRegistry provides for its type. Details that
 * are absent stay null on parse and are left out on serialize.
 */
package co.ab180.airbridge.internal.parser.json

import co.ab180.airbridge.internal.network.model.GalaxyStoreReferrerDetails
import co.ab180.airbridge.internal.network.model.GoogleReferrerDetails
import co.ab180.airbridge.internal.network.model.HuaweiStoreReferrerDetails
import co.ab180.airbridge.internal.network.model.InstallReferrerData
import co.ab180.airbridge.internal.parser.ParserRegistry

import org.json.JSONObject

internal class InstallReferrerDataAdapter : JsonAdapter<InstallReferrerData>() {
    override fun parse(jsonObject: JSONObject): InstallReferrerData {
        // A missing key, or a value that is not a JSON object, gives null without any lookup. A
        // present object with no registered adapter, or a parse result of another type, throws
        // IllegalAccessException out of parse. The two blocks below follow the same rule.
        val googleReferrerDetails = jsonObject.optJSONObject(key("googleReferrerDetails"))?.let {
            ParserRegistry.find<GoogleReferrerDetails>()?.adapter()?.parse(it) as? GoogleReferrerDetails
                ?: throw IllegalAccessException()
        }

        val huaweiStoreReferrerDetails = jsonObject.optJSONObject(key("huaweiStoreReferrerDetails"))?.let {
            ParserRegistry.find<HuaweiStoreReferrerDetails>()?.adapter()?.parse(it) as? HuaweiStoreReferrerDetails
                ?: throw IllegalAccessException()
        }

        val galaxyStoreReferrerDetails = jsonObject.optJSONObject(key("galaxyStoreReferrerDetails"))?.let {
            ParserRegistry.find<GalaxyStoreReferrerDetails>()?.adapter()?.parse(it) as? GalaxyStoreReferrerDetails
                ?: throw IllegalAccessException()
        }

        return InstallReferrerData(
            googleReferrerDetails = googleReferrerDetails,
            huaweiStoreReferrerDetails = huaweiStoreReferrerDetails,
            galaxyStoreReferrerDetails = galaxyStoreReferrerDetails
        )
    }

    override fun serialize(src: InstallReferrerData): JSONObject {
        return newObject().apply {
            // Passing null to put removes the key rather than writing JSON null, so a store with
            // no details produces no entry.
            put(key("googleReferrerDetails"), src.googleReferrerDetails?.let { ParserRegistry.serialize(it) })
            put(key("huaweiStoreReferrerDetails"), src.huaweiStoreReferrerDetails?.let { ParserRegistry.serialize(it) })
            put(key("galaxyStoreReferrerDetails"), src.galaxyStoreReferrerDetails?.let { ParserRegistry.serialize(it) })
        }
    }
}
