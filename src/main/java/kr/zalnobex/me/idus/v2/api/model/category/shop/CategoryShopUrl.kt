/*
 * Holds two URL strings for a category shop unit, read from JSON keys `tab` and `list`.
 */
package kr.zalnobex.me.idus.v2.api.model.category.shop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryShopUrl(
    @field:Json(name = "tab") val tab: String?,
    @field:Json(name = "list") val list: String?
)
