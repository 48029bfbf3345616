/*
 * Passes any throwable from fetching the received gift card list to the callback as
 * ApiResult.Failure.
 */
package kr.zalnobex.me.idus.v2.domain.giftcard.list

import result.ApiResult
import kr.zalnobex.me.idus.api.model.giftcard.list.ReceivedGiftCardResponse

/**
 * Unlike the other handlers, callback is a public property.
 */
internal class GetReceivedGiftCardListUseCaseFailureHandler(
    val callback: (ApiResult<ReceivedGiftCardResponse>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) = callback(ApiResult.Failure(throwable))
}
