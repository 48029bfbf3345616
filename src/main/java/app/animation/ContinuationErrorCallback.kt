package app.animation

import com.airbnb.lottie.LottieListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

/**
 * Adapts a suspending coroutine continuation to a [ResultListener] that resumes the
 * continuation with a [Throwable]
 */
class ContinuationErrorCallback<T>(
    val continuation: CancellableContinuation<T>
) : LottieListener<Any?> {
    override fun onResult(result: Any?) {
        // Any non-Throwable result throws ClassCastException here, before the continuation check.
        result as Throwable
        // Once v() is true the error is dropped, so a finished continuation is never resumed
        // again.
        if (continuation.isCompleted) return
        continuation.resumeWithException(result)
    }
}
