/*
 * Holds one banner entry read from JSON, with all six fields as nullable strings; the Kotlin names
 * differ from the keys for subtitle and imageUrl.
 */
package kr.zalnobex.me.idus.api.model.category.shop

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Banner(
    @Json(name = "id") val id: String?,
    @Json(name = "set_id") val setId: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "sub_title") val subtitle: String?,
    @Json(name = "image") val imageUrl: String?,
    @Json(name = "landing_scheme") val landingScheme: String?
)
