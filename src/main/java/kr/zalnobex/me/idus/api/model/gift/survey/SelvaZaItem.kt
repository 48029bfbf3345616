/*
 * Holds one item of id, label, image URL and landing scheme read from JSON; every property is
 * nullable and may be absent.
 */
package kr.zalnobex.me.idus.api.model.gift.survey

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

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
