/*
 * Describes a product-list query as a JSON object: filters, sort, search word, category, artist,
 * showroom, theme, target, shuffle seed and paging, all optional.
 */
package kr.zalnobex.me.idus.api.model.product

import json.Json
import json.JsonClass

/**
 * Every property defaults to null, so callers set only what they need, and the generated adapter
 * falls back on these defaults for keys missing from the JSON.
 */
@JsonClass(generateAdapter = true)
data class ProductListRequest(
    @Json(name = "from")
    val from: String? = null,

    @Json(name = "discount_filter_type")
    val discountFilterType: String? = null,

    @Json(name = "filters")
    val filters: Map<String, List<String>>? = null,

    @Json(name = "sort")
    val sort: String? = null,

    @Json(name = "search_word")
    val searchWord: String? = null,

    @Json(name = "display_category_id")
    val displayCategoryId: Int? = null,

    @Json(name = "artist_uuid")
    val artistUuid: String? = null,

    @Json(name = "showroom_id")
    val showroomId: Int? = null,

    @Json(name = "showroom_keyword_id")
    val showroomKeywordId: Int? = null,

    @Json(name = "theme_id")
    val themeId: Int? = null,

    @Json(name = "target_id")
    val targetId: Int? = null,

    @Json(name = "shuffle_seed")
    val shuffleSeed: String? = null,

    @Json(name = "page")
    val page: Int? = null,

    @Json(name = "page_size")
    val pageSize: Int? = null
)
