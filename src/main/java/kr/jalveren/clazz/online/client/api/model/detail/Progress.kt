/*
 * Holds progress data read from JSON as a rate and a position, both of which are optional.
 */
package kr.jalveren.clazz.online.client.api.model.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Progress(
    @Json(name = "rate") val rate: Float?,
    @Json(name = "position") val position: Long?,
)
