/*
 * Adapts a Throwable-consuming error handler so any failure reaches the callback wrapped as
 * ApiResult.Failure.
 */
package kr.zalnobex.me.idus.v2.domain.giftcard.point

import giftcard.DorveZoData
import result.ApiResult

internal class GetDorveZoUseCaseExecute1(
    private val callback: (ApiResult<DorveZoData>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback(ApiResult.Failure(e))
    }
}
