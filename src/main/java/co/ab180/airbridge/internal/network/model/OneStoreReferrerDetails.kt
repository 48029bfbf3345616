package co.ab180.airbridge.internal.network.model

/** The install referrer reported by ONE store. */
data class OneStoreReferrerDetails(
    val pid: String,
    val referrer: String,
    val referrerClickTimestampSeconds: Long,
    val installBeginTimestampSeconds: Long,
)
