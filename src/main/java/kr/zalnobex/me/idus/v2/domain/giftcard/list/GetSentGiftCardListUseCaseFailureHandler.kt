/*
 * Passes any throwable from fetching the sent gift card list to the callback as ApiResult.Failure,
 * unchanged.
 */
package kr.zalnobex.me.idus.v2.domain.giftcard.list

import result.ApiResult
import kr.zalnobex.me.idus.api.model.giftcard.list.SentGiftCardResponse

internal class GetSentGiftCardListUseCaseFailureHandler(
    private val callback: (ApiResult<SentGiftCardResponse>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) = callback(ApiResult.Failure(throwable))
}
