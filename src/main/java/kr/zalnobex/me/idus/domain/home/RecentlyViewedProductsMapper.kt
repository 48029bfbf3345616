/*
 * Maps a products response to its product uuids in their original order, and returns an empty list
 * when items is null.
 */
package kr.zalnobex.me.idus.domain.home

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

object RecentlyViewedProductsMapper : (Items<ProductsResponse>) -> List<String> {
    override fun invoke(response: Items<ProductsResponse>) =
        response.items?.map { it.uuid } ?: listOf()
}
