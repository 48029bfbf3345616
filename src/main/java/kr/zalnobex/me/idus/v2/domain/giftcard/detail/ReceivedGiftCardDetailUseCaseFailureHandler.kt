/*
 * Wraps any throwable from loading a received gift card's detail in ApiResult.Failure for a
 * callback that expects an Item-wrapped detail response.
 */
package kr.zalnobex.me.idus.v2.domain.giftcard.detail

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.giftcard.detail.received.ReceivedGiftCardDetailResponse

internal class ReceivedGiftCardDetailUseCaseFailureHandler(
    private val callback: (ApiResult<Item<ReceivedGiftCardDetailResponse>>) -> Unit,
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) = callback(ApiResult.Failure(throwable))
}
