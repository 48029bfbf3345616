/*
 * Pairs x and y coordinates with an optional lot address and road address, all nullable and read
 * from JSON by name.
 */
package kr.jalveren.clazz.offline.client.api.model.location

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Location(
    @Json(name = "x")
    val x: Double?,
    @Json(name = "y")
    val y: Double?,
    @Json(name = "address")
    val address: Address?,
    @Json(name = "road_address")
    val roadAddress: Address?,
)
