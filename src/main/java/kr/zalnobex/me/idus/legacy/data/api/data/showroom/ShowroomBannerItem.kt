package kr.zalnobex.me.idus.legacy.data.api.data.showroom

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * items defaults to null when the key is absent.
 */
@JsonClass(generateAdapter = true)
data class ShowroomBannerItem(
    @field:Json(name = "items") val items: List<ShowroomBanner>? = null
)
