/*
 * Runs coroutines for Dispatchers.Default on a CoroutineScheduler built in init from
 * SchedulerSettings, which fills the inherited lateinit scheduler before any dispatch can happen;
 * close always throws.
 */
package app.dispatchers

import app.input2.ListUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.scheduling.CoroutineScheduler
import kr.n_2

internal object DefaultDispatcher : SchedulerDispatcher() {
    init {
        val corePoolSize = SchedulerSettings.corePoolSize
        val maxPoolSize = SchedulerSettings.maxPoolSize
        val idleWorkerKeepAliveNs = SchedulerSettings.idleWorkerKeepAliveNs
        val schedulerName = SchedulerSettings.schedulerName
        scheduler = CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName)
    }

    override fun close() {
        throw UnsupportedOperationException("Dispatchers.Default cannot be closed")
    }

    override fun limitedParallelism(parallelism: Int, name: String?): CoroutineDispatcher {
        ListUtils.checkParallelism(parallelism)
        // Asking for at least corePoolSize gets this dispatcher (n_2-wrapped when named) rather
        // than a narrower view: with corePoolSize 8, parallelism 8 returns this, 4 goes to super.
        return if (parallelism >= SchedulerSettings.corePoolSize) {
            if (name != null) n_2(this, name) else this
        } else {
            super.limitedParallelism(parallelism, name)
        }
    }

    override fun toString(): String = "Dispatchers.Default"
}
