/*
 * Forwards a sent gift card list to the callback as ApiResult.Success. The non-null parameter type
 * leaves no empty-response case.
 */
package kr.zalnobex.me.idus.v2.domain.giftcard.list

import result.ApiResult
import kr.zalnobex.me.idus.api.model.giftcard.list.SentGiftCardResponse

internal class GetSentGiftCardListUseCaseSuccessHandler(
    private val callback: (ApiResult<SentGiftCardResponse>) -> Unit
) : (SentGiftCardResponse) -> Unit {

    override fun invoke(response: SentGiftCardResponse) = callback(ApiResult.Success(response))
}
