/*
 * Turns an Items response into its product list, giving an empty list when the response's items
 * are null.
 */
package kr.zalnobex.me.idus.domain.recent

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

private object RecentlyViewedGuestProductListMapper : (Items<ProductsResponse>) -> List<ProductsResponse> {
    override fun invoke(response: Items<ProductsResponse>) = response.items.orEmpty()
}
