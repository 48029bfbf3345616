package app.mapper

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CloseableScope(private val context: CoroutineContext) : AutoCloseable, CoroutineScope {
    /**
     * Cancels the stored context with a null cause. The scope still returns the same context after
     * closing.
     */
    override fun close() {
        context.cancel(null)
    }

    override val coroutineContext: CoroutineContext
        get() = context
}
