/*
 * Turns an Items<ProductsResponse> into the list of each product's uuid in order, or an empty list
 * when items is null.
 */
package kr.zalnobex.me.idus.v2.domain.home

import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

internal object GetHomeAdNewProductRecommendUseCaseGetRecentlyViewedProductList1 : (Items<ProductsResponse>) -> List<String> {
    override fun invoke(p1: Items<ProductsResponse>) = p1.items?.map {
        it.uuid
    } ?: emptyList()
}
