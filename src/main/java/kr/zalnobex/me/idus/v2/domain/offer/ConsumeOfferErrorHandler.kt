/*
 * Passes any error from consuming an offer to the callback as a Failure result.
 */
package kr.zalnobex.me.idus.v2.domain.offer

import result.ApiResult

internal class ConsumeOfferErrorHandler(
    private val callback: (ApiResult<Unit>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        callback(ApiResult.Failure(p1))
    }
}
