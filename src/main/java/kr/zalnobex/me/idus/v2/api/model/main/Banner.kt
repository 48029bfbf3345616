/*
 * Models one banner from JSON and derives its BannerType from the raw type number by ordinal.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Banner(
    @Json(name = "id")
    val id: Int?,

    @Json(name = "type")
    val typeIndex: Int?,

    @Json(name = "image_url")
    val imageUrl: String?,

    @Json(name = "target")
    val target: String?
) {
    /**
     * For example, 1 gives EXHIBITION, while null, -1 or 3 give UNKNOWN.
     */
    val type: BannerType = typeIndex?.let {
        if (it in BannerType.values().indices) BannerType.values()[it] else BannerType.UNKNOWN
    } ?: BannerType.UNKNOWN
}
