/*
 * Movie id with an optional duration that defaults to null when omitted.
 */
package kr.jalveren.clazz.online.client.api.model.detail

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class Movie(
    @Json(name = "id") val id: Int,
    @Json(name = "duration") val duration: Long? = null
)
