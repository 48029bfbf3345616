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
) {
    /** How many items the pages up to this one hold (where the next page starts). */
    val offset: Int?
        get() = currentPage?.let { page -> ((page - 1) * (pageSize ?: 0) + (itemSize ?: 0)) }

    /** The number of the page after this one, or null when this is the last page. */
    val nextPage: Int?
        get() = currentPage?.takeIf { (offset ?: 0) < (totalSize ?: 0) }?.plus(1)
}
