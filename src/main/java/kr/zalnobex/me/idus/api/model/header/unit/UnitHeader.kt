/*
 * Models a JSON object decoded by Moshi, pairing a styled title list with a plain title string, a
 * description and three nested objects.
 */
package kr.zalnobex.me.idus.api.model.header.unit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.base.DecoratedString

/**
 * All properties are nullable, so missing or null keys decode as null instead of failing.
 */
@JsonClass(generateAdapter = true)
data class UnitHeader(
    @Json(name = "title") val title: List<DecoratedString>?,
    @Json(name = "plain_title") val plainTitle: String?,
    @Json(name = "sub_title") val subTitle: UnitHeaderSubTitle?,
    @Json(name = "header_image") val image: UnitHeaderImage?,
    @Json(name = "description") val description: String?,
    @Json(name = "tooltip") val tooltip: UnitHeaderTooltip?
)
