package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The keys are camelCase, unlike the snake_case keys in the other models. width and height are
 * strings, not numbers.
 */
@JsonClass(generateAdapter = true)
data class Images(
    @Json(name = "picType")
    val picType: String?,
    @Json(name = "picPath")
    val picPath: String?,
    @Json(name = "width")
    val width: String?,
    @Json(name = "height")
    val height: String?
)
