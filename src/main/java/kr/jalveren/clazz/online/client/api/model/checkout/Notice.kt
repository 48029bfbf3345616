/*
 * Holds a required string "title" and a required string "contents".
 */
package kr.jalveren.clazz.online.client.api.model.checkout

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class Notice(
    @Json(name = "title") val title: String,
    @Json(name = "contents") val contents: String
)
