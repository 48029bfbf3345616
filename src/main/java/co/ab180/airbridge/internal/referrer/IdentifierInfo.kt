/*
 * Pairs a nullable uuid string with a limitAdTracking flag; data class equality and copy cover
 * both fields.
 */
package co.ab180.airbridge.internal.referrer

data class IdentifierInfo(
    val uuid: String?,
    val limitAdTracking: Boolean,
)
