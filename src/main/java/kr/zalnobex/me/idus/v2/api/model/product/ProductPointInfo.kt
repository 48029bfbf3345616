/*
 * Pairs a nullable MaxAddPoint and PointPopup, read from JSON keys max_add_point and popup.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductPointInfo(

    @Json(name = "max_add_point")
    val maxAddPoint: MaxAddPoint?,

    @Json(name = "popup")
    val pointPopup: PointPopup?
)
