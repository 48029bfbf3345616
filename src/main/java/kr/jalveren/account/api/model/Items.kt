/*
 * Generic response envelope with a required state, an optional code and message, and an optional
 * items payload of type ELEMENT.
 */
package kr.jalveren.account.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Items<ELEMENT>(
    @Json(name = "state") val state: String,
    @Json(name = "code") val code: Int?,
    @Json(name = "message") val message: String?,
    @Json(name = "items") val items: ELEMENT?
)
