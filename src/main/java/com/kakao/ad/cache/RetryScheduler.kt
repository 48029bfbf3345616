/*
 * Pauses and resumes retries of cached uploads, watching connectivity while paused. pause and
 * resume flip an atomic flag and post checkRunnable to the main looper. checkRunnable registers a
 * NetworkStatus observer while paused and disposes of it once resumed. A change to connected
 * schedules onRetry 5 s later, a change to disconnected cancels it, and resume also posts onRetry
 * at once.
 */
package com.kakao.ad.cache

import android.os.Handler
import android.os.Looper
import com.kakao.ad.core.NetworkStatus
import java.util.concurrent.atomic.AtomicBoolean

internal class RetryScheduler(private val onRetry: () -> Unit) {

    private val handler = Handler(Looper.getMainLooper())
    private val scheduled = AtomicBoolean(false)

    private var observer: Disposable? = null
    private var attached = false

    fun pause() {
        // compareAndSet lets repeated pauses post only one check.
        if (scheduled.compareAndSet(false, true)) {
            handler.post(checkRunnable)
        }
    }

    fun resume() {
        if (scheduled.compareAndSet(true, false)) {
            handler.post(checkRunnable)
        }
        handler.post(retryRunnable)
    }

    private val retryRunnable = Runnable { onRetry() }

    // While paused, watch connectivity and retry shortly after the network comes back.
    private val checkRunnable = Runnable {
        if (scheduled.get()) {
            if (observer != null) return@Runnable
            attached = false
            observer = NetworkStatus.observe { _, connected ->
                if (attached == connected) return@observe
                attached = connected
                if (connected) {
                    handler.removeCallbacks(retryRunnable)
                    handler.postDelayed(retryRunnable, 5 * 1000L)
                } else {
                    handler.removeCallbacks(retryRunnable)
                }
            }
        } else {
            observer?.dispose()
            observer = null
        }
    }
}
