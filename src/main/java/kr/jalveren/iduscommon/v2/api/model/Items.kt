/*
 * Response body for a page of ELEMENTs: the list, its pagination cursor and an optional total,
 * plus AbstractError's error fields.
 */
package kr.jalveren.iduscommon.v2.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError

@JsonClass(generateAdapter = true)
data class Items<ELEMENT>(
    @field:Json(name = "items")
    val items: List<ELEMENT>?,
    @field:Json(name = "pagination_cursor")
    val pagination_cursor: PaginationCursor?,
    @field:Json(name = "total")
    val total: Int? = null
) : AbstractError() {
    /** The list and its cursor, under the names most callers use. */
    val list: List<ELEMENT>?
        get() = items

    /**
     * Returns the same list as items and list, so the three can never disagree.
     */
    val data: List<ELEMENT>?
        get() = items

    val cursor: PaginationCursor?
        get() = pagination_cursor
}
