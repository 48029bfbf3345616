package co.ab180.airbridge.internal.network.model

/** The install referrer reported by the Huawei store. */
data class HuaweiStoreReferrerDetails(
    val referrer: String,
    val referrerClickTimestampSeconds: Long,
    val installBeginTimestampSeconds: Long,
)
