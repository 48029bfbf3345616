/*
 * Pairs a product's maximum added point data with its point popup, both nullable.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductPointInfo(
    @Json(name = "max_add_point")
    val maxAddPoint: MaxAddPoint?,
    @Json(name = "popup")
    val pointPopup: PointPopup?
)
