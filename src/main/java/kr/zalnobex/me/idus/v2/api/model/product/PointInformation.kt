/*
 * Point details: the value as text, a description and an icon URL, each optional and possibly
 * null.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PointInformation(

    @Json(name = "point_value")
    val pointValue: String?,

    @Json(name = "description")
    val description: String?,

    @Json(name = "icon_image_url")
    val iconUrl: String?
)
