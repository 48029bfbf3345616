/*
 * Immutable value carrying a nullable pid beside the referrer and its click and install-begin
 * timestamps in seconds.
 */
package co.ab180.airbridge.internal.referrer

import co.MarkerAnnotation

@MarkerAnnotation
data class OneStoreReferrerInfo(
    val pid: String?,
    val referrer: String?,
    val referrerClickTimestampSeconds: Long,
    val installBeginTimestampSeconds: Long,
)
