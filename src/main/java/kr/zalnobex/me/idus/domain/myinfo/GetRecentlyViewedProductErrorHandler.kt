/*
 * Forwards any failure of the recently-viewed products request to the callback as Resource.Error
 * for a product list.
 */
package kr.zalnobex.me.idus.domain.myinfo

import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import resource.Resource

class GetRecentlyViewedProductErrorHandler(
    private val callback: (Resource<List<ProductsResponse>>) -> Unit,
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback(Resource.Error(throwable))
    }

}
