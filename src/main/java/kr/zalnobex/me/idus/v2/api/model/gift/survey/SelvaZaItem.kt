package kr.zalnobex.me.idus.v2.api.model.gift.survey

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key "landing_scheme" maps to the property named scheme.
 */
@JsonClass(generateAdapter = true)
data class SelvaZaItem(
    @Json(name = "id")
    val id: String?,
    @Json(name = "label")
    val label: String?,
    @Json(name = "image_url")
    val imageUrl: String?,
    @Json(name = "landing_scheme")
    val scheme: String?
)
