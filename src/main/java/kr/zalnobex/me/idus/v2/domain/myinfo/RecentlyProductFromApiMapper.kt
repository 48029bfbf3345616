/*
 * Extracts the v2 ProductsResponse list from an Items response, passing a null items value through
 * unchanged.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo

import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.v2.api.model.product.ProductsResponse

private object RecentlyProductFromApiMapper :(Items<ProductsResponse>) -> List<ProductsResponse>? {
    override fun invoke(it: Items<ProductsResponse>) = it.items
}
