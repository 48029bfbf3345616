/*
 * Carries one address result as three nullable strings, each bound to the JSON key named in its
 * annotation.
 */
package kr.zalnobex.me.idus.api.model.address

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressInfo(
    @Json(name = "zipNo") val zipCode: String?,
    @Json(name = "lnmAdres") val roadNameAddress: String?,
    @Json(name = "rnAdres") val lotNumberAddress: String?
)
