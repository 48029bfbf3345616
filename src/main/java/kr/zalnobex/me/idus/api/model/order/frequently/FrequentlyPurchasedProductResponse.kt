/*
 * Holds one page of frequently purchased products, a nullable product list and a nullable
 * pagination cursor, plus the status fields it inherits from AbstractError.
 */
package kr.zalnobex.me.idus.api.model.order.frequently

import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class FrequentlyPurchasedProductResponse(
        @f_2(name = "products")
        val products: List<ProductsResponse>?,
        @f_2(name = "pagination")
        val pagingCursor: PaginationCursor?
) : AbstractError()
