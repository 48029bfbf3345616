/*
 * Extracts the product list from an Items response; null items become an empty list rather than
 * null.
 */
package kr.zalnobex.me.idus.domain.recent

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

private object RecentlyViewedProductListMapper : (Items<ProductsResponse>) -> List<ProductsResponse> {
    override fun invoke(response: Items<ProductsResponse>) = response.items.orEmpty()
}
