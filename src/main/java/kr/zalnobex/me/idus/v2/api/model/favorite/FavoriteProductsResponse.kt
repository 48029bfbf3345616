/*
 * Holds a page of favorite products with quick filters, a pagination cursor and a total. Every
 * field is nullable, so a missing key yields null; quick_filter and pagination map to differently
 * named properties.
 */
package kr.zalnobex.me.idus.v2.api.model.favorite

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.v2.api.model.PaginationCursor
import kr.zalnobex.me.idus.v2.api.model.filter.QuickFilterResponse
import kr.zalnobex.me.idus.v2.api.model.product.ProductsResponse

@JsonClass(generateAdapter = true)
data class FavoriteProductsResponse(
    @field:Json(name = "products") val products: List<ProductsResponse>?,
    @field:Json(name = "quick_filter") val quickFilters: List<QuickFilterResponse>?,
    @field:Json(name = "pagination") val pagingCursor: PaginationCursor?,
    @field:Json(name = "total") val total: Int?
)
