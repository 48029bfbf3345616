package co.ab180.airbridge.internal.network.model

/** The install referrer reported by the Galaxy Store. */
data class GalaxyStoreReferrerDetails(
    val referrer: String?,
    val referrerClickTimestampSeconds: Long,
    val installBeginTimestampSeconds: Long,
)
