package kr.zalnobex.me.idus.api.model.order.frequently

import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only products and pagination are constructor fields. The status, type, message and code keys
 * land on properties inherited from AbstractError, which the adapter sets after construction.
 */
@JsonClass(generateAdapter = true)
data class FrequentlyPurchasedProductResponse(
        @Json(name = "products")
        val products: List<ProductsResponse>?,
        @Json(name = "pagination")
        val pagingCursor: PaginationCursor?
) : AbstractError()
