/*
 * Holds one discovery entry: a raw type string plus optional product, showroom and category shop
 * payloads.
 */
package kr.zalnobex.me.idus.v2.api.model.main.discovery

import rf.Json
import rf.JsonClass
import kr.zalnobex.me.idus.api.model.main.discovery.Showroom

@JsonClass(generateAdapter = true)
data class DiscoveryItem(
    @Json(name = "type") val _type: String?,
    @Json(name = "product") val product: Product?,
    @Json(name = "showroom") val showroom: Showroom?,
    @Json(name = "category_shop") val categoryShop: CategoryShop?
) {
    // Unrecognised or missing type names fall back to UNKNOWN
    val type = _type?.let {
        // Only exact names match: "SHOWROOM" maps to SHOWROOM, while "showroom" throws, becomes
        // null, then UNKNOWN.
        try {
            DiscoveryType.valueOf(it)
        } catch (e: Exception) {
            null
        }
    } ?: DiscoveryType.UNKNOWN
}
