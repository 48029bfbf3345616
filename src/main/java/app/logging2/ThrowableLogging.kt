@file:JvmName("ThrowableLogging")

package app.logging2

/** A caught throwable logged and reported as a non-fatal (see [AppLog.report]); null is ignored. */
fun Throwable?.logError() = AppLog.logError(this)

fun Throwable?.log() = AppLog.log(this)

fun Throwable?.report() = AppLog.report(this)

fun Throwable?.logException() = AppLog.logException(this)

@JvmName("logErrorOf")
fun logError(throwable: Throwable?) = AppLog.logError(throwable)

fun log(message: String?) = AppLog.log(message)
