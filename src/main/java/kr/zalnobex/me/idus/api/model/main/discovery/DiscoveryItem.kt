/*
 * Holds a discovery entry: a raw type string, three nullable payloads, and an enum type derived
 * from that string at construction.
 */
package kr.zalnobex.me.idus.api.model.main.discovery

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class DiscoveryItem(
    @Json(name = "type") val _type: String?,
    @Json(name = "product") val product: Product?,
    @Json(name = "showroom") val showroom: Showroom?,
    @Json(name = "category_shop") val categoryShop: CategoryShop?,
) {
    // Unrecognised or missing type names fall back to UNKNOWN
    val type: DiscoveryType = if (_type != null) {
        // valueOf matches only the exact constant name, case included; any other string throws and
        // ends as UNKNOWN.
        try {
            DiscoveryType.valueOf(_type)
        } catch (e: Exception) {
            null
        } ?: DiscoveryType.UNKNOWN
    } else {
        DiscoveryType.UNKNOWN
    }

}
