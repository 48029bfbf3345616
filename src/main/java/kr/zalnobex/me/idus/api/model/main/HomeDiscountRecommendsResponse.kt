/*
 * Carries one discount recommendation section: a show-more flag, a total, a title, a type, a log
 * property and the product list read from the "products" key into items. Equality still comes from
 * the data class and compares the same six properties that hashCode combines.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeDiscountRecommendsResponse(
    @field:Json(name = "is_show_more") val isShowMore: Boolean?,
    @field:Json(name = "total") val total: Int?,
    @field:Json(name = "title") val title: String?,
    @field:Json(name = "type") val type: String?,
    @field:Json(name = "log_property") val logProperty: String?,
    @field:Json(name = "products") val items: List<DiscountedProductResponse>?
) {
    // Hashed and printed in JSON field order rather than constructor order.
    override fun hashCode(): Int {
        // Example: total = 1 with every other property null gives 31^5 = 28629151. All null gives
        // 0.
        var result = total?.hashCode() ?: 0
        result = result * 31 + (isShowMore?.hashCode() ?: 0)
        result = result * 31 + (title?.hashCode() ?: 0)
        result = result * 31 + (type?.hashCode() ?: 0)
        result = result * 31 + (items?.hashCode() ?: 0)
        result = result * 31 + (logProperty?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "HomeDiscountRecommendsResponse(total=$total, isShowMore=$isShowMore, title=$title, type=$type, items=$items, logProperty=$logProperty)"
}
