/*
 * Holds one page of favorite products with quick filters, the pagination cursor and a total count,
 * all nullable so any absent JSON key simply maps to null.
 */
package kr.zalnobex.me.idus.api.model.favorite

import jsonlib.Json
import jsonlib.JsonClass
import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import kr.zalnobex.me.idus.api.model.filter.QuickFilterResponse
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

@JsonClass(generateAdapter = true)
data class FavoriteProductsResponse(
        @Json(name = "products")
        val products: List<ProductsResponse>?,
        @Json(name = "quick_filter")
        val quickFilters: List<QuickFilterResponse>?,
        @Json(name = "pagination")
        val pagingCursor: PaginationCursor?,
        @Json(name = "total")
        val total : Int?
)
