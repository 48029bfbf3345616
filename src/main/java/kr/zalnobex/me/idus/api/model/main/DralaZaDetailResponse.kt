package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A viral referral page: the main entry, the listed entries, the cursor of the next page and the header title.
 */
@JsonClass(generateAdapter = true)
data class DralaZaDetailResponse(
    @Json(name = "detail") val detail: ViralProduct? = null,
    @Json(name = "items") val items: List<ViralProduct>? = null,
    @Json(name = "next") val next: DralaZaPaging? = null,
    @Json(name = "navigation_header") val navigationHeader: String? = null
)
