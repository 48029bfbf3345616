// Stand-in for the Kakao Ad SDK (com.kakao.ad, not served by Maven Central): runs the SDK's network work
// on one background thread, in the order posted.
package com.kakao.ad.core

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object TaskRunner {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { r ->
        Thread(r, "KakaoAdTracker-task").apply { isDaemon = true }
    }

    @JvmStatic
    fun post(task: () -> Unit) {
        executor.execute(task)
    }
}
