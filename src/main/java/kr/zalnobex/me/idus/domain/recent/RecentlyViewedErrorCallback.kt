/*
 * Adapts a Resource callback into a throwable handler that wraps each received throwable in
 * Resource.Error and forwards it.
 */
package kr.zalnobex.me.idus.domain.recent

import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import resource.Resource

private class RecentlyViewedErrorCallback(
    private val callback: (Resource<List<ProductsResponse>>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable): Unit = callback(Resource.Error(it))
}
