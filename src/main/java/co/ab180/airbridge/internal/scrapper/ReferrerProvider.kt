package co.ab180.airbridge.internal.scrapper

/**
 * The install referrer as AdvertisingIdSource.getInstallReferrer hands it on: ScrapperImpl reads the
 * referrer string (for the device UUID and the device info) and the time of the referrer click.
 */
internal interface ReferrerProvider {

    data class ReferrerDetails(
        val referrer: String?,
        val clickTimestamp: Long
    )
}
