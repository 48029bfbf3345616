/*
 * Holds a nullable referrer with click and install-begin timestamps in seconds, as an immutable
 * value compared field by field.
 */
package co.ab180.airbridge.internal.referrer

data class GalaxyStoreReferrerInfo(
    val referrer: String?,
    val referrerClickTimestampSeconds: Long,
    val installBeginTimestampSeconds: Long,
)
