/*
 * Holds a payment's id and url, both optional strings read from JSON.
 */
package kr.zalnobex.me.idus.v2.api.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Payment(
    @Json(name = "id") val id: String?,
    @Json(name = "url") val url: String?,
)
