/*
 * Bridges a Lottie listener to a coroutine: the result resumes the continuation after an unchecked
 * cast to T.
 */
package app.animation

import com.airbnb.lottie.LottieListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** Adapts a coroutine continuation to a [ResultListener]. */
class ContinuationResultCallback<T>(val continuation: CancellableContinuation<T>) :
    LottieListener<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onResult(result: Any?) {
        // Skipping an already completed continuation keeps a repeated or late callback from
        // resuming it a second time.
        if (continuation.isCompleted) return
        continuation.resume(result as T)
    }
}
