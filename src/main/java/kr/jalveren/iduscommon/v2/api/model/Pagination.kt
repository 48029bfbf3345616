package kr.jalveren.iduscommon.v2.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All fields are nullable, so any key may be missing or null in the input without failing.
 */
@JsonClass(generateAdapter = true)
data class Pagination(
    @field:Json(name = "page_size")
    val pageSize: Int?,
    @field:Json(name = "total_size")
    val totalSize: Int?,
    @field:Json(name = "items_size")
    val itemSize: Int?,
    @field:Json(name = "current_page")
    val currentPage: Int?
)
