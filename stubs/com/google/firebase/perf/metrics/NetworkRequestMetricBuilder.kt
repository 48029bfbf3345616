// Stand-in for Firebase Performance Monitoring's NetworkRequestMetricBuilder (com.google.firebase:firebase-perf,
// not served by Maven Central): keeps the response time set on it; build() hands back the builder and sends
// nothing (no performance data is collected here).
package com.google.firebase.perf.metrics

class NetworkRequestMetricBuilder {
    var timeToResponseCompletedMicros: Long = 0L
        private set

    fun setTimeToResponseCompletedMicros(micros: Long): NetworkRequestMetricBuilder {
        timeToResponseCompletedMicros = micros
        return this
    }

    fun build(): NetworkRequestMetricBuilder = this
}
