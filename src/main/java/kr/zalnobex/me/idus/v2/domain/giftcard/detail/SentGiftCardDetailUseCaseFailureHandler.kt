/*
 * Reports a failure to load a sent gift card's detail as ApiResult.Failure of the Item-wrapped
 * type, with the throwable passed on unchanged.
 */
package kr.zalnobex.me.idus.v2.domain.giftcard.detail

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.giftcard.detail.sent.SentGiftCardDetailResponse

internal class SentGiftCardDetailUseCaseFailureHandler(
    private val callback: (ApiResult<Item<SentGiftCardDetailResponse>>) -> Unit,
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) = callback(ApiResult.Failure(throwable))
}
