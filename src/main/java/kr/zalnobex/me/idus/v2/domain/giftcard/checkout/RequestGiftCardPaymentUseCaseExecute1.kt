/*
 * Forwards any Throwable it receives, unchanged, to the stored result callback wrapped in
 * ApiResult.Failure, so payment errors and results share one callback.
 */
package kr.zalnobex.me.idus.v2.domain.giftcard.checkout

import result.ApiResult
import kr.zalnobex.me.idus.v2.api.model.giftcard.checkout.GiftCardPaymentResponse

internal class RequestGiftCardPaymentUseCaseExecute1(
    private val resultCallback: (ApiResult<GiftCardPaymentResponse>) -> Unit,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        resultCallback(ApiResult.Failure(throwable))
    }
}
