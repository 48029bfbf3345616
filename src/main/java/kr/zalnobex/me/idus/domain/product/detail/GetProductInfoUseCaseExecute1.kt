/*
 * A Throwable handler that forwards a failed product-info request to the callback as
 * Resource.Error, with the exception unchanged.
 */
package kr.zalnobex.me.idus.domain.product.detail

import kr.zalnobex.me.idus.api.model.product.ProductInfoResponse
import resource.Resource

internal class GetProductInfoUseCaseExecute1(
    private val callback: (Resource<ProductInfoResponse>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        callback.invoke(Resource.Error(e))
    }
}
