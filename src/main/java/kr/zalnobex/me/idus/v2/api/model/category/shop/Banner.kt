/*
 * Holds one shop banner read from JSON (ids, title, subtitle, image address and landing scheme);
 * each field is nullable, so an absent key leaves it null.
 */
package kr.zalnobex.me.idus.v2.api.model.category.shop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Banner(
    @Json(name = "id") val id: String?,
    @Json(name = "set_id") val setId: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "sub_title") val subtitle: String?,
    @Json(name = "image") val imageUrl: String?,
    @Json(name = "landing_scheme") val landingScheme: String?
)
