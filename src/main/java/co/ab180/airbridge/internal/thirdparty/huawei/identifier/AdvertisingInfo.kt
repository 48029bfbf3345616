/*
 * Pairs a possibly null advertising identifier with its limit-ad-tracking flag.
 */
package co.ab180.airbridge.internal.thirdparty.huawei.identifier

internal data class AdvertisingInfo(
    val id: String?,
    val limitAdTrackingEnabled: Boolean,
)
