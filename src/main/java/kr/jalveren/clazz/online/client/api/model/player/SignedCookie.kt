/*
 * Holds three required string values of a signed cookie, each read from a hyphenated JSON key.
 */
package kr.jalveren.clazz.online.client.api.model.player

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignedCookie(
    @Json(name = "CloudFront-Policy") val policy: String,
    @Json(name = "CloudFront-Signature") val signature: String,
    @Json(name = "CloudFront-Key-Pair-Id") val keyPairId: String,
)
