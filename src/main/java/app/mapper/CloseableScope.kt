package app.mapper

import scope.ScopeOwner
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.j

class CloseableScope(private val context: CoroutineContext) : AutoCloseable, ScopeOwner {
    /**
     * Passes the stored context to j.b with null. The scope still returns the same context after
     * closing.
     */
    override fun close() {
        j.b(context, null)
    }

    override val coroutineContext: CoroutineContext
        get() = context
}
