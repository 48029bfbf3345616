package co.ab180.airbridge.internal.network.body

/** One SDK log line sent in a report; [throwable] is null when none was logged. */
data class LogInfo(
    val level: String,
    val message: String,
    val throwable: String?,
)
