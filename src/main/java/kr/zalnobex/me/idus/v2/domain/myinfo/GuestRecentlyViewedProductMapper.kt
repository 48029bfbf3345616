/*
 * Extracts the product list from an Items response for guests, returning null as is when items is
 * null.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo

import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

private object GuestRecentlyViewedProductMapper : (Items<ProductsResponse>) -> List<ProductsResponse>? {
    override fun invoke(it: Items<ProductsResponse>) = it.items
}
