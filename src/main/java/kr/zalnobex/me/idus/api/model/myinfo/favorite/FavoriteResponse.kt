/*
 * Carries a page of favourite products with quick filters, pagination and a total, all nullable;
 * it extends AbstractError, and its JSON adapter also fills the inherited status, type, message
 * and code properties.
 */
package kr.zalnobex.me.idus.api.model.myinfo.favorite

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.base.LegacyPagination
import kr.zalnobex.me.idus.api.model.filter.QuickFilterResponse
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

@JsonClass(generateAdapter = true)
data class FavoriteResponse(
    @field:Json(name = "quick_filter")
    val quickFilters: List<QuickFilterResponse>?,
    @field:Json(name = "products")
    val products: List<ProductsResponse>?,
    @field:Json(name = "pagination")
    val pagination: LegacyPagination?,
    @field:Json(name = "total")
    val total: Int?
) : AbstractError()
