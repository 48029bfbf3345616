/*
 * Logs a failed request's throwable, then reports it as a Resource.Error to the callback, but only
 * when a callback was supplied.
 */
package kr.zalnobex.me.idus.domain.ab

import app.logging2.AppLog as ErrorLogger
import resource.Resource

internal class GetAbGroupErrorHandler(
    private val callback: ((result: Resource<Unit>) -> Unit)?
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        ErrorLogger.logException(throwable)
        callback?.invoke(Resource.Error(throwable))
    }
}
