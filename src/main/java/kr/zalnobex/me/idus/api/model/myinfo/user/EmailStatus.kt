/*
 * Holds a nullable message string and a nullable code string read from JSON.
 */
package kr.zalnobex.me.idus.api.model.myinfo.user

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class EmailStatus(
    @Json(name = "message") val message: String?,
    @Json(name = "code") val code: String?,
)
