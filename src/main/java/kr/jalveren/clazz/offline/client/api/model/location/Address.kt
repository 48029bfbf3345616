/*
 * Holds the parts of an address, region levels one to three and a road name, each nullable and
 * mapped from snake_case JSON keys.
 */
package kr.jalveren.clazz.offline.client.api.model.location

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Address(
    @Json(name = "region_1depth_name")
    val region1depthName: String?,
    @Json(name = "region_2depth_name")
    val region2depthName: String?,
    @Json(name = "region_3depth_name")
    val region3depthName: String?,
    @Json(name = "road_name")
    val roadName: String?,
)
