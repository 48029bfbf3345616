/*
 * Turns a products Items wrapper into the list of product uuids, giving an empty list when items
 * is null.
 */
package kr.zalnobex.me.idus.domain.home

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

internal object RecentlyViewedProductMapper : (Items<ProductsResponse>) -> List<String> {

    override fun invoke(it: Items<ProductsResponse>) =
        it.items?.map { product -> product.uuid } ?: emptyList()
}
