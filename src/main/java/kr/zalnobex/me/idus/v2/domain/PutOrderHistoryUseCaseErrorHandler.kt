/*
 * Turns an error from the order history update into an ApiResult.Failure that carries the original
 * throwable, and passes it to the callback.
 */
package kr.zalnobex.me.idus.v2.domain

import kr.jalveren.iduscommon.improvement.api.data.base.LegacySingleModel
import result.ApiResult

internal class PutOrderHistoryUseCaseErrorHandler(
    private val callback: (ApiResult<LegacySingleModel<Any>>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback.invoke(ApiResult.Failure(e))
    }
}
