package kr.zalnobex.me.idus.improvement.api.data.showroom

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so a banner missing any key still parses and callers must handle nulls.
 */
@JsonClass(generateAdapter = true)
data class LegacyShowroomBannerItem(
    // 배너 id
    @Json(name = "id") val id: Int?,
    // 배너 type
    @Json(name = "type") val type: Int?,
    // 배너 image url
    @Json(name = "banner_url_large") val imageUrl: String?,
    // 배너 target
    @Json(name = "target") val target: String?,
)
