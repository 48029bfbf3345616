/*
 * Wraps any error from the frequently purchased products request in a Failure result and passes it
 * to the callback.
 */
package kr.zalnobex.me.idus.v2.domain.order

import kr.zalnobex.me.idus.v2.api.model.order.frequently.FrequentlyPurchasedProduct
import result.ApiResult

internal class GetFrequentlyPurchasedErrorHandler(
    private val callback: (ApiResult<List<FrequentlyPurchasedProduct>>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        callback(ApiResult.Failure(p1))
    }
}
