/*
 * Lists four discovery kinds; no adapter is generated for it.
 */
package kr.zalnobex.me.idus.api.model.main.discovery

import json.JsonClass

@JsonClass(generateAdapter = false)
enum class DiscoveryType {
    PRODUCT,
    SHOWROOM,
    CATEGORY_SHOP,
    UNKNOWN
}
