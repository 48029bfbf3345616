/*
 * Unwraps the Item envelope around a GiftCardPaymentResponse and hands only the inner response to
 * the stored callback.
 */
package kr.zalnobex.me.idus.v2.domain.giftcard.checkout

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.v2.api.model.giftcard.checkout.GiftCardPaymentResponse

internal class RequestGiftCardPaymentUseCaseExecute2(
    private val resultCallback: (ApiResult<GiftCardPaymentResponse>) -> Unit,
) : (Item<GiftCardPaymentResponse>) -> Unit {
    override fun invoke(result: Item<GiftCardPaymentResponse>) {
        // The envelope is discarded, and result.item goes to Success without any emptiness check.
        resultCallback(ApiResult.Success(result.item))
    }
}
