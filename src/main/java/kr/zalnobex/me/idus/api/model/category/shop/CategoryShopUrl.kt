/*
 * Holds two optional link strings, tab and list, for a template unit.
 */
package kr.zalnobex.me.idus.api.model.category.shop

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryShopUrl(
    @Json(name = "tab")
    val tab: String?,
    @Json(name = "list")
    val list: String?
)
