/*
 * Models the sale discount product list response: category filters, quick filters, sort, products
 * and pagination, all nullable. It extends AbstractError through a no-argument call, so the
 * inherited status, type, message and code are not constructor parameters, and the adapter assigns
 * them after construction.
 */
package kr.zalnobex.me.idus.api.model.sale

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.base.LegacyPagination
import kr.zalnobex.me.idus.api.model.filter.QuickFilterResponse
import kr.zalnobex.me.idus.api.model.filter.SortItem
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

@JsonClass(generateAdapter = true)
data class SaleDiscountProductListResponse(
    @Json(name = "discount_category_filter") val discountCategoryFilter: List<DiscountCategoryFilter>?,
    @Json(name = "quick_filter") val quickFilter: List<QuickFilterResponse>?,
    @Json(name = "sort") val sort: SortItem?,
    @Json(name = "products") val products: List<ProductsResponse>?,
    @Json(name = "pagination") val pagination: LegacyPagination?
): AbstractError()
