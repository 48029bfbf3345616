/*
 * Sends each dispatch to the lateinit scheduler, which a subclass must assign first, or access
 * throws UninitializedPropertyAccessException; dispatchYield passes fair = true.
 */
package app.dispatchers

import gr.m0_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.scheduling.CoroutineScheduler

internal open class SchedulerDispatcher : m0_2() {
    lateinit var scheduler: CoroutineScheduler

    final override fun dispatch(context: CoroutineContext, block: Runnable): Unit =
        scheduler.dispatch(block)

    final override fun dispatchYield(context: CoroutineContext, block: Runnable): Unit =
        scheduler.dispatch(block, fair = true)
}
