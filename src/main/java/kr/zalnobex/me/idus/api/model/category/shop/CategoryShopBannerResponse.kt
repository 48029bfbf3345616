/*
 * Holds a titled, typed list of banners read from JSON; each of the three fields is nullable, so
 * any absent key leaves it null.
 */
package kr.zalnobex.me.idus.api.model.category.shop

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.v2.api.model.category.shop.Banner

@JsonClass(generateAdapter = true)
data class CategoryShopBannerResponse(
    @Json(name = "title")
    val title: String?,
    @Json(name = "type")
    val type: String?,
    @Json(name = "items")
    val items: List<Banner>?
)
