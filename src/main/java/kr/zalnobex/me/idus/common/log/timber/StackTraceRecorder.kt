package kr.zalnobex.me.idus.common.log.timber

import timber.log.Timber
import app.logging2.AppLog

class StackTraceRecorder : Exception {
    constructor(detailMessage: String?) : super(detailMessage)
    constructor(detailMessage: String?, throwable: Throwable?) : super(detailMessage, throwable)

    /**
     * Drops every frame up to and including the first Timber or AppLog frame, then any further Timber or
     * AppLog frames, so the trace starts at the caller of the logger.
     */
    override fun fillInStackTrace(): Throwable {
        super.fillInStackTrace()

        val stackTraceElements = stackTrace
        val systemStackElements = mutableListOf<StackTraceElement>()
        val iterator = stackTraceElements.iterator()

        while (iterator.hasNext()) {
            val element = iterator.next()
            val className = element.className
            if (className == Timber::class.java.name || className == AppLog::class.java.name) {
                break
            }
        }

        // Only the leading run of logger frames after the first match is skipped; later Timber or
        // AppLog frames deeper in the stack are kept.
        var isStackElementVisible = false

        while (iterator.hasNext()) {
            val element = iterator.next()
            if (isStackElementVisible) {
                systemStackElements.add(element)
            } else {
                val className = element.className
                if (className != Timber::class.java.name && className != AppLog::class.java.name) {
                    isStackElementVisible = true
                    systemStackElements.add(element)
                }
            }
        }

        // If no logger frame is found, the first loop drains the iterator and the trace ends up
        // empty.
        stackTrace = systemStackElements.toTypedArray()
        return this
    }
}
