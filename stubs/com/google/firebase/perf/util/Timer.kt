// Stand-in for Firebase Performance Monitoring's Timer (com.google.firebase:firebase-perf, not served by
// Maven Central): measures the time since it was created, in microseconds.
package com.google.firebase.perf.util

class Timer {
    private val startNanos: Long = System.nanoTime()

    fun getDurationMicros(): Long = (System.nanoTime() - startNanos) / 1000L
}
