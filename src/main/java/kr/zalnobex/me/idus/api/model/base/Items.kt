/*
 * Holds one page of a list response: a nullable element list, a PaginationCursor and an optional
 * total that defaults to null, plus the error fields inherited from AbstractError.
 */
package kr.zalnobex.me.idus.api.model.base

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class Items<ELEMENT>(
    @Json(name = "items") val items: List<ELEMENT>?,
    @Json(name = "pagination_cursor") val pagination_cursor: PaginationCursor?,
    @Json(name = "total") val total: Int? = null
) : AbstractError() {
    /** The list and its cursor, under the names most callers use. */
    val list: List<ELEMENT>?
        get() = items

    /**
     * A third name for the same items list.
     */
    val data: List<ELEMENT>?
        get() = items

    val cursor: PaginationCursor?
        get() = pagination_cursor
}
