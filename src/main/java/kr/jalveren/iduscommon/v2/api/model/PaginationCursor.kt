package kr.jalveren.iduscommon.v2.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * pageSize is non-null, so page_size must be present and not null when parsing.
 */
@JsonClass(generateAdapter = true)
data class PaginationCursor(
    @field:Json(name = "previous")
    val previous: String?,
    @field:Json(name = "next")
    val next: String?,
    @field:Json(name = "page_size")
    val pageSize: Int
) {
    /** The cursor of the next page (null on the last page). */
    val nextCursor: String?
        get() = next
}
