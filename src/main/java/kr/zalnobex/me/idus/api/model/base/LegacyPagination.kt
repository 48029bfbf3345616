/*
 * Holds the four optional page counters of a legacy pagination block, each mapped from its
 * snake_case JSON key.
 */
package kr.zalnobex.me.idus.api.model.base

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LegacyPagination(
    @Json(name = "page_size")
    val pageSize: Int?,
    @Json(name = "total_size")
    val totalSize: Int?,
    @Json(name = "items_size")
    val itemSize: Int?,
    @Json(name = "current_page")
    val currentPage: Int?
)
