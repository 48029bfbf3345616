/*
 * Pairs an optional id with an optional url, both read as strings.
 */
package kr.zalnobex.me.idus.api.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Payment(
    @Json(name = "id")
    val id: String?,
    @Json(name = "url")
    val url: String?
)
