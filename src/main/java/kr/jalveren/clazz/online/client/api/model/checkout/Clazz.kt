/*
 * Holds a required integer "id" and a required string "title".
 */
package kr.jalveren.clazz.online.client.api.model.checkout

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class Clazz(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String
)
