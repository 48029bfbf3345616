package co.ab180.airbridge.internal.network.model

/** The install referrers of the stores; each is null when that store reported none. */
data class InstallReferrerData(
    val googleReferrerDetails: GoogleReferrerDetails?,
    val huaweiStoreReferrerDetails: HuaweiStoreReferrerDetails?,
    val galaxyStoreReferrerDetails: GalaxyStoreReferrerDetails?,
)
