/*
 * Forwards a received gift card list straight to the callback as ApiResult.Success.
 */
package kr.zalnobex.me.idus.v2.domain.giftcard.list

import result.ApiResult
import kr.zalnobex.me.idus.api.model.giftcard.list.ReceivedGiftCardResponse

internal class GetReceivedGiftCardListUseCaseSuccessHandler(
    private val callback: (ApiResult<ReceivedGiftCardResponse>) -> Unit
) : (ReceivedGiftCardResponse) -> Unit {

    /**
     * The parameter is non-null, so no empty-response branch exists here.
     */
    override fun invoke(response: ReceivedGiftCardResponse) = callback(ApiResult.Success(response))
}
