/*
 * Holds one block of discounted product recommendations with its title, type, total, show-more
 * flag, log property and products. It defines value equality and hashing over those six
 * constructor properties only; nothing inherited from AbstractError takes part.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError

@JsonClass(generateAdapter = true)
class HomeDiscountRecommendsResponse(
    @Json(name = "is_show_more") val isShowMore: Boolean?,
    @Json(name = "total") val total: Int?,
    @Json(name = "title") val title: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "log_property") val logProperty: String?,
    @Json(name = "products") val items: List<DiscountedProductResponse>?,
) : AbstractError() {
    // Value semantics in field order total, isShowMore, title, type, items, logProperty.
    override fun toString(): String =
        "HomeDiscountRecommendsResponse(total=$total, isShowMore=$isShowMore, title=$title, type=$type, " +
            "items=$items, logProperty=$logProperty)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeDiscountRecommendsResponse) return false
        if (total != other.total) return false
        if (isShowMore != other.isShowMore) return false
        if (title != other.title) return false
        if (type != other.type) return false
        // items uses List equality, so element order matters and each DiscountedProductResponse is
        // compared with its own equals.
        if (items != other.items) return false
        if (logProperty != other.logProperty) return false
        return true
    }

    /**
     * Folds the fields in the same order as equals with multiplier 31, and a null counts as 0:
     * with total 2 and all else null, the result is 2 × 31^5 = 57258302.
     */
    override fun hashCode(): Int {
        var result = total?.hashCode() ?: 0
        result = 31 * result + (isShowMore?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (items?.hashCode() ?: 0)
        result = 31 * result + (logProperty?.hashCode() ?: 0)
        return result
    }
}
