/*
 * Maps the reply from the order history update to an ApiResult. On success it keeps the whole
 * LegacySingleModel; otherwise it turns the model's message into a failure.
 */
package kr.zalnobex.me.idus.v2.domain

import kr.jalveren.iduscommon.improvement.api.data.base.LegacySingleModel
import result.ApiResult

internal class PutOrderHistoryUseCaseSuccessHandler(
    private val callback: (ApiResult<LegacySingleModel<Any>>) -> Unit
) : (LegacySingleModel<Any>) -> Unit {
    override fun invoke(e: LegacySingleModel<Any>) {
        // Only the exact state "success" counts; any other value becomes a failure.
        if (e.state == "success") {
            callback.invoke(ApiResult.Success(e))
        } else {
            callback.invoke(ApiResult.Failure(Throwable(e.message)))
        }
    }
}
