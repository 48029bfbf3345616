/*
 * Unwraps the Item envelope it receives and reports only the inner EvlaVikResponse to the stored
 * callback as a success.
 */
package kr.zalnobex.me.idus.v2.domain.giftcard.checkout

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.v2.api.model.giftcard.checkout.EvlaVikResponse

internal class GetEvlaVikInfoUseCaseExecute2(
    private val resultCallback: (ApiResult<EvlaVikResponse>) -> Unit,
) : (Item<EvlaVikResponse>) -> Unit {
    override fun invoke(result: Item<EvlaVikResponse>) {
        // No emptiness check is made here; whatever result.item holds is passed on as Success.
        resultCallback(ApiResult.Success(result.item))
    }
}
