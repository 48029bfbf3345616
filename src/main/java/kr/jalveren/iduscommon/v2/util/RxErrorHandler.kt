/*
 * Global RxJava error handler. It unwraps an UndeliverableException to its cause, logs a
 * ConnectivityException with ErrorLogger.e, and reports every other throwable with
 * ErrorLogger.report.
 */
package kr.jalveren.iduscommon.v2.util

import io.reactivex.exceptions.UndeliverableException
import kr.jalveren.iduscommon.v2.network.exception.ConnectivityException
import app.logging2.AppLog as ErrorLogger

internal object RxErrorHandler {
    operator fun invoke(throwable: Throwable): Unit {
        val finalThrowable = when (throwable) {
            // unwrap undeliverable exceptions to handle their cause
            is UndeliverableException -> throwable.cause
            else -> throwable
        }
        when (finalThrowable) {
            // connectivity errors are only logged, not reported
            is ConnectivityException -> ErrorLogger.e(finalThrowable)
            // An UndeliverableException without a cause lands here, and the wrapper itself is
            // reported.
            null -> ErrorLogger.report(throwable)
            else -> ErrorLogger.report(finalThrowable)
        }
    }
}
