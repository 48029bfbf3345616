package co.ab180.airbridge.internal.network.model

/** The install referrer reported by Meta; [error] holds the lookup failure, if any. */
data class MetaInstallReferrerData(
    val referrer: String?,
    val actualTimestampSeconds: Long?,
    val isCT: Boolean,
    val error: String?,
)
