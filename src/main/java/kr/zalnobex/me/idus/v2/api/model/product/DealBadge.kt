package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * type is nullable, so a badge whose type is absent or null still parses.
 */
@JsonClass(generateAdapter = true)
data class DealBadge(
    @Json(name = "type")
    val type: DealType?,
    @Json(name = "image")
    val image: String?
)
