/*
 * Adapts a Resource callback into a product-list handler that wraps each received list in
 * Resource.Success and forwards it.
 */
package kr.zalnobex.me.idus.domain.recent

import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import resource.Resource

private class RecentlyViewedSuccessCallback(
    private val callback: (Resource<List<ProductsResponse>>) -> Unit
) : (List<ProductsResponse>) -> Unit {
    override fun invoke(res: List<ProductsResponse>): Unit = callback(Resource.Success(res))
}
