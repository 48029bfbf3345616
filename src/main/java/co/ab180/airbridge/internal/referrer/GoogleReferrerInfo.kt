/*
 * Holds a nullable referrer with click and install-begin timestamps, each in a second field with a
 * server variant, plus a Boolean instant flag and a nullable install version.
 */
package co.ab180.airbridge.internal.referrer

data class GoogleReferrerInfo(
    val referrer: String?,
    val referrerClickTimestampSeconds: Long,
    val referrerClickTimestampServerSeconds: Long,
    val installBeginTimestampSeconds: Long,
    val installBeginTimestampServerSeconds: Long,
    val googlePlayInstantParam: Boolean,
    val installVersion: String?,
)
