/*
 * Describes one template unit: a title, extra info, a raw type string and a pair of links.
 */
package kr.zalnobex.me.idus.api.model.category.shop

import json.Json
import json.JsonClass

/**
 * The templateType value is computed at construction. valueOf is case-sensitive, so "BANNER" gives
 * BANNER while "banner" gives UNKNOWN.
 */
@JsonClass(generateAdapter = true)
data class CategoryShopTemplateItem(
    @Json(name = "title")
    val title: String?,
    @Json(name = "extra_info")
    val extraInfo: TemplateExtraInfo?,
    @Json(name = "type")
    val _type: String?,
    @Json(name = "urls")
    val urls: CategoryShopUrl?
) {
    // Missing or unrecognised type names map to UNKNOWN
    val templateType =
        _type?.let { try { CategoryShopTemplateType.valueOf(it) } catch (e: Exception) { null } }
            ?: CategoryShopTemplateType.UNKNOWN
}
