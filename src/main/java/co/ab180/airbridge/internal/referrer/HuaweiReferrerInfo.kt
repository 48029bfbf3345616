/*
 * Immutable referrer value with click and install-begin times in seconds; data class equality
 * compares all three fields.
 */
package co.ab180.airbridge.internal.referrer

data class HuaweiReferrerInfo(
    val referrer: String?,
    val referrerClickTimestampSeconds: Long,
    val installBeginTimestampSeconds: Long,
)
