/*
 * Adapts a Throwable into the checkout callback's result type, wrapping every error as
 * ApiResult.Failure.
 */
package kr.zalnobex.me.idus.v2.domain.gift.checkout

import kr.zalnobex.me.idus.api.model.gift.checkout.CheckoutResponse
import result.ApiResult

class GetGiftOrderInfoFailureHandler(
    val callback: (ApiResult<CheckoutResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        callback(ApiResult.Failure(p1))
    }
}
