/*
 * Logs a failed request's throwable, then, when a callback was supplied, passes it on as
 * ApiResult.Failure.
 */
package kr.jalveren.iduscommon.v2.domain.ab

import result.ApiResult
import app.logging2.AppLog as ErrorLogger

internal class GetAbGroupUseCaseErrorCallback(private val callback: ((ApiResult<Unit>) -> Unit)?): Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        ErrorLogger.logError(it)
        callback?.invoke(ApiResult.Failure(it))
    }
}
