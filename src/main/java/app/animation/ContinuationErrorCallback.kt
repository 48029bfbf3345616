package app.animation

import app.lottie.ResultListener
import kotlinx.coroutines.c_2
import kotlin.coroutines.resumeWithException

/**
 * Adapts a suspending coroutine continuation to a [ResultListener] that resumes the
 * continuation with a [Throwable]
 */
class ContinuationErrorCallback<T>(
    val continuation: c_2<T>
) : ResultListener {
    override fun onResult(result: Any?) {
        // Any non-Throwable result throws ClassCastException here, before the continuation check.
        result as Throwable
        // Once v() is true the error is dropped, so a finished continuation is never resumed
        // again.
        if (continuation.v()) return
        continuation.resumeWithException(result)
    }
}
