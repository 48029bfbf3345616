/*
 * Turns a failed gift card accept call into ApiResult.Failure carrying the same throwable and
 * hands it to the caller's callback.
 */
package kr.zalnobex.me.idus.v2.domain.giftcard.detail

import result.ApiResult
import kr.zalnobex.me.idus.api.model.giftcard.detail.received.GiftCardAcceptResponse

internal class AcceptGiftCardUseCaseFailureHandler(
    private val callback: (ApiResult<GiftCardAcceptResponse>) -> Unit,
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) = callback(ApiResult.Failure(throwable))
}
