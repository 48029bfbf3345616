/*
 * Unwraps UndeliverableException to its cause, then routes connectivity errors to report and logs
 * all others as errors.
 */
package kr.zalnobex.me.idus.common.util

import io.reactivex.exceptions.UndeliverableException
import kr.zalnobex.me.idus.common.exception.ConnectivityException
import app.logging2.AppLog as ErrorLogger

internal object RxErrorConsumer : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        var error: Throwable? = throwable
        if (error is UndeliverableException) error = error.cause
        if (error is ConnectivityException) {
            ErrorLogger.report(error)
        } else {
            // Falls back to the wrapper when it has no cause.
            ErrorLogger.logError(error ?: throwable)
        }
    }
}
