/*
 * Resumes a suspended coroutine with Unit when invoked, skipping continuations already cancelled
 * or completed.
 */
package push.notification

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class ContinuationResumer(private val continuation: CancellableContinuation<Unit>) : () -> Unit {
    override fun invoke() {
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }
}
