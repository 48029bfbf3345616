/*
 * Holds one banner entry decoded from JSON, mapping snake_case keys such as set_id, sub_title and
 * landing_scheme to properties; each missing key leaves its nullable property null.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.shop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Banner(
    @field:Json(name = "id") val id: String?,
    @field:Json(name = "set_id") val setId: String?,
    @field:Json(name = "title") val title: String?,
    @field:Json(name = "sub_title") val subtitle: String?,
    @field:Json(name = "image") val imageUrl: String?,
    @field:Json(name = "landing_scheme") val landingScheme: String?,
)
