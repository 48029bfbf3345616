/*
 * Data for a gift-box home section: title, type, a unit header and lists of keywords and products;
 * the property scheme is read from the JSON key scheme_url.
 */
package kr.zalnobex.me.idus.api.model.main

import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader
import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class HomeGiftBoxResponse(
    @Json(name = "title") val title: String?,
    @Json(name = "unit_header") val unitHeader: UnitHeader?,
    @Json(name = "type") val type: String?,
    @Json(name = "keywords") val keywords: List<HomeKeyword>?,
    @Json(name = "products") val products: List<HomeGiftBoxProduct>?,
    @Json(name = "scheme_url") val scheme: String?
)
