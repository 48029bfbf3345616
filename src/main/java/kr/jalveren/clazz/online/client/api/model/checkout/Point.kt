/*
 * Holds two integers, available and have, read from JSON keys of the same names.
 */
package kr.jalveren.clazz.online.client.api.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Point(
    @Json(name = "available")
    val available: Int,
    @Json(name = "have")
    val have: Int
)
