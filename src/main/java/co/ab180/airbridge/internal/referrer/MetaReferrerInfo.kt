/*
 * Every field defaults to null, so MetaReferrerInfo() with no arguments builds an empty result.
 */
package co.ab180.airbridge.internal.referrer

data class MetaReferrerInfo(
    val referrer: String? = null,
    val actualTimestampSeconds: Long? = null,
    val isCT: Int? = null,
    val error: String? = null,
)
