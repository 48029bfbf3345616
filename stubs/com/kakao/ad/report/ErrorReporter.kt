// Stand-in for the Kakao Ad SDK (com.kakao.ad, not served by Maven Central): the SDK's error report. There
// is no report server: each report is written to Android's log and kept, the last 50, in memory.
package com.kakao.ad.report

import com.kakao.ad.log.Logger
import java.util.ArrayDeque

class ErrorReporter private constructor() {
    private val recent = ArrayDeque<Throwable>()

    fun report(error: Throwable) {
        Logger.error("Error report", error)
        synchronized(recent) {
            if (recent.size == MAX_KEPT) recent.removeFirst()
            recent.addLast(error)
        }
    }

    /** The errors reported so far, oldest first (at most the last 50). */
    fun reported(): List<Throwable> = synchronized(recent) { recent.toList() }

    companion object {
        private const val MAX_KEPT = 50
        private val INSTANCE = ErrorReporter()

        @JvmStatic fun getInstance(): ErrorReporter = INSTANCE
        @JvmStatic fun instance(): ErrorReporter = INSTANCE
    }
}
