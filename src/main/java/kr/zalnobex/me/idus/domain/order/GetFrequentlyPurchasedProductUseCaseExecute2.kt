/*
 * Routes a fetched frequently-purchased response to the callback: an empty product list is handed
 * to EmptyResultHelper.emitEmpty, and anything else is delivered as Resource.Success.
 */
package kr.zalnobex.me.idus.domain.order

import kr.zalnobex.me.idus.api.model.order.frequently.FrequentlyPurchasedProductResponse
import resource.Resource
import util.EmptyResultHelper

internal class GetFrequentlyPurchasedProductUseCaseExecute2(
    private val callback: (Resource<FrequentlyPurchasedProductResponse>) -> Unit
) : Function1<FrequentlyPurchasedProductResponse, Unit> {
    override fun invoke(data: FrequentlyPurchasedProductResponse) {
        // A null products list is replaced by an empty list, so both null and [] take the empty
        // path.
        if ((data.products ?: listOf()).isEmpty()) {
            EmptyResultHelper.emitEmpty(callback)
        } else {
            callback(Resource.Success(data))
        }
    }
}
