/*
 * Delivers a sent gift card detail, still inside its Item wrapper, to the callback as
 * ApiResult.Success.
 */
package kr.zalnobex.me.idus.v2.domain.giftcard.detail

import usecase.onEmptyResponse
import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.giftcard.detail.sent.SentGiftCardDetailResponse

/**
 * The elvis fallback depends on item being null, not on the callback's result, which is Unit.
 */
internal class SentGiftCardDetailUseCaseSuccessHandler(
    private val callback: (ApiResult<Item<SentGiftCardDetailResponse>>) -> Unit,
) : (Item<SentGiftCardDetailResponse>?) -> Unit {

    // A missing body is handed to the shared empty-response handling.
    override fun invoke(item: Item<SentGiftCardDetailResponse>?) = item?.let { giftCardItemResponse ->
        callback(ApiResult.Success(giftCardItemResponse))
    } ?: callback.onEmptyResponse()
}
