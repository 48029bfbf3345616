/*
 * Holds a page size with optional previous and next cursor strings, mapped from page_size,
 * previous and next.
 */
package kr.zalnobex.me.idus.api.model.base

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaginationCursor(
    @Json(name = "page_size")
    val pageSize: Int?,
    @Json(name = "previous")
    val previous: String?,
    @Json(name = "next")
    val next: String?
) {
    // Hashed and printed in the order previous, next, pageSize rather than the constructor order
    override fun hashCode(): Int {
        // Example: with previous and next null and pageSize 5, this gives 0, then 0*31+0 = 0, then
        // 0*31+5 = 5.
        var result = previous?.hashCode() ?: 0
        result = result * 31 + (next?.hashCode() ?: 0)
        result = result * 31 + (pageSize?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "PaginationCursor(previous=$previous, next=$next, pageSize=$pageSize)"
}
