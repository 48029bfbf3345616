/*
 * Turns the nullable recently-viewed product list into a Resource for the callback.
 */
package kr.zalnobex.me.idus.domain.myinfo

import util.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import resource.Resource

class GetRecentlyViewedProductResultHandler(
    private val callback: (Resource<List<ProductsResponse>>) -> Unit,
) : (List<ProductsResponse>?) -> Unit {

    override fun invoke(items: List<ProductsResponse>?) {
        // A null or empty list is handed to EmptyResultHelper.emitEmpty, and any non-empty list is
        // sent as Success.
        if (items.isNullOrEmpty()) {
            EmptyResultHelper.emitEmpty(callback)
        } else {
            callback(Resource.Success(items))
        }
    }

}
