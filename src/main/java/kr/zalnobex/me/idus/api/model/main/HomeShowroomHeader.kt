/*
 * Data model for a home showroom header, read from JSON with snake_case keys mapped to camelCase
 * properties; every field is nullable, so a missing key leaves its field null.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.base.DecoratedString

@JsonClass(generateAdapter = true)
data class HomeShowroomHeader(
    @Json(name = "is_link_available")
    val isLinkAvailable: Boolean?,
    @Json(name = "is_dplus")
    val isDplusMembership: Boolean?,
    @Json(name = "title_1")
    val title1: List<DecoratedString>?,
    @Json(name = "title_2")
    val title2: List<DecoratedString>?,
    @Json(name = "image_url")
    val imageUrl: String?,
    @Json(name = "scheme")
    val scheme: String?
)
