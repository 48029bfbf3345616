/*
 * Runs Dispatchers.IO work on DefaultDispatcher's scheduler rather than its own, passing true as
 * the second argument; dispatchYield also sets the third.
 */
package app.dispatchers

import app.input2.ListUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kr.n_2

internal object IoDispatcher : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable): Unit =
        DefaultDispatcher.scheduler.dispatch(block, true, false)

    override fun dispatchYield(context: CoroutineContext, block: Runnable): Unit =
        DefaultDispatcher.scheduler.dispatch(block, true, true)

    override fun limitedParallelism(parallelism: Int, name: String?): CoroutineDispatcher {
        ListUtils.checkParallelism(parallelism)
        // Here the cutoff is maxPoolSize, not corePoolSize: only requests at or above it skip
        // super's limited view.
        return if (parallelism >= SchedulerSettings.maxPoolSize) {
            if (name != null) n_2(this, name) else this
        } else super.limitedParallelism(parallelism, name)
    }

    override fun toString(): String = "Dispatchers.IO"
}
