/*
 * Holds a page of favorited products with quick filters, pagination and a total count. It extends
 * AbstractError, whose code, errorType, message and status properties the adapter sets from the
 * same JSON object.
 */
package kr.zalnobex.me.idus.v2.api.model.myinfo.favorite

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError
import kr.jalveren.iduscommon.v2.api.model.Pagination
import kr.zalnobex.me.idus.v2.api.model.filter.QuickFilterResponse
import kr.zalnobex.me.idus.v2.api.model.product.ProductsResponse

@JsonClass(generateAdapter = true)
@Suppress("Detekt.MagicNumber")
data class FavoriteResponse(
    @Json(name = "quick_filter") val quickFilters: List<QuickFilterResponse>?,
    @Json(name = "products") val products: List<ProductsResponse>?,
    @Json(name = "pagination") val pagination: Pagination?,
    @Json(name = "total") val total: Int?
) : AbstractError()
