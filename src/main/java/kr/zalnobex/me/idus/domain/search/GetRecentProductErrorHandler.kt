/*
 * Converts any Throwable into Resource.Error for the recent product list callback.
 */
package kr.zalnobex.me.idus.domain.search

import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import resource.Resource

class GetRecentProductErrorHandler(
    private val callback: (Resource<List<ProductsResponse>>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        callback(Resource.Error(e))
    }
}
