/*
 * Reports a gift card accept result through one callback. A non-null response arrives as
 * ApiResult.Success, while null goes to onEmptyResponse. The callback returns non-null Unit, so
 * the elvis fallback runs only for null input.
 */
package kr.zalnobex.me.idus.v2.domain.giftcard.detail

import usecase.onEmptyResponse
import result.ApiResult
import kr.zalnobex.me.idus.api.model.giftcard.detail.received.GiftCardAcceptResponse

internal class AcceptGiftCardUseCaseSuccessHandler(
    private val callback: (ApiResult<GiftCardAcceptResponse>) -> Unit,
) : (GiftCardAcceptResponse?) -> Unit {

    // A missing body is handed to the shared empty-response handling.
    override fun invoke(response: GiftCardAcceptResponse?) = response?.let { giftCardAcceptResponse ->
        callback(ApiResult.Success(giftCardAcceptResponse))
    } ?: callback.onEmptyResponse()
}
