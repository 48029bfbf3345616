/*
 * Moshi model with a required id and quantity, read and written by FacebookContentJsonAdapter.
 */
package kr.jalveren.iduscommon.v2.util

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FacebookContent(
    @Json(name = "id") val id: String,
    @Json(name = "quantity") val quantity: Int
)
