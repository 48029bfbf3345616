/*
 * Reports a failed gift card cancel to a Unit-typed result callback as ApiResult.Failure.
 */
package kr.zalnobex.me.idus.v2.domain.giftcard.detail

import result.ApiResult

internal class GiftCardCancelUseCaseFailureHandler(
    private val callback: (ApiResult<Unit>) -> Unit,
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) = callback(ApiResult.Failure(throwable))
}
