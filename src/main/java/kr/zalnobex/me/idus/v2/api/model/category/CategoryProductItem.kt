/*
 * Holds one page of a category product listing as decoded from JSON: the chosen display category,
 * quick filters, products, pagination and a log property string.
 */
package kr.zalnobex.me.idus.v2.api.model.category

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.v2.api.model.Pagination
import kr.zalnobex.me.idus.api.model.filter.QuickFilterResponse
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

/**
 * Every property is nullable, so a key missing from the payload leaves its property null.
 */
@JsonClass(generateAdapter = true)
data class CategoryProductItem(
    @Json(name = "category")
    val displayCategory: DisplayCategory?,
    @Json(name = "quick_filter")
    val quickFilters: List<QuickFilterResponse>?,
    @Json(name = "products")
    val products: List<ProductsResponse>?,
    @Json(name = "pagination")
    val pagination: Pagination?,
    @Json(name = "log_property")
    val logProperty: String?,
)
