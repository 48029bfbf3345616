/*
 * Maps a product response to its products' uuids in their order, returning an empty list when
 * items is null.
 */
package kr.zalnobex.me.idus.v2.domain.home

import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

internal object NewProductRecentlyViewedProductsMapper : (Items<ProductsResponse>) -> List<String> {
    override fun invoke(items: Items<ProductsResponse>): List<String> =
        items.items?.map { it.uuid } ?: emptyList()
}
