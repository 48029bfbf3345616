/*
 * Returns the nullable product list of the Items wrapper as it is, without filtering or turning
 * null into empty.
 */
package kr.zalnobex.me.idus.domain.myinfo

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

object RecentlyViewedGuestListMapper : (Items<ProductsResponse>) -> List<ProductsResponse>? {

    override fun invoke(items: Items<ProductsResponse>): List<ProductsResponse>? = items.list
}
