/*
 * Unwraps Items to its nullable product list unchanged, so a null list stays null rather than
 * becoming empty.
 */
package kr.zalnobex.me.idus.domain.myinfo

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

object RecentlyProductFromApiMapper : (Items<ProductsResponse>) -> List<ProductsResponse>? {

    override fun invoke(items: Items<ProductsResponse>): List<ProductsResponse>? = items.list

}
