/*
 * Paging metadata: items per page, current page, total pages, total items and items on the current
 * page. Each field is optional.
 */
package kr.zalnobex.me.idus.v2.api.model

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class Pagination(
    @Json(name = "items_per_page") val pageSize: Int?,
    @Json(name = "page") val page: Int?,
    @Json(name = "total_page") val totalPage: Int?,
    @Json(name = "total_items") val totalItemSize: Int?,
    @Json(name = "items_current_page") val currentItemSize: Int?
)
