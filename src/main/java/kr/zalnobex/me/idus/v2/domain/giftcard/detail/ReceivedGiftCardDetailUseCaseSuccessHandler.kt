/*
 * Delivers a received gift card detail to the callback as ApiResult.Success. The Item wrapper is
 * kept as it arrived, not unwrapped.
 */
package kr.zalnobex.me.idus.v2.domain.giftcard.detail

import usecase.onEmptyResponse
import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.giftcard.detail.received.ReceivedGiftCardDetailResponse

/**
 * Because let yields the callback's non-null Unit, the onEmptyResponse fallback only triggers when
 * item itself is null.
 */
internal class ReceivedGiftCardDetailUseCaseSuccessHandler(
    private val callback: (ApiResult<Item<ReceivedGiftCardDetailResponse>>) -> Unit,
) : (Item<ReceivedGiftCardDetailResponse>?) -> Unit {

    // A missing body is handed to the shared empty-response handling.
    override fun invoke(item: Item<ReceivedGiftCardDetailResponse>?) =
        item?.let { giftCardItemResponse ->
            callback(ApiResult.Success(giftCardItemResponse))
        } ?: callback.onEmptyResponse()
}
