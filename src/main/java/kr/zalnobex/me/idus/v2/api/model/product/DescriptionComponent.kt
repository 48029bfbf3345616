package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One block of a product description; type selects how label and value are used.
 */
@JsonClass(generateAdapter = true)
data class DescriptionComponent(
    @Json(name = "type")
    val type: DescriptionType?,
    @Json(name = "label")
    val label: String?,
    @Json(name = "value")
    val value: String?
)
