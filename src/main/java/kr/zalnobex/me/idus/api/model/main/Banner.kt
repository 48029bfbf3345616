/*
 * Banner entry whose numeric type is mapped to a BannerType by ordinal.
 */
package kr.zalnobex.me.idus.api.model.main

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class Banner(
    @Json(name = "id") val id: Int?,
    @Json(name = "type") val typeIndex: Int?,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "target") val target: String?
) {
    /**
     * Example: 1 gives EXHIBITION and 2 gives SCHEME, while null, negative values, and 3 and above
     * give UNKNOWN, which 0 also maps to.
     */
    val bannerType: BannerType =
        if (typeIndex != null && typeIndex >= 0 && typeIndex < BannerType.values().size) {
            BannerType.values()[typeIndex]
        } else {
            BannerType.UNKNOWN
        }
}
