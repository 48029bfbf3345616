/*
 * Takes the product list out of an Items wrapper; a null items field gives an empty list rather
 * than null.
 */
package kr.zalnobex.me.idus.v2.domain.recent

import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

internal object RecentItemsSelector : (Items<ProductsResponse>) -> List<ProductsResponse> {
    override fun invoke(items: Items<ProductsResponse>): List<ProductsResponse> = items.items.orEmpty()
}
