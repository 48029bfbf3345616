package co.ab180.airbridge.internal.network.model

/** The install referrer reported by Google Play. */
data class GoogleReferrerDetails(
    val referrer: String?,
    val referrerClickTimestampSeconds: Long,
    val referrerClickTimestampServerSeconds: Long,
    val installBeginTimestampSeconds: Long,
    val installBeginTimestampServerSeconds: Long,
    val googlePlayInstantParam: Boolean,
    val installVersion: String?,
)
