/*
 * Holds one page of review list items with its pagination, and through AbstractError can also
 * carry the status, type, message and code values that its JSON adapter assigns.
 */
package kr.zalnobex.me.idus.api.model.product

import kr.zalnobex.me.idus.api.model.base.Pagination
import kr.zalnobex.me.idus.api.model.review.list.ReviewListItem
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
class ReviewResponse(
        @field:Json(name = "items") val items: List<ReviewListItem>?,
        @field:Json(name ="pagination") val pagination: Pagination?
) : AbstractError() {
    /**
     * Compares only items and pagination, so two responses that differ only in the inherited error
     * fields are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReviewResponse) return false

        if (items != other.items) return false
        if (pagination != other.pagination) return false

        return true
    }

    override fun hashCode(): Int {
        var result = items?.hashCode() ?: 0
        result = 31 * result + (pagination?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReviewResponse(items=$items, pagination=$pagination)"
    }
}
