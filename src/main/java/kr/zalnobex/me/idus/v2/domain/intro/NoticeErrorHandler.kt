/*
 * Adapts a result callback so any Throwable is wrapped as ApiResult.Failure and forwarded
 * unchanged for the notice result.
 */
package kr.zalnobex.me.idus.v2.domain.intro

import kr.zalnobex.me.idus.api.model.intro.NoticeMessageResponse
import result.ApiResult

private class NoticeErrorHandler(private val callback: (ApiResult<NoticeMessageResponse>) -> Unit) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        callback(ApiResult.Failure(error))
    }
}
