/*
 * Forwards any Throwable it receives, unchanged, to the stored result callback wrapped in
 * ApiResult.Failure, so errors and results share one callback.
 */
package kr.zalnobex.me.idus.v2.domain.giftcard.checkout

import result.ApiResult
import kr.zalnobex.me.idus.v2.api.model.giftcard.checkout.EvlaVikResponse

internal class GetEvlaVikInfoUseCaseExecute1(
    private val resultCallback: (ApiResult<EvlaVikResponse>) -> Unit,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        resultCallback(ApiResult.Failure(throwable))
    }
}
