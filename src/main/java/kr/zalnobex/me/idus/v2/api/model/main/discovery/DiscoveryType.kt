/*
 * The discovery item kinds. UNKNOWN is the fallback DiscoveryItem.type uses for unmatched strings.
 */
package kr.zalnobex.me.idus.v2.api.model.main.discovery

import rf.JsonClass

@JsonClass(generateAdapter = false)
enum class DiscoveryType {
    PRODUCT, SHOWROOM, CATEGORY_SHOP, UNKNOWN
}
